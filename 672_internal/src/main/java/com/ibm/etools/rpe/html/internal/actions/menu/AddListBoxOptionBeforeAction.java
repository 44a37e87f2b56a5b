/*
 * Context menu action that inserts a new option before the selected one in a list box.
 * setSelectedNode stores the target. run sends it with a fixed position code to
 * AddListBoxOptionCommand via the editor context.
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

public class AddListBoxOptionBeforeAction extends Action {
    public static final String ADDBEFOREACTION = "add_option_before";
    
    private IEditorContext editorContext;
    private Node selectedNode;
    /**
     * Position code sent to the command. Its value 1 matches ADD_LIST_ITEM_BEFORE_OPTION, while
     * the after and end actions use 2 and 3.
     */
    private int BEFORE = 1;
    
    public AddListBoxOptionBeforeAction(IEditorContext editorContext) {
        this.editorContext = editorContext;
        setId(AddListBoxOptionBeforeAction.ADDBEFOREACTION);
        setText(Messages.AddListBoxAction_Insert_Before);
        setToolTipText(Messages.AddListBoxAction_Insert_Before);
        URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry("icons/insert_before.gif");
        setImageDescriptor(ImageDescriptor.createFromURL(url));
    }

    public void run() {
        // A null node makes run a no-op.
        if (selectedNode != null) {
            editorContext.executeCommand(new AddListBoxOptionCommand(selectedNode, this.BEFORE));
        }
    }
    
    /**
     * Must be called before run. The node is kept for all later runs until it is replaced.
     */
    public void setSelectedNode(Node selectedNode) {
        this.selectedNode = selectedNode;
    }
}
