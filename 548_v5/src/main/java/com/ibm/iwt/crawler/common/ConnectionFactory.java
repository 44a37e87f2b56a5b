package com.ibm.iwt.crawler.common;

import com.ibm.etools.net.ResourceElement;

/**
 * Hands the site crawler its jobs: the queue of resources to visit, each given out as a
 * {@link Connection}, fed with the links the connections find.
 */
public interface ConnectionFactory {

	/**
	 * @return the connection for the next resource to visit, <code>null</code> when there is none
	 */
	Connection getNewConnection();

	/**
	 * Queues the resource a link found in the parent points to.
	 * @return the queued resource
	 */
	ResourceElement addLink(Link link, ResourceElement parent);

	IURLFilter getURLFilter();
}
