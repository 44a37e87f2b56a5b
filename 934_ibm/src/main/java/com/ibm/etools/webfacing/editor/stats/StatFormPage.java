/*
 * Builds a statistics editor page on a Form that is made lazily: the subclass supplies createForm,
 * and the first getForm call builds and caches it. createPartControl makes the form's control and
 * then hands the owning editor's model to the form. On tab switches, becomesInvisible commits the
 * form and becomesVisible relayouts it. A selection set on the page is kept locally and also
 * forwarded to the editor.
 */
package com.ibm.etools.webfacing.editor.stats;

import com.ibm.etools.webfacing.editor.stats.forms.Form;
import com.ibm.etools.webfacing.editor.stats.forms.IFormPage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.part.EditorPart;

/** A page of the statistics editor that shows a form; the subclass makes the form. */
public abstract class StatFormPage extends EditorPart implements IStatEditorPage {

	private final StatMultiPageEditor editor;

	private final String title;

	private Form form;

	private Control control;

	private ISelection selection;

	private boolean visible;

	public StatFormPage(StatMultiPageEditor editor, String title) {
		this.editor = editor;
		this.title = title;
	}

	/**
	 * Called by getForm whenever no form is cached yet.
	 */
	protected abstract Form createForm();

	public IContentOutlinePage createContentOutlinePage() {
		return null;
	}

	public Form getForm() {
		if (form == null) {
			form = createForm();
		}
		return form;
	}

	public StatMultiPageEditor getEditor() {
		return editor;
	}

	public Object getModel() {
		return editor.getModel();
	}

	public ISelection getSelection() {
		return selection;
	}

	/** Keeps the page's selection and passes it to the editor. */
	public void setSelection(ISelection selection) {
		// Stored first, so getSelection on this page answers with the same value the editor is
		// being given.
		this.selection = selection;
		editor.setSelection(selection);
	}

	public void createControl(Composite parent) {
		createPartControl(parent);
	}

	public void createPartControl(Composite parent) {
		// The control is made before the model is handed over, and if nothing has asked for the
		// form yet, getForm builds it here.
		control = getForm().createControl(parent);
		getForm().initialize(getModel());
	}

	public Control getControl() {
		return control;
	}

	public String getLabel() {
		return title;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSource() {
		return false;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean becomesInvisible(IFormPage target) {
		// Always returns true, so a statistics page never stops the workbook from leaving it.
		// Changes are committed with onSave false because this is a page switch, not a save.
		visible = false;
		getForm().commitChanges(false);
		return true;
	}

	public void becomesVisible(IFormPage source) {
		visible = true;
		getForm().update();
	}

	public boolean contextMenuAboutToShow(IMenuManager manager) {
		return false;
	}

	public boolean performGlobalAction(String id) {
		return false;
	}

	public void openTo(Object object) {
	}

	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void setFocus() {
		getForm().setFocus();
	}

	public void dispose() {
		// Only a form that was actually built is disposed; calling getForm here would build one
		// just to discard it.
		if (form != null) {
			form.dispose();
		}
		super.dispose();
	}
}
