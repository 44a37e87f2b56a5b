/*
 * Limits the navigator-object action to selections that adapt to IMBDANavigResource.
 * getMBDANavigResource asks the current navigator object for an adapter of that interface, looking
 * up its Class only once, and isValid enables the action only when that adapter is non-null and
 * the inherited checks also pass.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource;

/**
 *
 *  Abstract class for actions on an IMBDANavigResource.
 */

public abstract class MBDANavigResourceAction extends MBDANavigObjectAction {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Static, so the Class lookup is shared by every instance and happens on the first call only.
	 */
	static Class navigResourceClass;
	/**
	 * @param text the action id
	 */
	public MBDANavigResourceAction(String text) {
		super(text);
	}

	/**
	 * @see com.ibm.etools.mft.admin.actions.ApplicableAction#isValid()
	 */
	protected boolean isValid() {
		boolean isValid = true;
		if((getMBDANavigResource() == null) || (! super.isValid()))
		{
			isValid = false;
		}
		return isValid;
	}

	/**
	 * @return this action's NavigatorResource
	 */
	public IMBDANavigResource getMBDANavigResource() {
		IMBDANavigResource mbdaNavigResource = null;
		
		IMBDANavigObject navigObject = getMBDANavigObject();
		if(navigObject != null) {
			if(navigResourceClass == null){
				try {
					navigResourceClass = Class.forName("com.ibm.etools.mft.admin.model.artifacts.IMBDANavigResource");
				}
				catch(ClassNotFoundException cnfEx){
					// The checked lookup failure is rethrown as an unchecked error, so callers
					// need no try block.
					throw new NoClassDefFoundError(cnfEx.getMessage());
				}
			}
			
			// The result is null when no navigator object is selected; otherwise it is whatever
			// the object's adapter lookup returns.
			mbdaNavigResource = (IMBDANavigResource)navigObject.getAdapter(navigResourceClass);
		}
		return mbdaNavigResource;
	}

}
