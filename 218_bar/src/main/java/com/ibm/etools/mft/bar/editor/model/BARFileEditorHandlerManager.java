package com.ibm.etools.mft.bar.editor.model;

/**
 * Holds the handler that makes the BAR editor's pages. There is one manager; its active handler
 * is the BAR editor's own BARFileEditorHandler.
 */
public class BARFileEditorHandlerManager {

	private static BARFileEditorHandlerManager instance;

	private BARFileEditorHandler fActiveHandler;

	private BARFileEditorHandlerManager() {
	}

	public static synchronized BARFileEditorHandlerManager getInstance() {
		if (instance == null) {
			instance = new BARFileEditorHandlerManager();
		}
		return instance;
	}

	/** The handler the editor asks for its pages. */
	public synchronized BARFileEditorHandler getActiveHandler() {
		if (fActiveHandler == null) {
			fActiveHandler = new BARFileEditorHandler();
		}
		return fActiveHandler;
	}
}
