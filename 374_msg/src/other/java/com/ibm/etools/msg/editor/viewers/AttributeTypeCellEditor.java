/*
 * Combo-box cell editor for the type of an attribute declaration, listing the schema's types along
 * with special entries. Choosing an ordinary type goes through the base editor. Choosing the
 * more-types entry opens a type search dialog and sets the picked type with one compound command.
 * Choosing the new-simple-type entry opens AttributeTypeSelectionDialog and runs the command that
 * dialog built. Every model change here goes through the domain model's command stack.
 */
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
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

public class AttributeTypeCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AttributeTypeCellEditor(Composite parent, DomainModel domainModel, Object object) {
		super(parent, domainModel, object);
	}

	/**
	 * This method will populate the comboBox with the types for the current
	 * schema
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);

		List types = new ArrayList();

		// Without a data object the combo stays empty; otherwise the list comes from the
		// attribute's schema and must contain the marker values that widgetSelected compares
		// against.
		if (fObject != null)
			types = LabelValuePairHelper.getTypesWithNewCreationSimpleTypesOption(((XSDAttributeDeclaration) fObject).getSchema());

		comboBox.populateCombo(types);
		setValueValid(true);
	}

	protected Object doGetValue() {
		Object value = null;
		// selection comboBox may not have benn created, if this object was
		// disposed.
		if (comboBox != null) {
			value = comboBox.getSelectedValue();
		}
		return value;
	}

	/**
	 * Overrides BaseComboBoxCellEditor.widgetSelected(SelectionEvent e). If
	 * "new simple type..." option was selected, an AttributeTypeSelectionDialog
	 * will be opened; if "more types..." was selected, a TypeSelectionDialog
	 * will be opened.
	 */
	public void widgetSelected(SelectionEvent e) {
		// The selection is compared to the helper's marker values with equals, so a null selection
		// falls through to the base handling.
		Object selected = doGetValue();
		if (!LabelValuePairHelper._NEW_SIMPLE_TYPE_.equals(selected)) {
			if (LabelValuePairHelper._MORE_TYPES_.equals(selected)) {
				XSDAttributeDeclaration xsdAttributeDeclaration = (XSDAttributeDeclaration) fObject;
				MRMsgCollection mrObj = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(xsdAttributeDeclaration.getSchema()).getMRMsgCollection();
				Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
				TypeSelectionDialog dialog = new TypeSelectionDialog(shell, new ProgressMonitorDialog(shell), mrObj, 2);
				dialog.setMatchEmptyString(true);
				// Cancelling the dialog leaves the attribute unchanged.
				if (dialog.open() != Window.OK)
					return;
				Object[] originalTypes = dialog.getResult();
				// Only a single selected result is applied; no result or several results leave the
				// attribute unchanged.
				if (originalTypes != null && originalTypes.length == 1) {
					XSDTypeDefinition selectedType = (XSDTypeDefinition) originalTypes[0];

					MSGCompoundCommand command = new MSGCompoundCommand(fDomainModel.getEditingDomain());
					XSDPackage xsdPackage = MSGUtilitiesPlugin.getPlugin().getXSDPackage();
					// Any anonymous type is cleared first, in the same compound command, so the
					// attribute does not hold both an anonymous and a named type.
					if (xsdAttributeDeclaration.getAnonymousTypeDefinition() != null)
						command.appendSetCmd(xsdAttributeDeclaration, xsdPackage.getXSDAttributeDeclaration_AnonymousTypeDefinition(), null);
					command.appendSetCmd(xsdAttributeDeclaration, xsdPackage.getXSDAttributeDeclaration_TypeDefinition(), selectedType);

					// And execute them.
					fDomainModel.getCommandStack().execute(command);
				}
			} else {
				// Ordinary types go to the base editor, which checks the value with isCorrect and
				// reports it as applied.
				super.widgetSelected(e);
				return;
			}
			// Both the more-types path and the ordinary path return before this point, so the
			// dialog below opens only for the new-simple-type entry.
			return;
		}

		// create() builds the dialog's widgets before open() shows it.
		AttributeTypeSelectionDialog dialog = new AttributeTypeSelectionDialog((XSDAttributeDeclaration) fObject, fDomainModel);
		dialog.create();
		int returnCode = dialog.open();
		if (returnCode == Window.OK) {
			Command command = dialog.getCommand();
			// The dialog builds its command in okPressed, so it exists once OK was returned. It is
			// executed only if canExecute allows it.
			if (command.canExecute()) {
				fDomainModel.getCommandStack().execute(command);
			}
		}
	}
}
