package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.Date;

/**
 * Default implementation of a job on an IBM i.
 */
public class QSYSHostJob implements IQSYSJob
{
    /**
     * The copyright.
     */
    public static String copyright = "(C) Copyright IBM Corp 2008.";
    
    /**
     * The date and time which this job entered the system.
     */
    private Date entered;

    /**
     * The job statuses cache  
     */
    private IQSYSJobStatusProperties statusProperties;

    /**
     * The job run properties cache  
     */
    private IQSYSJobRunProperties runProperties;

    /**
     * The job definition properties cache  
     */
    private IQSYSJobDefinitionProperties definitionProperties;

    /**
     * The job international properties cache  
     */
    private IQSYSJobInternationalProperties internationalProperties;
    
    /**
     * The name of this job.
     */
    private String name;

    /**
     * The number of the job.
     */
    private String number;

    /**
     * The current user for the job.
     */
    private String currentUser;
    
    /**
     * The type of this job.
     */
    private String type;

    /**
     * The user name assigned to this job
     */
    private String user;

    /**
     * The status of the job.
     */
    private String status;

    /**
     * The subsystem for the job.
     */
    private String subsystem;
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getSubsystem()
     */
    public String getSubsystem()
    {
        return subsystem;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setSubsystem(java.lang.String)
     */
    public void setSubsystem(String subsystem)
    {
        this.subsystem = subsystem;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getCurrentUser()
     */
    public String getCurrentUser()
    {
        return currentUser;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setCurrentUser(java.lang.String)
     */
    public void setCurrentUser(String userProfile)
    {
        this.currentUser = userProfile;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
    	// Yields "null" parts when number, user or name is unset.
    	return getFullJobName();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getAbsoluteName()
     */
    public String getAbsoluteName() {
		return getFullJobName();
	}	
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getDateEntered()
     */
    public Date getDateEntered()
    {
        return entered;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getFullJobName()
     */
    public String getFullJobName()
    {
        // Format is number/user/name, e.g. "123456/USER/JOB".
        StringBuilder builder = new StringBuilder(35);
        builder.append(number);
        builder.append('/');
        builder.append(user);
        builder.append('/');
        builder.append(name);
        return builder.toString();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getJobName()
     */
    public String getJobName()
    {
        return name;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getJobNumber()
     */
    public String getJobNumber()
    {
        return number;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getJobType()
     */
    public String getJobType()
    {
        return type;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getStatus()
     */
    public String getStatus()
    {
        return status;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getUserName()
     */
    public String getUserName()
    {
        return user;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setDateEntered(java.util.Date)
     */
    public void setDateEntered(Date date)
    {
        entered = date;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setJobName(java.lang.String)
     */
    public void setJobName(String name)
    {
        this.name = name;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setJobNumber(java.lang.String)
     */
    public void setJobNumber(String number)
    {
        this.number = number;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setJobType(java.lang.String)
     */
    public void setJobType(String type)
    {
        this.type = type;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setStatus(java.lang.String)
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setUserName(java.lang.String)
     */
    public void setUserName(String user)
    {
        this.user = user;
    }

    /**
     * Determines if this job is equal to the argument provided.  Jobs are equal if and only if they represent 
     * the same job on the same host
     *
     * @param obj The job to check for equality.  Must be of type {@link IQSYSJob}
     * @return True if all of the following hold true:
     * <ol>
     * <li>obj is not null
     * <li>obj instanceof IQSYSJob
     * <li>this.getJobNumber().equals(((IQSYSJob)obj).getJobNumber())
     * <li>this.getJobName().equals(((IQSYSJob)obj).getJobName())
     * <li>this.getUserName().equals(((IQSYSJob)obj).getUserName())
     * </ol>
     * False otherwise
     */
    public boolean equals(Object obj)
    {
        // Any IQSYSJob implementation can compare equal, not only QSYSHostJob, as long as number,
        // name and user match.
        if (this == obj) 
        {
            return true; 
        }
        
        if (!(obj instanceof IQSYSJob))
        {
            return false;
        }
        
        
        // If job names, job numbers and user names are equal, jobs are equal.
        if ((this.getJobNumber() == null) || (((IQSYSJob)obj).getJobNumber() == null) ||
            (!(this.getJobNumber().equals(((IQSYSJob)obj).getJobNumber()))))
        {
            return false;
        }
        
        if ((this.getJobName() == null) || (((IQSYSJob)obj).getJobName() == null) ||
            (!(this.getJobName().equals(((IQSYSJob)obj).getJobName()))))
        {
            return false;
        }
        
        if ((this.getUserName() == null) || (((IQSYSJob)obj).getUserName() == null) ||
            (!(this.getUserName().equals(((IQSYSJob)obj).getUserName()))))
        {
            return false;
        }
        
        return true;
    }
    
    /**
     * The hash code of a job is the hashcode of the {@link #getAbsoluteName()} method's output.
     * @return The hash code of a job is the hashcode of the {@link #getAbsoluteName()} method's output.
     * @see Object#hashCode()
     */
    public int hashCode()
    {
    	// Consistent with equals because the absolute name joins exactly the three fields equals
    	// compares; subsubsystem, status and properties are ignored by both.
    	return getAbsoluteName().hashCode();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getInternationalProperties()
     */
    public IQSYSJobInternationalProperties getInternationalProperties() throws SystemMessageException 
    {
    	// Returns only the cached value, which is null until set or after clearCachedProperties;
    	// nothing is fetched here.
    	return internationalProperties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setInternationalProperties(com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties)
     */
    public void setInternationalProperties(IQSYSJobInternationalProperties properties) 
    {
    	internationalProperties = properties;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getDefinitionProperties()
     */
    public IQSYSJobDefinitionProperties getDefinitionProperties() throws SystemMessageException 
    {
    	return definitionProperties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getRunProperties()
     */
    public IQSYSJobRunProperties getRunProperties() throws SystemMessageException 
    {
    	return runProperties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#getStatusProperties()
     */
    public IQSYSJobStatusProperties getStatusProperties() throws SystemMessageException 
    {
    	return statusProperties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setDefinitionProperties(com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties)
     */
    public void setDefinitionProperties(IQSYSJobDefinitionProperties properties) 
    {
    	definitionProperties = properties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setRunProperties(com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties)
     */
    public void setRunProperties(IQSYSJobRunProperties properties) 
    {
    	runProperties = properties;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#setStatusProperties(com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties)
     */
    public void setStatusProperties(IQSYSJobStatusProperties properties) 
    {
    	statusProperties = properties;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJob#clearCachedProperties()
     */
    public void clearCachedProperties() 
    {
    	// Clears all four caches so the next getters return null until they are set again.
    	statusProperties = null;
    	runProperties = null;
    	definitionProperties = null;
    	internationalProperties = null;
    }
}
