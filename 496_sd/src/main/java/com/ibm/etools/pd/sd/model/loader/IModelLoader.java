package com.ibm.etools.pd.sd.model.loader;

/**
 * Top level interface for loading of our sequence diagram models.
 * All loading of models should start with instances of classes that implement this interface.
 *
 */
public interface IModelLoader
{
    /**
     * Implementations fill the graph they were built with; nothing is returned to the caller.
     */
    public void load();
}
