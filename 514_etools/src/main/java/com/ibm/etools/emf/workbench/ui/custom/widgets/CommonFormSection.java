/*
 * Builds a section's controls inside its own constructor, first createControl and then
 * setupTextListeners. Overridden createCollapsableClient and createTextAdapter therefore run
 * during super construction, before a subclass's field initializers and constructor body.
 * Selection calls go to the viewer from getStructuredViewer when there is one; otherwise they use
 * the local selection and listener list. validateState is the gate edits pass through: a read-only
 * initializer blocks them, and a read-only descriptor file is handed to the workspace's
 * validateEdit.
 */
package com.ibm.etools.emf.workbench.ui.custom.widgets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.wst.common.componentcore.ArtifactEdit;

import com.ibm.etools.emf.workbench.ui.listeners.TextAdapter;
import com.ibm.etools.webtools.flatui.WidgetFactory;

/**
 * A titled section of an editor page: heading, description, optional separator and the client the subclass builds
 * (createCollapsableClient); then its text listeners (setupTextListeners). It works on the page's editing domain and
 * artifact edit, and is a selection provider over its viewer (when it has one).
 */
public class CommonFormSection extends ExtendedEditorPageSection implements ISelectionProvider {
	/**
	 * Getters such as getWf, isReadOnly and getEditingDomain read through this at call time, while
	 * artifactEdit and mainSection are copied from it once in the constructor.
	 */
	protected SectionControlInitializer initializer;
	protected ArtifactEdit artifactEdit;
	protected CommonFormSection mainSection;
	protected TextAdapter textAdapter;
	protected Label headerLabel;
	protected Label descriptionLabel;
	/**
	 * Holds listeners only for the case where getStructuredViewer returns null; setSelection
	 * notifies them only in that case.
	 */
	private final ListenerList selectionListeners = new ListenerList();
	/**
	 * Used only when there is no viewer; never null, because setSelection maps null to EMPTY.
	 */
	private ISelection selection = StructuredSelection.EMPTY;

	public CommonFormSection(Composite parent, int style, String headerText, String description,
			SectionControlInitializer initializer) {
		super(parent, style);
		this.initializer = initializer;
		this.artifactEdit = initializer.getArtifactEdit();
		this.mainSection = initializer.getMainSection();
		// Controls come first so that createTextAdapter, called from setupTextListeners, can use
		// whatever createCollapsableClient created.
		createControl(headerText, description);
		setupTextListeners();
	}

	/**
	 * Single-column grid of heading, description, optional separator and client; each label is
	 * added only for non-empty text.
	 */
	protected void createControl(String headerText, String description) {
		GridLayout layout = commonGridLayout();
		setLayout(layout);
		setLayoutData(new GridData(GridData.FILL_BOTH));
		WidgetFactory wf = getWf();
		// Without a widget factory the labels fall back to plain SWT labels and the section is not
		// adapted.
		if (wf != null)
			wf.adapt(this);
		if (headerText != null && headerText.length() > 0) {
			headerLabel = wf != null ? wf.createLabel(this, headerText) : new Label(this, SWT.NONE);
			headerLabel.setText(headerText);
			headerLabel.setFont(org.eclipse.jface.resource.JFaceResources.getBannerFont());
		}
		if (description != null && description.length() > 0) {
			descriptionLabel = wf != null ? wf.createLabel(this, description, SWT.WRAP) : new Label(this, SWT.WRAP);
			descriptionLabel.setText(description);
			descriptionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		// The separator needs both the initializer flag and at least one label: header "General"
		// with no description gives a header and a separator, and no texts give no separator.
		if (initializer.hasSeparator() && (headerLabel != null || descriptionLabel != null)) {
			Label separator = new Label(this, SWT.SEPARATOR | SWT.HORIZONTAL);
			separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		}
		Composite client = createCollapsableClient(this);
		// A client that already set its own layout data keeps it; otherwise it fills the section.
		if (client != null && client.getLayoutData() == null)
			client.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

	/** Builds the section's controls under parent; the default is an empty composite. */
	protected Composite createCollapsableClient(Composite parent) {
		return getWf() != null ? getWf().createComposite(parent) : new Composite(parent, SWT.NONE);
	}

	/** Creates the text adapter (createTextAdapter) that keeps the section's text fields in step with the model. */
	protected void setupTextListeners() {
		textAdapter = createTextAdapter();
	}

	/**
	 * Null by default, so dispose has nothing to remove; subclasses override this to return an
	 * adapter.
	 */
	protected TextAdapter createTextAdapter() {
		return null;
	}

	/**
	 * Margins of 2 and spacing of 4, reused by subclasses for their inner composites.
	 */
	protected GridLayout commonGridLayout() {
		GridLayout layout = new GridLayout();
		layout.marginHeight = 2;
		layout.marginWidth = 2;
		layout.verticalSpacing = 4;
		return layout;
	}

	public WidgetFactory getWf() {
		return initializer.getWidgetFactory();
	}

	public AdapterFactoryEditingDomain getEditingDomain() {
		// Precondition: the initializer's domain is an AdapterFactoryEditingDomain or null; any
		// other type makes the cast throw.
		return (AdapterFactoryEditingDomain) initializer.getEditingDomain();
	}

	public ArtifactEdit getArtifactEdit() {
		return artifactEdit;
	}

	public IProject getProject() {
		return artifactEdit != null ? artifactEdit.getProject() : null;
	}

	public boolean isReadOnly() {
		return initializer.isReadOnly();
	}

	public CommonFormSection getMainSection() {
		return mainSection;
	}

	/**
	 * Whether the model may be changed now: not read-only, and the workspace lets the descriptor file be edited
	 * (validateEdit, which checks it out from a repository when needed).
	 */
	public boolean validateState() {
		if (isReadOnly())
			return false;
		// A model with no file, or a writable file, passes without asking the workspace; only a
		// read-only file goes to validateEdit, with this section's shell for any prompt.
		IFile file = getModelFile();
		if (file == null || !file.isReadOnly())
			return true;
		return ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, getShell()).isOK();
	}

	private IFile getModelFile() {
		if (artifactEdit == null)
			return null;
		// Null when there is no artifact edit, no root, or the root is not in a resource.
		EObject root = artifactEdit.getContentModelRoot();
		return root != null && root.eResource() != null ? WorkbenchResourceHelper.getFile(root.eResource()) : null;
	}

	/** The section's viewer; null when it has none. */
	public StructuredViewer getStructuredViewer() {
		return null;
	}

	public IStructuredSelection getStructuredSelection() {
		ISelection s = getSelection();
		// A non-structured selection is reported as EMPTY.
		return s instanceof IStructuredSelection ? (IStructuredSelection) s : StructuredSelection.EMPTY;
	}

	/** Sets the viewer's input from the artifact edit's model root. */
	public void setInputFromModel() {
		setInputFromModel(artifactEdit);
	}

	public void setInputFromModel(Object input) {
		StructuredViewer viewer = getStructuredViewer();
		// JFace setInput needs a content provider, so this does nothing until the viewer has one.
		if (viewer != null && viewer.getContentProvider() != null) {
			// An ArtifactEdit is unwrapped to its content model root; any other input is used as
			// given.
			Object root = input instanceof ArtifactEdit ? ((ArtifactEdit) input).getContentModelRoot() : input;
			viewer.setInput(root);
		}
	}

	public void refresh() {
		StructuredViewer viewer = getStructuredViewer();
		// Skips a viewer whose control is already disposed.
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.refresh();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		StructuredViewer viewer = getStructuredViewer();
		// The target is decided at call time: a listener added while getStructuredViewer returns
		// null stays in the local list.
		if (viewer != null)
			viewer.addSelectionChangedListener(listener);
		else
			selectionListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		StructuredViewer viewer = getStructuredViewer();
		if (viewer != null)
			viewer.removeSelectionChangedListener(listener);
		// Removes from the local list in every case, so the listener is removed wherever it was
		// added.
		selectionListeners.remove(listener);
	}

	public ISelection getSelection() {
		StructuredViewer viewer = getStructuredViewer();
		return viewer != null ? viewer.getSelection() : selection;
	}

	public void setSelection(ISelection newSelection) {
		StructuredViewer viewer = getStructuredViewer();
		if (viewer != null) {
			// The viewer reveals the selection and fires its own event to its listeners.
			viewer.setSelection(newSelection, true);
			return;
		}
		selection = newSelection == null ? StructuredSelection.EMPTY : newSelection;
		// The event's source is this section, and it goes only to the locally held listeners.
		SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		for (Object l : selectionListeners.getListeners())
			((ISelectionChangedListener) l).selectionChanged(event);
	}

	public void dispose() {
		// The adapter is detached before the widgets go away in super.dispose.
		if (textAdapter != null)
			textAdapter.removeFromTarget();
		super.dispose();
	}
}
