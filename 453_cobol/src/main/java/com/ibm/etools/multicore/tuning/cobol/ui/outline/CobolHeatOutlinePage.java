/*
 * Builds the COBOL heat outline for an editor. When the control is created, it adds the
 * show-procedures toolbar toggle, then schedules a UI job that parses the editor's document, wraps
 * the result in a CobElementRoot and sets it as tree input with the toggle's filter applied. The
 * label provider and comparator handed to the base page render and sort the CobElement nodes.
 */
package com.ibm.etools.multicore.tuning.cobol.ui.outline;

import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlineLabelProvider;
import com.ibm.etools.multicore.tuning.views.source.heatoutline.HeatOutlinePage;
import com.ibm.ftt.common.language.cobol.outline.CobElement;
import com.ibm.ftt.common.language.cobol.outline.CobolOutlineParser;
import com.ibm.ftt.common.language.cobol.outline.actions.ShowProcedures;
import com.ibm.ftt.common.language.manager.outline.actions.ILanguageContentOutlinePage;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.progress.UIJob;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;

public class CobolHeatOutlinePage extends HeatOutlinePage implements
		ILanguageContentOutlinePage {

	public CobolHeatOutlinePage(ITextEditor editor) {
		super(editor);
	}

	/**
	 * Null until the parse job has run, so getRootElement returns null before then.
	 */
	private CobElementRoot rootElement;
	private ShowProcedures showProceduresAction;

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		// Must run before generateModel, because the job's runnable reads showProceduresAction.
		addToolbarButtons();
		generateModel();
	}

	private void addToolbarButtons() {
		showProceduresAction = new ShowProcedures();
		showProceduresAction.init(treeViewer, this);
		showProceduresAction.setEnabled(true);

		// Add actions to local toolbar
		IActionBars actionBars = getSite().getActionBars();
		IToolBarManager toolbarManager = actionBars.getToolBarManager();
		toolbarManager.add(new Separator());

		toolbarManager.add(showProceduresAction);
	}

	private void generateModel() {
		// A UIJob runs on the UI thread, so the UI waits while the parse runs. Progress reaches 20
		// of 100 after fetching the document and 40 after reading its text.
		UIJob parseJob = new UIJob("Generate COBOL heat outline") {
			public IStatus runInUIThread(IProgressMonitor monitor) {

				monitor.beginTask("Generate COBOL heat outline", 100);
				try {

					IDocumentProvider documentProvider = editor.getDocumentProvider();
					IDocument doc = documentProvider.getDocument(editor.getEditorInput());
					monitor.worked(20);
					String fileContent = doc.get();
					monitor.worked(20);

					// A cancel at this point leaves rootElement unchanged and still reports OK.
					if (monitor.isCanceled()) {
						return Status.OK_STATUS;
					}

					CobolOutlineParser parser = new CobolOutlineParser();
					CobElement[] result = parser.parse(null, fileContent);
					// A null parse result becomes an empty array, because CobElementRoot asserts
					// that its argument is non-null.
					rootElement = new CobElementRoot((result == null) ? new CobElement[0] : result);

					final Control control = getControl();
					if (! control.isDisposed()) {
						// Called from the UI thread, syncExec runs the runnable at once; the
						// disposed check inside guards the tree before it is touched.
						control.getDisplay().syncExec(new Runnable() {
							public void run() {
								if (!control.isDisposed()) {
									treeViewer.setInput(rootElement);
									// Adds or removes the filter to match the toggle's current
									// state for the new input.
									if (showProceduresAction.isChecked()) {
										treeViewer.addFilter(showProceduresAction.getFilter());
									} else {
										treeViewer.removeFilter(showProceduresAction.getFilter());
									}
									treeViewer.expandToLevel(3);
								}
							}
						});
					}

				} finally {
					monitor.done();
				}

				return Status.OK_STATUS;
			}
		};
		// As a system job, it is hidden from the progress views.
		parseJob.setSystem(true);
		parseJob.setPriority(Job.SHORT);
		parseJob.schedule();
	}

	@Override
	public HeatOutlineLabelProvider getLabelProvider() {
		return new CobolHeatLabelProvider(this);
	}

	@Override
	public ViewerComparator getViewerComparator() {
		return new ViewerComparator() {
			@Override
			public int compare(Viewer viewer, java.lang.Object e1, java.lang.Object e2) {
				CobElement cob1 = (CobElement) e1;
				CobElement cob2 = (CobElement) e2;

				return cob1.getModelObject().toString().compareTo(cob2.getModelObject().toString());
			}
		};
	}

	@Override
	public CobElementRoot getRootElement() {
		return rootElement;
	}

	public boolean isCopyBook() {
		return false;
	}

	public void setEditorSynchronized(boolean editorSynchronized) {
		// No-op
	}

}
