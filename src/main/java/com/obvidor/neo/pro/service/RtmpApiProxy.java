/*
 * Client side of a remote IRtmpApi. Each method writes the interface descriptor and its arguments
 * into a Parcel and transacts under the code that RtmpApiStub dispatches on. It then reads back
 * any remote exception and the result. The Parcels are recycled in finally blocks, even when
 * transact or readException throws.
 */
package com.obvidor.neo.pro.service;

class RtmpApiProxy implements IRtmpApi
{
    private android.os.IBinder remote;

    RtmpApiProxy(android.os.IBinder remote)
    {
        this.remote = remote;
    }

    public String startStream(String url) throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        String _result;
        try {
            _data.writeInterfaceToken(RtmpApiStub.DESCRIPTOR);
            _data.writeString(url);
            // Flags of 0 make this a two-way call that waits for the reply.
            remote.transact(RtmpApiStub.TRANSACTION_startStream, _data, _reply, 0);
            // readException rethrows an exception the stub recorded. The reads must follow the
            // stub's write order: exception header first, then the string.
            _reply.readException();
            _result = _reply.readString();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
    public void stopStream() throws android.os.RemoteException
    {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken(RtmpApiStub.DESCRIPTOR);
            remote.transact(RtmpApiStub.TRANSACTION_stopStream, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
    public android.os.IBinder asBinder()
    {
        return remote;
    }
}
