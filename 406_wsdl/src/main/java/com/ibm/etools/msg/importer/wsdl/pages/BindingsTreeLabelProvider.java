/*
 * Supplies icons and text for the same path and binding nodes. Images are created lazily and kept
 * in fImageCache: path icons are keyed by the dotted file extension, and the binding icon is keyed
 * by the Binding class. Each image is therefore created once and released together in dispose, so
 * images handed out must not be used after that call.
 */
package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Binding;

public class BindingsTreeLabelProvider implements ILabelProvider {

	protected Map fImageCache = new HashMap();

	public void addListener(ILabelProviderListener listener) {
	}

	public void dispose() {
		Iterator i = fImageCache.values().iterator();
		while (i.hasNext()) {
			((Image) i.next()).dispose();
		}
	}

	public Image getImage(Object element) {
		if (element instanceof IPath) {
			// The dotted extension, e.g. ".wsdl", serves both as the cache key and as the name
			// looked up in the editor registry.
			String ext = "." + ((IPath) element).getFileExtension();
			Image image = (Image) fImageCache.get(ext);
			if (image == null) {
				ImageDescriptor imageDescriptor = PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(
						ext);
				// With no descriptor nothing is cached, so the lookup is repeated on the next call
				// and null is returned.
				if (imageDescriptor != null) {
					image = imageDescriptor.createImage();
					fImageCache.put(ext, image);
				}
			}
			return image;
		}
		else if (element instanceof Binding) {
			Class clazz = Binding.class;
			Image image = (Image) fImageCache.get(clazz);
			if (image == null) {
				ImageDescriptor imageDescriptor = WsdlPlugin.getInstance().getImageDescriptor(
						"icons/full/obj16/wsdlbinding_obj.gif");
				image = imageDescriptor.createImage();
				fImageCache.put(clazz, image);
			}
			return image;
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IPath) {
			String device = ((IPath) element).getDevice();
			if (device != null) {
				device = device.toLowerCase();
				// A path built from an http or https location shows in full, while a local file
				// shows only its last segment.
				if (device.equals("http:") || device.equals("https:")) {
					return ((IPath) element).toString();
				}
			}
			return ((IPath) element).lastSegment();
		}
		else if (element instanceof Binding) {
			String label = ((Binding) element).getQName().getLocalPart();
			if (((Binding) element).getPortType() != null) {
				// A binding named FooBinding whose port type is Foo reads "FooBinding (Port type:
				// Foo)"; a binding without a port type shows its name alone.
				label = label + " (Port type: " + ((Binding) element).getPortType().getQName().getLocalPart() + ")";
			}
			return label;
		}
		return "";
	}

	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change makes the viewer refresh a label.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
