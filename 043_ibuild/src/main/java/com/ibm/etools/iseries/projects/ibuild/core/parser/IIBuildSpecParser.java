package com.ibm.etools.iseries.projects.ibuild.core.parser;

import com.ibm.etools.systems.app.model.ApplicationModel;

import org.w3c.dom.Document;

/**
 * This is the interface for parsing the iBuild xml file.
 */
public interface IIBuildSpecParser {
	final public static String copyright = "(C) Copyright Example Software 2008."; //$NON-NLS-1$

	/**
	 * Builds an application model from an already parsed DOM document of the iBuild file.
	 */
	ApplicationModel parse(Document document);
}
