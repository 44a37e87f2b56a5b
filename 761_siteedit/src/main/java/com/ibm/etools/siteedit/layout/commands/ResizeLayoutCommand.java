/*
 * Resize command for layout cells: it reuses the generic object resize and changes only which
 * elements count as table cells, treating areapart elements, compared case-insensitively, as
 * cells.
 */
package com.ibm.etools.siteedit.layout.commands;

import com.ibm.etools.webedit.commands.ResizeObjectCommand;
import com.ibm.etools.webedit.commands.utils.NodeInfoAccessor;

import org.eclipse.swt.graphics.Rectangle;
import org.w3c.dom.Element;

/**
 * Command to resize a layout cell
 */
public class ResizeLayoutCommand extends ResizeObjectCommand {
	public ResizeLayoutCommand(Element cell, int handle, Rectangle bounds,
			NodeInfoAccessor nodeInfoAccessor) {
		super(cell, handle, bounds, nodeInfoAccessor);
	}

	protected boolean isTableCell(Element element) {
		return (element.getNodeName().equalsIgnoreCase("areapart"));
	}
}
