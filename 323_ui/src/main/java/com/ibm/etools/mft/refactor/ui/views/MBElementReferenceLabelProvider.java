package com.ibm.etools.mft.refactor.ui.views;

import com.ibm.etools.mft.refactor.ui.RefactorUIPlugin;

import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the reference search tree. It owns every Image it creates through
 * getImageFromMap, and dispose() releases them.
 */
class MBElementReferenceLabelProvider implements ILabelProvider {

	
	// Maps an Image Descriptor to an Image
	private HashMap<ImageDescriptor, Image> treeImages;

	
	public MBElementReferenceLabelProvider ()
	{
		super();
		treeImages = new HashMap<ImageDescriptor, Image>();
	}

	/**
	 * interface method implementation
	 * if Object is MBElementReferencesSearchPageTreeItem, then return the image of its descriptor.
	 * otherwise, return the analysis view icon.
	 * 
	 * @return Image
	 */
	public Image getImage(Object element) {
		final Image imagestr;
		Object imagekey = null;
		if (element instanceof MBElementReferencesSearchPageTreeItem) {
			MBElementReferencesSearchPageTreeItem mbdchanges = (MBElementReferencesSearchPageTreeItem) element;
			imagestr = getImageFromMap(mbdchanges.getImageDescriptor());
		} else {
			// Any element that is not a tree item gets the shared analysis-view icon from the
			// plugin registry. That image is not put in treeImages, so dispose() never releases
			// it.
			imagestr = RefactorUIPlugin.getDefault().getImageFromRegistry("icons/view16/anal_view.gif");
		}
		
		
    	return imagestr;
	}
	
	
    // Caller agrees not to dispose of the image.
    // The images are disposed of when the provider is disposed.
    private Image getImageFromMap(ImageDescriptor id) {
        Image result = null;
        if (id != null) {
            result = treeImages.get(id);
            if (result == null) {
                result = id.createImage();
                treeImages.put(id, result);
            }
        }
        return result;
    }

	/**
	 * interface method implementation
	 * 
	 * @param element
	 * @return String
	 */
	public String getText(Object element) {
		// Returns an empty string for anything that is not a tree item, so the viewer never
		// receives null from this provider.
		String text = "";
		if (element instanceof MBElementReferencesSearchPageTreeItem) {
			MBElementReferencesSearchPageTreeItem treeItum = (MBElementReferencesSearchPageTreeItem)element;
			text = treeItum.getText();
		
		}
        
		return text;
	}

	/**
	 * no-op
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Dispose of the handle to the Image
	 * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
	 */
	public void dispose() {
        // Each cached image is disposed exactly once here. The map is then replaced, so a later
        // getImage call creates fresh images rather than handing back disposed ones.
        for (Image image : treeImages.values())
        	image.dispose();        
        treeImages = new HashMap<ImageDescriptor, Image>();
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means property changes never force a relabel; only a refresh updates the
		// text.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
