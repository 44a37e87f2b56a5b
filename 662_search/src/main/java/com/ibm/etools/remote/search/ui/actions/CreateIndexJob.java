package com.ibm.etools.remote.search.ui.actions;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Create index workspace job.
 */
public class CreateIndexJob extends Job {
	
	/**
	 * Container object
	 */
	protected ContainerObject _container;
	
	/**
	 * Search filter string.
	 */
	protected String _filter;
	
	/**
	 * Index directory location.
	 */
	protected String _indexDirectory;
	
	/**
	 * Compact or verbose index.
	 */
	protected boolean _compactIndex;
	
	private CreateMultipleIndexJob _job;
	
	/**
	 * Constructor.
	 * 
	 * @param name Job name
	 * @param container Container object
	 * @param filter Search filter string
	 * @param indexDirectory Directory to put index in
	 * @param verbose Stored as the compact index flag
	 */
	public CreateIndexJob(String name, ContainerObject container, String filter, String indexDirectory, boolean verbose) {
		super(name);
		_container = container;
		_filter = filter;
		_indexDirectory = indexDirectory;
		// The value passed as verbose is stored unchanged as the compact flag and handed to
		// index() as such.
		_compactIndex = verbose;
		setUser(true);
	}

	/**
	 * Create index job.
	 * 
	 * @see org.eclipse.core.internal.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public IStatus run(IProgressMonitor monitor) {
		// The monitor is marked done whatever index() returns.
		IStatus result = _container.getSearchSubSystem().index(
				_container.getPath(), _filter, monitor, _indexDirectory, _compactIndex);
		
		monitor.done();

		return result;
	}
	
	public void setMultipleIndexJob(CreateMultipleIndexJob job)
	{
		_job = job;
	}
	
	/**
	 * Lets the parent join or cancel all its sub-jobs by using itself as the job family; before
	 * setMultipleIndexJob is called _job is null and this returns false.
	 */
	public boolean belongsTo(Object family)
	{
		if (family.equals(_job))
		{
			return true; 
		}
		return false; 
	}	
}
