package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiMapComposite;
import com.ibm.etools.tui.models.ITuiPositionable;

import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Visual adapter for a help specification of a display record: its help area (HLPARA) for the
 * screen's current device, a rectangle of rows and columns the designer moves and resizes.
 */
public class SdAdapterHelpSpecification extends DesignerAdapter
		implements ITuiMapComposite, ITuiPositionable, ITuiElement, IDesignerAdapterCopyable {

	public SdAdapterHelpSpecification(HelpSpecification helpSpec) {
		super(helpSpec);
	}

	/** A copy of the adapter (same model) without a parent or listeners, as the field and record adapters copy. */
	public DesignerAdapter createCopy() {
		SdAdapterHelpSpecification adapterCopy = (SdAdapterHelpSpecification) super.createClone();
		if (adapterCopy == null)
			return null;
		adapterCopy._adapterParent = null;
		adapterCopy.listeners = null;
		return adapterCopy;
	}

	public HelpSpecification getHelpSpecification() {
		return (HelpSpecification) getModel();
	}

	public boolean isAdapterForType(Object type) {
		return type instanceof HelpSpecification;
	}

	/** The screen's current device (null, any device, without a parent record). */
	protected Device getCurrentDevice() {
		DesignerAdapter parent = getParentAdapter();
		if (parent instanceof DesignerAdapterRecord && ((DesignerAdapterRecord) parent).getAssemblyManager() != null)
			return ((DesignerAdapterRecord) parent).getAssemblyManager().getCurrentDevice();
		return null;
	}

	/** The help area for the current device, or null when it has none. */
	protected HLPARA getHelpArea() {
		Device device = getCurrentDevice();
		IPosition position = device == null ? getHelpSpecification().getPosition() : getHelpSpecification().getPosition(device);
		return position instanceof HLPARA ? (HLPARA) position : null;
	}

	/** Whether the help area is a rectangle of the screen (not a field, the record or none). */
	public boolean isRectangle() {
		HLPARA area = getHelpArea();
		return area != null && area.getType() == HelpAreaType.RECTANGLE_LITERAL;
	}

	public int getRow() {
		HLPARA area = getHelpArea();
		return area == null ? 0 : area.getTopLine();
	}

	public int getColumn() {
		HLPARA area = getHelpArea();
		return area == null ? 0 : area.getLeftPosition();
	}

	public void setRow(int row) {
		HLPARA area = getHelpArea();
		if (area != null) {
			int height = area.getBottomLine() - area.getTopLine();
			area.setTopLine(row);
			area.setBottomLine(row + Math.max(0, height));
		}
	}

	public void setColumn(int column) {
		HLPARA area = getHelpArea();
		if (area != null) {
			int width = area.getRightPosition() - area.getLeftPosition();
			area.setLeftPosition(column);
			area.setRightPosition(column + Math.max(0, width));
		}
	}

	/** Columns by rows of the area, bottom line and right position included. */
	public Dimension getSize() {
		HLPARA area = getHelpArea();
		if (area == null || !isRectangle())
			return new Dimension(0, 0);
		return new Dimension(area.getRightPosition() - area.getLeftPosition() + 1, area.getBottomLine() - area.getTopLine() + 1);
	}

	public void setSize(Dimension size) {
		HLPARA area = getHelpArea();
		if (area != null && size.width > 0 && size.height > 0) {
			area.setRightPosition(area.getLeftPosition() + size.width - 1);
			area.setBottomLine(area.getTopLine() + size.height - 1);
		}
	}

	public boolean canMove(Rectangle rect, ITuiContainer parent) {
		return isRectangle();
	}

	public boolean canMove(Rectangle rect, ITuiContainer parent, List prohibitedPeers) {
		return isRectangle();
	}

	/** The help shown: the help record (HLPRCD) or panel group the content names, or "". */
	public String getName() {
		HelpContent content = getHelpSpecification().getContent();
		String name = content == null ? null : content.getObject();
		return name == null ? "" : name; //$NON-NLS-1$
	}

	public void setName(String name) {
	}

	public boolean canRename() {
		return false;
	}

	public boolean isNameValid(String name) {
		return false;
	}

	public boolean isOpaque() {
		return false;
	}

	public List getChildren() {
		return Collections.EMPTY_LIST;
	}

	public ITuiElement addChild(ITuiElement child) {
		return null;
	}

	public void removeChild(ITuiElement child) {
	}

	public boolean canAddChild(ITuiElement child) {
		return false;
	}
}
