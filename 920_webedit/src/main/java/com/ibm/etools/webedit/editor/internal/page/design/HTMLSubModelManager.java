/*
 * Relays sub-model notifications from the design viewers to the owning HTMLDesignPage, and finds
 * the document and node edit parts that belong to a given sub-model. Nothing is forwarded unless
 * activate(true) has set the active flag, and once dispose clears the page, later callbacks stop.
 * Change notices are merged into one asynchronous page event on the UI thread. An activation for a
 * viewer the page does not list yet is retried there once.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.SubModelManager;
import com.ibm.etools.webedit.editparts.DocumentEditPart;
import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.NodeEditPart;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * This is to manage a part of HTMLDesignPage
 * An instance of this should be under a HTMLDesignPage
 */
public class HTMLSubModelManager implements SubModelManager
{
	HTMLDesignPage page;
	boolean active;
	/**
	 * Holds the most recently scheduled change runnable. Only the runnable still stored here does
	 * any work when it runs, so a burst of changes yields a single event.
	 */
	Runnable lastThrown;

	HTMLSubModelManager(HTMLDesignPage page) {
		super();
		this.page = page;
	}

	/**
	 * fireEditorEvent  for the sub-models under a document.
	 */
	public void subModelChanged() {
		if (active) {
			lastThrown = new Runnable() {
				public void run() {
					if (page == null || active == false) return;
					if (this != lastThrown) return;
					// Clearing active while firing makes any subModelChanged or subModelActivated
					// call made during the event handling do nothing, so the event cannot schedule
					// itself again.
					active = false;
					page.fireHTMLEditorEvent(2);
					active = true;
					lastThrown = null;
				}
			};
			PlatformUI.getWorkbench().getDisplay().asyncExec(lastThrown);

		}
	}


	public void subModelActivated(final IDOMModel model, final HTMLGraphicalViewer viewer) {
		if (active && model != null) {
			// a viewer not yet known to the page is checked again later on the UI thread
			final boolean valid = isValidViewer(viewer);
			if (valid)
				page.subModelActivated(model, viewer);
			else {
				PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
					public void run() {
						if (active && isValidViewer(viewer))
							page.subModelActivated(model, viewer);
					}
				});
			}
		}
	}

	public void activate(boolean activate) {
		if (active == activate)
			return;
		
		active = activate;
	}
	public void dispose() {
		page = null;
	}
	public boolean isActive() {
		return active;
	}
	/**
	 * Collects the document edit parts whose DOM document belongs to the model, across the given
	 * viewer or, when it is null, every viewer of the page. It returns null only when the page
	 * gives no viewer array; otherwise it returns a possibly empty array.
	 */
	public DocumentEditPart[] getAllDocumentEditPartFor(IStructuredModel model, HTMLGraphicalViewer viewer) {
		List editParts = new ArrayList();
		HTMLGraphicalViewer[] viewers = null;
		if (viewer != null) {
			viewers = new HTMLGraphicalViewer[]{viewer};
		}
		else
			viewers = (HTMLGraphicalViewer[])page.getAllViewers(false);
		if (viewers == null)
			return null;
		for (int i=0;i<viewers.length;i++) {
			List editPartsPerView = viewers[i].getAllDocumentEditParts();
			int docs = (editPartsPerView != null) ? editPartsPerView.size() : 0;
			for (int j=0;j<docs;j++) {
				DocumentEditPart part = (DocumentEditPart)editPartsPerView.get(j);
				// Parts are added only while the page has an editor with a model container;
				// otherwise the result stays empty.
				if (page.getHTMLEditor() != null) {
					PageDesignerModelContainer container = page.getHTMLEditor().getModelContainer();
					if (container != null && part != null &&
						model.equals(((IDOMDocument)part.getNode()).getModel()))
					{
						editParts.add(part);
					}
				}
			}
		}
		return (DocumentEditPart[])editParts.toArray(new DocumentEditPart[editParts.size()]);
	}
	public NodeEditPart[] getSubModelsFor(DocumentEditPart parent) {
		if (parent == null)
			return null;

		List docParts = new ArrayList();
		getSubModelsFor(parent, docParts);
		return (NodeEditPart[])docParts.toArray(new NodeEditPart[docParts.size()]);
	}

	/**
	 * Check if the viewer is valid or still belonging to this page
	 */
	private boolean isValidViewer(EditPartViewer viewer) {
		if (page == null)
			return false;
		EditPartViewer[] viewers = page.getAllViewers(false);
		if (viewers == null)
			return false;
		for (int i = 0; i < viewers.length; i++) {
			if (viewers[i] == viewer)
				return true;
		}
		return false;
	}

	/**
	 * Collect all NodeEditParts having submodels under the parent
	 */
	private void getSubModelsFor(EditPart parent, List includeParts) {
		// Depth-first walk: a child with a sub-model adapter is collected and its own children are
		// not visited, while any other child is searched further. So for parent -> div -> A (with
		// adapter) -> B (with adapter), only A is returned.
		List children = parent.getChildren();
		if (children == null) return;
		
		Iterator it = children.iterator();
		while (it.hasNext()) {
			EditPart part = (EditPart)it.next();
			if (part instanceof NodeEditPart && ((NodeEditPart)part).getSubModelAdapter() != null)
				includeParts.add(part);
			else // because sub model may be nested
				getSubModelsFor(part, includeParts);
		}
	}
}
