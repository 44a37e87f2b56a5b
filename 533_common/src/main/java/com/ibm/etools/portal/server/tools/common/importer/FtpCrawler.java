/*
 * Runs an FTP crawl for a crawler session and reports any error as a string. startCrawling builds
 * the seed element and a connection factory limited by a URL filter with the session depth and
 * excluded folders. It registers the body listener and output stream generator, then runs a
 * crawler with one worker. finishWorkerJobs has an FtpBodySaver write the pending download once a
 * worker's job ends. The error string and directory flag are static, so they are shared by every
 * crawl in the process.
 */
package com.ibm.etools.portal.server.tools.common.importer;

import com.ibm.etools.ftp.core.internal.ResourceElement;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.crawler.common.ConnectionManager;
import com.ibm.iwt.crawler.common.URLFilter;
import com.ibm.iwt.crawler.common.Worker;
import com.ibm.iwt.crawler.ftp.FTPOutputStreamGenerator;
import com.ibm.iwt.crawler.wizards.ftp.FTPCrawlerSession;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class FtpCrawler extends ConnectionManager{

	protected long timeLimit;
	/**
	 * Reset at the start of each crawl; set by failed connections or by exceptions caught in
	 * startCrawling, and returned as its result.
	 */
	private static String fErrorString;
	private FtpBodyListener fBodyListener;
	/**
	 * Static and kept between calls, so callers set it before startCrawling for the seed type they
	 * pass.
	 */
	private static boolean isDirectory = true;

	public FtpCrawler(ConnectionFactory connectionFactory, int numberOfWorkers,
			long timeLimit) {
		super(connectionFactory, numberOfWorkers);
		this.timeLimit = timeLimit;
	}

	public static String getErrorString() {
		return fErrorString;
	}

	public static void setIsDirectory(boolean isDir){
		isDirectory = isDir;
	}
	
	public static void setErrorString(String newErrorString) {
		fErrorString = newErrorString;
	}

	public static String startCrawling(FTPCrawlerSession crawlerSession,FtpBodyListener saveListner, FTPOutputStreamGenerator ofsGenerator, IProgressMonitor monitor) {
		try {
			fErrorString = null;
			URL url = new URL(crawlerSession.getSeedUrl());
		    ResourceElement seed = new ResourceElement(url, -1);
		    seed.setDirectory(isDirectory);
			FtpCrawlerConnectionFactory connectionFactory = new FtpCrawlerConnectionFactory(
					seed, crawlerSession);
			connectionFactory.setProgressMonitor(monitor);
			URLFilter filter = new URLFilter(url, crawlerSession.getDepth(),
					false);
			Iterator iter = crawlerSession.getExcludedFolders();


			while(iter.hasNext()){
				filter.addExcludedFolder((String)iter.next());
			}

			connectionFactory.setURLFilter(filter);
			// The same listener is given the factory and registered with it, so it receives the
			// bodies fetched by the factory's connections.
			saveListner.setConnectionFactory(connectionFactory);
			connectionFactory.addBodyListener(saveListner);
			connectionFactory.setOfsGenerator(ofsGenerator);

			// One worker and a time limit of 15000, stored in timeLimit.
			FtpCrawler crawler = new FtpCrawler(connectionFactory, 1, 15000);
			crawler.setProgressMonitor(monitor);
			crawler.setFtpBodyListener(saveListner);
 			crawler.run();

		} catch (MalformedURLException e) {
			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(),e);
			fErrorString = e.getMessage();
		} catch (Exception e) {

			WPSDebugPlugin.log(IStatus.ERROR, e.getMessage(),e);
			fErrorString = e.getMessage();
		} 
		// Null when neither a connection nor this method recorded an error during the crawl.
		return fErrorString;
	}
	public void finishWorkerJobs(Worker worker) {
		// The directory flag is passed first, because writeOutputFile strips path segments based
		// on it.
		if(fBodyListener != null && fBodyListener instanceof FtpBodySaver){
			((FtpBodySaver)fBodyListener).setIsDir(isDirectory);
			((FtpBodySaver)fBodyListener).writeOutputFile();
		}
	}

	public void setFtpBodyListener (FtpBodyListener listener) {
		fBodyListener = listener;
	}
}
