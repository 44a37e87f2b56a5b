package com.ibm.etools.struts.graphical.config.managers;

/**
 * Interface for Listeners for IStrutsWebXMLManagers
 */
public interface ISecondaryWebXMLManagerListener {

    /**
     * handles a module change notification
     * @param changeEvent the module change event
     */
    public void handleWebXMLChange(ModuleChangeEvent changeEvent);

    /**
     * Handles notification that the module has been deleted.
     */
    public void handleProjectDeleted();

}
