package com.ibm.iwt.crawler.wizards.ftp;

import com.ibm.iwt.crawler.common.PhysicalLocationManager;
import com.ibm.iwt.crawler.ftp.FTPConnectionParams;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

/**
 * The settings of one FTP import crawl: where it starts (seed URL and login), how deep it goes,
 * which folders it leaves out, where the files go in the workspace and how, and the count of files
 * brought in so far.
 */
public class FTPCrawlerSession {

	private final PhysicalLocationManager physicalLocationManager;

	private IContainer localFolder;

	private String seedUrl;

	private FTPConnectionParams ftpConnectionParams;

	/**
	 * The deepest depth crawled (0 for the entries of the seed folder), negative for no limit.
	 */
	private int depth = -1;

	private final Vector excludedFolders = new Vector();

	private boolean promptWhenOverwritingFile;

	private boolean fixLinks;

	private int linkStyle;

	private boolean buildProject;

	private boolean createCorrespondingContainerStructure;

	private int connectionTimeout;

	private int noOfFilesImported = 0;

	public FTPCrawlerSession(IProject project) {
		physicalLocationManager = new PhysicalLocationManager(project);
	}

	public PhysicalLocationManager getPhysicalLocationManager() {
		return physicalLocationManager;
	}

	public IContainer getLocalFolder() {
		return localFolder;
	}

	public void setLocalFolder(IContainer localFolder) {
		this.localFolder = localFolder;
	}

	public String getSeedUrl() {
		return seedUrl;
	}

	public void setSeedUrl(String seedUrl) {
		this.seedUrl = seedUrl;
	}

	public FTPConnectionParams getFtpConnectionParams() {
		return ftpConnectionParams;
	}

	public void setFtpConnectionParams(FTPConnectionParams ftpConnectionParams) {
		this.ftpConnectionParams = ftpConnectionParams;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	/**
	 * @return the folders (server paths) the crawl leaves out, as strings
	 */
	public Iterator getExcludedFolders() {
		return excludedFolders.iterator();
	}

	public boolean isPromptWhenOverwritingFile() {
		return promptWhenOverwritingFile;
	}

	public void setPromptWhenOverwritingFile(boolean promptWhenOverwritingFile) {
		this.promptWhenOverwritingFile = promptWhenOverwritingFile;
	}

	public boolean isFixLinks() {
		return fixLinks;
	}

	public void setFixLinks(boolean fixLinks) {
		this.fixLinks = fixLinks;
	}

	public int getLinkStyle() {
		return linkStyle;
	}

	public void setLinkStyle(int linkStyle) {
		this.linkStyle = linkStyle;
	}

	public boolean isBuildProject() {
		return buildProject;
	}

	public void setBuildProject(boolean buildProject) {
		this.buildProject = buildProject;
	}

	public boolean isCreateCorrespondingContainerStructure() {
		return createCorrespondingContainerStructure;
	}

	public void setCreateCorrespondingContainerStructure(boolean createCorrespondingContainerStructure) {
		this.createCorrespondingContainerStructure = createCorrespondingContainerStructure;
	}

	/**
	 * @return the time-out of the FTP session, in milliseconds
	 */
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public synchronized void oneMoreFileImported() {
		noOfFilesImported++;
	}

	public synchronized int getNoOfFilesImported() {
		return noOfFilesImported;
	}
}
