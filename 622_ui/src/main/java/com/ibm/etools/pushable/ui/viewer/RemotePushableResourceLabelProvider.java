/*
 * Labels the nodes of the remote tree. Host strings show as themselves, provider nodes (wrappers
 * with no object) show the provider label for their id, and deeper nodes go to a per-id label
 * provider that is created lazily and cached in map. With no delegate for the id, the text falls
 * back to an adapted PushableRemoteResource name or the object's toString.
 */
package com.ibm.etools.pushable.ui.viewer;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.PushableProviderManager;
import com.ibm.etools.pushable.ui.internal.PushableProviderUIManager;

import java.util.HashMap;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * LabelProvider for RemotePushableResources
 *
 */
public class RemotePushableResourceLabelProvider implements ILabelProvider {

	/**
	 * The copyright.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * Keyed by provider id only, so one label delegate serves that provider on every host.
	 */
	private HashMap<String, ILabelProvider> map = new HashMap<String, ILabelProvider>();
	
	/**
	 * Returns the cached delegate for the id, creating and storing one on first use.
	 */
	private ILabelProvider getLabelProvider(String id) {
		ILabelProvider result = map.get(id);
		if (result == null) {
			result = PushableProviderUIManager.getNewLabelProviderById(id);
			map.put(id, result);
		}
		return result;
	}
	
	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		if (element instanceof RemotePushableResourceContentProvider.ObjectWrapper) {
			String id = ((RemotePushableResourceContentProvider.ObjectWrapper)element).getId();
			((RemotePushableResourceContentProvider.ObjectWrapper)element).getHost();
			Object obj = ((RemotePushableResourceContentProvider.ObjectWrapper)element).getObject();
			// Provider nodes have no image; hosts also fall through to null below.
			if (obj == null) {
				return null;
			} else if (obj != null && getLabelProvider(id) != null) {
				// Deeper nodes take their image from the provider's own label provider.
				return getLabelProvider(id).getImage(obj);
			}
		} else if (element instanceof String) {
			return null;
		}			
		return null;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		if (element instanceof RemotePushableResourceContentProvider.ObjectWrapper) {
			String id = ((RemotePushableResourceContentProvider.ObjectWrapper)element).getId();
			((RemotePushableResourceContentProvider.ObjectWrapper)element).getHost();
			Object obj = ((RemotePushableResourceContentProvider.ObjectWrapper)element).getObject();
			// A provider node is labelled with the registered label for its id.
			if (obj == null)
				return PushableProviderManager.getLabel(id);
			else if (getLabelProvider(id) == null) {
				PushableRemoteResource rRes = null;
				if (element instanceof IAdaptable && ((rRes = (PushableRemoteResource)((IAdaptable)element).getAdapter(PushableRemoteResource.class)) != null)) {
					return rRes.getName();
				}
				// With no delegate and no adapted remote resource, the wrapped object's toString
				// is shown.
				return obj.toString();
			} else
				return getLabelProvider(id).getText(obj);
		} else if (element instanceof String) {
			// Host nodes are the host name strings themselves.
			return (String)element;
		}
		// Any other element shows its toString.
		return element.toString();
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// No property change alone makes the viewer redraw these labels.
		return false;
	}

	/*-
	 * (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}

}
