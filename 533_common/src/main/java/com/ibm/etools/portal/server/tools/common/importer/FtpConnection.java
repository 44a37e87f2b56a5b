/*
 * Performs one crawl request over FTP. perform repeats fetchDirectoryContent and fetchFile until
 * no retry is pending. The directory step adds each non-dot child of a directory as a new link in
 * the connection factory. The file step prepares the destination through the factory's output
 * stream generator and downloads into a fresh FTPResponse. It then sets BODY_RECEIVED, and
 * connectionStateChanged forwards the response to every registered body listener. Each failed
 * fetch requests a retry; after MAX_RETRIES retries the next failure sets RETRIEVE_FAILED and
 * stores the message in FtpCrawler's shared error string.
 */
package com.ibm.etools.portal.server.tools.common.importer;

import com.ibm.etools.ftp.core.IDirectoryItem;
import com.ibm.etools.ftp.core.internal.FTPRequest;
import com.ibm.etools.ftp.core.internal.FTPResponse;
import com.ibm.etools.ftp.core.internal.ResourceElement;
import com.ibm.etools.ftp.core.internal.UserCancelledException;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.crawler.common.Connection;
import com.ibm.iwt.crawler.common.ConnectionEvent;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.common.ConnectionListener;
import com.ibm.iwt.crawler.common.ConnectorFailureException;
import com.ibm.iwt.crawler.common.ImportException;
import com.ibm.iwt.crawler.common.Link;
import com.ibm.iwt.crawler.ftp.FTPHeadersListener;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.ftp.FTPResourceElement;
import com.ibm.iwt.crawler.ftp.ImportFtpService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class FtpConnection extends Connection implements ConnectionListener {
	private FTPRequest request;

	private FTPResponse fResponse = null;
	private ImportFtpService fFtpHandle;

	private Vector headersListeners;

	private Vector bodyListeners;

	private ConnectionFactory fConnectionFactory;
	/**
	 * Set by a failed fetch and consumed by shouldRetry, which also increments numberOfRetries.
	 */
	private boolean retry = false;
	private int numberOfRetries = 0;
	protected FTPOutputStreamGenerator ofsGenerator = null;

	/**
	 * State codes passed to setState; connectionStateChanged acts only on BODY_RECEIVED.
	 */
	public static final int BODY_RECEIVED = 4;

	public static final int HEADERS_RECEIVED = 5;

	public static final int RETRIEVE_FAILED = 6;

	public static final int DEFAULT_FTP_PORT = 21;

	/**
	 * Allows four attempts in total. Failures one to three each set retry and raise the count to
	 * 1, 2 and 3. The fourth failure finds the count equal to 3, sets RETRIEVE_FAILED and clears
	 * retry, which ends the loop.
	 */
	private static final int MAX_RETRIES = 3;

	public FtpConnection(FTPRequest request, ImportFtpService handle,
			ConnectionFactory connectionFactory) {
		this.request = request;
		this.fFtpHandle = handle;
		headersListeners = new Vector();
		bodyListeners = new Vector();
		this.fConnectionFactory = connectionFactory;
	}

	public void addBodyListener(FtpBodyListener l) {
		bodyListeners.addElement(l);
	}

	public void addHeadersListener(FTPHeadersListener l) {
		headersListeners.addElement(l);
	}

	/**
	 * This will carefully appends the argument "url" to previous url If there
	 * is "/" at the end of the prevUrl, it will not append the second "/"
	 */
	private String appendUrls(String prevUrl, String url) {
		if (!prevUrl.endsWith("/")) //$NON-NLS-1$
			prevUrl += "/"; //$NON-NLS-1$
		return prevUrl + url;
	}

	public void bufferInputData() {
		// Clears the generator set by doNotBuffer; fetchFile takes its generator from the
		// connection factory, not from this field.
		ofsGenerator = null;
	}

	protected Socket connect(InetAddress address, int port)
			throws ConnectorFailureException {
		// Opens no socket and returns null; the transfer goes through the FTP service handle.
		return null;
	}

	public void connectionStateChanged(ConnectionEvent e) {
		// The event source may be another FtpConnection; its response is forwarded to this
		// connection's listeners. A failing listener is logged so the rest are still called. A
		// stop request is then passed on to the source.
		Connection connection = (Connection) e.getSource();

		if (connection instanceof FtpConnection) {
			switch (e.getState()) {
			case BODY_RECEIVED:
				if (!shouldStop()) {
					Enumeration en = bodyListeners.elements();
					while (en.hasMoreElements()) {
						try {
							((FtpBodyListener) en.nextElement())
									.bodyReceived(this, request, ((FtpConnection) connection)
											.getResponse());
						} catch (Exception ex) {
							WPSDebugPlugin.log(IStatus.WARNING, ex.getMessage(),ex);

						}
					}
				}
				break;
			}
		}
		if (shouldStop())
			connection.setStopFlag();
	}

	public void doNotBuffer(FTPOutputStreamGenerator gen) {
		ofsGenerator = gen;
	}

	private void fetchDirectoryContent() throws ImportException {
		try {
			// is it a folder?
			if (request.getResourceElement().isDirectory()) {
				// find all the children of this
				URL url = request.getResourceElement().getUrl();
				// Lists the directory on the server using the path part of its URL.
				Vector directoryList = fFtpHandle.list(url.getFile());
				Enumeration enm = directoryList.elements();
				
				while(enm.hasMoreElements()){
					IDirectoryItem item = (IDirectoryItem) enm.nextElement();
					// remove the hidden files
					// remove "." and ".."
					if (!item.getName().startsWith(".")) { //$NON-NLS-1$
						String newUrl = appendUrls(url.toExternalForm(), item
								.getName());
						try {
							// The child element copies the parent element and takes the listed
							// size; the directory flag is set on the element the factory returns.
							FTPResourceElement ftpRE = new FTPResourceElement(request.getResourceElement());
							ftpRE.setSize(item.getSize());
							ResourceElement res = fConnectionFactory.addLink(
									new Link(new URL(newUrl),
											1),ftpRE);
	                        res.setDirectory(item.isDirectory());
						} catch (MalformedURLException mfe) {
							WPSDebugPlugin.log(IStatus.WARNING, mfe.getMessage(),mfe);

						}
					}
				}
			}
		} catch (ImportException ioe) {
			// Schedules a retry, then rethrows so perform can decide whether retries are used up.
			retry();
			throw ioe;

		}

	}
	
	private void fetchFile() throws ImportException, UserCancelledException{
		
		// Directories are skipped here because their children were already queued by
		// fetchDirectoryContent.
		if (!request.getResourceElement().isDirectory()) {
			URL url = request.getResourceElement().getUrl();
			try {
				
				((FtpCrawlerConnectionFactory)fConnectionFactory).getOfsGenerator().getOutputStream(url, fResponse);
				
			} catch(IOException ioe){

				retry();
				throw new ImportException(ioe.toString());

			}	
			try {						
				// The response passed here is the one that getOutputStream filled with destination
				// details just before.
				fFtpHandle.getFile(request, fResponse);
			} catch (ImportException ie){
				retry();
				throw new ImportException(ie.toString());
			}
			// Registers itself as its own listener before setting BODY_RECEIVED, so its
			// connectionStateChanged handler can forward the body to the body listeners.
			this.addConnectionListener(this);
			setState(BODY_RECEIVED);
			
		}
		
	}
	

	public FTPResponse getResponse() {
		return fResponse;
	}

	public int numberOfRetries() {
		return numberOfRetries;
	}

	public void perform() {
		do {
			try {
				// A fresh response on each attempt discards anything left from a failed earlier
				// attempt.
				fResponse = new FTPResponse();
				if (!shouldStop()) {
					fetchDirectoryContent();				
					if (!shouldStop()){
						try{
							// A user cancellation sets the stop flag and schedules no retry.
							fetchFile();
						}catch(UserCancelledException e){
						/*
						 * This is a user initiated cancellation	
						 */
							setStopFlag();
						}
					}
				}
			} catch (ImportException ie) {
				if (numberOfRetries == MAX_RETRIES) {
					setState(RETRIEVE_FAILED);
					FtpCrawler.setErrorString(ie.getMessage());
					retry = false;
				}
			}
		} while (shouldRetry());
	}

	protected InetAddress resolve() {
		return null;
	}

	public void retry() {
		retry = true;
	}

	public void setStopFlag() {
		super.setStopFlag();
	}

	public boolean shouldRetry() {
		// Reading the flag also clears it, so each failure grants at most one more attempt.
		if (retry == true) {
			retry = false;
			numberOfRetries++;
			return true;
		}

		return false;
	}

	public String toString() {
		return request.getURL().toString();
	}

}
