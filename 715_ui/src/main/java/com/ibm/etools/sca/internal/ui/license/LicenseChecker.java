package com.ibm.etools.sca.internal.ui.license;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.sca.internal.core.Activator;

import org.eclipse.core.runtime.CoreException;

public class LicenseChecker {
    
    /** This SCA license id */
    public static final String LICENSE_ID = "com.ibm.etools.sca"; //$NON-NLS-1$
    
    /** This plugin's license version */
    public static final String LICENSE_VERSION = "1.0.0"; //$NON-NLS-1$
    
    //  set to true once we have a valid license in the workspace else set to false 
    private static boolean licenseChecked = false;
    
    /**
     * Synchronized so concurrent callers prompt for a license at most once; after a success every
     * later call returns at once, while a failure leaves the flag false and the next call asks
     * again.
     */
    public static synchronized void checkLicense(){
        // if we have a valid license then return else we ask the user for one
        if (!licenseChecked){
            try {
               LicenseCheck.requestLicense(Activator.getPlugin(), LICENSE_ID , LICENSE_VERSION);
               // the license request succeeded, so the SCA products can be used
               licenseChecked = true;
            } catch (CoreException e) {
               Activator.getTrace().trace(null, e.getMessage(), e);
               licenseChecked = false;
               // The checked CoreException is rethrown unchecked so callers need no throws clause;
               // the failure still reaches them.
               throw new RuntimeException(e);
            }    
        }
    }
   

}
