/*
 * Adapter variant that shows elements with their plain icon image, dropping the group overlay and
 * error variants the base class would choose.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;

import org.eclipse.jface.resource.ImageDescriptor;

public class NavigatorBasicAdapterImpl extends NavigatorAdapterImpl {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    public NavigatorBasicAdapterImpl(MBDANavigObject anObject) {
        super(anObject);
    }

    /**
     * Any IMBDAElement, whatever its type, gets the non-group image with no suffix. Other objects
     * get null, including non-element navigator objects that the base class would still serve.
     */
    public ImageDescriptor getImageDescriptor(Object anObject) {
        if (anObject instanceof IMBDAElement) {
            return getImageDescriptor(
                false,
                ""); //$NON-NLS-1$
        }
        return null;
    }

}
