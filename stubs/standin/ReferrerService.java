package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in: the app store's install-referrer service, there being no store here. It is a Binder
 * under the descriptor that InstallReferrerService asks for, answering its one call
 * (getInstallReferrer) with a Bundle that holds the referrer this service was made with under
 * KEY_REFERRER. It attaches no local interface, so a client reaches it through the proxy, as it
 * would reach the store's service in its own process.
 */
public final class ReferrerService extends Binder {
    public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    public static final String KEY_REFERRER = "referrer";

    private final String referrer;

    public ReferrerService(String referrer) {
        this.referrer = referrer;
        attachInterface(null, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != FIRST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle answer = new Bundle();
        answer.putString(KEY_REFERRER, referrer);
        reply.writeNoException();
        reply.writeInt(1);
        answer.writeToParcel(reply, 0);
        return true;
    }
}
