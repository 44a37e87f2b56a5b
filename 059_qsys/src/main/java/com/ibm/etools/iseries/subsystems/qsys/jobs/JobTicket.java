package com.ibm.etools.iseries.subsystems.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;

import org.eclipse.core.runtime.IPath;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.XMLMemento;

public class JobTicket {
	public final static String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved.";
	/**
	 * Represents no specific task
	 */
	public final static String TASK_BLANK = ""; //$NON-NLS-1$
	/**
	 * Represents a build task
	 */
	public final static String TASK_BUILD = QSYSResources.RESID_JOBMONITOR_BUILDTYPE;
	/**
	 * Represents a compile task
	 */
	public final static String TASK_COMPILE = QSYSResources.RESID_JOBMONITOR_COMPILETYPE;
	/**
	 * Status text of a job no longer found; isFinished compares against this.
	 */
	private final static String JOB_COMPLETED = QSYSResources.RESID_JOBMONITOR_COMPLETION;
	
	protected static final String JOBTICKET_DIRECTORY = "jobtickets"; //$NON-NLS-1$

	//Keys used to store the ticket in the memento.
	private static final String IDJob= "job";
	private static final String IDTimeStamp= "timestamp";
	private static final String IDJobName= "name";
	private static final String IDUser= "user";
	private static final String IDJobNumber= "number";
	private static final String IDStatus= "status";
	private static final String IDTask= "task";
	private static final String IDConnection = "connection";
	private static final String IDTicketSourceFactory = "ticketsourcefactory";

	/**
	 * Shared by all tickets and created once on first use, together with its directory.
	 */
	private static IPath jobTicketDirectory = null;
	/**
	 * The subsystem to which this job ticket is associated
	 */
	private SubSystem jobSubSystem;
	/**
	 * Set to true when the ticket changes that warrants that it be saved
	 */
	private boolean dirty = true;
	/**
	 * Designates if the ticket was created from a memento
	 */
	private boolean fromMemento = false;
	/**
	 * The time when the ticket was created
	 */
	private long timeStamp;
	/**
	 * Name of the job
	 */
	private String jobName;
	/**
	 * User who created the job
	 */
	private String userName;
	/**
	 * The job number on the remote system
	 */
	private String jobNumber;
	/**
	 * A string representing the status of the job
	 */
	private String jobStatus;
	/**
	 * If true, the JobTicket will be persisted even if the job has completed.
	 */
	private boolean persistJob = false;
	/**
	 * The IBMiConnection to which this JobTicket is associated
	 */
	private IBMiConnection connection;
	/**
	 * The file to which this JobTicket is stored
	 */
	private File ticketFile = null;
	/**
	 * The IJob object associated to this JobTicket.
	 */
	private IQSYSJob job;
	/**
	 * The name of the task this job is doing
	 */
	private String task;
	/**
	 * The source responsible for this job ticket
	 */
	private IJobTicketSource ticketSource;

    /**
     * Returns null if the connection recorded in the file no longer exists or the file cannot be
     * read or parsed; errors are logged, not thrown.
     */
    public static JobTicket createFrom(File mementoFile)
    {
    	JobTicket result = null;
		try
		{
			FileReader reader = new FileReader(mementoFile);
			XMLMemento memento = (XMLMemento)XMLMemento.createReadRoot(reader);
			// Closed only after a successful parse; on an exception the reader is left open.
			reader.close();
			String name = memento.getString(IDJobName);
			String user = memento.getString(IDUser);
			String number = memento.getString(IDJobNumber);
			String timeStampString = memento.getString(IDTimeStamp);
			String statusString = memento.getString(IDStatus);
			String task = memento.getString(IDTask);
			String connectionName = memento.getString(IDConnection);
			IBMiConnection connection = IBMiConnection.getConnection(connectionName);
			if (connection == null)
			{
				// this can happen if the connection no longer exists.
				QSYSSubSystemPlugin.logWarning("JobTicket.createFrom: connection " + connectionName + " no longer exists");
				return null;
			}
			// A missing or non-numeric timestamp throws here and is logged, so the ticket is not
			// restored.
			long timeStamp = Long.parseLong(timeStampString);
			result = new JobTicket(mementoFile, connection.getQSYSJobSubSystem(), timeStamp, name, user, number, task, statusString);
			//check for job ticket source
			String factoryID = memento.getString(IDTicketSourceFactory);
			if (factoryID != null)
			{
		       // A source is attached only if its factory is still registered and returns a
		       // source; otherwise the ticket loads without one.
		       IJobTicketSourceFactory factory = JobTicketSourceFactoryHelper.getInstance().getJobTicketSourceFactory(factoryID);
		       if (factory != null)
		       {
		           IJobTicketSource ticketsource = factory.createJobTicketSource(memento);
		           if (ticketsource != null)
		             result.setJobTicketSource(ticketsource);
		       }
			} 
		}
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("JobTicket.createFrom", e);
		}
		return result;
    }
    
	public JobTicket(SubSystem jobSubSystem, IQSYSJob job) {
		this(jobSubSystem, job, TASK_BLANK, null);
	}
	
	public JobTicket(IBMiConnection connection, IQSYSJob job, String task, IJobTicketSource ticketSource){
		this(connection.getQSYSJobSubSystem(), job, task, ticketSource);
	}
	
	public JobTicket(IBMiConnection connection, String jobNumber, String jobUser, String jobName, String task, IJobTicketSource ticketSource)
	{
		this(connection.getQSYSJobSubSystem(), jobNumber, jobUser, jobName, task, ticketSource);
	}

	public JobTicket(SubSystem jobSubSystem, IQSYSJob job, String task, IJobTicketSource ticketSource) {
		this.jobSubSystem = jobSubSystem;
		this.job = job;
		this.task = task;
		this.ticketSource = ticketSource;
	}
	
	public JobTicket(SubSystem jobSubSystem, String jobNumber, String jobUser, String jobName, String task, IJobTicketSource ticketSource)
	{
		this.jobSubSystem = jobSubSystem;
		this.task = task;
		this.ticketSource = ticketSource;
		this.jobName = jobName;
		this.jobNumber = jobNumber;
		this.userName = jobUser;
        try
        {
			// The job is looked up now; if it is gone the current time becomes the timestamp, and
			// a lookup failure leaves it at 0.
			job = getConnection().getQSYSJob(jobNumber, jobUser, jobName, null);
            if (job != null)
        	    timeStamp = job.getDateEntered().getTime();
            else
            	timeStamp = new java.util.Date().getTime();
        } 
		catch (Exception e)
		{
			QSYSSubSystemPlugin.logError("JobTicket", e);
		}
	}
	/**
	 * Private constructor to support IMemento specific fields.
	 */
	private JobTicket(File ticketFile, SubSystem jobSubSystem, long timeStamp, String name, String user,  String number, String task, String statusString)
	{
		this.jobSubSystem = jobSubSystem;
		this.timeStamp = timeStamp;
		this.jobName = name;
		this.userName = user;
		this.jobNumber = number;
		this.jobStatus = statusString;
		this.task = task;
		this.fromMemento = true;
		// Loaded from its own file, so it needs no save until something changes, and it keeps that
		// file name.
		this.dirty = false;
		this.ticketFile = ticketFile;
	}
	public void save()
	{
		if (dirty)
		{
			XMLMemento memento = (XMLMemento)getMemento();
			File file = getTicketFile();
			try 
			{
				// A write failure leaves dirty set, so a later save will try again.
				FileWriter writer = new FileWriter(file);
				memento.save(writer);
				writer.close();
				//we saved, set the dirty flag to false.	
				dirty = false;
			}
			catch (IOException e)
			{
				QSYSSubSystemPlugin.logError("JobTicket.save", e);
			}
		}
	}
	/**
	 * Returns true if the ticket has changed in a way that would require it
	 * be resaved.	
	 */
	public boolean isDirty()
	{
		return dirty;
	}
	/**
	 * Return the IBMiConnection to which this JobTicket is associated.
	 */
	public IBMiConnection getConnection()
	{
		if (connection == null)
		{
			connection = IBMiConnection.getConnection(jobSubSystem.getHost());
		}
		return connection;
	}
	/**
	 * Returns the time stamp for this job ticket
	 */
	public long getTimeStamp()
	{
		// A timestamp of 0 means it has not been set yet, so it is taken from the job's entry date
		// when available.
		if (timeStamp == 0 && job != null)
		{
			Date date = job.getDateEntered();
			if (date != null)
			{
				timeStamp = date.getTime();
			}
		}
		return timeStamp;
	}
	/**
	 * Returns the display name for this job
	 */
	public String getTicketName()
	{
		StringBuilder name = new StringBuilder(String.valueOf(jobSubSystem.getHost().getAliasName())).append(" -- ").append(getQualifiedJobName());
		return name.toString();
	}
	/**
	 * Returns the job associated with this ticket
	 */
	public IQSYSJob getJob() {
		return job;
	}
	
	public String getJobName() {
		if (jobName == null)
			jobName = job.getJobName();
		return jobName;
	}
	
	public String getJobNumber() {
		if (jobNumber == null)
			jobNumber = job.getJobNumber();
		return jobNumber;
	}
	
	public SubSystem getSubSystem() {
		return jobSubSystem;
	}
	/**
	 * Return the status of the job
	 */
	public String getStatusString()
	{
		// No live job and not restored from file means the job has ended. A restored ticket
		// instead reports its stored status until refresh.
		if (job == null && fromMemento == false)
			return JOB_COMPLETED;
		else
		{
			//cache the first time name
			if (jobStatus == null)
				jobStatus = job.getStatus();
			return jobStatus;
		}
	}
	/**
	 * Return the user who started the job
	 */
	public String getUserName()
	{
		if (userName == null)
			userName = job.getUserName(); 
		return userName;
	}
	
	public IMemento getMemento()
	{
		XMLMemento memento = (XMLMemento)XMLMemento.createWriteRoot(IDJob);
		memento.putString(IDJobName, getJobName());
		memento.putString(IDUser, getUserName());
		memento.putString(IDJobNumber, getJobNumber());
		// Uses the field directly, so a ticket that has not yet resolved its timestamp stores 0.
		memento.putString(IDTimeStamp, Long.toString(timeStamp));
		memento.putString(IDStatus, getStatusString());
		memento.putString(IDTask, getTask());
		if (getJobTicketSource() != null)
		{
		      IJobTicketSourceFactory factory = getJobTicketSource().getJobTicketSourceFactory();
		      if (factory != null)
		      {
			    memento.putString(IDTicketSourceFactory, factory.getFactoryID());
		        factory.saveJobTicketSourceAttributes(memento, getJobTicketSource());
		      }
		}
		// The key is profile name and alias joined by a dot, e.g. "Team.MYSYS"; createFrom passes
		// it back to IBMiConnection.getConnection.
		StringBuffer connectionName = new StringBuffer(getConnection().getHost().getSystemProfileName());
		connectionName.append('.');
		// getConnection on the line above has already set connection, so it is not null here.
		connectionName.append(connection.getHost().getAliasName());
		//save the connection unique key
		memento.putString(IDConnection, connectionName.toString());
		return memento;
	}
	/**
	 * Returns the qualified job name for this job ticket by returning it
	 * in the following format:<br>
	 * jobnumber/userid/jobname
	 */
	public String getQualifiedJobName() {
		StringBuffer result = new StringBuffer(getJobNumber());
		result.append('/');
		result.append(getUserName());
		result.append('/');
		result.append(getJobName());
		return result.toString();
	}
	/**
	 * Returns the task to which the job ticket is associated
	 */
	public String getTask()
	{
		return task;
	}
	/**
	 * Returns the source/originator of this job ticket.
	 */
	public IJobTicketSource getJobTicketSource()
	{
		return ticketSource;
	}
	/**
	 * Set the originator of this job ticket
	 */
	public void setJobTicketSource(IJobTicketSource ticketSource)
	{
		this.ticketSource = ticketSource;
	}
	//methods to get location of job ticket file and job ticket directory
	private File getTicketFile()
	{
		if (ticketFile == null)
		{
			IPath path = getLocation();
    		ticketFile = path.toFile();
		}
		return ticketFile;
	}

    public String getFileName()
    {
    	String result = null;
    	// Files are named "t<timestamp>-<jobnumber>.xml", e.g. "t1200000000000-123456.xml"; a
    	// loaded ticket keeps its original file name.
    	if (ticketFile == null)
    	{
    		StringBuffer buffer = new StringBuffer(60);
			buffer.append('t');
			buffer.append(timeStamp);
			buffer.append('-');
			buffer.append(jobNumber);
			buffer.append(".xml");
    		result = buffer.toString();
    	}
    	else
    		result = ticketFile.getName();
    	return result;
    }
	public IPath getLocation() {
    	IPath location = getJobTicketDirectory();
		location = location.append(getFileName());
		return location;
	}
	private IPath getJobTicketDirectory()
	{
		if (jobTicketDirectory == null)
		{
			jobTicketDirectory = QSYSSubSystemPlugin.getDefault().getStateLocation().append(JOBTICKET_DIRECTORY);
			File directory = jobTicketDirectory.toFile();
			// Only one directory level is made; the mkdir result is not checked.
			if (!directory.exists())
				directory.mkdir();
		}
		return jobTicketDirectory;
	}
	/**
	 * Checks this ticket and returns true if the job has finished or is missing.
	 */
	public boolean isFinished()
	{
		return (JOB_COMPLETED.equals(getStatusString()));
	}
	
	/**
	 * Checks this ticket and returns true if the job is queued.
	 */
	public boolean isJobQueued()
	{
		// These checks call equals on the status, so a live job whose status is null throws a
		// NullPointerException.
		if (getStatusString().equals("*JOBQ"))
		{
		   return true;
		}
		return false;
	}
	
			
	/**
	 * Checks this ticket and returns true if the job is spooling.
	 */
	public boolean isOutputQueued()
	{
		
		if (getStatusString().equals("*OUTQ"))
		{
	    	return true;
	    }
		return false;
	}
	
	/**
	 * Checks this ticket and returns true if the job is running. 
	 */
	public boolean isRunning()
	{
		
		if (getStatusString().equals("*ACTIVE"))
		{
	    	return true;
	    }
		return false;
	}
	/**
	 * Causes the job ticket to be updated by retrieving the job again from the
	 * connection.  The ticket is saved if the job status has changed.
	 */
	public void refresh()
	{
		// Only make a refresh call if we have a job defined already.
		if (job != null || fromMemento == true)
			try 
			{ 
				//once we've refreshed, the job is no longer "fromMemento" 
				fromMemento = false;
				job = getConnection().getQSYSJob(getJobNumber(), getUserName(), getJobName(), null);
				//check if the status has changed
				if (job != null && !job.getStatus().equals(jobStatus))
				{
					jobStatus = job.getStatus();
					dirty = true;
					save();
				}
			}
			catch (SystemMessageException e)
			{
				QSYSSubSystemPlugin.logError("JobTicket.refresh", e);
			} catch (InterruptedException e) {
				QSYSSubSystemPlugin.logError("JobTicket.refresh", e);
			}
	}
	public boolean equals(Object object)
	{
		if (!(object instanceof JobTicket))
		  return false;
		JobTicket jobTicket = (JobTicket)object;
		if (!getJobNumber().equals(jobTicket.getJobNumber())) 
	       return false;
		if (!getUserName().equals(jobTicket.getUserName())) 
	       return false;
		if (!getJobName().equals(jobTicket.getJobName())) 
	       return false;
		try
		{
			// Hosts are compared by resolved address, so different names for the same machine
			// still match; a name that cannot be resolved makes the tickets unequal.
			InetAddress host1 = InetAddress.getByName(getConnection().getHostName());
			InetAddress host2 = InetAddress.getByName(jobTicket.getConnection().getHostName());
			if (host1.equals(host2))
			  return true;
		} 
		catch (UnknownHostException e)
		{
			QSYSSubSystemPlugin.logWarning("JobTicket.equals: "+e.getMessage());
		}
		return false;
	}
    protected void clearMemento() 
    {
		IPath path = getLocation();
		File file = path.toFile();
		// The delete result is ignored; a file that is not there is not an error.
		file.delete();
    }
    
    /**
     * Returns true if the job is to be persisted across workbench sessions even if the job has completed.
     * Otherwise, returns false, indicating that the JobTicket will be removed from the monitor when the job completes.
     */
    public boolean isPersistJob()
    {
    	return persistJob;
    }
    public void setPersistJob(boolean persist)
    {
    	//save if persisting and weren't before
    	if (!persistJob && persist)
    	   save();
    	//clear if not persisting anymore
    	else if (persistJob && !persist)
    	   clearMemento();
    	persistJob=persist;
    }
}
