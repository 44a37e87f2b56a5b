/*
 * Node for an attribute reference. It adds access to the referenced declaration and looks up or
 * creates the matching MR attribute reference on demand.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.editor.properties.provider.IMSGPropertyPagesProvider;

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;

public class AttributeRefNode extends AbstractLocalAndAttributeRefNode {
    private MRGlobalAttribute fMRGlobalAttribute;
    /**
     * Cache for getMRAttributeRef; null until the first call.
     */
    private MRAttributeRef fMRAttributeRef;

    public AttributeRefNode(MXSDDomainModel model){
        super(model);
    }

    public int getNodeID() {
        return 33;
    }

    public XSDAttributeDeclaration getResolvedAttributeDeclaration(){
        // Follows the reference to the declaration it names, whereas getAttribute returns the
        // referencing declaration.
        return getAttribute().getResolvedAttributeDeclaration();
    }

    public MRAttributeRef getMRAttributeRef(){
        if (fMRAttributeRef == null){
            // Uses the mapper helper for the schema that holds the referencing declaration, which
            // creates and adds the MR object if none exists.
            fMRAttributeRef = getMRMapperHelper(getAttribute().getSchema()).getOrCreateAndAddMRAttributeRef(getAttribute());
        }
        return fMRAttributeRef;
    }
	protected List getPropertyPages(IMSGPropertyPagesProvider provider) {
		   return provider.getAttributeRefNodePropertyPages(this);
	}

}
