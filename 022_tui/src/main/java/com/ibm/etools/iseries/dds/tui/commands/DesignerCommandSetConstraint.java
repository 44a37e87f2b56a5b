package com.ibm.etools.iseries.dds.tui.commands;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;

/**
 * Moves or resizes a design page element: the model of the edit part (an ITuiPositionable) is put at the
 * location's row and column, in characters; when sizing, it also takes the location's size. The element
 * must be able to move there within the new parent's model; the viewer then shows the element. Undo puts
 * back the old place and size.
 */
public class DesignerCommandSetConstraint extends Command {

	private EditPart _part;
	private EditPart _newParent;
	private TuiGraphicalViewer _viewer;
	private Rectangle _location;
	private boolean _bSizing;

	private int _iOldColumn;
	private int _iOldRow;
	private Dimension _dimOldSize;

	public void setPart(EditPart part) {
		_part = part;
	}

	public void setNewParent(EditPart newParent) {
		_newParent = newParent;
	}

	public void setViewer(TuiGraphicalViewer viewer) {
		_viewer = viewer;
	}

	/** The target place, in characters (x = column, y = row, 1-based; width and height when sizing). */
	public void setLocation(Rectangle location) {
		_location = location;
	}

	/** Whether the element is resized (it takes the location's size) rather than only moved. */
	public void setSizing(boolean bSizing) {
		_bSizing = bSizing;
	}

	private ITuiPositionable getPositionable() {
		return _part != null && _part.getModel() instanceof ITuiPositionable ? (ITuiPositionable) _part.getModel() : null;
	}

	public boolean canExecute() {
		ITuiPositionable element = getPositionable();
		if (element == null || _location == null)
			return false;
		Object parentModel = _newParent != null ? _newParent.getModel() : _part.getParent() != null ? _part.getParent().getModel() : null;
		return element.canMove(_location, parentModel instanceof ITuiContainer ? (ITuiContainer) parentModel : null);
	}

	public void execute() {
		ITuiPositionable element = getPositionable();
		_iOldColumn = element.getColumn();
		_iOldRow = element.getRow();
		_dimOldSize = element.getSize() == null ? null : element.getSize().getCopy();
		redo();
	}

	public void redo() {
		ITuiPositionable element = getPositionable();
		element.setColumn(_location.x);
		element.setRow(_location.y);
		if (_bSizing && _location.width > 0 && _location.height > 0)
			element.setSize(new Dimension(_location.width, _location.height));
		if (_viewer != null)
			_viewer.reveal(_part);
	}

	public void undo() {
		ITuiPositionable element = getPositionable();
		if (_bSizing && _dimOldSize != null)
			element.setSize(_dimOldSize);
		element.setColumn(_iOldColumn);
		element.setRow(_iOldRow);
	}
}
