package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.artifacts.Domain;

/**
 * Abstract superclass for actions that depend on the parent being 
 * of type MBDA_DOMAIN.
 */
public abstract class DomainAction
extends MBDAElementAction {

	public DomainAction(String id) {
		super(id);
	}

    /**
     * Get the current domain, or null if there isn't one
     */
    public Domain getDomain() {
        // getMBDAElement is called twice, and the result is null whenever no element is selected.
        if (getMBDAElement() != null) {
            return getMBDAElement().getDomain();
        } else {
            return null;
        }
    }

    /**
     * Answer my Domain (if any)
     *
     * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
     */
    public Object getAdapter(Class adapterType) {

        // Only the Domain class is answered here. Every other adapter request is passed to the
        // superclass.
        if (adapterType == Domain.class) {
            return getDomain();
        }

        return super.getAdapter(adapterType);
    }


    /**
     * Most domain node actions require selection to be a domain node.
     */
    protected boolean isValid() {
        // Subclasses that call super.isValid also inherit this rule that the selection must be of
        // type 1.
        if (super.isValid() && getType() == 1) {
            return true;
        } else {
            return false;
        }
    }

}
