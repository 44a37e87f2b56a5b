/*
 * Collection node listing the global elements and attributes of the root schema. getModelChildren
 * scans the schema's top-level contents in order and keeps only element and attribute
 * declarations. Label and icon come from the editor plugin's message strings and images.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;

public class ElementAndAttributeCollectionNode extends AbstractMXSDCollectionNode {

    public ElementAndAttributeCollectionNode(MXSDDomainModel model) {
        super(model);
    }

    public int getNodeID() {
        return 25;
    }

    public List getModelChildren(boolean instanceChildren) {
        // A new list is built on each call and keeps the schema's order. For contents made of a
        // type, an element, an import and an attribute, the result holds the element and then the
        // attribute.
        ArrayList globalElementList = new ArrayList();
        // Only top-level schema contents are scanned, so elements and attributes declared inside
        // types never appear.
        Collection content = getRootSchema().getContents();
        Iterator items = content.iterator();
        while (items.hasNext()) {
            Object obj = items.next();
            if (shouldAddToElementCollection(obj)) {
                globalElementList.add(obj);
            }
        }
        return globalElementList;
    }

    private boolean shouldAddToElementCollection(Object object) {        
        // Types, groups, imports and any other content fail this test and are left out.
        if (object instanceof XSDElementDeclaration || object instanceof XSDAttributeDeclaration){
            return true;
        }
        return false;    
    }

    protected String getTextDelegate() {
        return MSGEditorPlugin
                .getMSGString("Messages.Collection.ElementsAttributes"); //$NON-NLS-1$
    }

    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage(
                "icons/full/obj16/elemattrcollection_obj.gif"); //$NON-NLS-1$
    }

}
