/*
 * Particle node for an element wildcard. The data is an XSDWildcard, and the particle that holds
 * it is found as the wildcard's container. Label, icon and property pages are delegated to the
 * MXSD providers and the pages provider.
 */
package com.ibm.etools.msg.editor.elements.mxsd;
import com.ibm.etools.msg.editor.viewers.elements.ParticleNode;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDWildcard;

public class AnyElementNode extends ParticleNode {

    public AnyElementNode(MXSDDomainModel model){
        super(model);
    }
    
    
    public int getNodeID() {
        // Node kind 29; attribute wildcards use 34 in AnyAttributeNode.
        return 29;
    }
    
    
    public XSDWildcard getWildCard(){
        return (XSDWildcard) getData();
    }
    
    public XSDParticle getParticle(){
        // Here the particle's content is a wildcard, so the container is reached from the wildcard
        // rather than from an element declaration.
        return (XSDParticle) getWildCard().eContainer();
    }
    
    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getWildCardElementText(getWildCard());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getWildCardElementImage(getWildCard());
    }

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		   return provider.getAnyElementNodePropertyPages(this);
	}

}
