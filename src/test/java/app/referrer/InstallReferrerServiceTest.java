/*
 * Tests the Binder plumbing of InstallReferrerStub. asInterface gives null for null, gives the
 * local object when the binder holds one for the descriptor, and otherwise gives a proxy that
 * sends getInstallReferrer as a transaction. Replies come from ReferrerService or from a
 * hand-built Binder. Between them they cover a returned bundle, an absent bundle, and an exception
 * carried back in the reply parcel.
 */
package app.referrer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import app.referrer.InstallReferrerService.InstallReferrerStub;
import standin.ReferrerService;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {

    /** A remote service whose reply the test writes. */
    private static Binder remote(Consumer<Parcel> answer) {
        // onTransact first checks the interface token the proxy wrote, then lets the test write
        // the whole reply, including the exception header.
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(ReferrerService.DESCRIPTOR);
                answer.accept(reply);
                return true;
            }
        };
        // A null owner under the descriptor makes queryLocalInterface return null, so asInterface
        // has to fall back to the proxy.
        binder.attachInterface(null, ReferrerService.DESCRIPTOR);
        return binder;
    }

    @Test
    public void asInterfaceOfNullIsNull() {
        assertNull(InstallReferrerStub.asInterface(null));
    }

    @Test
    public void localServiceIsUsedDirectly() throws Exception {
        InstallReferrerStub local = new InstallReferrerStub() {
            @Override
            public Bundle getInstallReferrer(Bundle bundle) {
                return bundle;
            }
        };
        // With the stub attached as its own owner, queryLocalInterface finds it and no proxy is
        // made.
        local.attachInterface(local, ReferrerService.DESCRIPTOR);
        assertSame(local, InstallReferrerStub.asInterface(local));
    }

    @Test
    public void remoteServiceAnswersThroughTheProxy() throws Exception {
        ReferrerService store = new ReferrerService("utm_source=test");
        InstallReferrerService service = InstallReferrerStub.asInterface(store);
        assertTrue(service instanceof InstallReferrerStub.InstallReferrerProxy);
        assertEquals("utm_source=test", service.getInstallReferrer(new Bundle()).getString(ReferrerService.KEY_REFERRER));
    }

    @Test
    public void remoteReplyWithoutBundleOrWithExceptionReachesTheCaller() throws Exception {
        InstallReferrerService empty = InstallReferrerStub.asInterface(remote(reply -> {
            // A no-exception header followed by the int 0 encodes a null Bundle result, which the
            // proxy returns as null.
            reply.writeNoException();
            reply.writeInt(0);
        }));
        InstallReferrerService failing = InstallReferrerStub.asInterface(remote(
                reply -> reply.writeException(new IllegalStateException("no referrer"))));
        assertNull(empty.getInstallReferrer(null));
        // The exception written into the reply is rethrown in the caller with the same type and
        // message.
        assertEquals("no referrer", assertThrows(IllegalStateException.class, () -> failing.getInstallReferrer(null)).getMessage());
    }
}
