/*
 * Drops an inputRichText tag with prefix r and ids starting with rte, then runs a full project
 * build only when this drop is what first marks the rich text wizard operation as run for the
 * project.
 */
package com.ibm.etools.jsf.client.vct.action;

import com.ibm.etools.jsf.client.wizard.operation.RTEWizardOperation;
import com.ibm.etools.jsf.palette.actions.JsfDropAction;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;

import org.eclipse.core.resources.IncrementalProjectBuilder;

public class ODCRichTextEditorDropAction extends JsfDropAction
{
    
    public ODCRichTextEditorDropAction()
    {        
        setTaglibUri("http://www.ibm.com/jsf/BrowserFramework");
        setPreferredPrefix("r");
        setTagName("inputRichText");        
        setIdPrefix("rte");
    }
    
    public void run()
    {
        JsfWizardOperationBase wizOps = new RTEWizardOperation();
        // The state is read before super.run() so that a change from not run to run can be seen
        // afterwards; if the operation had already run, no build follows.
        boolean alreadyRun = wizOps.isAlreadyRun(JsfProjectUtil.getProject());
        
        super.run();

        // If the inputRichText was inserted, run a fullbuild.
        if (!alreadyRun && wizOps.isAlreadyRun(JsfProjectUtil.getProject()))
        {
            fullBuild();
        }
    }
    
    private void fullBuild()
    {
        try {
            // Any exception from the build is swallowed, so a failed build does not disturb the
            // drop that has already finished.
            JsfProjectUtil.getProject().build(IncrementalProjectBuilder.FULL_BUILD, null);
        } catch (Exception ignore) {}
    }
}
