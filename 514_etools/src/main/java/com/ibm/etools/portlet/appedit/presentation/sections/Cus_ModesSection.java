/*
 * Shows the custom portlet modes of a portlet application model in a table and lets the user add
 * or remove them, for both the JSR168 model package and the JSR286 (app20) package. The
 * constructor and both button handlers branch on the portletAPIType string. The constructor
 * chooses the viewer filter, content provider and label provider. The add and remove handlers
 * build EMF AddCommand or RemoveCommand objects that run on the editing domain's command stack,
 * then refresh the table and restore a selection. The type string is shared state, read from the
 * artifact edit the first time it is found null.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletModeType;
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

/**
 * Section listing the custom portlet modes of a portlet application.
 */
public class Cus_ModesSection extends PortletAbstractMainSection {
	/**
	 * Cus_ModesSection constructor.
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param style int
	 * @param aTitle java.lang.String
	 */
	public Cus_ModesSection(
		Composite parent,
		int style,
		String aTitle,
		String formInfo,
		SectionEditableControlInitializer anInitializer) {
		super(parent, style, aTitle, formInfo, anInitializer);
		// The portlet type is read once from the artifact edit; a type other than "JSR168" or
		// "JSR286" matches neither branch, so no filter or provider is set here.
		if(portletAPIType == null){
    		portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
    	}
		
		
		if(portletAPIType.equals("JSR168"))
		{
			viewer.addFilter(new PortletApplicationFilter(19));
		
			AdapterFactory af = getEditingDomain().getAdapterFactory();
		
			// set content provider
			JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
			// The content provider is bound to the package's CustomPortletModeType class, so the
			// table works with custom mode entries of the 1.0 model.
			setContentProvider(new PortletCommonAdapterFactoryContentProvider(af, pap.getCustomPortletModeType()));
		
			// set input
			setInputFromModel(getArtifactEdit());
		
			// set label provider
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider()));
		}else if(portletAPIType.equals("JSR286"))
		{
			// Same setup sequence as the JSR168 branch, using the app20 filter, package, content
			// provider and label provider classes.
			viewer.addFilter(new PortletApplicationFilter20(19));
		
			AdapterFactory af = getEditingDomain().getAdapterFactory();
		
			// set content provider
			JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
			setContentProvider(new PortletCommonAdapterFactoryContentProvider20(af, pap.getCustomPortletModeType()));
		
			// set input
			setInputFromModel(getArtifactEdit());
		
			// set label provider
			setLabelProvider(new PortletCommonAdapterFactoryLabelProvider(af, new CommonLabelProvider20()));
			
		}
	}

	/**
	 * Overridden to create nothing, so the section has no New or Edit button and the matching
	 * handlers below never need to act.
	 */
	@Override
	protected void createNewButton(Composite container) {
		//do nothing
		return;
	}
	
	@Override
	protected void  createEditButton(Composite container) {
		//do nothing
		return;
	}

	@Override
	protected void handleNewButtonSelected(SelectionEvent e) {
		// do nothing
	}
	
	@Override
	protected void handleEditButtonSelected(SelectionEvent e) {
		// do nothing
	}
	
	/**
	 * Adds a new custom portlet mode with a unique name.
	 */
	protected void handleAddButtonSelected(SelectionEvent e) {
		// When validateState fails, nothing is added.
		if (!validateState())
			return;
		AddCommand addCommand = null;
		// Without a table input there is no target for the new mode, so the handler does nothing.
		if ( getTableViewer().getInput() != null ) {
			if(portletAPIType == null){
	    		portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
	    	}
			
			if(portletAPIType.equals("JSR168"))
			{
				JSRPortletFactory waf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
				CustomPortletModeType customModeType = waf.createCustomPortletModeType();
				PortletModeType mode = waf.createPortletModeType();
				JSRPortletPackage pap = PortletSectionUtil.getPortletapplicationPackage();
				// The existing mode values are collected so the new mode's name can be chosen to
				// differ from all of them.
				List cpms = (List)((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_CustomPortletMode());
				List cpmns = new ArrayList(3);
				Iterator ite = cpms.iterator();
				while(ite.hasNext()) {
					EObject cpm = (EObject) ite.next();
					EObject pm = (EObject) cpm.eGet(pap.getCustomPortletModeType_PortletMode());
					// Entries without a portlet-mode child add no name to the list.
					if ( pm==null ) 
						continue;
					String value = (String)pm.eGet(pap.getPortletModeType_Value());
					cpmns.add(value);
				}
				// getUniqueString receives the localized base name and the taken names, and
				// returns the value given to the new mode.
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_Custom_Portlet_Modes, cpmns);
				mode.setValue(unique);
				customModeType.setPortletMode(mode);
				// The command adds to the custom-mode feature of the table's input object, not of
				// the model fetched for the name scan.
				addCommand =
					(AddCommand) AddCommand.create(
						getEditingDomain(),
						getTableViewer().getInput(),
						PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_CustomPortletMode(),
						customModeType);
			}else if(portletAPIType.equals("JSR286"))
			{
				JSRPortlet20Factory waf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
				com.ibm.etools.portal.model.app20.CustomPortletModeType customModeType = waf.createCustomPortletModeType();
				com.ibm.etools.portal.model.app20.PortletModeType mode = waf.createPortletModeType();
				JSRPortlet20Package pap = PortletSectionUtil.getPortletapplication20Package();
				// Same unique-name scan as the JSR168 branch, run over the app20 features.
				List cpms = (List)((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel().eGet(pap.getPortletAppType_CustomPortletMode());
				List cpmns = new ArrayList(3);
				Iterator ite = cpms.iterator();
				while(ite.hasNext()) {
					EObject cpm = (EObject) ite.next();
					EObject pm = (EObject) cpm.eGet(pap.getCustomPortletModeType_PortletMode());
					if ( pm==null ) 
						continue;
					String value = (String)pm.eGet(pap.getPortletModeType_Value());
					cpmns.add(value);
				}
				String unique = PortletSectionUtil.getUniqueString(PortletAppEditUI._UI_New_Custom_Portlet_Modes, cpmns);
				mode.setValue(unique);
				customModeType.setPortletMode(mode);
				addCommand =
					(AddCommand) AddCommand.create(
						getEditingDomain(),
						getTableViewer().getInput(),
						PortletSectionUtil.getPortletapplication20Package().getPortletAppType_CustomPortletMode(),
						customModeType);
			}
			// Add and remove share one label, the text shown for the command on the stack.
			addCommand.setLabel(PortletAppEditUI._UI_Add_Or_Remove_Custom_Mode);
			getEditingDomain().getCommandStack().execute(addCommand);
			refresh();
			// After the refresh the last table row is selected, which is where this relies on the
			// new mode appearing.
			select(getTableViewer().getTable().getItemCount() - 1, true, true);
		}
	}
	
	/**
	 * Removes the selected custom portlet modes.
	 */
	protected void handleRemoveButtonSelected(SelectionEvent e) {
		// When validateState fails, nothing is removed.
		if ( !validateState() ) return;
		ISelection s = getTableViewer().getSelection();
		if (!s.isEmpty()) {
			@SuppressWarnings("rawtypes")
			Iterator selObjects = ((IStructuredSelection) s).iterator();
			RemoveCommand cmd = null;
			@SuppressWarnings("rawtypes")
			ArrayList customModesToRemove = new ArrayList();
			while (selObjects.hasNext())
				customModesToRemove.add(selObjects.next());

			if(portletAPIType == null){
	    		portletAPIType = ((PortletArtifactEdit) getArtifactEdit()).getPortletType();
	    	}
			if(portletAPIType.equals("JSR168"))
			{
				// Removal targets the custom-mode feature of the model fetched from the artifact
				// edit.
				cmd =
					new RemoveCommand(
						getEditingDomain(),
						((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
						PortletSectionUtil.getPortletapplicationPackage().getPortletAppType_CustomPortletMode(),
						customModesToRemove);	
			}else if(portletAPIType.equals("JSR286"))
			{
				cmd =
					new RemoveCommand(
						getEditingDomain(),
						((PortletArtifactEdit) getArtifactEdit()).getPortletAppModel(),
						PortletSectionUtil.getPortletapplication20Package().getPortletAppType_CustomPortletMode(),
						customModesToRemove);	
			}
			cmd.setLabel(PortletAppEditUI._UI_Add_Or_Remove_Custom_Mode);
			// The index to reselect is computed while the selected rows still exist, before the
			// command removes them.
			int newSelectionIndexAfterRemove =
				PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(), (IStructuredSelection) s);
			// The selection is cleared before the command runs; the precomputed index is selected
			// again after the refresh.
			getTableViewer().setSelection(null);
			getEditingDomain().getCommandStack().execute(cmd);
			refresh();
			select(newSelectionIndexAfterRemove, true, true);
		}
	}
	
	private String portletAPIType;

}
