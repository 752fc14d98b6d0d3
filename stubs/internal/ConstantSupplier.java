// Stand-in for the common library's constant supplier.
package internal;

import java.util.function.Supplier;

public class ConstantSupplier<T> implements Supplier<T> {
	public final T value;

	public ConstantSupplier(T value) {
		this.value = value;
	}

	@Override
	public T get() {
		return value;
	}
}
