package com.ibm.etools.iseries.dds.tui.editor;

/**
 * The agent through which a test driver works a designer editor. Asking the editor for its agent
 * puts the editor in test mode; the editor tells the agent each time its pages are refreshed.
 */
public class DesignerAgent {

	protected DesignerEditor _editor = null;

	/** Number of page refreshes completed since the agent was made. */
	protected int _iRefreshCount = 0;

	public DesignerAgent(DesignerEditor editor) {
		_editor = editor;
	}

	/** The editor finished refreshing its pages: a driver waiting on the agent is woken. */
	public synchronized void refreshComplete() {
		_iRefreshCount++;
		notifyAll();
	}
}
