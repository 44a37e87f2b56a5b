/*
 * Single-page wizard that asks for a ruleset and a target project and, on finish, runs an
 * XSDExtractOperation for the selected decision service file. The RuleApplicationImportJAR passed
 * in is handed to both the page and the operation, so the page's choices and the extraction refer
 * to the same parsed archive.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class XSDExtractWizard extends Wizard {
        
    private IStructuredSelection fStructuredSelection;
    private RuleApplicationImportJAR fRuleApplicationImportJAR;
    private XSDExtractWizardPage fXSDExtractWizardPage;


    public XSDExtractWizard( IStructuredSelection structuredSelection, RuleApplicationImportJAR ruleApplicationImportJAR ) {
        super();
        setWindowTitle(Messages.XSD_Extract_Title); 
        fStructuredSelection = structuredSelection;
        fRuleApplicationImportJAR = ruleApplicationImportJAR;
        
    }
    
    public void addPages() {
        fXSDExtractWizardPage = new XSDExtractWizardPage( XSDExtractWizardPage.class.getName(), fStructuredSelection, fRuleApplicationImportJAR );
        addPage( fXSDExtractWizardPage ); 
    }
    
     public boolean performFinish() {
     
         // refuse to finish while any page is incomplete
         IWizardPage[] pages = getPages();
         // If any page is incomplete, the wizard declines to finish and stays open.
         for (int i = 0; i < pages.length; i++) {
                if (!((WizardPage) pages[i]).isPageComplete())
                     return false;
         }
     
        // Expects the selection's first element to be a DecisionServiceFile, as
        // XSDExtractCommandHandler ensures before it builds this wizard.
        IFile xsdFile = (IFile) ((DecisionServiceFile) fStructuredSelection.getFirstElement()).getFile();

        
        XSDExtractOperation wmo = new XSDExtractOperation( fRuleApplicationImportJAR, fXSDExtractWizardPage.getRuleSet(), fXSDExtractWizardPage.getSelectedContainer(), xsdFile);
        
        try
     
        {
            // Runs forked and cancelable in the wizard's progress area; any failure is logged to
            // the plugin log.
            getContainer().run(true, true, wmo);
        }
        
        catch( Exception e )
        {
            DecisionServiceUI.getDefault().getLog().log(new Status(Status.ERROR, "com.ibm.etools.mft.decision.service.ui", Status.OK, e.getMessage(), e));
        }
        
        // Returns true even after a failure, so the wizard closes in every case that reaches this
        // point.
        return true;
 
    }  

}
