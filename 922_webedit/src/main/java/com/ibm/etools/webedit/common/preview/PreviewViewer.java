/*
 * Defines a preview viewer that is created inside a parent Composite and exposes its container and
 * control. Listeners are registered per event-type string and receive events such as command-state
 * or status-text changes. Actions are named by strings and queried through getActionStatus, which
 * reports bit flags, before doAction runs them. The viewer also navigates to URLs with back,
 * forward, refresh and stop, and tracks drop availability and active state.
 */
package com.ibm.etools.webedit.common.preview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface PreviewViewer {
	
	/**
	 * String action names for getActionStatus and doAction.
	 */
	public static final String COMMAND_COPY = "PreviewCommand_Copy"; //$NON-NLS-1$
	public static final String COMMAND_SELECTALL = "PreviewCommand_SelectAll"; //$NON-NLS-1$
	public static final String COMMAND_GOFORWARD = "PreviewCommand_GoForward"; //$NON-NLS-1$
	public static final String COMMAND_GOBACK = "PreviewCommand_GoBack"; //$NON-NLS-1$

	/**
	 * Each flag is a separate bit, so states combine with OR. For example, a supported and enabled
	 * command reports 0x01 | 0x02 = 0x03, and a caller tests one state with status &
	 * COMMAND_FLAG_ENABLED.
	 */
	public static final int COMMAND_FLAG_SUPPORTED = 0x01;
	public static final int COMMAND_FLAG_ENABLED = 0x02;
	public static final int COMMAND_FLAG_LATCHED = 0x04;
	public static final int COMMAND_FLAG_NINCHED = 0x08;

	/**
	 * Event-type strings to pass to addViewerEventListener and removeViewerEventListener.
	 */
	public static final String EVENT_COMMAND_STATE_CHANGE = "PreviewEvent_CommandStateChange"; //$NON-NLS-1$
	public static final String EVENT_STATUS_TEXT_CHANGE = "PreviewEvent_StatusCommandChange"; //$NON-NLS-1$ 

	public static final String EVENT_BEFORE_NAVIGATE = "PreviewEvent_BeforeNavigate"; //$NON-NLS-1$
	public static final String EVENT_WINDOW_CLOSING = "PreviewEvent_WindowClosing";  //$NON-NLS-1$
	
	// --- life cycle management ---

	public void createViewer(Composite parent);

	public Control getContainer();

	public Control getControl();

	// --- event handling ---

	public void addViewerEventListener(String eventType, ViewerEventListener listener);
	
	public void removeViewerEventListener(String eventType, ViewerEventListener listener);

	// --- viewer action handling ---

	public int getActionStatus(String action); // returns COMMAND_FLAG_xxx in a bit-combination, e.g. (COMMAND_FLAG_SUPPORTED | COMMAND_FLAG_ENABLED)

	public void doAction(String action);

	// --- viewer model ---

	public void navigate(String url);
	
	public void goBack(); 

	public void goForward(); 
	
	public void refresh(); 

	public void stop(); 
	
	// --- drop management ---
	
	public void setDropAvailable(boolean b);
	
	public boolean isDropAvailable();

	// --- activation ---

	public void activate();

	public void deactivate();
	
	public boolean isActive();

}
