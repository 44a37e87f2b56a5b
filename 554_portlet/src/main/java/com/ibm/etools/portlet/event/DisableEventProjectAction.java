/*
 * Context-menu action that turns off event support for a portlet after the user confirms.
 * getEnableStateForSelection stores the first selected element, unwrapping a navigator
 * PortletItem, and enables the action only when events are enabled for that portlet. run then
 * resolves that stored element, so it depends on the enablement check having run first. The change
 * itself is delegated to the EventPortletEnabler of an EventWizardUtil built for the portlet's
 * module.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.event.nls.EventUI;
import com.ibm.etools.portlet.navigator.PortletItem;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate2;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DisableEventProjectAction extends AbstractProjectAction
	implements IActionDelegate2 {
	private Object fSelectedObject;

	public DisableEventProjectAction() {
		super();
	}

	/**
	 * For a PortletAppType selection no concrete portlet is set and null is passed to
	 * setDefaultPortlet.
	 */
	public void run(IAction action) {

		IVirtualComponent module = null;
		EObject concretePortlet = null; 

		if (fSelectedObject instanceof PortletItem) {
			concretePortlet = (EObject) ((PortletItem) fSelectedObject).getObject();
			module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));
		} else if(fSelectedObject instanceof PortletAppType ){
			module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)fSelectedObject));
		} else if(fSelectedObject instanceof PortletType){
			concretePortlet = (EObject)fSelectedObject;
			module = ComponentCore.createComponent(ProjectUtilities.getProject(concretePortlet));
		}
		Display display = Display.getCurrent();
		if(display == null)
			display = Display.getDefault();		
		// A "no" answer cancels before any model work is done.
		if(!MessageDialog.openQuestion(display.getActiveShell(),  EventUI._UI_Disable, EventUI._UI_Disable_JSR_Explain))
			return;
		EventWizardUtil util = new EventWizardUtil(module);
		util.setDefaultPortlet(concretePortlet);

		// The event-enabled state is checked again before disabling, and nothing happens when
		// events are already off.
		if(!util.getEventPortletEnabler().isEventEnabled( util.getPortletId())) return;
		
		util.getEventPortletEnabler().disableEvent(util.getPortletId());
	}

	protected boolean getEnableStateForSelection(IStructuredSelection selection) {
		Object obj = selection.getFirstElement();
		IVirtualComponent module = null;
		fSelectedObject = obj;
		if (fSelectedObject instanceof PortletItem) {
			PortletItem item = (PortletItem) fSelectedObject;
			fSelectedObject = item.getObject();
		}
		// Only a PortletType yields a module here; any other selection builds the util with a null
		// module.
		if(fSelectedObject instanceof PortletType){
			module = ComponentCore.createComponent(ProjectUtilities.getProject((EObject)fSelectedObject));
		}
		EventWizardUtil util = new EventWizardUtil(module);
		util.setDefaultPortlet((EObject)fSelectedObject);		
		if(!util.getEventPortletEnabler().isEventEnabled( util.getPortletId())) return false;

		return true;
	}
}
