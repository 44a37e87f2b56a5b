/*
 * Stand-in for GMF runtime (org.eclipse.gmf.runtime.common.ui.services): not served at the 4.26
 * platform's release. Only the members the project calls are present. Icons come from the EMF
 * item providers registered for the element's package (edit plug-ins), as GMF's EMF icon
 * provider does.
 */
package org.eclipse.gmf.runtime.common.ui.services.icon;

import java.net.URL;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/** Finds the icon of a model element. */
public class IconService
{
    private static final IconService INSTANCE = new IconService();

    private final ComposedAdapterFactory adapterFactory =
        new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE);

    private ImageRegistry images;

    public static IconService getInstance()
    {
        return INSTANCE;
    }

    /** The icon of the EObject the hint adapts to, or null when none is registered. */
    public Image getIcon(IAdaptable hint)
    {
        if (hint == null)
        {
            return null;
        }
        Object element = hint.getAdapter(EObject.class);
        if (!(element instanceof EObject))
        {
            return null;
        }
        Object provider = adapterFactory.adapt(element, IItemLabelProvider.class);
        if (!(provider instanceof IItemLabelProvider))
        {
            return null;
        }
        Object image = ((IItemLabelProvider) provider).getImage(element);
        if (image instanceof Image)
        {
            return (Image) image;
        }
        if (!(image instanceof URL))
        {
            return null;
        }
        String key = image.toString();
        if (images == null)
        {
            images = new ImageRegistry();
        }
        if (images.getDescriptor(key) == null)
        {
            images.put(key, ImageDescriptor.createFromURL((URL) image));
        }
        return images.get(key);
    }
}
