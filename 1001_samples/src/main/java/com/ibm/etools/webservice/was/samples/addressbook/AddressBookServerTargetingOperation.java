package com.ibm.etools.webservice.was.samples.addressbook;

import com.ibm.etools.webservice.was.samples.EARInfo;
import com.ibm.etools.webservice.was.samples.SetWASServerTargetOperation;

/**
 * This class is responsible for targeting the Address Book Sample EARs based on
 * the options that were selected in the custom import wizard.
 */
public class AddressBookServerTargetingOperation extends SetWASServerTargetOperation {
    
    /**
     * The two EARs are targeted together as one sample; the names must match the imported project
     * names exactly, and both share the single J2EE level set afterwards.
     */
    public AddressBookServerTargetingOperation() {
        EARInfo bookEAR = new EARInfo("AddressBookEAR"); //$NON-NLS-1$
        EARInfo bookClientEAR = new EARInfo("AddressBookClientEAR"); //$NON-NLS-1$
        setEARInfos(new EARInfo[] { bookEAR, bookClientEAR });
        setJ2EELevel("1.4"); //$NON-NLS-1$
    }
}
