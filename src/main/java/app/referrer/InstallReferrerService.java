/*
 * Binder interface for the install referrer service, with one call that sends a Bundle and gets a
 * Bundle back. A null binder gives null. asInterface returns the local implementation when the
 * binder lives in the same process. Otherwise it wraps the binder in a proxy that writes the
 * request into a Parcel, runs the transaction and reads the reply.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.BinderProxy;
import app.binder.BinderStub;
import app.binder.ParcelHelper;

public interface InstallReferrerService extends IInterface {

	Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

	abstract class InstallReferrerStub extends BinderStub implements InstallReferrerService {

		public static InstallReferrerService asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			IInterface iInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
			return iInterface instanceof InstallReferrerService ? (InstallReferrerService) iInterface : new InstallReferrerProxy(iBinder);
		}

		public static class InstallReferrerProxy extends BinderProxy implements InstallReferrerService {

			@Override
			public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
				Parcel data = obtainData();
				ParcelHelper.writeParcelable(data, bundle);
				Parcel reply = transactAndReply(data);
				Bundle result = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
				// The reply is recycled only after the Bundle has been read from it.
				reply.recycle();
				return result;
			}

			InstallReferrerProxy(IBinder iBinder) {
				super(iBinder);
			}
		}
	}
}
