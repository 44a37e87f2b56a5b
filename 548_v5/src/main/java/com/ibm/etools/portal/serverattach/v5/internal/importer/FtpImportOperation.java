package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.crawler.common.InternetImportOperation;
import com.ibm.iwt.crawler.ftp.FTPConnectionParams;
import com.ibm.iwt.crawler.ftp.FTPURL;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;
import com.ibm.iwt.publish.api.FtpFirewall;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * Sets up an FTPCrawlerSession from user input and runs FtpCrawler into the target container.
 */
public class FtpImportOperation extends InternetImportOperation {
	/**
	 * Parameters for the FTP Import
	 */
	private FTPCrawlerSession fCrawlerSession = null;

	//this String will hold the statistics of successful imports, total imports, and ratio of successful/total imports
	String fStatsString = "";

	private static final String FTP_PREFIX = "ftp://"; //$NON-NLS-1$

	/** The absolute URL prefix representing the <code>ftp</code> protocol. */
	private static final String FTP_PROTOCOL = "ftp"; //$NON-NLS-1$

	/**
	 * Create an operation to import resources from the importSourceDirectory down to the target container using FTP as
	 * the transport mechanism. The URL which specifies import source must have protocol = ftp and be valid in order for
	 * the import operation to execute successfully.
	 * 
	 * @param importSourceDirectory
	 *            project container where resources are to be placed
	 * @param crawlerSession
	 *            crawlerSession specification file used to run crawler during import
	 * @param overwriteImplementorQuery
	 *            object used to display free query dialog box during import
	 */
	public FtpImportOperation(IResource importSourceDirectory, FTPCrawlerSession crawlerSession,
			IOverwriteQuery overwriteImplementorQuery) {
		super(importSourceDirectory, overwriteImplementorQuery);

		fCrawlerSession = crawlerSession;
		// Get the Overwrite prompt setting value.
		boolean isPromptWhenOverwritingFile = fCrawlerSession.isPromptWhenOverwritingFile();

		// Pass the overwrite prompt setting on to the super class.
		setOverwriteResourcesUserChoice(isPromptWhenOverwritingFile);
	}

	/**
	 * @param imortSourceDirectory
	 *            target of import operation
	 * @param hostname
	 *            hostname holding source files to import
	 * @param path
	 *            directory path to initial seed of files to import
	 * @param username
	 *            username to authenticate with for ftp connection
	 * @param password
	 *            password to authenticate with for ftp connection
	 * @param isPassive
	 *            passive mode of importing from FTP connection
	 * @param useFirewall
	 * @param connectionTimeout
	 * @param depth
	 *            integer value representing depth specification for file system level nesting
	 * @param overwriteImplementor
	 *            overwrite query dialog box object
	 */
	public FtpImportOperation(IResource imortSourceDirectory, String hostname, String path, String username,
			String password, boolean isPassive, boolean useFirewall, int firewallType, String firewallHostname,
			int firewallPort, String firewallUserID, String firewallPassword, boolean savePassword,
			boolean useSocksServer, String socksServerHostname, int socksServerPort, int connectionTimeout, int depth,
			IOverwriteQuery overwriteImplementor) {
		this(imortSourceDirectory, hostname, path, username, password, isPassive, useFirewall, firewallType,
				firewallHostname, firewallPort, firewallUserID, firewallPassword, savePassword, useSocksServer,
				socksServerHostname, socksServerPort, connectionTimeout, overwriteImplementor);

		// A negative depth means all levels and is kept as is; otherwise it is stored one lower,
		// so depth 1 becomes 0, the seed level alone.
		if (depth < 0)
			fCrawlerSession.setDepth(depth);
		else
			fCrawlerSession.setDepth(depth - 1);
	}

	/**
	 * @param hostname
	 *            hostname holding source files to import
	 * @param path
	 *            directory path to initial seed of files to import
	 * @param username
	 *            user id used to connect to source location
	 * @param password
	 *            password used to connect to source location
	 * @param isPassive
	 *            passive mode of importing from FTP connection
	 * @param useFirewall
	 * @param connectionTimeout
	 */ 
	public FtpImportOperation(IResource imortSourceDirectory, String hostname, String path, String username,
			String password, boolean isPassive, boolean useFirewall, int firewallType, String firewallHostname,
			int firewallPort, String firewallUserID, String firewallPassword, boolean savePassword,
			boolean useSocksServer, String socksServerHostname, int socksServerPort, int connectionTimeout,
			IOverwriteQuery overwriteImplementor) {
		super(imortSourceDirectory, overwriteImplementor);

		// Create session
		fCrawlerSession = new FTPCrawlerSession(imortSourceDirectory.getProject());
		// The cast assumes the import target is a container; a file resource throws
		// ClassCastException.
		fCrawlerSession.setLocalFolder((IContainer) imortSourceDirectory);

		// Set depth
		fCrawlerSession.setDepth(-1); // default - all levels
		fCrawlerSession.setPromptWhenOverwritingFile(false);
		fCrawlerSession.setFixLinks(true);
		fCrawlerSession.setLinkStyle(0);
		fCrawlerSession.setBuildProject(false);
		fCrawlerSession.setCreateCorrespondingContainerStructure(true);

		// Set the connection time out
		fCrawlerSession.setConnectionTimeout(connectionTimeout);

		// Set the firewall data
		FtpFirewall fFirewall = new FtpFirewall();

		fFirewall.setHostname(firewallHostname);
		fFirewall.setType(firewallType);
		fFirewall.setPort(firewallPort);
		fFirewall.setUserID(firewallUserID);
		fFirewall.setPassword(firewallPassword);
		fFirewall.setSavePassword(savePassword);
		fFirewall.setUseSocks(useSocksServer);
		fFirewall.setSocksHostName(socksServerHostname);
		fFirewall.setSocksPort(socksServerPort);

		// Set connection parameters
		FTPConnectionParams fConnectionParams = new FTPConnectionParams();
		// getSeedUrl returns null for an empty host or bad URL; the next line would then fail, and
		// so would the toExternalForm call below.
		URL urlSeed = getSeedUrl(hostname, path);
		FTPURL fFtpUrl = new FTPURL(urlSeed, true);
		fCrawlerSession.setSeedUrl(getSeedUrl(hostname, path).toExternalForm());
		fConnectionParams.setHostUrl(fFtpUrl);
		fConnectionParams.setUserName(username);
		fConnectionParams.setPassword(password);
		fConnectionParams.setPasvMode(isPassive);
		fConnectionParams.setFirewallData(fFirewall);
		fConnectionParams.setUseFirewall(useFirewall);

		fCrawlerSession.setFtpConnectionParams(fConnectionParams);

		// The overwrite choice is false here, whatever prompt setting the session holds.
		setOverwriteResourcesUserChoice(false);
	}

	/*
	 * Method execute.
	 */
	protected void execute(IProgressMonitor monitor) {
		try {
			// Assign monitor
			fMonitor = monitor;

			// Only an estimate for the progress bar: 100 for unlimited depth, otherwise 10 to the
			// depth, so depth 2 gives 100 and depth 0 gives 1.
			int totalNumberOfFilesToBeImported = 1;
			if (fCrawlerSession.getDepth() < 0)
				totalNumberOfFilesToBeImported = 100;
			else
				for (int i = 0; i < fCrawlerSession.getDepth(); i++)
					totalNumberOfFilesToBeImported = totalNumberOfFilesToBeImported * 10;

			fMonitor.beginTask("", totalNumberOfFilesToBeImported); //$NON-NLS-1$

			FtpBodySaver fOutputHandler = new FtpBodySaver(fCrawlerSession, this, fMonitor);

			// Crawl
			fErrorString = FtpCrawler.startCrawling(fCrawlerSession, fOutputHandler, fOutputHandler, monitor);

			fMonitor.done();
			// Log message
			if (fErrorString != null)
				ServerAttachV5Plugin.getInstance().log("FtpImport result :" + fErrorString); //$NON-NLS-1$

			//create the statistics string to display to the user
			setStatsString(Messages.format(Messages.getString("_UI_FtpImportOperation.0"), new String[] {
					Integer.toString(fOutputHandler.getSuccessfulCount()),
					Integer.toString(fOutputHandler.getTotalCount()), Integer.toString(fOutputHandler.getRatio()) }));

		} catch (Exception ex) {
			ServerAttachV5Plugin.getInstance().log(ex);
			fErrorString = ex.getMessage();
		}
	}

	/*
	 * Private utility method to get url from host and path combination
	 */
	private URL getSeedUrl(String host, String path) {
		URL url = null;

		host = host.trim();

		// A blank host gives null rather than a URL built from the path alone.
		if (host.length() == 0)
			return null;

		// Tweak starting url as required
		String altPath = path.trim();
		// The length check keeps a lone quote from being stripped from both ends; the path "\"a\""
		// becomes "a".
		if (altPath.startsWith("\"") && altPath.length() >= 2)
			altPath = altPath.substring(1);
		if (altPath.endsWith("\"") && altPath.length() >= 2)
			altPath = altPath.substring(0, altPath.length() - 1);

		// Tweak the host string as required
		if (host.endsWith("/") && altPath.startsWith("/"))
			host = host.substring(0, host.length() - 1);
		if (!host.endsWith("/") && !altPath.startsWith("/"))
			host += "/";

		// Construct url text
		String urlText = host + altPath;

		// Construct url
		try {
			url = new URL(urlText);
		} catch (MalformedURLException ex) {
			// A host with no scheme fails to parse, so the ftp scheme is added and the parse is
			// retried once.
			urlText = FTP_PREFIX + urlText;
			try {
				url = new URL(urlText);
			} catch (MalformedURLException e) {
				ServerAttachV5Plugin.getInstance().log(e);
			}
		}

		// Check for protocol validity
		if (url != null) {
			// Any scheme other than ftp, such as http, is rejected and returns null.
			if (!url.getProtocol().equalsIgnoreCase(FTP_PROTOCOL))
				url = null;

			if (url != null) {
				// Check for bad host name
				if (url.getHost().length() == 0)
					url = null;
			}
		}

		// Return valid url, null if invalid url
		return url;
	}

	public String getStatsString() {
		return fStatsString;
	}

	/**
	 * Returns the new value so callers can set and use it in one step.
	 */
	public String setStatsString(String fStatsString) {
		this.fStatsString = fStatsString;
		return fStatsString;
	}

	public void updateMonitor(IProgressMonitor theMonitor, String theText) {
		// A null monitor is ignored, so callers need not check for it first.
		if (theMonitor != null) {
			theMonitor.subTask(theText);
			theMonitor.worked(1);
		}
	}
}
