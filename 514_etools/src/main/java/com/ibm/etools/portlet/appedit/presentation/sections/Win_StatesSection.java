/*
 * Editor section that lists a portlet application's custom window states in a table and lets the
 * user add and remove them through EMF commands on the editing domain's command stack. The
 * constructor reads the portlet API type from the artifact edit and, for JSR286 or JSR168,
 * installs the matching filter, content provider, input and label provider. The add and remove
 * handlers branch on the same type to use the app20 or app10 package and factory. Each handler
 * refreshes the table after running its command and then selects a row.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.CustomWindowStateType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.WindowStateType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.presentation.common.PortletSectionUtil;
import com.ibm.etools.portlet.appedit.provider.CommonLabelProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryContentProvider;
import com.ibm.etools.portlet.appedit.provider.PortletCommonAdapterFactoryLabelProvider;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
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

public class Win_StatesSection extends PortletAbstractMainSection {

	/**
	 * Portlet API type string, read from PortletArtifactEdit.getPortletType() when still null.
	 * "JSR286" and "JSR168" pick the model classes; any other value leaves the viewer without
	 * filter or providers and makes add and remove do nothing.
	 */
	private String portletAPIType;

	public Win_StatesSection(Composite sectionParent, int nStyle, String aTitle, String aDescription, SectionEditableControlInitializer anInitializer) {
		super(sectionParent, nStyle, aTitle, aDescription, anInitializer);
		
		// Only custom window states and no standard window states
		if (portletAPIType == null){
			PortletArtifactEdit artifactEdit = (PortletArtifactEdit)getArtifactEdit();
			portletAPIType = artifactEdit.getPortletType();
		}                                                
		if (portletAPIType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(21));
			
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			
			setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getCustomWindowStateType()));
			setInputFromModel(getArtifactEdit());
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
		} else if (portletAPIType.equals("JSR168")){
			viewer.addFilter(new PortletApplicationFilter(21));

			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();

			// Rooting the content provider at CustomWindowStateType makes a change inside a nested
			// window state notify its owning custom window state row. It also makes getElements
			// adapt the children that CPAdaptFeatureProvider picks for each such row.
			PortletCommonAdapterFactoryContentProvider pccafcp = new PortletCommonAdapterFactoryContentProvider(af, pap.getCustomWindowStateType());
			setContentProvider(pccafcp);
			setInputFromModel(getArtifactEdit());
			// The delegate supplies the text for every column: an unfixed CommonLabelProvider
			// picks the features for each element through LPDisplayFeatureSwitch and joins the
			// values with its separator.
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));
		}		
	}                              
	
	/**
	 * Creates nothing, as do createEditButton and both New and Edit handlers, so Add and Remove
	 * are the only editing actions this section handles.
	 */
	protected void createNewButton(Composite parent) {
		//  do nothing
	}

	/*
	 * @see PortletAbstractMainSection#createEditButton(Composite)
	 */
	protected void createEditButton(Composite parent) {
		// do nothing
	}

	protected void handleNewButtonSelected(SelectionEvent event) {
		// do nothing
	}

	protected void handleEditButtonSelected(SelectionEvent event) {
		// do nothing
	}

	protected void handleAddButtonSelected(SelectionEvent event) {
		// Nothing happens when validateState() fails or when the table has no input.
		if(!validateState()) return;
		if (this.getTableViewer().getInput() != null){

			// Create a unique custom window state.
			if (portletAPIType == null){
				PortletArtifactEdit artifactEdit = (PortletArtifactEdit)getArtifactEdit();
				portletAPIType = artifactEdit.getPortletType();
			}                                                
			if (portletAPIType.equals("JSR168")){
				JSRPortletFactory paf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
				CustomWindowStateType customStateType = paf.createCustomWindowStateType();
				WindowStateType state = paf.createWindowStateType();
				JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
				
				// Collects the value of each existing custom state's WindowState, skipping entries
				// that have none; these names and the base label go to getUniqueString, whose
				// result names the new state.
				List wms = (List)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_CustomWindowState());
				List wsns = new ArrayList(3);
				
				Iterator ite = wms.iterator();
				while(ite.hasNext()){
					EObject cws = (EObject)ite.next();
					EObject ws = (EObject)cws.eGet(pap.getCustomWindowStateType_WindowState());
					if(ws == null)
						continue;
					String value = (String)ws.eGet(pap.getWindowStateType_Value());
					wsns.add(value);
				}
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_Custom_Window_State, wsns);
				state.setValue(unique);
				// The WindowState is attached before the command runs, so the list receives a
				// complete entry and one undo takes back both objects.
				customStateType.setWindowState(state);

				// The table input is the owner. AddCommand created without an index appends, and
				// running it on the domain's command stack makes the add undoable under the given
				// label.
				AddCommand addCommand = (AddCommand) AddCommand.create(
						getEditingDomain(),
						this.getTableViewer().getInput(),
						PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_CustomWindowState(),
						customStateType);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Custom_Window_State); 
				getEditingDomain().getCommandStack().execute(addCommand);
				refresh();
				// Selects the last row, where the appended state appears when the table follows
				// list order; for example, with 3 rows after refresh, index 2 is selected.
				select(getTableViewer().getTable().getItemCount()-1, true, true);
			} else if (portletAPIType.equals("JSR286")){
				JSRPortlet20Factory paf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
				com.ibm.etools.portal.model.app20.CustomWindowStateType customStateType = paf.createCustomWindowStateType();
				com.ibm.etools.portal.model.app20.WindowStateType state = paf.createWindowStateType();
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				
				List wms = (List)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_CustomWindowState());
				List wsns = new ArrayList(3);
				
				Iterator ite = wms.iterator();
				while(ite.hasNext()){
					EObject cws = (EObject)ite.next();
					EObject ws = (EObject)cws.eGet(pap.getCustomWindowStateType_WindowState());
					if(ws == null)
						continue;
					String value = (String)ws.eGet(pap.getWindowStateType_Value());
					wsns.add(value);
				}
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_Custom_Window_State, wsns);
				state.setValue(unique);
				customStateType.setWindowState(state);

				AddCommand addCommand = (AddCommand) AddCommand.create(
						getEditingDomain(),
						this.getTableViewer().getInput(),
						PortletSectionUtil.getPortletapplication20Package().getPortletAppType_CustomWindowState(),
						customStateType);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_Custom_Window_State);
				getEditingDomain().getCommandStack().execute(addCommand);
				refresh();
				select(getTableViewer().getTable().getItemCount()-1, true, true);
			}
		}
	}



	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if(!validateState()) return;
		ISelection s = getTableViewer().getSelection();
		if (!s.isEmpty()) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			// Every selected object goes into one RemoveCommand, so a multi-row selection is
			// removed from the app model's CustomWindowState feature as a single undoable step.
			ArrayList customWindowStateToRemove = new ArrayList();
			while (selObjects.hasNext())
				customWindowStateToRemove.add(selObjects.next());
			if (portletAPIType == null){
				PortletArtifactEdit artifactEdit = (PortletArtifactEdit)getArtifactEdit();
				portletAPIType = artifactEdit.getPortletType();
			}                                                
			if (portletAPIType.equals("JSR168")){
				RemoveCommand cmd =
					new RemoveCommand(
						getEditingDomain(),
						((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),
						PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_CustomWindowState(),
						customWindowStateToRemove);

				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Custom_Window_State);
				
				// The index to select next is worked out while the selected rows still exist. The
				// selection is then cleared before the command removes those objects.
				int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);
				refresh();
				// Uses the index computed before removal, because the removed rows are gone from
				// the refreshed table.
				select(newSelectionIndexAfterRemove, true, true);
			} else if (portletAPIType.equals("JSR286")){
				RemoveCommand cmd =
					new RemoveCommand(
						getEditingDomain(),
						((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),
						PortletSectionUtil.getPortletapplication20Package().getPortletAppType_CustomWindowState(),
						customWindowStateToRemove);

				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_Custom_Window_State);
				
				int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection)s);
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);
				refresh();
				select(newSelectionIndexAfterRemove, true, true);
			}
		}
	}

	
}
