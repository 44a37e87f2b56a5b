package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.editor.commands.mxsd.MXSDDeleteDialogCommand;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDModelGroupDefinition;

/**
 * GlobalGroupNode represents globally declared model groups
 */
public class GlobalGroupNode extends MXSDElementImpl {

	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	/**
	 * Lazily created by getMRGlobalGroup and held for the node's lifetime.
	 */
	protected MRGlobalGroup fMRGlobalGroup;

	/**
	 * GlobalGroupNode constructor
	 */
	public GlobalGroupNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		// 20 is global groups, 21 group references, 19 the group folder and 22 global attribute
		// groups.
		return 20;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getModelGroupDefinitionText(getModelGroupDefinition());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getModelGroupDefinitionImage(getModelGroupDefinition());
	}

	/**
	 * Returns the MRGlobalGroup, creating and adding it through the mapper helper of the group's
	 * schema on first access.
	 * 
	 * @return MRGlobalGroup
	 */
	public MRGlobalGroup getMRGlobalGroup() {
		if (fMRGlobalGroup == null) {
			// Uses the group's own schema helper. The first access may create and add an
			// MRGlobalGroup to the model.
			fMRGlobalGroup = getMRMapperHelper(getModelGroupDefinition().getSchema()).getOrCreateAndAddMRGlobalGroup(getModelGroupDefinition());
		}
		return fMRGlobalGroup;
	}

	/**
	 * Returns the model group reference by this node. This is the same as the <code>getData()</code>
	 * method, but returns the correct type directly.
	 * 
	 * @return the model group for this element node
	 */
	public XSDModelGroupDefinition getModelGroupDefinition() {
		// Throws ClassCastException unless the data is an XSDModelGroupDefinition.
		return (XSDModelGroupDefinition) getData();
	}

	public Object createDeleteActionDelegate() {
		// The delete command targets the group definition, so references to it are affected.
		return new MXSDDeleteDialogCommand(getMXSDDomainModel(), getModelGroupDefinition());
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getGlobalGroupNodePropertyPages(this);
	}

}
