/*
 * Defines the Types collection node, whose children are the type definitions found directly in the
 * root schema's contents, with a label from the plugin's message strings and an icon from the
 * plugin.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractMXSDCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/** The "Types" node of the message definition tree: the global types of the root schema. */
public class TypeCollectionNode extends AbstractMXSDCollectionNode {

    public TypeCollectionNode(MXSDDomainModel domainModel) {
        super(domainModel);
    }

    public int getNodeID() {
        return 12;
    }

    /**
     * The argument is not read; the schema contents are filtered to type definitions, simple and
     * complex alike, in their schema order, into a new list built on each call, so other top-level
     * components such as element declarations are left out.
     */
    public List getModelChildren(boolean instanceChildren) {
        List types = new ArrayList();
        for (Iterator it = getRootSchema().getContents().iterator(); it.hasNext();) {
            Object obj = it.next();
            if (obj instanceof XSDTypeDefinition) {
                types.add(obj);
            }
        }
        return types;
    }

    protected String getTextDelegate() {
        return MSGEditorPlugin.getMSGString("Messages.Collection.Types"); //$NON-NLS-1$
    }

    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/typescollection_obj.gif"); //$NON-NLS-1$
    }
}
