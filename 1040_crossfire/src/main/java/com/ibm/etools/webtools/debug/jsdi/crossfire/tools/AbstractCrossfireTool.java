/*
 * Gives tools a base where every lifecycle hook does nothing, so subclasses only have to filter
 * and handle events and responses. The map-based sendCommand wraps its arguments in a
 * RequestPacket and sends it through the blocking overload. It then passes the result straight to
 * handleResponse, so overriding the RequestPacket overload changes both paths.
 */
package com.ibm.etools.webtools.debug.jsdi.crossfire.tools;

import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;
import com.ibm.etools.webtools.debug.remote.server.ResponseQueue;

import java.util.Map;

/**
 * Abstract implementation of ICrossfireTool which installs dummy versions of "optional" ICrossfireTool
 * methods.
 */
public abstract class AbstractCrossfireTool implements ICrossfireTool {
    @Override
    public abstract boolean supportsEvent(EventPacket event);
    @Override
    public abstract boolean supportsResponse(ResponsePacket response);
    @Override
    public abstract void handleEvent(EventPacket event);
    @Override
    public abstract void handleResponse(ResponsePacket response);
    @Override
    public void onTransportCreated() { }
    @Override
    public void onTransportDestroyed() { }
    @Override
    public void onRegistered() { }
    @Override
    public void onUnregistered() { }
    @Override
    public void onConnectionStatusChanged(ICrossfireConnectionStatus status) { }
    @Override
    public void sendCommand(String contextId, String command, Map<String, Object> args)
    {
        // Blocks for up to timeout, and handleResponse gets the result without any
        // supportsResponse check.
        ResponsePacket response = sendCommand(new RequestPacket(contextId, command, args));
        handleResponse(response);
    }

    /**
     * Final, so subclasses can read this wait but not reassign it.
     */
    protected final int timeout = 10*1000; //10 seconds

    @Override
    public ResponsePacket sendCommand(RequestPacket request)
    {
        return ResponseQueue.sendRequest(request, timeout);
    }

}
