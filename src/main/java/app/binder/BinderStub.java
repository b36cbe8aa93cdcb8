package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The base of a service-side stub: the service is its own binder. A stub is found in the same
 * process once it is attached to its descriptor with attachInterface.
 */
public abstract class BinderStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
