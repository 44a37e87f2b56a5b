/*
 * Outline node for an attribute group reference inside a complex type or an attribute group. Its
 * data is the referencing XSDAttributeGroupDefinition, which also serves as the group content, so
 * getParentEList lists the siblings held by its container. getResolvedAttributeGroup follows the
 * reference to the group it names.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

public class AttributeGroupRefNode extends AttributeGroupContentNode {

    public AttributeGroupRefNode(MXSDDomainModel model){
        super(model);
    }
    
    public int getNodeID() {
        return 23;
    }

    public XSDAttributeGroupContent getAttributeGroupContent() {
        // The reference definition itself is the group content; for attributes, the enclosing
        // attribute use plays this role instead.
        return getAttributeGroup();
    }
    
    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getAttributeGroupDefinitionText(getAttributeGroup());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getAttributeGroupDefinitionImage(getAttributeGroup());
    }

    public XSDAttributeGroupDefinition getAttributeGroup() {
       return (XSDAttributeGroupDefinition)getData();
    }


    public XSDAttributeGroupDefinition getResolvedAttributeGroup() {
        // For a reference this is the target definition, while the label and icon still describe
        // the reference itself.
        return getAttributeGroup().getResolvedAttributeGroupDefinition();
    }

	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		   return provider.getAttributeGroupRefNodePropertyPages(this);
	}

}
