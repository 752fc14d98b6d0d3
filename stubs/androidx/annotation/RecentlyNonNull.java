// Stand-in for the RecentlyNonNull annotation, which androidx.annotation's jar does not hold.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
