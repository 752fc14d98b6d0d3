package c3;

import android.app.Activity;

import androidx.annotation.RecentlyNonNull;

import n2.i_2;
import n2.n_2;

/**
 * Both abstract calls take non-null arguments, as annotated on b.
 */
public abstract class a_2 {
	public abstract void b(@RecentlyNonNull Activity activity, @RecentlyNonNull n_2 listener);

	public abstract void a(i_2 callback);

}
