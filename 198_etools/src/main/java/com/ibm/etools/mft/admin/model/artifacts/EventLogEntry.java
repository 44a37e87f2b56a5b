package com.ibm.etools.mft.admin.model.artifacts;

import com.ibm.etools.mft.admin.eventlog.model.EventLogEntryKey;
import com.ibm.etools.mft.admin.eventlog.model.IEventLogConstants;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.LogEntryAdapter;

import java.util.Date;

import org.eclipse.ui.IMemento;

/**
 * The event log entry tree object.  This is the model object 
 * that represents a log entry in the Event Log view.
 */
public class EventLogEntry extends MBDAElement implements IEventLogConstants {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	private String ivMessage = ""; //$NON-NLS-1$
	private String ivSource = "";  //$NON-NLS-1$
	private Date ivTimestamp = null;
	/**
	 * -1 marks a severity never set; the no-argument constructor leaves it so.
	 */
	private int ivSeverity = -1;
	private String ivDetail = "";

	private EventLogEntryKey ivKey;

	/**
	 * Constructs an empty event log entry object. 
	 */
	public EventLogEntry() {		
		// Type code 16 marks log entries, distinct from the container's 15.
		super(16);
	}
	
	/**
	 * This constructor is used when building the model.
	 * It will set the name to the complete message.
	 * 
	 * @param theEntry the Configuration Manager log entry.
	 * @param theParent the parent of this object.
	 */
	public EventLogEntry(LogEntryAdapter theEntry, IMBDANavigContainer theParent) {
		super(16, theParent);
		// Setters ignore nulls, so any null field from the adapter keeps its default: empty
		// strings, a null timestamp.
		setMessage(theEntry.getMessage());
		setSource(theEntry.getSource());
		setTimestamp(theEntry.getTimestamp());
		setDetail(theEntry.getDetail());
		setSeverity(theEntry.getSeverity());
		// The name is the full message text, so getPath() of an entry ends with the whole message.
		setName(theEntry.getMessage());
	}
	
	/**
	 * @return the message.
	 */
	public String getMessage() {
		return ivMessage;
	}

	/**
	 * @param theIvMessage the message to set.  If <code>null</code> the message will not be set.
	 */
	public void setMessage(String theIvMessage) {
		if (theIvMessage != null) {
			this.ivMessage = theIvMessage;
 		}
   	}

	/**
	 * @return the source.
	 */
	public String getSource() {
		return ivSource;
	}

	/**
	 * @param theIvSource the source to set.
	 */
	public void setSource(String theIvSource) {
		if (theIvSource != null) {
			this.ivSource = theIvSource;
		}
	}
	
	/**
	 * @return the timestamp.
	 */
	public Date getTimestamp() {
		return ivTimestamp;
	}
	/**
	 * @param theIvTimestamp the timestamp to set.  If <code>null</code> the timestamp will not be set.
	 */
	public void setTimestamp(Date theIvTimestamp) {
		if (theIvTimestamp != null) {
			this.ivTimestamp = theIvTimestamp;
		}
	}
	
	/**
	 * @return the severity.
	 */
	public int getSeverity() {
		return ivSeverity;
	}
	
	/**
	 * @param theIvSeverity the severity.
	 */
	public void setSeverity(int theIvSeverity) {
		this.ivSeverity = theIvSeverity;
	}
	
	/**
	 * @return the detail.
	 */
	public String getDetail() {
		return ivDetail;
	}
	
	/**
	 * @param theIvDetail the detail.
	 */
	public void setDetail(String theIvDetail) {
		if (theIvDetail != null) {
			this.ivDetail = theIvDetail;
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public CMPArtifactObjectType getCMPAdapterType() {
		return null;	
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean hasChild(IMBDAElement theElement) {
		return false;
	}
	
	/**
	 * @see IMBDAElement#getEventLog()
	 */
	public EventLog getEventLog() {
		
		EventLog eventLog = null;
		IMBDANavigContainer parent = getParent();
		// Assumes a parent is set; a null parent throws here. Returns null if the parent does not
		// adapt to IMBDAElement.
		IMBDAElement mbdaParent = (IMBDAElement) parent.getAdapter(IMBDAElement.class);
		if (mbdaParent != null) {
			eventLog = mbdaParent.getEventLog();
		}
		
		return eventLog;
	}
	
	/**
	 * Creates and returns a clone of this object.
	 * 
	 * @param deep <code>true</code> clone all children 
	 * <code>false</code> - don't clone children.
	 * 
	 * @return the clone of this object.
	 */
	public IMBDAElement clone(boolean deep) {
		
		EventLogEntry clonedLogEntry = (EventLogEntry) super.clone(deep); 

		// The null check allows super.clone to fail; the setters then copy the fields, still
		// skipping nulls.
		if (clonedLogEntry != null) {
			clonedLogEntry.setMessage(getMessage());
			clonedLogEntry.setSource(getSource());
			clonedLogEntry.setTimestamp(getTimestamp());		
			clonedLogEntry.setSeverity(getSeverity());
			clonedLogEntry.setDetail(getDetail());		
		}
		
		return clonedLogEntry;
	}

	/**
	 * @see com.ibm.etools.mft.admin.model.artifacts.MBDAElement#getKey()
	 */
	public String getKey() {
		return "MBDATreeObject.domains.eventlog"; //$NON-NLS-1$
	}
	
	/**
	 * @see IMBDAElementDescription#getLabel()
	 */
	public String getLabel() {
		return getMessage();
	}
	
	/**
	 * Writes this log entry as a child of the given memento.
	 * 
	 * @param theMemento the memento to write to.
	 * @return the memento created for this log entry.
	 */
	public IMemento write(IMemento theMemento) {
		IMemento logentry = theMemento.createChild("logentry"); //$NON-NLS-1$
		// The message is stored as the "id" attribute, not the composite getId() value.
		logentry.putString("id", getMessage()); //$NON-NLS-1$
		IMemento source = logentry.createChild("source"); //$NON-NLS-1$
		source.putTextData(getSource());
		IMemento timestampMemento = logentry.createChild("timestamp"); //$NON-NLS-1$
		Date timestamp = getTimestamp();
		// A null timestamp is written as empty text so the child element is always present.
		timestampMemento.putTextData(timestamp == null ? "" : timestamp.toString()); //$NON-NLS-1$
		writeDetail(logentry.createChild("details")); //$NON-NLS-1$
		
		return logentry;
	}
	
	/**
	 * Returns a formatted string of log entry.
	 * 
	 * @return a formatted string of log entry.
	 */
	public String toString() {
	
		StringBuffer entryString = new StringBuffer(512); 
		entryString.append("**********************************************************************\n"); //$NON-NLS-1$
		entryString.append(IEventLogConstants.MESSAGE );
		entryString.append(getMessage());
		entryString.append("\n");//$NON-NLS-1$
		entryString.append(IEventLogConstants.SOURCE);
		entryString.append(getSource());
		entryString.append("\n");//$NON-NLS-1$
		entryString.append(IEventLogConstants.TIMESTAMP);
		Date timestamp = getTimestamp();
		entryString.append(timestamp == null ? "" : timestamp.toString()); //$NON-NLS-1$
		entryString.append("\n");//$NON-NLS-1$
		entryString.append(getDetail());
		entryString.append("\n");//$NON-NLS-1$
		
		return entryString.toString();
	}

	/**
	 * This equality method checks if we both share the same message, 
	 * source, severity and timestamp.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object theEntryObj) {
		// A LogEntryAdapter or EventLogEntryKey compares by message, source, severity and
		// timestamp only; detail is ignored. Any other object falls through to the superclass
		// equality.
		if (theEntryObj != null)
		{
			Date timestamp = getTimestamp();
			if (theEntryObj instanceof LogEntryAdapter)
			{
				LogEntryAdapter toTest = (LogEntryAdapter)theEntryObj;
				Date testTimestamp = toTest.getTimestamp();
				// The other side's message and source must be non-null, or this throws
				// NullPointerException.
				boolean toRet = (toTest.getMessage().equals(getMessage())
					&& (toTest.getSource().equals(getSource()))
					&& (toTest.getSeverity() == getSeverity())
					&& (timestamp == null ? testTimestamp == null : timestamp.equals(testTimestamp)));
				return toRet;
			} 
			else if (theEntryObj instanceof EventLogEntryKey)
			{
				EventLogEntryKey toTest = (EventLogEntryKey)theEntryObj;
				Date testTimestamp = toTest.getTimestamp();
				boolean toRet = (toTest.getMessage().equals(getMessage())
					&& (toTest.getSource().equals(getSource()))
					&& (toTest.getSeverity() == getSeverity())
					&& (timestamp == null ? testTimestamp == null : timestamp.equals(testTimestamp)));
				return toRet;
			} 
		}
		
		return super.equals(theEntryObj);
	}

	/**
	 * @see IMBDANavigObject#getPath()
	 */
	public String getPath() {
		String path = getParent().getPath();
		return new StringBuffer(String.valueOf(path)).append('/').append(getName()).toString();
	}
	
    /**
     * {@inheritDoc}
     */
	public String getId() {
	
		Date timestamp = getTimestamp();
		return new StringBuffer().append(getDomain()).append(".") //$NON-NLS-1$
								 .append(getType()).append(".") //$NON-NLS-1$ 
								 .append(getMessage()).append(".") //$NON-NLS-1$
								 .append(getSource()).append(".") //$NON-NLS-1$
								 .append(getSeverity()).append(".") //$NON-NLS-1$
								 .append(timestamp == null ? "" : timestamp.toString()).toString(); //$NON-NLS-1$
	}
		
	private void writeDetail(IMemento theMemento) {
		theMemento.putTextData(ivDetail);
	}

	/**
	 * Returns the Key for this log entry.
	 * @return EventLogEntryKey
	 * 
	 * Note : The detail attribute is not part of the key.
	 * 
	 */
	public EventLogEntryKey toEntryKey() {
		// The key is built once and cached; later setter calls do not change the returned key.
		if (ivKey == null) {
			ivKey = new EventLogEntryKey(getMessage(),getSource(),getTimestamp(),getSeverity());
		}
		return ivKey;
	}
}
