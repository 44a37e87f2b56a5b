/*
 * Builds trees of edit parts from plain and zoomable stubs and checks which part ZoomAction picks.
 * It asks once straight from a root part and once through an editor stub whose primary viewer
 * reports that root.
 */
package com.ibm.etools.ocb.actions;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;

import org.junit.Test;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;

/**
 * The zoom actions' search for the part they zoom (473's ZoomAction): depth first from the root edit
 * part of the editor's primary viewer, a deep match in an earlier child winning over a later
 * sibling; an editor that is no graphical editor has nothing to zoom.
 */
public class ZoomActionSearchTest {

	/**
	 * A plain edit part whose children are fixed when it is built; the list it answers is the live
	 * list it holds.
	 */
	static class Part implements EditPart {
		final List children = new ArrayList();

		Part(EditPart[] kids) {
			children.addAll(Arrays.asList(kids));
		}

		public List getChildren() {
			return children;
		}
	}

	/**
	 * A childless zoomable part whose zoom value starts at 100 and simply stores whatever is set.
	 */
	static class ZoomablePart extends Part implements IZoomableEditPart {
		int zoom = 100;

		ZoomablePart() {
			super(new EditPart[0]);
		}

		public int getZoomValue() {
			return zoom;
		}

		public void setZoomValue(int zoomValue) {
			zoom = zoomValue;
		}
	}

	/**
	 * An editor stub in which only getPrimaryViewer carries logic: each call answers a new viewer
	 * reporting the same root. The other overrides do nothing.
	 */
	static class Editor extends EMFGraphicalEditorPart {
		final EditPart root;

		Editor(EditPart root) {
			this.root = root;
		}

		public EditPartViewer getPrimaryViewer() {
			return new EditPartViewer() {
				public EditPart getRootEditPart() {
					return root;
				}
			};
		}

		public void doSave(IProgressMonitor monitor) {
		}

		public void doSaveAs() {
		}

		public void init(IEditorSite site, IEditorInput input) {
		}

		public boolean isDirty() {
			return false;
		}

		public boolean isSaveAsAllowed() {
			return false;
		}

		public void createPartControl(Composite parent) {
		}

		public void setFocus() {
		}
	}

	@Test
	public void deepMatchInEarlierChildWins() {
		ZoomablePart deep = new ZoomablePart();
		ZoomablePart later = new ZoomablePart();
		// Tree: root has two children, a plain part three levels above deep, and later. A
		// depth-first walk reaches deep inside the first child before it visits later; a
		// breadth-first walk would return later.
		Part root = new Part(new EditPart[] { new Part(new EditPart[] { new Part(new EditPart[] { deep }) }), later });
		assertSame(deep, ZoomAction.getFirstChildZoomableEditPart(root));
		assertSame(deep, ZoomAction.getZoomableRootEditPart(new Editor(root)));
	}

	@Test
	public void nothingToZoom() {
		// The only child is a plain part with no children, so the search finds nothing zoomable
		// and answers null.
		Part root = new Part(new EditPart[] { new Part(new EditPart[0]) });
		assertNull(ZoomAction.getZoomableRootEditPart(new Editor(root)));
		// A null editor must also give null rather than fail.
		assertNull(ZoomAction.getZoomableRootEditPart(null));
	}
}
