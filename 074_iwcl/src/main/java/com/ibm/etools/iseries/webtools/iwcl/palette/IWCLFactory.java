package com.ibm.etools.iseries.webtools.iwcl.palette;

import com.ibm.etools.webedit.common.commands.factories.AbstractNodeFactory;

import org.w3c.dom.Document;

/**
 * This class handles creation of the nodes from the palette
 */
public class IWCLFactory extends AbstractNodeFactory {
    public static final String Copyright = "(C) Copyright IBM Corporation 2004. All Rights Reserved."; //$NON-NLS-1$
/**
 * IWCLFactory constructor.
 * @param tagName java.lang.String the tag name of the nodes this factory creates.
 */
public IWCLFactory(String tagName) {
	super(tagName);
}
/**
 * Returns true when a node can be created in the given document.
 */
public boolean canCreateNode(Document document) {
	if(document == null)
		return false;

	return true;
}
}
