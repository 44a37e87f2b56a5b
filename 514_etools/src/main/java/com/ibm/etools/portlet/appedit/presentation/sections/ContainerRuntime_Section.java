/*
 * Lists the portlet application's container runtime options in a table and adds or removes them
 * through undoable commands on the editing domain. The constructor adds a filter to the viewer,
 * restricts the content provider to ContainerRuntimeOptionType and sets the input from the
 * artifact edit. Button creation and handling for new and edit are overridden with empty bodies,
 * so only add and remove act. Both handlers check validateState, execute one command, refresh the
 * table and then select a row.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.ContainerRuntimeOptionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.provider.CommonLabelProvider20;
import com.ibm.etools.portlet.appedit20.provider.PortletCommonAdapterFactoryContentProvider20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class ContainerRuntime_Section extends PortletAbstractMainSection {
	//Constructor

	public ContainerRuntime_Section(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer initializer) {
		super(parent, style, aTitle, formInfo, initializer);
		viewer.addFilter(new PortletApplicationFilter20(32));

		AdapterFactory af = getEditingDomain().getAdapterFactory();
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		// The content provider is limited to ContainerRuntimeOptionType objects from the editing
		// domain's adapter factory.
		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getContainerRuntimeOptionType()));
		setInputFromModel(getArtifactEdit());
		setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
	}

	// disable new button here
	@Override
	protected void createNewButton(Composite parent){

	}
	// disable edit button here
	@Override
	protected void createEditButton(Composite parent){
		
	}
	// disable new button listener support here
	@Override
	protected void handleNewButtonSelected(SelectionEvent event){
	}

	// disable edit button listener support here
	@Override
	protected void handleEditButtonSelected(SelectionEvent event){	
	}


	/**
	 * Creates an option with a generated name and appends it to the table input.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}

		// With no table input there is nothing to add to, so the method does nothing.
		if (getTableViewer().getInput() != null) {


			JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			ContainerRuntimeOptionType crOption = waf.createContainerRuntimeOptionType();

			NameType name = waf.createNameType();
			JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();

			// Gathers the name strings of the existing options; options without a name object are
			// skipped.
			List uas = (List) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_ContainerRuntimeOption());
			List uans = new ArrayList(3);
			for (Iterator ite = uas.iterator(); ite.hasNext();) {
				EObject ua = (EObject) (ite.next());

				EObject n = (EObject) ua.eGet(pap.getContainerRuntimeOptionType_Name());

				if (n == null) {
					continue;
				}
				String value = (String) (n.eGet(pap.getNameType_Value()));
				uans.add(value);
			}
			// getUniqueString receives the base label and the names gathered above.
			String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_ContainerRuntime, uans);

			
			name.setValue(unique);
			// The name is set before the add, so the option enters the model already named, within
			// one undoable step.
			crOption.setName(name);
			// AddCommand is created without an index, so the option goes to the end of the list.
			AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), getTableViewer().getInput(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_ContainerRuntimeOption(), crOption);
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Container_Runtime_Options);

			getEditingDomain().getCommandStack().execute(addCommand);
			// The refresh comes first so that the new row exists before the last row is selected.
			refresh();

			/* auto-select the new entry */
			select(getTableViewer().getTable().getItemCount() - 1, true, true);

		}
	}

	/**
	 * Removes every selected option with one command, then moves the selection to a remaining row.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		/* Implemented to perform validation on remove */
		if (!validateState()) {
			return;
		}
		ISelection s = getTableViewer().getSelection();

		// An empty selection leaves the model unchanged.
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			ArrayList crToRemove = new ArrayList();
			while (selObjects.hasNext()) {
				crToRemove.add(selObjects.next());

			}

			// All selected options go into one RemoveCommand, so the removal undoes as a single
			// step.
			RemoveCommand cmd = (new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_ContainerRuntimeOption(), crToRemove));

			cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Container_Runtime_Options);

			// The next index is computed before removal, while the selected rows still hold their
			// positions.
			int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);

			/* first clear existing selections */
			getTableViewer().setSelection(null);

			getEditingDomain().getCommandStack().execute(cmd);

			refresh();

			/* Now set new selection after refresh */

			select(newSelectionIndexAfterRemove, true, true);
		}

	}


}
