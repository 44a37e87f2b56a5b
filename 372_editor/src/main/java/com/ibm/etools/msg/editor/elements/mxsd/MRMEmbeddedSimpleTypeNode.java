/*
 * Tree node that the factory creates for a local element declaration when WMQI21Helper reports it
 * as an MRM embedded simple type. The node's data is that declaration. Its text and image come
 * from the element-declaration providers, and its MR local element is looked up once and cached.
 */
package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

public class MRMEmbeddedSimpleTypeNode extends ParticleNode {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Private cache for getMRLocalElement; null until that method first runs.
	 */
	private MRLocalElement fMRLocalElement;

	public MRMEmbeddedSimpleTypeNode(MXSDDomainModel domainModel) {
		super(domainModel);
	}
	
	public int getNodeID() {
		return 17;
	}


	public MRLocalElement getMRLocalElement() {
		// The helper is asked only once, and the cached MR local element is reused on later calls.
		if (fMRLocalElement == null) {
			fMRLocalElement = getMRMapperHelper(getElementDeclaration().getSchema()).getOrCreateAndAddMRLocalElement(getElementDeclaration());
		}
		return fMRLocalElement;
	}

	public XSDElementDeclaration getElementDeclaration() {
		// The data is the element declaration that the factory stores with setData; a cast of any
		// other kind of object fails.
		return (XSDElementDeclaration) getData();
	}

	protected String getTextDelegate() {
		return getMXSDProviderManager().getTextProvider().getElementDeclarationText(getElementDeclaration());
	}

	protected Image getImageDelegate() {
		return getMXSDProviderManager().getImageProvider().getElementDeclarationImage(getElementDeclaration());
	}

	public XSDParticle getParticle() {
		// The cast requires the declaration's EMF container to be a particle.
		return (XSDParticle) getElementDeclaration().eContainer();
	}

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		return provider.getMRMEmbeddedSimpleTypeNodePropertyPages(this);
	}

}
