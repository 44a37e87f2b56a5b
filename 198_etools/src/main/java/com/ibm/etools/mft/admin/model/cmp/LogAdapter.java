package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.LogProxy;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class wraps a Config Manager proxy log object.
 * 
 */

public class LogAdapter extends AdministeredObjectAdapter  {

  /** This class' copyright statement */
  static public final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Returns the type of object */
  public CMPArtifactObjectType getArtifactObjectType() { return CMPArtifactObjectType.log; }
  
  /**
   * Returns the log adapted by this class
   */
  protected LogProxy getAdaptedLog() {
    LogProxy log = null;
    // A wrapped artifact of another type yields null rather than an exception, so every caller
    // must treat null as "nothing to adapt".
    try { log = (LogProxy) getArtifact(); } catch (ClassCastException e) {}
    return log;
  }
  
  /**
   * Returns the number of messages in the adapted log.
   */
  public int getSize() throws CMPAPIPropertyNotInitializedException {
    // Stays 0 when no log is adapted.
    int size = 0;
    try {
      LogProxy log = getAdaptedLog();
      if (log != null) {
        size = log.getSize();
      }
    } catch(ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
    return size;
  }
  
  /**
   * Returns an Enumeration of LogEntryAdapter objects representing the 
   *  entries in the adapted log. */
  public Enumeration elements() throws CMPAPIPropertyNotInitializedException {
    Enumeration elements = null;
    
    try {
      Vector v = null;
      // The size is only an initial capacity hint; the loop below adds whatever the proxy
      // enumerates, so a count that changed meanwhile does no harm.
      v = new Vector(getSize());

      LogProxy log = getAdaptedLog();
      if (log != null) {
        Enumeration logentries = log.elements();
        while (logentries.hasMoreElements()) {
          LogEntry logentry = (LogEntry) logentries.nextElement();
          // Each raw entry is wrapped so callers only ever see LogEntryAdapter objects, never
          // LogEntry proxies.
          CMPArtifactAdapter adapter = new LogEntryAdapter(logentry);
          v.add(adapter);
        }
      }
      // With no adapted log this is an empty enumeration, never null.
      elements = v.elements();
    } catch(ConfigManagerProxyPropertyNotInitializedException e) {
      throw new CMPAPIPropertyNotInitializedException(e);
    }
    return elements;
  }

  /**
    * Creates a IArtifactElementCommand object of the subclass
    *  type specific to this ICMPElement implementation.
    * @param elementName is the string form of the log entry to be
    *  added.
    * @return the add subcomponent command object */
  protected IArtifactElementCommand createAddSubcomponentCommandToEditor(String elementName) {

    // The entry is rebuilt from its string form, so the string must be one
    // LogEntry.getLogEntryFromString accepts.
    CMPArtifactAdapter adapter = new LogEntryAdapter(elementName);
    // The command only records the parent and child; nothing is sent to the log here.
    ArtifactAddChildCommand command = new ArtifactAddChildCommand(false);
    command.setCMPElement(this);
    command.setCMPSubcomponent(adapter);
    return command;
  }
  
  /** Creates a IArtifactCommand object of the subclass
    *  type specific to this ICMPElement implementation.
    * @param elementName is a String that contains the
    *  string form of the log entry to be removed.
    * @return the remove subcomponent command */
  protected IArtifactCommand createRemoveSubcomponentCommandToEditor(String elementName) {
    CMPArtifactAdapter adapter = new LogEntryAdapter(elementName);
    ArtifactRemoveChildCommand command = new ArtifactRemoveChildCommand(false);
    command.setCMPElement(this);
    command.setCMPSubcomponent(adapter);
    return command;
  }

  /**
   * Clears all the messages in the adapted log
   */
  public void clear() throws CMPAPIProxyLoggedException {
    try {
      LogProxy log = getAdaptedLog();
      if (log != null) {
        log.clear();
      }
    } catch(ConfigManagerProxyLoggedMQException e) {
      throw new CMPAPIProxyLoggedMQException(e);
    } catch(ConfigManagerProxyLoggedException e) {
      throw new CMPAPIProxyLoggedException(e);
    }
  }

  /**
   * Executes an ArtifactRemoveAllChildrenCommand that was targetted
   *  at the adapted object by clearing the adapted log. */
  protected void executeRemoveAllChildrenCommand(ArtifactRemoveAllChildrenCommand command) 
  throws CMPAPIException
  {
    // Removing all children of a log means clearing it; the command's own contents are not used.
    clear();
  }
  
  /**
   * Returns this adapter as its own correlation id */
  protected AdministeredObjectAdapter getCorrelationId() {
    // Log changes correlate to this adapter alone, unlike message flows, which use the topology.
    return this;
  }  
}
