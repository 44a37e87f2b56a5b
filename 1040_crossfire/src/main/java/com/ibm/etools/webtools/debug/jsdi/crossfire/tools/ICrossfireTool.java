package com.ibm.etools.webtools.debug.jsdi.crossfire.tools;

import com.ibm.etools.webtools.debug.remote.packet.EventPacket;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;

import java.util.Map;

/**
 * Crossfire can be extended with ICrossfireTool. Clients can send commands and handle events.
 * 
 * <p>
 * Called when tool is added/removed:
 * 
 * <pre>
 * onTransportCreated()
 * onRegistered()
 * onConnectionStatusChanged()
 * onUnregistered()
 * onTransportDestroyed()
 * </pre>
 * 
 * @see AbstractCrossfireTool
 */
public interface ICrossfireTool
{
    /**
     * Returns true if event is supported by the tool
     * 
     * @param event tool is called if this returns true
     */
    public boolean supportsEvent(EventPacket event);

    /**
     * Returns true if response is supported by the tool
     * 
     * @param response tool is called if this returns true
     */
    public boolean supportsResponse(ResponsePacket response);

    /**
     * Receives events where supportsEvent(event)==true
     */
    public void handleEvent(EventPacket event);

    /**
     * Receives responses where supportsResponse(response)==true
     */
    public void handleResponse(ResponsePacket response);

    /**
     * Event: will be after transport has been created but prior to actual connection
     */
    public void onTransportCreated();

    /**
     * Event: will be before transport has been destroyed
     */
    public void onTransportDestroyed();

    /**
     * Event: is called when tool is added to the transport
     */
    public void onRegistered();

    /**
     * Event: is called when tool is removed from the transport
     */
    public void onUnregistered();

    /**
     * Event: status of connection changed (either attach or detach)
     */
    public void onConnectionStatusChanged(ICrossfireConnectionStatus status);

    /**
     * Sends command with a callback
     * 
     * @param contextId context id (if applicable)
     * @param command command
     * @param commandArguments command arguments
     */
    public void sendCommand(String contextId, String command, Map<String, Object> commandArguments);

    /**
     * Sends command and waits for a response
     * 
     * @param request request
     */
    public ResponsePacket sendCommand(RequestPacket request);
}
