/*
 * Tree node whose data is an XSD model group. It lazily gets or creates the matching MR local
 * group from the mapper helper of the group's schema, and it exposes the particle that contains
 * the group.
 */
package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

public class LocalGroupNode extends ParticleNode {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Cache for getMRLocalGroup, filled on the first call.
	 */
	protected MRLocalGroup fMRLocalGroup;

	public LocalGroupNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}


	public int getNodeID() {
		return 24;
	}

	public MRLocalGroup getMRLocalGroup() {
		if (fMRLocalGroup == null) {
			// The lookup runs only while the cache is null, so later calls return the same MR
			// local group.
			fMRLocalGroup = getMRMapperHelper(getModelGroup().getSchema()).getOrCreateAndAddMRLocalGroup(getModelGroup());
		}
		return fMRLocalGroup;
	}

	public XSDModelGroup getModelGroup() {
		// The data is set after construction by MXSDElementFactory.createMXSDElement; the cast
		// fails if the data is not an XSDModelGroup.
		return (XSDModelGroup) getData();
	}

	public XSDParticle getParticle() {
		// The particle is the group's EMF container, so the cast requires the group to sit
		// directly inside a particle.
		return (XSDParticle) getModelGroup().eContainer();
	}
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getLocalGroupNodePropertyPages(this);
	}


}
