/*
 * Labels the message tree built by MessagesTreeContentProvider. Path nodes get an editor-registry
 * image and either their last segment or a formatted "noChildren" text.
 * ImportDefinitionAndMessageName items show their definition name. Images it creates are cached by
 * key and disposed together in dispose.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsMessages;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions.ImportDefinitionAndMessageName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class MessagesTreeLabelProvider implements ILabelProvider {

	/**
	 * Shared with the viewer so getText can tell whether a path has any messages under it.
	 */
	protected MessagesTreeContentProvider fContentProvider;

	/**
	 * Owns every Image it holds. The images are created here and must be released through dispose.
	 */
	protected Map fImageCache = new HashMap();

	public MessagesTreeLabelProvider(MessagesTreeContentProvider contentProvider)
	{
		fContentProvider = contentProvider;
	}

	public void addListener(ILabelProviderListener listener) { }

	/**
	 * Disposes only the cached images; an image never created leaves no entry.
	 */
	public void dispose() {
		for (Iterator iter = fImageCache.values().iterator(); iter.hasNext();) {
			((Image) iter.next()).dispose();
		}
	}

	public Image getImage(Object element) {
		if (element instanceof IPath) {
			String imageKey = new StringBuffer(".").append(((IPath) element).lastSegment()).toString(); //$NON-NLS-1$
			Image image = (Image) fImageCache.get(imageKey);
			// A missing descriptor is not cached, so a later call for the same key looks it up
			// again and returns null again.
			if (image == null) {
				ImageDescriptor desc =
					PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(imageKey);
				if (desc != null) {
					image = desc.createImage();
					fImageCache.put(imageKey, image);
				}
			}
			return image;
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IPath)
		{
			// A path whose list is empty or absent is shown with the noChildren message, with its
			// last segment as the argument.
			if (fContentProvider.hasChildren(element))
			{
				return ((IPath)element).lastSegment();
			}
			else
			{
				return QuickStartWizardsMessages.format("QuickStartWizardWSDLXSD.MultiMessagesPage.noChildren", new Object[]{((IPath)element).lastSegment()}); //$NON-NLS-1$
			}
		}
		else if (element instanceof ImportDefinitionAndMessageName)
		{
			return ((ImportDefinitionAndMessageName)element).getDefinitionName();
		}
		// Any element type not handled above gets an empty label rather than null.
		return ""; //$NON-NLS-1$
		
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {}

}
