/*
 * Holds the shared state and behaviour of the dialogs that replace an XML Schema element's type.
 * Subclasses build widgets into the protected fields and implement setCommand. okPressed runs
 * setCommand, so getCommand and getSelectedType are filled once the dialog closes with OK. The
 * listeners keep the optional global-type name field enabled and validated.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.actions.dialogs.BaseAddDialog;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.properties.editors.BooleanFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.properties.editors.TextFieldEditor;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public abstract class ElementTypeSelectionDialog extends BaseAddDialog {

	protected XSDElementDeclaration fXSDElement;
	private DomainModel fDomainModel;
	
	protected XSDSchema fSchema;
	protected EnumLabelValueFieldEditor fBaseTypeCombo;
	protected List fBaseTypeList;
	protected BooleanFieldEditor fNewGlobalType;
	protected TextFieldEditor fNewGlobalTypeName;
	protected Command fCommand;
	protected XSDTypeDefinition fSelectedType;
	
	public ElementTypeSelectionDialog (XSDElementDeclaration xsdElement, DomainModel domainModel, String title) {
		super(WorkbenchUtil.getActiveWorkbenchShell(), title);
		fSchema = xsdElement.getSchema();
		fDomainModel = domainModel;
		fXSDElement = xsdElement;
	}
	
	protected abstract void createMainContents(Composite parent);

	/**
	 * setCommand runs first so that fCommand is already set when the caller sees the OK result.
	 */
	protected void okPressed() {
		setCommand();
		super.okPressed();
	}

	public XSDTypeDefinition getSelectedType(){
		return fSelectedType;
	}
	
	/**
	 * Returns null until OK has been pressed.
	 */
	public Command getCommand() {
		return fCommand;
	}
	
	protected abstract Command setCommand();
	
	/**
	 * Returns null when the element has no named type, so callers append the result only when it
	 * is non-null.
	 */
	protected Command getNullTypeDefinitionCommand() {
		Command cmd = null;
		if (fXSDElement.getTypeDefinition() != null) {
			cmd = getDomainModel().getCommandFactory().createSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_TypeDefinition(), null);
		}
		return cmd;
	}

	protected Command getNullAnonymousTypeDefinitionCommand() {
		Command cmd = null;
		if (fXSDElement.getAnonymousTypeDefinition() != null) {
			cmd = getDomainModel().getCommandFactory().createSetCmd(fXSDElement, EMFUtil.getXSDPackage().getXSDElementDeclaration_AnonymousTypeDefinition(), null);
		}
		return cmd;
	}

	/**
	 * Only the global-type checkbox is handled here. Checking it enables the name field and
	 * validates its current text, and unchecking it disables the field and clears any error.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (fNewGlobalType != null && e.getSource() == fNewGlobalType.getEditor()) {
			if (fNewGlobalType.isSelected()) { 
				fNewGlobalTypeName.setEnabled(true);
				String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText());
 				updateErrorMessage(error);
			}
			else {
				fNewGlobalTypeName.setEnabled(false);
 				updateErrorMessage(null);
			}
		}
	}

	/**
	 * The name is revalidated on every edit, so the error message tracks what is typed.
	 */
	public void modifyText(ModifyEvent e) {
		if (fNewGlobalTypeName != null && e.getSource() == fNewGlobalTypeName.getEditor()) {
			String error = AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(fNewGlobalTypeName.getText());
			updateErrorMessage(error);
		}
	}

	public DomainModel getDomainModel() {
		return fDomainModel;
	}
	
}
