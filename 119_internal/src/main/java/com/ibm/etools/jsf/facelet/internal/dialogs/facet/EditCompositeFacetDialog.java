/*
 * Saves changes to an existing composite facet element. finish reads the trimmed form values and
 * queues one attribute edit per facet attribute in a single JsfCompoundCommand. Empty text fields
 * and unchecked boxes queue a null value, so those attributes are removed rather than left stale,
 * while the name is always written. Before the command executes, the implementation tag of the
 * same document is touched within it.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.facet;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;

import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class EditCompositeFacetDialog extends AbstractCompositeFacetDialog {
    
    public EditCompositeFacetDialog(Shell shell, Document page, Node node) {
        super(shell, page, node);
    }
 
    /**
     * The title and the shell text in configureShell use the same configure message.
     */
    protected String getTitle() {
        return Messages.CompositeFacetDialog_Configure;
    }
    
    @Override
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(Messages.CompositeFacetDialog_Configure);
    }
    
    @Override
    public void finish() {
        String name = getContentsComposite().getNameTextField().getText().trim();
        String displayName = getContentsComposite().getDisplayName().getText().trim();
        String description = getContentsComposite().getDescription().getText().trim();
        boolean required = getContentsComposite().getRequired().getSelection();
        boolean preferred = getContentsComposite().getPreferred().getSelection();
        boolean expert = getContentsComposite().getExpert().getSelection();
        
        JsfCompoundCommand command = new JsfCompoundCommand(Messages.CompositeFacetDialog_Edit);
        command.append(new EditNodeAttributesCommand(getNode(),"name",name));
        // For example, a cleared display name field trims to an empty string and takes the else
        // branch, removing displayName from the element.
        if ((displayName != null) && !displayName.equals("")) {
            command.append(new EditNodeAttributesCommand(getNode(),"displayName", displayName)); 
        } else {
        	command.append(new EditNodeAttributesCommand(getNode(),"displayName",null)); 
        }
        if ((description != null) && !description.equals("")) {
            command.append(new EditNodeAttributesCommand(getNode(),"shortDescription", description)); 
        } else {
        	command.append(new EditNodeAttributesCommand(getNode(),"shortDescription",null)); 
        }      
        // Checked boxes write the string true, which the preload in createDialogArea reads back as
        // checked.
        if (required) {
            command.append(new EditNodeAttributesCommand(getNode(),"required", Boolean.TRUE.toString())); 
        } else {
            command.append(new EditNodeAttributesCommand(getNode(),"required", null)); 
        }
        if (preferred) {
            command.append(new EditNodeAttributesCommand(getNode(),"preferred", Boolean.TRUE.toString())); 
        } else {
            command.append(new EditNodeAttributesCommand(getNode(),"preferred", null)); 
        }
        if (expert) {
            command.append(new EditNodeAttributesCommand(getNode(),"expert", Boolean.TRUE.toString())); 
        } else {
            command.append(new EditNodeAttributesCommand(getNode(),"expert", null)); 
        }        
        // The implementation tag is looked up in the edited node's owner document and touched only
        // when that node exists.
        Node currentNode = getNode();
        if (currentNode != null) {
        	touchImplementationTag(command, findCompositeNode(currentNode.getOwnerDocument(), "implementation"));
        }
        
        // All queued edits run together as one command labelled with the edit message.
        command.execute();
    }
 
}
