/*
 * Hosts a preview viewer inside a canvas in a parent composite and renders the edited document by
 * writing it to a temporary file and navigating the viewer to that file's URL. Viewer events are
 * passed on to the back and forward tool items, the status line and the editor's active page.
 * Setup is lazy: internalInit runs its body once, from init or from the first call that needs the
 * viewer, and relies on init having stored the parent and edit domain. setViewer swaps viewers by
 * rebuilding the canvas.
 */
package com.ibm.etools.webedit.editor.internal.page.preview;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.common.preview.ValidTempFileChangeListener;
import com.ibm.etools.webedit.common.preview.ViewerBeforeNavigateEvent;
import com.ibm.etools.webedit.common.preview.ViewerCommandStateEvent;
import com.ibm.etools.webedit.common.preview.ViewerEvent;
import com.ibm.etools.webedit.common.preview.ViewerEventListener;
import com.ibm.etools.webedit.common.preview.ViewerStatusTextEvent;
import com.ibm.etools.webedit.common.preview.ViewerWindowClosingEvent;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.internal.page.TempFileGenerator;
import com.ibm.etools.webedit.links.util.FileURL;
import com.ibm.etools.webedit.utils.internal.PreviewViewConditionUtil;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.internal.util.Assert;

/**
 * Listens to its own viewer's events and to temp file validity changes; the factory creates
 * instances with a viewer it has already checked is non-null.
 */
class PreviewPage implements IPreviewPage, ViewerEventListener,
		ValidTempFileChangeListener {

	/**
	 * Replaced by setViewer; the state of its control decides what isDisposed reports.
	 */
	private PreviewViewer viewer;
	private String viewerId;
	private ToolItem back;
	private ToolItem forward;
	private IStatusLine statusLine;
	private TempFileGenerator tempFileGenerator;
	/**
	 * Parent of the viewer's control; setViewer disposes it and creates a new one for each new
	 * viewer.
	 */
	private Canvas canvas;
	/**
	 * Zero or less means the canvas fills that direction; a positive value becomes a size hint,
	 * and the canvas is centered.
	 */
	private int pageWidth = -1;
	private int pageHeight = -1;
	private HTMLEditDomain editDomain;
	private String clientName = "PageDesignerPreview"; // used for TempFileGenerator //$NON-NLS-1$
	private Composite parent;
	/**
	 * Set before any setup work, so the body of internalInit runs at most once, even if a later
	 * step throws.
	 */
	private boolean init_done;

	public PreviewPage(PreviewViewer viewer) {
		// Later methods call the viewer without null checks, so a null viewer is rejected here.
		Assert.isNotNull(viewer, "error"); //$NON-NLS-1$
		this.viewer = viewer;
	}

	/** 
	 * Whether the current page can be reloaded in place.
	 * The PreviewPage is never reloaded in place.
	 * 
	 * @return	Always false.
	 */
	public boolean canReplace() {
		return false;
	}

	/**
	 * Create a new page in parent.
	 * @param parent
	 */
	private void createPage(Composite parent) {
		viewer.createViewer(parent);
		// Registers for the four event types that handleEvent dispatches on; dispose removes the
		// same four.
		viewer.addViewerEventListener(
			"PreviewEvent_CommandStateChange", //$NON-NLS-1$
			this);
		viewer.addViewerEventListener(
			"PreviewEvent_StatusCommandChange", //$NON-NLS-1$
			this);
		viewer.addViewerEventListener(
			"PreviewEvent_WindowClosing", //$NON-NLS-1$
			this);
		viewer.addViewerEventListener(
				"PreviewEvent_BeforeNavigate", //$NON-NLS-1$
				this);
		viewer.setDropAvailable(false);
		// Relays out the canvas so the control just added by the viewer gets its size.
		parent.layout(true);
	}

	/**
	 * Dispose this page.
	 */
	public void dispose() {
		// temp file deletion
		if (tempFileGenerator != null) {
			tempFileGenerator.dispose();
		}

		// Listeners are removed only while the viewer's control still exists and is not disposed.
		if (viewer != null
			&& viewer.getControl() != null
			&& viewer.getControl().isDisposed() == false) {
			viewer.removeViewerEventListener(
				"PreviewEvent_CommandStateChange", //$NON-NLS-1$
				this);
			viewer.removeViewerEventListener(
				"PreviewEvent_StatusCommandChange", //$NON-NLS-1$
				this);
			viewer.removeViewerEventListener(
				"PreviewEvent_WindowClosing", //$NON-NLS-1$
				this);
			viewer.removeViewerEventListener(
					"PreviewEvent_BeforeNavigate", //$NON-NLS-1$
					this);
		}
	}

	/**
	 *  @return true if this page is disposed
	 */
	public boolean isDisposed() {
		// Judged from the viewer's control, not from whether dispose was called: true when there
		// is no control or it has been disposed.
		if (viewer != null
			&& viewer.getControl() != null
			&& viewer.getControl().isDisposed() == false) {
			return false;
		} else {
			return true;
		}
	}
	/**
	 * Execute the viewer's action for the given command.
	 */
	public void doAction(int commandID) {
		// Only 1 (copy) and 2 (select all) map to supported ids; any other number is ignored
		// without triggering setup.
		String cmdID = getViewerCmdID(commandID);
		if (isValidCmdId(cmdID) == false) {
			return;
		}
		internalInit();
		viewer.doAction(cmdID);
	}
	/**
	 * Gives the viewer's status bits, or 0 for unsupported commands, which isChecked and isEnabled
	 * read as neither checked nor enabled.
	 */
	private int getActionStatus(int commandID) {
		String cmdID = getViewerCmdID(commandID);
		if (isValidCmdId(cmdID) == false) {
			return 0;
		}
		internalInit();
		return viewer.getActionStatus(cmdID);
	}

	/**
	 * Returns the viewer's container control.
	 */
	public Control getControl() {
		internalInit();
		return viewer.getContainer();
	}

	/**
	 * Maps numeric command ids to viewer ids; e.g. 2 yields PreviewCommand_SelectAll and 3 yields
	 * null.
	 */
	private String getViewerCmdID(int commandID) {
		switch (commandID) {
			case 1 :
				return "PreviewCommand_Copy"; //$NON-NLS-1$
			case 2 :
				return "PreviewCommand_SelectAll"; //$NON-NLS-1$
		}
		return null;
	}

	public PreviewViewer getViewer() {
		internalInit();
		return viewer;
	}

	public String getViewerId() {
		return viewerId;
	}

	public void goBack() {
		internalInit();
		viewer.goBack();
	}

	public void goForward() {
		internalInit();
		viewer.goForward();
	}

	/**
	 * handle preview event
	 */
	public void handleEvent(ViewerEvent event) {
		// Each branch casts the event to the subclass that matches its type string.
		if ("PreviewEvent_StatusCommandChange".equals(event.type)) { //$NON-NLS-1$
			// Status Command Change
			setStatusLineMessage(((ViewerStatusTextEvent) event).statusText);
		} else if (
			"PreviewEvent_CommandStateChange".equals(event.type)) { //$NON-NLS-1$
			// Command State Event
			ViewerCommandStateEvent cEvent = (ViewerCommandStateEvent) event;
			// Until setToolItems supplies the buttons, state changes for back and forward are
			// dropped.
			if (forward != null
				&& "PreviewCommand_GoForward".equals( //$NON-NLS-1$
					cEvent.commandID))
				forward.setEnabled(cEvent.enable);
			if (back != null
				&& "PreviewCommand_GoBack".equals(cEvent.commandID)) //$NON-NLS-1$
				back.setEnabled(cEvent.enable);
		} else if (
			"PreviewEvent_WindowClosing".equals(event.type)) { //$NON-NLS-1$
			// Window Closing Event
			ViewerWindowClosingEvent wEvent = (ViewerWindowClosingEvent) event;
			wEvent.cancelClose = true; // don't close this editor
			// change editor page to 0
			editDomain.setActivePageType(0);
		} else if ("PreviewEvent_BeforeNavigate".equals(event.type)) //$NON-NLS-1$
		{
			// BeforeNavigate Event. 
			ViewerBeforeNavigateEvent bEvent = (ViewerBeforeNavigateEvent) event;
			// Only URLs that the utility flags open a confirmation dialog; for the rest, doit is
			// left as it was.
			if (PreviewViewConditionUtil.isNeedAlertForJump(bEvent.url)) {
				boolean goNext = PreviewViewConditionUtil.openDialogForJump();

				// When OK is not pressed,doit of this event is set to false,
				// and navigation is canceled.
				event.doit = goNext;
			}
		}
	}

	/**
	 * The parent gets a one-column grid with no spacing or margins, so the canvas (the one child
	 * added here) fills it.
	 */
	private void internalInit() {

		// init this page
		if (init_done) {
			return;
		}
		init_done = true;

		tempFileGenerator =
			new TempFileGenerator(editDomain, clientName);
		// Registers for temp file validity changes; notifyInvalidate has an empty body.
		tempFileGenerator
			.getValidTempFileManager()
			.addValidTempFileChangeListener(
			this);

		// init canvas 
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
		canvas = new Canvas(parent, SWT.NONE);
		setLayoutData(canvas, false); // no need for internalInit has been called already
		// The same zero-margin grid is set on the canvas so the viewer's control also fills it.
		canvas.setLayout(layout);
		createPage(canvas);
	}

	/**
	 * Initilize the Viewer.
	 * @param parent
	 * @param editDomain
	 */
	public void init(Composite parent, HTMLEditDomain editDomain) {
		this.editDomain = editDomain;
		this.parent = parent;
		// Runs setup at once, so the viewer is built as soon as the page is initialized.
		internalInit();
	}

	public boolean isChecked(int cmdID) {
		// Example: a status of 6 gives 6 & 4 = 4, so the command is checked, and 6 & 2 = 2, so
		// isEnabled is also true; an unsupported command gives 0, so both return false.
		int status = getActionStatus(cmdID);
		// bit 4: checked
		if ((status & 4) == 4) {
			return true;
		}
		return false;
	}
	public boolean isEnabled(int cmdID) {
		int status = getActionStatus(cmdID);
		// bit 2: enabled
		if ((status & 2) == 2) {
			return true;
		}
		return false;
	}

	/**
	 * @param	cmdId
	 * 
	 * @return	Returns true of ID is available.
	 */
	private boolean isValidCmdId(String cmdId) {
		if ("PreviewCommand_Copy".equals(cmdId) //$NON-NLS-1$
			|| "PreviewCommand_SelectAll".equals(cmdId)) //$NON-NLS-1$
			return true;
		return false;
	}

	/**
	 * For load preview page
	 */
	public void load() {
		internalInit();
		// getControl also runs internalInit; a null container stops the load before any temp file
		// is written.
		if (getControl() == null) {
			return;
		}

		// The generator only receives a status line if setStatusLine was called before this load.
		if (statusLine != null) {
			tempFileGenerator.setStatusLine(statusLine);
		}

		// With a null path, the viewer stays on whatever it was showing.
		IPath tempFilePath = tempFileGenerator.writeTempFile();
		if (tempFilePath == null)
			return;

		// The preview refreshes by navigating to the temp file's URL.
		viewer.navigate(FileURL.getURL(tempFilePath));
	}

	public void setStatusLine(IStatusLine statusLine) {
		this.statusLine = statusLine;
	}
	/**
	 * Set status message
	 * @param msg
	 */
	public void setStatusLineMessage(String msg) {
		if (statusLine == null)
			return;

		// ignore message unless the preview page (type 2) is active
		if (editDomain == null
			|| editDomain.getActivePageType()
				!= 2)
			return;

		statusLine.setMessage(0, msg);
	}

	/**
	 * Stored for handleEvent to enable and disable; either one may be null.
	 */
	public void setToolItems(ToolItem back, ToolItem forward) {
		this.back = back;
		this.forward = forward;
	}

	public void stop() {
		internalInit();
		viewer.stop();
	}

	/**
	 * Example: a width of 800 and a height of -1 give an 800-wide canvas, centered horizontally
	 * and filling vertically. The flag lets internalInit call this method without entering itself
	 * again.
	 */
	private void setLayoutData(Canvas canvas, boolean callInternalInitIfNecessary) {
		
		if (callInternalInitIfNecessary) {
			internalInit();
		}

		GridData data = new GridData();
		if (pageWidth > 0) {
			data.horizontalAlignment = GridData.CENTER;
			data.widthHint = pageWidth;
		} else {
			data.horizontalAlignment = GridData.FILL;
		}
		data.grabExcessHorizontalSpace = true;
		if (pageHeight > 0) {
			data.verticalAlignment = GridData.CENTER;
			data.heightHint = pageHeight;
		} else {
			data.verticalAlignment = GridData.FILL;
		}
		data.grabExcessVerticalSpace = true;
		canvas.setLayoutData(data);
		// Lays out the parent so the new hints take effect at once.
		canvas.getParent().layout();
	}

	public void setPageSize(int width, int height, boolean isPixels) { 
		// Zero or negative values switch that direction back to fill.
		pageWidth = width;
		pageHeight = height;
		setLayoutData(canvas, true);
	}

	/**
	 * Removes the old viewer's listeners and deactivates it, disposes the canvas, and builds a new
	 * canvas for the new viewer. It then reloads the preview and tells the editor's view toolbar
	 * which viewer is active.
	 */
	public void setViewer(PreviewViewerInfo viewerInfo) {

		internalInit();

		// The parent is read before the canvas is disposed because it must host the replacement
		// canvas.
		Composite parent = canvas.getParent();

		// Kept before the field is overwritten so that the old viewer's listeners can still be
		// removed.
		PreviewViewer previous = getViewer();
		viewer = viewerInfo.getViewer();		

		if (previous != null) {
			previous.removeViewerEventListener(
					"PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
			previous.removeViewerEventListener(
					"PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
			previous.removeViewerEventListener(
					"PreviewEvent_WindowClosing", this); //$NON-NLS-1$
			previous.deactivate();
		}

		if (canvas != null) {
			// Disposing the canvas in SWT also disposes its children, including the old viewer's
			// controls.
			canvas.dispose();
			canvas = null;
		}
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);

		canvas = new Canvas(parent, SWT.NONE);
		setLayoutData(canvas, false);
		canvas.setLayout(layout);

		viewer.createViewer(canvas);
		setViewerId(viewerInfo.getId());

		canvas.layout();
		canvas.setVisible(true);

		viewer.addViewerEventListener(
				"PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener(
				"PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener(
				"PreviewEvent_WindowClosing", this); //$NON-NLS-1$
		viewer.setDropAvailable(false);
		// Reloads so the new viewer shows the current document.
		load();

		if (editDomain != null) {
			// The cast requires the edit domain to be an HTMLEditor.
			final HTMLEditor editor = (HTMLEditor) editDomain;
			if (editor.getViewToolbar() != null) {
				editor.getViewToolbar().setViewerInfo(viewerInfo, this);
			}
		}


	}

	public void setViewerId(String viewerId) {
		this.viewerId = viewerId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.preview.ValidTempFileChangeListener#notifyInvalidate(org.eclipse.wst.sse.core.internal.provisional.IStructuredModel)
	 */
	public void notifyInvalidate(IStructuredModel model) {
	}
}
