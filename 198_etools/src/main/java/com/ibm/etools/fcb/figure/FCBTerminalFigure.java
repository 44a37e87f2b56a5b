/*
 * Shows a terminal as an icon on one side of a node. The side number 0 to 3 picks the icon's
 * direction, and a null terminal picks the empty bar icon instead of the port icon. Hovering shows
 * the terminal's display name as a tooltip, while a null terminal has none.
 */
package com.ibm.etools.fcb.figure;

import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.util.MFTImageRegistry;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.graphics.Image;

/**
 * A TerminalFigure is a graphical representation of a Terminal that can be
 * placed on the word frame of a node.
 * 
 */
public class FCBTerminalFigure extends ImageFigure {

	public static final String copyright =
		"Licensed Material - Property of Sample Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Sample Vendor 2002, 2007 - " //$NON-NLS-1$
			+ "All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use,duplication or disclosure restricted " //$NON-NLS-1$
			+ "by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Null for an empty position on the node's frame; it then gets the bar icon and no tooltip.
	 */
	protected Terminal terminal;

	/**
	 * Constructor
	 */
	public FCBTerminalFigure(Terminal terminal, int nWordSide) {

		this.terminal = terminal;

		// The image is chosen once here; changing the terminal later does not update it.
		setImage(createImage(nWordSide, terminal == null));
	}

	/**
	 * @see org.eclipse.draw2d.Figure#getToolTip()
	 */
	public IFigure getToolTip() {
		if (terminal != null) {
			// A new Label is built on each request, so the name shown is read from the model at
			// that time.
			return new Label(MOF.getTerminalDisplayName(terminal));
		} else {
			return null;
		}
	}

	private Image createImage(int nWordSide, boolean bIsEmpty) {

		String sImageID = null;

		if (bIsEmpty) {

			// Only sides 0 to 3 pick an image, both here and in the non-empty branch; any other
			// value leaves sImageID null.
			switch (nWordSide) {
				case 0 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPortBar.gif"; //$NON-NLS-1$
					break;
				case 1 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPortBar_R2L.gif"; //$NON-NLS-1$
					break;
				case 2 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPortBar_T2B.gif"; //$NON-NLS-1$
					break;
				case 3 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPortBar_B2T.gif"; //$NON-NLS-1$
					break;
			}
		} else {
			switch (nWordSide) {
				case 0 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPort.gif"; //$NON-NLS-1$
					break;
				case 1 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPort_R2L.gif"; //$NON-NLS-1$
					break;
				case 2 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPort_T2B.gif"; //$NON-NLS-1$
					break;
				case 3 :
					sImageID = "platform:/plugin/com.ibm.etools.mft.fcb/icons/full/ports/terminalPort_B2T.gif"; //$NON-NLS-1$
					break;
			}
		}

		// Both branches go through the shared image registry, so figures on the same side with the
		// same empty state reuse one image.
		return MFTImageRegistry.getInstance().get(FCBUtils.getImageDescriptor(sImageID));
	}

}
