package com.ibm.etools.webservice.was.samples.stockquote;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.samplegallery.GalleryWizardAction;

import org.eclipse.jface.wizard.IWizard;

/**
 * This class is used to launch the custom import wizard for the Stock Quote
 * Sample.
 */
public class StockQuoteActionDelegate extends GalleryWizardAction {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.samplegallery.GalleryWizardAction#getWizard()
     */
    public IWizard getWizard() {
        // The first argument names the wizard and the second the sample; both are fixed
        // identifiers, so renaming either here without renaming its registration breaks the
        // lookup.
        return CustomProjectInterchangeImportWizard.createInstance(
            "com.ibm.etools.webservice.was.samples.StockQuoteWizard", //$NON-NLS-1$
            "com.ibm.etools.webservice.was.samples.StockQuoteSample"); //$NON-NLS-1$
    }
}
