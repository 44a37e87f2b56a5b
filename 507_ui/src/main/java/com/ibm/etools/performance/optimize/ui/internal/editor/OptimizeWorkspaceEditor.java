package com.ibm.etools.performance.optimize.ui.internal.editor;

import com.ibm.etools.performance.optimize.core.internal.ExtPointUtils;
import com.ibm.etools.performance.optimize.ui.internal.Activator;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeOverviewEditorPage;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * 
 * This class is the main editor for the Optimize Workspace.
 * 
 * 
 * This editor contains all of the pages and is the starting point for all
 * running, and viewing optimization results.
 * 
 */

public class OptimizeWorkspaceEditor extends FormEditor {

	private IStatusLineManager statusManager = null;

	private OptimizeOverviewEditorPage overviewPage = null;

	private OptimizeResultsEditorPage resultsPage = null;
	
	private Image editorImage=null;
	
	/**
	 * Colors come from the activator and are shared, so disposing this toolkit leaves them in
	 * place for other editors.
	 */
	protected FormToolkit createToolkit(Display display) {
		return new FormToolkit(Activator.getInstance().getFormColors(display));
	}

	/**
	 * Sets the title image from the editor input and keeps a reference to the
	 * status line manager of the site.
	 * 
	 * @see org.eclipse.ui.part.EditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input)
			throws PartInitException {
		super.init(site, input);
		
		// The input must return a non-null image descriptor, as OptimizeWorkspaceEditorInput does;
		// the image created here belongs to this editor and is released in dispose().
		this.editorImage = input.getImageDescriptor().createImage();
		setTitleImage(editorImage);
		
		// Kept here because init runs before addPages and handleError, which both write to this
		// status line.
		statusManager = site.getActionBars().getStatusLineManager();
	}
	
	protected void addPages() {

		// Add the overview and results pages.
		overviewPage = new OptimizeOverviewEditorPage(this);
		resultsPage = new OptimizeResultsEditorPage(this);
		// If an addPage call fails, the failure is logged and the status line points the user to
		// the platform log file; pages added before it stay.
		try {
			addPage(overviewPage);
			addPage(resultsPage);
		} catch (PartInitException partInitEx) {
			Activator.getInstance().getLog().log(partInitEx.getStatus());
			statusManager.setErrorMessage(PlatformUI.getWorkbench()
					.getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK),
					NLS.bind(Messages.EditorFailLoadingPage, Platform
							.getLogFileLocation().toOSString()));
		}
	}

	public void dispose() {
		super.dispose();
		// The guard keeps a second dispose from releasing the image twice.
		if(this.editorImage!=null){
			editorImage.dispose();
			editorImage=null;
		}
		ExtPointUtils.dispose();
		
	}
	
	
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Do nothing
	 */
	public void doSave(IProgressMonitor monitor) {
		// nothing here
	}

	/**
	 * Do nothing
	 */
	public void doSaveAs() {
		// nothing here
	}
	

	/**
	 * This method allows managing visually the errors passed as parameters. The
	 * message is sent to the status line manager, with an error image for the
	 * INFO, WARNING and ERROR severities.
	 * 
	 * To clear any previous error, call this method with the parameter NULL.
	 */
	public final void handleError(IStatus status) {
		// A null status clears both the error and the normal message; OK and CANCEL severities
		// show the message without an image.
		if (status != null) {

			Image image = null;
			switch (status.getSeverity()) {
			case IStatus.INFO:
				image = PlatformUI.getWorkbench().getSharedImages().getImage(
						ISharedImages.IMG_OBJS_ERROR_TSK);
				break;
			case IStatus.WARNING:
				image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				break;
			case IStatus.ERROR:
				image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
				break;
			default:
				break;
			}
			statusManager.setErrorMessage(image, status.getMessage());
			
		} else {
			statusManager.setErrorMessage(null);
			statusManager.setMessage(null);
		}
		// Forces the status line to repaint now rather than on the next update.
		statusManager.update(true);
	}
	
	/**
	 * Returns the internal reference to the page associated with the overview
	 * of the analysis
	 */
	public final OptimizeOverviewEditorPage getOverviewPage() {
		return overviewPage;
	}

	/**
	 * Returns the internal reference to the page used to display the results
	 * from an optimize analysis session
	 */
	public final OptimizeResultsEditorPage getResultsPage() {
		return resultsPage;
	}
	
	/**
	 * Propagates the new input for the editor to all of its pages so it can
	 * update itself and refresh any widget that might need to
	 */
	public void updateInput() {
		// Both pages are created in addPages, so this must not be called before that.
		overviewPage.updateInput();
		resultsPage.updateInput();
	}

}
