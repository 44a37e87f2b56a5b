package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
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
import com.ibm.iwt.ftp.FTPRequest;
import com.ibm.iwt.ftp.FTPResponse;
import com.ibm.iwt.ftp.IDirectoryItem;
import com.ibm.iwt.util.UserCancelledException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class downloads the file and then notifies FtpBodyListener<p>
 * 
 */
public class FtpConnection
	extends Connection
	implements ConnectionListener 

{

  private FTPRequest request;
  private FTPResponse fResponse = null;
  private ImportFtpService fFtpHandle;
  private Vector headersListeners;
  private Vector bodyListeners;
  private ConnectionFactory fConnectionFactory;
  private boolean retry =false;
  private int numberOfRetries = 0;

  /**
   * Output stream generator set through <tt>doNotBuffer()</tt> and cleared by
   * <tt>bufferInputData()</tt>.
   */
  protected FTPOutputStreamGenerator ofsGenerator = null;

  /**
   * Fired when the response body has been received.
   */
  public final static int BODY_RECEIVED = 4;

  /**
   * Fired when the connection has retrieved the headers but does not care about the
   * body.
   */
  public final static int HEADERS_RECEIVED = 5;

  /**
   * This event is fired if the server fault occurs or a network error occurs.
   */
  public final static int RETRIEVE_FAILED = 6;

  /**
   * Perform gives up and fires RETRIEVE_FAILED once this many retries have been used.
   */
  private final static int MAX_RETRIES = 3;

  public static final int DEFAULT_FTP_PORT = 21;


/**
 * FtpConnection constructor comment.
 * @param request the FTP request to perform
 * @param fFtpHandle the FTP service used for listing and downloading
 * @param fConnectionFactory the factory that receives the links found
 */
public FtpConnection(FTPRequest request, ImportFtpService fFtpHandle,ConnectionFactory fConnectionFactory) {
	super();
        this.request = request;
        this.fFtpHandle = fFtpHandle;
        headersListeners = new Vector();
        bodyListeners = new Vector();
        this.fConnectionFactory =fConnectionFactory;
}


/**
 * Registers a listener that is notified when the body of a file has been received.
 */
public void addBodyListener(FtpBodyListener listener) {
  bodyListeners.addElement( listener);
}


/**
 * Registers a headers listener.
 */
public void addHeadersListener(FTPHeadersListener listener) {
  headersListeners.addElement( listener);
}


/**
 * Joins a base URL and a name with exactly one added slash when the base lacks a trailing one.
 */
private String appendUrls(String url1, String url2){
  StringBuffer result = new StringBuffer();
  if (!url1.endsWith("/"))
    url1+= "/";
  result.append(url1);
  result.append(url2);
  return result.toString();
}


public void bufferInputData() {
  ofsGenerator = null;
}


protected Socket connect(InetAddress inetAdr, int port) throws ConnectorFailureException {
	return null;
}


/**
* Notifies the body listeners when a file body has been received, and passes
* the stop flag on to the source connection.
*/
public void connectionStateChanged( ConnectionEvent evt)
{
  // Is this from a connection (rather than the timeout proceess).
  Connection conn = (Connection) evt.getSource();
  // Only events from FTP connections reach the body listeners; other sources only get the stop
  // flag passed on.
  if (conn instanceof FtpConnection) 
  {
    switch (evt.getState()){
      // Fire individual listeners
      case FtpConnection.BODY_RECEIVED :
        if (!shouldStop()) {
          Enumeration enumeration = bodyListeners.elements();
          while (enumeration.hasMoreElements()) {
            FtpBodyListener listener = (FtpBodyListener) enumeration.nextElement();
            // A failing listener is logged so the remaining listeners are still notified.
            try {
              listener.bodyReceived( this,request,((FtpConnection) conn).getResponse());
            }
            catch( Exception e) {
              ServerAttachV5Plugin.getInstance().log(e);
            }
                        
          }
        }
        break;
      }

    }

    // Passes this connection's stop request on to the connection that fired the event.
    if (shouldStop()){
      conn.setStopFlag();
    }

}


public void doNotBuffer( FTPOutputStreamGenerator ofsGenerator){
  this.ofsGenerator = ofsGenerator;
}


/**
 * Lists a directory request and adds its entries as links to the connection factory.
 * @exception ImportException if the listing fails
 */
private void fetchDirectoryContent() throws ImportException
{
        String seedUrl =null;

        try
        {
                if(request.getResourceElement().isDirectory()){
                        URL url = request.getResourceElement().getUrl();
                        Vector vLinks = fFtpHandle.list(url.getFile());
                        Enumeration enumeration = vLinks.elements();
                        while (enumeration.hasMoreElements())
                        {
                                IDirectoryItem item = (IDirectoryItem)enumeration.nextElement();
                                // Names starting with "." are skipped, which also excludes the "."
                                // and ".." entries.
                                if (!item.getName().startsWith(".")) {
	                                seedUrl = appendUrls(url.toExternalForm(),item.getName());
 
	                                try
	                                {
	                                        //Create an element from the URl and add it as a link to this resource.
	                                        FTPResourceElement resourceElement = new FTPResourceElement(request.getResourceElement());
	                                        resourceElement.setSize( item.getSize());
	                                        // Each entry becomes a depth-1 link whose element
	                                        // copies the parent element and carries the entry's
	                                        // size and directory flag.
	                                        fConnectionFactory.addLink(new Link(new URL(seedUrl),1),resourceElement).setDirectory( item.isDirectory());
	                                }catch(MalformedURLException e)
	                                {
	                                        ServerAttachV5Plugin.getInstance().log(e);
	                                }
                                }

                        }
                }
        }catch(ImportException e){
                // The retry flag is set before rethrowing so perform's loop tries the request
                // again.
                retry();
                throw e;
        }
}


/**
 * Downloads a file request and fires BODY_RECEIVED.
 * @exception ImportException if the download fails
 * @exception UserCancelledException if the user cancelled
 */
private void fetchFile() throws ImportException, UserCancelledException{
        if(!request.getResourceElement().isDirectory()){
          URL url = request.getResourceElement().getUrl();
          try {
                  ((FtpCrawlerConnectionFactory)fConnectionFactory).getOfsGenerator().getOutputStream(url,fResponse);
          } catch(IOException e){
                  retry();
                  throw new ImportException(e.toString());
          }
        
          try { 
                  fFtpHandle.getFile( request, fResponse);
          }
          catch (ImportException e) {
          	  ServerAttachV5Plugin.getInstance().log(e);
                  retry();
                  throw new ImportException(e.toString());
          }
          // This connection listens to itself so setting BODY_RECEIVED notifies the body
          // listeners.
          addConnectionListener( this);
          setState( BODY_RECEIVED);
        }
}

public FTPResponse getResponse(){
  return fResponse;
}


public int numberOfRetries(){
  return numberOfRetries;
}


public void perform()
{
  do{
          try {

                  // Each attempt starts with a fresh response so a failed attempt leaves no
                  // partial body behind.
                  fResponse = new FTPResponse();

                  if (!shouldStop()){
                          //this method will call the listener methods on this object.
                          fetchDirectoryContent();
                          if (!shouldStop()) {
                                  try {
                                          fetchFile();
                                  }
                                  catch (UserCancelledException e) {
                                          setStopFlag();
                                  }
                                  if (shouldStop()){
                                  }
                          }
                  }
          }catch(ImportException e){
                  // The failure is reported only when the retries are used up; earlier failures
                  // just loop again.
                  if (numberOfRetries == MAX_RETRIES){
                          setState( RETRIEVE_FAILED);
                          FtpCrawler.setErrorString(e.getMessage());
                          retry = false;
                  }
          }
  }
  while( shouldRetry());
}


protected InetAddress resolve() {
  return null;	
}


public void retry(){
  retry=true;
}


public void setStopFlag(){
        super.setStopFlag();
}


/**
* Returns whether to retry; a pending retry is consumed and counted.
* @return boolean true = retry, false = do not retry
*/
public boolean shouldRetry(){

  boolean ret = false;

  // A pending retry is consumed here, so each retry request leads to exactly one more attempt and
  // one count.
  if( retry)
  {
    ret=retry;
    retry=false;
    numberOfRetries++;
  }

  return ret;

}


public String toString(){
  return request.getURL().toString();
}
}
