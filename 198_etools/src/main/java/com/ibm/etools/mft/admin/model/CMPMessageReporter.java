package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaUtil;
import com.ibm.etools.mft.util.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * A class for reporting exceptions and BIP messages in a unique manner across the plugin.
 * 
 */
public class CMPMessageReporter {

  public static final String copyright =
"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * Lazily created singleton with no synchronization; any constructor call also replaces the
   * shared instance.
   */
  private static CMPMessageReporter uniqueInstance;
  
  public static CMPMessageReporter getInstance() {
    
    if (uniqueInstance == null) {
      uniqueInstance = new CMPMessageReporter();
    }
    return uniqueInstance;
  }
  
  /**
   * The public constructor registers itself, so a subclass instance created once becomes what
   * getInstance() returns.
   */
  public CMPMessageReporter() {
    uniqueInstance = this;
  }

  /**
   *  Displays the exception pointed by the argument into an error pop-up window.
   *  The dialog title is provided by '#getExceptionTitle'.
   *  
   *  @param e the exception to display into the pop-up window
   *  @param model the model responsible of the exception 
   */
  public void displayError(CMPAPIException e, ICMPModel model) {
  	String queueManager = model.getQueueManagerName();
    displayError(e, queueManager);
  }
  
  /**
   *  Displays the exception pointed by the argument into an error pop-up window.
   *  The dialog title is provided by '#getExceptionTitle'.
   *  
   *  @param e the exception to display into the pop-up window
   *  @param controler the AOAdapterControler which notified that an error occured
   */
  public void displayError(CMPAPIException e, AOAdapterControler controler) {
  	String queueManager = controler.getQueueManagerName();
    displayError(e, queueManager);
  }

  /**
   *  Displays the exception pointed by the argument into an error pop-up window.
   *  The dialog title is provided by '#getExceptionTitle'.
   *  
   *  @param e the exception to display into the pop-up window
   *  @param cmParameters the connection parameters of the Configuration Manager for which the exception happened
   */
  public void displayError(CMPAPIException e, CMPConnectionParameters cmParameters) {
    // The port is passed to the reason text as its second variable, and it may be empty when the
    // default port is used.
    final String queueManager = cmParameters.getQueueName();

    String[] situationParams = new String[] { queueManager };
    String situation = 
      Messages.getInstance().getSituation(e.getMessageNumber(), situationParams);
    
    String[] problemVars = new String[] { queueManager, cmParameters.getPort() };
    String reason =
      Messages.getInstance().getReason(e.getMessageNumber(), problemVars);
    
    MultiStatus problem= 
      new MultiStatus(AdminConsolePlugin.getDefault().getDescriptor().getUniqueIdentifier(), 
                      IStatus.ERROR, reason, null);
    List list = new ArrayList();
    list.add(e);
    addChildrenStatus(
      problem, 
      list);
    MbdaMessagesUtil.openError(problem, situation, getExceptionTitle());
  }

  /**
   *  Displays the exception pointed by the argument into an error pop-up window.
   *  The dialog title is provided by '#getExceptionTitle'.
   *  
   *  @param e the exception to display into the pop-up window
   *  @param queueManager the queue manager name of the Configuration Manager for which the exception happened
   */
  public void displayError(CMPAPIException e, String queueManager) {
 
    String[] situationParams = new String[] { queueManager };
    String situation = 
      Messages.getInstance().getSituation(e.getMessageNumber(), situationParams);
    
    String[] problemVars = new String[] { queueManager };
    String reason =
      Messages.getInstance().getReason(e.getMessageNumber(), problemVars);
    
    MultiStatus problem= 
      new MultiStatus(AdminConsolePlugin.getDefault().getDescriptor().getUniqueIdentifier(), 
                      IStatus.ERROR, reason, null);
    List list = new ArrayList();
    list.add(e);
    addChildrenStatus(
      problem, 
      list);
    MbdaMessagesUtil.openError(problem, situation, getExceptionTitle());
  }

  /**
   * Exceptions get their own dialog first; a BIP message dialog follows only when some response
   * was unknown or failed.
   */
  public void displayCMPReturns(
    ICMPModel source, 
    ArrayList exceptions, 
    ArrayList unknownOrFailureResponses,
    CMPResponse worseResponse) {

    displayExceptions(source, exceptions);

    if (! unknownOrFailureResponses.isEmpty()) {
      displayBIPMessages(source, unknownOrFailureResponses, worseResponse);
    }
  }
  
  private void displayExceptions(ICMPModel source, ArrayList exceptions) {
    if (exceptions == null || exceptions.isEmpty()) {
      return;
    }
    
    // Fixed message 900 is used as the situation and reason for every batch of exceptions.
    int messageCode = 900;
    String queueManager = source.getQueueManagerName();
    String[] problemVars = new String[] { queueManager };
    String situation = 
      Messages.getInstance().getSituation(messageCode, problemVars);
    String reason =
      Messages.getInstance().getReason(messageCode, problemVars);

    MultiStatus problem = 
      new MultiStatus(AdminConsolePlugin.getDefault().getDescriptor().getUniqueIdentifier(), 
                      IStatus.ERROR, reason, null);
    addChildrenStatus(problem, exceptions);
    MbdaMessagesUtil.openError(problem, situation, getBIPTitle());
  }
  
  private void displayBIPMessages(
    ICMPModel source, 
    ArrayList bipMessages, 
    CMPResponse worseResponse) {
    // Message code and status severity both follow the worst response: unknown gives 875, failure
    // 874, anything else 892.
    int messageFamily = getMsgNum(worseResponse);
    int severity = getSeverity(worseResponse);
    String queueManager = source.getQueueManagerName();
    String[] problemVars = new String[] { queueManager };
    String situation = 
      Messages.getInstance().getSituation(messageFamily, problemVars);
    String reason =
      Messages.getInstance().getReason(messageFamily, problemVars);

    MultiStatus problem = 
      new MultiStatus(AdminConsolePlugin.getDefault().getDescriptor().getUniqueIdentifier(), 
                      severity, reason, null);
    addChildrenStatus(problem, bipMessages, worseResponse);
    // A successful worst response is shown as information and anything else as an error, even
    // though BIP messages were passed in.
    if (worseResponse.isSuccess()) {
      MbdaMessagesUtil.openInformation(problem, situation, getBIPTitle());
    }
    else {
      MbdaMessagesUtil.openError(problem, situation, getBIPTitle());
    }
  }
  
  private int getMsgNum(CMPResponse worseResponse) {
    int messageCode = 892;
    if (worseResponse.isUnknown()) {
      messageCode = 875;
    } else if (worseResponse.isFailure()) {
      messageCode = 874;
    }
    return messageCode; 
  }

  private int getSeverity(CMPResponse worseResponse) {
    int severity = IStatus.INFO;
    if (worseResponse.isUnknown() || worseResponse.isFailure()) {
      severity = IStatus.ERROR;
    }
    return severity; 
  }
  
  /**
   * Every element of the list must be a CMPAPIException, otherwise the cast throws
   * ClassCastException.
   */
  private void addChildrenStatus(
    MultiStatus stat, 
    List exceptions) {
    for (Iterator it = exceptions.iterator(); it.hasNext();) {
      CMPAPIException e = (CMPAPIException) it.next();
      Status status =
        new Status(
          IStatus.ERROR,
          "com.ibm.etools.mft.admin", //$NON-NLS-1$
          IStatus.ERROR,
          e.getMessage(),
          e);
      stat.merge(status);
    }        
    
  }
  
  private void addChildrenStatus(
    MultiStatus stat, 
    ArrayList bipMessages, 
    CMPResponse worseResponse) {
    
    boolean reasonFound = false;
    // Starts from the worst response's severity; each log entry then overrides it, and an unknown
    // entry severity keeps the previous entry's value.
    int severity = getSeverity(worseResponse);
    
    for (Iterator it = bipMessages.iterator(); it.hasNext();) {
      List messages = ((CMPResponse) it.next()).getBipMessages();
      if (messages == null || messages.isEmpty()) {
        continue;
      }
      reasonFound = true;
      for (Iterator it2 = messages.iterator(); it2.hasNext();) {
        LogEntryAdapter logEntryAdapter = (LogEntryAdapter) it2.next();
        // Maps the log entry severity (0 info, 1 warning, 2 error) to a status severity
        switch (logEntryAdapter.getSeverity()) {
          case 0 :
            severity = IStatus.INFO;
            break;
          case 1 :
            severity = IStatus.WARNING;
            break;
          case 2 :
            severity = IStatus.ERROR;
            break;
        }
        String logEntryDetail = logEntryAdapter.getDetail();
        Status status =
          new Status(
            severity,
            "com.ibm.etools.mft.admin", //$NON-NLS-1$
            severity,
            logEntryDetail,
            null);
        stat.merge(status);
      }        
    }
    
    // Adds a placeholder child so that a failed or unknown result never shows an empty details
    // list.
    if (!reasonFound
      && (worseResponse.isUnknown() 
        || worseResponse.isFailure())) {
 
      stat.merge(
        new Status(
        severity,
        "com.ibm.etools.mft.admin", //$NON-NLS-1$
        severity,
        ICMPModelConstants.NO_ADDITIONAL_INFORMATION,
        null));
    }
  }


  ////////////////////////////////////////////////////////////////////////
  //                                                                    //
  //                       Plugin specific                              //
  //                                                                    //
  ////////////////////////////////////////////////////////////////////////
  
  /**
   * Returns the title of dialog used by plugins for reporting BIP messages.
   * @return the title of dialog used by plugins for reporting BIP messages
   */
  protected String getBIPTitle() {
    return MbdaUtil.getResource("Perspective.name"); //$NON-NLS-1$
  }

  /**
   * Returns the title of dialog used by plugins for reporting exceptions.
   * @return the title of dialog used by plugins for reporting exceptions
   */
  protected String getExceptionTitle() {
    return MbdaUtil.getResource("Perspective.name"); //$NON-NLS-1$
  }

}
