package com.ibm.etools.sca.internal.ui.navigator;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.ui.Activator;
import com.ibm.etools.sca.internal.ui.Trace;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.ILinkHelper;
import org.eclipse.ui.part.FileEditorInput;

public class LinkHelper implements ILinkHelper, ISelectionListener {
	private static final String DIAGRAM_SUFFIX = "_diagram";
	private static final String DIAGRAM_EXT = "oasis_composite_diagram";
	private ISelection selection = null;

	/**
	 * Creates a new link helper, registering a selection listener.
	 */
	public LinkHelper() {
		// The helper stays registered with the active window's selection service; nothing shown
		// here removes it.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getSelectionService().addSelectionListener(this);
	}

	/**
	 * Returns the parent artifact of the given element. If the given element is
	 * an artifact, then it's returned. If the parent is not an artifact, then
	 * null is returned.
	 * 
	 * @param object
	 * @return parent artifact or null
	 */
	private ISCAArtifact<?> findParentArtifact(Object object) {
		// A node is not an artifact itself, so its parent is tested instead; only one level is
		// climbed.
		if (object instanceof ISCANode) {
			object = ((ISCANode) object).getParent();
		}
		if (object instanceof ISCAArtifact<?>) {
			return (ISCAArtifact) object;
		}
		return null;
	}

	/**
	 * Determines whether the given selection is in a SCA resource and, if so,
	 * brings an already open editor for that resource to the top. Otherwise
	 * nothing is done.
	 * 
	 * @param page
	 *            active page
	 * @param selection
	 *            active selection
	 */
	public void activateEditor(IWorkbenchPage page, IStructuredSelection selection) {
		if (selection == null || selection.isEmpty()) {
			return;
		}
		ISCAArtifact<?> parentArtifact = findParentArtifact(selection.getFirstElement());
		if (parentArtifact == null) {
			return;
		}
		// The cast assumes an artifact's resource is always a file.
		IFile file = (IFile) parentArtifact.getResource();
		IEditorPart editorPart = page.findEditor(new FileEditorInput(file));
		IEditorPart part = page.getActiveEditor();
		// The editor is already active, so bringing it to the top would change nothing.
		if (part != null && part.equals(editorPart)) {
			return;
		}
		if (editorPart != null) {
			page.bringToTop(editorPart);
		}
	}

	/**
	 * Finds the next active selection from the given editor input. If the
	 * active selection is a SCA artifact, it's returned unchanged.
	 * 
	 * @param anInput
	 *            the new editor input
	 * @return selection, or an empty selection if none is found
	 */
	public IStructuredSelection findSelection(IEditorInput anInput) {
		IResource resource = (IResource) anInput.getAdapter(IResource.class);
		// A diagram file maps to its composite by name: "a.oasis_composite_diagram" becomes
		// "a.composite" in the same folder.
		if (DIAGRAM_EXT.equals(resource.getFileExtension())) {
			String name = resource.getName();
			// Cutting at DIAGRAM_EXT leaves the trailing dot, so concatenating "composite"
			// completes the extension.
			name = name.substring(0, name.indexOf(DIAGRAM_EXT));
			name = name.concat("composite");
			resource = resource.getParent().getFile(new Path(name));
		}
		if (resource.exists()) {
			// If the tracked navigator selection already lies in this resource, it is kept so the
			// navigator does not jump to the file-level artifact.
			if (selection instanceof IStructuredSelection) {
				IStructuredSelection structuredSelection = (IStructuredSelection) selection;
				ISCAArtifact<?> parentArtifact = findParentArtifact(structuredSelection.getFirstElement());
				if (parentArtifact != null && parentArtifact.getResource().equals(resource)) {
					return structuredSelection;
				}
			}
			try {
				// The project is created in the SCA model first, so the adapter lookup on the next
				// line can find an artifact.
				SCAModelManager.createProject(resource.getProject());
				Object adapter = resource.getAdapter(ISCAArtifact.class);
				if (adapter != null) {
					// The new selection is stored, so the next call for the same resource returns
					// it unchanged.
					selection = new StructuredSelection(adapter);
					return (IStructuredSelection) selection;
				}
			} catch (CoreException e) {
				if (Trace.NAVIGATOR) {
					Activator.getTrace().trace(null, e.getMessage(), e);
				}
			}
		}
		// Reached when the resource does not exist, no artifact adapts, or model creation failed.
		return StructuredSelection.EMPTY;
	}

	/**
	 * Notifies the part of the new active selection. If the source of the
	 * notification is a common navigator view, the selection is tracked,
	 * otherwise it's ignored.
	 * 
	 * @param part
	 *            selection source
	 * @param newSel
	 *            selection
	 * @see org.eclipse.ui.ISelectionListener#selectionChanged(org.eclipse.ui.IWorkbenchPart,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection newSel) {
		// Only navigator selections are tracked, so selections in editors never replace the
		// remembered one.
		if (part instanceof CommonNavigator) {
			selection = newSel;
		}
	}
}
