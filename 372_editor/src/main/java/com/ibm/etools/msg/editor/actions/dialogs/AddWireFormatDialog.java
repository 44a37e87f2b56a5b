/*
 * Prompts for the name of a new wire format in a message set, prefilling the field with the first
 * free name built from a given prefix and a counter. Each edit reruns validatePage, which checks
 * the name against the reps already in the message set, a 60-character limit and XML name rules.
 * OK stays enabled only while no error is returned. On OK, the trimmed name is stored and read
 * back through getMessageSetRepName.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMessageSetRepHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class AddWireFormatDialog extends BaseAddDialog {

	public final static String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government "//$NON-NLS-1$
			+ "Users Restricted Rights - Use,duplication or disclosure restricted by "//$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	protected MRMessageSet fMRMessageSet;
	protected Text fWireFormatNameField;
	protected String fMessageSetRepName;

	private String fDefaultWireFormatNamePrefix;

	/**
	 * The helper is built in the constructor so that createMainContents can check candidate names,
	 * and it is rebuilt on every validation.
	 */
	private MRMessageSetRepHelper fMRMessageSetRepHelper;

	public AddWireFormatDialog(
		Shell parentShell,
		String title,
		String defaultWireFormatNamePrefix,
		MRMessageSet messageSet) {
		super(parentShell, title, MSGEditorPlugin.getMSGString("Messages.Editor.SaveRequired.Desc"));//$NON-NLS-1$
		fMRMessageSet = messageSet;
		fDefaultWireFormatNamePrefix = defaultWireFormatNamePrefix;

		fMRMessageSetRepHelper = new MRMessageSetRepHelper(fMRMessageSet);
	}

	protected void okPressed() {
		fMessageSetRepName = fWireFormatNameField.getText().trim();
		super.okPressed();
	}

	protected void createMainContents(Composite parent) {
		Composite composite = getWidgetFactory().createComposite(parent, SWT.NULL, 2);

		String nameLabel = MSGEditorPlugin.getMSGString("Messages.Prop.Name");//$NON-NLS-1$
		getWidgetFactory().createLabel(composite, nameLabel);
		fWireFormatNameField = getWidgetFactory().createText(composite);

		GridData gd = getWidgetFactory().createHorizontalFill();
		gd.widthHint = 200;
		fWireFormatNameField.setLayoutData(gd);
		fWireFormatNameField.addModifyListener(this);

		fWireFormatNameField.forceFocus();
		fWireFormatNameField.selectAll();

		// pick the first prefix+number name not already used in the message set
		boolean foundFormat = false;
		// The counter is incremented before use, so the first candidate is the prefix plus 1. With
		// prefix "Format" and Format1 and Format2 already taken, the loop stops at Format3.
		int index = 0;
		String formatName = ""; //$NON-NLS-1$
		while (!foundFormat) {
			formatName = fDefaultWireFormatNamePrefix + ++index;
			if (!fMRMessageSetRepHelper.isDuplicateMRMessageSetRep(formatName)) {
				foundFormat = true;
			}
		}
		// setText fires the modify listener, but fIsBuildingPage is still true here. Validation
		// therefore first runs when the buttons are created.
		fWireFormatNameField.setText(formatName);
	}

	/**
	 * Overrides the empty default so that createDialogArea registers this help context on the
	 * dialog's parent composite.
	 */
	protected String getHelpContextID() {
		return "com.ibm.etools.sfm.msg.editor.AddWireFormatDialog"; //$NON-NLS-1$
	}

	public String getMessageSetRepName() {
		return fMessageSetRepName;
	}

	/**
	 * Returns null for a null or blank string, and otherwise returns the string unchanged, without
	 * trimming.
	 */
	protected String getModelValue(String string) {
		String result = null;
		if (string != null && string.trim().length() > 0)
			result = string;
		return result;
	}

	protected String validatePage() {

		String errorMessage = null;
		String name = fWireFormatNameField.getText().trim();
		// Rebuilt on each call so the duplicate check sees the message set as it is now.
		fMRMessageSetRepHelper = new MRMessageSetRepHelper(fMRMessageSet);

		// The checks run in order and stop at the first failure. A non-duplicate 61-character name
		// gets the length error, and only names that pass both checks reach the XML name check.
		if (name.length() > 0) {
			if (fMRMessageSetRepHelper.isDuplicateMRMessageSetRep(name)) {
				errorMessage = MSGEditorPlugin.getMSGString("Messgaes.Prop.DuplicateName.Error");//$NON-NLS-1$
			} else if (name.length() > 60) {
				errorMessage = MSGEditorPlugin.getMSGString("Messages.Error.WFNameGT60Error");//$NON-NLS-1$
			} else {
				String property = MSGEditorPlugin.getMSGString("Messages.Prop.Name"); //$NON-NLS-1$
				String error =
					AttributeValidatorHelper.getInstance().isValidXMLName(property, name);

				if (error != null) {
					errorMessage = error;
				}
			}
		} else {
			errorMessage = ""; //$NON-NLS-1$
		}

		return errorMessage;
	}

}
