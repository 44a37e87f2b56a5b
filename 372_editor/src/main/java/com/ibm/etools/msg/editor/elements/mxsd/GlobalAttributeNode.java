package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.editor.commands.mxsd.MXSDDeleteDialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Represents globally declared attributes
 * 
 */
public class GlobalAttributeNode extends MXSDElementImpl {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * Cached on first call to getMRGlobalAttribute and kept for the node's lifetime.
	 */
	protected MRGlobalAttribute fMRGlobalAttribute;

	/**
	 * GlobalAttributeNode constructor
	 * 
	 * @param domainModel
	 */
	public GlobalAttributeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// Unique across node classes. Global attributes are 31 and local attributes 32, so keep
		// the two apart.
		return 31;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getAttributeDeclarationText(getAttribute());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getAttributeDeclarationImage(getAttribute());
	}

	/**
	 * Returns the MRGlobalAttribute, creating and adding it through the mapper helper of the
	 * attribute's schema on first access.
	 * 
	 * @return MRGlobalAttribute
	 */
	public MRGlobalAttribute getMRGlobalAttribute() {
		if (fMRGlobalAttribute == null) {
			// Uses the helper of the attribute's own schema, which can be an included or imported
			// schema. The first call may add a new MRGlobalAttribute to the model.
			fMRGlobalAttribute = getMRMapperHelper(getAttribute().getSchema()).getOrCreateAndAddMRGlobalAttribute(getAttribute());
		}
		return fMRGlobalAttribute;
	}

	/**
	 * Returns the attribute reference by this node. This is the same as the <code>getData()</code>
	 * method, but returns the correct type directly.
	 * 
	 * @return the attribute for this attribute element node
	 */
	public XSDAttributeDeclaration getAttribute() {
		// The cast assumes the node was built around an XSDAttributeDeclaration. Any other data
		// throws ClassCastException.
		return (XSDAttributeDeclaration) getData();
	}

	public Object createDeleteActionDelegate() {
		// Deletes through a dialog command bound to the declaration, not to this node.
		return new MXSDDeleteDialogCommand(getMXSDDomainModel(), getAttribute());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getGlobalAttributeNodePropertyPages(this);
	}
}
