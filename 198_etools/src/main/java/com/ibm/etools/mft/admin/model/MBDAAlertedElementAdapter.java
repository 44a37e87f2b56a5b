/*
 * Adds a warning overlay to navigator images of elements flagged as warned, on top of the error
 * variant the base adapter supplies. When an icon is first cached, putImageDescriptor also stores
 * warning and server overlays for it in the shared static map, so later lookups with the ".alert"
 * or ".server" suffix find them there. Five summary node types fetch the warned image through
 * their own path.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminElementImageDescriptor;

import org.eclipse.jface.resource.ImageDescriptor;

public class MBDAAlertedElementAdapter extends NavigatorAdapterImpl {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    public MBDAAlertedElementAdapter(MBDANavigObject anObject) {
        super(anObject);
    }

    /**
     * The image key always comes from this adapter's own object icon; only the type and warned
     * flag are read from the argument. Objects that are not IMBDAElement get null.
     */
    public ImageDescriptor getImageDescriptor(Object anObject) {
        if (anObject instanceof IMBDAElement) {
            IMBDAElement elm = (IMBDAElement) anObject;
            ImageDescriptor imgDesc = null;
            switch (elm.getType()) {
                case IMBDANavigObjectConstants.DOMAIN :
                case IMBDANavigObjectConstants.BROKER_TOPOLOGY :
                case IMBDANavigObjectConstants.TOPICS_ROOT :
                case IMBDANavigObjectConstants.SUBSCRIPTIONS :
                case IMBDANavigObjectConstants.EVENT_LOG :
                    // Fetching the plain image first makes sure it is cached and available as the
                    // base if the warning overlay has to be built here.
                    imgDesc = getImageDescriptor(false, ""); //$NON-NLS-1$
                    if (elm.isWarned()) {
                        Object exImgDesc =
                            this.getImageDescriptor(false, ".alert"); //$NON-NLS-1$
                        // This is normally non-null, because the lookup above fills the cache
                        // through the overriding putImageDescriptor. The branch builds the overlay
                        // directly only if it is still missing.
                        if (exImgDesc == null) {
                            // warning overlay flags
                            exImgDesc =
                                new AdminElementImageDescriptor(
                                    imgDesc,
                                    this.getWarningImageDescriptor(),
                                    17408);
                            this.getImageDescMap().put(
                                ".alert",
                                exImgDesc); //$NON-NLS-1$
                        }
                        imgDesc = (ImageDescriptor) exImgDesc;
                    }
                    break;
                    
                // Other types take the precached variant: for icon key k, this yields k.alert when
                // the element is warned and k otherwise.
                default :
                    imgDesc =
                        this.getImageDescriptor(
                            false,
                            elm.isWarned() ? ".alert" : ""); //$NON-NLS-1$ //$NON-NLS-1$
            }
            return imgDesc;
        }
        return null;
    }

    /**
     * Despite its name, the boolean is passed on as the base class's group flag. After this call
     * an icon key k has four entries: k, k.error, k.alert and k.server, with the last two overlaid
     * on the possibly grouped image k.
     */
    ImageDescriptor putImageDescriptor(String anIcon, boolean server) {
        ImageDescriptor imgDesc = super.putImageDescriptor(anIcon, server);

        // WARNING
        AdminElementImageDescriptor warnImgDesc =
            new AdminElementImageDescriptor(
                imgDesc,
                getWarningImageDescriptor(),
                17408);
        // Uses the same flag value as the base class's error overlay.
        getImageDescMap().put(anIcon + ".alert", warnImgDesc); //$NON-NLS-1$

        // Server
        AdminElementImageDescriptor servImgDesc =
            new AdminElementImageDescriptor(
                imgDesc,
                getServerImageDescriptor(),
                131200);
        // Uses the same flag value as the base class's group overlay.
        getImageDescMap().put(anIcon + ".server", servImgDesc); //$NON-NLS-1$

        return imgDesc;
    }

}
