package com.ibm.etools.jsf.attrview;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Written for the build (in no part): base type of the JSF tag libraries' attributes view
 * specifications (ri, extended, composite, facelet), each of which holds its own folder and page
 * descriptors and hides findFolder(Node) with its own table. The base lookup is the fallback of their
 * managers: a JSF tag that no library table names gets the generic JSF folder with the all-attributes
 * page (the composition of GenericAllAttributesViewManager, by class names); findAllFolder is the
 * same for the base "All" contributor.
 */
public class JsfAttributesViewSpecification {
	public static final HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor("com.ibm.etools.jsf.attrview.pages.JsfAllPage", //$NON-NLS-1$
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, "com.ibm.etools.jsf.helpID"); //$NON-NLS-1$
	public static final HTMLFolderDescriptor GENERICFOLDER = new HTMLFolderDescriptor(
			"com.ibm.etools.jsf.attrview.generic.internal.GenericFolder", //$NON-NLS-1$
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, new HTMLPageDescriptor[] { JSFALLPAGE });

	public static final HTMLFolderDescriptor ALLFOLDER = new HTMLFolderDescriptor(
			"com.ibm.etools.jsf.attrview.folders.JsfAllFolder", //$NON-NLS-1$
			Messages.UI_PROPPAGE_CORE__All_Attributes_71, new HTMLPageDescriptor[] { JSFALLPAGE });

	/** The JSF all-attributes folder for an element of a JSF tag library, else null. */
	public static HTMLFolderDescriptor findAllFolder(Node node) {
		return findFolder(node) != null ? ALLFOLDER : null;
	}

	/** The generic JSF folder for an element of a JSF tag library, else null. */
	public static HTMLFolderDescriptor findFolder(Node node) {
		return node != null && node.getNodeType() == Node.ELEMENT_NODE && JsfComponentUtil.isJsfTag(node) ? GENERICFOLDER : null;
	}
}
