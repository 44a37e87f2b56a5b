/*
 * Shows an inlined function's code in a read-only viewer that sits as a child of the caller's text
 * widget, over blank lines reserved for it. Its pixel y and line count set its bounds, and every
 * change of either makes the parent lay out again. The region stores itself as data on its text
 * widget so the layout can find it. Code is loaded by a background job and set into the viewer on
 * the UI thread, and only then is the callback told. createControl must run first: without a
 * control, relayout does nothing and a finished load is dropped.
 */
package com.ibm.etools.multicore.tuning.views.source.inlining;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.views.source.inlining.model.FunctionExpansion;

import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Control;

/**
 * The code of an inlined function shown inside the caller's text, over blank filler lines: a
 * read-only source viewer placed on the parent text widget (by {@link VirtualCodeRegionLayout})
 * at a pixel y, as many lines high as the function.
 */
public class VirtualCodeRegion {

	private final FunctionExpansion function;
	private SourceViewer sourceViewer;
	private int y;
	/**
	 * Starts at the function's line count and changes through adjustHeight as nested code expands;
	 * the layout multiplies it by the line height to get the pixel height.
	 */
	private int lineCount;

	public VirtualCodeRegion(FunctionExpansion function) {
		this.function = function;
		this.lineCount = function.getLineCount();
	}

	public void createControl(StyledText parent) {
		sourceViewer = new SourceViewer(parent, null, SWT.NONE);
		sourceViewer.setEditable(false);
		sourceViewer.setDocument(new Document());
		StyledText text = sourceViewer.getTextWidget();
		text.setFont(parent.getFont());
		text.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
		// This data is how VirtualCodeRegionLayout recognizes the child and reads its y and line
		// count.
		text.setData(this);
	}

	public Control getControl() {
		return sourceViewer == null ? null : sourceViewer.getTextWidget();
	}

	public ISourceViewer getSourceViewer() {
		return sourceViewer;
	}

	public FunctionExpansion getFunction() {
		return function;
	}

	public int getY() {
		return y;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setY(int y) {
		this.y = y;
		relayout();
	}

	public void adjustY(int pixels) {
		// Example: a region at y=120 moved by -40 is laid out at y=80.
		setY(y + pixels);
	}

	public void setPositionAndHeight(int y, int lineCount) {
		// The line count is set before setY so the single relayout uses both new values.
		this.lineCount = lineCount;
		setY(y);
	}

	/** Grows (or shrinks, for negative counts) the region by lines of nested code. */
	public void adjustHeight(int lines) {
		// Example: a 10-line region with a 4-line nested expansion grows to 14, and -4 brings it
		// back to 10; the count is not bounded here.
		lineCount += lines;
		relayout();
	}

	private void relayout() {
		Control control = getControl();
		if (control != null && !control.isDisposed())
			control.getParent().layout();
	}

	/** Loads the function's code in the background, shows it, then tells the callback. */
	public void startLoadingCode(final ICodeLoader codeLoader, final ICodeLoaderCallback callback) {
		// Callee and profile id are read before the job is scheduled, and the job uses them as
		// they were then.
		final IFunctionModel callee = function.getEdge().getCallee();
		final UUID dataContextId = function.getParentAnnotation().getModel().getDataContextId();
		Job job = new Job(function.getName()) {
			@Override
			protected IStatus run(IProgressMonitor monitor) {
				final String code = codeLoader.loadCode(callee, dataContextId, monitor);
				// On null code or cancellation the region stays empty and the callback is not
				// called.
				if (code == null || monitor.isCanceled())
					return Status.OK_STATUS;
				Control control = getControl();
				if (control == null || control.isDisposed())
					return Status.OK_STATUS;
				control.getDisplay().asyncExec(new Runnable() {
					public void run() {
						// Checked again on the UI thread because the region may be disposed while
						// the runnable waits.
						Control c = getControl();
						if (c == null || c.isDisposed())
							return;
						sourceViewer.getDocument().set(code);
						// The callback runs only after the loaded code is in the viewer's
						// document.
						callback.codeLoaded(VirtualCodeRegion.this);
					}
				});
				return Status.OK_STATUS;
			}
		};
		// A system job, so it does not appear among the user's jobs in the progress UI.
		job.setSystem(true);
		job.schedule();
	}

	public void dispose() {
		Control control = getControl();
		if (control != null && !control.isDisposed())
			control.dispose();
	}
}
