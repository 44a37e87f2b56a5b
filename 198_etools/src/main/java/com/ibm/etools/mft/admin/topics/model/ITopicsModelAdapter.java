/*
 * Exposes a TopicsModel through getTopicsModel, so callers can reach the topics model through any
 * implementing object.
 */
package com.ibm.etools.mft.admin.topics.model;

public interface ITopicsModelAdapter {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public TopicsModel getTopicsModel();
}
