/*
 * Extends the base action bar contributor so that the toolbar also lists zoom, grid, alignment and
 * distribute action ids. Only id strings are declared here. Each must match the id under which an
 * action is registered, and OCMContextMenuProvider looks up the same strings for its menu.
 */
package com.ibm.etools.ocb.ui.parts;

import com.ibm.etools.gef.ui.actions.ActionBarContributor;
import com.ibm.etools.gef.ui.actions.EditorPartAction;
import com.ibm.etools.ocb.actions.AlignmentAction;
import com.ibm.etools.ocb.actions.DistributeAction;

/**
 * This class is the ActionBar contributor.
 *
 */
public class OCMActionBarContributor extends ActionBarContributor {
  
  public final static String copyright = 
    "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

  private EditorPartAction zoom;
  private EditorPartAction zoomin;
  private EditorPartAction zoomout;

  protected void declareActions() {
	// The superclass declares its own ids before the OCM ones are appended below.
	super.declareActions();
	
	super.toolbarActions.add("ocm.ZOOM");
	super.toolbarActions.add("ocm.ZOOMIN");
	super.toolbarActions.add("ocm.ZOOMOUT");
	super.toolbarActions.add("ocm.SHOWGRID");
	super.toolbarActions.add("ocm.SNAPTOGRID");
	super.toolbarActions.add("ocm.GRIDPROPERTIES");

	// Indices 0 through 7 yield the eight alignment ids; the context menu provider asks for
	// exactly the same eight.
	super.toolbarActions.add(AlignmentAction.getActionId(0));
	super.toolbarActions.add(AlignmentAction.getActionId(1));
	super.toolbarActions.add(AlignmentAction.getActionId(2));
	super.toolbarActions.add(AlignmentAction.getActionId(3));
	super.toolbarActions.add(AlignmentAction.getActionId(4));
	super.toolbarActions.add(AlignmentAction.getActionId(5));
	super.toolbarActions.add(AlignmentAction.getActionId(6));
	super.toolbarActions.add(AlignmentAction.getActionId(7));

	// The show-distribute-box id sits with the two distribute ids, matching the Distribute submenu
	// of the context menu.
	super.toolbarActions.add("ocm.SHOWDISTRIBUTEBOX");
	super.toolbarActions.add(DistributeAction.getActionId(0));
	super.toolbarActions.add(DistributeAction.getActionId(1));
  }
}
