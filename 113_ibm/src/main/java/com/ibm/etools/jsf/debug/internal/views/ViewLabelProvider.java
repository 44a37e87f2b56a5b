/*
 * Supplies the text, icon, background colour, font and image overlay for each node of the debug
 * view's tree. Every element passed in is cast to TreeObject. Highlighting of new and changed
 * nodes depends on two switches read from the view on every call. System objects are highlighted
 * only when the second switch is on. Overlaid icons are built once and cached in the plugin's
 * image registry, so the same icon and overlay pair is reused across refreshes.
 */
package com.ibm.etools.jsf.debug.internal.views;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.actions.BreakpointAction;
import com.ibm.etools.jsf.debug.internal.util.OverlayImage;
import com.ibm.etools.jsf.debug.internal.util.PrefUtil;
import com.ibm.etools.jsf.debug.internal.views.tree.PhaseStageTreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeParent;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.IColorProvider;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;

class ViewLabelProvider extends LabelProvider implements IColorProvider, IFontProvider, ILabelDecorator {

	private JSFDebugView view;
	
	public ViewLabelProvider(JSFDebugView view) {
		this.view = view;
	}

	public String getText(Object obj) {
		// Uses the node's toString as the label.
		return obj.toString();
	}
	
	/**
	 * Checks in order: the node's own image key, looked up through the plugin; then the workbench
	 * folder icon for a TreeParent; then the generic element icon.
	 */
	public Image getImage(Object obj) {

		TreeObject treeObject = (TreeObject) obj;

		if (treeObject.getImage() != null) {
			return JSFDebugPlugin.getDefault().getImage(treeObject.getImage());
		}
		else if (obj instanceof TreeParent) {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
		}
		else {
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_ELEMENT);
		}
	}

    /**
     * Returns null, meaning the viewer's default colour, when highlighting is off, when a system
     * object is shown with system highlighting off, or when the state is neither NEW nor CHANGED.
     */
    public Color getBackground(Object element) {

        if (! view.isHighlightNewChanged()) {
            return null;
        }
        
        TreeObject treeObject = (TreeObject)element;
        String name = treeObject.getName();
        if (! view.isHighlightSystem()) {
        	if (PrefUtil.isSystemObject(name)) {
        		return null;
        	}
        }

        switch (treeObject.getState()) {
        case NEW:
            return view.getColorNew();
        case CHANGED:
            return view.getColorChanged();
        }

        return null;
    }

	/**
	 * Always null, so the viewer's default text colour is used.
	 */
	public Color getForeground(Object element) {
		return null;
	}
	
	/**
	 * An explicit "italic" or "bold" font on the node wins over the highlight rules. Any other
	 * font string falls through to them. A node that passes the highlight checks and whose state
	 * is not NORMAL is drawn in bold.
	 */
	public Font getFont(Object element) {

		TreeObject treeObject = (TreeObject) element;

		if (treeObject.getFont() != null) {
			if (treeObject.getFont().equals("italic")) { //$NON-NLS-1$
				Font font = JFaceResources.getFontRegistry().getItalic(JFaceResources.DEFAULT_FONT);
				return font;
			}
			else if (treeObject.getFont().equals("bold")) { //$NON-NLS-1$
				Font font = JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);
				return font;
			}
		}

		if (! view.isHighlightNewChanged()) {
			return null;
		}

		String name = treeObject.getName();
		if (! view.isHighlightSystem()) {
			if (PrefUtil.isSystemObject(name)) {
				return null;
			}
		}

		if (treeObject.getState() != TreeObject.TreeObjectState.NORMAL) {
        	return JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT);
		}

		return null;
	}

    /**
     * An explicit overlay name on the node wins. Otherwise, for a PhaseStageTreeObject, a
     * BreakpointAction is bound to the node and updated; the breakpoint overlay is used when that
     * action finds an existing breakpoint. Returning null tells the viewer to keep the undecorated
     * image.
     */
    public Image decorateImage(Image image, Object element) {

	    TreeObject treeObject = (TreeObject)element;
	    String overlay = null;
	    if (treeObject.getOverlay() != null) {
	    	overlay = treeObject.getOverlay();
	    }
	    else if (treeObject instanceof PhaseStageTreeObject) {
		    BreakpointAction action = new BreakpointAction(view.getViewer());
		    action.setObject(treeObject);
		    action.update();
		    if (action.getExistingBreakpoint() != null) {
		    	overlay = "breakpoint_overlay"; //$NON-NLS-1$
		    }
		}

		if (overlay != null) {
	    	// The cache key joins the base image's hash code with the overlay name, so a hash of
	    	// 1234 with "breakpoint_overlay" gives "1234-breakpoint_overlay".
	    	String imageCode = image.hashCode() + "-" + overlay; //$NON-NLS-1$
	    	Image decoratedImage = JSFDebugPlugin.getDefault().getImageRegistry().get(imageCode);
			if (decoratedImage == null) {
				// Loads the overlay from the plugin bundle's icons folder, as a .gif named after
				// the overlay.
				ImageDescriptor decoratorImageDescriptor = AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.etools.jsf.debug", "icons/" + overlay + ".gif"); //$NON-NLS-1$ //$NON-NLS-2$
		        OverlayImage overlayImage = new OverlayImage(image, decoratorImageDescriptor, 3);
		        decoratedImage = overlayImage.createImage();
		    	// Stores the composed image in the plugin's image registry, so later calls with
		    	// the same key return it without creating a new one.
		    	JSFDebugPlugin.getDefault().getImageRegistry().put(imageCode, decoratedImage);
			}
		    return decoratedImage;
	    }
	    
	    return null;
    }

    /**
     * Null leaves the label text undecorated.
     */
    public String decorateText(String text, Object element) {
    	return null;
    }
}
