package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * A profiled process with its threads, identity and launch details.
 */
public interface IProcessModel extends IDataModel, INamedDataModel, ITimingModel 
{	
    /**
     * The type of process
     */
    public enum ProcessType
    {
        /**
         * Process of the application being profiled.
         */
        USER_APPLICATION_TYPE,
        /**
         * Process belonging to the data collection tool itself.
         */
        COLLECTION_TOOL_TYPE,
        /**
         * Any other process.
         */
        OTHER_TYPE
    }
    
	/**
	 * Get the children of this process
	 * @return a <code>Collection</code> of {@link IThreadModel} objects
	 */
	public Collection<IThreadModel> getThreads();
	
	/**
	 * Returns the children of this process according to a set of filters
	 * @param filters
	 * @return a <code>Collection</code> of {@link IThreadModel} objects
	 */
	public Collection<IThreadModel> getThreads(ArrayList<IModelFilter> filters);
    
	
    /**
     * @return pid
     */
    public Integer getPID(); 
    
    /**
     * 
     * @return parent pid
     */
    public Integer getPPID(); 
    
    /**
     * @return command line arguments
     */
    public String getCmdLineArgs(); 
    
    /**
     * @return active user
     */
    public String getUserName(); 
    
    /**
     * @return {@link ProcessType}
     */
    public ProcessType getProcessType();
    
    /**
     * @return environment variables
     */
    public Map<String,String> getEnvironment();
	

}
