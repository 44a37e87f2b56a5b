package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class STVInput implements ISTVInput
{
	
	public static final String copyright =
		"© Copyright IBM Corporation 2009.";
	
	public SplfTableView tableView;
	 
	/**
	 * Set/get an flag that reflects whether or not we are restoring from a memento or not. If true, then this filter has
	 * been conceived indirectly from a prior session rather than a user-interaction.
	 */
	protected boolean restoreFromMemento = false;

	/**
	 * Newly retrieved results, handed out by the next call to getElements.
	 */
	public Object[] newResults = null;


	private Object[] currentResults = null;
	STVInput(SplfTableView tableView)
	{
		this.tableView = tableView;
	}
	/**
	 * Set before a retrieval job is scheduled, so repeated getElements calls start at most one
	 * job. It is volatile because it is read on the UI thread while the job runs elsewhere.
	 */
	protected volatile boolean refreshJobScheduled = false;
	/**
	 * Return the ISeriesConnection or null
	 */
	public abstract IBMiConnection getIBMiConnection();
	
	/**
	 * Return the ISeriesObjectSubSystem representing the connection that hosts this spool file.
	 */
	public QSYSObjectSubSystem getObjectSubSystem()
	{
		// Throws NullPointerException when the connection is null.
		return getIBMiConnection().getQSYSObjectSubSystem();
	}

	/**
	 * Return the alias label for this remote system.
	 */
	protected String getAliasLabel()
	{
		String alias = getIBMiConnection().getHost().getAliasName();
		return " <" + alias + ">";
	}
	
	public Object[] getElements()
	{

		// Results handed over by the job are returned once, then become the current list, and
		// newResults is cleared so the next call does not reuse them.
		if (newResults != null)
		{

			currentResults = newResults;
			newResults = null;
			return currentResults;
		}
		if (refreshJobScheduled)
		{

			return currentResults;
		}

		refreshJobScheduled = true;
		STVRetreiveInputJob job = new STVRetreiveInputJob(this.getTitle(), this);
		job.schedule();
		
		// Returns the previous results, or null on the first call, while the job runs in the
		// background.
		return currentResults;
	}

	/**
	 * This does not reset refreshJobScheduled, so a new job starts only once that flag is cleared
	 * elsewhere.
	 */
	public void clearElements() {
		currentResults = null;
	}

	
	/**
	 * Retrieves the list of elements for this input. Subclasses override this; the default returns null.
	 */
	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		return null;
	}
	



	

}
