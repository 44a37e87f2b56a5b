/*
 * Follows the same edit flow as the table-based contract customization, but uses the simple
 * dialog. The current contracts text is handed to the dialog as a raw string. On OK the old
 * contracts element is swapped for a new one holding the edited text, contract folders are created
 * and the raw string is returned; cancel returns null.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.etools.jsf.facesconfig.contracts.ContractsUtil;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class EditContractCustomizationSimple implements IAdvancedCustomizationObject {
	
	@Override
	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
	{
		
		CreateContractDialogSimple dialog = new CreateContractDialogSimple(editorPart
				.getSite().getShell());
		
	    dialog.create();
	    Document d = closestAncestor.getOwnerDocument();
	    // Searches the whole owner document, not just closestAncestor, and takes the first
	    // contracts element in document order; itemNode is not used.
	    NodeList contracts = d.getElementsByTagName("contracts");  //$NON-NLS-1$
	    String contractsCreated = contracts.item(0).getTextContent();
	    
	       
	    dialog.setContractsRaw( contractsCreated );
		
		if (dialog.open() == Dialog.OK) {
						
			// The new element is appended, so it becomes the last child of closestAncestor.
			closestAncestor.removeChild( contracts.item(0) );
			
			Element newContracts = d.createElement("contracts"); //$NON-NLS-1$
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
