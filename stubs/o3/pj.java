// Stand-in for the ad SDK's ad manager interface (not the ad network).
package o3;

import android.os.RemoteException;

import ads.AdLoadRequest;

public interface pj {
	void J0(mi orientation) throws RemoteException;

	void v1(nd callback) throws RemoteException;

	void g0(AdLoadRequest request) throws RemoteException;
}
