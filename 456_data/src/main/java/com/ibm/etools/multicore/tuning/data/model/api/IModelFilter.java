package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.impl.FilterException;

import java.util.Map;

/**
 * Expression-based filter with access to the project dictionary.
 * 
 * <p>
 * Variables referenced by the filter text are registered through 
 * {@link #addVariable(com.ibm.etools.multicore.tuning.data.api.Dictionary.DictionaryEntry, String)}.
 * </p>
 */
public interface IModelFilter 
{    
    /**
     * Registers a dictionary entry under a variable type so the filter text may use it; the type
     * is stored with the entry.
     */
    public void addVariable(Dictionary.DictionaryEntry entry, String variableType) throws FilterException;
    /**
     * Sets the kind of data model the filter expects in match.
     */
    public void setDataModelType(DataModelType dataModelType) throws FilterException;
    /**
     * Sets the expression text; it may throw when the text does not parse against the registered
     * variables.
     */
    public void setFilterString(String filterString) throws FilterException;
    /**
     * Evaluates the filter against one element and may throw if evaluation fails.
     */
    public boolean match(IDataModel dataElem) throws FilterException;    
    public DataModelType getDataModelType();
    
    /**
     * Returns the text last set through setFilterString.
     */
    public String getFilterString();

    /**
     * Check whether or not a variable referenced in the filter text is present in this model
     * @param dictionaryEntry
     * @return true if the variable is present in this model; false otherwise
     */
    public boolean containVariable(Dictionary.DictionaryEntry dictionaryEntry);
    
    /**
     * Return the variables present in this model.
     * @return a {@link Map} containing the variables of the form ( variableName, {@link Dictionary.DictionaryEntry})
     */
    public Map<String, Dictionary.DictionaryEntry> getVariables();
}
