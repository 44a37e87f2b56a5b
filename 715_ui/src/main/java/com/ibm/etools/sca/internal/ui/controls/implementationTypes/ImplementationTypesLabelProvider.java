/*
 * Supplies the name and icon of each implementation type for the single-column table. Text comes
 * from getName, and the icon is built from the type's small icon URL the first time its ID is
 * seen, then reused from the map. The provider owns these images, so they stay valid only until
 * the viewer disposes it.
 */
package com.ibm.etools.sca.internal.ui.controls.implementationTypes;

import com.ibm.etools.sca.internal.core.platform.extensions.IImplementationType;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Table label provider for implementation types. Column images are loaded from the
 * small icon URL of each type and cached until the provider is disposed.
 */
class ImplementationTypesLabelProvider extends LabelProvider implements ITableLabelProvider {

    /**
     * Keys are type IDs. A type whose icon URL is null or malformed never gets an entry, so it is
     * looked up again on every call.
     */
    private HashMap<String, Image> labelImageMap = new HashMap<String, Image>();
    
    // Returns the image for the label of the given element. 
    public Image getImage(Object element)
    {
        // Null for the generic Object form; column images go through the private overload instead.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
     */
    public String getText(Object element)
    {
        IImplementationType implType = (IImplementationType)element;
        return implType.getName();
    }
    
    public Image getColumnImage(Object element, int columnIndex) {
        if(columnIndex == 0) {
            IImplementationType implType = (IImplementationType) element;
            // The static type of implType is IImplementationType, so this call binds to the
            // private caching overload, not the Object one that returns null.
            return getImage(implType);
        }
        return null;        
    }

    public String getColumnText(Object element, int columnIndex) {
        IImplementationType implType = (IImplementationType)element;
        if(columnIndex == 0)
            return implType.getName();
        
        return null;
    }

    public void dispose() {
        for (Image image : labelImageMap.values()) {
            if (image != null) {
                image.dispose();
            }
        }
    }

    public boolean isLabelProperty(Object element, String property) {
        // False means no property change makes the viewer refresh a label.
        return false;
    }
    
    private Image getImage(IImplementationType implementationType) {

        String implementationTypeID = implementationType.getID();
        Image image = labelImageMap.get(implementationTypeID);
        if (image == null) {
            String smallIconURL = implementationType.getSmallIconURL();
            if (smallIconURL != null) {

                try {
                    URL url = new URL(smallIconURL);
                    // FileLocator.find resolves a platform URL to one the image loader can open.
                    url = FileLocator.find(url);
                    ImageDescriptor imageDescriptor = ImageDescriptor.createFromURL(url);
                    image = imageDescriptor.createImage();                
                    labelImageMap.put(implementationTypeID, image);
                } catch (MalformedURLException e) {
                    if (Trace.DEBUG) {
                        Activator.getTrace().trace(null, e.getMessage(), e);
                    }
                }                
                
            }
        }
        return image;
    }
}
