/*
 * Outline node for an attribute wildcard. Its data is an XSDWildcard, which supplies label and
 * icon through the MXSD providers, and its property pages come from the pages provider's
 * any-attribute entry.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDWildcard;

public class AnyAttributeNode extends MXSDElementImpl {

    public AnyAttributeNode(MXSDDomainModel model){
        super(model);
    }

    public int getNodeID() {
        // Node kind 34; AnyElementNode, the element wildcard counterpart, uses 29.
        return 34;
    }

    public XSDWildcard getWildCard(){
        return (XSDWildcard) getData();
    }
    
    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getWildCardAttributeText(getWildCard());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getWildCardAttributeImage(getWildCard());
    }

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		   return provider.getAnyAttributeNodePropertyPages(this);
	}
}
