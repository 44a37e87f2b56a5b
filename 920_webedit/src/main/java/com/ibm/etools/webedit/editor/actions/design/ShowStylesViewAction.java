/*
 * Opens the Properties view, then the style outline view, and hands the outline view the operation
 * code chosen at construction. run() is final and calls action(), which a subclass may override;
 * showViews() returns early when there is no active window or page. The style field is fixed per
 * instance and defaults to SHOW_STYLE_OF_ELE through the shorter constructors. It is passed
 * unchanged to StyleOutlineView.doOperation after the view is shown. update() keeps the action
 * enabled and unchecked.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.css.styleoutline.StyleOutlineView;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ShowStylesViewAction extends Action implements UpdateAction {

	private static final String propertyViewID = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$
	private static final String stylesViewID   = "com.ibm.etools.webedit.css.styleoutline"; //$NON-NLS-1$

	/**
	 * Operation codes passed through to StyleOutlineView.doOperation; only that method gives them
	 * meaning.
	 */
	public static final int SHOW_STYLE_OF_ELE = 391;
	public static final int SHOW_RULELIST     = 390;
	
	/**
	 * Operation code sent to the outline view on every run.
	 */
	private int style;
	
	
	/**
	 * ShowStylesViewAction constructor comment.
	 * @param text
	 */
	public ShowStylesViewAction(String id, String text) {
		this(id, text, null, SHOW_STYLE_OF_ELE);
	}

	/**
	 * ShowStylesViewAction constructor comment.
	 * @param text
	 */
	public ShowStylesViewAction(String id, String text, String image) {
		this(id, text, image, SHOW_STYLE_OF_ELE);
	}

	public ShowStylesViewAction(String id, String text, String image, int style) {
		super(text);
		
		if (id != null)
			setId(id);
			
		if (image != null) {
			setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(image));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(image));
		}
		
		this.style = style;
	}
	
	/**
	 * Gets called from run()
	 */
	protected void action() {
		showViews();
	}
	
	public final void run() {
		action();
	}

	private void showViews() {
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (ww == null) {
			return;
		}
		IWorkbenchPage wp = ww.getActivePage();
		if (wp == null) {
			return;
		}
		try {
			
			//
			// Show the Property view
			// 
			wp.showView(propertyViewID);

			//
			// Show the StyleOutline view
			// 
			wp.showView(stylesViewID);
			
			// Looks for the styles view reference and stops at the first match; getView(false)
			// does not restore the part, so a null view is possible and is skipped.
			IViewReference[] views = wp.getViewReferences();
			for (int i = 0; i < views.length; i++) {
				if (stylesViewID.equals(views[i].getId())) {
					// The cast assumes the view registered under stylesViewID is a
					// StyleOutlineView; any other class there would throw ClassCastException.
					StyleOutlineView styleview = (StyleOutlineView) views[i].getView(false);
					if (styleview != null)
						styleview.doOperation(style);
					break;
				}
			}
			
		} catch (PartInitException e) {
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.UpdateAction#update()
	 */
	public final void update() {
		// Same fixed state as the Properties action: always enabled, never checked, and setters
		// are called only on a change.
		boolean status = true;
		boolean oldEnabled = isEnabled();
		if (oldEnabled != status)
			setEnabled(status);
		// check state 
		boolean oldChecked = isChecked();
		boolean newChecked = false;
		if (oldChecked != newChecked)
			setChecked(newChecked);
	}
}
