/*
 * Checks on part activation whether the template open in one editor has an unmatched get/put
 * content area and, if so, schedules FixUnmatchedContentAreaAction on the UI queue. The validated
 * flag is the shared state: isAlreadyFixed, the deferred runnable and setValidated can all change
 * it, and once it is true no further check runs. The constructor registers the listener on the
 * editor's page and partClosed removes it.
 */
package com.ibm.etools.webpage.template.editor.internal;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.editor.internal.actions.FixUnmatchedContentAreaAction;
import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TemplateModelSession;
import com.ibm.etools.webpage.template.model.TemplateTaskReporter;
import com.ibm.etools.webpage.template.model.TplTask;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class UnmatchValidationAdapter implements IPartListener {

	boolean validated = false;

	IEditorPart editor;
	public UnmatchValidationAdapter(HTMLEditDomain domain) {
		super();
		if (domain instanceof IEditorPart) {
			editor = (IEditorPart) domain;
			editor.getEditorSite().getPage().addPartListener(this);
		}
	}

	public boolean hasValidated() {
		return validated;
	}

	public void setValidated(boolean value) {
		validated = value;
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// This runs on the activation of any part on the page while validated is false, so the
		// check repeats until something sets the flag.
		if(!validated) {
			IEditorInput inp = editor.getEditorInput();
			IFile file = (IFile)inp.getAdapter(IFile.class);
			
			// Check the markers of this file
			boolean needWizard = false;
			if (!isAlreadyFixed(file)) {
				// A failed marker lookup is swallowed, leaving needWizard false so nothing is
				// scheduled this time.
				try {
					// Looks only at this file (depth zero) and only at markers of exactly this
					// type, not its subtypes.
					IMarker[] markers = file.findMarkers("com.ibm.etools.webpage.template.templateerrormarker", false, IResource.DEPTH_ZERO); //$NON-NLS-1$
					if (markers != null && markers.length > 0) {
						for(int i=0; i<markers.length; i++) {
							// 100 marks a get/put mismatch
							if(markers[i].getAttribute("id", -1) == 100) { //$NON-NLS-1$
								needWizard = true;
								break;
							}
						}
					}
				} catch (CoreException e) {
				}
			}
			
			if(needWizard) {
				Display.getCurrent().asyncExec(new Runnable(){
					public void run() {
						// If another editor became active first, validated stays false and a later
						// activation retries.
						if(!editor.equals(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor())) return;
						
						if(!validated) {
							// validated is set in the finally block so the action does not run
							// again, even if it throws.
							try {
								FixUnmatchedContentAreaAction action = new FixUnmatchedContentAreaAction();
								action.run();
						
							} finally {
								validated = true;
							}
						}
					}
				});
			}
		}
	}

	/**
	 * Returns true, which skips the marker scan, when there is no model or the rebuilding report
	 * holds no tasks. A null, untyped or GetPutMismatch task returns false. If every task has
	 * another type, validated is set before returning false, so any runnable that gets scheduled
	 * does nothing.
	 */
	private boolean isAlreadyFixed(IFile file) {
		TemplateModelSession session = new TemplateModelSession();
		// The cast requires the editor to be the HTMLEditDomain passed to the constructor.
		IDOMModel model = ((HTMLEditDomain)editor).getModel();
		if(model==null) return true;
		TemplateModel tplmodel = session.getTemplateModel(model);
		TemplateTaskReporter reporter = new TemplateTaskReporter();
		tplmodel.getRebuildingContentReport(reporter);
		if(reporter==null || reporter.getLength()==0) return true;
		for(int i=0; i<reporter.getLength(); i++) {
			TplTask task = reporter.get(i);
			if(task==null ||
				task.getType()==null ||
				task.getType().equals("GetPutMismatch")){ //$NON-NLS-1$
				return false;
			}
		}
		validated = true;
		return false;
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partBroughtToTop(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partClosed(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
		if(part.equals(editor)) {
			part.getSite().getPage().removePartListener(this);
		}
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partDeactivated(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) {
	}

	/**
	 * @see org.eclipse.ui.IPartListener#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
	}
}
