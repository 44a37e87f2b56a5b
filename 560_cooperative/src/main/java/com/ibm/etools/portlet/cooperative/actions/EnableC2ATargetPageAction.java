/*
 * Opens the cooperative wizard in target mode for the page being edited, and turns the editor
 * action on only when the page's module can take a cooperative portlet. doRun finds the module of
 * the edit domain's model and wraps it in a C2AWizardUtil. It places that in a new data model with
 * isTarget true and type "general", then shows the wizard in a dialog.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2AWizardUtil;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeDataModelProvider;
import com.ibm.etools.portlet.cooperative.wizard.CooperativeWizard;
import com.ibm.etools.portlet.designtime.actions.DesignTimeEditorAction;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Support to add C2A Target to PC/PDV/Portlet Page
 * 
 */

public class EnableC2ATargetPageAction extends DesignTimeEditorAction {

    /**
     * Id under which the design-time editor action base knows this action.
     */
    public EnableC2ATargetPageAction() {
        super("designtime.c2a.target.enable.page"); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.portlet.designtime.actions.DesignTimeEditorAction#doRun()
     */
    protected void doRun() {

        // Uses fDomain when set, else getTarget(); with neither there is nothing to act on.
        HTMLEditDomain domain = (fDomain != null) ? fDomain : getTarget();
        if (domain == null) {
            return;
        }
        IVirtualComponent vC = DesignTimeUtil.getContainingModule(domain.getModel());

        // No node or default portlet is given here, unlike the PDV and project actions; the wizard
        // gets only the module.
        C2AWizardUtil c2aUtil = new C2AWizardUtil(vC); // c2a utils

        CooperativeDataModelProvider dmProvider = new CooperativeDataModelProvider();
        IDataModel model = DataModelFactory.createDataModel(dmProvider);
        model.setProperty("ICooperativeDataModelProperties.c2aWizardUtil", c2aUtil); //$NON-NLS-1$
        // true selects target mode; it is the only value that differs from the source page action.
        model.setBooleanProperty("ICooperativeDataModelProperties.isTarget", true); //$NON-NLS-1$
        model.setStringProperty("ICooperativeDataModelProperties.c2aType", //$NON-NLS-1$
                "general"); //$NON-NLS-1$
        CooperativeWizard wizard = new CooperativeWizard(model);
        WizardDialog cooperativeDialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard);

        cooperativeDialog.open();
    }

    /**
     * Can only turn enablement off: a true request survives only if C2AUtil accepts the module of
     * the active model.
     */
    protected boolean getEnabled(HTMLEditDomain domain, boolean enable) {
        if (enable) {
            IVirtualComponent vC = DesignTimeUtil.getContainingModule(domain.getActiveModel());
            enable = C2AUtil.canEnableCooperativePortlet(vC);
        }
        return enable;
    }
}
