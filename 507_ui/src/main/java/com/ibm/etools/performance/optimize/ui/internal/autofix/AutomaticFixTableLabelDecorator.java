/*
 * Adds an overlay icon to each attribute's image: a suggestion marker at the top left when the new
 * value is not optimized, or a check mark at the top right when it is. Each decorated image is a
 * new SWT image kept in a list so dispose can release them together. The list is created on the
 * first decoration and dropped on dispose.
 */
package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.DecorationOverlayIcon;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class AutomaticFixTableLabelDecorator implements ILabelDecorator {

	/**
	 * @see ILabelDecorator#decorateImage(org.eclipse.swt.graphics.Image, java.lang.Object)
	 */
	public Image decorateImage(Image image, Object element) {
		if (decoratedImages == null)
			decoratedImages = new LinkedList<Image>();
		
		IAutomaticFixTableAttribute attr = (IAutomaticFixTableAttribute)element;
		
		// Five slots indexed by the IDecoration position constants. Only one slot is filled, and
		// the null slots leave those corners without an overlay.
		ImageDescriptor[] descriptors = new ImageDescriptor[5];
		
		if (!attr.isNewValueOptimized())
			descriptors[IDecoration.TOP_LEFT] = FrameworkUI.getSharedImages().getImageDescriptor("suggestion.overlay.image"); //$NON-NLS-1$
		else
			descriptors[IDecoration.TOP_RIGHT] = FrameworkUI.getSharedImages().getImageDescriptor("check.overlay.image"); //$NON-NLS-1$
		
		DecorationOverlayIcon overlay = new DecorationOverlayIcon(image, descriptors);
		// Each call creates a fresh Image, even for an element decorated before. It is tracked
		// because SWT images hold system resources until they are disposed.
		Image decoratedImage = overlay.createImage();
		decoratedImages.add(decoratedImage);
		return decoratedImage;
	}

	/**
	 * @see ILabelDecorator#decorateText(java.lang.String, java.lang.Object)
	 */
	public String decorateText(String text, Object element) {
		//nada.  No text annotations
		return null;
	}

	/**
	 * @see IBaseLabelProvider#addListener(ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		if (decoratedImages != null) {
			Iterator<Image> decImageIterator = decoratedImages.iterator();
			while (decImageIterator.hasNext()) {
				Image image = decImageIterator.next();
				image.dispose();
			}
			// Resetting the list to null lets a later decorateImage start a new list instead of
			// adding to images that are already disposed.
			decoratedImages = null;
		}
	}

	/**
	 * @see IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means no property change causes the viewer to redecorate a label.
		return false;
	}

	/**
	 * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
	
	private List<Image> decoratedImages = null;
}
