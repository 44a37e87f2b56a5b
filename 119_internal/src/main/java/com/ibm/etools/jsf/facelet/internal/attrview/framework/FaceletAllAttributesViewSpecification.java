/*
 * Holds one shared descriptor pair for the All folder: a folder whose single page names the
 * FaceletAllPage class. The folder is handed out for any node that has a tag name.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

public class FaceletAllAttributesViewSpecification extends JsfAllAttributesViewSpecification  {
	private static final String FACELETALLFOLDER = "com.ibm.etools.jsf.facelet.internal.attrview.framework.FaceletAllFolder"; //$NON-NLS-1$

	public static final HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor(
		"com.ibm.etools.jsf.facelet.internal.attrview.framework.FaceletAllPage", //$NON-NLS-1$
		"All", //$NON-NLS-1$
		"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	public static final HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(
		FACELETALLFOLDER, 
		"All", //$NON-NLS-1$
		new HTMLPageDescriptor[] { JSFALLPAGE });				

	/**
	 * If node is a JSF type element return the All folder descriptor
	 */
	public static HTMLFolderDescriptor findAllFolder(Node node) {
		String tagName = JsfAttributesViewUtil.getTagName(node);
		// Every node for which JsfAttributesViewUtil finds a tag name gets the same shared
		// descriptor; a null tag name yields null.
		return (tagName != null) ? JSFALLFOLDER : null;
	}
}
