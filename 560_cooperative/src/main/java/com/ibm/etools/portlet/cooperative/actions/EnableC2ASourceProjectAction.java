/*
 * Launches the cooperative wizard in source mode from a project explorer selection. It seeds the
 * wizard with the project's module and, when a portlet is selected, that portlet as the default.
 * getEnableStateForSelection runs on each selection change: it caches the first selected element
 * in fSelectedObject and leaves the enable decision to C2AUtil. run later reads that cached
 * element to work out the module and portlet, so it relies on the enable check having seen the
 * current selection.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeWizard;
import com.ibm.etools.portlet.navigator.PortletItem;

import org.eclipse.core.resources.IResource;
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

/**
 * Support to add C2A source to portlet/page from project explorer
 * 
 */

public class EnableC2ASourceProjectAction extends AbstractProjectAction implements IActionDelegate2 {

    /**
     * First element of the most recent selection; written only by getEnableStateForSelection and
     * read by run.
     */
    private Object fSelectedObject;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        // Both start null and stay null when the cached element fits none of the branches below.
        // The portlet also stays null for a portlet.xml shortcut and for application-level nodes,
        // so the wizard then opens with no default portlet.
        IVirtualComponent vC = null;
        EObject portlet = null;

        if (fSelectedObject instanceof ResourceShortcutNode) {
            ResourceShortcutNode node = (ResourceShortcutNode) fSelectedObject;

            // Only a resource named exactly portlet.xml yields a module; any other shortcut leaves
            // vC null.
            IResource res = node.getResource();
            // JSR portlet.xml file
            if ("portlet.xml".equals(res.getName())) { //$NON-NLS-1$
                vC = ComponentCore.createComponent(res.getProject());
            }
        } else if (fSelectedObject instanceof PortletItem) {
            // Navigator items wrap the model object; it is cast to EObject so its owning project
            // can be found.
            portlet = (EObject) ((PortletItem) fSelectedObject).getObject();
            vC = ComponentCore.createComponent(ProjectUtilities.getProject(portlet));
        } else if (fSelectedObject instanceof PortletAppType || fSelectedObject instanceof PortletAppDef) {
            // Application-level nodes give the project but no default portlet.
            vC = ComponentCore.createComponent(ProjectUtilities.getProject((EObject) fSelectedObject));
        } else if (fSelectedObject instanceof ConcretePortlet || fSelectedObject instanceof PortletType) {
            // A portlet model object serves both as the default portlet and as the way to its
            // project.
            portlet = (EObject) fSelectedObject;
            vC = ComponentCore.createComponent(ProjectUtilities.getProject(portlet));
        }
        C2AWizardUtil c2aUtil = new C2AWizardUtil(vC);
        c2aUtil.setDefaultPortlet(portlet);

        CooperativeDataModelProvider dmProvider = new CooperativeDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(dmProvider);
        // Same data-model keys as the page action; isTarget false selects source mode.
        model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", c2aUtil); //$NON-NLS-1$
        model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", false); //$NON-NLS-1$
        model.setStringProperty("ICooperativeDataModelProperties.c2aType", //$NON-NLS-1$
                "general"); //$NON-NLS-1$
        CooperativeWizard wizard = new CooperativeWizard(model);
        WizardDialog cooperativeDialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);

        cooperativeDialog.open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.actions.BaseSelectionListenerAction#getEnableStateForSelection(org.eclipse.jface.viewers.IStructuredSelection)
     */
    protected boolean getEnableStateForSelection(IStructuredSelection selection) {
        // Only the first element counts, so the rest of a multi-selection is ignored; an empty
        // selection gives null, which is cached as is.
        Object obj = selection.getFirstElement();
        fSelectedObject = obj;

        return C2AUtil.getEnableStateForSelection(obj);
    }

}
