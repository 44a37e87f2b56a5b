/*
 * Command handler that opens the XML schema extraction wizard for a single selected decision
 * service file. It reads the decision service model from the file and rebuilds a
 * RuleApplicationImportJAR from the archive contents stored inside it. The wizard opens only when
 * at least one accepted ruleset lists a schema name. Each failed check ends the command quietly,
 * and execute always returns null.
 */
package com.ibm.etools.mft.decision.service.ui.wizards.xsdextract;

import com.ibm.etools.mft.decision.service.model.JAXBUtils;
import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;
import com.ibm.etools.mft.decision.service.ui.utils.RuleApplicationImportJAR;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;
import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.ImportedFileContents;

import java.util.Iterator;
import java.util.logging.Level;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.HandlerUtil;

public class XSDExtractCommandHandler extends AbstractHandler {

    public XSDExtractCommandHandler() {
    }

    public Object execute(ExecutionEvent event) throws ExecutionException {
        
        IWorkbenchWindow window = HandlerUtil.getActiveWorkbenchWindow(event);
        ISelection selection = window.getActivePage().getSelection();

        // Selections that are not structured, or that hold more than one element, are ignored; an
        // empty structured selection gives a null first element, which fails the instanceof check
        // below.
        if( selection instanceof IStructuredSelection )
        {
            IStructuredSelection sSelection = (IStructuredSelection)selection;
            if( sSelection.size() > 1 )
                return null;
            
            Object selected = sSelection.getFirstElement();
            if( !( selected instanceof DecisionServiceFile) )
                return null;
            
            
            IFile file = ((DecisionServiceFile)selected).getFile();
            
            if( !( file instanceof IFile) )
                return  null;
            
            IFile iFile = (IFile)file;
            DecisionService ds = null;
            try {
                // If the file cannot be deserialized, a severe error is logged with its workspace
                // path and the command stops.
                ds = JAXBUtils.deserialize_DecisionService(iFile);
            }
            catch( Exception e ) {
                String m = NLS.bind(Messages.Error_loading_DecisionService_file, new Object[]{ iFile.getFullPath().toString()});
                CoreException ce = new CoreException(DecisionServiceUI.createIStatus(e, m));
                DecisionServiceUI.getLogger().log(Level.SEVERE,ce.getLocalizedMessage(), ce);
                return null;
            }
            
            // The decision service carries the imported archive itself; without it there is
            // nothing to extract schemas from.
            ImportedFileContents importedValues = ds.getImportedFileContents();
            if( importedValues == null )
                return null;
            
            RuleApplicationImportJAR ruleApplicationImportJAR = null;
            
            try {
                // Rebuilds the archive model from the stored value and its encoding; any failure
                // here ends the command without logging.
                ruleApplicationImportJAR = new RuleApplicationImportJAR(importedValues.getValue(), importedValues.getEncoding(), null);
            }
            catch( Exception e ) {
                return null;
            }
            
            if( !ruleApplicationImportJAR.hasAcceptableRuleSets() )
                return null;
            else
            {
                boolean canRuleSetsBeExtracted = false;
                // Scans every accepted ruleset, and one with a schema name is enough: with three
                // rulesets where only the second lists a schema, extraction is still offered.
                for( RuleApplicationImportJAR.ApplicationRuleSet ruleSet : ruleApplicationImportJAR.getRuleSets().values() )
                {
                    Iterator<String> iter = ruleSet.getSchemaNames();
                    if( iter.hasNext() )
                        canRuleSetsBeExtracted = true;
                }
                    
                if( !canRuleSetsBeExtracted )
                    return null;
            }
                
            
            XSDExtractWizard wizard = new XSDExtractWizard(sSelection, ruleApplicationImportJAR);
            
            Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
            
            WizardDialog dialog = new WizardDialog(shell, wizard);
            
            // Blocks until the wizard closes; the extraction itself runs from the wizard's
            // performFinish.
            dialog.setBlockOnOpen(true);
            
            dialog.open();
            
        }
        
        return null;
    }
    
    
}
