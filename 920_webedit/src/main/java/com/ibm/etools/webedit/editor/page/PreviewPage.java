/*
 * Shows a preview of the edited document in an SWT canvas through a pluggable PreviewViewer. init
 * builds the canvas and the temp-file generator, so it must run before load, setStatusLine or
 * dispose, which use them. load writes the document to a temp file and points the viewer at it.
 * setViewer swaps in another viewer, moves the three event listeners over to it and reloads.
 * Viewer events update the back and forward tool items and the status line, and copy and
 * select-all actions are passed to the viewer by command ID.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.preview.PreviewViewer;
import com.ibm.etools.webedit.common.preview.ViewerCommandStateEvent;
import com.ibm.etools.webedit.common.preview.ViewerEvent;
import com.ibm.etools.webedit.common.preview.ViewerEventListener;
import com.ibm.etools.webedit.common.preview.ViewerStatusTextEvent;
import com.ibm.etools.webedit.common.preview.ViewerWindowClosingEvent;
import com.ibm.etools.webedit.core.editor.IStatusLine;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.sed.util.Assert;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.ToolItem;

class PreviewPage implements IPreviewPage, ViewerEventListener{
	private PreviewViewer viewer;
	private String viewerId;
	private ToolItem back, forward;
	private IStatusLine statusLine;
	private TempFileGenerator tempFileGenerator;
	private Canvas canvas;
	
	/**
	 * A value that is not above zero means the canvas fills in that direction (see setLayoutData).
	 */
	private int pageWidth = -1;
	private int pageHeight = -1;
	
	private HTMLEditDomain editDomain;
	
	public PreviewPage(PreviewViewer viewer) {
		Assert.isNotNull(viewer);	
		this.viewer = viewer;
	}
	
	public boolean canReplace() {
		return false;
	}		

	/**
	 * Registers for the same three event types that dispose and setViewer remove, so a new event
	 * type has to be added in all three places.
	 */
	private void createPage(Composite composite) {
		viewer.createViewer(composite);

		viewer.addViewerEventListener("PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener("PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener("PreviewEvent_WindowClosing", this); //$NON-NLS-1$
		
		viewer.setDropAvailable(false);
	}
	
	/**
	 * The temp-file generator is disposed first, even when the viewer's control is already gone;
	 * only removing the listeners is skipped in that case.
	 */
	public void dispose() {
		tempFileGenerator.dispose();
		
		if (viewer == null || viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}

		viewer.removeViewerEventListener("PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
		viewer.removeViewerEventListener("PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
		viewer.removeViewerEventListener("PreviewEvent_WindowClosing", this); //$NON-NLS-1$
	}
	
	/**
	 * Only action 1 (copy) and action 2 (select all) reach the viewer; any other number maps to
	 * null and is ignored.
	 */
	public void doAction(int action) {
		String cmdId = getViewerCmdID(action);

		if (!isValidCmdId(cmdId)) {
			return;
		}

		viewer.doAction(cmdId);
	}
	
	/**
	 * Returns the viewer's bit mask, or 0 for unsupported actions, so isChecked and isEnabled both
	 * report false for those.
	 */
	private int getActionStatus(int action) {

		String cmdId = getViewerCmdID(action);
		if (!isValidCmdId(cmdId)) {
			return 0;
		}

		return viewer.getActionStatus(cmdId);
	}
	
	public Control getControl() {
		return viewer.getContainer();
	}
	
	private String getViewerCmdID(int action) {
		switch (action) {
			case 1 : {
				return "PreviewCommand_Copy"; //$NON-NLS-1$
			}
			case 2 : {
				return "PreviewCommand_SelectAll"; //$NON-NLS-1$
			}
			default :
				return null;
		}
	}

	public PreviewViewer getViewer() {
		return viewer;
	}
	
	public String getViewerId(){
		return viewerId;
	}
	
	public void goBack() {
		viewer.goBack();
	}
	
	public void goForward() {
		viewer.goForward();
	}
	
	/*
	 * ViewerEventListener implementation
	 */
	public void handleEvent(ViewerEvent viewerEvent) {
		// Dispatch is by event type string, and each cast assumes the viewer sends the matching
		// event class for that type.
		if ("PreviewEvent_StatusCommandChange".equals(viewerEvent.type)) { //$NON-NLS-1$
			setStatusLineMessage (((ViewerStatusTextEvent) (Object) viewerEvent).statusText);
		} else
			if ("PreviewEvent_CommandStateChange".equals(viewerEvent.type)) { //$NON-NLS-1$
				String cmdId = ((ViewerCommandStateEvent) (Object) viewerEvent).commandID;
				// The tool items stay null until setToolItems is called, so state changes that
				// arrive earlier are dropped.
				if (forward != null && "PreviewCommand_GoForward".equals(cmdId)) { //$NON-NLS-1$
					forward.setEnabled(((ViewerCommandStateEvent) (Object) viewerEvent).enable);
				}
				if (back != null && "PreviewCommand_GoBack".equals(cmdId)) { //$NON-NLS-1$
					back.setEnabled(((ViewerCommandStateEvent) (Object) viewerEvent).enable);
				}
			} else
				if ("PreviewEvent_WindowClosing".equals(viewerEvent.type)) { //$NON-NLS-1$
					((ViewerWindowClosingEvent) (Object) viewerEvent).cancelClose = true;
					// The close is flagged as cancelled on the event, and the edit domain is then
					// switched to page type 0.
					editDomain.setActivePageType(0);
				}				
	}
	
	public void init(Composite container, HTMLEditDomain domain) {
		tempFileGenerator = new TempFileGenerator(domain);

		// A single column with no spacing or margins gives the canvas the full cell, sized by
		// setLayoutData.
		GridLayout g = new GridLayout();		
	
		g.numColumns=1;
		g.horizontalSpacing=0;
		g.verticalSpacing=0;
		g.marginHeight=0;
		g.marginWidth=0;
		
		container.setLayout(g);			
		
		canvas = new Canvas(container, SWT.NONE);
		setLayoutData(canvas);
		canvas.setLayout(new FillLayout());
		createPage(canvas);
		this.editDomain = domain;
	}
	
	/**
	 * For example, a status of 6 has both the 4 bit and the 2 bit set, so the action is both
	 * checked and enabled.
	 */
	public boolean isChecked(int action) {
		return (getActionStatus(action) & 4) == 4;
	}
	
	public boolean isEnabled(int action) {
		return (getActionStatus(action) & 2) == 2;
	}
	
	private boolean isValidCmdId(String cmdId) {
		return "PreviewCommand_Copy".equals(cmdId) || "PreviewCommand_SelectAll".equals(cmdId); //$NON-NLS-1$ //$NON-NLS-2$
	}	
	
	public void load() {
		if (getControl() == null){
  			return;
		}
		
		// The generator is refreshed before writing; if no temp file is written, the viewer keeps
		// its current page.
		tempFileGenerator.refresh();
		IPath tempLocation = tempFileGenerator.writeTempFile();
  				
  		if (tempLocation == null) {
  			return;
  		}
  				
  		viewer.navigate(FileURL.getURL(tempLocation));
	}
	
	public void setStatusLine(IStatusLine statusLine) {
		this.statusLine = statusLine;
		tempFileGenerator.setStatusLine(statusLine);
	}
	
	public void setStatusLineMessage(String message) {
		if (null == statusLine) {
			return;
		}
		// Messages appear only when a status line is set and the edit domain's active page type is
		// 2; otherwise they are dropped.
		if (editDomain != null && editDomain.getActivePageType() == 2) {
			statusLine.setMessage(0, message);
		}
	}

	public void setToolItems(ToolItem back, ToolItem forward) {
		this.back = back;
		this.forward = forward;
	}
	
	public void stop() {
		viewer.stop();
	}
	
	/**
	 * A positive width centres the canvas with that width hint, and otherwise it fills; height
	 * works the same way. For example, setPageSize(800, 0) gives a centred canvas 800 wide that
	 * fills vertically. The parent is laid out again so the change shows at once.
	 */
	private void setLayoutData(Canvas canvas2) {
		GridData gd = new GridData();

		if (pageWidth > 0) {
			gd.horizontalAlignment = GridData.CENTER;
			gd.widthHint = pageWidth;
		} else {
			gd.horizontalAlignment = GridData.FILL;
		}
		gd.grabExcessHorizontalSpace = true;

		if (pageHeight > 0) {
			gd.verticalAlignment = GridData.CENTER;
			gd.heightHint = pageHeight;
		} else {
			gd.verticalAlignment = GridData.FILL;
		}
		gd.grabExcessVerticalSpace = true;

		canvas2.setLayoutData(gd);
		canvas2.getParent().layout();
	}
	
	public void setPageSize(int width, int height, boolean reload) {
		pageWidth = width;
		pageHeight = height;
		
		setLayoutData(canvas);
	}

	public void setViewer(PreviewViewerInfo viewerInfo){
		// Steps run in order: detach and deactivate the old viewer, dispose the old canvas, build
		// a new canvas with the same layout as init, create the new viewer in it, reattach the
		// listeners and reload the content.
		Composite container = canvas.getParent();
		PreviewViewer oldViewer = getViewer();
		viewer = (PreviewViewer)viewerInfo.getViewer();
		if (oldViewer != null){
			oldViewer.removeViewerEventListener("PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
			oldViewer.removeViewerEventListener("PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
			oldViewer.removeViewerEventListener("PreviewEvent_WindowClosing", this); //$NON-NLS-1$
			oldViewer.deactivate();
		}
		if (canvas != null){
			canvas.dispose();
			canvas = null;
		}
				
		GridLayout g1 = new GridLayout();		
	
		g1.numColumns=1;
		g1.horizontalSpacing=0;
		g1.verticalSpacing=0;
		g1.marginHeight=0;
		g1.marginWidth=0;
		
		container.setLayout(g1);			
		
		canvas = new Canvas(container, SWT.NONE);
		setLayoutData(canvas);
		canvas.setLayout(new FillLayout());
		
		viewer.createViewer(canvas);
		setViewerId(viewerInfo.getId());

		canvas.layout();
		canvas.setVisible(true);
		viewer.addViewerEventListener("PreviewEvent_CommandStateChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener("PreviewEvent_StatusCommandChange", this); //$NON-NLS-1$
		viewer.addViewerEventListener("PreviewEvent_WindowClosing", this); //$NON-NLS-1$
		viewer.setDropAvailable(false);		
		load();
		
		if (editDomain != null){
			// The edit domain must be an HTMLEditor here, or the cast fails.
			HTMLEditor editor = (HTMLEditor)editDomain;
			if (editor.getViewToolbar()!= null){
				editor.getViewToolbar().setViewerInfo(viewerInfo, this);
			}
		}
	}//end of setViewer
	
	public void setViewerId(String id){
		viewerId = id;
	}	
}
