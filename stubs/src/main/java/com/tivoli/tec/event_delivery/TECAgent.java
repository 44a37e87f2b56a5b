/*
 * Stand-in for the Tivoli Enterprise Console event delivery library (com.tivoli.tec.event_delivery),
 * the maker's, which is not to be had. Only the members the project calls are present.
 */
package com.tivoli.tec.event_delivery;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

/**
 * Sends events to a Tivoli Enterprise Console server. Its configuration (key=value lines) names
 * the server: ServerLocation (host) and ServerPort (default 5529). sendEvent opens a connection,
 * writes the event's text and a newline, and answers the number of events sent (1), or 0 when the
 * server cannot be reached.
 */
public class TECAgent {
    private final String host;
    private final int port;
    private final int timeout;

    public TECAgent(Reader configuration, int mode, boolean debug) throws EDException {
        Properties p = new Properties();
        try {
            BufferedReader r = new BufferedReader(configuration);
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.length() == 0 || line.startsWith("#") || eq < 0)
                    continue;
                p.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            throw new EDException("The event delivery configuration cannot be read: " + e.getMessage(), e);
        }
        host = p.getProperty("ServerLocation");
        if (host == null || host.length() == 0 || host.equals("null"))
            throw new EDException("The event delivery configuration names no ServerLocation");
        String portText = p.getProperty("ServerPort", "5529");
        try {
            port = Integer.parseInt(portText.trim());
        } catch (NumberFormatException e) {
            throw new EDException("ServerPort is not a number: " + portText);
        }
        timeout = Integer.getInteger("tec.connect.timeout", 5000).intValue();
    }

    public int sendEvent(String event) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeout);
            OutputStream out = socket.getOutputStream();
            out.write((event + "\n").getBytes("UTF-8"));
            out.flush();
            return 1;
        } catch (IOException e) {
            return 0;
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
