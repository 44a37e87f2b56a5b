/*
 * Shows the name and values of the container runtime option selected in the main section, lets the
 * name be edited in place, and edits the values through a dialog. createCollapsableClient builds a
 * name row and a values row with an edit button, refresh copies model state into the widgets
 * through updateName and updateValueText, and handleFocusLost and handleEditButton send changes
 * back as commands on the editing domain's command stack, so each edit can be undone. One
 * SimpleTextAdapter, created in setupTextListeners, is attached to the application model and to
 * the selected option, its name and its values as they are read. removeListeners detaches it from
 * the model and from every option, name and value list, then clears it.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionControlInitializer;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portlet.appedit.dialogs.PortletContainerRuntimeOptionsEditDialog;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionWithLang;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ContainerRuntime_DetailsSection extends PortletSectionWithLang {
	//	Instance data

	private Text fNameText;
	/**
	 * Read-only; shows all values of the option joined by a separator, and changes only through
	 * the edit dialog.
	 */
	private Text fValueText;
	private Button fEditButton;
	/**
	 * Shared notification adapter; null before setupTextListeners runs and after removeListeners.
	 */
	private SimpleTextAdapter fAdapter;

	//Methods

	public ContainerRuntime_DetailsSection(Composite parent, int style, String aTitle, String formInfo, SectionControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);

	}

	/**
	 * This method is called to create the collapsable portion of the section
	 * @param c
	 * @return Composite
	 */
	protected Composite createCollapsableClient(Composite c) {
		// The outer composite has one column with no spacing and stacks the name row above the
		// values row.
		Composite container = getWf().createComposite(c);
		GridLayout gl = new GridLayout();
		gl.verticalSpacing = 0;
		gl.horizontalSpacing = 0;
		container.setLayout(gl);
		GridData data = new GridData(GridData.FILL_BOTH);

		container.setLayoutData(data);

		// Two-column row holding the name label and the name field.
		Composite container0 = getWf().createComposite(container);
		GridLayout gl0 = new GridLayout();
		gl0.numColumns = 2;
		gl0.verticalSpacing = 7;
		gl0.horizontalSpacing = 6;
		container0.setLayout(gl0);
		GridData data0 = new GridData(GridData.FILL_BOTH);
		container0.setLayoutData(data0);

		Label nameLabel = getWf().createLabel(container0, PortletAppEditUI._UI_Name_Separator);
		// max tracks the widest label so that both labels can get the same width and the two
		// fields line up.
		int max = nameLabel.computeSize(-1, -1).x;

		/* Name text */
		fNameText = getWf().createText(container0, "");
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fNameText.setLayoutData(gd);

		/* Value text */
		Composite container1 = getWf().createComposite(container);
		GridLayout gl1 = new GridLayout();
		gl1.numColumns = 3;
		gl1.verticalSpacing = 7;
		gl1.horizontalSpacing = 6;
		container1.setLayout(gl1);
		GridData data1 = new GridData(GridData.FILL_BOTH);
		container1.setLayoutData(data1);

		Label displayNameLabel = getWf().createLabel(container1, PortletAppEditUI._UI_Value_Separator);
		max = Math.max(displayNameLabel.computeSize(-1, -1).x, max);

		fValueText = getWf().createText(container1, "", SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);

		fValueText.setLayoutData(gd);
		fEditButton = getWf().createButton(container1, PortletAppEditUI._UI_Edit___, SWT.PUSH);

		fEditButton.setLayoutData(new GridData());
		// Only a normal selection opens the dialog; default selection is ignored.
		fEditButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				handleEditButton(event);
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}

		});
		// One width hint for both labels; for example, labels of 40 and 45 pixels both get 45.
		gd = new GridData();
		gd.widthHint = max;
		nameLabel.setLayoutData(gd);
		displayNameLabel.setLayoutData(gd);

		getWf().paintBordersFor(container0);

		getWf().paintBordersFor(container1);
		getWf().paintBordersFor(container);
		/* Add focus listeners */
		addFocusListener(fNameText);
		addFocusListener(fValueText);

		return container;
	}

	protected void handleEditButton(SelectionEvent event) {
		// If validateState fails, the method returns before the dialog opens.
		if (!validateState()) {
			return;
		}

		PortletContainerRuntimeOptionsEditDialog crDialog = new PortletContainerRuntimeOptionsEditDialog(fEditButton.getShell(), PortletAppEditUI._UI_ContainerRuntimeOptionsDialog_Edit_Title);

		// With no selected option the dialog is built but never opened, and nothing changes.
		ContainerRuntimeOptionType crOption = (ContainerRuntimeOptionType) getSelectedOjectFromMainSection();
		if (crOption != null) {
			PortletapplicationUtil20.adaptTextAdapter(crOption, fAdapter);
			EList valuesList = crOption.getValue();
			NameType nameType = crOption.getName();
			crDialog.setValues(getValuesAsList(valuesList));
			crDialog.setName(PortletSectionUtil.convertNull((nameType != null) ? nameType.getValue() : null));

			// On OK the value and name updates go into one compound command, so they undo as a
			// single step; on cancel the model is left unchanged.
			if (crDialog.open() == Dialog.OK) {
				CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Value_change);
				Command tmp = null;

				List newValues = crDialog.getValues();

				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				List newValueObjects = PortletapplicationUtil.createManyEObjects(pap.getValueType(), pap.getValueType_Value(), newValues, false);

				// The SetCommand replaces the option's whole value list with the new ValueType
				// objects, and it is appended only when create returns a command.
				tmp = SetCommand.create(getEditingDomain(), crOption, pap.getContainerRuntimeOptionType_Value(), newValueObjects);
				if (tmp != null) {
					cmd.append(tmp);
				}

				//Replace the name with a new name object holding the dialog's name.
				NameType name = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory().createNameType();
				name.setValue(crDialog.getName());
				tmp = SetCommand.create(getEditingDomain(), crOption, pap.getContainerRuntimeOptionType_Name(), name);
				// A fresh NameType replaces the existing one on every OK, even when the name is
				// unchanged.
				cmd.append(tmp);

				getEditingDomain().getCommandStack().execute(cmd);
			}
		}

	}

	/**
	 * Makes one string per element, in model order, so the list is as long as the model list; each
	 * non-null ValueType is adapted first, and a null entry or null value goes through
	 * convertNull.
	 */
	private ArrayList getValuesAsList(EList values) {
		ArrayList valueList = new ArrayList();
		Iterator itr = values.iterator();
		while (itr.hasNext()) {
			String value;
			ValueType vt = (ValueType) itr.next();
			if (vt != null) {
				PortletapplicationUtil20.adaptTextAdapter(vt, fAdapter);
			}
			value = PortletSectionUtil.convertNull((vt != null) ? vt.getValue() : null);
			valueList.add(value);
		}
		return valueList;
	}

	@Override
	protected void handleFocusLost(FocusEvent e) {
		// fInFocusLost blocks re-entry: a nested call made while it is true does nothing. It is
		// reset on both exit paths.
		if (!fInFocusLost) {
			fInFocusLost = true;
			Command cmd = null;
			String label = "";

			ContainerRuntimeOptionType crOption = (ContainerRuntimeOptionType) getSelectedOjectFromMainSection();
			if (crOption == null) {
				fInFocusLost = false;
				return;
			}

			EStructuralFeature feature = null;
			String value = null;
			String newText = null;

			JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();

			//  Check Name text control for a new value.
			if (e.widget == fNameText) {
				NameType existingName = crOption.getName();
				// Text is trimmed only once the field has lost focus, so spaces stay in place
				// while the user is still typing.
				newText = fNameText.isFocusControl() ? fNameText.getText() : fNameText.getText().trim();
				// A missing name object compares as an empty string, so an empty field over a
				// missing name makes no command.
				if (!newText.equals(PortletSectionUtil.convertNull((existingName != null) ? existingName.getValue() : ""))) {

					// If validateState fails, updateName writes the model's name back into the
					// field, discarding the typed text.
					if (validateState()) {
						// With an existing name object only its value is set; otherwise a new
						// NameType is added under the option's name feature.
						feature = (existingName != null) ? wap.getNameType_Value() : wap.getContainerRuntimeOptionType_Name();
						value = newText;
						label = PortletAppEditUI._UI_Name_change;
					}
					else {
						updateName();
					}

					if (feature != null) {
						if (existingName == null) {
							JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
							existingName = waf.createNameType();
							existingName.setValue(value);
							cmd = AddCommand.create(getEditingDomain(), crOption, feature, existingName);
							PortletapplicationUtil.adaptTextAdapter(existingName,fAdapter);
						}
						else {
							cmd = SetCommand.create(getEditingDomain(), existingName, feature, value);
						}
					}
				}
			}

			// cmd stays null when the text is unchanged, validation failed, or the event came from
			// another widget.
			if (cmd != null) {
				((AbstractCommand) cmd).setLabel(label);
				getEditingDomain().getCommandStack().execute(cmd);
			}

			fInFocusLost = false;
		}
	}

	@Override
	public void refresh() {
		// Both fields are null until createCollapsableClient has run.
		if (fValueText == null || fNameText == null) {
			return;
		}

		if (!canRefresh()) {
			return;
		}

		// updateName runs first; updateValueText then sets the enabled state of all three controls
		// and clears both fields when nothing is selected.
		updateName();
		updateValueText();

	}

	@Override
	protected void setupTextListeners() {
		// Runs the superclass listener setup first, then attaches a new adapter to the application
		// model.
		super.setupTextListeners();
		/* Add notification adapter to the portlet application model */
		fAdapter = new SimpleTextAdapter(this);
		EList adapters = null;
		adapters = getPortletApp20Model().eAdapters();
		// The contains check keeps the same adapter instance from being added twice.
		if (!adapters.contains(fAdapter)) {
			adapters.add(fAdapter);
		}
	}

	private void updateValueText() {
		// make sure the widget isn't disposed
		if (fValueText.isDisposed()) {
			return;
		}

		// get the selection from the Main section
		ContainerRuntimeOptionType crOption = (ContainerRuntimeOptionType) getSelectedOjectFromMainSection();

		// The name, value and edit controls are enabled only while an option is selected.
		if (crOption != null) {
			fNameText.setEnabled(true);
			fValueText.setEnabled(true);
			fEditButton.setEnabled(true);
			EList adapters = crOption.eAdapters();
			if (!adapters.contains(fAdapter)) {
				adapters.add(fAdapter);
			}
			EList values = crOption.getValue();
			String displayValue = getValuesAsString(values);

			// Text is set only when it differs from what is already shown.
			if (!displayValue.equals(fValueText.getText())) {
				fValueText.setText(displayValue);
			}
		}
		else {
			fValueText.setText("");
			fNameText.setText("");
			fNameText.setEnabled(false);
			fValueText.setEnabled(false);
			fEditButton.setEnabled(false);
		}
	}

	/**
	 * A separator follows a value only when another value comes after it and the current value is
	 * not empty. For "a", "", "b" the result is "a", the separator, then "b"; for "a", "" it ends
	 * with the separator. An empty list gives "".
	 */
	private String getValuesAsString(EList values) {
		Iterator itr = values.iterator();
		StringBuffer valueList = new StringBuffer("");
		boolean hasNext = itr.hasNext();
		while (hasNext) {
			String value;
			ValueType vt = (ValueType) itr.next();
			if (vt != null) {
				PortletapplicationUtil20.adaptTextAdapter(vt, fAdapter);
			}
			value = PortletSectionUtil.convertNull((vt != null) ? vt.getValue() : null);
			valueList = valueList.append(value);
			hasNext = itr.hasNext();
			if (hasNext && value.length() != 0) {
				valueList.append(PortletAppEditUI._UI_Separator_3);
			}
		}
		return valueList.toString();
	}

	/**
	 * Copies the selected option's name into the field and attaches the adapter to the option and
	 * its name object; with no selection the field is cleared.
	 */
	private void updateName() {
		// make sure the widget isn't disposed
		if (fNameText.isDisposed()) {
			return;
		}

		// get the selection from the Main section
		ContainerRuntimeOptionType crOption = (ContainerRuntimeOptionType) getSelectedOjectFromMainSection();

		if (crOption != null) {

			EList adapters = crOption.eAdapters();
			if (!adapters.contains(fAdapter)) {
				adapters.add(fAdapter);
			}
			NameType nt = crOption.getName();
			if (nt != null) {
				PortletapplicationUtil20.adaptTextAdapter(nt, fAdapter);
			}
			String name = PortletSectionUtil.convertNull((nt != null) ? nt.getValue() : null);
			// The field is rewritten only when its text differs from the model.
			if (!name.equals(fNameText.getText())) {
				fNameText.setText(name);
			}
		}
		else {
			fNameText.setText("");
		}
	}

	/**
	 * Detaches the adapter from the model, each option, each option's name and its values, then
	 * sets it to null, so a second call does nothing.
	 */
	public void removeListeners() {

		if (fAdapter != null) {
			PortletAppType portletApp = getPortletApp20Model();
			if (portletApp != null) {

				portletApp.eAdapters().remove(fAdapter);
				//	get the list of container runtime options

				Iterator it = portletApp.getContainerRuntimeOption().iterator();

				while (it.hasNext()) {
					ContainerRuntimeOptionType crOption = (ContainerRuntimeOptionType) it.next();

					if (crOption != null) {
						crOption.eAdapters().remove(fAdapter);

						NameType name = crOption.getName();
						if (name != null) {
							name.eAdapters().remove(fAdapter);
						}

						PortletapplicationUtil20.removeAdapters(crOption.getValue(), fAdapter);
					}
				}
			}
			fAdapter = null;
		}

	}

}
