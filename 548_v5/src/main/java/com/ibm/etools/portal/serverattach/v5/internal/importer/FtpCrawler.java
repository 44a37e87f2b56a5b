/*
 * Runs a single-threaded FTP crawl from a session's seed URL and returns an error message, or null
 * on success. startCrawling builds the seed element, a connection factory with a
 * depth-and-excluded-folder filter, the output stream generator and the body listener, then runs a
 * new crawler on that factory. The error string and directory flag are static, so every crawl in
 * the process shares them.
 */
package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.etools.net.ResourceElement;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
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

public class FtpCrawler extends ConnectionManager {

	protected long timeLimit;
	private static String fErrorString;
	private FtpBodyListener fBodyListener;
	/**
	 * Read when startCrawling marks the seed and again in finishWorkerJobs, so setIsDirectory must
	 * be called before startCrawling to take effect.
	 */
	private static boolean isDirectory = true;

	public FtpCrawler(ConnectionFactory cf, int numThreads, long timeLimit) {
		super(cf, numThreads);
		this.timeLimit = timeLimit;
	}

	public static String getErrorString() {
		return fErrorString;
	}

	public static void setErrorString(String string) {
		fErrorString = string;
	}

	public static void setIsDirectory(boolean isDir) {
		isDirectory = isDir;
	}

	/*
	 * start a FTP crawler
	 */
	public static String startCrawling(FTPCrawlerSession fCrawlerSession, FtpBodyListener bodyListener,
			FTPOutputStreamGenerator ofsGenerator, IProgressMonitor monitor) {
		try {
			// Cleared first so a message from an earlier crawl is not returned;
			// FtpCrawlerConnectionFactory can set it during run() when a connection fails.
			fErrorString = null;
			long timeLimit = 15000;
			URL urlSeed = new URL(fCrawlerSession.getSeedUrl());
			// The seed gets depth -1, and addLink gives each child its parent's depth plus one, so
			// the seed's direct children have depth 0.
			ResourceElement startingUrl = new ResourceElement(urlSeed, -1);
			startingUrl.setDirectory(isDirectory);
			FtpCrawlerConnectionFactory crawlerFactory = new FtpCrawlerConnectionFactory(startingUrl, fCrawlerSession);
			crawlerFactory.setProgressMonitor(monitor);
			URLFilter filter = new URLFilter(urlSeed, fCrawlerSession.getDepth(), false);

			Iterator excludedfolders = fCrawlerSession.getExcludedFolders();
			while (excludedfolders.hasNext())
				filter.addExcludedFolder((String) excludedfolders.next());

			crawlerFactory.setURLFilter(filter);

			bodyListener.setConnectionFactory(crawlerFactory);
			crawlerFactory.addBodyListener(bodyListener);
			crawlerFactory.setOfsGenerator(ofsGenerator);
			// One worker thread, so connections are taken from the factory queue one at a time.
			FtpCrawler fc = new FtpCrawler(crawlerFactory, 1, timeLimit);

			fc.setProgressMonitor(monitor);
			fc.setFtpBodyListener(bodyListener);
			fc.run();
		} catch (MalformedURLException e) {
			ServerAttachV5Plugin.getInstance().log(e);
			fErrorString = e.getMessage();
		} catch (Exception ex) {
			ServerAttachV5Plugin.getInstance().log(ex);
			fErrorString = ex.getMessage();
		}
		// Holds a caught exception's message or one set by the factory, even when run() itself
		// returned normally.
		return fErrorString;
	}

	public void finishWorkerJobs(Worker worker) {
		/** @canBeNull bodylistener */
		FtpBodyListener fBodyListener = this.fBodyListener;
		// The instanceof test alone already rejects null.
		if (fBodyListener != null && fBodyListener instanceof FtpBodySaver) {
			((FtpBodySaver) fBodyListener).setIsDir(isDirectory);
			((FtpBodySaver) fBodyListener).writeOutputFile();
		}
	}

	public void setFtpBodyListener(FtpBodyListener bl) {
		fBodyListener = bl;
	}
}
