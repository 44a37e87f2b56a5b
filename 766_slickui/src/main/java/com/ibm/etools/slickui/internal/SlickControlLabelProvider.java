package com.ibm.etools.slickui.internal;

import com.ibm.etools.slickui.SlickControlDescriptor;
import com.ibm.etools.slickui.SlickControlProvider;
import com.ibm.etools.slickui.validation.IValidationDecorationProvider;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * This table label provider uses the slick control to fetch text and images (either from the
 * descriptor or it's associated provider)
 */
public class SlickControlLabelProvider extends LabelProvider implements ITableLabelProvider {

	private IValidationDecorationProvider decorationProvider;

	/**
	 * Constructor
	 * 
	 * @param decorationProvider image providor this label provider will use to decorate the
	 *                           associated images while in an invalid state
	 */
	public SlickControlLabelProvider(IValidationDecorationProvider decorationProvider) {
		super();
		this.decorationProvider = decorationProvider;
	}
	
	/**
	 * @see BaseLabelProvider#dispose()
	 */
	public void dispose() {
		// Disposing this label provider also disposes the decoration provider handed to the
		// constructor, so that provider must not be used after this call.
		decorationProvider.dispose();
	}
	
	/**
	 * Fetches the appropriate image for the descriptor depending upon the validation
	 * state.
	 * <br>
	 * <var>columnIndex</var> is ignored.
	 * 
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 * 
	 * @param element the descriptor to fetch the image for
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		SlickControlDescriptor desc = (SlickControlDescriptor)element;
		Image image = getDescriptorImage(desc);
		return image;
	}

	/**
	 * Fetches the text from the descriptor's title.
	 * 
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		String text = "";
		// Only column 0 gets text; every other column gets an empty string.
		if (columnIndex == 0) {
			SlickControlDescriptor desc = (SlickControlDescriptor)element;
			text = desc.getTitle();
		}
		return text;
	}
	
	/**
	 * Returns the image that should be used for the given descriptor.  Invalid content
	 * yields the dialog error image; otherwise the descriptor's image is used, falling
	 * back to the decoration provider's image for the status.
	 * 
	 * @param desc the descriptor to fetch the image for
	 */
	private Image getDescriptorImage(SlickControlDescriptor desc) {
		
		SlickControlProvider provider = desc.getControlProvider();
		IStatus status = provider.getValidationState();
		
		// Invalid content always shows the shared JFace dialog error image, which the JFace image
		// registry owns. Valid content uses the descriptor's image for the current status.
		Image image = (provider.isContentValid()) ? 
					desc.getImage(status) : 
					JFaceResources.getImage(Dialog.DLG_IMG_MESSAGE_ERROR);

		// Falls back to the decoration provider when the chosen image is null, for example when
		// the descriptor has no image for this status.
		image = (image != null) ? image : decorationProvider.getImage(status);
		
		return image;
	}
	
	/**
	 * @see ILabelProvider#getImage(java.lang.Object)
	 */
	public Image getImage(Object element) {
		// getColumnImage ignores the column index, so passing 1 gives the same image as any other
		// index.
		return getColumnImage(element, 1);
	}
	
	/**
	 * @see ILabelProvider#getText(java.lang.Object)
	 */
	public String getText(Object element) {
		return getColumnText(element, 0);
	}

}
