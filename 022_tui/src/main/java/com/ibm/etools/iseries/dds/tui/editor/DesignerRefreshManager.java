package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.synch.IDdsElementWithSource;
import com.ibm.etools.iseries.dds.tui.commands.DesignerCommandStackManager;

import org.eclipse.swt.widgets.Display;

/**
 * Delays the refresh of a designer editor's pages while the source is being edited: every source
 * change or reparse restarts a timer, and the pages are rebuilt once, when the timer runs out.
 */
public class DesignerRefreshManager implements Runnable {

	/** Milliseconds without a change before the pages are refreshed. */
	public static final int REFRESH_DELAY = 500;

	protected DdsModel _model = null;
	protected DesignerCommandStackManager _commandStackManager = null;
	protected DesignerEditor _editor = null;

	/** Whether a refresh is waiting for the timer. */
	protected boolean _bRefreshPending = false;

	/** Whether a reparse since the last refresh touched the file level, where the record sequences are kept. */
	protected boolean _bRecordSequencesChanged = false;

	/** Whether the timer was stopped for good (editor disposed). */
	protected boolean _bStopped = false;

	public DesignerRefreshManager(DdsModel model, DesignerCommandStackManager commandStackManager,
			DesignerEditor editor) {
		_model = model;
		_commandStackManager = commandStackManager;
		_editor = editor;
	}

	/** The model was replaced by a new parse of the source. */
	public void setDdsModel(DdsModel model) {
		_model = model;
	}

	/** The source document changed: the refresh is put off until the changes stop. */
	public void documentChanged() {
		restartTimer();
	}

	/** An element of the model was reparsed from the source. */
	public void ddsModelReparsed(IDdsElementWithSource ddsElement) {
		if (ddsElement == null || ddsElement instanceof FileLevel
				|| (_model != null && ddsElement == _model.getFileLevel())) {
			_bRecordSequencesChanged = true;
		}
		restartTimer();
	}

	/** Stops the timer; no refresh happens after this. */
	public void stopTimer() {
		_bStopped = true;
		_bRefreshPending = false;
		final Display display = Display.getDefault();
		if (!display.isDisposed()) {
			display.asyncExec(new Runnable() {
				public void run() {
					display.timerExec(-1, DesignerRefreshManager.this);
				}
			});
		}
	}

	/** (Re)starts the timer on the UI thread. */
	protected void restartTimer() {
		if (_bStopped)
			return;
		_bRefreshPending = true;
		final Display display = Display.getDefault();
		if (display.isDisposed())
			return;
		if (display.getThread() == Thread.currentThread()) {
			display.timerExec(REFRESH_DELAY, this);
		} else {
			display.asyncExec(new Runnable() {
				public void run() {
					if (!_bStopped)
						display.timerExec(REFRESH_DELAY, DesignerRefreshManager.this);
				}
			});
		}
	}

	/** The timer ran out: the pages are rebuilt from the model. */
	public void run() {
		if (_bStopped || !_bRefreshPending)
			return;
		_bRefreshPending = false;
		boolean bRecordSequencesChanged = _bRecordSequencesChanged;
		_bRecordSequencesChanged = false;
		_editor.disable();
		_editor.refreshFromRefreshManager(bRecordSequencesChanged);
	}
}
