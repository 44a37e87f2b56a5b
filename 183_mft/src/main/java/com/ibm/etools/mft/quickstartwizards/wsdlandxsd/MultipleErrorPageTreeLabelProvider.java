/*
 * Labels the error tree: paths show their last segment and an editor-registry image chosen by file
 * extension, and MSGDiagnostic items show their own message and image. Path images are created
 * once per extension key, cached, and released in dispose.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class MultipleErrorPageTreeLabelProvider implements ILabelProvider {
	
	protected Map fImageCache = new HashMap();

	public MultipleErrorPageTreeLabelProvider()
	{
	}

	public void addListener(ILabelProviderListener listener) {}

	public void dispose() {
		// Only images made here are disposed; those returned by MSGDiagnostic.getImage are not in
		// the cache.
		for (Iterator iter = fImageCache.values().iterator(); iter.hasNext();)
			((Image) iter.next()).dispose();
	}

	public Image getImage(Object element) {
		if (element instanceof IPath)
		{
			// Key is "." plus the extension, e.g. a/b/x.wsdl gives ".wsdl", so all files of one
			// type share one image. With no extension, StringBuffer appends "null".
			String imageKey = new StringBuffer(".").append(((IPath) element).getFileExtension()).toString();  //$NON-NLS-1$
			Image image = (Image) fImageCache.get(imageKey);
			if (image == null) {
				ImageDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(imageKey);
				// A missing descriptor is not cached, so the lookup repeats on the next call and
				// the path shows no image.
				if (desc != null) {
					image = desc.createImage();
					fImageCache.put(imageKey, image);
				}
			}
			return image;
		}
		if (element instanceof MSGDiagnostic)
		{
			return ((MSGDiagnostic)element).getImage();
		}
		return null;
		
	}

	public String getText(Object element) {
		if (element instanceof IPath)
		{
			return ((IPath)element).lastSegment();
		}
		else if (element instanceof MSGDiagnostic)
		{
			return ((MSGDiagnostic)element).getMessage();
		}
		// Unknown element types get an empty label.
		return "";
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {}

}
