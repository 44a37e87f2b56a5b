/*
 * Keeps an in-memory event log built from the configuration manager's log adapter. The editor can
 * filter, count, list newest-first, export to text or XML, and clear its entries. computeRoot
 * makes the EventLog root, and populate(IMBDAElement) turns each log-entry adapter into an
 * EventLogEntry. The processAdd/Remove methods then keep that tree in step with CMP commands and
 * fire change events on new threads. Every query passes entries through the shared ivEventFilter,
 * which populate() creates, loads and saves, so populate() or setEventFilter must run before any
 * filtered call.
 */
package com.ibm.etools.mft.admin.eventlog.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.EventLogEntry;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.cmp.LogAdapter;
import com.ibm.etools.mft.admin.model.cmp.LogEntryAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveAllChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.XMLMemento;

public class EventLogModel extends BAWorkbenchModel implements ICMPModelConstants, IEventLogConstants {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
  /**
   * Shared by every filtered query below; it is null until populate() or setEventFilter sets it,
   * and those queries dereference it without a check.
   */
  private EventFilter ivEventFilter;   

  /**
   * The CMP model is bound to this model and to the domain's artifacts controller here, so
   * computeRoot and populate can use it later.
   */
  public EventLogModel(DomainControler domainControler) {
    super(domainControler);
    setCMPModel(new CMPAOModel(this, domainControler.getArtifactsControler(), false));
  }
  
  public EventFilter getEventFilter(){
    return ivEventFilter;
  }
  
  public void setEventFilter(EventFilter filter) {
    // The new filter is registered as a listener only when removing the old one succeeded, so
    // swapping filters carries the registration state over; if the old one was not registered, the
    // new one is only stored.
    if(removeListener(ivEventFilter)) {
      addListener(filter);
    }
    ivEventFilter = filter;
  }
  
  /**
   * Returns the allowed entries from last child to first, so children [A, B, C] with B filtered
   * out give [C, A].
   */
  public Object[] getReversedFilteredEvents(){
    Object[] workList = getEventLog().getChildren().toArray();
    // The array is sized by a separate pass with the same filter, so both passes must see the same
    // children and filter for every slot to be filled.
    int lenght = getVisibleEventsCount();
    Object[] events = new Object[lenght];
    int index = 0;
    EventLogEntry event;
    for(int i=workList.length-1;i >= 0;i--){     
      event = (EventLogEntry)workList[i];
      if(ivEventFilter.isEventAllowed(event)) {
        events[index++] = event;
      }
    }
    return events;
  }
  
  /**
   * Progress is reported in three steps of 100 around building and sending the remove-all command;
   * this method removes no local children itself.
   */
  public void clearLog() {
    reportWorked(100);
    ArtifactRemoveAllChildrenCommand command = new ArtifactRemoveAllChildrenCommand(true);
    command.setEditedElement(getEventLog());
    reportWorked(100);
    sendCommandToCMP(command);
    reportWorked(100);
  }
  
  public int getVisibleEventsCount(){
    int count = 0;
    EventLog log = getEventLog();
    List children = log.getChildren();
    EventLogEntry event;
    for(int i=0;i<children.size() ;i++){
    	event = (EventLogEntry)children.get(i); 
      if(ivEventFilter.isEventAllowed(event)) {
      	 count++;
      }
    }
    return count;
  }
  
  /**
   * Builds an XML document rooted at TAG_LOG, with each allowed entry writing itself in list
   * order; only saveToFile calls it, for paths ending in ".xml".
   */
  private XMLMemento writeMemento() {
    XMLMemento memento = XMLMemento.createWriteRoot(TAG_LOG);
    EventLog log = getEventLog();
    List children = log.getChildren();
    EventLogEntry event;
    for(int i=0;i<children.size() ;i++){
      event = (EventLogEntry)children.get(i); 
      if(ivEventFilter.isEventAllowed(event)) {
        event.write(memento);
      }
    }
    return memento;
  }  
  
  /**
   * Plain-text export: the INTRODUCTION text, the current date, a blank line, then each allowed
   * entry's toString in list order with nothing added between entries.
   */
  public String toText() {
    StringBuffer buffer = new StringBuffer(512);
    Date now = new Date();
    buffer.append(INTRODUCTION);
    buffer.append(now.toString());
    buffer.append("\n\n"); 
    EventLog log = getEventLog();
    List children = log.getChildren();
    EventLogEntry event;
    for(int i=0;i<children.size() ;i++){
      event = (EventLogEntry)children.get(i); 
      if(ivEventFilter.isEventAllowed(event)) {
        buffer.append(event.toString());
      }
    }
    return buffer.toString();
  }

  /**
   * Progress advances by 20 up to five times, 100 in all, as the file is opened, the writer made,
   * the content written, flushed and closed.
   */
  public void saveToFile(String filePath) {
    int step = 20;
    // A path with no dot anywhere, such as "log", becomes "log.txt"; a dot in a directory name, as
    // in "a.b/log", also counts, so no suffix is added there.
    if(filePath.lastIndexOf('.') < 0 ) {
      filePath = new StringBuffer(filePath).append(FILE_TXT).toString();
    }
    
    FileOutputStream out = null;  
    PrintWriter writer = null;
    try {
      out = new FileOutputStream(filePath); 
      reportWorked(step);
      writer = new PrintWriter(out); 
      reportWorked(step);
      // Only a path ending in ".xml" gets the XML form; every other path, ".txt" included, gets
      // the toText output.
      if(filePath.endsWith(FILE_XML)){
        writeMemento().save(writer);
      } else {
      	writer.print(toText());
      }
      reportWorked(step);
      writer.flush();
      reportWorked(step);
    } catch (IOException e) {
      AdminConsolePluginUtil.openErrorOnException(e);
    } finally {
      if(writer != null) {
        writer.close();      
        reportWorked(step);
      }   
      if(out != null) {
        try {
          out.close();
        } catch (IOException e) {
          AdminConsolePluginUtil.openErrorOnException(e);
        }
      }
    }
  }
  
  /**
   * Returns quietly when there is no CMP model, the root is not an EventLog, no adapter is found,
   * or the configuration manager has restricted the log; holds the model's lock, as populate()
   * does.
   */
  synchronized public void populate(IMBDAElement root) throws CMPAPIPropertyNotInitializedException{
    reportSubTask(POPULATE_EVENTLOG);
    int i = 5;
    reportWorked(i);
    EventLog log;
    LogAdapter logAdapter;    
    if(getCMPModel() == null || !(root instanceof EventLog)) {
      return;
    }
    log = (EventLog) root;
    logAdapter = (LogAdapter) getCMPModel().getArtifactAdapterFor(log);
    if( logAdapter == null || logAdapter.hasBeenRestrictedByConfigManager()) {
      return; 
    }
    Enumeration entries = logAdapter.elements();
    int arg;
    int size = logAdapter.getSize();
    // Each entry reports 100/size with integer division, so 3 entries report 33 each (99 in all)
    // and 200 entries report 0 each; for an empty log 100 is set, but the loop then reports
    // nothing.
    if(size > 0){
      arg = 100/size;
    } else {
      arg = 100;
    }
    LogEntryAdapter entryAdapter;    
    while(entries.hasMoreElements()) {
      entryAdapter  = (LogEntryAdapter) entries.nextElement();
      new EventLogEntry(entryAdapter, log);
      reportWorked(arg);
    }
  }    
  
  /**
   * Swaps the filter, then fires a change event on the root so views can redraw against it.
   */
  public void filterLog(EventFilter filter) {
    setEventFilter(filter);
    fireAdminModelChanged(new MBDAElementEvent(getRoot(), 40));
  }
  
  /**
   * A new EventLog root is set only when the CMP model, its configuration manager and that
   * manager's log adapter are all present; otherwise the root is left as it was.
   */
  protected void computeRoot() throws CMPAPIPropertyNotInitializedException {
    if( getCMPModel() != null) {
      ConfigManagerAdapter cma = getCMPModel().getConfigManager();
      if(cma != null) {
        LogAdapter logAdapter = cma.getLog();
        if(logAdapter != null) {
          setRoot(new EventLog(this));
          getCMPModel().initEditedArtifact(getRoot(), logAdapter);
        }
      }
    }
  }    
  
  public EventLog getEventLog() {
    return (EventLog) getRoot();
  }
  
  /**
   * Only the log object type is of interest; null and every other type give false.
   */
  public boolean isOfInterest(CMPArtifactObjectType objectType) {
    if(objectType != null && (CMPArtifactObjectType.log == objectType)) {
      return true;
    }
    return false;
  }
  
  /**
   * Commands on objects other than the log are ignored, and a subcomponent that is not a
   * LogEntryAdapter adds nothing and fires nothing.
   */
  protected void processAddChildFromCMP(ArtifactAddChildCommand command) {
    AdministeredObjectAdapter aoa = command.getAOAElement();
    if(CMPArtifactObjectType.log != aoa.getArtifactObjectType()) {
      return;
    }
    EventLog parent = (EventLog) command.getEditedElement();
    CMPArtifactAdapter sub = command.getCMPSubcomponent();
    if(sub instanceof LogEntryAdapter) {
      EventLogEntry newEvent = new EventLogEntry((LogEntryAdapter)sub, parent);
      fireAdminModelChangedInNewThread(new MBDAElementEvent(newEvent, 12));
    }
  }    
  
  /**
   * Unlike the single-child case, the event names the parent log and fires even when no adapter in
   * the list was a LogEntryAdapter.
   */
  protected void processAddChildrenFromCMP(ArtifactAddChildrenCommand command) {
    AdministeredObjectAdapter aoa = command.getAOAElement();
    if(CMPArtifactObjectType.log != aoa.getArtifactObjectType()) {
      return;
    }
    EventLog parent = (EventLog) command.getEditedElement();
    List list = command.getCMPSubcomponents();
    Iterator entries = list.iterator();
    CMPArtifactAdapter adapter;
    while(entries.hasNext()) {
      adapter = (CMPArtifactAdapter) entries.next();
      if(adapter instanceof LogEntryAdapter) {
       new EventLogEntry((LogEntryAdapter)adapter, parent);
      }
    }
    fireAdminModelChangedInNewThread(new MBDAElementEvent(parent, 16));
  }
  
  protected void processRemoveChildFromCMP(ArtifactRemoveChildCommand command) {
    AdministeredObjectAdapter aoa = command.getAOAElement();
    if(CMPArtifactObjectType.log != aoa.getArtifactObjectType()) {
      return;
    }
    EventLog parent = (EventLog) command.getEditedElement();
    CMPArtifactAdapter logCMPAdapter = command.getCMPSubcomponent();
    // The change event fires only when removeChild reports that a matching child was removed.
    if((logCMPAdapter instanceof LogEntryAdapter) 
      && parent.removeChild((LogEntryAdapter)logCMPAdapter))  {
      fireAdminModelChangedInNewThread(new MBDAElementEvent(parent, 13));
    }
  }
  
  /**
   * Non-entry adapters are skipped, and the parent event fires whatever removeChild returned for
   * each entry.
   */
  protected void processRemoveChildrenFromCMP(ArtifactRemoveChildrenCommand command) {
    AdministeredObjectAdapter aoa = command.getAOAElement();
    if(CMPArtifactObjectType.log != aoa.getArtifactObjectType()) {
      return;
    }
    EventLog parent = (EventLog) command.getEditedElement();
    List list = command.getCMPSubcomponents();
    Iterator entries = list.iterator();
    CMPArtifactAdapter adapter;
    while(entries.hasNext()) {
      adapter = (CMPArtifactAdapter) entries.next();
      if(adapter instanceof LogEntryAdapter) {
       parent.removeChild((LogEntryAdapter)adapter);
      }
    }
    fireAdminModelChangedInNewThread(new MBDAElementEvent(parent, 16));
  }
  
  /**
   * A fresh default filter is in place before super.populate runs, so anything filtered during
   * population has one; it is then loaded and saved with this model passed in.
   */
  synchronized public void populate() throws CMPAPIPropertyNotInitializedException {
    ivEventFilter = new EventFilter();
    super.populate();
    ivEventFilter.load(this);
    ivEventFilter.save(this);
  }
  
  /**
   * Needs a computed root, since the root's UUID is part of the name; the result lies in the
   * plugin's state location.
   */
  public IPath getEventFilterFilePath() {
    IPath statePath = AdminConsolePluginUtil.getPluginInstance().getStateLocation();
    // The text "label_uuid" is split on '@', ':' and '\\', the pieces are joined with "_", and
    // "_ef.xml" is added, so label "dom@host:1" with UUID "U" gives "dom_host_1_U_ef.xml".
    StringTokenizer tokenizer = new StringTokenizer(new StringBuffer(String.valueOf(getDomainControler().getDomain().getLabel())).append("_").append(getRoot().getUuid()).toString(), "@:\\");
    // The text always holds the "_" separator, which is not a delimiter, so this first nextToken
    // always finds a token.
    StringBuffer buffer = new StringBuffer(tokenizer.nextToken());
    while(tokenizer.hasMoreTokens()) {
      buffer.append("_").append(tokenizer.nextToken());
    }
    buffer.append("_").append(TAG_EVENTFILTER).append(FILE_XML);
    IPath filePath = statePath.append(buffer.toString());
    return filePath;  
  }  
}
