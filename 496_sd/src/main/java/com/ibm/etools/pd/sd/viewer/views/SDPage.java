/*
 * Provides a page that lazily creates an SDEditor inside the composite given to createControl and
 * feeds it a graph built from the page's EMF object. createControl must run before getControl or
 * load, because the editor is built on the stored parent. Graphs come from the graph factory,
 * filtered or not according to a preference, and use a table or graph content factory depending on
 * the viewer type. If the factory returns null, a graph generated by Test is used instead.
 * loadModel runs the load under a progress dialog and falls back to a direct load if the runnable
 * fails.
 */
package com.ibm.etools.pd.sd.viewer.views;

import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.loader.Test;
import com.ibm.etools.pd.sd.viewer.SDPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.WorkbenchPart;

public class SDPage extends Page {
	protected SDViewer sdViewer;

	protected SDEditor sdEditor = null;
	protected EObject _mofObject;
	protected Composite parent;
	protected int viewerType;
	protected IRunnableWithProgress op = null;

	public SDPage(EObject mofObj, SDViewer sdView) {
		sdViewer = sdView;
		_mofObject = mofObj;
	}

	public void createControl(Composite p) {
		parent = p;
	}

	public Control getControl() {
		Control sdControl = null;

		// Only the SD viewer type produces a control. For any other type this returns null and no
		// editor is created.
		if (SDDrawUtils.getViewerType() == SDDrawUtils.SD_VIEWER) {
			if (sdEditor == null) {
				sdEditor = createEditorAndModel(sdViewer.getCurrentGraphType());

			}
			sdControl = sdEditor.getControl();
			viewerType = SDDrawUtils.SD_VIEWER;
		}

		return sdControl;
	}

	public SDViewer getViewer() {
		return sdViewer;
	}

	public EObject getMOFObject() {
		return _mofObject;
	}

	public void makeActions(String graphType) {
		sdViewer.makeActions();
	}

	public void setFocus() {
		sdViewer.setFocus();
	}

	public void setMOFObject(EObject mofObj) {
		_mofObject = mofObj;
	}

	public void update() {
		SDEditorUI ui = (SDEditorUI) getControl();
		ui.updateUI();
	}

	/**
	 * For example, with the viewer type SD_VIEWER and filter_self_call true, createFilteredGraph
	 * is called with the GraphContentFactory. With TABLE_VIEWER, the TableContentFactory is used
	 * instead.
	 */
	private Graph getGraph(int graphType) {
		Graph graph;
		if (SDDrawUtils.getViewerType() == SDDrawUtils.TABLE_VIEWER) {
			if (SDPlugin.getDefault().getPreferenceStore().getBoolean(
					"filter_self_call")) {
				graph = Graph.getGraphFactory().createFilteredGraph(graphType,
						getMOFObject(), TableContentFactory.getContentFactory());
			} else {
				graph = Graph.getGraphFactory().createGraph(graphType,
						getMOFObject(), TableContentFactory.getContentFactory());
			}
		} else {
			if (SDPlugin.getDefault().getPreferenceStore().getBoolean(
					"filter_self_call")) {
				graph = Graph.getGraphFactory().createFilteredGraph(graphType,
						getMOFObject(), GraphContentFactory.getContentFactory());
			} else {
				graph = Graph.getGraphFactory().createGraph(graphType,
						getMOFObject(), GraphContentFactory.getContentFactory());
			}
		}
		return graph;
	}

	public void loadModel(int graphType) {
		ProgressMonitorDialog dlg = null;
		try {
			dlg = new ProgressMonitorDialog(((WorkbenchPart)sdViewer).getSite().getShell());
			// The runnable is created once and kept, so later calls reuse the graph type given on
			// the first call.
			if (op == null) {
				op = new LoadThread(this, graphType, dlg.getProgressMonitor());
			}
			dlg.setCancelable(true);
			// With fork false the load runs in the calling thread, and with cancelable true the
			// user can cancel it.
			dlg.run(false,true,op);
		} catch (InvocationTargetException x) {
			// If the runnable throws, the same load is run directly without the dialog.
			load(graphType);
		} catch (InterruptedException x) {
			// Cancelling closes the dialog and leaves the current editor as it was.
			if (dlg!=null)
				dlg.close();
			return;
		}
	}

	public class LoadThread implements IRunnableWithProgress {
		SDPage sdPage;
		int graphType;
		IProgressMonitor monitor;

		public LoadThread(SDPage sdPage, int graphType, IProgressMonitor monitor) {
			this.sdPage = sdPage;
			this.graphType = graphType;
			this.monitor = monitor;
		}

		public void run(IProgressMonitor monitor) {
			// A total of -1 means an unknown amount of work, so the progress is shown without a
			// known end.
			monitor.beginTask("", -1); //$NON-NLS-1$
			sdPage.load(graphType);
			monitor.done();
		}
	};

	public void load(int graphType) {
		if (SDDrawUtils.getViewerType() == SDDrawUtils.SD_VIEWER) {
			// Reuses the existing editor when there is one and reloads its graph, then calls
			// goHome on its UI.
			sdEditor = createEditorAndModel(graphType);
			((SDEditorUI) sdEditor.getControl()).goHome();
			viewerType = SDDrawUtils.SD_VIEWER;
		}
	}
	
	private SDEditor createEditorAndModel(Composite parentComposite, EObject mofObj){
		Graph graph = getGraph(sdViewer.getCurrentGraphType());
		if (graph == null) {
			graph = new Test().loadGraph(6, 6, 50, 4);
		}
		if (sdEditor == null){
			return new SDEditor(parentComposite, graph);
		}else{
			sdEditor.reloadGraph(graph);
			return sdEditor;
		}
	}
	private SDEditor createEditorAndModel(int graphType){
		Graph graph = getGraph(graphType);
		if (graph == null) {
			graph = new Test().loadGraph(6, 6, 50, 4);
		}
		if (sdEditor == null){
			return new SDEditor(parent, graph);
		}else{
			sdEditor.reloadGraph(graph);
			return sdEditor;
		}
	}
	

	/**
	 * Clean up.
	 */
	public void dispose() {
		super.dispose();
		_mofObject = null;
		sdViewer = null;
		// The editor exists only if getControl or load ran earlier, hence the null check.
		if(sdEditor!=null){
			sdEditor.dispose();
		}
		op = null;
	}

}
