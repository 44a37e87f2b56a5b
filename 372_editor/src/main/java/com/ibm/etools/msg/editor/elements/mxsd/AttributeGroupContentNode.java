package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;

/**
 * Base for nodes whose data sits in the attribute contents of a complex type or in an attribute
 * group.
 */
public abstract class AttributeGroupContentNode extends MXSDElementImpl {
    public AttributeGroupContentNode(MXSDDomainModel model){
        super(model);
    }

    
    /**
     * This method returns the XSDAttributeGroupContent for the data node.
     * This implies that the data node is one of:
     * <UL>
     * <LI> an XSDAttributeUse (ie. a local attribute or an attribute reference))
     * <LI> an XSDAttributeGroupDefinition (an attribute group reference)
     * </UL>
     */
    public abstract XSDAttributeGroupContent getAttributeGroupContent();
    
    /**
     * Returns the live list holding this content, so changes to it change the schema; an unknown
     * container gives a new empty list that is not linked to the model.
     */
    public EList getParentEList(){
        Object obj = getAttributeGroupContent().eContainer();
        if (obj instanceof XSDComplexTypeDefinition){
            return ((XSDComplexTypeDefinition) obj).getAttributeContents();
        } else if (obj instanceof XSDAttributeGroupDefinition){
            return ((XSDAttributeGroupDefinition)obj).getContents();
        }
        return new BasicEList();
    }
    
}
