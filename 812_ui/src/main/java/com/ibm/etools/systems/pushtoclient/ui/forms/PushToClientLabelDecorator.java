/*
 * Decorates the icons of configuration elements with overlay images taken from the plug-in's
 * shared registry. Elements flagged as different get one overlay and conflicting ones another;
 * difference is tested first, so an element with both flags shows the difference overlay. Text is
 * never changed, and every property change counts as a label change.
 */
package com.ibm.etools.systems.pushtoclient.ui.forms;

import com.ibm.etools.systems.pushtoclient.core.extensions.IConfigurationElement;
import com.ibm.etools.systems.pushtoclient.ui.Activator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.decorators.DecoratorManager;

public class PushToClientLabelDecorator implements ILabelDecorator {

	/**
	 * Created empty in the constructor; addListener and removeListener leave it unchanged.
	 */
	private List<ILabelProviderListener> _listeners;
	private OverlayImageRegistry _registry;

	public PushToClientLabelDecorator() {
		_listeners = new ArrayList<ILabelProviderListener>();
		_registry = Activator.getDefault().getOverlayImageRegistry();

		DecoratorManager mgr = WorkbenchPlugin.getDefault().getDecoratorManager();
		addListener(mgr);
	}

	@Override
	public Image decorateImage(Image image, Object element) {
		if (element instanceof IConfigurationElement) {
			IConfigurationElement conElement = (IConfigurationElement) element;
			// Returning null tells JFace to keep the undecorated image, which happens for elements
			// that are neither different nor conflicting.
			return getOverlayImage(image, conElement);
		}

		return image;
	}

	@Override
	public String decorateText(String text, Object element) {
		return text;
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean isLabelProperty(Object element, String property) {
		// Any property change makes viewers refresh the label, so an overlay follows a change in
		// the element's flags.
		return true;
	}

	@Override
	public void addListener(ILabelProviderListener listener) {
	}

	@Override
	public void removeListener(ILabelProviderListener listener) {
	}
	
	/**
	 * The registry is queried with the base image and one of two keys, one per flag, so each base
	 * image can carry either overlay.
	 */
	protected Image getOverlayImage(Image image, IConfigurationElement element) {
		Image overlayImage = null;
		if (element.isDifferent())
			overlayImage = _registry.get(image, "dff");
		else if (element.isConflicting())
			overlayImage = _registry.get(image, "cfl");
		return overlayImage;
	}
}
