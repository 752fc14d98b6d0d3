// Stand-in for the lifecycle library's LifecycleObserver marker.
package z0;

public interface d_2 {
}
