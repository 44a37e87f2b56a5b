/*
 * Hosts an editor part whose visible content is an SDEditorUI built directly inside a given SWT
 * composite. Each constructor builds that UI at once through createPartControl, and later graph
 * changes pass through reloadGraph to it. Saving, save-as, init and marker navigation do nothing,
 * and the part always reports itself dirty.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.Graph;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

public class SDEditor extends EditorPart {

	private SDEditorUI sdEditorUI;
	private Composite parentComposite;
	private Graph graph;

	/**
	 * Leaves graph null, so the UI is built with a null graph until reloadGraph supplies one.
	 */
	public SDEditor(Composite parent) {
		parentComposite = parent;
		createPartControl(parent);
	}

	public SDEditor(Composite parent, Graph graph) {
		this.graph = graph;
		parentComposite = parent;
		createPartControl(parent);
	}

	public void init(IEditorSite site, IEditorInput input) {
	}

	public void doSaveAs() {
	}

	public void doSave(IProgressMonitor monitor) {
	}

	public boolean isDirty() {
		return true;
	}

	public boolean isSaveAsAllowed() {
		return true;
	}

	public void gotoMarker(IMarker marker) {
	}

	public void setFocus() {

	}

	/**
	 * Each call replaces any earlier UI with a new one, built from whatever graph is stored at
	 * that moment.
	 */
	public void createPartControl(Composite parent) {
		parentComposite = parent;
		sdEditorUI = new SDEditorUI(parent, graph);
	}

	public Control getControl() {
		return sdEditorUI.getControl();
	}

	/**
	 * After this, sdEditorUI is null, so getControl and reloadGraph throw NullPointerException and
	 * getEditorUI returns null.
	 */
	public void dispose() {
		super.dispose();
		SDDrawUtils.reset();
		sdEditorUI = null;
		graph = null;
	}

	public Object getAdapter(Class c) {
		return super.getAdapter(c);
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
	}

	/**
	 * Stores the graph first so that a later createPartControl rebuilds with it, then hands it to
	 * the existing UI.
	 */
	public void reloadGraph(Graph graph) {
		setGraph(graph);
		sdEditorUI.reloadGraph(graph);
	}

	public SDEditorUI getEditorUI() {
		return this.sdEditorUI;
	}
}
