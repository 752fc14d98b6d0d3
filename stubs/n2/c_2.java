// Stand-in for the ad SDK's AdLoadCallback (not the ad network): b(ad) on load, a(error) on failure.
package n2;

public abstract class c_2<T> {
	public abstract void b(T ad);

	public abstract void a(j_2 error);
}
