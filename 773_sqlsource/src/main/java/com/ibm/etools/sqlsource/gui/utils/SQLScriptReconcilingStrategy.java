package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;
import org.eclipse.ui.IEditorPart;

/**
 * Reports each dirty region to the editor, which must implement ISQLScriptEditorExtensions or the
 * cast fails.
 */
public class SQLScriptReconcilingStrategy implements IReconcilingStrategy {
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";
	
	/** The editor that is told about changed regions */
	private IEditorPart fEditor;

	/**
	 * Creates a new strategy reporting to the given editor
	 */
	public SQLScriptReconcilingStrategy(IEditorPart editor) {
		fEditor = editor;
	}

	public void reconcile(IRegion reconcileRegion) {
		// don't do anything
	}

	/*
	 * @see IReconcilingStrategy#setDocument(IDocument)
	 */
	public void setDocument(IDocument document) {

	}

	/**
	 * The second region argument is ignored; the reconciler always passes null.
	 */
	public void reconcile(org.eclipse.jface.text.reconciler.DirtyRegion dirty, IRegion region) {
		((ISQLScriptEditorExtensions) fEditor).regionChanged(dirty);
	}
}
