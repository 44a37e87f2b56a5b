/*
 * Contract for an embedded preview viewer: callers create it on a parent composite, then drive
 * navigation, history, refresh and stop, query and run commands by ID, and register
 * ViewerEventListener instances per event-type string. The EVENT_ strings fit the eventType
 * parameter of the listener methods, and the COMMAND_ strings fit the actionId parameters of
 * getActionStatus and doAction.
 */
package com.ibm.etools.webedit.common.preview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface PreviewViewer {

	public final static String COMMAND_COPY = "PreviewCommand_Copy"; //$NON-NLS-1$
	public final static String COMMAND_SELECTALL = "PreviewCommand_SelectAll"; //$NON-NLS-1$
	public final static String COMMAND_GOFORWARD = "PreviewCommand_GoForward"; //$NON-NLS-1$
	public final static String COMMAND_GOBACK = "PreviewCommand_GoBack"; //$NON-NLS-1$
	
	/**
	 * The flag values are distinct powers of two, so several can share one int through bitwise OR,
	 * e.g. SUPPORTED | ENABLED = 1 | 2 = 3.
	 */
	public final static int COMMAND_FLAG_SUPPORTED = 1;
	public final static int COMMAND_FLAG_ENABLED = 2;
	public final static int COMMAND_FLAG_LATCHED = 4;
	public final static int COMMAND_FLAG_NINCHED = 8;

	public final static String EVENT_COMMAND_STATE_CHANGE = "PreviewEvent_CommandStateChange"; //$NON-NLS-1$
	public final static String EVENT_STATUS_TEXT_CHANGE = "PreviewEvent_StatusCommandChange"; //$NON-NLS-1$
	public final static String EVENT_BEFORE_NAVIGATE = "PreviewEvent_BeforeNavigate"; //$NON-NLS-1$
	public final static String EVENT_WINDOW_CLOSING = "PreviewEvent_WindowClosing"; //$NON-NLS-1$

	public final static String BLANK_URL = "about:blank"; 	//$NON-NLS-1$
	public final static String BLANK_HTML = "blank.html"; 	//$NON-NLS-1$

	void createViewer(Composite parent);

	Control getContainer();
	Control getControl();

	void addViewerEventListener(String eventType, ViewerEventListener listener);
	void removeViewerEventListener(String eventType, ViewerEventListener listener);

	int getActionStatus(String actionId);
	void doAction(String actionId);
	void navigate(String url);
	void goBack();
	void goForward();
	void refresh();
	void stop();
	void setDropAvailable(boolean dropAvailable);
	boolean isDropAvailable();
	void activate();
	void deactivate(); 
	boolean isActive();
}
