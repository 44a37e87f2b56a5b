/*
 * Resolves editor action IDs to help context IDs. The constructor creates the map and fills it
 * through initializeHashMap, and getHelpContext then looks an action up there, falling back to
 * getDefaultContextID when the action has no entry. Several related actions share one context,
 * such as all four layout directions. Because initializeHashMap runs from the constructor, a
 * subclass override runs before that subclass's own field initializers.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.fcb.actions.IFCBActionConstants;
import com.ibm.etools.gef.emf.ICommonActionConstants;

import java.util.HashMap;

/**
 * The Action Help Delegate allows the FCB help system to resolve the various action IDs
 * from the standard actions to the appropriate help IDs
 * 
 */
public class FCBActionHelpDelegate {

	public static final String copyright = 
		"Licensed Material - Property of Example Vendor " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Raw map from action ID strings to help context ID strings. Being public, other code can add
	 * or replace entries after construction, and getHelpContext sees those changes at once.
	 */
	public HashMap fActionToContextID;

	/**
	 * Create a new instance of the receiver
	 */
	public FCBActionHelpDelegate() {
		super();
		// The map must exist before initializeHashMap runs, since that method writes into it
		// directly.
		fActionToContextID = new HashMap();
		initializeHashMap();
	}

	/**
	 * Ignores actionID and returns one fixed ID for every unmapped action; the parameter lets an
	 * override choose a fallback per action.
	 */
	public String getDefaultContextID(String actionID) {
		return "com.ibm.etools.mft.fcb.actn0002";
	}

	public String getHelpContext(String actionID) {
		// An ID with no entry, including a null ID, gives null here, which selects the default
		// below.
		String helpContextID = (String) fActionToContextID.get(actionID);
		// Example: the ShowGrid action ID finds its own entry, while an ID never put into the map
		// falls through to the default context.
		if (helpContextID == null)
			helpContextID = getDefaultContextID(actionID);

		return helpContextID;
	}

	/**
	 * Initialize our maps of actionTypes to HelpIDs
	 */
	protected void initializeHashMap() {
		// HashMap.put replaces any earlier value, so if two constants held the same string, the
		// later line would decide its help context.
		fActionToContextID.put(IFCBActionConstants.CUT, "com.ibm.etools.mft.fcb.actn0007");
		fActionToContextID.put(IFCBActionConstants.COPY, "com.ibm.etools.mft.fcb.actn0006");
		fActionToContextID.put(IFCBActionConstants.PASTE, "com.ibm.etools.mft.fcb.actn0012");
		fActionToContextID.put(ICommonActionConstants.DELETE, "com.ibm.etools.mft.fcb.actn0003");

		fActionToContextID.put("com.ibm.etools.mft.fcb.action.ShowDistributeBox", "com.ibm.etools.mft.fcb.actn0023");
		// Both distribute directions share one help context.
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.DistributeHorizontal", "com.ibm.etools.mft.fcb.actn0010");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.DistributeVertical", "com.ibm.etools.mft.fcb.actn0010");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.DrillDown", "com.ibm.etools.mft.fcb.actn0022");
		// All four layout directions map to one context, and the four rotate actions below share
		// another.
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.LayoutLeftToRight", "com.ibm.etools.mft.fcb.actn0011");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.LayoutRightToLeft", "com.ibm.etools.mft.fcb.actn0011");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.LayoutTopToBottom", "com.ibm.etools.mft.fcb.actn0011");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.LayoutBottomToTop", "com.ibm.etools.mft.fcb.actn0011");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.RotateLeftToRight", "com.ibm.etools.mft.fcb.actn0015");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.RotateRightToLeft", "com.ibm.etools.mft.fcb.actn0015");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.RotateTopToBottom", "com.ibm.etools.mft.fcb.actn0015");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.RotateBottomToTop", "com.ibm.etools.mft.fcb.actn0015");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.Rename", "com.ibm.etools.mft.fcb.actn0014");
		fActionToContextID.put(ICommonActionConstants.PRINT, "com.ibm.etools.mft.fcb.actn0021");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.AddOutputTerminal", "com.ibm.etools.mft.fcb.actn0101");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.AddInputTerminal", "com.ibm.etools.mft.fcb.actn0102");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.ShowGrid", "com.ibm.etools.mft.fcb.actn0016");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.SnapToGrid", "com.ibm.etools.mft.fcb.actn0017");
		fActionToContextID.put("com.ibm.etools.mft.fcb.action.UseManhattan", "com.ibm.etools.mft.fcb.actn0024");
	}
}
