/*
 * Builds the final summary text of the add-mappables wizard: the map kind, the new source and
 * target mappables, and the project references that finishing would produce. The constructor keeps
 * the map operation's existing source and target roots. An inner listener, stored in the inherited
 * fWizardListener field, rebuilds the summary pieces whenever the wizard reports a change of
 * operation kind or of selection.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.OperationKind;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;

public class AddMappablesWizardSummaryPage extends AbstractSummaryWizardPage
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private List fExistingSourceMappables;
    private List fExistingTargetMappables;   
    
    public AddMappablesWizardSummaryPage
    (
        String name, 
        IFile file, 
        EditDomain editDomain)
    {
        super(name, file);
        
        MapOperation op = editDomain.getMapOperation();
       
        fExistingSourceMappables = op.getSourceMapRoots();
        fExistingTargetMappables = op.getTargetMapRoots();  
            
        fWizardListener = new WizardListener();
    }

    /**
     * Fills in the add-specific file line by substituting the map file's name into a localized
     * message.
     */
    protected String getFileSummary(IFile file)
    {
        return getStringWithSubstitutions("SummaryWizardPage.Add.filename", //$NON-NLS-1$
                new String[] {file.getName()});
    }
    
    class WizardListener implements IMappableWizardListener
    {
        public void updatePageContent(MappableWizardEvent event)
        {
            IMappableWizard wizard = event.wizardData;
            
            // 3/4: operation kind or rdb operation kind changed, 5: mappable selection changed
            switch (event.type)
            {
	            // Here the map kind summary is built from the wizard's new selections only,
	            // without the existing roots that event 5 includes.
	            case 3 :
	            case 4 :
	            	
	            	
	                OperationKind operationKind = wizard.getOperationKind();
	                fMapKindSummary = getMapKindSummary(
						operationKind,
						wizard.getSourceProxies(),
	                    wizard.getTargetProxies());
	                break;
	                
	            case 5 :
	            	
	                List sourceProxies = wizard.getSourceProxies();
	                List targetProxies = wizard.getTargetProxies();
	                
	                // Existing roots come first and the newly selected ones follow, so the map
	                // kind summary describes the map as it will be after finishing; the add
	                // summaries below use only the new selections.
	                List combinedSourceProxies = new ArrayList(
	                    fExistingSourceMappables.size() + sourceProxies.size());
	                combinedSourceProxies.addAll(fExistingSourceMappables);
	                combinedSourceProxies.addAll(sourceProxies);

	                List combinedTargetProxies = new ArrayList(
	                    fExistingTargetMappables.size() + targetProxies.size());
	                combinedTargetProxies.addAll(fExistingTargetMappables);
	                combinedTargetProxies.addAll(targetProxies);
	            	
	                fMapKindSummary = getMapKindSummary(wizard.getOperationKind(),
	                    combinedSourceProxies, combinedTargetProxies);
	                
	                fAddSourceSummary = getNewSourceSummary(sourceProxies);
	                fAddTargetSummary = getNewTargetSummary(targetProxies);
	                	                
	                fProjectSummary = getProjectReferenceSummary(
	                    wizard.getMapFile(), wizard.getMappableProjectContainers());
	                break;
            }
           
            // This runs for every event, including types with no case such as 2, so the text
            // always shows the latest stored pieces.
            fSummaryText.setText(getSummary());
        }
    }
    
}
