package com.ibm.etools.portlet.model.app10.provider.ext;

import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portlet.model.app10.provider.PortletNameTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * This is the item provider adapter for a {@link com.ibm.etools.portal.model.app10.PortletNameType} object.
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
        return getResourceLocator().getImage("full/obj16/PortletType");
    }
    
    /**
     * This returns the label text for the adapted class.
     */
    public String getText(Object object) {
        String label = ((PortletNameType)object).getValue();
        // Only a null value gets the placeholder. An empty string gives an empty label.
        return ((label == null)? "<portlet-name>" : label); // TODO - NLS - how shall we handle this???
    }
}
