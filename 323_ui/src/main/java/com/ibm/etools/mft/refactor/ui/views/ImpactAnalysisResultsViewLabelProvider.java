/*
 * Supplies text and images for ImpactAnalysisResultViewTreeItem rows by unwrapping each item's
 * model object and asking a WIDChangeElementLabelProvider. File change categories whose file has a
 * project properties name, as judged by ImpactAnalysisResultsView, get a message naming the owning
 * project instead of the model label.
 */
package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;
import com.ibm.etools.mft.refactor.ui.change.WIDChangeElementLabelProvider;
import com.ibm.etools.mft.refactor.ui.change.WIDFileChangeCategory;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;

public class ImpactAnalysisResultsViewLabelProvider extends LabelProvider 
{
    WIDChangeElementLabelProvider modelLabelProvider;
    
    public ImpactAnalysisResultsViewLabelProvider()
    {
        super();
        modelLabelProvider = new WIDChangeElementLabelProvider();
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element)
    {
        // Elements that are not tree items get an empty label, never null.
        String result = ""; //$NON-NLS-1$
        if (element instanceof ImpactAnalysisResultViewTreeItem)
        {
            Object modelObject = 
                ((ImpactAnalysisResultViewTreeItem)element).getModelObject();
            result = modelLabelProvider.getText(modelObject);
            // Only file change categories are checked here; for other model objects the model
            // label stands.
            if (modelObject instanceof WIDFileChangeCategory)
            {
	            IFile refactoredProjectPropertiesFile = ((WIDFileChangeCategory)modelObject).getFile();
	            if (refactoredProjectPropertiesFile != null && ImpactAnalysisResultsView.isProjectPropertiesFileName(refactoredProjectPropertiesFile.getName()))
	            {
	                // Falls back to an empty project name when the file has no project, so the
	                // bound message still formats.
	                String projectName = ""; //$NON-NLS-1$
	                if (refactoredProjectPropertiesFile.getProject() != null)
	                {
	                    projectName = refactoredProjectPropertiesFile.getProject().getName();
	                }
	                result = NLS.bind(RefactorUIPluginMessages.IMPACT_ANALYSIS_RESULTS_VIEW_ITEM_INFO_PROJECT_PROPERTIES_CHANGES, projectName);
	            }
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
     */
    public Image getImage(Object anElement)
    {
        // Elements that are not tree items get no image.
        Image result = null;
	    if (anElement instanceof ImpactAnalysisResultViewTreeItem)
		{
            ImpactAnalysisResultViewTreeItem elementItem = 
                (ImpactAnalysisResultViewTreeItem) anElement;
		    result = modelLabelProvider.getImage(elementItem.getModelObject());
		}

        return result;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.jface.viewers.LabelProvider#dispose()
     */
    public void dispose()
    {
        // Releases the wrapped model label provider, which this class created in its constructor
        // and owns.
        modelLabelProvider.dispose();
    }
}
