/*
 * Removes the current recognition description from the reco composite; the description is the
 * shared field callers set through setCurrentDescription before run, and nothing is reselected
 * afterward.
 */
package com.ibm.etools.sfm.editors.actions;

public class DeleteRecoDescriptionAction extends NeoScreenEditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    		
    //----------CONSTRUCTOR-----------------------------------
    public DeleteRecoDescriptionAction()
    {
	super("DeleteRecoDescription", "Screen");
    }
	
    public void run()
    {
	getRecoComposite().deleteDescription(getCurrentDescription());
    }
}
