package com.ibm.etools.msg.editor.viewers.elements;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;

import com.ibm.etools.msg.editor.elements.mxsd.MXSDElementImpl;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/** A node whose model object sits in a particle of a model group (local element, group, any ...). */
public abstract class ParticleNode extends MXSDElementImpl {

    public ParticleNode(MXSDDomainModel domainModel) {
        super(domainModel);
    }

    /** The particle that holds this node's model object. */
    public abstract XSDParticle getParticle();

    /** The model group whose contents hold the particle, or null. */
    public XSDModelGroup getParentModelGroup() {
        XSDParticle particle = getParticle();
        Object container = particle == null ? null : particle.eContainer();
        return container instanceof XSDModelGroup ? (XSDModelGroup) container : null;
    }

    /** The list the particle is kept in; empty when it is not in a model group. */
    public EList getParentEList() {
        XSDModelGroup group = getParentModelGroup();
        return group != null ? group.getContents() : new BasicEList();
    }
}
