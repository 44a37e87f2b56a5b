/*
 * Base for nodes whose data is an XSD simple type definition, with label and icon taken from the
 * MXSD text and image providers for that type.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public abstract class AbstractSimpleTypeNode extends MXSDElementImpl{

    public AbstractSimpleTypeNode(MXSDDomainModel model){
        super(model);
    }
    
    public XSDSimpleTypeDefinition getSimpleType(){
        // Callers rely on the data being a simple type definition; any other data throws
        // ClassCastException here.
        return (XSDSimpleTypeDefinition) getData();
    }
    
    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getSimpleTypeDefinitionText(getSimpleType());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getSimpleTypeDefinitionImage(getSimpleType());
    }

}
