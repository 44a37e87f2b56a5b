/*
 * Lists a schema file's redefine directives as a collection page; it only passes a domain model, a
 * title and a property type to the base collection page.
 */
package com.ibm.etools.msg.editor.properties.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.MXSDFileNode;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.CollectionPage;

public class MXSDFileRedefineCollectionPage extends CollectionPage {
    /**
     * Constructor for MXSDFileRedefineCollectionPage.
     * 
     * @param domainModel
     * @param title
     * @param propertyType
     */
    public MXSDFileRedefineCollectionPage(DomainModel domainModel, String title, int propertyType) {
        super(domainModel, title, propertyType);
    }

    /**
     * Constructor for MXSDFileRedefineCollectionPage.
     * 
     * @param msdFileRootNode
     */
    public MXSDFileRedefineCollectionPage(MXSDFileNode msdFileRootNode) {
        // Title comes from the Redefines message key and the property type is 1, the same
        // arguments the includes collection page passes.
        super(msdFileRootNode.getDomainModel(), MSGEditorPlugin.getMSGString("Messages.Prop.Node.Redefines"), //$NON-NLS-1$
                1);
    }

}
