/*
 * Abstract base for navigator actions that act on a domain. It resolves the domain through the
 * selected element and hands it out when a Domain adapter is requested. It counts as valid only
 * when the inherited checks pass and the element type is the domain type.
 */
package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;
import com.ibm.etools.mft.admin.model.artifacts.Domain;

/**
 * Base class for actions on a Domain.
 */
public abstract class DomainAction extends MBDAElementAction {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

	public DomainAction(String name) {
		super(name);
	}

	/**
	 * Returns null when no element is selected; otherwise it delegates to the element's own domain
	 * lookup.
	 */
	public Domain getDomain() {
		if (getMBDAElement() != null)
			return getMBDAElement().getDomain();
		return null;
	}
	/**
	 * A request for Domain is answered from getDomain, so it can be null; every other adapter type
	 * falls through to the superclass.
	 */
	public Object getAdapter(Class adapter) {
			if (adapter == Domain.class)
				return getDomain();

			return super.getAdapter(adapter);
		}
	  protected boolean isValid(){
	  	// type 1 is a domain
	  	return super.isValid() && getType() == 1;
	  }		
}
