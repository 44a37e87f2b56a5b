package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Translate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Pings the server URL until it answers, then marks the server as started.
 * <p>
 */

public class PingThread extends Thread{

	/**
	 * Total wait before asking the user is about 2 s plus 112 failed pings at 0.25 s each, or
	 * roughly 30 s. This matches the 30 returned by getSeconds.
	 */
	private static final int PING_DELAY = 2000; // 2 second delay before pinging begins
	private static final int PING_INTERVAL = 250;	// check for stop every 1/4 second
	private static final int MAX_PINGS = 112;	// ping 112 times before asking the user whether to keep waiting
	
	/**
	 * Set from other threads through stopPinging, and checked before each ping and before the
	 * server is marked started.
	 */
	private boolean stop = false;
	private boolean debug;

	private String url = "";
	private WeblogicServer server;

	public PingThread(WeblogicServer server, String url, boolean debug) {
		this.server = server;
		this.url = url;
		this.debug = debug;
		// Daemon thread, so a pending ping never keeps the JVM alive.
		setDaemon(true);
	}

	/**
	 * Number of seconds shown in the timeout question. Keep it in line with PING_DELAY,
	 * PING_INTERVAL and MAX_PINGS.
	 */
	public int getSeconds(){
		int time = 30;
		return time;
	}
	
	public void run() {
		// wait the delay before the first ping
		int count=0;
		try {
			sleep(PING_DELAY);
		} catch (Exception e) {
		}
		while (!stop) {
			try {
				// After MAX_PINGS failures, the user chooses whether to keep waiting. Choosing OK
				// restarts the count, and choosing cancel stops the server.
				if( count==MAX_PINGS ){
					// show the message box
					MessageDialogRunnable question = new MessageDialogRunnable(); 						
					// The dialog must run on the UI thread. syncExec blocks this thread until the
					// user answers.
					Display.getDefault().syncExec(question);
					boolean value = question.isOK;
					if( value == true ){   
						// user selected OK reset ping amount
						count = 0;
						stop = false;
					}else{
						// cancel and stop pinging
						server.stop();
						stop = true;
						return;
					}
				}
			    
				URL pingUrl = new URL(url);
				URLConnection conn = pingUrl.openConnection();
				((HttpURLConnection) conn).getResponseCode();
				// the ping was successful
				if (!stop) {
					// Short pause after the first response before applications are started.
					sleep(200);
					startServer( server );
				}
				stop = true;
			} catch (InterruptedException e) {
				// do nothing
			} catch (MalformedURLException e) {
				// bad url...no sense in continuing
				stop = true;
			} catch (SocketException e) {
				// do nothing...expected if not started yet
				if (!stop) {
					try {
						sleep(PING_INTERVAL);
					} catch (InterruptedException e2) {
						// do nothing
					}
				}
			} catch (IOException e) {
				startServer( server );
				stop = true;
			} finally{
				// Every attempt counts, whether it failed or succeeded, toward MAX_PINGS.
				count++;
			}
		}
	}
	
	private class MessageDialogRunnable implements Runnable { 
		public boolean isOK = false;
	
		public void run() {
			isOK = MessageDialog.openQuestion(new Shell(Display.getDefault(), SWT.APPLICATION_MODAL | SWT.ON_TOP), Translate.getString("weblogicServer"), Translate.getString("pingTimeOut", new String[]{Integer.toString(getSeconds())})); 
		} 
	} 


	public void stopPinging() {
		stop = true;
	}

	/**
	 * Applications are started before the state changes. The state is 3 in debug mode and 2
	 * otherwise.
	 */
	private void startServer( WeblogicServer server ) {

		server.startApplications(null);
		
		// register the webapps with the Universal Test Client
		if( debug )
			server.registerWebAppContexts();

		server.setServerState( debug ? (byte) 3 : (byte) 2 );
	}
}
