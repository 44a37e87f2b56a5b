/*
 * Connects the palette viewer to drag-and-drop in the editor. A drop whose data is palette item
 * data runs that item's action through the palette target. The drop-target object comes from the
 * feedback of the single selected palette item. The viewer is fixed at construction, and
 * setPaletteTarget must be called before drops can be delegated.
 */
package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.etools.webedit.palette.model.PaletteItem;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;

public class PaletteSourceImpl implements HTMLPaletteSource {

	private HTMLPaletteViewer viewer;
	private HTMLPaletteTarget target;

	public PaletteSourceImpl(HTMLPaletteViewer v) {
		viewer = v;
	}
	
	/**
	 * While the target is null, delegateDropAction ignores every drop.
	 */
	void setPaletteTarget(HTMLPaletteTarget t) {
		target = t;
	}
	
	/**
	 * @see HTMLPaletteSource#getPaletteViewer()
	 */
	public PaletteViewer getPaletteViewer() {
		return (PaletteViewer) viewer;
	}
	
	private PaletteItemDataImpl getCurrentTagData() {
		if (viewer instanceof EditPartViewer) {
			List selected = ((EditPartViewer) viewer).getSelectedEditParts();
			// Only exactly one selected part yields data; zero or several selected parts give
			// null.
			if (selected.size() == 1) {
				EditPart part = (EditPart) ((EditPartViewer) viewer).getSelectedEditParts().get(0);
				Object model = part.getModel();
				if (model instanceof PaletteItem) {
					return (PaletteItemDataImpl) ((PaletteItem) model).getTemplate();
				}
			}
		}
		return null;
	}
	
	public boolean delegateDropAction(DropTargetEvent event, IEditorPart targetEditor) {
		if (event != null) {
			if (event.data instanceof PaletteItemDataImpl && target != null) {
				PaletteItemDataImpl template = (PaletteItemDataImpl) event.data;
				if (template != null) {
					IAction action = template.getAction();
					if (action != null) {
						// The template and drop point are registered under the action for the
						// length of the delegated run, so the action can look them up; the entry
						// is removed right after.
						PaletteItemInfoRegistry.getInstance().put(action,template,new Point(event.x,event.y),null,true);
						target.delegateActionRun(action);
						PaletteItemInfoRegistry.getInstance().remove(action);
					}
				}
			}
		}
		// Returns false in every case, even after the action has run.
		return false;
	}

	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer editPartViewer) {
		// use the feedback of the single selected palette item, if any
		PaletteItemDataImpl tag = getCurrentTagData();
		if (tag != null) {
			Feedback feedback = tag.getFeedback();
			if (feedback != null) {
				return feedback.getDropTargetObject(event, targetEditor, editPartViewer);
			}
		}
		// With no selection or no feedback, an empty DropTargetObject is returned rather than
		// null.
		return new DropTargetObject();
	}

}
