/*
 * Shows and edits the initialization parameters of the filter currently selected in a companion
 * main section, as a table whose input is that filter. refresh points the table at the selected
 * filter and enables the buttons to match. Add and edit open an InitParamDialog seeded with the
 * language chosen in the language provider. The dialog's name, value and per-language descriptions
 * are turned into EMF commands run on the editing domain's command stack, so each add, remove or
 * edit is a single undoable step. Remove and the delete key share one path that removes every
 * selected row in one compound command.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.FilterType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.InitParamDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

public class Filters_InitParamsSection extends PortletAbstractTableSection {

	public Filters_InitParamsSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		viewer.addFilter(new PortletApplicationFilter20(4));
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getInitParamType()));
		setInputFromModel(getArtifactEdit());

	}

	protected void handleAddButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}
		// The table input is only set by updateThisTable, to the selected filter, so a null input
		// means there is no filter to add a parameter to.
		if (getTableViewer().getInput() == null) {
			return;
		}
		InitParamDialog initParamDialog = new InitParamDialog(addButton.getShell(), PortletAppEditUI._UI_InitParamDialog_New_Initialization_Parameter, (PortletArtifactEdit) getArtifactEdit());
		initParamDialog.setInitLangSelection(fLangProvider != null ? fLangProvider.getSelectedLang() : null);
		if (initParamDialog.open() == Window.OK) {
			//To create the InitParam
			JSRPortlet20Factory paf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			InitParamType ipt = paf.createInitParamType();
			NameType nameType = paf.createNameType();
			ValueType valueType = paf.createValueType();
			ipt.setName(nameType);
			ipt.setValue(valueType);
			nameType.setValue(PortletSectionUtil.convertNull(initParamDialog.getName()));
			valueType.setValue(PortletSectionUtil.convertNull(initParamDialog.getValue()));
			Map descriptions = initParamDialog.getDescriptions();
			if (descriptions != null) {
				Set keys = descriptions.keySet();
				// Three is only the initial capacity; the list grows if the dialog returns more
				// languages.
				List list = new BasicEList(3);
				Iterator langs = keys.iterator();
				while (langs.hasNext()) {
					String lang = (String) langs.next();
					// A null language key is skipped rather than producing a description without a
					// language.
					if (lang == null)
						continue;
					try {
						// A null map value makes toString throw; the catch below logs it and the
						// loop goes on with the remaining languages.
						String description = descriptions.get(lang).toString();
						// Empty text produces no description element, so blank languages are
						// dropped from the new parameter.
						if (description != null && description.length() > 0) {
							DescriptionType dt = paf.createDescriptionType();
							dt.setValue(description);
							// The default-language entry is stored with no lang attribute; every
							// other language keeps its key as lang.
							if (!lang.equals(LanguageProvider.defaultLangLabel))
								dt.setLang(lang);
							list.add(dt);
						}
					}
					catch (Exception e) {
						PortletApplicationPlugin.getLogger().log(e);
					}
				}
				// The descriptions are set straight on the new parameter because it is not yet in
				// the model; the AddCommand below then makes the whole parameter, descriptions
				// included, one undoable step.
				ipt.eSet(JSRPortlet20Package.eINSTANCE.getInitParamType_Description(), list);
			}
			FilterType filterType = (FilterType) getSelectedOjectFromMainSection();
			Command cmd = AddCommand.create(getEditingDomain(), filterType, PortletSectionUtil.getPortletapplication20Package().getInitParamType(), ipt);
			((AbstractCommand) cmd).setLabel(PortletAppEditUI._UI_Add_or_Remove_Init_param);
			getEditingDomain().getCommandStack().execute(cmd);
			getTableViewer().refresh();
			// Selects the last row, where the appended parameter is shown; for example, 3 rows
			// become 4 and row index 3 is selected.
			select(getTableViewer().getTable().getItemCount() - 1, true, true);
		}
	}

	protected void handleRemoveButtonSelected(SelectionEvent event) {
		handleDeleteKeyPressed();
	}

	public void handleDeleteKeyPressed() {
		if (!validateState()) {
			return;
		}
		// Both the Remove button and the delete key end up here, so both honour validateState and
		// remove the same way.
		ISelection s = getTableViewer().getSelection();
		if (s.isEmpty())
			return;
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		Iterator selObjects = ((IStructuredSelection) s).iterator();
		CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Init_param);
		while (selObjects.hasNext()) {
			cmd.append(RemoveCommand.create(getEditingDomain(), filter, PortletSectionUtil.getPortletapplication20Package().getInitParamType(), selObjects.next()));
		}
		// The index is computed before the command runs, because afterwards the removed rows are
		// no longer in the table to measure from.
		int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
		getEditingDomain().getCommandStack().execute(cmd);
		getTableViewer().refresh();
		select(newSelectionIndexAfterRemove, true, true);
	}

	protected void handleEditButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}
		InitParamDialog initParamDialog = new InitParamDialog(editButton.getShell(), PortletAppEditUI._UI_InitParamDialog_Edit_Initialization_Parameter, (PortletArtifactEdit) getArtifactEdit());
		ISelection s = getTableViewer().getSelection();
		// Only the first selected row is edited; refreshButtons enables Edit only when exactly one
		// row is selected.
		InitParamType ipt = (InitParamType) ((IStructuredSelection) s).getFirstElement();
		if (ipt != null) {
			NameType nt = ipt.getName();
			if (nt != null)
				initParamDialog.setName(nt.getValue());
			ValueType vt = ipt.getValue();
			if (vt != null)
				initParamDialog.setValue(vt.getValue());
			// The provider's language is only a starting value; the variable is reused as the loop
			// variable further down.
			String lang = null;
			if (fLangProvider != null)
				lang = fLangProvider.getSelectedLang();
			EList descs = ipt.getDescription();

			// Existing descriptions are given to the dialog as a map keyed by language, the same
			// form the dialog hands back.
			Map initDesc = PortletapplicationUtil20.createDescriptionMap(descs);
			initParamDialog.setDescriptions(initDesc);
			initParamDialog.setInitLangSelection(fLangProvider != null ? fLangProvider.getSelectedLang() : LanguageProvider.defaultLangLabel);
			if (initParamDialog.open() == Window.OK) {
				CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Edit_Initialization_Parameter);
				JSRPortlet20Package wap = PortletSectionUtil.getPortletapplication20Package();
				String name = initParamDialog.getName();
				// The current name child is passed along with its feature ids so the helper can
				// build the change for it; a null result is skipped rather than appended.
				Command tmp = PortletapplicationUtil20.createEditCommand(getEditingDomain(), ipt, wap.getNameType(), wap.getInitParamType_Name(), nt, wap.getNameType_Value(), name);
				if (tmp != null)
					cmd.append(tmp);
				String value = initParamDialog.getValue();
				tmp = PortletapplicationUtil20.createEditCommand(getEditingDomain(), ipt, wap.getValueType(), wap.getInitParamType_Value(), vt, wap.getValueType_Value(), value);
				if (tmp != null)
					cmd.append(tmp);
				Map descriptions = initParamDialog.getDescriptions();
				Set keys = descriptions.keySet();
				Iterator langs = keys.iterator();
				while (langs.hasNext()) {
					lang = (String) langs.next();
					if (lang == null)
						continue;
					try {
						String description = descriptions.get(lang).toString();
						// Finds the description already stored for this language, if any, so it
						// can be updated in place instead of duplicated.
						DescriptionType targetDescription = PortletapplicationUtil20.getDescription(descs, lang);
						String oldValue = (targetDescription != null) ? targetDescription.getValue() : null;
						// Only languages whose text differs from the stored value produce
						// commands, so unchanged descriptions leave the model untouched.
						if (description != null && !description.equals(PortletSectionUtil.convertNull(oldValue))) {
							// A language with no stored description gets a new element, which the
							// AddCommand below attaches after its value is set.
							if (targetDescription == null) {
								targetDescription = PortletSectionUtil.getPortletapplication20Package().getJSRPortlet20Factory().createDescriptionType();
								if (lang != null && !lang.equals(LanguageProvider.defaultLangLabel))
									targetDescription.setLang(lang);
							}
							// Non-empty text sets the value; empty text removes that language's
							// description from the parameter.
							if (description.length() > 0)
								cmd.append(SetCommand.create(getEditingDomain(), targetDescription, PortletSectionUtil.getPortletapplication20Package().getDescriptionType_Value(), description));
							else {
								cmd.append(RemoveCommand.create(getEditingDomain(), ipt, PortletSectionUtil.getPortletapplication20Package().getInitParamType_Description(), targetDescription));
							}
							// Checked against the original list, so only a newly created
							// description is added, and it is added after its SetCommand in the
							// compound order.
							if (!descs.contains(targetDescription)) {
								cmd.append(AddCommand.create(getEditingDomain(), ipt, PortletSectionUtil.getPortletapplication20Package().getInitParamType_Description(), targetDescription));
							}
						}
					}
					catch (Exception e) {
						PortletApplicationPlugin.getLogger().log(e);
					}
				}
				// All name, value and description changes run together as one labelled compound
				// command.
				getEditingDomain().getCommandStack().execute(cmd);
			}
		}
	}

	public void refresh() {
		if (!canRefresh())
			return;
		updateThisTable();

		refreshButtons();
	}

	/**
	 * Add needs a selected filter, Remove needs at least one selected row, and Edit needs exactly
	 * one; nothing changes when the section is read-only.
	 */
	public void refreshButtons() {
		if (!isReadOnly()) {
			FilterType filter = (FilterType) getSelectedOjectFromMainSection();
			addButton.setEnabled(filter != null);
			removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
			if (editButton != null)
				editButton.setEnabled(getTableViewer().getTable().getSelectionCount() == 1);
		}
	}

	private void updateThisTable() {
		FilterType filter = (FilterType) getSelectedOjectFromMainSection();
		// Setting input is skipped with no content provider, a disposed table, or when the filter
		// is already the input, which avoids reloading the table on every refresh.
		if (getTableViewer().getContentProvider() == null)
			return;
		if (getTableViewer().getTable().isDisposed())
			return;
		if (getTableViewer().getInput() == filter) {			
			return;
		}
		getTableViewer().setInput(filter);
	}

	public void setLangProvider(LanguageProvider provider) {
		fLangProvider = provider;
	}

	/**
	 * Returns null: adding uses the dialog and removal uses handleDeleteKeyPressed instead of a
	 * wizard or operation.
	 */
	protected IWizard getWizard() {
		return null;
	}

	protected IHeadlessRunnableWithProgress getRemoveOperation(List ids) {
		return null;
	}
	
}
