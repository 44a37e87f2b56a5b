/*
 * Adds a field-pattern descriptor, built from the first element of the current screen's content,
 * to the current recognition description, then selects the new descriptor in the reco composite.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

public class AddRecoFieldPatternDescriptorAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    //----------CONSTRUCTOR-----------------------------------
    public AddRecoFieldPatternDescriptorAction()
    {
	super("AddRecoFieldPatternDescriptor", "Screen");
    }
	
    public void run()
    {
        TerminalScreenModel m = getScreenModel();
        // Element 0 of the screen content is the pattern source; the cast throws
        // ClassCastException if that element is not an xmlField.
        xmlField xf = (xmlField) m.getScreen().getContent().get(0);

        ECLScreenDescriptor newDescriptor = null;

		// Associate a new descriptor
            newDescriptor =
                getRecoComposite().addFieldPatternDescriptor(xf, getCurrentDescription());
		// Select newly associated descriptor
        getRecoComposite().selectDescriptor(newDescriptor);
    }
}
