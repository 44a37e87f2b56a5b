/*
 * Resolves editor images through the plugin's image registry, so icons named in
 * ISeriesGraphicalConstants override the shared ones and created images are cached for reuse.
 */
package com.ibm.etools.iseries.application.visual.editor.utils;

import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavActivator;
import com.ibm.etools.systems.application.visual.editor.utils.GraphicalUtils;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

public class ISeriesGraphicalUtils extends GraphicalUtils
{
	public static String copyright = "© Copyright Example Vendor 2007."; //$NON-NLS-1$
	
	public ImageRegistry getImageRegistry()
	{
		return ISeriesNavActivator.getDefault().getImageRegistry();
	}
	
	@Override
	public ImageDescriptor getImageDescriptor(String id, String size)
	{
		// A null size leaves the key as the id alone; id icon_sourcecontainer_ with size _SIZE_S
		// matches a constants key.
		String key = id + ((size!=null) ? size : ""); //$NON-NLS-1$
		if (ISeriesGraphicalConstants.getImageConstants().containsKey(key))
			return ISeriesNavActivator.getDefault().getImageRegistry().getDescriptor(key);		
		return super.getImageDescriptor(id, size);
	}
	
	@Override
	public Image getImage(String id, String size)
	{
		String key = id + ((size!=null) ? size : ""); //$NON-NLS-1$
		Image image = ISeriesNavActivator.getDefault().getImageRegistry().get(key);
		if (image != null)
			return image;
		
		// Calls this class's getImageDescriptor so iSeries keys are tried first; storing the new
		// image lets the registry lookup above return it next time.
		ImageDescriptor desc = this.getImageDescriptor(id, size); 
				
		if (desc != null)
		{
			image = desc.createImage();
			ISeriesNavActivator.getDefault().getImageRegistry().put(key, image);
			return image;
		}
		
		return super.getImage(id, size);
	}
}
