/*
 * Maps composite tags to a single 'All' folder descriptor holding one 'All' page. The descriptors
 * carry class names that the composite factory instantiates by reflection, so those names must
 * match real classes. findFolder picks the descriptor by the node's tag name and leaves every
 * other tag to the caller.
 */
package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAllAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.composite.ICompositeConstants;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Config-specific 'All' configuration data
 */
public class CompositeAllAttributesViewSpecification extends JsfAllAttributesViewSpecification {

	// N.B.: property value must match getName() of 'All' folder class
	private static final String COMPOSITEALLFOLDER = "com.ibm.etools.jsf.composite.internal.attrview.framework.CompositeAllFolder"; //$NON-NLS-1$
		
	/**
	 * The page class named here is created reflectively by createAllPage, so it must be a
	 * JsfAllPage subclass with a no-argument constructor.
	 */
	public final static HTMLPageDescriptor JSFALLPAGE = new HTMLPageDescriptor(
		/*className*/"com.ibm.etools.jsf.composite.internal.attrview.framework.CompositeAllPage",//$NON-NLS-1$
		/*label*/"All", //$NON-NLS-1$
		/*helpId*/"com.ibm.etools.jsf.helpID");	//$NON-NLS-1$
	/**
	 * One instance is shared by all three matching tags, so callers comparing descriptors by
	 * identity see the same folder for each.
	 */
	public final static HTMLFolderDescriptor JSFALLFOLDER = new HTMLFolderDescriptor(
		/*className*/COMPOSITEALLFOLDER,
		/*label*/"All",//$NON-NLS-1$ 
		/*HTMLPageDescriptor[]*/new HTMLPageDescriptor[] {JSFALLPAGE});
	
	/**
	 * Constructor for CompositeAllAttributesViewSpecification.
	 */
	public CompositeAllAttributesViewSpecification() {
		super();
	}

	/*
	 * @see JsfAllAttributesViewSpecification#findAllFolder(Node)
	 */
	public static HTMLFolderDescriptor findAllFolder(Node node) {
		// A null tag name, for example for a node the utility cannot resolve, falls through to the
		// null result.
		String tag = JsfAttributesViewUtil.getTagName(node);
		if (tag != null) {
			// The component, componentAttribute and contentArea tags all map to the same 'All'
			// folder.
			if (tag.equals(ICompositeConstants.COMPOSITE)) {
				return JSFALLFOLDER;
			}
			if (tag.equals(ICompositeConstants.COMPOSITE_ATTR)) {
				return JSFALLFOLDER;
			}
			if (tag.equals(ICompositeConstants.CONTENT_AREA)) {
				return JSFALLFOLDER;
			}
		}
		// Null means "not a composite tag", letting the caller use its own default.
		return null;
	}

}
