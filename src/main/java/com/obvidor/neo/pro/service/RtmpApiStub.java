/*
 * Receiving side of the IRtmpApi binder protocol. For a binder in the same process, asInterface
 * returns the local object; any other binder is wrapped in RtmpApiProxy. onTransact checks the
 * descriptor, unpacks the arguments and calls the startStream and stopStream that a subclass such
 * as RtmpApiImpl implements. It writes the reply in the order the proxy reads it.
 */
package com.obvidor.neo.pro.service;

public abstract class RtmpApiStub extends android.os.Binder implements IRtmpApi
{
    /**
     * The proxy writes this token and enforceInterface checks it, so both sides must use the same
     * string.
     */
    static final String DESCRIPTOR = "com.obvidor.neo.pro.service.IRtmpApi";

    /** Construct the stub and attach it to the interface. */
    public RtmpApiStub()
    {
        this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Cast an IBinder object into an com.obvidor.neo.pro.service.IRtmpApi interface,
     * generating a proxy if needed.
     */
    public static IRtmpApi asInterface(android.os.IBinder obj)
    {
        if ((obj == null)) {
            return null;
        }
        // queryLocalInterface finds the object attached in the constructor only when obj is in
        // this process under the same descriptor.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof IRtmpApi))) {
            return ((IRtmpApi) iin);
        }
        return new RtmpApiProxy(obj);
    }

    /** Returns this binder itself. */
    public android.os.IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
        switch (code) {
        // Lets a client ask which descriptor this binder implements.
        case INTERFACE_TRANSACTION: {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        case TRANSACTION_stopStream: {
            data.enforceInterface(DESCRIPTOR);
            stopStream();
            reply.writeNoException();
            return true;
        }
        case TRANSACTION_startStream: {
            data.enforceInterface(DESCRIPTOR);
            String _result = this.startStream(data.readString());
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }
        default: {
            // Unknown codes fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
        }
    }

    /**
     * These codes must match the proxy's: stopStream is FIRST_CALL_TRANSACTION and startStream is
     * one above it.
     */
    static final int TRANSACTION_startStream = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_stopStream = (android.os.IBinder.FIRST_CALL_TRANSACTION);
}
