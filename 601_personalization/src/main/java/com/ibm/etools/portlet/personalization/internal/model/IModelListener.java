package com.ibm.etools.portlet.personalization.internal.model;

/**
 * Listener for changes in an IModel.
 *
 */
public interface IModelListener
{
    /**
     * Called for each change sent through IModel.notify.
     */
    public void modelModified(ModelChangeEvent event);
}
