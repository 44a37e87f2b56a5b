/*
 * Keeps the action's checked state in step with the shared HTMLOption instance. Each run flips
 * that option and then asks an open thumbnail view to reload images for the HTML and CSS
 * renderers.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.viewer.HTMLOption;
import com.ibm.iwt.thumbnail.ThumbnailView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Toggles HTML rendering of thumbnails and refreshes the thumbnail view.
 */
public class HTMLThumbnailSettingsAction extends Action {
	/**
	 * Shared option object fetched once in init; when it is null the action stays disabled and run
	 * does nothing.
	 */
	private HTMLOption option;

	protected HTMLThumbnailSettingsAction() {
		super();
		init();
	}

	protected HTMLThumbnailSettingsAction(String text) {
		super(text);
		init();
	}

	protected HTMLThumbnailSettingsAction(String text, ImageDescriptor image) {
		super(text, image);
		init();
	}

	private void init() {
		option = HTMLOption.getInstance();
		if (option != null)
			setChecked(option.isHTMLRendering());
		setEnabled(option != null);
	}

	public void run() {
		if (option != null) {
			option.setHTMLRendering(!option.isHTMLRendering());
			setChecked(option.isHTMLRendering());

			refreshThumbnails();
		}
	}

	public static void refreshThumbnails() {
		String contentViewID = "com.ibm.iwt.ui.thumbnailView"; //$NON-NLS-1$
		IWorkbenchPage page = WebEditPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage();
		ThumbnailView view = (ThumbnailView) page.findView(contentViewID);
		if (view != null) {
			// Only images of these two renderers are reloaded, and nothing happens if the view is
			// not open on the active page.
			String[] ids = new String[] {"com.ibm.etools.webedit.editor.viewer.HTMLThumbnailRenderer", //$NON-NLS-1$
				"com.ibm.etools.webedit.editor.viewer.CSSThumbnailRenderer"}; //$NON-NLS-1$
			view.reloadImages(ids);
		}
	}
}
