package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.PortletNameType;
import com.ibm.etools.portal.model.app20.provider.PortletNameTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a JSR 286 {@link com.ibm.etools.portal.model.app20.PortletNameType} object.
 */
public class ExtPortletNameTypeItemProvider extends PortletNameTypeItemProvider {
    public ExtPortletNameTypeItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    /**
     * This returns the image for the adapted class.
     */
    public Object getImage(Object object) {
        // The portlet image is reused for portlet names.
        return getResourceLocator().getImage("full/obj16/PortletType"); //$NON-NLS-1$
    }

    /**
     * This returns the label text for the adapted class.
     */
    public String getText(Object object) {
        String label = ((PortletNameType)object).getValue();
        // Only a null value gets the placeholder. An empty string gives an empty label.
        return ((label == null)? "<portlet-name>" : label); //$NON-NLS-1$
    }
}
