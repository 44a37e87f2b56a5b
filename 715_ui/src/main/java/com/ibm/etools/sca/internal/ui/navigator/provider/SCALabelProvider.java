/*
 * Label provider for the SCA navigator that answers text, image and description by trying sources
 * in a fixed order and taking the first usable answer. Workspace resources are skipped outright;
 * then the inherited provider is asked, then an SCA node's own text or image, and finally each
 * label provider from the node registry in turn. Listeners are recorded locally and also
 * registered with every child provider.
 */
package com.ibm.etools.sca.internal.ui.navigator.provider;

import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.SCANodeRegistry;
import com.ibm.etools.sca.internal.ui.navigator.framework.AbstractLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.navigator.ICommonContentExtensionSite;
import org.eclipse.ui.navigator.IDescriptionProvider;

public class SCALabelProvider extends AbstractLabelProvider {

	private List<ILabelProvider> childProviders;
	
	private ListenerList listenerList;
	
	public SCALabelProvider() {
		// The registry's providers are added to a new list owned here, so dispose can clear this
		// list without emptying the registry's.
		childProviders = new ArrayList<ILabelProvider>();
        childProviders.addAll(SCANodeRegistry.getInstance().getLabelProviders());
		listenerList = new ListenerList();
	}

	public void init(ICommonContentExtensionSite config) {
	}

	public org.eclipse.swt.graphics.Image getImage(Object element) {
		// Resources get null here, so this provider adds no image for them.
		if (element instanceof IResource)
			return null;

		Image image = super.getImage(element);
		if (image != null)
			return image;

		if (element instanceof ISCANode)
			return ((ISCANode) element).getImage();
		
		for (ILabelProvider provider : childProviders) {
			image = provider.getImage(element);
			if (image != null)
				return image;
		}
		return null;
	}

	public String getText(Object element) {
		if (element instanceof IResource)
			return null;

		String text = super.getText(element);
		if (text != null)
			return text;

		if (element instanceof ISCANode)
			return ((ISCANode) element).getText();

		for (ILabelProvider provider : childProviders) {
			text = provider.getText(element);
			// Unlike the image loop, empty text from a child counts as no answer and the next
			// provider is asked; inherited and node texts are returned even when empty.
			if (text != null && text.length() > 0)
				return text;
		}

		return null;
	}

	public String getDescription(Object anElement) {
		if (anElement instanceof IResource)
			return null;
		
		// An SCA node's description is its label text; the inherited provider is not consulted for
		// descriptions.
		if (anElement instanceof ISCANode)
		    return ((ISCANode) anElement).getText();

		for (ILabelProvider provider : childProviders) {
			// Only child providers that also supply descriptions are asked, and the first
			// non-empty description wins.
			if (provider instanceof IDescriptionProvider) {
				String text = ((IDescriptionProvider) provider).getDescription(anElement);
				if (text != null && text.length() > 0)
					return text;
			}
		}

		return null;
	}

	public boolean isLabelProperty(Object element, String property) {
		return false;
	}
	
	/**
	 * Each listener is also added to every child, so removeListener mirrors the loop to unhook it
	 * from them all.
	 */
	public void addListener(ILabelProviderListener listener) {
		listenerList.add(listener);
		for (ILabelProvider provider : childProviders)
			provider.addListener(listener);
	}
	
	public void removeListener(ILabelProviderListener listener) {
		listenerList.remove(listener);
		for (ILabelProvider provider : childProviders)
			provider.removeListener(listener);
	}

	public void restoreState(IMemento memento) {		
	}

	public void saveState(IMemento memento) {	
	}
	
	/**
	 * Child providers are disposed here because this provider holds them; both fields are null
	 * afterwards.
	 */
	public void dispose() {
		if (childProviders != null) {
			for (ILabelProvider provider : childProviders)
				provider.dispose();
			childProviders.clear();
			childProviders = null;
		}
		if (listenerList != null) {
			listenerList.clear();
			listenerList = null;
		}
	}

}
