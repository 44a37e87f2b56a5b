package com.ibm.etools.weblogic.server;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Polls a URL after launch and, once any HTTP answer or non-socket I/O error arrives, starts the
 * applications and sets the server state. Runs as a daemon so it never keeps the VM alive.
 */
public class PingThread extends Thread {

	private static final int PING_DELAY = 2000;
	private static final int PING_INTERVAL = 250; //milliseconds
	/**
	 * Together with PING_INTERVAL this bounds one round at about 112 * 250 ms = 28 s of sleeping,
	 * after which the user is asked whether to keep waiting.
	 */
	private static final int MAX_PINGS = 112;
	private String url = "";
	private WeblogicServer server;
	private boolean stop = false;
	private boolean debug;
/**
 * Creates a daemon thread that pings the given URL until the server answers.
 */
public PingThread(WeblogicServer server, String url, boolean debug) {
	super();
	this.server = server;
	this.url = url;
	this.debug = debug;
	setDaemon(true);
}
public int getSeconds(){
	return 30;
}
public void run() {
	int numPings = 0;
	HttpURLConnection urlcon;
	//wait here for 2 seconds, to allow the server to start up
	try {
		sleep(PING_DELAY);
	} catch (Exception e) {
		;
	}
	while (!stop) {
		try {
			//flip through it until the start process either has been killed, the weblogic server has finished starting
			//cause there was an exception to occur (either a MalformedUrlException or an IOExcpetion)
			if (numPings == MAX_PINGS) {
				MessageDialogRunnable msg = new MessageDialogRunnable();
				Display.getDefault().syncExec(msg);
				if (msg.isOK) {
					numPings = 0;
					stop = false;
				} else {
					server.stop();
					stop = true;
					continue;
				}
			}
			
			URL u = new URL(url);
			urlcon = (HttpURLConnection)u.openConnection();
			//the ninja way of pinging the server...get the response code
			//this should tell us when the server is up and going
			urlcon.getResponseCode();
			//let the server start...just in case it isn't already
			if (!stop){
				sleep(200);
				startServer(server);				
			}
			stop = true;
			continue;
		} catch (InterruptedException ex) {
			//too bad, can't die
			continue;
		} catch (MalformedURLException ex) {
			//just stop the pinging
			stop = true;
			continue;
		} catch (SocketException se) {
			if (!stop){
				try{
					Thread.sleep(PING_INTERVAL);
				} catch (InterruptedException iex){
					//nothing to do
				}
			}
		}
		catch (IOException ex) {
			//this is alright...
			//but we need to start the server and get out of here
			startServer(server);
			stop = true;					
			continue;
		} finally {
			// Counts every pass, including the one that showed the dialog, so the limit check sees
			// the exact value MAX_PINGS.
			numPings++;
		}
	}
}
public void stopPinging(){
	stop = true;
}
private void startServer(WeblogicServer server){
	server.startApplications();
	// State 3 is used for debug launches and 2 otherwise.
	server.setServerState(this.debug ? (byte) 3 : (byte) 2);
}
private class MessageDialogRunnable implements Runnable{
	public boolean isOK = false;
	public void run() {
 		// The style bits are passed to the new Shell as they stand.
 		isOK = MessageDialog.openQuestion(new Shell(Display.getDefault(), 81920),
 			ServerPlugin.getResource("%weblogicServer"),
 			ServerPlugin.getResource("%pingTimeOut", new String[]{Integer.toString(getSeconds())}));
	}
}
}
