/*
 * Adds a whole-screen rectangle descriptor to the current recognition description: each row's text
 * is read through a SelectionLine on the HostScreenComposite child of the reco composite, and the
 * rows and corner coordinates are passed on before the new descriptor is selected.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.hats.HostScreenComposite;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import org.eclipse.swt.widgets.Control;

public class AddRecoRectangleDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoRectangleDescriptorAction()
    {
	super("AddRecoRectangleDescriptor", "Screen");
    }

    public void run()
    {
	// Create rectangle for the whole screen
	TerminalScreenModel m = getScreenModel();
		
	int startRow, startCol, endRow, endCol;		
		
	// Coordinates are 1-based: on a 24 by 80 screen the rectangle runs from row 1, column 1 to row
	// 24, column 80, and rect gets 24 entries.
	startRow = 1;		
	startCol = 1;		
	endRow = m.getScreenDimension().getRows();
	endCol = m.getScreenDimension().getColumns();
		
	// Get screen rows content from screen
	String[] rect = new String[endRow-startRow + 1];
	HostScreenComposite hsc = null;
	for (Control c : getRecoComposite().getChildren())
	{
	    if (c instanceof HostScreenComposite)
	    {
		hsc = (HostScreenComposite) c;
		break;
	    }
	}
		
	// If no child control is a HostScreenComposite, the loop is skipped and every entry of rect is
	// still null when it is passed on.
	if (hsc != null)
	    for (int i = startRow; i < ((endRow - startRow + 1) + startRow); i++) {
		HostScreenComposite.SelectionLine sl = hsc.new SelectionLine(hsc.ConvertRowColToPos(i,startCol),
							 hsc.ConvertRowColToPos(i,endCol));
		rect[i-startRow] = new String(sl.getText());	
	    }
		
		
	// Add rectangle descriptor
        ECLScreenDescriptor newDescriptor = null;		
	newDescriptor =
	getRecoComposite().addRectangleDescriptor(rect, startRow, startCol, endRow, endCol, getCurrentDescription());
	    
	// Select newly associated descriptor
	getRecoComposite().selectDescriptor(newDescriptor);
    }
}
