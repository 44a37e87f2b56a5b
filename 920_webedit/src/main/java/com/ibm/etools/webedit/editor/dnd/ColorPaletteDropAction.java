/*
 * Applies a dropped palette color as a background color. The drop target is the node that the
 * background command resolves from the caret range, and the drop builds a second command that
 * carries the color. That command runs through the active edit domain.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.commands.SetBackgroundColorCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.extension.AbstractEventDropAction;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.utils.ColorUtil;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ColorPaletteDropAction extends AbstractEventDropAction {

	/**
	 * Returns false for null data, an unsupported data type or a byte array shorter than three
	 * bytes, so no command is built in those cases.
	 */
	protected boolean doDrop(DropTargetEvent event, IEditorPart targetEditor) {
		Object colorobj = event.data;
		if (colorobj == null) {
			return false;
		}

		String color = null;

		if (colorobj instanceof String) {
			color = (String) colorobj;
		}
		else if (colorobj instanceof byte[]) {
			byte[] cb = (byte[]) colorobj;
			// At least three bytes are needed for red, green and blue; any further bytes are
			// ignored.
			if (cb.length > 2) {
				// Masking with 0xff reads the signed Java bytes as 0..255, so bytes {-1, 0, 16}
				// give r=255, g=0, b=16.
				int r = cb[0] & 0xff;
				int g = cb[1] & 0xff;
				int b = cb[2] & 0xff;
				color = ColorUtil.rgbToString(r, g, b);
			}
		}

		if (color == null) {
			return false;
		}
		
		SetBackgroundColorCommand cmd = new SetBackgroundColorCommand(color);
		cmd.setSelectionMediator(((HTMLEditor) targetEditor).getSelectionMediator());
		final HTMLEditDomain editdomain = getActiveHTMLEditDomain();
		if(editdomain != null) {
			editdomain.execCommand(cmd);
		}

		return true;
	}

	
	/**
	 * Resolves the node that will receive the background color, or null to refuse the drop when
	 * the editor has no range or the command finds no suitable node.
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer) {
			Range range = getTargetRange(targetEditor);
			if (range==null) return null;
			Node node = range.getStartContainer();
			if (node != null) {
				// This command has no color and is never executed; it is used only for
				// getTargetNode, so the preview target matches the node that doDrop's command will
				// later color.
				SetBackgroundColorCommand cmd = new SetBackgroundColorCommand(null);
				node = cmd.getTargetNode(node);
				if (node!=null) {
					return new DropTargetObject(node);
				}
			}
		return null;
	}

}
