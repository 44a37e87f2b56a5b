/*
 * A table section of the portlet application editor that lists the security constraints of the
 * portlet application model and lets the user add or remove them. The portlet API type is read
 * once at construction. It then selects, in every method, either the JSR168 model package,
 * factory, filter and utility or the JSR286 ones. Both add and remove go through EMF commands
 * executed on the editing domain's command stack, so each change is a single undoable step
 * labelled with the same text. After each command the handler moves the table selection itself.
 */
package com.ibm.etools.portlet.appedit.presentation.sections;

import com.ibm.etools.emf.workbench.ui.custom.widgets.SectionEditableControlInitializer;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.PortletCollectionType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.SecurityConstraintType;
import com.ibm.etools.portal.model.app10.UserDataConstraintType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.PortletApplicationFilter;
import com.ibm.etools.portlet.appedit.presentation.common.PortletAbstractMainSection;
import com.ibm.etools.portlet.appedit.util.PortletapplicationUtil;
import com.ibm.etools.portlet.appedit20.presentation.PortletApplicationFilter20;
import com.ibm.etools.portlet.appedit20.util.PortletapplicationUtil20;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.webapplication.TransportGuaranteeType;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

public class SecC_ConstraintsSection extends PortletAbstractMainSection{

	/**
	 * Set once in the constructor and compared with "JSR168" and "JSR286" in each handler; any
	 * other value matches no branch, so the filter is not added and add and remove do nothing.
	 */
	private String  portletAPIType = null;
	public SecC_ConstraintsSection(Composite parent, int style,String title, String formInfo, SectionEditableControlInitializer initializer) {
		super(parent, style, title, formInfo, initializer);
		portletAPIType = ((PortletArtifactEdit)getArtifactEdit()).getPortletType();
		if(portletAPIType.equals("JSR168")){
			// The filter is added before the input is set, so the table only ever shows the
			// elements that the filter lets through.
			viewer.addFilter(new PortletApplicationFilter(7));	
		}else if(portletAPIType.equals("JSR286")){
			viewer.addFilter(new PortletApplicationFilter20(7));	
		}
		AdapterFactory af = getEditingDomain().getAdapterFactory();
		// The content provider has to be in place before setInputFromModel, because the viewer
		// builds its rows through it from the artifact edit.
		setContentProvider(new AdapterFactoryContentProvider(af));	
		setInputFromModel(getArtifactEdit());
	}
	

	protected void createNewButton(Composite tableComposite) {
		
	}


	protected void createEditButton(Composite tableComposite) {
	}


	protected void handleNewButtonSelected(SelectionEvent e) {
		
	}


	protected void handleEditButtonSelected(SelectionEvent e) {

	}


	protected void handleRemoveButtonSelected(SelectionEvent e) {
		if(!validateState())
			return;
		ISelection s = getTableViewer().getSelection();
		if(!s.isEmpty()){
			Iterator selObjects = ((IStructuredSelection)s).iterator();	
			// All selected rows are copied into one list, so a single RemoveCommand, and one undo
			// step, takes them all out of the security constraint feature.
			ArrayList secConstraintsToRemove = new ArrayList();
			while (selObjects.hasNext())
				secConstraintsToRemove.add(selObjects.next());
			if(portletAPIType.equals("JSR168")){
				RemoveCommand cmd = new RemoveCommand(getEditingDomain(),((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),JSRPortletPackage.eINSTANCE.getPortletAppType_SecurityConstraint(),secConstraintsToRemove);
				cmd.setLabel( PortletAppEditUI._UI_Add_or_Remove_Security_Constraint);
				
				// The index to select afterwards is worked out from the table as it is before the
				// remove, while the selected rows are still there.
				int newSelectionIndexAfterRemove = PortletapplicationUtil.getSelectionIndexAfterRemove(getTableViewer(),(IStructuredSelection)s);
				
				// The selection is cleared before the command runs, so no row that is about to be
				// removed stays selected, and the stored index is applied once the table has
				// updated.
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);	 	
				
				select(newSelectionIndexAfterRemove,true,true);
			}else if(portletAPIType.equals("JSR286")){
				RemoveCommand cmd = new RemoveCommand(getEditingDomain(),((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),JSRPortlet20Package.eINSTANCE.getPortletAppType_SecurityConstraint(),secConstraintsToRemove);
				cmd.setLabel( PortletAppEditUI._UI_Add_or_Remove_Security_Constraint);
				
				int newSelectionIndexAfterRemove = PortletapplicationUtil20.getSelectionIndexAfterRemove(getTableViewer(),(IStructuredSelection)s);
				
				getTableViewer().setSelection(null);
				getEditingDomain().getCommandStack().execute(cmd);	 	
				
				select(newSelectionIndexAfterRemove,true,true);
					
			}

		}
	}


	protected void handleAddButtonSelected(SelectionEvent e) {
		if(!validateState())
			return; 
		// Without a loaded application model there is no list to add the new constraint to.
		if(((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel()==null)	
			return;

		if(portletAPIType.equals("JSR168")){
			JSRPortletFactory paf = PortletApplicationPlugin.getPlugin().getPortletapplicationFactory();
			JSRPortletPackage wap = JSRPortletPackage.eINSTANCE;
			// Builds a constraint whose portlet collection holds exactly one portlet name, wrapped
			// in a fresh list and set through eSet.
			SecurityConstraintType s = paf.createSecurityConstraintType();
			PortletCollectionType wrc = paf.createPortletCollectionType();
			s.setPortletCollection(wrc);
			PortletNameType pnt = paf.createPortletNameType();
			EList names  = new BasicEList();
			names.add(pnt);
			wrc.eSet(wap.getPortletCollectionType_PortletName(),names);
			//if there is exactly one portlet, use its name
			EList portlets = (EList)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(wap.getPortletAppType_Portlet());
			// A placeholder name is set first and is replaced only when the application has
			// exactly one portlet: with one portlet named "P1" the name becomes "P1", while with
			// zero or two portlets the placeholder stays.
			pnt.setValue(PortletAppEditUI._UI__New_portlet_collection_);
			if(portlets.size()==1){
				EObject portlet = (EObject)portlets.get(0);
				if(portlet!=null){
					EObject portletName = (EObject)portlet.eGet(wap.getPortletType_PortletName());
					if(portletName!=null){
						String value = (String)portletName.eGet(wap.getPortletNameType_Value());
						pnt.setValue(value);
					}
				}
			}
			UserDataConstraintType  udc = paf.createUserDataConstraintType();	
			// The new constraint always gets a user data constraint whose transport guarantee is
			// the name of the first TransportGuaranteeType literal.
			udc.setTransportGuarantee(TransportGuaranteeType.get(0).getName()); //none 
			s.setUserDataConstraint(udc);	
			// AddCommand with no index appends the constraint to the end of the model's security
			// constraint list.
			AbstractCommand addCommand = (AbstractCommand)AddCommand.create(getEditingDomain(),((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),wap.getPortletAppType_SecurityConstraint(),s);
			addCommand.setLabel( PortletAppEditUI._UI_Add_or_Remove_Security_Constraint);
			getEditingDomain().getCommandStack().execute(addCommand);
			// Selects the last table row, on the basis that the appended constraint appears there:
			// with two rows before the add, the table has three and index 2 is selected.
			select((getTableViewer().getTable().getItemCount()-1),true,true);
		}else if(portletAPIType.equals("JSR286")){
			// Same steps as the JSR168 branch, but using the app20 factory, package and types; the
			// transport guarantee is set from the NONE literal directly.
			JSRPortlet20Factory paf = PortletApplicationPlugin.getPlugin().getPortletapplication20Factory();
			JSRPortlet20Package wap = JSRPortlet20Package.eINSTANCE;
			com.ibm.etools.portal.model.app20.SecurityConstraintType s = paf.createSecurityConstraintType();
			com.ibm.etools.portal.model.app20.PortletCollectionType wrc = paf.createPortletCollectionType();
			s.setPortletCollection(wrc);
			com.ibm.etools.portal.model.app20.PortletNameType pnt = paf.createPortletNameType();
			EList names  = new BasicEList();
			names.add(pnt);
			wrc.eSet(wap.getPortletCollectionType_PortletName(),names);
			EList portlets = (EList)((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel().eGet(wap.getPortletAppType_Portlet());
			pnt.setValue(PortletAppEditUI._UI__New_portlet_collection_);
			if(portlets.size()==1){
				EObject portlet = (EObject)portlets.get(0);
				if(portlet!=null){
					EObject portletName = (EObject)portlet.eGet(wap.getPortletType_PortletName());
					if(portletName!=null){
						String value = (String)portletName.eGet(wap.getPortletNameType_Value());
						pnt.setValue(value);
					}
				}
			}
			com.ibm.etools.portal.model.app20.UserDataConstraintType  udc = paf.createUserDataConstraintType();	
			udc.setTransportGuarantee(com.ibm.etools.portal.model.app20.TransportGuaranteeType.NONE_LITERAL); 
			s.setUserDataConstraint(udc);	
			AbstractCommand addCommand = (AbstractCommand)AddCommand.create(getEditingDomain(),((PortletArtifactEdit)getArtifactEdit()).getPortletAppModel(),wap.getPortletAppType_SecurityConstraint(),s);
			addCommand.setLabel( PortletAppEditUI._UI_Add_or_Remove_Security_Constraint);
			getEditingDomain().getCommandStack().execute(addCommand);
			select((getTableViewer().getTable().getItemCount()-1),true,true);
		}

	}
}
