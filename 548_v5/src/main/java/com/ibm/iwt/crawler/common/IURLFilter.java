package com.ibm.iwt.crawler.common;

import com.ibm.etools.net.ResourceElement;

import java.net.URL;

/**
 * Decides which resources the site crawler visits.
 */
public interface IURLFilter {

	/**
	 * @return whether the crawler should visit the resource
	 */
	boolean shouldCrawl(ResourceElement resource);

	/**
	 * Adds a host that belongs to the crawled site.
	 */
	void addSiteHostname(String hostname);

	/**
	 * @return whether the URL lies below the seed of the crawl
	 */
	boolean isAnIncludedUrl(URL url);

	/**
	 * @return whether the URL lies in a folder excluded from the crawl
	 */
	boolean isAnExcludedUrl(URL url);

	/**
	 * @return whether the URL's host belongs to the crawled site
	 */
	boolean isInSiteHosts(URL url);
}
