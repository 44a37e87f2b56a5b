package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.portlet.eis.wizard.model.EISRegionData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.javamodel.internal.jobs.JavaModelSchedulingRules;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Command for launching the EIS SDO data wizard
 */
public class EISSDOWizardCommand extends Command {
    private HTMLEditDomain htmlEditDomain;

    private String wizardModelId;

    private String eisType;

    private boolean isSearchable, isSortable;

    private short[] availableActions;

    /**
     * Constructor for a web content wizard command
     * 
     * @param domain
     *            the HTML edit domain
     * @param wizardModelId
     *            the wizard model ID
     * @param eisType
     *            the EIS type
     */
    public EISSDOWizardCommand(HTMLEditDomain domain, String wizardModelId,
            String eisType) {
        // Defaults to searchable and sortable, with action codes 1 through 4 available.
        this(domain, wizardModelId, eisType, true, true, new short[] {
                1, 2, 3, 4 });
    }

    /**
     * Constructor for a web content wizard command
     * 
     * @param domain
     *            the HTML edit domain
     * @param wizardModelId
     *            the wizard model ID
     * @param eisType
     *            the EIS type
     * @param isSearchable
     *            true if the EIS service supports finds
     * @param isSortable
     *            true if the EIS service supports sorting
     * @param availableActions
     *            the available actions for the EIS service
     */
    public EISSDOWizardCommand(HTMLEditDomain domain, String wizardModelId,
            String eisType, boolean isSearchable, boolean isSortable,
            short[] availableActions) {
        this.htmlEditDomain = domain;
        this.wizardModelId = wizardModelId;
        this.eisType = eisType;
        this.isSearchable = isSearchable;
        this.isSortable = isSortable;
        this.availableActions = availableActions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#canExecute()
     */
    public boolean canExecute() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#canUndo()
     */
    public boolean canUndo() {
        // Running the command only opens a wizard, so there is nothing to undo.
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.gef.commands.Command#execute()
     */
    public void execute() {
        // The zero-arg wizard is used, so no existing SDO id or connection is preconfigured.
        EISSDODataWizard wiz = new EISSDODataWizard();
        wiz
                .setWindowTitle(UIResourceHandler.EISSDOWizardCommand_UI_title);
        wiz.setHTMLEditDomain(htmlEditDomain);
        try {
            // If setting the model id fails, the error is only printed and no dialog opens.
            wiz.getRegionData().setModelId(wizardModelId);
            // Set the wizard scheduling rule to include:
            // 1) UI Rule to allow UI events/updates.
            // 2) Workspace root.
            final MultiRule rule = new MultiRule(new ISchedulingRule[] {
                    JavaModelSchedulingRules.UI_RULE,
                    ResourcesPlugin.getWorkspace().getRoot() });
            wiz.setSchedulingRule(rule);
        } catch (CoreException e) {
            e.printStackTrace();
            return;
        }
        // set the EIS options before showing the dialog
        EISRegionData r = (EISRegionData) wiz.getRegionData();
        r.setEisType(eisType);
        r.setSearchable(isSearchable);
        r.setSortable(isSortable);
        r.setAvailableActions(availableActions);

        WizardDialog dialog = new WizardDialog(htmlEditDomain.getDialogParent(), wiz);
        dialog.open();
    }
}
