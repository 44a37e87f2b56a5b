/*
 * A two-page JFace wizard for choosing a relationship and then editing it, holding a RelationData
 * supplied by the caller. Finishing and cancelling both stop the relationship-loading job that the
 * choose page runs.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.wizard.Wizard;

public class AddRelationWizard extends Wizard {
    
    private ChooseRelationshipPage fChooseRelationshipPage;
    private EditRelationshipPage fEditRelationshipPage;
    private RelationData fRelData;
    
    /**
     * Construct the wizard
     */
    public AddRelationWizard() {

    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     */
    public boolean performFinish() {
        // Any loading still running on the first page is stopped before the wizard closes;
        // returning true lets it close.
        stopLoadRelationshipJob();
        return true;
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.Wizard#performCancel()
     */
    public boolean performCancel() {
        stopLoadRelationshipJob();
        return super.performCancel();
    }

    /**
     * The null check covers finish or cancel before addPages has created the choose page.
     */
    private void stopLoadRelationshipJob() {
        if (fChooseRelationshipPage != null) {
            fChooseRelationshipPage.stopLoadRelationshipJob();
        }
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */
    public void addPages() {
        fChooseRelationshipPage = new ChooseRelationshipPage(ResourceHandler.AddRelationWizard_Choose_Your_Relationship_1); 
        fEditRelationshipPage = new EditRelationshipPage(ResourceHandler.AddRelationWizard_Edit_Your_Relationship_2); 
        // Pages appear in the order added, so choosing precedes editing.
        addPage(fChooseRelationshipPage);
        addPage(fEditRelationshipPage);
    }

    /**
     * The data is only stored here and handed back by getRelationData.
     */
    public void setRelationData(RelationData data) {
		fRelData = data;
	}
	
	public RelationData getRelationData() {
		return fRelData;
	}

}
