// Stand-in for Play services' Objects helper: ToStringHelper gives "Name{key=value, ...}".
package common;

import java.util.ArrayList;
import java.util.List;

public class ObjectUtils {
	public static final class ToStringHelper {
		private final String name;
		private final List<String> fields = new ArrayList<>();

		public ToStringHelper(Object instance) {
			name = instance.getClass().getSimpleName();
		}

		/**
		 * A null key gives "null=..." here, where Play services' add throws.
		 */
		public ToStringHelper add(String key, Object value) {
			fields.add(key + "=" + value);
			return this;
		}

		@Override
		public String toString() {
			return name + "{" + String.join(", ", fields) + "}";
		}
	}
}
