// Stand-in for the ad SDK's FullScreenContentCallback (not the ad network):
// a() dismissed, b(error) failed to show, c() shown.
package n2;

public abstract class i_2 {
	public abstract void a();

	public abstract void b(a_2 adError);

	public abstract void c();
}
