package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;
import com.ibm.etools.multicore.tuning.data.model.api.IProcessModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FilterException;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <code>MyApplicationProvider</code> is a helper class used to setup
 * the process filter string of the myapplication category.  In order 
 * to set the filter string for this category, you will need to call 
 * the setupMyApplication() method.
 *
 */
public class MyApplicationProvider {
    
    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
    
    /**
     * The category manager.
     */
    private ICategoryManager _categoryManager;
    
    /**
     * Create a <code>MyApplicationProvider</code> with the specified category manager
     * 
     * @param categoryManager the category manager
     */
    public MyApplicationProvider(ICategoryManager categoryManager){
        _categoryManager = categoryManager;
    }
    
    /**
     * Setup the application filter string of the myapplication category.  
     * This method will check if there is existing myapplication filter string
     * set or not.  It will only set the filter string if the filter string
     * has not been set.
     */
    public synchronized void setupMyApplication() {
        // get the myapplication category
        ICategory myAppCategory = _categoryManager.getMyAppCategory();
      
        // setup the myapplication process filter by process type if it needs to be setup
        if(needDefaultMyAppFilterSetup(myAppCategory)){
            // Only the first process filter is set; this assumes the category has at least one,
            // otherwise get(0) throws.
            IModelFilter myAppProcNameFilter = myAppCategory.getFilters(DataModelType.ProcessModel).get(0);
            try {
                myAppProcNameFilter.setFilterString(createMyAppFilterStringByType());
            } catch (FilterException ex) {
                Activator.logError(ex.getLocalizedMessage(), ex);
            }
        } 
      
    }
    
    /**
     * Check the previous myapplication filter string has been set or not
     * 
     * @param myAppCategory
     * @return true if none of the process filters has a filter string set
     */
    private boolean needDefaultMyAppFilterSetup(ICategory myAppCategory){
        ArrayList<IModelFilter> myAppFilters = myAppCategory.getFilters(DataModelType.ProcessModel);
        if(myAppFilters != null && !myAppFilters.isEmpty()){
            Iterator<IModelFilter> iterator = myAppFilters.iterator();
            while(iterator.hasNext()){
                IModelFilter processFilter = iterator.next();
                if(processFilter.getFilterString() != null){  
                    return false;
                }
            }
        }
        return true;
    }
        
    protected String createMyAppFilterString(String appProcessName){
        // For "/usr/bin/app" this gives processName == "/usr/bin/app" || processName == "app".
        String filter = "processName == \""+appProcessName+"\""; //$NON-NLS-1$ //$NON-NLS-2$
        int index = appProcessName.lastIndexOf('/') + 1;
        
        //both the running name of the process, and after
        //the last / should show the bottom up filter. 
        if(index > 0 && index < appProcessName.length()){
            String baseName = appProcessName.substring(index);
            filter += " || processName == \""+baseName+"\""; //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        return filter;      
    }
  
    protected String createMyAppFilterStringByType(){
        String filter = "processType == \""+IProcessModel.ProcessType.USER_APPLICATION_TYPE+"\""; //$NON-NLS-1$ //$NON-NLS-2$
        
        return filter;
    }
}
