package com.ibm.etools.portlet.eis.wizard;

import com.ibm.etools.portlet.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.sdo.ui.wizards.ExistingSDOObjectSelectionPage;
import com.ibm.etools.webtools.wizards.IWizardFinishListener;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;

public class EISSDODataRootSelectionPage extends ExistingSDOObjectSelectionPage
        implements IWizardFinishListener {

    public EISSDODataRootSelectionPage() {
        super();
    }

    /**
     * @param pageName
     */
    public EISSDODataRootSelectionPage(String pageName) {
        super(pageName);
    }

    /**
     * @param pageName
     * @param title
     * @param description
     * @param titleImage
     */
    public EISSDODataRootSelectionPage(String pageName, String title,
            String description, ImageDescriptor titleImage) {
        super(pageName, title, description, titleImage);
    }

    /**
     * Drops the first segment of the existing SDO sub path and records
     * the existing metadata file path.
     */
    public void performPreFinish(IProgressMonitor monitor)
            throws InterruptedException {
        
        if (!getSDOData().isUseExistingSDOFromScope()) {
            // nothing to do if we are not using existing SDO
            return;
        }
        // A null sub path here would throw at indexOf.
        String path = getSDOData().getExistingSDOSubPath();
        int index = path.indexOf("/"); //$NON-NLS-1$
        if (index <= 0) { // no or at the beginning
            path = null;
        } else {
            path = path.substring(index+1);
        }
        getSDOData().setExistingSDOSubPath(path);
        RegionDataContrib rcontrib = (RegionDataContrib) 
            getSDOData().getCurrentCodeGenModel().getRegion_data_contrib();
        rcontrib.setMetaDataFilePath(
                getSDOData().getExistingFilePath());
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.webtools.wizards.IWizardFinishListener#performPostFinish(org.eclipse.core.runtime.IProgressMonitor)
     */
    public void performPostFinish(IProgressMonitor monitor)
            throws InterruptedException {
        
    }

}
