package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.net.ResourceElement;
import com.ibm.iwt.crawler.common.Connection;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.common.DebugInfo;
import com.ibm.iwt.crawler.common.IURLFilter;
import com.ibm.iwt.crawler.common.ImportException;
import com.ibm.iwt.crawler.common.Link;
import com.ibm.iwt.crawler.common.URLFilter;
import com.ibm.iwt.crawler.ftp.FTPConnectionParams;
import com.ibm.iwt.crawler.ftp.FTPHeadersListener;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.ftp.FTPResourceElement;
import com.ibm.iwt.crawler.ftp.ImportFtpService;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;
import com.ibm.iwt.ftp.FTPRequest;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;

/**
 * This special <code>ConnectionFactory</code> provides FTP
 * <code>Connection</code>s and should be used in the robot process.
 */
public class FtpCrawlerConnectionFactory implements ConnectionFactory {
    
    /**
     * URLs which have already been visited.
     */
    private Hashtable visitedUrls = new Hashtable();
    /**
     * URLs which are in the queue to be visited.
     */
    private Vector queue = new Vector();
    /**
     * Array of HeadersListeners.
     */
    private Vector headersListeners = new Vector();
    /**
     * Array of BodyListeners.
     */
    private Vector bodyListeners = new Vector();
    /**
     * The filter which filters crawled URLs.
     */
    private IURLFilter filter = new URLFilter();
    /**
     * The cached connections by host and port.
     */
    private Hashtable fFTPConnections = new Hashtable();
    /**
     * To check if it is a plain file or a directory
     */
    private boolean isDir = true;
    /**
     * The generator for output streams; when it is null the connections
     * buffer their input data instead.
     */
    private FTPOutputStreamGenerator ofsGenerator = null;
    /**
     * The FTP connection data used when creating a new FTP connection.
     */
    private FTPConnectionParams fConnectionParams = null;
    /**
     * The progress monitor used to show user feedback.
     */
    private IProgressMonitor fMonitor;
    /**
     * the FTP timeout to use when making a connection, taken from the
     * crawler session.
     */
    private int fConnectionTimeout = 10000;
    
    /**
     * Kept so getNewConnection can read the imported-file count for the progress task name.
     */
    private FTPCrawlerSession fCrawlerSession = null;

    /**
     * Create a <code>FtpCrawlerConnectionFactory</code> based on the starting URLs.
     * 
     * @param startingUrl
     *            The URLs where the FTP robot should start.
     */
    public FtpCrawlerConnectionFactory(ResourceElement[] startingUrl, FTPCrawlerSession crawlerSession) {
        // Every seed is queued before its host is added to the filter, so the filter's host list
        // matches the seeds.
        for (int i = 0; i < startingUrl.length; i++)
            addUrl(startingUrl[i]);
        for (int i = 0; i < startingUrl.length; i++)
            filter.addSiteHostname(startingUrl[i].getUrl().getHost());
        
        initConnectionParams(crawlerSession);
    }

    /**
     * Create a <code>FtpCrawlerConnectionFactory</code> based on the
     * starting URL.
     * 
     * @param startingUrl
     *            The URL where the FTP robot should start.
     */
    public FtpCrawlerConnectionFactory(ResourceElement startingUrl, FTPCrawlerSession crawlerSession) {
        addUrl(startingUrl);
        filter.addSiteHostname(startingUrl.getUrl().getHost());
        initConnectionParams(crawlerSession);
    }

    /**
     * Add the specified listener to the list of
     * <code>BodyListener</code>s.
     * 
     * @param bodyListener
     *            The listener which should be added to the list of
     *            listeners.
     */
    public void addBodyListener(FtpBodyListener bodyListener) {
        bodyListeners.addElement(bodyListener);
    }

    /**
     * Add the specified listener to the list of
     * <code>HeadersListener</code>s.
     * 
     * @param headersListener
     *            The listener which should be added to the list of
     *            listeners.
     */
    public void addHeadersListener(FTPHeadersListener headersListener) {
        headersListeners.addElement(headersListener);
    }

    public ResourceElement addLink(Link link, ResourceElement parentUrl) {
        ResourceElement urlHolder = null;
        // A child is one level deeper than its parent, which the URL filter compares against the
        // session depth: a parent at 0 gives a link at 1.
        FTPResourceElement url = new FTPResourceElement(link.getUrl(), parentUrl.getDepth() + 1);
        if (parentUrl instanceof FTPResourceElement)
            url.setSize(((FTPResourceElement) parentUrl).getSize());
        addUrl(url);

        return url;
    }

    public synchronized void addUrl(ResourceElement url) {
        // isDir is overwritten by the last URL added, even one already visited; openFTPConnection
        // reads it to decide whether to list the directory.
        isDir = url.isDirectory();
        // Keyed by URL, so a duplicate link is neither queued nor crawled twice.
        if (!visitedUrls.containsKey(url.getUrl())) {
            visitedUrls.put(url.getUrl(), url);
            queue.addElement(url);
        }
    }

    /**
     * Add the specified <code>URL</code> to the list of visited
     * <code>URL</code>s.
     * 
     * @param url
     *            The <code>URL</code> which has been visited.
     */
    public void addVisitedUrl(URL url) {
        // Stores the URL as its own value, unlike addUrl, which stores the ResourceElement.
        visitedUrls.put(url, url);
    }

    /**
     * Returns the cached FTP service for the host and port of the URL,
     * opening a new one if none is cached yet.
     * @param url
     * @return ImportFtpService, <code>null</code> if none could be opened
     */
    private ImportFtpService getCachedFTPConnection(URL url) {
        // Host and port are joined with no separator, so "host1" on port -1 and "host" on port 1-1
        // would need care; the default port -1 stays in the key as "-1".
        String urlKey = new StringBuffer().append(url.getHost()).append(url.getPort()).toString();
        ImportFtpService fService = (ImportFtpService) fFTPConnections.get(urlKey);
        if (fService == null) {
            fService = openFTPConnection(url);
            if (fService != null) {
                // A failed open is not cached, so the next URL for that host tries to connect
                // again.
                fFTPConnections.put(urlKey, fService);
            }
        }
        return fService;
    }

    /**
     * @return the appropriate <code>FTPConnectionParams</code> based
     *         on <code>crawlerSession</code>, <code>null</code> if one
     *         cannot be found
     */
    public FTPConnectionParams getConnectionParams() {
        return fConnectionParams;
    }

    /**
     * @return the connectionTimeout
     */
    public int getConnectionTimeout() {
        return fConnectionTimeout;
    }

    /**
     * Create an FTP <code>Connection</code> for the resource using a
     * cached FTP service.
     * @param res
     * @return Connection, <code>null</code> if no FTP service is available
     */
    protected FtpConnection getFTPConnection(ResourceElement res) {
        FTPRequest req = new FTPRequest(res);
        ImportFtpService fConnection = getCachedFTPConnection(res.getUrl());
        if (fConnection != null) {
            return new FtpConnection(req, fConnection, this);

        } else {
            // A null service gives a null connection, which getNewConnection still returns to the
            // caller.
            return null;
        }
    }

    /*
     * @see ConnectionFactory#getNewConnection()
     */
    public Connection getNewConnection() {
        DebugInfo debugInfo = new DebugInfo(this, "getNewConnection()"); //$NON-NLS-1$

        // Rejected or non-ftp entries are dropped and the loop goes on, so a call returns at most
        // one connection, or null once the queue is empty.
        while (!queue.isEmpty()) {
            ResourceElement res = (ResourceElement) queue.elementAt(0);
            URL url = res.getUrl();
            // get top element and remove it from array
            queue.removeElementAt(0);
            // Non-ftp URLs that pass the filter are dropped silently, with no trace.
            if (filter.shouldCrawl(res)) {

                if (url.getProtocol().equals("ftp")) {//$NON-NLS-1$
                    FtpConnection con = getFTPConnection(res);

                    if (con != null) {
                        // init the FTP connection
                        for (Enumeration e = headersListeners.elements(); e.hasMoreElements();)
                            con.addHeadersListener((FTPHeadersListener) e.nextElement());

                        for (Enumeration e = bodyListeners.elements(); e.hasMoreElements();)
                            con.addBodyListener((FtpBodyListener) e.nextElement());

                        // allow the connection to buffer input data
                        // until it is accepted (okayToProcess()) or set a
                        // new ofsGenerator
                        if (ofsGenerator == null) {
                            con.bufferInputData();
                        } else {
                            con.doNotBuffer(ofsGenerator);
                        }
                    }

                    // fMonitor must be set before the first call or this line throws
                    // NullPointerException, and it runs even when con is null.
                    fMonitor.setTaskName(MessageFormat.format(Messages.getString("_UI_FtpCrawlerConnectionFactory.0"),
                            new String[] {
                                    new Integer(fCrawlerSession.getNoOfFilesImported() + 1).toString() }));
                    
                    return con;
                }
            } else {
                debugInfo.traceOut(MessageFormat.format(Messages.getString("_UI_FtpCrawlerConnectionFactory.1"), //$NON-NLS-1$ 
                        new String[] { url.toString() }));

            }
        }

        return null;
    }

    /**
     * The progress monitor used to show user feedback.
     * @return
     */
    public IProgressMonitor getProgressMonitor() {
        return fMonitor;
    }

    /**
     * @return the ofsGenerator for the crawler
     */
    public FTPOutputStreamGenerator getOfsGenerator() {
        return ofsGenerator;
    }

    /**
     * Returns the URL filter.
     * @return IURLFilter
     */
    public IURLFilter getURLFilter() {
        return filter;
    }

    /**
     * Opens an FTP connection to the host of the URL and, for a
     * directory, checks that its listing can be read.
     * @param url
     * @return ImportFTPService, <code>null</code> if the connection failed
     */
    private ImportFtpService openFTPConnection(URL url) {
        ImportFtpService fService = null;
        try {
            int port = url.getPort();
            // URL reports -1 when no port is given; 21 is the standard FTP control port.
            if (port == -1)
                port = 21;
            SubProgressMonitor subMonitor = new SubProgressMonitor(fMonitor, 1);
            // fConnectionParams must be non-null here or this throws NullPointerException, which
            // is not an ImportException and so escapes this catch.
            fService = new ImportFtpService(url.getHost(), port, fConnectionParams, !fConnectionParams.getHostUrl()
                    .isAbsolute(), subMonitor);

            fService.setConnectionTimeout(fConnectionTimeout);
            fService.setup();
            // get directory listing
            if (isDir) {
                try {

                    // Listing proves the directory can be read; a failure is turned into the
                    // exporter's generic message.
                    fService.list(url.getFile());
                } catch (ImportException importException) {
                    String message = com.ibm.etools.portal.serverattach.v5.internal.exporter.Messages
                            .getString("_UI_FtpExportEngine.2");
                    throw new ImportException(message);
                }
            }

        } catch (ImportException e) {
            fService = null;
            // The error goes to FtpCrawler's static string because the crawl loop has no other
            // channel back to startCrawling.
            FtpCrawler.setErrorString(e.getMessage());
        }

        return fService;
    }

    /**
     * @param generator
     *            the FTPOutputStreamGenerator to use for the crawler
     */
    public void setOfsGenerator(FTPOutputStreamGenerator generator) {
        ofsGenerator = generator;
    }

    /**
     * Sets the progress monitor.
     * @param m
     */
    public void setProgressMonitor(IProgressMonitor m) {
        fMonitor = m;
    }

    /**
     * Set the specified <code>URLFilter</code> for incoming URLs .
     * 
     * @param urlFilter
     *            <code>URLFilter</code> which should be used
     */
    public void setURLFilter(IURLFilter urlFilter) {
        filter = urlFilter;
    }

    /**
     * Must be called from each constructor; the session supplies the params and timeout, replacing
     * the 10000 default.
     */
    private void initConnectionParams(FTPCrawlerSession crawlerSession) {
        fCrawlerSession = crawlerSession;
        fConnectionParams = crawlerSession.getFtpConnectionParams();
        fConnectionTimeout = crawlerSession.getConnectionTimeout();
    }
}
