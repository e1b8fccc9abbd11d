/*
 * Serves incoming Binder transactions for one of two remote interfaces, fixed at construction by
 * which owner type is passed. In job mode, transaction 1 unparcels a job's bundle and result. It
 * then removes the job from JobExecutor's shared runningJobs table and hands both values to the
 * executor's receiver. In invalidation mode, transactions 1 to 3 register a client callback under
 * a name, unregister it by id, and forward an invalidation to other clients sharing that name.
 * Both paths cast the shared owner field to the type their mode implies, and lock runningJobs or
 * the owner's d before touching shared tables.
 */
package app.jobcallback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService;

import com.firebase.jobdispatcher.GooglePlayReceiver;

import invalidation.InvalidationCallback;

public final class CallbackStub extends Binder implements IInterface {
    /**
     * Either a JobExecutor or a MultiInstanceInvalidationService; each transaction path casts it
     * to the type its mode implies, so a mismatched pair would throw ClassCastException.
     */
    public final Object owner;
    // 0: job callback of a JobExecutor, 1: invalidation service of a MultiInstanceInvalidationService
    public final int mode;

    public CallbackStub(MultiInstanceInvalidationService owner) {
        this.owner = owner;
        this.mode = 1;
        // Attaching the descriptor lets queryLocalInterface on this binder return the stub itself
        // to callers in the same process.
        this.attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    public CallbackStub(JobExecutor owner) {
        this.owner = owner;
        this.mode = 0;
        this.attachInterface(this, "com.firebase.jobdispatcher.IJobCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any mode other than 0 goes to the invalidation handler; only the two constructors set
        // mode, to 0 or 1.
        switch (mode){
            case 0: return onJobTransact(code, data, reply, flags);
            default: return onTransact_original(code, data, reply, flags);
        }
    }

    private final boolean onJobTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean b = true;
        final String s = "com.firebase.jobdispatcher.IJobCallback";
        switch(code) {
            case 1:
                data.enforceInterface(s);
                Bundle in = null;
                // A leading int acts as a presence flag: zero means no bundle was written, so in
                // stays null and fromBundle receives null.
                if(data.readInt() != 0) in = Bundle.CREATOR.createFromParcel(data);

                final int result = data.readInt();
                collection.JobRegistry jobFactory = GooglePlayReceiver.h;
                // When no envelope is built, nothing is removed or reported, yet the transaction
                // still returns true.
                final JobEnvelope factory = ContinuousScannerUtil.fromBundle(in);
                if(factory != null) {
                    JobExecutor owner1 = (JobExecutor) owner;
                    EventHolder jobByTag1 = factory.getEvent();

                    JobServiceConnection jobByTag;
                    collection.JobRegistry jobFactory1 = JobExecutor.runningJobs;
                    // Locks the same monitor JobExecutor uses, so this removal can't interleave
                    // with executeJob or finishJob changing the same tag's entry.
                    synchronized (jobFactory1)
                    {
                        jobByTag = (JobServiceConnection) jobFactory1.getOrDefault(jobByTag1.tag, null);
                        if (jobByTag != null)
                        {
                            jobByTag.removeJob(jobByTag1);
                            // Dropping the tag's entry once its last job is gone makes the next
                            // executeJob for that tag create a new connection.
                            if (jobByTag.isEmpty()) jobFactory1.remove(jobByTag1.tag);
                        }
                    }
                    // Reported after the lock is released, once the table has already been
                    // updated.
                    owner1.receiver.c(jobByTag1, result);
                }
                return b;
            // interface descriptor query
            case 1598968902:
                reply.writeString(s);
                return b;
            default: return super.onTransact(code, data, reply, flags);
        }
    }

    private final boolean onTransact_original(int code, Parcel in, Parcel reply, int flags) throws RemoteException {
        final String s = "androidx.room.IMultiInstanceInvalidationService";
        boolean b = true;
        switch (code) {
            case 1:
                in.enforceInterface(s);
                final IBinder strongBinder = in.readStrongBinder();
                InvalidationCallback callback;
                if (strongBinder == null) {
                    callback = null;
                }
                else {
                    // A callback object living in this process is reused as is; otherwise the
                    // remote binder is wrapped in a new InvalidationCallback, and a null binder
                    // yields a null callback.
                    final IInterface queryLocalInterface = strongBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface != null && queryLocalInterface instanceof InvalidationCallback) {
                        callback = (InvalidationCallback)queryLocalInterface;
                    }
                    else {
                        callback = new InvalidationCallback(strongBinder);
                    }
                }
                // The reply carries the assigned client id, or 0 when the name was null or
                // registration failed.
                code = this.registerCallback(callback, in.readString());
                reply.writeNoException();
                reply.writeInt(code);
                return b;
            case 2:
                in.enforceInterface(s);
                final IBinder strongBinder2 = in.readStrongBinder();
                InvalidationCallback removedCallback;
                if (strongBinder2 == null) {
                    removedCallback = null;
                }
                else {
                    final IInterface queryLocalInterface2 = strongBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface2 != null && queryLocalInterface2 instanceof InvalidationCallback) {
                        removedCallback = (InvalidationCallback)queryLocalInterface2;
                    }
                    else {
                        removedCallback = new InvalidationCallback(strongBinder2);
                    }
                }
                // The int after the binder is the id an earlier register call returned;
                // unregistering and removing that id from c happen together under d's lock.
                code = in.readInt();
                synchronized (((MultiInstanceInvalidationService) owner).d) {
                    ((MultiInstanceInvalidationService) owner).d.unregister(removedCallback);
                    ((MultiInstanceInvalidationService) owner).c.remove(code);
                }
                reply.writeNoException();
                return b;
            case 3:
                in.enforceInterface(s);
                // Nothing is written to reply here, not even writeNoException.
                this.broadcastInvalidation(in.readInt(), in.createStringArray());
                return b;
            // interface descriptor query
            case 1598968902:
                reply.writeString(s);
                return b;
            default:
                b = super.onTransact(code, in, reply, flags);
                return b;
        }
    }

    /**
     * Sends array to every client registered under the same name as sender id n, except the
     * sender. Example: ids 1 and 2 named "notes", id 3 named "logs"; n=1 notifies only id 2. An id
     * with no name returns before any broadcast starts.
     */
    public void broadcastInvalidation(final int n, final String[] array) {
        synchronized (((MultiInstanceInvalidationService) owner).d) {
            final String s = ((MultiInstanceInvalidationService) owner).c.get(n);
            if (s == null) {
                return;
            }
            final int beginBroadcast = ((MultiInstanceInvalidationService) owner).d.beginBroadcast();
            // finishBroadcast sits in finally so it pairs with beginBroadcast even if a callback
            // throws an unchecked exception.
            try {
                for (int i = 0; i < beginBroadcast; ++i) {
                    // The cookie stored at register time is the client's id, used to look up that
                    // client's name in c.
                    final int intValue = (int)((MultiInstanceInvalidationService) owner).d.getBroadcastCookie(i);
                    final String s2 = ((MultiInstanceInvalidationService) owner).c.get(intValue);
                    // notify every other client registered under the same name
                    if (n != intValue) {
                        if (s.equals(s2)) {
                            // A RemoteException from one client is swallowed so the remaining
                            // clients are still notified.
                            try {
                                ((InvalidationCallback) ((MultiInstanceInvalidationService) owner).d.getBroadcastItem(i)).onInvalidation(array);
                            }
                            catch (RemoteException ex) {}
                        }
                    }
                }
            }
            finally {
                ((MultiInstanceInvalidationService) owner).d.finishBroadcast();
            }
        }
    }

    /**
     * Assigns the next id by pre-incrementing owner's b under d's lock and records s under it in
     * c. Example: b is 4, so n is 5; on success 5 is stored with s and returned, on failure b goes
     * back to 4 and 0 is returned, so the id is reused. A null name returns 0 without touching b.
     */
    public int registerCallback(final InvalidationCallback callback, final String s) {
        if (s == null) {
            return 0;
        }
        synchronized (((MultiInstanceInvalidationService) owner).d) {
            final int n = ++((MultiInstanceInvalidationService) owner).b;
            if (((MultiInstanceInvalidationService) owner).d.register(callback, n)) {
                ((MultiInstanceInvalidationService) owner).c.put(n, s);
                return n;
            }
            ((MultiInstanceInvalidationService) owner).b = n - 1;
            return 0;
        }
    }

    @Override
    public final IBinder asBinder() {
        switch (this.mode){
            case 0: return this;
            default: return this;
        }
    }

}
