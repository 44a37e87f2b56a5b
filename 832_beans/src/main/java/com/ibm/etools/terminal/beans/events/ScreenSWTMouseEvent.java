package com.ibm.etools.terminal.beans.events;

import java.util.EventObject;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;

import com.ibm.eNetwork.ECL.ECLPS;

/**
 * An SWT mouse event on the terminal screen. type 1 is a screen mouse event; component tells
 * which part was hit (3 the text area, 4 the OIA); mouseEventType is 10 (released) or 11 (pressed).
 * Row and column (1-based) are worked out from the pointer position over the hit widget and the
 * presentation space's size.
 */
public class ScreenSWTMouseEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final ECLPS ps;
	private final int type;
	private final int component;
	private final MouseEvent mouseEvent;
	private final int mouseEventType;

	public ScreenSWTMouseEvent(Object source, ECLPS ps, int type, int component, MouseEvent mouseEvent, int mouseEventType) {
		super(source);
		this.ps = ps;
		this.type = type;
		this.component = component;
		this.mouseEvent = mouseEvent;
		this.mouseEventType = mouseEventType;
	}

	public ECLPS getPS() { return ps; }
	public int getType() { return type; }
	public int getComponent() { return component; }
	public MouseEvent getMouseEvent() { return mouseEvent; }
	public int getMouseEventType() { return mouseEventType; }
	public int getX() { return mouseEvent.x; }
	public int getY() { return mouseEvent.y; }
	public int getClickCount() { return mouseEvent.count; }

	public int getRow() {
		return cell(mouseEvent.y, ps == null ? 0 : ps.GetSizeRows(), true);
	}

	public int getCol() {
		return cell(mouseEvent.x, ps == null ? 0 : ps.GetSizeCols(), false);
	}

	private int cell(int pixel, int cells, boolean vertical) {
		if (cells <= 0 || !(mouseEvent.widget instanceof Control)) {
			return 0;
		}
		Point size = ((Control) mouseEvent.widget).getSize();
		int extent = vertical ? size.y : size.x;
		if (extent <= 0) {
			return 0;
		}
		int n = pixel * cells / extent + 1;
		return Math.max(1, Math.min(cells, n));
	}
}
