/*
 * Turns a color id from the generic field color action into an MfsColor. Named ids map to fixed
 * TuiColor constants, while the default id derives the color from the selected device field
 * through calculateDefaultColor.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.mfseditor.adapters.MfsColor;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.actions.ChangeFieldColorActionDelegate;
import com.ibm.etools.tui.ui.editparts.TuiFieldEditPart;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.RGB;

public class MfsChangeColorActionDelegate extends ChangeFieldColorActionDelegate {

	protected TuiColor getColorFromId(String id) {

		// A null or empty id gives null, and so does any id that matches none of the names below;
		// matching ignores case.
		if (id != null && !id.equals("")) { //$NON-NLS-1$
			MfsColor color = null; //value to be returned
			if (id.equalsIgnoreCase("MfsColor.default")) { //$NON-NLS-1$
				// Unlike the named colors, the default is built with its first flag set to true.
				color = calculateDefaultColor(); //default color
			} else if (id.equalsIgnoreCase("TuiColor.blue")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_BLUE, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.cyan")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_CYAN, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.magenta")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_MAGENTA, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.red")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_RED, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.white")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_WHITE, false, false);				
			} else if (id.equalsIgnoreCase("TuiColor.yellow")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_YELLOW, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.black")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_BLACK, false, false);
			} else if (id.equalsIgnoreCase("TuiColor.green")) { //$NON-NLS-1$
				color = new MfsColor(TuiColor.COLOR_GREEN, false, false);				
			}
			return color;
		}
		return null;
	}

	/**
	 * Computes the color for the default id from the current selection.
	 */
	private MfsColor calculateDefaultColor() {
		// The field path is taken only when exactly one element is selected and it is a
		// TuiFieldEditPart; anything else gets the generic COLOR_DEFAULT.
		if ( getSelection() != null && getSelection() instanceof IStructuredSelection
				&& ((IStructuredSelection) getSelection()).size() == 1
				&& ((IStructuredSelection) getSelection()).getFirstElement() instanceof TuiFieldEditPart ) {
			TuiFieldEditPart field = (TuiFieldEditPart)((IStructuredSelection) getSelection()).getFirstElement();
			// The edit part's model is cast to MfsDeviceFieldAdapter and its model to
			// MFSDeviceField, whose default RGB the adapter class computes; the red, green and
			// blue components then build the MfsColor.
			RGB color = MfsDeviceFieldAdapter.computeDefaultColor((MFSDeviceField)((MfsDeviceFieldAdapter) field.getModel()).getModel());
			return new MfsColor(color.red, color.green, color.blue, true, false);
		}
		return new MfsColor(TuiColor.COLOR_DEFAULT, true, false);
	}

}
