package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.msg.editor.actions.dialogs.TypeSelectionDialog;
import com.ibm.etools.msg.editor.command.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Subclass of the BaseComboBoxCellEditor that enables the use of a
 * ElementTypeSelectionDialog to specify the type of an XSDElementDeclaration
 * 
 */

public class ElementTypeCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	public ElementTypeCellEditor(Composite parent, DomainModel model, Object obj) {
		super(parent, model, obj);

	}

	/**
	 * Populates the combo box with items/values
	 */
	protected void populateComboBoxItems() {

		// The combo box must exist before it can be filled.
		Assert.isTrue(super.comboBox != null);

		// Get list to put in combo box
		List typeObjects = new ArrayList();
		// With no element the combo stays empty. Otherwise fObject must be an
		// XSDElementDeclaration.
		if (super.fObject != null) {
			typeObjects = LabelValuePairHelper
					.getTypesWithNewCreationTypesOption(((XSDElementDeclaration) super.fObject)
							.getSchema());
		}
		// Populate the combo box
		comboBox.populateCombo(typeObjects);
		// since the combo box is read only we will validate as true so that
		// value changed is fired on the cell modifier
		((CellEditor) this).setValueValid(true);

	}

	/**
	 * Returns the value selected in the combo box editor rather than its
	 * text, or null if there is no combo box.
	 * 
	 */
	protected Object doGetValue() {

		// Callers get the selected value, not the displayed text.
		Object value = null;
		if (comboBox != null) {
			value = comboBox.getSelectedValue();
		}
		return value;
	}

	/**
	 * This method is called when the combo box selection has changed
	 * 
	 * @param event
	 *            The SelectionEvent that contains the information about the
	 *            selection event that occurred
	 */
	public void widgetSelected(SelectionEvent event) {
		Object selected = doGetValue();
		// The new-type entries are checked by calling equals on the constants, so a null selection
		// falls through safely.
		if (LabelValuePairHelper._NEW_COMPLEX_TYPE_.equals(selected)
				|| LabelValuePairHelper._NEW_SIMPLE_TYPE_.equals(selected)) {	
			
			ElementTypeSelectionDialog etsd = null;
			Command cmd = null;
			if (((String) selected)
					.equals(LabelValuePairHelper._NEW_COMPLEX_TYPE_)) {
				etsd = new ElementComplexTypeSelectionDialog(
						(XSDElementDeclaration) super.fObject, super.fDomainModel);
			} else {
				etsd = new ElementSimpleTypeSelectionDialog(
						(XSDElementDeclaration) super.fObject, super.fDomainModel);
			}
			// The dialog is created and then opened modally; answer holds the button used to close
			// it.
			etsd.create();

			int answer = etsd.open();
			// The command is set only when OK runs setCommand. It is executed only if it can run,
			// so the stack never gets a command that cannot execute.
			if (answer == Window.OK) {
				cmd = etsd.getCommand();
				if (cmd.canExecute()) {
					super.fDomainModel.getCommandStack().execute(cmd);
				}
			}

		} else if (LabelValuePairHelper._MORE_TYPES_.equals(selected)) {
			XSDElementDeclaration xsdElement = (XSDElementDeclaration) super.fObject;
			// The schema must carry an MRMsgCollectionAdapter; it supplies the message collection
			// the type search runs over.
			MRMsgCollection msgCol = ((MRMsgCollectionAdapter) MRMsgCollectionAdapter
					.getMRMsgCollectionAdapter(xsdElement.getSchema()))
					.getMRMsgCollection();
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();

			TypeSelectionDialog dialog = new TypeSelectionDialog(shell,
					new ProgressMonitorDialog(shell), msgCol,
					3);

			// An empty filter matches every type, so the list is filled before anything is typed.
			dialog.setMatchEmptyString(true);

			int answer = dialog.open();
			if (answer != Window.OK) {
				return;
			}
			Object[] result = dialog.getResult();
			// Cancel, no result, or more than one result leaves the model unchanged.
			if (result == null || result.length != 1) {
				return;
			}
			XSDTypeDefinition type = (XSDTypeDefinition) result[0];		
			MSGCompoundCommand cc = new MSGCompoundCommand(super.fDomainModel
					.getEditingDomain());	
			XSDPackage xSDPackage = MSGUtilitiesPlugin.getPlugin().getXSDPackage();
			// The inline type is cleared before the named type is set, so the element never keeps
			// both.
			if (xsdElement.getAnonymousTypeDefinition() != null) {				
				cc.appendSetCmd(xsdElement, 
								xSDPackage.getXSDElementDeclaration_AnonymousTypeDefinition(), 
								null);
			}
			cc.appendSetCmd(xsdElement, 
							xSDPackage.getXSDElementDeclaration_TypeDefinition(),
							type);	
			
			// Both set commands run as one compound command, so they form one undo step.
			super.fDomainModel.getCommandStack().execute(cc);
		}

		else {
			// Any other selection is left to the base combo editor.
			super.widgetSelected(event);
		}
	}

}
