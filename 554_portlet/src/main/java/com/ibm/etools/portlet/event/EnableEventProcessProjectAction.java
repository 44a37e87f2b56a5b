/*
 * Context-menu action that starts the event wizard in receiving mode for the selected portlet or
 * portlet application. getEnableStateForSelection stores the raw first element and leaves the
 * enablement decision to EventUtil. run resolves that element to a module and, when a portlet is
 * chosen, a concrete portlet. Both go into an EventWizardUtil that the wizard pages read back from
 * the data model.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.event.util.EventUtil;
import com.ibm.etools.portlet.navigator.PortletItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class EnableEventProcessProjectAction extends AbstractProjectAction implements IActionDelegate2{

	private Object fSelectedObject;
	public EnableEventProcessProjectAction() {
		super();
	}

	public void run(IAction action) {

		IVirtualComponent module = null;
		EObject concretePortlet = null;
		
		// A PortletItem is unwrapped here because the enablement check stores the element as it
		// was selected.
		if (fSelectedObject instanceof PortletItem) {
			concretePortlet = (EObject)((PortletItem) fSelectedObject).getObject();
			module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));		
		} else if(fSelectedObject instanceof PortletAppType ){
			module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)fSelectedObject));
		} else if(fSelectedObject instanceof PortletType){
			// A PortletAppType gives only the module, leaving concretePortlet null.
			concretePortlet = (EObject)fSelectedObject;
			module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));
		}
		EventWizardUtil util = new EventWizardUtil(module);
		util.setDefaultPortlet(concretePortlet);
		EventDataModelProvider provider = new EventDataModelProvider();
		IDataModel model = DataModelFactory.createDataModel(provider);
		model.setProperty("IEventDataModelProperties.EventWizardUtil", util);
		// True makes the pages use target wording and offer the JSF class generation options.
		model.setBooleanProperty("IEventDataModelProperties.isrecieveEvent", true);
		Display display = Display.getCurrent();
		if(display == null)
			display = Display.getDefault();
		EventWizard wizard = new EventWizard(model);
		WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);
		
		// Opens the wizard as a modal dialog; the action does not look at its result.
		dialog.open();
		
	}

	protected boolean getEnableStateForSelection(IStructuredSelection selection) {
		Object obj = selection.getFirstElement();
		fSelectedObject = obj;
		return EventUtil.getEnableStateForSelection(obj);			
	}
}
