package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Interface for data model/manager for data displayed in the hotspots view.
 *
 */
public interface IPerformanceTuningHotspotsModel extends IDataModel, IAdaptable {
		
	/**
	 * Get processes represented by this data model.
	 * @return an {@link ArrayList} of {@link IProcessModel} objects which represent
	 * processes found in profile data.
	 */
	public ArrayList<IProcessModel> getProcesses();
		
	/**
	 * Get threads associated with a particular process.
	 * @param process the process from which the thread is to be selected
	 * @return an {@link ArrayList} of {@link IThreadModel} objects which represent
	 * threads associated with the process.
	 */
	public ArrayList<IThreadModel> getThreads(IProcessModel process);
	
	/**
	 * Get modules associated with a particular thread
	 * @param threadModel the thread whose modules are desired
	 */
	public ArrayList<IModuleTimingModel> getModules(IThreadModel threadModel);	
	
	/**
	 * Get the model for all categories associated with this hotspots model.
	 * @return a model where {@link ICategoryResult}s can be found and where 
	 * categories can be added.
	 */
	public ICategoryManager getCategoryManager();
	
	/**
	 * Specifies the model for all categories associated with this hotspots model.
	 * @param categoryManager a model where {@link ICategoryResult}s can be found and where 
	 * categories can be added.
	 */
	public void setCategoryManager(ICategoryManager categoryManager);
	
	/**
	 * Gets functions according to the supplied criteria.
	 * @param dataModel the process, thread, module or function to extract the children from.
	 * @param timingType specifies which type of timing statistic, SELF_TIME or TOTAL_TIME, is used
	 * for sorting.
	 * @param sortType specifies the order, ASCEND or DESCEND, 
	 * in which the functions are sorted.
	 * @param numFuncs specifies the number of functions to obtain. All functions are retrieved when this
	 * value is less than zero. 
	 */
	public ArrayList<IFunctionTimingModel> getSortedFunctions(IDataModel dataModel, int timingType, int sortType, int numFuncs);
	
	/**
	 * Create a category result for the specified category.
	 * WARNING: Result will not be associated with the category manager unless 
	 * you specifically add the category result to the manager.
	 * @param category
	 * @return a new category result for the specified category
	 */
	public ICategoryResult getCategoryResult(ICategory category);
	
	/**
	 * The system model holding processes, threads, modules and functions behind this view.
	 */
	public ISystemModel getSystemModel();
}
