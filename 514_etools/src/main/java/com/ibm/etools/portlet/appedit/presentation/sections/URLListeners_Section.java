/*
 * Lists the listener elements of a JSR 286 portlet application in a table and lets the user add or
 * remove them. The New and Edit buttons are overridden to do nothing. Add creates a listener with
 * a generated class name, appends it with an AddCommand and selects it. Remove deletes every
 * selected listener in one RemoveCommand, so both actions are single undo steps.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.ListenerType;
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

public class URLListeners_Section extends PortletAbstractMainSection {

	public URLListeners_Section(Composite parent, int style, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		// The content provider is limited to ListenerType objects of the model taken from the
		// artifact edit.
		viewer.addFilter(new PortletApplicationFilter20(33));
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		
		JSRPortlet20Package pap = (JSRPortlet20Package) PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
		setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getListenerType()));
		setInputFromModel(getArtifactEdit());
		setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af,new CommonLabelProvider20()));
	}
	
	/**
	 * Empty overrides: this section creates no New or Edit button and ignores their events.
	 */
	protected void createNewButton(Composite parent) {
	}
	
	protected void createEditButton(Composite parent) {
	}
	
	protected void handleNewButtonSelected(SelectionEvent event) {		
	}
	
	protected void handleEditButtonSelected(SelectionEvent event) {		
	}
	
	/**
	 * Runs only when the model can be edited and the table has an input.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}
		if (this.getTableViewer().getInput() != null) {
			JSRPortlet20Factory waf = (JSRPortlet20Factory) PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			ListenerType listener = (ListenerType) waf.createListenerType();			
			JSRPortlet20Package pap = (JSRPortlet20Package) PortletSectionUtil.getPortletapplication20Package();
			// Collects the class names of the existing listeners, skipping those with none.
			// getUniqueString then derives the new class name from the new-listener label and
			// these names.
			List uas = (List)((PortletArtifactEdit)this.getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_Listener());
			List uans = new ArrayList(3);
			Iterator ite = uas.iterator();
			while (ite.hasNext()) {
				EObject ua = (EObject)ite.next();
				Object n = ua.eGet(pap.getListenerType_ListenerClass());
				if (n == null) {
					continue;
				} else {
					uans.add(n);
				}
			}				
			String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_URLListener, uans);
			listener.setListenerClass(unique);
	     	// An AddCommand with no index appends to the listener list, so the new row is selected
	     	// afterwards as the last table item.
	     	AddCommand addCommand= (AddCommand)AddCommand.create(getEditingDomain(),getTableViewer().getInput(),PortletSectionUtil.getPortletapplication20Package().getPortletAppType_Listener(),listener);
			addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_URLListener);
			getEditingDomain().getCommandStack().execute(addCommand);
			this.refresh();
			this.select(this.getTableViewer().getTable().getItemCount()-1,true, true);
		}
	}
	/**
	 * All selected listeners go into one RemoveCommand on the application's listener feature.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if (!validateState()) {
			return;
		}
		ISelection s = getTableViewer().getSelection();
		if(!s.isEmpty()){
			Iterator selObjects = ((IStructuredSelection)s).iterator();
			ArrayList listenerToRemove = new ArrayList();
			while(selObjects.hasNext()){
				listenerToRemove.add(selObjects.next());
			}
			RemoveCommand cmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),PortletSectionUtil.getPortletapplication20Package().getPortletAppType_Listener(),listenerToRemove );
			cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_URLListener);
			// The index to select afterwards is computed while the removed rows are still in the
			// table. The selection is then cleared before the command runs.
			int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(this.getTableViewer(), (IStructuredSelection)s);
			this.getTableViewer().setSelection(null);
			getEditingDomain().getCommandStack().execute(cmd);
			this.refresh();
			select(newSelectionIndexAfterRemove, true, true);
		}
	}
}
