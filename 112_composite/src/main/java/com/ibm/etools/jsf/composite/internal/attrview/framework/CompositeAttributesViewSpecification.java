/*
 * Maps the composite component tag to a folder descriptor whose single page is the composite
 * basics page. Both class names are taken from the classes themselves, so the reflective factory
 * can instantiate them. Any other tag yields null, leaving the caller to fall back.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.composite.ICompositeConstants;
import com.ibm.etools.jsf.composite.internal.attrview.folders.CompositeFolder;
import com.ibm.etools.jsf.composite.internal.attrview.pages.CompositeBasicsPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Configuration-specific HTMLFolderDescriptor mappings
 */
public class CompositeAttributesViewSpecification extends JsfAttributesViewSpecification {

	private static final String FOLDER = CompositeFolder.class.getName();
	/**
	 * The page is labelled with the component tag name and uses the shared JSF help id.
	 */
	public static final HTMLPageDescriptor COMPOSITEBASICSPAGE =
		new HTMLPageDescriptor(
			CompositeBasicsPage.class.getName(),
			ICompositeConstants.COMPOSITE,
			"com.ibm.etools.jsf.helpID"); //$NON-NLS-1$

	/**
	 * Single static instance, so the manager can match cached folders by identity.
	 */
	public static final HTMLFolderDescriptor COMPOSITEFOLDER =
		new HTMLFolderDescriptor(
			FOLDER,
			ICompositeConstants.COMPOSITE,
			new HTMLPageDescriptor[] { COMPOSITEBASICSPAGE });

	public CompositeAttributesViewSpecification() {
		super();
	}

	/* 
	 * @see JsfAttributesViewSpecification#findFolder(Node)
	 */
	public static HTMLFolderDescriptor findFolder(Node node) {
		if (node == null) {
			return null;
		}
		String tag = JsfAttributesViewUtil.getTagName(node);
		// Only the component tag has a composite folder; componentAttribute and contentArea return
		// null here.
		if (tag != null && tag.equals(ICompositeConstants.COMPOSITE)) {
			return COMPOSITEFOLDER;
		}

		return null;
	}

}
