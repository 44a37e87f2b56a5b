/*
 * Shows, in a table, the container runtime options of the portlet selected in the main section,
 * and lets the user add, remove and edit them through EMF commands run on the editing domain's
 * command stack. The constructor installs a filter and a content provider, and refresh later
 * points the table at the currently selected portlet and updates the buttons. setupTextListeners
 * attaches a SimpleTextAdapter to the application root, and the add and edit paths attach it to
 * the model objects they touch. removeListeners detaches that same adapter from the root, the
 * portlets, their options, names and values, then clears it. The remove button and the delete key
 * share one handler.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.dialogs.PortletContainerRuntimeOptionsEditDialog;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.SimpleTextAdapter;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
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

/**
 * Section for Container Information of a portlet.
 */
public class Por_ContainerRuntimeSection extends PortletAbstractTableSection {

	/**
	 * One adapter instance, created in setupTextListeners and reused for every object this section
	 * adapts, so removeListeners can detach it by identity; it is null before setup and after
	 * removeListeners.
	 */
	private SimpleTextAdapter fAdapter;

	/**
	 * Sets up the filter and the content provider.
	 * 
	 * 
	 * @param parent
	 * @param style
	 * @param aTitle
	 * @param formInfo
	 * @param anInitializer
	 */
	public Por_ContainerRuntimeSection(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		viewer.addFilter(new PortletApplicationFilter20(32));
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		// The content provider is scoped to the container runtime option type, so the table shows
		// those children of whatever portlet is set as input.
		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af,pap.getContainerRuntimeOptionType()));
		// The input taken here is replaced by updateThisTable with the selected portlet on each
		// refresh.
		setInputFromModel(getArtifactEdit());

	}


	/**
	 * Handles adding a container runtime option with a unique default name to the list.
	 * <p>
	 *  Method specified by the AbstractTableSection adapter.
	 * </p>
	 * @param event
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		
		if (!validateState())
			return;
		
		// A null input means no portlet is shown, so there is no list to add to.
		if (getTableViewer().getInput() == null)
			return;
		
		JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
		ContainerRuntimeOptionType crOption = waf.createContainerRuntimeOptionType();
		PortletapplicationUtil20.adaptTextAdapter(crOption, fAdapter);
 
		NameType name = waf.createNameType();
		PortletapplicationUtil20.adaptTextAdapter(name, fAdapter);

        // re-calculate the unique name
		JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
		// Read from the main section; after a refresh this is the same portlet that
		// updateThisTable set as the table input.
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		// list of all the container runtime options
		List uas = (List) portletType.eGet(pap.getPortletType_ContainerRuntimeOption());
		// Collects the current option names as strings so getUniqueString can derive the new
		// default name from them.
		List uans = new ArrayList(3);
		Iterator ite = uas.iterator();
		while ( ite.hasNext()) {
			EObject ua = (EObject) ite.next();
			EObject n = (EObject)ua.eGet(pap.getContainerRuntimeOptionType_Name());
			// Options without a Name element contribute nothing, while a Name whose value is null
			// still adds a null entry.
			if (n == null) continue;
			String value = (String)n.eGet(pap.getNameType_Value());
			uans.add(value);
		}
		String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_ContainerRuntime, uans);
		name.setValue(unique);
		crOption.setName(name);

        // Appends the new option to the ContainerRuntimeOption list of the table input; running it
        // on the command stack keeps the add undoable.
        AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), getTableViewer().getInput(), PortletSectionUtil.getPortletapplication20Package().getPortletType_ContainerRuntimeOption(), crOption);
        addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Portlet_Container_Runtime_Options);
		getEditingDomain().getCommandStack().execute(addCommand);

		// Refresh the table to highlight the new option
		refresh();		
		// Selects the last row, relying on the new option being appended at the end of the list.
		select(getTableViewer().getTable().getItemCount() - 1, true, true);

	}

	/**
	 * Implementing method which handles a remove button event.
	 * <p>
	 * Method specified by the AbstractTableSection adapter.
	 * </p>
	 * @param event
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		// Delegating keeps the button and the delete key on one code path.
		this.handleDeleteKeyPressed();
	}

	/**
	 * Setup the listeners for our section, which include the SimpleTextAdapter in order to catch changes.
	 */
	protected void setupTextListeners() {
		super.setupTextListeners();
		
		fAdapter = new SimpleTextAdapter(this);

		EList adapters = null;
		PortletAppType root = null;
		try {
			root = (PortletAppType) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();
	
		}catch (Exception e)
		{
			PortletApplicationPlugin.getLogger().log(e);
		}
		adapters = root.eAdapters();
		
		// Guards against attaching the adapter to the root a second time.
		if (!adapters.contains(fAdapter))
			adapters.add(fAdapter);

	}

	/**
	 * Handles the remove button selected event.  This will pull out all the selected objects in the table and remove them from the container
	 * runtime option list.
	 */
	public void handleDeleteKeyPressed() {
		if (!validateState())
			return;

		// Get the selection and perform delete
		ISelection s = getTableViewer().getSelection();
		if (s.isEmpty())
			return;

		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
		// Build a list of obj from current selection and remove from the
		// model
		Iterator selObjects = ((IStructuredSelection) s).iterator();
		// One compound command, so removing several selected options is one undo step.
		CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Add_or_Remove_Portlet_Container_Runtime_Options);
		while (selObjects.hasNext()) {
			cmd.append(RemoveCommand.create(getEditingDomain(), portletType, PortletSectionUtil.getPortletapplication20Package().getContainerRuntimeOptionType(), selObjects.next()));
		}
		
		// The follow-up selection index is computed before the command runs, while the removed
		// rows are still in the table.
		int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
		
		getEditingDomain().getCommandStack().execute(cmd);
		// Refreshed directly so the rows are gone before the computed index is selected.
		getTableViewer().refresh();

		select (newSelectionIndexAfterRemove, true, true);
	}

	/**
	 * Get the Values Attribute as a List.  This is a utils to abstract away from an AppModel for various support.
	 */
	private ArrayList getValuesAsList(EList values) {
		// Builds one string per element, in model order, so positions match the value list handed
		// to the edit dialog.
		ArrayList valueList = new ArrayList();
		Iterator itr = values.iterator();
		while (itr.hasNext()) {
			ValueType vt = ((ValueType) itr.next());    
			if (vt != null) PortletapplicationUtil20.adaptTextAdapter(vt,fAdapter);
			// A null element and an element with a null value both pass null to convertNull.
			String value = PortletSectionUtil.convertNull(vt != null ? vt.getValue() : null);
			valueList.add(value);
		}
		return valueList;
	}

	/**
	 * Handles the edit button by opening the container runtime options dialog.
	 */
	protected void handleEditButtonSelected(SelectionEvent event) {
		if (!validateState())
			return;

		PortletContainerRuntimeOptionsEditDialog crDialog = new PortletContainerRuntimeOptionsEditDialog(editButton.getShell(), PortletAppEditUI._UI_ContainerRuntimeOptionsDialog_Edit_Title);

		// Get the selection and perform edit...
		ISelection s = getTableViewer().getSelection();

		// Only the first selected option is edited; refreshButtons enables Edit only when exactly
		// one row is selected.
		ContainerRuntimeOptionType crType = (ContainerRuntimeOptionType) ((IStructuredSelection) s).getFirstElement();
		if (crType != null)
		{
			PortletapplicationUtil20.adaptTextAdapter(crType,fAdapter);
			
			EList valuesList = crType.getValue();
			NameType nameType = crType.getName();
			
			crDialog.setValues(getValuesAsList(valuesList));
			crDialog.setName(nameType.getValue());
		
			// The model changes only when the dialog closes with OK; Cancel leaves it untouched.
			if (crDialog.open() == Window.OK) {

				CompoundCommand cmd = new CompoundCommand(PortletAppEditUI._UI_Portlet_ContainerRuntimeOptions_Change);
				Command tmp = null;

				List newValues = crDialog.getValues();

				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				// Fresh ValueType objects are built from the dialog strings, so the SetCommand
				// below replaces the whole value list rather than editing the old objects.
				List newValueObjects = PortletapplicationUtil.createManyEObjects(pap.getValueType(), pap.getValueType_Value(), newValues, false);

				

				tmp = SetCommand.create(getEditingDomain(), crType, pap.getContainerRuntimeOptionType_Value(), newValueObjects);
				// SetCommand.create may return null here; the command is appended only when one
				// was created.
				if (tmp != null)
					cmd.append(tmp);
								
				// A new NameType is set through a command rather than changing the existing one in
				// place, so the rename is recorded on the command stack.
				NameType name = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory().createNameType();
				name.setValue(crDialog.getName());
				tmp = SetCommand.create(getEditingDomain(), crType, pap.getContainerRuntimeOptionType_Name(), name);
				cmd.append(tmp);
				
				// The value and name changes run as one compound command, giving one undo step for
				// the whole edit.
				getEditingDomain().getCommandStack().execute(cmd);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection#refresh()
	 */
	public void refresh() {
		if (!canRefresh())
			return;

		// The input is updated first because refreshButtons reads the table's selection count.
		updateThisTable();
		refreshButtons();

	}

	/**
	 * Sets the add, remove and edit buttons appropriately.
	 */
	public void refreshButtons() {
		if (!isReadOnly()) {
			PortletType portletType = (PortletType) getSelectedOjectFromMainSection();
			// Add needs a selected portlet, Remove needs at least one selected row, and Edit needs
			// exactly one; in read-only mode no button state is changed.
			addButton.setEnabled(portletType != null);
			removeButton.setEnabled(getTableViewer().getTable().getSelectionCount() != 0);
			if (editButton != null)
			  editButton.setEnabled(getTableViewer().getTable().getSelectionCount() == 1);			
		}
	}

	/**
	 * Update the input on the table if the conditions are right.
	 */
	private void updateThisTable() {
		PortletType portletType = (PortletType) getSelectedOjectFromMainSection();

		// Skips the update before a content provider is installed or after the table widget is
		// disposed.
		if (getTableViewer().getContentProvider() != null && !getTableViewer().getTable().isDisposed()) {
			// Input is set only when the portlet changed, so a refresh for the same portlet leaves
			// the viewer as it is.
			if (getTableViewer().getInput() != portletType) {
				getTableViewer().setInput(portletType);
			}
		}

	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection#setLangProvider(com.ibm.etools.portlet.appedit.internal.LanguageProvider)
	 */
	public void setLangProvider(LanguageProvider provider) {
		// Stores the provider in the inherited field.
		fLangProvider = provider;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection#getRemoveOperation(java.util.List)
	 */
	protected IHeadlessRunnableWithProgress getRemoveOperation(List aList) {
		// No remove operation is supplied; removals run through handleDeleteKeyPressed as
		// commands.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection#getWizard()
	 */
	protected IWizard getWizard() {
		// No wizard is used; adding and editing go through handleAddButtonSelected and the edit
		// dialog.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractTableSection#removeListeners()
	 */
	public void removeListeners() {
		// Returns early when setup never ran or the listeners were already removed.
		if (fAdapter == null)
			return;
		
		PortletAppType portletApp = null;
		try {
            portletApp = (PortletAppType) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel();		
		} catch (Exception e) {
			PortletApplicationPlugin.getLogger().log(e);
		}

		// If the model can't be obtained, the field is still cleared so a later call returns at
		// once.
		if (portletApp == null) {
			fAdapter = null;
			return;
		}
		portletApp.eAdapters().remove(fAdapter);
		
		// Walks each portlet and its options, names and values, because the add and edit paths
		// attach the adapter to objects below the root.
		Iterator it = portletApp.getPortlet().iterator();
		while (it.hasNext())
		{
			PortletType portlet = (PortletType)  it.next();
			portlet.eAdapters().remove(fAdapter); 
			
			if (portlet == null) continue;
			EList crOption = portlet.getContainerRuntimeOption();
			PortletapplicationUtil20.removeAdapters(crOption, fAdapter);

			Iterator itr = crOption.iterator();
			while (itr.hasNext()) {
				ContainerRuntimeOptionType option = (ContainerRuntimeOptionType) itr.next();
				NameType name = option.getName();				
				name.eAdapters().remove(fAdapter); 
				EList values = option.getValue();
				PortletapplicationUtil20.removeAdapters(values, fAdapter);
				
			}
		}
	
		// Clearing the field makes a repeated call a no-op.
		fAdapter = null;
	}	
}
