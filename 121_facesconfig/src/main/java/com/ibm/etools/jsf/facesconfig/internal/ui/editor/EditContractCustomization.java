/*
 * Opens the contract dialog pre-filled with the text of the edited contracts node. On OK it
 * replaces that node with a new contracts element holding the dialog's raw contract string. It
 * then splits the string into names and creates a folder for each contract in the project. The raw
 * string is returned as the new value; cancel returns null and leaves the document untouched.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class EditContractCustomization implements IAdvancedCustomizationObject {

	
	private static String contractsNode = "contracts"; //$NON-NLS-1$
	
	
	@Override
	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
	{
		
		CreateContractDialog dialog = new CreateContractDialog(editorPart
				.getSite().getShell());
		
	    // create builds the widgets before open, so setContracts and updateTable can fill the
	    // table before it is shown.
	    dialog.create();
 
	    
	    String contractsCreated = itemNode.getTextContent();
	    
	    dialog.setContracts( contractsCreated );
	    dialog.updateTable();
	    
		if (dialog.open() == Dialog.OK) {
			
			Document d = closestAncestor.getOwnerDocument();
			
			// The replacement is appended, so it ends up as the last child of closestAncestor
			// rather than at the old node's position.
			closestAncestor.removeChild( itemNode );
			
			Element newContracts = d.createElement(contractsNode);
			closestAncestor.appendChild(newContracts);
			
			Text contractsText = d.createTextNode(dialog.getContractsRaw());
			newContracts.appendChild(contractsText);
			
			String[] contractNames = 
				ContractsUtil.rawContractNamesToArray( dialog.getContractsRaw() );
			
			ContractsUtil.createContractsFolder( ContractsUtil.getProject(),
					contractNames );
			
			
			return dialog.getContractsRaw();
		}

		
		
		return null;
	}
}
