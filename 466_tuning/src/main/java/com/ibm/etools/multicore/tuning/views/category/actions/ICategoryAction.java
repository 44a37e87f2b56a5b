package com.ibm.etools.multicore.tuning.views.category.actions;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * This is the setup contract for the manager-backed actions. They need a manager and a selection
 * set before run, and reset afterwards.
 */
public interface ICategoryAction {
    String copyright = "(c) Copyright Example Corp 2011.";

    /**
     * Sets the {@link ICategoryManager} to use in this action
     * @param categoryManager
     */
    public abstract void setCategoryManager(ICategoryManager categoryManager);

    /**
     * Set the {@link IStructuredSelection} on which to operate
     * @param selection
     */
    public abstract void setSelection(IStructuredSelection selection);

    /**
     * reset data in classes extending base class
     */
    public abstract void reset();

}
