package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.editor.commands.mxsd.MXSDDeleteDialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Represents globally declared elements
 * 
 */
public class GlobalElementNode extends MXSDElementImpl {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * Set once by getMRGlobalElement and not reset here, even if the node's data changes.
	 */
	protected MRGlobalElement fMRGlobalElement;

	/**
	 * GlobalElementNode constructor
	 * 
	 * @param domainModel
	 */
	public GlobalElementNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// 26 is global elements, 27 local elements and 28 element references. Changing one breaks
		// any switch on these ids.
		return 26;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getElementDeclarationText(getElementDeclaration());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getElementDeclarationImage(getElementDeclaration());
	}

	/**
	 * Returns the MRGlobalElement, creating and adding it through the mapper helper of the
	 * element's schema on first access.
	 * 
	 * @return MRGlobalElement
	 */
	public MRGlobalElement getMRGlobalElement() {
		if (fMRGlobalElement == null) {
			// Resolves the mapper helper from the declaration's own schema. The helper returns the
			// existing MRGlobalElement or creates and adds one, so reading this can modify the
			// model.
			fMRGlobalElement = getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRGlobalElement(getElementDeclaration());
		}
		return fMRGlobalElement;
	}

	/**
	 * Returns the element declaration reference by this node. This is the same as the
	 * <code>getData()</code> method, but returns the correct type directly.
	 * 
	 * @return the element for this element node
	 */
	public XSDElementDeclaration getElementDeclaration() {
		// Shadows no superclass method here. It simply casts the data, and throws if the data is
		// not an element declaration.
		return (XSDElementDeclaration) getData();
	}

	public Object createDeleteActionDelegate() {
		// Deleting a global element also removes what references it, as far as the dialog command
		// decides.
		return new MXSDDeleteDialogCommand(getMXSDDomainModel(), getElementDeclaration());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getGlobalElementNodePropertyPages(this);
	}
}
