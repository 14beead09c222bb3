/*
 * Binder interface for starting a stream from a URL and for stopping it.
 */
package com.obvidor.neo.pro.service;

public interface IRtmpApi extends android.os.IInterface
{
    public String startStream(String url) throws android.os.RemoteException;
    public void stopStream() throws android.os.RemoteException;
}
