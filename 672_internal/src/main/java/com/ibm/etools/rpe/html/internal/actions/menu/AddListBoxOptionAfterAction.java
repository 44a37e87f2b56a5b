/*
 * Context menu action that inserts a new option after the selected one in a list box.
 * setSelectedNode stores the target. run passes it, together with a fixed position code, to
 * AddListBoxOptionCommand through the editor context.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.AddListBoxOptionCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

public class AddListBoxOptionAfterAction extends Action {
    public static final String ADDAFTERACTION = "add_option_after";
    
    private IEditorContext editorContext;
    private Node selectedNode;
    /**
     * Position code sent to the command. Its value 2 matches ADD_LIST_ITEM_AFTER_OPTION, while the
     * before and end actions use 1 and 3.
     */
    private int AFTER = 2;
    
    public AddListBoxOptionAfterAction(IEditorContext editorContext) {
        this.editorContext = editorContext;
        setId(AddListBoxOptionAfterAction.ADDAFTERACTION);
        setText(Messages.AddListBoxAction_Insert_After);
        setToolTipText(Messages.AddListBoxAction_Insert_After);
        URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry("icons/insert_after.gif");
        setImageDescriptor(ImageDescriptor.createFromURL(url));
    }

    public void run() {
        // A null node makes run a no-op.
        if (selectedNode != null) {
            editorContext.executeCommand(new AddListBoxOptionCommand(selectedNode, this.AFTER));
        }
    }
    
    /**
     * Must be called before run. The node is kept for all later runs until it is replaced.
     */
    public void setSelectedNode(Node selectedNode) {
        this.selectedNode = selectedNode;
    }
}
