// Stand-in for the lifecycle library's LifecycleOwner marker.
package z0;

public interface e_2 {
}
