/*
 * Edits an existing behavior element. The title and shell text both show a Configure label for the
 * tag. On OK, finish builds one compound command that rewrites the name, sets or removes the
 * targets, and touches the implementation element, then runs that command.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.behavior;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class EditBehaviorDialog extends AbstractBehaviorDialog {
	    
   public EditBehaviorDialog(Shell shell, Document page, Node node, String tagName){
      super(shell,page,node,tagName);
   }
   
	protected String getTitle(){
		return NLS.bind(Messages.BehaviorDialog_Configure,super.getTagLabel());
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(NLS.bind(Messages.BehaviorDialog_Configure,super.getTagLabel()));
	}
	
	protected void finish() {
		// Trimming drops the trailing delimiter that getTargets adds, so "a b " is stored as "a
		// b".
		String name = super.getNameTextField().getText().trim();
		String targets = super.getTargets().trim();
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.BehaviorDialog_Edit);
		command.append(new EditNodeAttributesCommand(getBehaviorNode(),"name",name));
		// With no targets, a null value removes the attribute instead of storing an empty string.
		if (targets == null || targets.equals("")){//remove targets
			command.append(new EditNodeAttributesCommand(getBehaviorNode(),"targets",null));
		}else{
			command.append(new EditNodeAttributesCommand(getBehaviorNode(),"targets",targets));
		}
		// touch the implementation tag
		Node currentNode = getBehaviorNode();
		if (currentNode != null) {
            // When the document has no implementation element, findCompositeNode returns null and
            // nothing extra is appended.
            touchImplementationTag(command,findCompositeNode(currentNode.getOwnerDocument(), "implementation"));
		}
		command.execute();
	}

}
