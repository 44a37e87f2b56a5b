package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.DisplayableSetPropertyContainer;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;

/**
 * Labels the config's elements with the text and icon their item providers give. Once a container
 * is set (the web module's root folder), an element that names its own small icon is shown with
 * that icon, read from the file the icon path names under the container.
 */
public class IconAdapterFactoryLabelProvider extends AdapterFactoryLabelProvider {

	private IContainer fContainer;

	/** The images read from icon files so far, by icon path; disposed with this provider. */
	private final Map fIconImages = new HashMap();

	public IconAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** The folder the elements' icon paths are relative to (null: the item providers' icons only). */
	public void setContainer(IContainer container) {
		fContainer = container;
	}

	public Image getImage(Object object) {
		if (fContainer != null && object instanceof DisplayableSetPropertyContainer) {
			String iconPath = ((DisplayableSetPropertyContainer) object).getSmallIcon();
			if (iconPath != null && iconPath.length() > 0) {
				Image image = getIconImage(iconPath);
				if (image != null)
					return image;
			}
		}
		return super.getImage(object);
	}

	/** The image of the icon file, read once; null when the file is missing or is no image. */
	private Image getIconImage(String iconPath) {
		if (fIconImages.containsKey(iconPath))
			return (Image) fIconImages.get(iconPath);
		Image image = null;
		IFile file = fContainer.getFile(new Path(iconPath));
		IPath location = file.getLocation();
		if (file.exists() && location != null) {
			try {
				image = ImageDescriptor.createFromURL(location.toFile().toURL()).createImage(false);
			} catch (MalformedURLException e) {
				image = null;
			} catch (SWTException e) {
				image = null;
			}
		}
		fIconImages.put(iconPath, image);
		return image;
	}

	public void dispose() {
		for (Iterator i = fIconImages.values().iterator(); i.hasNext();) {
			Image image = (Image) i.next();
			if (image != null && !image.isDisposed())
				image.dispose();
		}
		fIconImages.clear();
		super.dispose();
	}
}
