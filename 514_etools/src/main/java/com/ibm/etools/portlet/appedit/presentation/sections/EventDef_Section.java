/*
 * Shows the event definitions of a 2.0 portlet application model in a table and lets the user add
 * and remove them through undoable EMF commands. The constructor sets a filter, a content provider
 * limited to the event-definition type, the input from the artifact edit's model and a label
 * provider. The new and edit buttons are suppressed by empty overrides, so only add and remove
 * change the model. Each of those two handlers first checks validateState. It then runs its
 * command on the editing domain's command stack, refreshes the section and selects a row again.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.EventDefinitionType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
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

public class EventDef_Section extends PortletAbstractMainSection {
	public EventDef_Section(Composite parent, int style, String aTitle, String formInfo, 
			SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		viewer.addFilter(new PortletApplicationFilter20(29));
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin()
				.getPortletapplication20Package();
		// The content provider is tied to the event-definition type, so only those children of the
		// model become table rows.
		this.setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getEventDefinitionType()));
		setInputFromModel(getArtifactEdit());
		this.setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
	}
	
   /**
 * Creates no 'new' button.
 */
protected void createNewButton(Composite parent) {
	   
   }
   /**
 * 
 * Creates no 'edit' button.
 */
protected void createEditButton(Composite parent) {
	   
   }
   
   /**
 * Ignores the 'new' button selection.
 */
protected void handleNewButtonSelected(SelectionEvent e) {
	   
   }
   
   /**
 * Ignores the 'edit' button selection.
 */
protected void handleEditButtonSelected(SelectionEvent e) {
	   
   }

	/**
	 * Handles the 'add' button selected.
	 */
	protected void handleAddButtonSelected(SelectionEvent e) {
		// When validateState refuses, the handler returns before building anything, the same guard
		// the remove handler uses.
		if (!validateState())
			return;
		// Without a table input there is no model to add to, so the click does nothing.
		if (getTableViewer().getInput() != null) {
			JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin()
					.getPortletapplication20Factory();
			EventDefinitionType EventDefinition = waf
					.createEventDefinitionType();
			String name = null;
			String value = null;
			JSRPortlet20Package pap = PortletSectionUtil
					.getPortletapplication20Package();
			// Collects the names of every existing event definition; entries whose name is null
			// are skipped and never count as taken.
			List uas = (List) ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel()
					.eGet(pap.getPortletAppType_EventDefinition());
			List uans = new ArrayList(3);
			Iterator ite = uas.iterator();
			while (ite.hasNext()) {
				EObject ua = (EObject) ite.next();
				value = (String) ua
						.eGet(pap.getEventDefinitionType_Name());
				if (value == null) {
					continue;
				}
				uans.add(value);
			}

			// The new definition's name comes from the localized default label and the taken
			// names, which are passed in to keep repeated adds apart.
			String uniqueValue = PortletSectionUtil.getUniqueString(
					PortletAppEditUI._UI_New_EventDefinition, uans);
			name = uniqueValue;
			EventDefinition.setName(name);
			// The add goes to the viewer's input under the event-definition feature. As a command
			// it lands on the undo stack under the label set just below.
			AddCommand addCommand = (AddCommand) AddCommand
					.create(
							getEditingDomain(),
							getTableViewer().getInput(),
							PortletSectionUtil
									.getPortletapplication20Package()
									.getPortletAppType_EventDefinition(),
							EventDefinition);
			addCommand
					.setLabel(PortletAppEditUI._UI_Add_or_Remove_Event_Definitions);
			getEditingDomain().getCommandStack().execute(addCommand);
			this.refresh();			
			// Selects the last row after the refresh, at index item count minus one; with two
			// definitions before the click, that is row 2.
			select(getTableViewer().getTable().getItemCount()-1 , true, true);
		}		
	}

	/**
	 * Handles the 'remove' button selected.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent e) {
		if (!validateState())
			return;
		ISelection s = getTableViewer().getSelection();
		// An empty selection removes nothing; otherwise every selected row is copied into the list
		// that the RemoveCommand takes out of the app model's event definitions.
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			ArrayList eventToRemove = new ArrayList();
			while (selObjects.hasNext()) {
				eventToRemove.add(selObjects.next());
			}
			RemoveCommand cmd = new RemoveCommand(getEditingDomain(),
					((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),
					PortletSectionUtil.getPortletapplication20Package()
							.getPortletAppType_EventDefinition(),
					eventToRemove);
			cmd
					.setLabel(PortletAppEditUI._UI_Add_or_Remove_Event_Definitions);
			// The index to select afterwards is computed before the command runs, while the rows
			// being removed are still in the table.
			int newSelectionIndexAfterRemove = PortletapplicationUtil20
					.getSelectionIndexAfterRemove(getTableViewer(),
							(IStructuredSelection) s);
			// The viewer selection is cleared before the removal so it does not refer to objects
			// that are about to leave the model.
			getTableViewer().setSelection(null);
			getEditingDomain().getCommandStack().execute(cmd);
			this.refresh();
			// Selects the index computed before the removal, once the refreshed table no longer
			// shows the removed rows.
			select(newSelectionIndexAfterRemove, true, true);		
		}	
	}
}
