/*
 * Opens the workbench Properties view (the property sheet id in viewID) when run, and does nothing
 * if there is no active workbench window or page. run() is final and always goes through action(),
 * so a subclass changes the behaviour by overriding action(). update() keeps the action
 * permanently enabled and unchecked.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.util.ImageDescriptorUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class ShowPropertyAction extends Action implements UpdateAction {

	/**
	 * Standard Eclipse view id of the property sheet, passed to IWorkbenchPage.showView.
	 */
	private static final String viewID = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$

	/**
	 * ShowPropertyAction constructor comment.
	 * @param text
	 */
	public ShowPropertyAction(String id, String text) {
		// Delegates with a null image, so no icons are set.
		this(id, text, null);
	}

	/**
	 * ShowPropertyAction constructor comment.
	 * @param text
	 */
	public ShowPropertyAction(String id, String text, String image) {
		super(text);

		if (id != null)
			setId(id);

		if (image != null) {
			// Both the enabled and disabled icons are derived from the same image name.
			setImageDescriptor(ImageDescriptorUtil.createFullCTool16ImageDescriptor(image));
			setDisabledImageDescriptor(ImageDescriptorUtil.createFullDTool16ImageDescriptor(image));
		}
	}
	
	/**
	 * Gets called from run()
	 */
	protected void action() {
		showProperty();
	}
	
	public final void run() {
		action();
	}

	private void showProperty() {
		// The window and the page can each be null; in either case the method returns without
		// showing anything.
		IWorkbenchWindow ww = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (ww == null) {
			return;
		}
		IWorkbenchPage wp = ww.getActivePage();
		if (wp == null) {
			return;
		}
		try {
			wp.showView(viewID);
		} catch (PartInitException e) {
		}
	}

	/**
	 * @see com.ibm.etools.webedit.common.actions.UpdateAction#update()
	 */
	public final void update() {
		// Enablement is fixed at true and the checked state at false; each setter is called only
		// when the current value differs.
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
