/*
 * Gives the component tree its icons and text for each IPath. The icon is picked by file extension
 * from a fixed table, created on first use through the plugin's image descriptors and then cached
 * per extension. The label is the last path segment, with the extension dropped for export and
 * import entries. Cached images stay alive until dispose releases them.
 */
package com.ibm.etools.msg.importer.scdl.pages;

import com.ibm.etools.msg.importer.scdl.SCDLPlugin;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class ComponentsInZipLabelProvider implements ILabelProvider {
    
    // Images for component types
    protected Map<String, Image> fImageCache = new HashMap <String, Image> ();
    protected Hashtable <String, String> fExtensionsToImageMap = new Hashtable <String, String>();
    
    public ComponentsInZipLabelProvider() {
        
        fExtensionsToImageMap.put("export", "icons/full/obj16/widexport_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        fExtensionsToImageMap.put("import", "icons/full/obj16/widimport_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        fExtensionsToImageMap.put("outsca", "icons/full/obj16/scaexport_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        fExtensionsToImageMap.put("insca", "icons/full/obj16/scaimport_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        fExtensionsToImageMap.put("ear", "icons/full/obj16/deployedear_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
        fExtensionsToImageMap.put("zip", "icons/full/obj16/scacomponent_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
   }

    public Image getImage(Object element) {
        if (element instanceof IPath == false) return null;
        String extension = ((IPath)element).getFileExtension();
        // One Image per extension is shared by every path with that extension, so all .export
        // entries reuse the same widexport image.
        Image image = fImageCache.get(extension);
        if (image == null) {
            // Extensions not in the table get no icon; nothing is cached for them, so the table is
            // checked again on each call.
            if(fExtensionsToImageMap.containsKey(extension)) {
                image = SCDLPlugin.getDefault().getImageDescriptor(fExtensionsToImageMap.get(extension)).createImage();
                fImageCache.put(extension, image);
            }
        }
        return image;
    }

    public String getText(Object element) {
        if (element instanceof IPath == false) return null;
        IPath path = (IPath)element;
        // An .export or .import entry loses its extension, so a/b/Order.export shows as Order;
        // archives and all other paths keep their full last segment.
        if (path.getFileExtension().equals("export")) {
            return path.removeFileExtension().lastSegment();
        }
        if (path.getFileExtension().equals("import")) {
            return path.removeFileExtension().lastSegment();
        }
        return path.lastSegment();
    }

    public void addListener(ILabelProviderListener listener) {
     }

    /**
     * SWT images hold native resources that garbage collection does not free, so each cached image
     * must be disposed here.
     */
    public void dispose() {
        // Dispose images
        for (Image i: fImageCache.values()) {
            i.dispose();
        }
       
    }

    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    public void removeListener(ILabelProviderListener listener) {
    }
}
