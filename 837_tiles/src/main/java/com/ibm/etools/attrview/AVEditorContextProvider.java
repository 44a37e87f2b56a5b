package com.ibm.etools.attrview;

import org.eclipse.ui.IWorkbenchPart;

/**
 * Attributes view framework: what the attributes view knows of the editor it shows: its selection,
 * the hints saying which contributors fit it, the launcher that runs the pages' commands in the
 * editor, and the watcher of the selected nodes. Editors hand one out as an adapter.
 */
public interface AVEditorContextProvider {
	AVSelection getSelection();
	/** names of the kinds of things selected (e.g. tag names); null: any contributor may try */
	String[] getSelectionHints();
	String getEditorId();
	IWorkbenchPart getWorkbenchPart();
	AVCommandLauncher getCommandLauncher();
	AVEditorWatcher getEditorWatcher();
	void addContextChangeListener(AVEditorContextChangeListener listener);
	void removeContextChangeListener(AVEditorContextChangeListener listener);
	boolean isDisposed();
	void dispose();
}
