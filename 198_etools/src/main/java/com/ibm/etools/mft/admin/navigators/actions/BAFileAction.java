package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.BAFile;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;

/**
 * This class represents controller Actions for BAFiles
 * from the BAResourceNavigator.
 * 
 */

public abstract class BAFileAction extends MBDANavigResourceAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Constructs an object that manages an action for a BA file.
	 * @param thisActionID identifier of the action
	 */
	public BAFileAction(String thisActionID) {
		super(thisActionID);
	}

	protected boolean isValid() {
		// Non-BAFile objects are ruled out before the parent's checks run.
		return (getBAFile() != null && super.isValid());
	}

	/**
	 * Returns the MBDANavigObject as a BAFile, or null if the resource is not a BAFile
	 */
	public BAFile getBAFile() {
		IMBDANavigObject obj = getMBDANavigObject();
		// A null navigator object or one that does not adapt to BAFile gives null, which makes the
		// action invalid.
		return (obj != null) ? (BAFile)obj.getAdapter(BAFile.class) : null;
	}
}
