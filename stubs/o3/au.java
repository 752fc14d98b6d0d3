// Stand-in for the ad SDK's mediation adapter creator (not the ad network): no adapters.
package o3;

public class au {
}
