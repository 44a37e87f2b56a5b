/*
 * Base for the recognition-editing actions: it holds the screen model, the reco composite, and the
 * current description and descriptor, which the owner sets through the public setters before run
 * is called. Subclasses read that state through the protected getters and override run, which does
 * nothing here. Each instance starts disabled. getScreenDescriptions copies the descriptions in
 * the model screen's table of descriptors into an array.
 */
package com.ibm.etools.sfm.editors.actions;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.sfm.composites.ScreenRecoComposite;
import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.screen.TerminalScreenModel;

import java.util.Hashtable;
import java.util.Iterator;

public class NeoScreenEditorAction extends EditorAction
{
    public static final String copyright = 
	"Licensed Materials - Property of IBM " +
	"AIMCSFM00 " +
        "(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // Instance variables
    protected TerminalScreenModel     model = null;
    protected ScreenRecoComposite     recoComposite = null;
    protected TerminalScreenDesc      currDescription = null;
    protected ECLScreenDescriptor     currDescriptor = null;
	
    //----------CONSTRUCTOR-----------------------------------
    public NeoScreenEditorAction(String actionId, String category)
    {
	super(actionId, category);
	// Subclasses such as the BMS assign action call setEnabled(true) themselves after this.
	setEnabled(false);
    }

    //----------GETTER/SETTERS--------------------------------------------
    public void setScreenModel(TerminalScreenModel screenModel)
    {
	this.model = screenModel;
    }
	
    public void setRecoComposite(ScreenRecoComposite c)
    {
	this.recoComposite = c;
    }
	
    public void setCurrentDescription(TerminalScreenDesc d)
    {
	this.currDescription = d;
    }
	
    public void setCurrentDescriptor(ECLScreenDescriptor descriptor)
    {
	this.currDescriptor = descriptor;
    }

    protected TerminalScreenModel getScreenModel()
    {
	return model;
    }
	
    protected ScreenRecoComposite getRecoComposite()
    {
	return recoComposite;
    }
	
    protected TerminalScreenDesc getCurrentDescription()
    {
	return currDescription;
    }
	
    protected ECLScreenDescriptor getCurrentDescriptor()
    {
	return currDescriptor;
    }

    public void run()
    {
    }

    protected TerminalScreenDesc[] getScreenDescriptions()
    {
	// Returns null, not an empty array, when no model has been set.
	if (model == null) return null;
		
	Hashtable hDescriptions = model.getScreen().getDescriptors();
	TerminalScreenDesc[] orderedDescs = new TerminalScreenDesc[hDescriptions.size()];
	// Collect the descriptions in the key order of the table
	int count = 0;
	// Hashtable key-set iteration follows the table's hashing, not necessarily insertion order, so
	// results from two calls should be matched by name, as the description-creating action does.
	for (Iterator e = hDescriptions.keySet().iterator(); e.hasNext(); ) {
	    orderedDescs[count] = (TerminalScreenDesc) hDescriptions.get(e.next());
	    count++;
	}
	return orderedDescs;
    }	
}
