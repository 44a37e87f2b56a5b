/*
 * Adds a string descriptor for the first field on the current screen, using that field's text and
 * its row and column, to the current recognition description, then selects the new descriptor.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoStringDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//----------CONSTRUCTOR-----------------------------------
	public AddRecoStringDescriptorAction() {
		super("AddRecoStringDescriptor", "Screen");
	}

	public void run() {
		ECLScreenDescriptor newDescriptor = null;

		// Add String for the first field on screen
		TerminalScreenModel m = getScreenModel();
		// Content element 0 must be an xmlField; its linear position is split into row and column
		// through the screen dimension, the same way the cursor-position action places the cursor.
		xmlField xf = (xmlField) m.getScreen().getContent().get(0);

		// Associate a new string descriptor
		newDescriptor =
		    getRecoComposite().addStringDescriptor(
			xf.getValue(),
			m.getScreenDimension().getRow(xf.getPosition()),
			m.getScreenDimension().getCol(xf.getPosition()),
			getCurrentDescription());

		// Select newly associated descriptor
		getRecoComposite().selectDescriptor(newDescriptor);
		}
}
