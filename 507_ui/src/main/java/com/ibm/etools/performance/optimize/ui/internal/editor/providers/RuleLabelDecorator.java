/*
 * Adds corner overlays to rule icons: a top-right mark for dynamic rules and a bottom-right clock
 * for long-running rules, both taken from the shared plug-in images. Each decorated image is a new
 * SWT image that this decorator records in a list, and dispose frees them all, so the owner must
 * call dispose when the viewer goes away. Label text is never changed.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.providers;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceRule;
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

/**
 * A decorator to indicate which rules are dynamic rules and/or long
 * running
 */
public class RuleLabelDecorator implements ILabelDecorator {

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface
     * .viewers.ILabelProviderListener)
     */
    @Override
    public void addListener(ILabelProviderListener listener) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    @Override
    public void dispose() {
        // Every image built by decorateImage is owned here; disposing the listed images and
        // dropping the list lets a later decorateImage start a fresh list.
        if (decoratedImages != null) {
            for (Iterator<Image> decImageIterator = decoratedImages.iterator();
                    decImageIterator.hasNext();) {
                Image decImage = decImageIterator.next();
                decImage.dispose();
            }
            decoratedImages = null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang
     * .Object, java.lang.String)
     */
    @Override
    public boolean isLabelProperty(Object element, String property) {
        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse
     * .jface.viewers.ILabelProviderListener)
     */
    @Override
    public void removeListener(ILabelProviderListener listener) {
        // do nothing
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateImage(org.eclipse.
     * swt.graphics.Image, java.lang.Object)
     */
    @Override
    public Image decorateImage(Image image, Object element) {
        // Created lazily so a decorator used again after dispose still has somewhere to record new
        // images.
        if (decoratedImages == null) {
            decoratedImages = new LinkedList<Image>();
        }
        Image img = null;
        if (element instanceof IOptimizeWorkspaceRule) {
            IOptimizeWorkspaceRule rule = (IOptimizeWorkspaceRule) element;

            // One slot per overlay position, indexed by the IDecoration position constants; slots
            // left null draw nothing.
            ImageDescriptor[] descriptors = new ImageDescriptor[5];
            boolean hasDecorators = false;

            if (rule.isDynamic()) {
                descriptors[IDecoration.TOP_RIGHT] =
                        FrameworkUI.getSharedImages().getImageDescriptor(
                                "dynamic.rule.overlay.image");
                hasDecorators = true;
            }
            if (rule.isLongRunning()) {
                descriptors[IDecoration.BOTTOM_RIGHT] =
                        FrameworkUI.getSharedImages().getImageDescriptor(
                                "clock.overlay.image");
                hasDecorators = true;
            }

            // With neither flag set, null is returned, which under the ILabelDecorator contract
            // leaves the original image unchanged. A rule that is both dynamic and long running
            // gets one combined image with two overlays, recorded once.
            if (hasDecorators) {
                DecorationOverlayIcon overlay = new DecorationOverlayIcon(image, descriptors);
                // Each call builds a new image, so the list grows with every decorated refresh
                // until dispose.
                img = overlay.createImage();
                // keep track of created images so they can be disposed
                decoratedImages.add(img);
            }
        }
        return img;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.ILabelDecorator#decorateText(java.lang.
     * String, java.lang.Object)
     */
    @Override
    public String decorateText(String text, Object element) {
        // Null tells the viewer to keep the label text as it is.
        String newText = null;

        return newText;
    }

    private List<Image> decoratedImages = null;
}
