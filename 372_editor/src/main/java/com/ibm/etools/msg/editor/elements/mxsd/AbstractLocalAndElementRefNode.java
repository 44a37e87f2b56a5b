/*
 * Base particle node for a local element or an element reference. Its data is the element
 * declaration, its particle is that declaration's container, and its label and icon come from the
 * MXSD providers.
 */
package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDParticle;

public abstract class AbstractLocalAndElementRefNode extends ParticleNode{

    public AbstractLocalAndElementRefNode(MXSDDomainModel model) {
        super(model);
    }

    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getElementDeclarationText(getElementDeclaration());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getElementDeclarationImage(getElementDeclaration());
    }

    /**
     * Final, so subclasses cannot reinterpret the data; the cast fails if the data is not an
     * element declaration.
     */
    public final XSDElementDeclaration getElementDeclaration(){
        return (XSDElementDeclaration) this.getData();
    }
    
    public XSDParticle getParticle(){
        // Valid only while the declaration is held directly by a particle.
        return (XSDParticle) getElementDeclaration().eContainer();
    }
}
