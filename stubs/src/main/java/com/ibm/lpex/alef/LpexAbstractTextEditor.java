// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import com.ibm.lpex.core.LpexView;
import com.ibm.lpex.core.LpexWindow;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.IVerticalRuler;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.part.FileEditorInput;

/**
 * A text editor with an LPEX view of its document. The LPEX editing widget itself is not
 * available: the text is edited in the platform's text widget (an LpexSourceViewer), and the view
 * (made when the editor's controls are) holds the document's lines as they were when it opened.
 * The editor has one view and one window.
 */
public abstract class LpexAbstractTextEditor extends TextEditor {

	private LpexView view;
	private LpexWindow window;
	private LpexLanguageHelp languageHelp;

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		updateProfile(view);
		widgetContentsSet(view);
	}

	/** Makes the view and its window with the source viewer, so the editor's actions (made next) find the view. */
	protected ISourceViewer createSourceViewer(Composite parent, IVerticalRuler ruler, int styles) {
		IDocument document = getDocumentProvider().getDocument(getEditorInput());
		view = new LpexView(document == null ? "" : document.get()); //$NON-NLS-1$
		window = new LpexWindow(parent);
		window.setData("LPEX_ABSTRACT_TEXT_EDITOR", this); //$NON-NLS-1$
		view.setWindow(window);
		ISourceViewer viewer = new LpexSourceViewer(parent, ruler, getOverviewRuler(), isOverviewRulerVisible(), styles);
		getSourceViewerDecorationSupport(viewer);
		return viewer;
	}

	/** The view of the editor's document; null before the editor's controls are made. */
	public LpexView getLpexView() {
		return view;
	}

	public LpexWindow getLpexWindow() {
		return window;
	}

	/** The window that has the focus; the editor has one. */
	public LpexWindow getActiveLpexWindow() {
		return window;
	}

	/** Called when a view is made or its profile changes, for subclasses to set it up. */
	protected void updateProfile(LpexView lpexView) {
	}

	/** Called when a view's text has been loaded. */
	protected void widgetContentsSet(LpexView lpexView) {
	}

	/** Whether another view of the document can be opened: the editor shows one view. */
	protected boolean availableOpenNewView(LpexView lpexView) {
		return false;
	}

	public void setLanguageHelp(LpexLanguageHelp help) {
		languageHelp = help;
	}

	public LpexLanguageHelp getLanguageHelp() {
		return languageHelp;
	}

	/** The workspace resource the editor's input is, if it is one. */
	public IResource getInputResource() {
		IEditorInput input = getEditorInput();
		return input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
	}

	/** Makes the menu manager of a context menu of the editor. */
	protected MenuManager createContextMenuManager(String text, String id) {
		return new MenuManager(text, id);
	}

	/**
	 * Saves the document to another workspace file (made if it does not exist, in the document's
	 * encoding) and makes it the editor's input.
	 */
	protected void performSaveAs(IProgressMonitor progressMonitor, IFile file) {
		IDocument document = getDocumentProvider().getDocument(getEditorInput());
		String text = document == null ? "" : document.get(); //$NON-NLS-1$
		try {
			String charset = file.exists() ? file.getCharset() : file.getParent().getDefaultCharset();
			ByteArrayInputStream contents = new ByteArrayInputStream(text.getBytes(charset));
			if (file.exists())
				file.setContents(contents, true, true, progressMonitor);
			else
				file.create(contents, true, progressMonitor);
			setInput(new FileEditorInput(file));
		} catch (CoreException e) {
			if (progressMonitor != null)
				progressMonitor.setCanceled(true);
		} catch (UnsupportedEncodingException e) {
			if (progressMonitor != null)
				progressMonitor.setCanceled(true);
		}
	}
}
