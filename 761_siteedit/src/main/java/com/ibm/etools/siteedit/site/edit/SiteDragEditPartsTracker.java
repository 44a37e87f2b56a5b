/*
 * Drag tracker that moves pages in the site diagram by dropping them next to another page. On each
 * drag step it probes around the pointer for a neighbouring PageEditPart and records it as the
 * target, while a DragFeedbackFigure on the feedback layer records the direction found. On drop,
 * one MovePageCommand is built for each selected PageEditPart, and they run as one compound
 * command before the moved model is selected again. handleDragStarted must run first, because it
 * fetches the viewer, figure and layer the other methods use. Escape sets a cancel flag that
 * blocks targeting and the move until the next drop resets it.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Layer;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.editparts.AbstractGraphicalEditPart;
import com.ibm.etools.gef.editparts.LayerManager;
import com.ibm.etools.gef.tools.AbstractTool;
import com.ibm.etools.gef.tools.DragEditPartsTracker;
import com.ibm.etools.gef.tools.SelectEditPartTracker;
import com.ibm.etools.gef.tools.TargetingTool;
import com.ibm.etools.siteedit.site.commands.MovePageCommand;
import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.figures.DragFeedbackFigure;
import com.ibm.etools.siteedit.site.figures.PageFigure;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;

import java.util.List;

import org.eclipse.swt.events.KeyEvent;

public class SiteDragEditPartsTracker extends DragEditPartsTracker {

	protected LayerManager manager = null;
	protected Layer layer = null;
	protected DragFeedbackFigure fig = null;
	protected EditPartViewer viewer =null;
	protected SitePreferenceManager prefMgr;
	protected PageEditPart target = null;
	protected boolean bCancel = false; // set when escape cancels the drag
	
	/**
	 * Constructor for SiteDragEditPartsTracker.
	 * @param sourceEditPart
	 */
	public SiteDragEditPartsTracker(EditPart sourceEditPart) {
		super(sourceEditPart);
		setDisabledCursor(null);
		prefMgr = SitePreferenceManager.getInstance();
	}

/*
 * @see TargetingTool#handleDragInProgress()
 */
protected boolean handleDragInProgress() {
	boolean bResult = false;
	// A cancelled drag returns false and never reaches super, so the target stays cleared.
	if ( !bCancel ) { // disable move if escape was hit
		target = getTarget();
		bResult = super.handleDragInProgress();
	}
	return bResult;
}

protected void performDrag() {
	super.performDrag();
	// After escape, fig is null, so this check also keeps a cancelled drop from moving anything.
	if ( fig != null && layer != null && !bCancel) {
		// The model is read before the move so the same object can be searched for in the part
		// tree afterwards.
		Object objAfter = ((SelectEditPartTracker)this).getSourceEditPart().getModel();
		execMovePageCommand();
		selectNewSource(objAfter);
		((Figure)layer).removeAll();
	}
	// This is reset on every drop, so the next drag starts uncancelled.
	bCancel = false; // when drag up we will check if escape was entered.
}

/**
 * Select the edit part showing the given model after the command was executed.
 * @param objBefore
 */
protected void selectNewSource(Object objBefore) {
	EditPart rootPart = viewer.getContents(); // search from the viewer contents
	EditPart newSource = getNewSource(rootPart, objBefore);
	if ( newSource != null )
		viewer.select(newSource);
}

/**
 * The search is depth-first, and descendants are tested before the part itself. Models are matched
 * by identity, and the result is null when nothing matches.
 */
protected EditPart getNewSource(EditPart parent,  Object objBefore) {
	EditPart editPart = null;
	List children = parent.getChildren();
	for ( int i=0; i < children.size(); i++ ) {
		parent = (EditPart) children.get(i);
		if ( parent.getChildren().size() > 0 )
			editPart = getNewSource(parent, objBefore);
		if ( editPart != null )
			return editPart;
		if ( parent.getModel() == objBefore )
			return parent;
	}
	return editPart;
}

	/**
	 * @see TargetingTool#handleDragStarted()
	 */
	protected boolean handleDragStarted() {
		// Each item is fetched only once and then reused by later drags. A figure dropped on
		// escape is created again here.
		if ( viewer == null ) 
			viewer = (EditPartViewer)((AbstractTool)this).getCurrentViewer();
		if ( fig == null )
			fig = new DragFeedbackFigure();
		if ( manager == null && viewer != null )
			manager = (LayerManager)viewer.getEditPartRegistry().get(LayerManager.ID);
		if ( layer == null) {
			// The layer is looked up by the name "Feedback Layer" in the LayerManager found in the
			// viewer's registry.
			layer = (Layer)manager.getLayer("Feedback Layer");
			if ( layer != null ) {
				if ( fig != null ) {
					((Figure)layer).add(fig);
				}
			}
		}
		return super.handleDragStarted();
	}

/**
 * The probe samples every 20 pixels leftward while x stays above pointer x minus 100. For a
 * pointer at x=300 it tests 300, 280, 260, 240 and 220. It stops at the first PageEditPart whose
 * model is null or a PageModel, and any other hit resets the target to null.
 */
protected PageEditPart getLeftTarget() {
	PageEditPart target = null;
	Point point = ((AbstractTool)this).getLocation();
	int x = point.x;
	while ( x > point.x - 100 ) {
		Point pnt = new Point(x, point.y);
		EditPart editPart = (EditPart) viewer.findObjectAt(pnt);
		if ( editPart != null && editPart instanceof PageEditPart ) {
			target = (PageEditPart) editPart;
			Object model = (Object)target.getModel();
			if ( model == null || model instanceof PageModel ) break;
			else target = null;
		} else {
			target = null;
		}
		x -= 20;
	}
	return target;
}

/**
 * This mirrors getLeftTarget to the right, so a pointer at x=300 tests 300 through 380.
 */
protected PageEditPart getRightTarget() {
	PageEditPart target = null;
	Point point = ((AbstractTool)this).getLocation();
	int x = point.x;
	while ( x < point.x + 100 ) {
		Point pnt = new Point(x, point.y);
		EditPart editPart = (EditPart) viewer.findObjectAt(pnt);
		if ( editPart != null && editPart instanceof PageEditPart ) {
			target = (PageEditPart) editPart;
			Object model = (Object)target.getModel();
			if ( model == null || model instanceof PageModel) break;
			else target = null;
		} else {
			target = null;
		}
		x += 20;
	}
	return target;
}

/**
 * Return a PageModel edit part if it exist
 */
protected PageEditPart getHorTarget() {
	PageEditPart target = null;

	PageEditPart targetLeft = getLeftTarget();	// depending on location we determine to search left side
	PageEditPart targetRight = getRightTarget(); // to search right side
	// Left wins over right. Feedback gets the target figure and pointer location only when the
	// target's figure is a PageFigure.
	if ( targetLeft != null ) {
		target	= targetLeft;
		fig.setTargetDir(1); // left
	} else if ( targetRight != null ) {
		target = targetRight;
		fig.setTargetDir(2); // right
	}
	if ( target != null) {
		if (((AbstractGraphicalEditPart)target).getFigure() instanceof PageFigure) {
			PageFigure pagefig = (PageFigure)((AbstractGraphicalEditPart)target).getFigure();
			fig.setTargetFigure(pagefig);
			fig.setLoc(((AbstractTool)this).getLocation());
		}
	}
	 
	return target;
}

/**
 * This is the vertical form of the probe, stepping y upward by 20 for five samples.
 */
protected PageEditPart getUpperTarget() {
	PageEditPart target = null;
	Point point = ((AbstractTool)this).getLocation();
	int y = point.y;
	while ( y > point.y - 100 ) {
		Point pnt = new Point(point.x, y);
		EditPart editPart = (EditPart) viewer.findObjectAt(pnt);
		if ( editPart != null && editPart instanceof PageEditPart ) {
			target = (PageEditPart) editPart;
			Object model = (Object)target.getModel();
			if ( model == null || model instanceof PageModel ) break;
			else target = null;
		} else {
			target = null;
		}
		y -= 20;
	}
	return target;
}

protected PageEditPart getLowerTarget() {
	PageEditPart target = null;
	Point point = ((AbstractTool)this).getLocation();
	int y = point.y;
	while ( y < point.y + 100 ) {
		Point pnt = new Point(point.x, y);
		EditPart editPart = (EditPart) viewer.findObjectAt(pnt);
		if ( editPart != null && editPart instanceof PageEditPart ) {
			target = (PageEditPart) editPart;
			Object model = (Object)target.getModel();
			if ( model == null || model instanceof PageModel) break;
			else target = null;
		} else {
			target = null;
		}
		y += 20;
	}
	return target;
}

/**
 * Return a PageModel edit part if it exist
 */
protected PageEditPart getVertTarget() {
	PageEditPart target = null;

	PageEditPart targetUpper = getUpperTarget();
	PageEditPart targetLower = getLowerTarget();
	// Upper is checked before lower, giving directions 3 and 4.
	if ( targetUpper != null ) {
		target	= targetUpper;
		fig.setTargetDir(3); // upper
	} else if ( targetLower != null ) {
		target = targetLower;
		fig.setTargetDir(4); // lower
	}
	if ( target != null) {
		if (((AbstractGraphicalEditPart)target).getFigure() instanceof PageFigure) {
			PageFigure pagefig = (PageFigure)((AbstractGraphicalEditPart)target).getFigure();
			fig.setTargetFigure(pagefig);
			fig.setLoc(((AbstractTool)this).getLocation());
		}
	}
	 
	return target;
}

/**
 * Get drag target editpart which is parsed in order to drag and drop
 */
protected PageEditPart getTarget() {
	PageEditPart target = null;
	if ( fig == null ) return target;
	// the following is the code to determine which block to place drawing depending on the direction
	if ( prefMgr.vertLayout() ) {
		target = getVertTarget();
		if ( target == null )
			target = getHorTarget();
	} else {
		target = getHorTarget();
		if ( target == null )
			target = getVertTarget();
	}

	// we will check by depending on type of a target
	if ( target == ((SelectEditPartTracker)this).getSourceEditPart() ) {
		fig.setTargetDir(0); // no target
		target = null;
	}
	 
	if ( target != null) {
		Object model = (Object)target.getModel();
		// A page whose parent is the SiteModel is rejected as a target, and direction 0 is set.
		if ( model != null && model instanceof PageModel ) {
			SiteComponent parent = ((PageModel) model).getParent();
			if ( parent != null && parent instanceof SiteModel ) {
				fig.setTargetDir(0); // no target
				target = null;
			}
		}	
	} 
		
	return target;
}

/**
 * Execute command depending on generated drag direction
 */
private void execMovePageCommand() {
	// The whole viewer selection is moved, not just the dragged part, and entries that are not
	// PageEditParts are skipped.
	List editList = viewer.getSelectedEditParts();
	if ( editList == null || editList.size() == 0 || target == null ) 
		return;
		
	CompoundCommand cmd = new CompoundCommand();
	for ( int i=0; i<editList.size(); i++ ) {
		Object editPart = editList.get(i);
		if ( editPart instanceof PageEditPart ) {
			PageEditPart fromPart = (PageEditPart) editPart;
			MovePageCommand movePage = new MovePageCommand();
			movePage.setFromPart(fromPart);
			movePage.setToPart(target);
			
			// target direction: 0 none, 1 left, 2 right, 3 upper, 4 lower
			switch ( fig.getTargetDir() ) {
			case 1 :
				if ( prefMgr.vertLayout() )
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_CHILD);
				else
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_AFTER);
				break;
			case 2 :
				if ( prefMgr.vertLayout() )
					movePage = null;
				else
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_BEFORE);
				break;
			case 3 :
				if ( prefMgr.vertLayout() )
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_AFTER);
				else
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_CHILD);
				break;
			case 4 :
				if ( prefMgr.vertLayout() )
					movePage.setDirection(MovePageCommand.MOVE_PAGE_DIRECTION_BEFORE);
				else
					movePage = null;
				break;
			default :
				movePage = null;
				break;
			}
			if ( movePage != null ) cmd.add(movePage);
		}
	}
	// When every page got no direction, the compound is empty and nothing runs. Otherwise it goes
	// through the domain's command stack when there is one, or runs directly.
	if ( !cmd.isEmpty()) {
		if ( ((AbstractTool)this).getDomain() != null &&
		     ((AbstractTool)this).getDomain().getCommandStack() != null )
			((AbstractTool)this).getDomain().getCommandStack().execute(cmd);
		else
			cmd.execute();
	} 
} 

/**
 * Handles a <i>key down</i> event.<br>
 * Cancels the drag when escape is pressed.
 * 
 * @return <code>true</code> if the key event was handled, <code>false</code> if not.
 */
protected boolean handleKeyDown(KeyEvent event) {
	// Character 27 is ASCII escape. It acts only while a feedback figure and target exist: it
	// clears the target, then removes and drops the figure, which performDrag checks.
	if ( event.character == (char)27 && fig != null && target != null ) {
		bCancel = true;
		target = null;
		((Figure)layer).remove(fig);
		fig = null;
	}
	
	// Source feedback is erased while target feedback shows, before the key is passed on to the
	// superclass.
	if (isShowingTargetFeedback()) {
        eraseSourceFeedback();
    }
	return super.handleKeyDown(event);
}

}
