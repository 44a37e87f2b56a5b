/*
 * A background job that asks a category resolver to resolve a list of category results. A flag
 * fixed at construction chooses between resolveDefaultCategories and resolve. Like the hotspots
 * loading job, it records its outcome in fields: a done flag, a status and a message list. Callers
 * poll isDone and then read getStatus and getMessages.
 */
package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolver;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.INamedDataModel;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class ResolveCategoryJob extends Job {
    
    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
    
    /**
     * This flag is set in the finally block, so it turns true on success and on any caught
     * exception.
     */
    private boolean _done = false;
    private IStatus _status;
    private List<String> _messages = new ArrayList<String>();
    
    private ICategoryResolver _resolver;
    private ArrayList<ICategoryResult> _categoryResults;
    /**
     * When true, run calls resolveDefaultCategories instead of resolve; the two-argument
     * constructor leaves it false.
     */
    private boolean _isDefaultSet;
    public ResolveCategoryJob(ICategoryResolver resolver, ArrayList<ICategoryResult> categoryResults) {
        super(Messages.NL_Hotspots_Query_Job); 
        _resolver = resolver;
        _categoryResults = categoryResults;
        _isDefaultSet = false;
    }

    public ResolveCategoryJob(ICategoryResolver resolver, ArrayList<ICategoryResult> categoryResults, boolean isDefaultCategorySet) {
        super(Messages.NL_Hotspots_Query_Job); 
        _resolver = resolver;
        _categoryResults = categoryResults;
        _isDefaultSet = isDefaultCategorySet;
    }
    
    @SuppressWarnings("deprecation")
    protected IStatus run(IProgressMonitor monitor) {
        
        try {
            // The total work is unknown, so the progress monitor shows indeterminate progress.
            monitor.beginTask(Messages.NL_Hotspots_Query_Task, IProgressMonitor.UNKNOWN); 
            
            if(_isDefaultSet){
                _resolver.resolveDefaultCategories(_categoryResults);
            }
            else{
                _resolver.resolve(_categoryResults);
            }
            
            _status = Status.OK_STATUS;
    
        } catch (RuntimeException e) {
            // report error, but don't log
            _status = Status.OK_STATUS;
            _messages.add(e.getLocalizedMessage());
        } catch (Exception e) {
            // If the resolver is also a named data model, its name is bound into the error text;
            // otherwise a generic message is used.
            if (_resolver instanceof INamedDataModel) {
                _status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, Messages.bind(Messages.NL_Hotspots_Query_Error, ((INamedDataModel) _resolver).getName()), e); 
            } else {
                _status = new Status(IStatus.ERROR, "com.ibm.etools.multicore.tuning.views", 9999, Messages.NL_Hotspots_Query_Error2, e); 
            }
        
            // A checked exception is both logged and recorded as a message, while a runtime
            // exception is only recorded.
            Activator.logError(Messages.bind(Messages.NL_Hotspots_Query_Catetory_Error, ""), e); 
            _messages.add(e.getLocalizedMessage());
        } finally {
            _done = true;
            // monitor.done is in the finally block, so progress ends on every path. In
            // LoadHotspotsModelJob it is called only after success.
            monitor.done();
        }
        return _status;
    }

    /**
     * This getter and the two below are meaningful only once run has finished and isDone returns
     * true.
     */
    public boolean isDone() {
        return _done;
    }
    
    public IStatus getStatus() {
        return _status;
    }
    
    public List<String> getMessages() {
        return _messages;
    }
}
