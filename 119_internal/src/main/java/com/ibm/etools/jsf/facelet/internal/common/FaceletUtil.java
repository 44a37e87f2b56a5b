/*
 * Wraps a collapsed DOM range at the start of a given node in a RestoreRangeCommand.
 */
package com.ibm.etools.jsf.facelet.internal.common;

import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class FaceletUtil {
	
	public static HTMLCommand getRestoreRangeCommand(Node activeNode) {
		// Throws ClassCastException if the owner document does not implement DocumentRange.
		Range range = ((DocumentRange) activeNode.getOwnerDocument()).createRange();
		range.setStart(activeNode,0);
		// With start equal to end, the range is collapsed to a caret at offset 0.
		range.setEnd(activeNode,0);
		HTMLCommand command = new RestoreRangeCommand(range);
		return command;
	}
}
