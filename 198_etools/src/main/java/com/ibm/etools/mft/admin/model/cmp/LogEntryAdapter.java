package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.util.MbdaDateUtil;

import java.util.Date;

/**
 * This class wraps a log entry WMBE proxy object.
 * 
 */

public class LogEntryAdapter extends CMPArtifactAdapter {
  /** This class' copyright statement */
  static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The LogEntry object associated with this artifact adapter
   */
  protected LogEntry artifact;

  /**
   * 0 info, 1 warning, 2 error, as set by initSeverity.
   */
  protected int severity;

  /**
   * Constructor
   * @param logentry is the actual WMBE LogEntry artifact
   */
  public LogEntryAdapter(LogEntry logentry) {
    this.artifact = logentry;
    // Must follow the artifact assignment, since severity is read from the entry's message.
    initSeverity();
  }
  
  /**
   * Constructor
   * @param logentryString is the String representation of an
   *  actual artifact, which is extracted by creating
   *  a WMBE LogEntry from the string.
   */
  public LogEntryAdapter(String logentryString) {
    // The parsed entry goes through the main constructor, so severity is computed the same way for
    // both forms.
    this(LogEntry.getLogEntryFromString(logentryString));
  }
  
  
  /**
   * Gets the actual this objects artifact */
  protected LogEntry getArtifact() { return artifact; }
  
  /**
   * Sets the actual this object's artifact. This method makes it
   *  possible to update the internal WMBE proxy object with a new
   *  or updated one */
  public void setArtifact(LogEntry logentry) { this.artifact = logentry; }
  
   /**
    * Gets the requested property of this artifact.
    * @param key is the property to return.
    * @return the property value, or null if the underlying
    *  logEntry object has not been initialized
    */
  public String getProperty(String key) {
    String property = null;
      
    // A null artifact makes every property null, including unrecognised keys.
    if (artifact != null) {
      if ("detail".equals(key)) {
        property = artifact.getDetail();
      } else if ("message".equals(key)) {
        property = artifact.getMessage();
      } else if ("source".equals(key)) {
        property = artifact.getSource();
      } else if ("timestamp".equals(key)) {
        // Timestamps are returned as formatted text, not Date; getTimestamp gives the raw value.
        property = MbdaDateUtil.getLongDateTimeFormatter().format(artifact.getTimestamp());
      }
    }
    
    return property;
  }
  
  /**
   * returns the detail of this entry
   */
  public String getDetail() {
    return getProperty("detail");
  }
  
  /**
   * returns the message of this entry
   */
  public String getMessage() {
    return getProperty("message");
  }
  
  /**
   * returns the source of this entry
   */
  public String getSource() {
    return getProperty("source");
  }
  
  /**
   * returns the Date object associated with the time at
   *  which this entry was logged
   */
  public Date getTimestamp() {
    Date timestamp = null;
    if (artifact != null) {
      timestamp = artifact.getTimestamp();
    }
    return timestamp;
  }

  /**
   * Return the message level of this entry
   * @return the message level 
   */
  public int getSeverity() {
    return severity;
  }

  /**
   * Sets the message level of this entry
   * @param level the message level 
   */
  public void setSeverity(int level) {
    severity = level;
  }
  
  /**
   * compute the type of log entry, info (0), warning (1) or error (2)
   * based on the last character of the message 
   */
  protected void initSeverity() {
    // Only the message's last character counts: "...I" gives 0, "...W" gives 1, anything else,
    // including an empty message, gives 2. A null message, for example from a null artifact,
    // throws here.
    if (getMessage().endsWith("I")) {
      setSeverity(0);
    } else if (getMessage().endsWith("W")) {
      setSeverity(1);
    } else {
      setSeverity(2);
    }
  }
  
  /**
   * Overrides the super's equals implementation, to
   *  deal specifically with the fact that an event is not equal
   *  to another event unless it has the same timestamp value.
   * 
   * @param o  the object to compare with this object
   */
  public boolean equals(Object o) {
    boolean equal = false;
    
    // If the other is null or isn't an EventLogEntry,
    //  defer to the super implementation.
    if (o == null || !(o instanceof EventLogEntry)) {
      // Comparisons with anything other than an EventLogEntry, including another LogEntryAdapter,
      // use the inherited equality.
      equal = super.equals(o);
    } else {
      EventLogEntry thatLogEntry = (EventLogEntry) o;
      Date thisTimestamp = getTimestamp();
      Date thatTimestamp = thatLogEntry.getTimestamp();
      
      // Two log entries are equal iff their messages, sources, and 
      //  details match, as well as their timestamps.  Two null
      //  timestamps are considered equal.
      if (thatLogEntry.getMessage().equals(getMessage()) &&
          thatLogEntry.getSource().equals(getSource()) &&
          thatLogEntry.getDetail().equals(getDetail()) &&
          (thisTimestamp == null ? thatTimestamp == null : thisTimestamp.equals(thatTimestamp)))
      {
        equal = true;
      }
    }
    
    return equal;
  }

}
