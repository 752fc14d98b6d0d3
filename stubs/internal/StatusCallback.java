// Stand-in for the media/ads libraries' status callback binder, which TaggedDispatcher's callers hand in.
package internal;

import android.os.RemoteException;

import java.util.List;

public interface StatusCallback {
	void deliver(List<?> entries) throws RemoteException;
}
