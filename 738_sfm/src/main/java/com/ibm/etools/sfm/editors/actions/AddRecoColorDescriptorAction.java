/*
 * Adds a color descriptor to the current recognition description and then selects the new
 * descriptor in the reco composite; unlike the other add actions it reads nothing from the screen.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;

public class AddRecoColorDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoColorDescriptorAction()
    {
	super("AddRecoColorDescriptor", "Screen");
    }
	
    /**
     * Passes char 0 as the color argument rather than taking a color attribute from the current
     * screen.
     */
    public void run()
    {
        ECLScreenDescriptor newDescriptor = null;

			// Associate a new descriptor
            newDescriptor =
                getRecoComposite().addColorDescriptor(
                    (char)0,
                    getCurrentDescription());

			// Select newly associated descriptor
        getRecoComposite().selectDescriptor(newDescriptor);
    }

}
