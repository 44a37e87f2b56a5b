package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportCancelException;

import org.eclipse.core.runtime.IProgressMonitor;

/** This class is used to administrate progress monitor state data for a wizard
  to generate a report. The total work needs to be divided into
  a given number of work items.
  Usage:
  - Create a new ProgressMonitorAdministrator object passing the
    IProgressMonitor object, the total work and the number of work items.
  - If a task name is passed, the constructor sets the work by calling
    beginTask on the IProgressMonitor object.
  - After processing each element, call nextStep() on the
    ProgressMonitorAdministrator object, which also checks the canceled state.
  */

public class ProgressMonitorAdministrator {
  
	//==========================================================================
	//Class variables +++ Start +++
	//==========================================================================

	final static String COPYRIGHT =
		"Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	//==========================================================================
	//Class variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Instance variables +++ Start +++
	//==========================================================================

	/** IProgressMonitor to retrieve cancel status of wizard load.
	 */

	private IProgressMonitor progressMonitor=null;

	/** Total amount of work to perform with progress monitor.
	 */

	private double totalWork=0;

	/** Number of work items to be processed. */

	private double numberWorkItems=0;

	/** Work incrementation for each work item. */

	double workItemProgress=0;

	/** Counter for work item incrementation during number of work monitor calls. */

	double workItemProgressCounter=0;

	/** Work item counter. */

	double workItemCounter=0;

	//==========================================================================
	//Instance variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Constructors +++ Start +++
	//==========================================================================
	
	/** Constructor.
	  */
		
	public ProgressMonitorAdministrator () {
	}

	/** Constructor initializing work administration data.
	  
	  @param progressMonitorPar	IProgressMonitor to be stored as instance variable and initialized
	  							if taskNamePar is set.
	  @param taskNamePar		The name of the work task. If not `null`, the task name is passed to
	  							the IProgressMonitor#beginTask() method.
	  @param totalWorkPar		The total amount of work to perform.
	  @param numberRecordsPar	The number of work items to be processed. Used to calculate the work increment per work item.
	  
	  @see    org.eclipse.core.runtime.IProgressMonitor#beginTask(String, int)
	 */

	public ProgressMonitorAdministrator (
			IProgressMonitor	progressMonitorPar,
			String			taskNamePar,
			int 			totalWorkPar,
			int 			numberRecordsPar) {

		setProgressMonitor(progressMonitorPar);
		setTotalWork(totalWorkPar);
		setNumberWorkItems(numberRecordsPar);
		
		if (taskNamePar != null) {
			// beginTask gets a null name and the name is set separately afterwards; with no task
			// name, beginTask is never called and the caller must have started the monitor.
			getProgressMonitor().beginTask(null, totalWorkPar);
			getProgressMonitor().setTaskName(taskNamePar);
		}
	}
	
	//==========================================================================
	//Constructors +++ End +++
	//==========================================================================

	//==========================================================================
	//Methods +++ Start +++
	//==========================================================================
	
	/** Move to next step of worked work items and report the new state to the progress monitor.
	 	It also will check the cancel state and throws a report cancel exception, if cancel is requested.
	 	
		@param  workedPar			Number indicating work already done.
		@param	subTaskName			The name of the subtask for the calling work process. If not <code>null</code>,
									the subtask is passed to the IProgressMonitor#subTask() method.
									         
		@throws ReportCancelException
		@see    org.eclipse.core.runtime.IProgressMonitor
   	*/
	
	public void nextStep (
			int			workedPar,
			String		subTaskName			) throws ReportCancelException {
			
		// With no monitor the whole step is skipped, including the cancel check.
		if (getProgressMonitor() != null) {
			
			getProgressMonitor().worked(workedPar);
			// Cancel is checked after the work is reported, so the last step shows before the
			// exception is thrown.
			checkCancel();

			if (subTaskName != null) {
					getProgressMonitor().subTask(subTaskName);
			}
		}
	}

	/** Increment work item counter. 
		If a new work report (integer number) is possible it will report
		this to the progress monitor.
	 	It also will check the cancel state and throws a report cancel exception, if cancel is requested.
	 
		@throws ReportCancelException
		@see    org.eclipse.core.runtime.IProgressMonitor
	*/
	
	public void nextStep (
		String	subTaskName		) throws ReportCancelException {

		int work = 0;

	    // Once the counted work reaches the total, further calls report zero work but still check
	    // for cancel.
	    if (getWorkItemCounter() < getTotalWork()) {

	    	setWorkItemCounter(getWorkItemCounter() + getWorkItemProgress());
	    	// Fractions are kept here until at least one whole unit has built up, because worked()
	    	// is given whole numbers.
	    	setWorkItemProgressCounter(getWorkItemProgressCounter() + getWorkItemProgress());

	    	if (getWorkItemProgressCounter() >= 1) {
	    		// Rounds the built-up amount, e.g. 2.667 becomes 3, and the remainder is then
	    		// dropped by the reset below, so the reported sum can drift from the total.
	    		work = Integer.parseInt(Long.toString(Math.round(getWorkItemProgressCounter())));
	    		setWorkItemProgressCounter(0);
	    	}

	    }
	    
	    // Always called, even with zero work, so the cancel check and subtask name happen on every
	    // item.
	    this.nextStep(work, subTaskName);
	}

	/**
		This method should be called if all the task work is done.
		It needs to be called, to avoid the case, that the Progress Monitor does not show
		all the work being done.
		Example:
		     Number of work items: 15
		     Total work: 40
		     Worked so far: 38 (13 work items)
	 	It also will check the cancel state and calls the progress monitor and report up to 100%.
	 	
		@throws ReportCancelException
		@see    org.eclipse.core.runtime.IProgressMonitor
	 */
	
	public void done () throws ReportCancelException {
		
		// Reports the work not yet counted so the monitor can reach its full total. Example: total
		// 40 with 38 counted reports 2. The count is never updated here, so a second call reports
		// the same amount again.
		this.nextStep(Integer.parseInt(Long.toString(Math.round(this.getTotalWork() - this.getWorkItemCounter()))), null);
	}

	/** Check progress monitor cancel state.

		@throws ReportCancelException
	  */

	private void checkCancel () throws ReportCancelException {

		if (getProgressMonitor() != null) {
			if (getProgressMonitor().isCanceled()) {
				throw new ReportCancelException();
			}
		}
	}
 
	// *********************** Start of methods being generated ****************
	
	/**@return Returns the numberWorkItems.
	 */
	public double getNumberWorkItems() {
	    return numberWorkItems;
	}
	/**@param numberWorkItemsPar The numberWorkItems to set.
	 */
	public void setNumberWorkItems(double numberWorkItemsPar) {
	    this.numberWorkItems = numberWorkItemsPar;
	}
	/**@return Returns the progressMonitor.
	 */
	public IProgressMonitor getProgressMonitor() {
	    return progressMonitor;
	}
	/**@param progressMonitorPar The progressMonitor to set.
	 */
	public void setProgressMonitor(IProgressMonitor progressMonitorPar) {
	    this.progressMonitor = progressMonitorPar;
	}
	/**@return Returns the totalWork.
	 */
	public double getTotalWork() {
	    return totalWork;
	}
	/**@param totalWorkPar The totalWork to set.
	 */
	public void setTotalWork(double totalWorkPar) {
	    this.totalWork = totalWorkPar;
	}
	/**@return Returns the workItemCounter.
	 */
	private double getWorkItemCounter() {
	    return workItemCounter;
	}
	/**@param workItemCounterPar The workItemCounter to set.
	 */
	private void setWorkItemCounter(double workItemCounterPar) {
	    this.workItemCounter = workItemCounterPar;
	}

	/**@return Returns the workItemProgress.
	 */
	private double getWorkItemProgress() {
	    // Recomputed on every call; with zero work items the double division gives Infinity or NaN
	    // instead of throwing. Example: total work 40 over 15 items gives about 2.667 per item.
	    this.workItemProgress = this.getTotalWork() / this.getNumberWorkItems();
	    return this.workItemProgress;
	}

	/**@return Returns the workItemProgressCounter.
	 */
	private double getWorkItemProgressCounter() {
	    return this.workItemProgressCounter;
	}
	/**@param workItemProgressCounterPar The workItemProgressCounter to set.
	 */
	private void setWorkItemProgressCounter(double workItemProgressCounterPar) {
	    this.workItemProgressCounter = workItemProgressCounterPar;
	}

	// *********************** End of methods being generated ******************
	
	//==========================================================================
	//Methods +++ End +++
	//==========================================================================
}
