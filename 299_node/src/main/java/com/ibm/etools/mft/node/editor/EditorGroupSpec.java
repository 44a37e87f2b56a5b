package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.flow.promotion.GroupSpec;

import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * An EditorGroupSpec represents a group used by the UI Editor, which contains
 * attributes.
 */
public class EditorGroupSpec extends GroupSpec {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// An optional custom editor class (a complex property).
	private String editorClass = null;

	// An optional compiler class (a complex property).
	private String compilerClass = null;

	// The complex property is by default not mandatory.
	private boolean mandatory = false;

	// The complex property is by default not configurable.
	private boolean configurable = false;

	// TRUE if this complex property is hidden.
	private boolean hidden = false;

	// TRUE if this complex property is read-only.
	private boolean readOnly = false;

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

	/**
	 * Creates a complex property, an <code>EditorGroupSpec</code> holding attributes, as a
	 * subelement of this group and adds the subelement to this group.
	 *
	 * @return The new subelement.
	 */
	public IWorkbenchAdapter createComplexSubElement() {
		EditorGroupSpec subEl = new EditorGroupSpec(this);
		this.getSubElements().add(subEl);
		return subEl;
	}

	/**
	 * Returns the editor class for this complex property; blank names are returned as null.
	 */
	public String getEditorClass() {
		if (editorClass != null) {
			editorClass = editorClass.trim();
			if (editorClass.length() == 0) {
				editorClass = null;
			}
		}
		return editorClass;
	}

	public void setEditorClass(String editorClass) {
		this.editorClass = editorClass;
	}

	public void setCompilerClass(String compilerClass) {
		this.compilerClass = compilerClass;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public void setConfigurable(boolean configurable) {
		this.configurable = configurable;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
}
