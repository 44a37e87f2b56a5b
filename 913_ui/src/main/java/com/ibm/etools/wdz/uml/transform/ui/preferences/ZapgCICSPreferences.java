/*
 * Preference page for CICS deployment defaults, laid out as a grid of seven labeled text fields
 * whose values are kept in the transform plugin's preference store. Every constructor calls
 * setPreferences, so the store and description are in place before the page builds its editors.
 * createFieldEditors makes each field through createStringFieldEditor, which puts one tooltip on
 * both the label and the text, and addField lets the page load and store the values.
 */
package com.ibm.etools.wdz.uml.transform.ui.preferences;

import com.ibm.etools.wdz.uml.transform.TransformPlugin;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class ZapgCICSPreferences extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public ZapgCICSPreferences() {
		// GRID aligns the labels in one column and the text fields in the next.
		super(GRID);
		setPreferences();
	}

	public ZapgCICSPreferences(int style) {
		super(style);
		setPreferences();
	}

	public ZapgCICSPreferences(String title, int style) {
		super(title, style);
		setPreferences();
	}

	public ZapgCICSPreferences(String title, ImageDescriptor image, int style) {
		super(title, image, style);
		setPreferences();
	}

	protected void setPreferences() {
		setPreferenceStore(TransformPlugin.getDefault().getPreferenceStore());
		setDescription(ZapgMessages.PREFERENCES_CICSDescription);
	}

	public void createFieldEditors() {
		addField(createStringFieldEditor("cicsTransactionPref", ZapgMessages.TransactionName, ZapgMessages.TransactionName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsDsnSystemPref", ZapgMessages.DsnSystemName, ZapgMessages.DsnSystemName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsUserPref", ZapgMessages.UserName, ZapgMessages.UserName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsGroupPref", ZapgMessages.GroupName, ZapgMessages.GroupName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsDb2BindPref", ZapgMessages.BindOptionsName, ZapgMessages.BindOptionsName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsDb2BindPkgPref", ZapgMessages.BindPackageName, ZapgMessages.BindPackageName_tooltip, getFieldEditorParent()));
		addField(createStringFieldEditor("cicsUriPref", ZapgMessages.UriPrefix, ZapgMessages.UriPrefix_tooltip, getFieldEditorParent()));
	}

	/**
	 * Fully qualified because this package has its own StringFieldEditor. The JFace editor builds
	 * its label and text in its constructor, so both controls exist when the tooltips are set.
	 */
	protected org.eclipse.jface.preference.StringFieldEditor createStringFieldEditor(String propertyName, String text, String tip, Composite parent) {
		org.eclipse.jface.preference.StringFieldEditor sfe = new org.eclipse.jface.preference.StringFieldEditor(propertyName, text, parent);
		sfe.getLabelControl(parent).setToolTipText(tip);
		sfe.getTextControl(parent).setToolTipText(tip);
		return sfe;
	}

	/**
	 * No workbench state is needed, since all setup happens in the constructors.
	 */
	public void init(IWorkbench workbench) {
	}
}
