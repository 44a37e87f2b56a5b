/*
 * Keeps a list of the HTML view panes of one JSP preview pane. Each pane reported to initialized
 * is added once, given a design-time tag manager built on its viewer, and put in tag visualizing
 * mode. Panes reported to disposed are removed again, and preferencesChanged refreshes the
 * highlighter and view of every listed pane.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewerImpl;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.viewer.DefaultHTMLViewerController;
import com.ibm.etools.webedit.viewer.HTMLViewPane;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPartViewer;

/**
 * <p>
 * WDT JSP Design-Time Render HTMLViewer Controller.
 * Tracks the view panes of the preview and shows them in
 * tag visualizing mode.
 */
public class IWCLHTMLViewerController extends DefaultHTMLViewerController {
	
	private JSPPreviewPane jspPreviewPane;
	/**
	 * The list stays null until the first pane is initialized, and it never holds a pane twice.
	 */
	private List viewPanes;
	
	/**
	 * @param jspPreviewPane the owning preview pane
	 */
	public IWCLHTMLViewerController(JSPPreviewPane jspPreviewPane) {
		super();
		this.jspPreviewPane = jspPreviewPane;
	}

	public void dispose() {
		super.dispose();
	}

	public void initialize() {
		super.initialize();
	}

	public void disposed(HTMLViewPane view) {
		// The null check is needed because a pane may be disposed before any pane was initialized.
		if (viewPanes != null && viewPanes.contains(view))
			viewPanes.remove(view);
		super.disposed(view);
	}

	public void initialized(HTMLViewPane view) {
		// The superclass sets up the pane before it is recorded and configured here.
		super.initialized(view);
		if (viewPanes == null)
			viewPanes = new ArrayList();
		if (!viewPanes.contains(view))
			viewPanes.add(view);
		
		view.setDesignTimeTagManager(new DesignTimeTagManagerImpl(view.getViewer()));
		
		view.getViewOption().setVisualizingTagMode(true);
	}

	public void modelLoaded(XMLModel model) {
		super.modelLoaded(model);
	}

	public void modelReleased(XMLModel model) {
		super.modelReleased(model);
	}

	public void preferencesChanged() {
		// With no panes recorded, nothing is refreshed.
		if (viewPanes != null && !viewPanes.isEmpty()) {
			Iterator iter = viewPanes.iterator();
			while (iter.hasNext()) {
				Object o = iter.next();
				if (o instanceof HTMLViewPane) {
					HTMLViewPane viewPane = (HTMLViewPane)o;
					EditPartViewer viewer = viewPane.getViewer();
					// Panes whose viewer is not an HTMLGraphicalViewerImpl are skipped.
					if (viewer instanceof HTMLGraphicalViewerImpl) {
						((HTMLGraphicalViewerImpl)viewer).updateElementHighlighter();
						((HTMLGraphicalViewerImpl)viewer).updateView();
					}
				}
			}
		}
	}

	public JSPPreviewPane getPreviewPane(){
      return jspPreviewPane;
	}


	/**
	 * Returns the field itself, so callers see later additions and removals, or null before any
	 * pane was initialized.
	 */
	public List getViewPanes() {
		return viewPanes;
	}

}
