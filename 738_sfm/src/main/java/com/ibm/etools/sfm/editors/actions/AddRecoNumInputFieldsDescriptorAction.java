/*
 * Adds a descriptor holding the screen model's count of input fields to the current recognition
 * description, then selects the new descriptor in the reco composite.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoNumInputFieldsDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoNumInputFieldsDescriptorAction()
    {
	super("AddRecoNumInputFieldsDescriptor", "Screen");
    }

    /**
     * The count is read from the model at run time, and the description it attaches to is the
     * shared current description that the caller set through setCurrentDescription.
     */
    public void run()
    {
        TerminalScreenModel m = getScreenModel();
        ECLScreenDescriptor newDescriptor = null;

		// Associate a new descriptor
        newDescriptor =
            getRecoComposite().addNumInputFieldsDescriptor(
                m.getNumInputFields(),
                getCurrentDescription());

		// Select newly associated descriptor
        getRecoComposite().selectDescriptor(newDescriptor);
    }

}
