/*
 * Provides a combo-box cell editor for an XML Schema element's type, listing the schema's types
 * plus sentinel entries. A "new type" sentinel opens the matching type-creation dialog, and the
 * "more types" sentinel opens a search over the message collection. Both paths change the element
 * only by executing a command on the domain model's command stack, and any other selection is
 * handled by the base cell editor.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.actions.dialogs.NamedComponentSelectionDialog;
import com.ibm.etools.msg.editor.commands.MSGCompoundCommand;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDTypeDefinition;

public class ElementTypeCellEditor extends BaseComboBoxCellEditor {

	private DomainModel fDomainModel;

	public ElementTypeCellEditor(Composite parent, DomainModel domainModel, Object selectedObject) {
		super(parent, selectedObject);
		fDomainModel = domainModel;
	}
	
	/**
	 * With no selected object the combo gets an empty list. The value is marked valid either way.
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);
		List list = new ArrayList();
		if (fObject != null) {
			XSDElementDeclaration element = (XSDElementDeclaration) fObject;
			list = LabelValuePairHelper.getTypesWithNewCreationTypesOption(element.getSchema());
		}
		comboBox.populateCombo(list);
		setValueValid(true);
	}
	
	/**
	 * Returns the value behind the selected entry, which may be a type or a sentinel string. It
	 * returns null before the combo exists.
	 */
	protected Object doGetValue() {
		Object selection = null;
		if ( comboBox != null )
			selection = comboBox.getSelectedValue();
		return selection;
	}
	
	/**
	 * Sentinel strings are checked first, and anything else falls through to the base class's
	 * widgetSelected.
	 */
	public void widgetSelected(SelectionEvent e) {
		Object newValue = doGetValue();
		if (LabelValuePairHelper._NEW_COMPLEX_TYPE_.equals(newValue) || 
			LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_.equals(newValue) ||
			LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_.equals(newValue) || 
			LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_.equals(newValue)) {
			ElementTypeSelectionDialog dialog = null;
			if (((String) newValue).equals(LabelValuePairHelper._NEW_COMPLEX_TYPE_))
				dialog = new ElementComplexTypeSelectionDialog((XSDElementDeclaration) fObject, fDomainModel);
			else if (((String) newValue).equals(LabelValuePairHelper._NEW_SIMPLE_RESTRICTION_TYPE_)) 
				dialog = new ElementSimpleRestrictionTypeSelectionDialog((XSDElementDeclaration) fObject, fDomainModel);
			else if (((String) newValue).equals(LabelValuePairHelper._NEW_SIMPLE_LIST_TYPE_)) 
				dialog = new ElementSimpleListTypeSelectionDialog((XSDElementDeclaration) fObject, fDomainModel);
			else if (((String) newValue).equals(LabelValuePairHelper._NEW_SIMPLE_UNION_TYPE_)) 
				dialog = new ElementSimpleUnionTypeSelectionDialog((XSDElementDeclaration) fObject, fDomainModel);
			// create builds the widgets before open. The dialog's command exists only after OK,
			// because okPressed is what builds it.
			dialog.create();
			if (dialog.open() == Window.OK) {
				Command cmd = dialog.getCommand();
				// A command that reports it cannot execute is skipped, so nothing is pushed on the
				// stack in that case.
				if (cmd.canExecute()) 
					fDomainModel.getCommandStack().execute(cmd);
			}
		} else if (LabelValuePairHelper._MORE_TYPES_.equals(newValue)) {
			XSDElementDeclaration element = (XSDElementDeclaration) fObject;
			MRMsgCollection mrMsgCollection = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(element.getSchema()).getMRMsgCollection();
			Shell shell = WorkbenchUtil.getActiveWorkbenchShell();
			// 3 selects type definitions in the named component dialog
			NamedComponentSelectionDialog dialog = new NamedComponentSelectionDialog(shell, new ProgressMonitorDialog(shell), mrMsgCollection, 3);
			int result = dialog.open();
			if ( result != Window.OK ) return;
			Object[] types = dialog.getResult();
			// Cancelling, an empty result, or a multiple selection leaves the element unchanged.
			if (types == null || types.length != 1)	return;
			XSDTypeDefinition type = (XSDTypeDefinition) types[0];
			MSGCompoundCommand cmd = fDomainModel.getCommandFactory().createMSGCompoundCmd();
			XSDPackage xsdPackage = EMFUtil.getXSDPackage();
			// Any anonymous type is cleared in the same compound command before the named type is
			// set, so the element ends up with only the chosen reference.
			if (element.getAnonymousTypeDefinition() != null) 
				cmd.appendSetCmd(element, xsdPackage.getXSDElementDeclaration_AnonymousTypeDefinition(), null);
			cmd.appendSetCmd(element, xsdPackage.getXSDElementDeclaration_TypeDefinition(), type);
			fDomainModel.getCommandStack().execute(cmd);
		}
		else 
			super.widgetSelected(e);
	}
}
