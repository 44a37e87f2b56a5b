/*
 * Adds a descriptor holding how many fields the screen model has, taken as the size of its field
 * list, to the current recognition description, then selects the new descriptor.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoNumFieldsDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoNumFieldsDescriptorAction()
    {
	super("AddRecoNumFieldsDescriptor", "Screen");
    }
	
    public void run()
    {
        TerminalScreenModel m = getScreenModel();
        ECLScreenDescriptor newDescriptor = null;

		// Associate a new descriptor
        newDescriptor =
	    getRecoComposite().
	    addNumFieldsDescriptor(m.getFields().size(), getCurrentDescription());

		// Select newly associated descriptor
        getRecoComposite().selectDescriptor(newDescriptor);
    }
}
