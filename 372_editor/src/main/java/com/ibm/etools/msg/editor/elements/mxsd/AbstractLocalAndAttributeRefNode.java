/*
 * Base for nodes whose data is an attribute declaration held inside an XSDAttributeUse, either a
 * local attribute or an attribute reference. The attribute use, found as the declaration's
 * container, serves as the group content, so getParentEList lists the use's siblings in its
 * complex type or attribute group.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeUse;

public abstract class AbstractLocalAndAttributeRefNode extends AttributeGroupContentNode {
    public AbstractLocalAndAttributeRefNode(MXSDDomainModel model){
        super(model);
    }

    public XSDAttributeGroupContent getAttributeGroupContent() {
        return getAttributeUse();
    }
     

    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getAttributeDeclarationText(getAttribute());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getAttributeDeclarationImage(getAttribute());
    }

    public XSDAttributeDeclaration getAttribute(){
        return (XSDAttributeDeclaration) getData();
    }
    
    public XSDAttributeUse getAttributeUse(){
        // Assumes the declaration sits directly in an attribute use; a declaration held by
        // anything else fails this cast.
        return (XSDAttributeUse) getAttribute().eContainer();
    }
}
