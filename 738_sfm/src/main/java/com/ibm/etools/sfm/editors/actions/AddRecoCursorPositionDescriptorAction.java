/*
 * Adds a cursor-position descriptor to the current recognition description, taking the cursor's
 * linear position from the current screen and splitting it into row and column with the model's
 * screen dimension, then selects the new descriptor.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoCursorPositionDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoCursorPositionDescriptorAction()
    {
	super("AddRecoCursorPositionDescriptor", "Screen");
    }
	
    public void run()
    {
        ECLScreenDescriptor newDescriptor = null;

        TerminalScreenModel m = getScreenModel();
	// The cursor is one offset into the screen buffer; getRow and getCol on the screen dimension
	// turn it into the row and column the descriptor takes.
	int cursorPos = m.getScreen().getCursorPosition();
        int row = m.getScreenDimension().getRow(cursorPos);
        int col = m.getScreenDimension().getCol(cursorPos);

		// Associate a new descriptor
            newDescriptor =
                getRecoComposite().addCursorPosDescriptor(
                    row,
                    col,
                    getCurrentDescription());

			// Select newly associated descriptor
        getRecoComposite().selectDescriptor(newDescriptor);
    }
}
