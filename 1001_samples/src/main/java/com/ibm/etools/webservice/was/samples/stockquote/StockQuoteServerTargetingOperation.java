package com.ibm.etools.webservice.was.samples.stockquote;

import com.ibm.etools.webservice.was.samples.EARInfo;
import com.ibm.etools.webservice.was.samples.SetWASServerTargetOperation;

/**
 * This class is responsible for targeting the Stock Quote Sample EARs based on
 * the options that were selected in the custom import wizard.
 */
public class StockQuoteServerTargetingOperation extends SetWASServerTargetOperation {
    
    /**
     * The two EARs are targeted together as one sample; the names must match the imported project
     * names exactly, and both share the single J2EE level set afterwards.
     */
    public StockQuoteServerTargetingOperation() {
        EARInfo quoteEAR = new EARInfo("StockQuoteEAR"); //$NON-NLS-1$ 
        EARInfo quoteClientEAR = new EARInfo("StockQuoteClientEAR"); //$NON-NLS-1$
        setEARInfos(new EARInfo[] { quoteEAR, quoteClientEAR });
        setJ2EELevel("1.4"); //$NON-NLS-1$
    }
}
