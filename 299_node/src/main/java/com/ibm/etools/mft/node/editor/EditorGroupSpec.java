package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.GroupSpec;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * An EditorGroupSpec represents a group used by the UI Editor, which contains
 * attributes.
 */
public class EditorGroupSpec extends GroupSpec {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Creates an EditorGroupSpec.
	 *
	 * @param parent The parent of this object.
	 */
	public EditorGroupSpec(Object parent) {
		super(parent);
	}

    /**
     * Creates an attribute <code>AttributeSpec</code> as a subelement
     * of this group and adds the subelement to this group.
     *
     * @return The new subelement.
     */
    public IWorkbenchAdapter createSubElement() {
        // Creating AttributeSpec children here is what allows AttributeTreeViewer to cast the new
        // property to AttributeSpec.
        AttributeSpec subEl = new AttributeSpec(this);
        this.getSubElements().add(subEl);
        return subEl;
    }
}
