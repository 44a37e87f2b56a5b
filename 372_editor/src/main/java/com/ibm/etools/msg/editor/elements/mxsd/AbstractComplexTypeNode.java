/*
 * Base for outline nodes whose data is an XSD complex type definition. Label and icon come from
 * the MXSD text and image providers, and the matching MR complex type is fetched or created on
 * demand and then cached.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public abstract class AbstractComplexTypeNode extends MXSDElementImpl {

    protected MRComplexType fMRComplexType;
    
    // AbstractComplexTypeNode is a superclass for nodes with a XSDComplexTypeDefinition in the data field.
    
    public AbstractComplexTypeNode(MXSDDomainModel model){
        super(model);
    }

    protected String getTextDelegate() {
        return getMXSDProviderManager().getTextProvider().getComplexTypeDefinitionText(getComplexType());
    }

    protected Image getImageDelegate() {
        return getMXSDProviderManager().getImageProvider().getComplexTypeDefinitionImage(getComplexType());
    }

    public MRComplexType getMRComplexType(){
        if (fMRComplexType == null){
            // Looked up through the mapper helper of the type's own schema, which creates and adds
            // it if it is absent. Once the field is set, later calls skip the lookup.
            fMRComplexType = getMRMapperHelper(getComplexType().getSchema()).getOrCreateAndAddMRComplexType(getComplexType());
        }
        return fMRComplexType;
    }

    public XSDComplexTypeDefinition getComplexType(){
        // Throws ClassCastException if the node's data is not a complex type definition.
        return (XSDComplexTypeDefinition) getData();
    }
}
