package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.linkscollection.collection.BasicLinkCollectorNotifier;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linksmanagement.IURI;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.URI;
import com.ibm.etools.net.ResourceElement;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.common.CrawlerLinkManager;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;
import com.ibm.iwt.ftp.FTPRequest;
import com.ibm.iwt.ftp.FTPResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Saves the body of the URL to the file system. Also fixes the
 * links if necessary.
 */
public class FtpBodySaver 
	implements 	FtpBodyListener,
				FTPOutputStreamGenerator {

	// The fCrawlerSession is used to read the session details like
	// the "preserve directory structure", "link style" etc.
	private FTPCrawlerSession fCrawlerSession = null;
	
	// The import operation command invoked this saver. It is
	// required to set the right name to the files imported.
	private FtpImportOperation fImportOperation = null;
        /**
         * Supplies the URL filter used by shouldFixLinks; it must be set before links are checked.
         */
        private ConnectionFactory fConnectionFactory;
	
	// Represents the portion of the seed URL path that should be stripped
	// from the imported file names.
	private IPath fBasePath = null;
	
	// Instance of the CrawlerLinkManager class. Required to fix URL links.
	private CrawlerLinkManager fCrawlerLinkManager = null;
	
	// The links model for modifying the file being imported.
	private LinksModel linksModel = null;
	
	// Flag indicating whether the file being imported should be written 
	// from the link model or not.
	// Only content that should be fixed will be written out from the links
	// model. Other content will be written as is.
	private boolean saveFromLinksModel = false;
	private FTPResponse response = null;
	private IProgressMonitor fMonitor = null;

	// Crawler statistics
	private int fSuccessfulCount = 0;
	private int fFailedCount = 0;
	private int fRatio = 0;
	/**
	 * When false, the base path is treated as naming a file, so one fewer segment is stripped from
	 * imported paths.
	 */
	private boolean isDir = true;
	
	// A constant used append to the temp file name. This reduces the chance
	// for a clash of temp file name with another file being written out sumultaneously.
	private static final String TEMP_FILE_SUFFIX = "=";

	/**
	 * Constructor for FtpBodySaver.
	 */
	public FtpBodySaver(FTPCrawlerSession session, FtpImportOperation importOp, IProgressMonitor monitor) {
		super();
		
		fCrawlerSession = session;
		fImportOperation = importOp;
		
		// Initialize the CrawlerLinkManager here as it is required to fix the links.
		fCrawlerLinkManager = new CrawlerLinkManager(importOp.getTargetResource(), session);
		fMonitor =  monitor;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.serverattach.v5.internal.importer.FtpBodyListener#bodyReceived(com.ibm.etools.portal.serverattach.v5.internal.importer.FtpConnection, com.ibm.iwt.ftp.FTPRequest, com.ibm.iwt.ftp.FTPResponse)
	 */
	public void bodyReceived(FtpConnection conn, FTPRequest request, FTPResponse response) {
		this.response = response;
		// An aborted response has no destination, so it is neither counted nor parsed.
		if (this.response.isAbortFlag())
			return;
		fCrawlerSession.oneMoreFileImported();
		if (this.response.getOSTempDest() != null)
			parseAndFix(conn, request, this.response);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator#cancelStream(com.ibm.iwt.ftp.FTPResponse)
	 */
	public void cancelStream(FTPResponse response) {
		// Delete the temp file if any
		try {
			if (response.getOSTempDest() != null)
				response.getOSTempDest().delete();
		}
		catch (Exception e) {
			ServerAttachV5Plugin.getInstance().log(e);
		}
		// Delete the final file as well
		try {
			IFile file = response.getOSFinalDest();
			if (file != null)
				file.delete(true, true, new NullProgressMonitor());
		}
		catch (CoreException e) {
			ServerAttachV5Plugin.getInstance().log(e);
		}
		// Now nullify the fields which are required while writing to the file
		// at the end of processing.
		response.setAbortFlag( true);
		response.setOSFinalDest(null);
		response.setOSTempDest(null);
	}
	
	/**
	 * Returns the base path to strip from a given ftp URL.
	 */
	private IPath getBasePath() {
        // Computed lazily from the seed URL and cached for the rest of the session.
        if (fBasePath == null) {
            IURI uri = new URI(fCrawlerSession.getSeedUrl());
            fBasePath = uri.getPath();
        }
        return fBasePath;
    }
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.serverattach.v5.internal.importer.FtpBodyListener#getConnectionFactory()
	 */
	public ConnectionFactory getConnectionFactory() {
		return fConnectionFactory;
	}

	public void setIsDir(boolean isDir) {
		this.isDir = isDir;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator#getOutputStream(java.net.URL, com.ibm.iwt.ftp.FTPResponse)
	 */
	public boolean getOutputStream(URL downloadUrl, FTPResponse response) throws IOException {

		IFile dest = 	fCrawlerSession.getPhysicalLocationManager().localFilePath(
					downloadUrl,
					fCrawlerSession.isCreateCorrespondingContainerStructure(),
					true);
		// A null handle from the import operation means the file is not to be imported; the
		// response is then marked aborted.
		IFile file_handle = fImportOperation.addFile( dest, (InputStream) null);		
		if (file_handle != null)
        {
            response.setAbortFlag(false);
            response.setOSFinalDest(file_handle);
			// The file name plus "=" is used as the temp file prefix.
			File tempfile = File.createTempFile(file_handle.getName() + TEMP_FILE_SUFFIX, null, new File(ServerAttachV5Plugin.getInstance().getStateLocation().toString()));
			if (tempfile != null) {
                response.setOSTempDest(tempfile);
            }
			return true;
        }
        else
        {
                response.setOSFinalDest(null);
                response.setOSTempDest(null);
                response.setAbortFlag(true);
                return false;
        }
	}	

	/**
	 * Decides whether the received file is saved from the links model, fixing its links.
	 * @param conn the connection that received the file
	 * @param request the request of the file
	 * @param response the response holding the file
	 */
	private void parseAndFix(FtpConnection conn, FTPRequest request, FTPResponse response) {
		try {
			boolean bModified = false;
			String strSourceUrl = request.getURL().toString();
			String strBaseFileUrl = null;
			IFile file = response.getOSFinalDest();
			if (file != null)
				strBaseFileUrl = file.getLocation().toString();
			else if (response.getOSTempDest() != null)
				strBaseFileUrl = file.toString();
			else
				strBaseFileUrl = strSourceUrl;
			 
			// Links are processed only when a collector exists for this file type; otherwise the
			// body is written as received.
			if (LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager()
					.getCollector(strBaseFileUrl, fCrawlerSession.getPhysicalLocationManager().getProject()) != null) {
				BasicLinkCollectorNotifier lcn = new BasicLinkCollectorNotifier();
				String strPageUrl = fCrawlerSession.getPhysicalLocationManager().makeAbsoluteUrl(request.getURL()).toString();
				linksModel = null;
				if (linksModel != null) {
					Enumeration links = linksModel.getLinks();
					while (links.hasMoreElements()) {
						Link link = (Link) links.nextElement();
						if (link.isRefactorable()) {
							URL absoluteLinkURL = link.getAbsoluteURL();
							if (absoluteLinkURL != null) {
								ResourceElement linkRE = new ResourceElement(absoluteLinkURL, -1);
								// A link is rewritten only when link fixing is on and the URL
								// filter accepts its target.
								if (fCrawlerSession.isFixLinks() && shouldFixLinks(linkRE)) {
									String strFixedLink =
										fCrawlerLinkManager.fixLink(
											strPageUrl,
											absoluteLinkURL.toString(),
											fCrawlerSession.getLinkStyle(),
											getBasePath());
									// Whitespace, query string and fragment are kept around the
									// fixed link so only the path part changes.
									link.setFullRawLink(
										link.getHeadingWhitespace()
											+ strFixedLink
											+ link.getQueryString()
											+ link.getFragment()
											+ link.getTrailingWhitespace());
									bModified = true;
								}
							}
						}
					} // while
					if (bModified)
						linksModel.update();
					lcn.cleanup();
					saveFromLinksModel = true;
				} 
				else
					saveFromLinksModel = false;
			}
			else
				saveFromLinksModel = false;
		}
		catch (Exception ex) {
			ServerAttachV5Plugin.getInstance().log(ex);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.serverattach.v5.internal.importer.FtpBodyListener#setConnectionFactory(com.ibm.iwt.crawler.common.ConnectionFactory)
	 */
	public void setConnectionFactory(ConnectionFactory factory) {
		this.fConnectionFactory = factory;
	}
	
	/**
	 * Checks the URL filter to decide whether a link should be fixed.
	 * @param resourceElement the link target
	 * @return true if the link should be fixed
	 */
	private boolean shouldFixLinks(ResourceElement resourceElement) {
		// See if the URL is in Include List
			if(fConnectionFactory.getURLFilter().isAnIncludedUrl(resourceElement.getUrl()))
			{
				// Even if this link is destined for exclusion there can't be overrule
				// the user's instructions to include this URL in the import.
				return true;
			}

			// See if the URL is in Exclude List
			if (fConnectionFactory.getURLFilter().isAnExcludedUrl(resourceElement.getUrl()))
			{
				// This link is not required, so do not refactor it.
                return false;
			}

			// See if the URL is not in Include list AND not in exclude list AND is in sitehosts
			if (fConnectionFactory.getURLFilter().isInSiteHosts(resourceElement.getUrl())) 
			{
				return true;
			}
			return false;
	}
	
	/**
	 * Writes the output file to the file system. Also fixes the links if any.
	 * @return int, 0 if cancelled or nothing to write, -1 if the file could not be created, 1 otherwise.
	 */
	public int writeOutputFile() {
		// Do nothing if the cancel button has been pressed.
		if (fMonitor != null && fMonitor.isCanceled())
			return 0;
		
		try {
			// response is cleared after each write, so a second call without a new body writes
			// nothing.
			if ((response) == null)
				return 0;
		
			// Calculate the path where the file needs to be imported.
			IPath path = response.getOSFinalDest().getLocation();
			IPath basePath = getBasePath();
			String strBasePath = basePath.toString();
			int intBaseSegCount = basePath.segmentCount();
			// For a file seed, the last segment of the base path is the file name and stays in the
			// relative path.
			if (isDir == false)
				intBaseSegCount--;

			// Only the leading slash is removed, e.g. "/pub/site" becomes "pub/site".
			strBasePath = strBasePath.replaceFirst("/","");

			int intSteps = 0;
			int intSegAttachServ = path.segmentCount();
			String strArrPathSeg[] = path.segments();
			
			// Finds where the first base segment starts in the local path, matching
			// case-insensitively; with no match intSteps stays 0.
			for (int i=0; i<intSegAttachServ; i++) {
				if (strArrPathSeg[i].equalsIgnoreCase(basePath.segment(0))) {
					intSteps = i;
					break;
				}
			}
			
			// Drops everything up to and including the base path, e.g. segments
			// a/b/pub/site/x.html with base /pub/site give x.html.
			IPath relativePath = path.removeFirstSegments(intSteps+intBaseSegCount);
			Path p = new Path(relativePath.toString());
			IFile destinationFile = fCrawlerSession.getLocalFolder().getFile(p);
			// The file is first created empty so setContents or the links model can write into an
			// existing resource.
			if (!destinationFile.exists()) {
				try {
						createContainers(destinationFile);
						destinationFile.create(
							new ByteArrayInputStream(new String("").getBytes()), true, new NullProgressMonitor());
				}
				catch (CoreException ex) {
					ServerAttachV5Plugin.getInstance().log(ex);
					fFailedCount += 1;
					return -1;
				}
			}
			if (saveFromLinksModel) {
				if (linksModel != null) 
					linksModel.write(destinationFile);
				} else {
					destinationFile.setContents(response.getBody(), true, true, null);
				}
			fSuccessfulCount += 1;
			updateOperationStats();
			if (response.getOSTempDest() != null)
				response.getOSTempDest().delete();
			
			// Try to free up memory
			response.setBody(null);
			response = null;
		}
		catch (Exception ex) {
			ServerAttachV5Plugin.getInstance().log(ex);
			fFailedCount += 1;
		}
		// Failures caught here are counted but still return 1; only a failed create returns -1.
		return 1;
	}

	/**
	 * Creates the parent containers of the file if they do not exist.
	 * @param file
	 * @throws CoreException
	 */
	private void createContainers(IFile file) throws CoreException {
		IContainer parent = file.getParent();
		if (!parent.exists()) {
			ContainerGenerator generator = new ContainerGenerator(parent.getFullPath());
			generator.generateContainer(new NullProgressMonitor());
		}
	}
	
	/**
	 * Updates the current crawler statistics
	 */
	public void updateOperationStats() {
		int i = getTotalCount();
		if (i > 0) {
			// Integer percentage, e.g. 3 successes of 4 gives 75; nothing is updated while the
			// total is zero.
			fRatio = (100 * fSuccessfulCount) / i;
		}
	}

	/**
	 * @return The ratio of successful imports to the total number of imports.
	 */
	public int getRatio() {
		return fRatio;
	}

	/**
	 * @return Count of the successful imports.
	 */
	public int getSuccessfulCount() {
		return fSuccessfulCount;
	}

	/**
	 * @return Total count of successful plus failed imports.
	 */
	public int getTotalCount() {
		// Attempts counted by this saver only, so a file is counted at most once per write.
		return fSuccessfulCount + fFailedCount;
	}
}
