/*
 * A static accessor hands out one shared instance that owns an accessibility dialog parented to
 * the requesting site's shell, and a request from a different shell closes that dialog and builds
 * a new one. The constructor registers the instance as a dispose listener on the dialog shell and
 * as a part listener on the window, then pushes the currently active part through partActivated.
 * Editor activation, opening and closing set the dialog's editor part and refresh its markers.
 * Disposing the dialog shell unregisters both listeners and clears the shared instance, so the
 * next request starts afresh.
 */
package com.ibm.etools.webaccessibility.repair;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Keeps a single accessibility dialog per workbench shell and feeds it the
 * editor that is currently active.
 */
public class WebAccessibilityDialogStub implements DisposeListener,
        IPartListener {
	    
    /**
     * Null until the first request; reset to null when the dialog shell is disposed or a site from
     * another shell asks.
     */
    private static WebAccessibilityDialogStub stub;

    private IWorkbenchWindow window;
		
	private AbstractWebAccessibilityDialog dialog;
	
	private WebAccessibilityDialogStub(IWorkbenchPartSite site) {
		super();
		window = site.getWorkbenchWindow();
		dialog =
			new WebAccessibilityDialog(site.getShell());
		// create() builds the dialog shell, which the listener registrations below need before the
		// dialog is ever opened.
		dialog.create();
		
		// Disposal of the dialog shell is what triggers widgetDisposed and the teardown of all
		// registrations.
		dialog.getShell().addDisposeListener(this);;
		
		dialog.getShell().addShellListener(dialog);
		
		IPartService service = window.getPartService();
		service.addPartListener(this);

		// Seeds the dialog with the part that was active before this listener existed, since no
		// activation event arrives for it.
		partActivated(service.getActivePart());
		
	}
	
	public static synchronized WebAccessibilityDialogStub getWebAccessibilityDialogStub(IWorkbenchPartSite site) {
		if (stub != null) {
			Shell shell = site.getShell();
			AbstractWebAccessibilityDialog dialog = (AbstractWebAccessibilityDialog) stub.getDialog();
			// For example, a site in a second workbench window has a different shell, so the old
			// dialog is closed and a new one is parented to the new shell.
			if (dialog != null && shell != dialog.getParentShell()) {
				stub = null;
				dialog.close();
			}	
		}
		
		if (stub == null) {
			stub = new WebAccessibilityDialogStub(site);
		}
		return stub;
	}
	
	public Dialog getDialog() {
		return dialog;
	}
	
	private void setEditorPart(IEditorPart part) {
		dialog.setEditorPart(part);
	}
	
	private final IEditorPart getEditorFromPart(IWorkbenchPart part) {
		return (IEditorPart) part;		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent arg0) {
		// The null checks let a repeated dispose notification pass without touching a removed
		// listener.
		if (window != null) {
			window.getPartService().removePartListener(this);
			window = null;
		}	
		if (dialog != null) {
			dialog.getShell().removeShellListener(dialog);
		}
		dialog = null;
		stub = null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart arg0) {	
		// Views and other non-editor parts are ignored, so the dialog keeps the last editor it was
		// given.
		if (arg0 instanceof IEditorPart) {
			setEditorPart(getEditorFromPart(arg0));
			dialog.updateMarkerFromTaskView();		
		}
		
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart arg0) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart arg0) {
		// Only closing the editor the dialog currently shows clears it; closing any other part
		// returns early and leaves the dialog unchanged.
		if (dialog != null && dialog.getEditorPart() != getEditorFromPart(arg0)) {
			return;
		}
		setEditorPart(null);
		dialog.updateMarkerFromTaskView();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart arg0) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart arg0) {
		if (arg0 instanceof IEditorPart) {
			setEditorPart(getEditorFromPart(arg0));
			dialog.updateMarkerFromTaskView();		
		}		
	}

}
