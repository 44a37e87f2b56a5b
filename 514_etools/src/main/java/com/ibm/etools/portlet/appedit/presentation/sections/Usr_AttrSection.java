/*
 * Shows and edits the user attributes of a portlet application model in a table section, handling
 * two model flavors picked by the portlet type string "JSR168" or "JSR286". The constructor
 * installs the filter, content provider and label provider for the matching model package. Add and
 * Remove build EMF commands and run them on the editing domain's command stack, then refresh the
 * table and move the selection. New and Edit are turned into no-ops, and the cached portlet type
 * field is shared by the constructor and both handlers.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.UserAttributeType;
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

public class Usr_AttrSection extends PortletAbstractMainSection {
	
	/**
	 * Holds the portlet type read from the artifact edit, filled on first need. A value other than
	 * "JSR168" or "JSR286" leaves the section without providers and makes Add and Remove do
	 * nothing.
	 */
	private String portletAPIType;
	
	public Usr_AttrSection(Composite parent, int flags, String aTitle, String formInfo, SectionEditableControlInitializer anInitializer) {
		super(parent, flags, aTitle, formInfo, anInitializer);	
		
	   	if (portletAPIType == null)
			portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
	   	// Only the two recognized type strings get a filter and providers; any other type leaves
	   	// the viewer unconfigured.
	   	if (portletAPIType.equals("JSR168")) {
		   	

			viewer.addFilter(new PortletApplicationFilter(23));
	
			// get provider
			AdapterFactory af = getEditingDomain().getAdapterFactory();
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			setContentProvider(new PortletCommonAdapterFactoryContentProvider(af, pap.getUserAttributeType()));
			// The content provider is set before the input, since a JFace viewer needs its content
			// provider in place when the input arrives.
			setInputFromModel(getArtifactEdit());
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));		 
	   	}
	   	else if (portletAPIType.equals("JSR286")) {

        	// Mirrors the JSR168 branch, but uses the app20 filter, package, content provider and
        	// label provider.
        	viewer.addFilter(new PortletApplicationFilter20(23));
	        
	        // get provider
	        AdapterFactory		af = getEditingDomain().getAdapterFactory();
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
	        setContentProvider(
	            new PortletCommonAdapterFactoryContentProvider20(
	                af, pap.getUserAttributeType()));
	        setInputFromModel(getArtifactEdit());
	        setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));		 
	   	}
		
	}

	protected void createNewButton(Composite parent) {
		// do nothing
	}

	protected void createEditButton(Composite parent) {
		// do nothing
	}

	protected void handleNewButtonSelected(SelectionEvent event) {
		// do nothing
	}

	protected void handleEditButtonSelected(SelectionEvent event) {
		// do nothing
	}

	/**
	 * Does nothing when validateState fails or the table has no input yet.
	 */
	protected void handleAddButtonSelected(SelectionEvent event) {
		if (!validateState())
			return;
		if (getTableViewer().getInput() != null) {
			
			if (portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
			
			if (portletAPIType.equals("JSR168")) {
				
				JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
				UserAttributeType userAttributeType = waf.createUserAttributeType();
				NameType name = waf.createNameType();	
	
				JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
				// Gathers the current attribute names so the new attribute gets a name not already
				// in use.
				List uas = (List) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_UserAttribute());
				List uans = new ArrayList(3);
				
				for (Iterator ite = uas.iterator(); ite.hasNext();) {
					EObject ua = (EObject) ite.next();
					EObject n = (EObject) ua.eGet(pap.getUserAttributeType_Name());
					// Attributes without a name element are skipped and add nothing to the list of
					// taken names.
					if (n == null)
						continue;
					String value = (String) n.eGet(pap.getNameType_Value());
					uans.add(value);
				}
				
				// Derives the new name from the localized default label, avoiding every value
				// collected in uans.
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_User_Attributes, uans);
				name.setValue(unique);
				userAttributeType.setName(name);
				
				// The add targets the user-attribute feature of the viewer's input, so the new
				// attribute goes at the end of that list.
				AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), getTableViewer().getInput(), PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_UserAttribute(), userAttributeType);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_User_Attribute);
				// Running the add through the command stack, rather than changing the model
				// directly, records it for undo under the label set just above.
				getEditingDomain().getCommandStack().execute(addCommand);

				refresh();
				// Selects the last row, where the new attribute is expected to appear; with three
				// rows after the add, index 2 is selected.
				select(getTableViewer().getTable().getItemCount() - 1, true, true);
			}
			else if (portletAPIType.equals("JSR286")) {
				
				JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
				// Fully qualified because the app10 UserAttributeType and NameType already hold
				// the short names; the steps match the JSR168 branch.
				com.ibm.etools.portal.model.app20.UserAttributeType userAttributeType = waf.createUserAttributeType();
				com.ibm.etools.portal.model.app20.NameType name = waf.createNameType();
	
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				List uas = (List) ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_UserAttribute());
				List uans = new ArrayList(3);
				
				for (Iterator ite = uas.iterator(); ite.hasNext();) {
					EObject ua = (EObject) ite.next();
					EObject n = (EObject) ua.eGet(pap.getUserAttributeType_Name());
					if (n == null)
						continue;
					String value = (String) n.eGet(pap.getNameType_Value());
					uans.add(value);
				}
				
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_User_Attributes, uans);
				name.setValue(unique);
				userAttributeType.setName(name);
				
				// Uses the app20 package's user-attribute feature, so the command matches the
				// JSR286 model.
				AddCommand addCommand = (AddCommand) AddCommand.create(getEditingDomain(), getTableViewer().getInput(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_UserAttribute(), userAttributeType);
				addCommand.setLabel(PortletAppEditUI._UI_Add_or_Remove_User_Attribute);
				getEditingDomain().getCommandStack().execute(addCommand);

				refresh();
				select(getTableViewer().getTable().getItemCount() - 1, true, true);
			}
				
					
		}
	}

	/**
	 * Removes every selected attribute in one command; an empty selection or a failed
	 * validateState leaves the model unchanged.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent event) {
		if (!validateState())
			return;
			
		ISelection s = getTableViewer().getSelection();
		if (s.isEmpty() == false) {
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			// Copies the selected objects into a list because RemoveCommand takes a collection of
			// owned values to remove.
			ArrayList userAttributeToRemove = new ArrayList();	
				
			while (selObjects.hasNext()) {
				userAttributeToRemove.add(selObjects.next());	
			}
				
			if (portletAPIType == null)
				portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
			
			if (portletAPIType.equals("JSR168")) {
				
				// Removes from the portlet application model held by the artifact edit, not from
				// the viewer input that Add uses.
				RemoveCommand cmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_UserAttribute(), userAttributeToRemove);
				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_User_Attribute);
				
	
				// The next selection index is worked out before the removal, while the selection
				// still points at rows that exist in the table.
				int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
				// Clears the selection before the model changes, so the viewer does not keep
				// selecting objects that are about to be removed.
				getTableViewer().setSelection(null);
				
				getEditingDomain().getCommandStack().execute(cmd);
				refresh();
					
				// Moves the selection to the index computed before the removal, now that the
				// refresh has dropped the removed rows.
				select(newSelectionIndexAfterRemove, true, true);
			}
			else if (portletAPIType.equals("JSR286")) {
				
				RemoveCommand cmd = new RemoveCommand(getEditingDomain(), ((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(), PortletSectionUtil.getPortletapplication20Package().getPortletAppType_UserAttribute(), userAttributeToRemove);
				cmd.setLabel(PortletAppEditUI._UI_Add_or_Remove_User_Attribute);
				
	
				// Same order as the JSR168 branch, using the app20 utility to compute the index
				// after removal.
				int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
				getTableViewer().setSelection(null);
				
				getEditingDomain().getCommandStack().execute(cmd);
				refresh();
					
				select(newSelectionIndexAfterRemove, true, true);
			}
			
		}
	}

}
