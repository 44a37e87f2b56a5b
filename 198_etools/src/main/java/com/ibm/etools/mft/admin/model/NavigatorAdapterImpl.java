/*
 * Wraps one navigator object and answers the workbench's questions about it: children, parent,
 * label, status and image. Images are created lazily and kept in one static map shared by every
 * adapter instance and subclass. Keys are the object's icon key plus a suffix such as ".error".
 * getImageDescriptor(boolean, String) looks a key up and, on a miss, calls putImageDescriptor,
 * which subclasses override to store extra suffixed variants. The warning, error and server
 * overlays are cached in the same map under their own keys.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.AdminElementImageDescriptor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Hashtable;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;

public class NavigatorAdapterImpl
    implements INavigatorAdapter, IMBDANavigObjectConstants, IAlertConstants {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
    /**
     * Created on the first call to getImageDescMap and shared by every adapter; no method here
     * removes entries. Keys omit the group flag, so once an icon key is cached, later lookups
     * return that image whatever group flag they pass.
     */
    private static Map icImageDescMap = null;
    /**
     * The wrapped object: every no-argument method hands it to its argument form, and icon-based
     * image keys come from its icon.
     */
    private MBDANavigObject ivObject;

    public NavigatorAdapterImpl(
        com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject anObject) {
        ivObject = anObject;
    }

    /**
     * Returns an empty array, never null, when the argument is not a container. Otherwise it
     * copies the child collection of the wrapped object, not of the argument, into an array.
     */
    public Object[] getChildren(Object anObject) {
        Object[] children = new Object[0];
        if (anObject instanceof IMBDANavigContainer) {
            children = ((IMBDANavigContainer)ivObject).getChildren().toArray();
        }
        return children;
    }

    public Object[] getChildren() {
        return getChildren(ivObject);
    }

    /**
     * Group and project nodes get the image with the group overlay, and a domain connection whose
     * isValid() is false gets the ".error" variant. Every other navigator object gets the plain
     * image, and anything else gets null.
     */
    public ImageDescriptor getImageDescriptor(Object anObject) {
        if (anObject instanceof IMBDANavigObject) {
            IMBDANavigObject navObj = (IMBDANavigObject) anObject;
            switch (navObj.getType()) {
            case IMBDANavigObjectConstants.DOMAINS_GROUP :
            case IMBDANavigObjectConstants.DOMAINS_PROJECT :
            case IMBDANavigObjectConstants.ARCHIVE_GROUP :
            case IMBDANavigObjectConstants.MSGFLOW_GROUP :
            case IMBDANavigObjectConstants.MSGFLOW_PROJECT :
            case IMBDANavigObjectConstants.MSGSET_GROUP :
            case IMBDANavigObjectConstants.MSGSET_PROJECT :
            case IMBDANavigObjectConstants.DATABASE_GROUP :
            case IMBDANavigObjectConstants.MQSERIES_GROUP :
                return getImageDescriptor(
                        true, ""); //$NON-NLS-1$
                
            case IMBDANavigObjectConstants.DOMAIN_CONNECTION :
                return getImageDescriptor(
                            false, ((DomainConnection) navObj).isValid() ? "" : ".error"); //$NON-NLS-1$ //$NON-NLS-2$
                
            default :
                return getImageDescriptor(
                    false,
                    ""); //$NON-NLS-1$
            }
        }
        return null;
    }

    public ImageDescriptor getImageDescriptor() {
        return getImageDescriptor(ivObject);
    }

    /**
     * On a miss, every variant for the icon is built and stored, and the key is then looked up
     * again. For example, for icon key k and suffix ".error", the first call stores k and k.error
     * and returns k.error. A suffix that putImageDescriptor does not store yields null.
     */
    ImageDescriptor getImageDescriptor(boolean group, String postFix) {
        String anIcon = ivObject.getIcon();
        ImageDescriptor imgDesc =
            (ImageDescriptor) getImageDescMap().get(anIcon + postFix);
        if (imgDesc == null) {
            putImageDescriptor(
                anIcon, 
                group);
            imgDesc = (ImageDescriptor) getImageDescMap().get(anIcon + postFix);
        }
        return imgDesc;
    }

    /**
     * The icon key k is resolved to an image. When group is set, a second image from key k.overlay
     * is laid over it.
     */
    ImageDescriptor putImageDescriptor(String anIcon, boolean group) {
        ImageDescriptor imgDesc = createIconImageDescriptor(anIcon);
        if (group) {
            // group overlay flags
            ImageDescriptor grpImg = createIconImageDescriptor(anIcon + ".overlay"); //$NON-NLS-1$
            imgDesc =
                new AdminElementImageDescriptor(
                    imgDesc,
                    grpImg,
                    131200);
        }
        // Going through getImageDescMap here makes sure the map exists before icImageDescMap is
        // used directly below.
        getImageDescMap().put(anIcon, imgDesc);

        // ERROR
        AdminElementImageDescriptor errImgDesc =
            new AdminElementImageDescriptor(
                imgDesc,
                getErrorImageDescriptor(),
                17408);
        // The error variant overlays the stored image, so a group node's error image keeps its
        // group overlay.
        icImageDescMap.put(anIcon + ".error", errImgDesc); //$NON-NLS-1$
        

        return imgDesc;
    }

    /**
     * Elements whose hasBeenRestrictedByConfigManager() is true get their second label wrapped in
     * the Restricted.Access.Element message. Other navigator objects show the second label as is,
     * and non-navigator objects get an empty string.
     */
    public String getLabel(Object anObject) {
        if (anObject instanceof IMBDANavigObject) {
            String retString = ""; //$NON-NLS-1$
            if (anObject instanceof IMBDAElement) {
                IMBDAElement elm = (IMBDAElement)anObject;
                if (elm.hasBeenRestrictedByConfigManager()) {
                    retString = MBDAUIMessages.getInstance().format(
                            "Restricted.Access.Element",  //$NON-NLS-1$
                             elm.getSecondLabel());
                } else {
                    retString = elm.getSecondLabel();
                }
            } else {
                retString = ((IMBDANavigObject) anObject).getSecondLabel();
            }
            return retString;
        }
        return ""; //$NON-NLS-1$
    }

    public String getLabel() {
        return getLabel(ivObject);
    }

    public Object getParent(Object anObject) {
        if (anObject instanceof IMBDANavigObject) {
            return ((IMBDANavigObject) anObject).getParent();
        }
        return null;
    }

    public Object getParent() {
        return getParent(ivObject);
    }

    /**
     * Returns an empty status for a null wrapped object instead of throwing; hasChildren below
     * answers false in the same case.
     */
    public String getStatus() {
        if (ivObject != null) {
            return ivObject.getStatus();
        }
        return ""; //$NON-NLS-1$
    }
    
    public boolean hasChildren() {
        if (ivObject != null) {
            return ivObject.hasChildren();
        }
        return false;
    }

    /**
     * The icon key is first looked up in MBDAModelMessages, and the resulting text is what
     * AdminConsolePluginUtil loads, so each icon key goes through the bundle.
     */
    private static ImageDescriptor createIconImageDescriptor(String anIcon) {
        return AdminConsolePluginUtil.getIconImageDescriptor(
                MBDAModelMessages.getInstance().getString(anIcon));
    }
    
    /**
     * Fetched once from MbdaModelUtil and cached under WARNING_ICON_ID. The error and server
     * methods below follow the same pattern with their own keys.
     */
    ImageDescriptor getWarningImageDescriptor() {
        ImageDescriptor imgDesc =
            (ImageDescriptor) getImageDescMap().get(WARNING_ICON_ID);
        if (imgDesc == null) {
            imgDesc = MbdaModelUtil.getWarningImageDescriptor();
            getImageDescMap().put(WARNING_ICON_ID, imgDesc);
        }
        return imgDesc;
    }
    
    ImageDescriptor getErrorImageDescriptor() {
        ImageDescriptor imgDesc =
            (ImageDescriptor) getImageDescMap().get(ERROR_ICON_ID);
        if (imgDesc == null) {
            imgDesc = MbdaModelUtil.getErrorImageDescriptor();
            getImageDescMap().put(ERROR_ICON_ID, imgDesc);
        }
        return imgDesc;
    }

    ImageDescriptor getServerImageDescriptor() {
        ImageDescriptor imgDesc =
            (ImageDescriptor) getImageDescMap().get(SERVER_ICON_ID);
        if (imgDesc == null) {
            imgDesc = MbdaModelUtil.getServerImageDescriptor();
            getImageDescMap().put(SERVER_ICON_ID, imgDesc);
        }
        return imgDesc;
    }

        
    /**
     * A Hashtable with initial capacity 50 that grows as more icon keys are cached.
     */
    static Map getImageDescMap() {
        if (icImageDescMap == null) {
            icImageDescMap = new Hashtable(50);
        }
        return icImageDescMap;
    }
    
    /**
     * Package access lets subclasses and classes in this package reach the wrapped object.
     */
    MBDANavigObject getObject() {
        return ivObject;
    }
}
