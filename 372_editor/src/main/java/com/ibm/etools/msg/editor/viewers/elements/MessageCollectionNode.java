/*
 * Defines the Messages collection node, whose children are the messages of the root message
 * collection, with a label from the plugin's message strings and an icon from the plugin.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractMXSDCollectionNode;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;

/** The "Messages" node of the message definition tree: the messages of the root collection. */
public class MessageCollectionNode extends AbstractMXSDCollectionNode {

    public MessageCollectionNode(MXSDDomainModel domainModel) {
        super(domainModel);
    }

    public int getNodeID() {
        return 10;
    }

    /**
     * The argument is not read; each call returns a new list copied from the collection's
     * messages, so callers may change it without touching the model.
     */
    public List getModelChildren(boolean instanceChildren) {
        return new ArrayList(getRootMsgCollection().getMRMessage());
    }

    protected String getTextDelegate() {
        return MSGEditorPlugin.getMSGString("Messages.Collection.Messages"); //$NON-NLS-1$
    }

    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/messagecollection_obj.gif"); //$NON-NLS-1$
    }
}
