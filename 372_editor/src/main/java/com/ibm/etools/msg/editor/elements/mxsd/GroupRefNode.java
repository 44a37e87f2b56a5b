package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;

/**
 * GroupRefNode represents a model group reference
 */
public class GroupRefNode extends ParticleNode {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";//$NON-NLS-1$

	protected MRGlobalGroup fMRGlobalGroup;
	/**
	 * Each field is filled lazily by its own accessor. fMRGlobalGroup is not set in this class.
	 */
	protected MRGroupRef fMRGroupRef;

	/**
	 * GroupRefNode constructor
	 */
	public GroupRefNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}

	/**
	 * Returns the element type identifier for this node type
	 * 
	 * @return the node type identifier
	 */
	public int getNodeID() {
		return 21;
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getModelGroupDefinitionText(getModelGroupDefinition());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getModelGroupDefinitionImage(getModelGroupDefinition());
	}

	/**
	 * Returns the MRGroupRef.
	 * 
	 * @return MRGroupRef
	 */
	public MRGroupRef getMRGroupRef() {
		if (fMRGroupRef == null) {
			// The data here is the referencing group definition, so the MRGroupRef is created or
			// found against the reference rather than the referenced group.
			fMRGroupRef = getMRMapperHelper(getModelGroupDefinition().getSchema()).getOrCreateAndAddMRGroupRef(getModelGroupDefinition());
		}
		return fMRGroupRef;
	}

	/**
	 * Returns the model group definition of the group reference. Directly accesses the EMF model.
	 * 
	 * @return the model group definition held by this node
	 */
	public final XSDModelGroupDefinition getModelGroupDefinition() {
		return (XSDModelGroupDefinition) getData();
	}

	/**
	 * Returns the referenced model group definition. Directly accesses the EMF model.
	 * 
	 * @return the actual model group definition of the referenced group
	 */
	public final XSDModelGroupDefinition getResolvedModelGroupDefinition() {
		// Returns the global group that this reference points at.
		return getModelGroupDefinition().getResolvedModelGroupDefinition();
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.ParticleNode#getParticle()
	 */
	public XSDParticle getParticle() {
		// A group reference is held inside a particle, so the container is cast to XSDParticle.
		// Detached data gives null, and any other container type throws.
		return (XSDParticle) getModelGroupDefinition().eContainer();
	}

	/*
	 * @see com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl#getPropertyPages(com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider)
	 */
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getGroupRefNodePropertyPages(this);
	}
}
