package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionEvent;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.ICMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandType;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.RefreshEditorCommand;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.model.event.MBDANavigModelEvent;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * This class is the part of BAModel that Workbench UI components interact with.
 * <p>
 * The functionality is divided into two classes as follows:
 * <ul>
 * <li> This class provides all the methods that are outside the domain of
 * domain maintenance, that is, it provides all the methods that a Workbench (UI)
 * component uses to populate its data model.
 * 
 * <li> All the methods that maintain the domain are provided by DomainControler.
 * </ul>
 * 
 * The reason for this class distribution is:
 * <ul>
 * <li> It allows method grouping.
 * <li> It provides an API that only grants data access to Workbench components.
 * </ul>
 */
public abstract class BAWorkbenchModel
extends BAAbstractModel
implements IBAWorkbenchModel, ICMPModelConstants {


  //-----------//
  // Constants //
  //-----------//

  /**
   * @see BAAbstractModel#getFailureMsgNumber()
   */
  public int getFailureMsgNumber() {
    return 874;
  }


  //------------//
  // Attributes //
  //------------//

  // Attributes.
  //------------

  private CMPAOModel ivCMPModel;
  private MBDAElementContainer ivRoot;

  // Reference data.
  //----------------

  private DomainControler ivDomainControler;


  //--------------//
  // Constructors //
  //--------------//

  /**
   * Class constructor specifying the domain controler.
   */
  public BAWorkbenchModel(DomainControler aDomainControler) {
    ivDomainControler = aDomainControler;
  }

  /**
   * Create the first model level, rooted at <code>anMBDAElementContainer</code>.
   */
  public BAWorkbenchModel(DomainControler aDomainControler, MBDAElementContainer anMBDAElementContainer) {
    // Initialise the model attributes.
    this(aDomainControler);
    //-----------------------------------

    ivRoot = anMBDAElementContainer;
  }


  //--------------//
  // Inquiry      //
  //--------------//

  /**
   * Get the initial MBDAElement (or model hierarchy root).
   * @return an MBDAElement instance.
   */
  protected MBDAElementContainer getRoot() {
    return ivRoot;
  }

  /**
   * Return the CMPAOModel instance that this model is part of.
   */
  public CMPAOModel getCMPModel() {
    return ivCMPModel;
  }

  /**
   * Returns the DomainControler used by the model.
   * @return the domain controler.
   */
  public DomainControler getDomainControler() {
    return ivDomainControler;
  }

  /** Whether the model is the one of the given domain controller. */
  public boolean isOnDomainControler(DomainControler aDomainControler) {
    return ivDomainControler == aDomainControler;
  }

  //--------------//
  // Mutation     //
  //--------------//

  /**
   * Set the initial MBDAElement (or model hierarchy root).
   * @param anMBDAElement.
   */
  protected void setRoot(MBDAElementContainer anMBDAElement) {
    ivRoot = anMBDAElement;
  }

  /**
   * Link the model to the CMPAOModel passed in as a parameter.
   */
  protected void setCMPModel(CMPAOModel aCMPModel) {
    ivCMPModel = aCMPModel;
  }


  //---------//
  // Mutator //
  //---------//

  /**
   * Compute the root of the model hierarchy.
   */
  protected abstract void computeRoot() throws CMPAPIPropertyNotInitializedException;


  /**
   * Get the navigation object identified by the given id. 
   */
  public IMBDANavigObject getNavigObject(String id) {
    return getRoot().getNavigObject(id);
  }

  /**
   * Get instance of the MBDAElement identified by the given id. 
   */
  public IMBDAElement getMBDAElement(String id) {
    return getRoot().getMBDAElement(id);
  }

  /**
   * Remove and re-populate the model.
   */
  public void refresh() {
    // The model is emptied before it is repopulated, so a failed populate leaves it empty; the
    // failure is shown to the user, not rethrown.
    reset();
    try {
      populate();
    }
    catch (CMPAPIPropertyNotInitializedException e) {
      CMPMessageReporter.getInstance().displayError(e, ivCMPModel);
    }
  }
  /**
   * Get the file Path used to store the workbench data model.
   * @return the data model file Path.
   */
  public IPath getFilePath() {
    // The file name is the domain label split on '@' and ':' with those separators replaced by
    // '_', plus ".xml", placed in the plugin state location; for example "broker@host:1414"
    // becomes "broker_host_1414.xml". A label with no token at all makes nextToken throw
    // NoSuchElementException.
    IPath filePath = AdminConsolePluginUtil.getPluginInstance().getStateLocation();

    StringTokenizer st = new StringTokenizer(getDomainControler().getDomain().getLabel(), "@:");
    StringBuffer temp = new StringBuffer(st.nextToken());
    while (st.hasMoreTokens()) {
      temp.append('_');
      temp.append(st.nextToken());
    }

    temp.append(".xml");

    return filePath.append(temp.toString());
  }

  public IFile getFile() {
    IFile file = AdminConsolePluginUtil
    .getWorkspace()
    .getRoot()
    .getFile(getFilePath());

    return file;
  }

  public void updateProperties(MBDAElement element, ArtifactUpdatePropertiesCommand command){
    Trace.traceEnterMethod("BAWorkbenchModel.updateProperties(...)");
    // The edited element is updated locally before sending only when the CMP model allows
    // buffering; otherwise it changes when CMP echoes the update back through
    // processUpdatePropertiesFromCMP.
    if (getCMPModel().isBufferingModeAllowed())
      command.updateEditedElement(element);
    sendCommandToCMP(command);
    fireAdminModelChangedInNewThread(new MBDANavigModelEvent(element, 10));
    Trace.traceExitMethod("BAWorkbenchModel.updateProperties(...)");
  }

  public Domain getDomain() {
    return getRoot().getDomain();
  }
  
  protected void primaryRefresh(IMBDAElement element){
    if (element instanceof MBDAElementContainer) {
      // Children are dropped together with their CMP adapters before the element is repopulated,
      // so the refreshed subtree does not keep stale adapters.
      removeChildren((MBDAElementContainer)element);
    }
    ivCMPModel.refreshEditedArtifact(element);
    
    try {
      AdministeredObjectAdapter aoa = ivCMPModel.getArtifactAdapterFor(element);
      if (aoa != null) {
        ivCMPModel.refreshEditedProperties(element, aoa);
      }
    }
    catch(CMPAPIPropertyNotInitializedException e) {
      CMPMessageReporter.getInstance().displayError(e, ivCMPModel);
    }
    
    try {
      // This runs even when the property refresh above failed, so the subtree is still rebuilt.
      populate(element);
    }
    catch (CMPAPIPropertyNotInitializedException e) {
      CMPMessageReporter.getInstance().displayError(e, ivCMPModel);
    }
  }

  protected void fireRefreshChange(IMBDAElement element){
    //Raise  a PropertiesChanged event on the element even if it hasn't changed
    //in order to refresh labels
    fireAdminModelChanged(new MBDAElementEvent(element, 16));
  }

  /**
   * Refresh an element of the model.
   */
  public void refresh(IMBDAElement element){
    primaryRefresh(element);
    //Raise a PropertiesChanged event on the element even if it hasn't changed
    //in order to refresh labels
    fireRefreshChange(element);
  }

  public void reset(ICMPAOModel cmpModel){
    // Only the root's direct children list is cleared here; the CMP model is reset with true.
    getRoot().getChildren().clear();
    cmpModel.reset(true);
  }

  public void sendCommandToCMP(IArtifactCommand command){
    ivCMPModel.sendCommandToCMP(command);
  }

  /**
   * The element argument is ignored; all elements share one CMP model and command stream.
   */
  public void sendCommandToCMP(IMBDAElement element, IArtifactCommand command){
      sendCommandToCMP(command);
  }

  public void stopListeningToResponses(IMBDAElement element){
    ivCMPModel.stopListeningToResponses();
  }

  public void unsendLastCommandToCMP(){
    ivCMPModel.unsendLastCommandToCMP();
  }

  /**
   * The element argument is ignored; the last command sent through the shared CMP model is
   * withdrawn.
   */
  public void unsendLastCommandToCMP(IMBDAElement element){
    unsendLastCommandToCMP();
  }

  /**
   * Compute the root, populate the model under it and fire a model change event.
   */
  public synchronized void populate() throws CMPAPIPropertyNotInitializedException {
    //Create the root
    computeRoot();
    //Setup the root and children
    populate(getRoot());
    //fire a model changed event to open the model
    fireAdminModelChangedInNewThread(new MBDAElementEvent(getRoot(), 40));
  }

  /**
   * Remove all the children of a given MBDAElement without raising events.
   * Remove all the corresponding adapters from the CMPAOModel.
   */
  private void removeChildren(MBDAElementContainer element){
    AdministeredObjectAdapter adapter;

    Iterator iChildren = element.getChildren().iterator();

    // The walk is depth first: descendants are detached from the CMP model before their parent's
    // adapter is removed. No events are fired.
    while (iChildren.hasNext()){
      IMBDAElement child = (IMBDAElement)iChildren.next();

      if (child instanceof MBDAElementContainer){
        removeChildren((MBDAElementContainer)child);
      }

      adapter = ivCMPModel.getArtifactAdapterFor(child);
      if (adapter != null)
        ivCMPModel.remove(adapter, true);
    }

    // The list is cleared only after iteration, which avoids a concurrent modification while the
    // iterator is in use.
    element.getChildren().clear();
  }

  /**
   * Remove the model content.
   */
  public void reset(){
    reset(getCMPModel());
  }


  //---------------------//
  // Option menu actions //
  //---------------------//


  public boolean areAllResponsesReceived(IMBDAElement element){
    return ivCMPModel.areAllResponsesReceived();
  }
  public boolean hasBeenRestrictedByConfigManager(IMBDAElement element){
    return hasBeenRestrictedByConfigManager(element,false);
  }
  public boolean hasBeenRestrictedByConfigManager(IMBDAElement element, boolean nonExistentIsRestricted){
    AdministeredObjectAdapter adapter = ivCMPModel.getArtifactAdapterFor(element);
    boolean restricted = false;
    if (adapter != null) {
        restricted = adapter.hasBeenRestrictedByConfigManager(nonExistentIsRestricted);
    }
    return restricted;
  }

  public boolean isConnected(){
    return ivCMPModel.isConnected();
  }

  public IMBDAElement getElementFor(IMBDAElement editedElement, String key, String value){
    return ivCMPModel.getEditedArtifactFor(key,value);
  }

  /**
   * Connection change callback.
   * This implementation does nothing.
   */
  public void cmpConnectionChange(CMPConnectionEvent anEvent) {
  }


  /**
   * Notification callback method.
   * CMP Model sends back here a modification event that was received from CMP
   * @param anArtifactCommand   The command received from CMP
   */
  public synchronized void cmpModelChange(IArtifactCommand anArtifactCommand) {
    Trace.traceEnterMethod("BAWorkbenchModel.cmpModelChange(...)");
    Trace.traceInfo("Command=" + anArtifactCommand);
    ArtifactCommandType type = anArtifactCommand.getCommandType();
    // A list command dispatches its members back through this method, so nested commands pass
    // through the same synchronized handler. Unknown command types are ignored.
    if (ArtifactCommandType.list == type){
      ArtifactCommandList list = (ArtifactCommandList) anArtifactCommand;
      list.cmpModelChange(this);
    }
    else if (ArtifactCommandType.create == type) {
      processCreateFromCMP((ArtifactCreateCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.addChild == type) {
      processAddChildFromCMP((ArtifactAddChildCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.addChildren == type) {
      processAddChildrenFromCMP((ArtifactAddChildrenCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.delete == type) {
      processDeleteFromCMP((ArtifactDeleteCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.removeChild == type) {
      processRemoveChildFromCMP((ArtifactRemoveChildCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.removeChildren == type) {
      processRemoveChildrenFromCMP((ArtifactRemoveChildrenCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.update == type) {
      processUpdatePropertiesFromCMP((ArtifactUpdatePropertiesCommand)anArtifactCommand);
    }

    else if (ArtifactCommandType.refresh == type) {
      processRefreshFromCMP((RefreshEditorCommand)anArtifactCommand);
    }
    Trace.traceExitMethod("BAWorkbenchModel.cmpModelChange(...)");
  }

  protected void processCreateFromCMP(ArtifactCreateCommand anArtifactCreateCommand) {
    //Not implemented.
  }

  /**
   * Process a command that adds a child relation.
   * @param anArtifactAddChildCommand the corresponding command.
   */
  protected void processAddChildFromCMP(ArtifactAddChildCommand anArtifactAddChildCommand) {
    //Not yet implemented.
  }

  /**
   * Process a command that adds children relations, one child command at a time.
   */
  protected void processAddChildrenFromCMP(ArtifactAddChildrenCommand anArtifactAddChildrenCommand) {
    Iterator iterator = anArtifactAddChildrenCommand.createCommandList().listIterator();
    while (iterator.hasNext())
      processAddChildFromCMP((ArtifactAddChildCommand)iterator.next());
  }

  /**
   * Process a command that finishes the deletion of an object from the CMPModel
   */
  protected void processDeleteFromCMP(ArtifactDeleteCommand anArtifactDeleteCommand) {
    //Not yet implemented.
  }

  /**
   * Process a command that removes a child relation for an object deleted in the CMPModel.
   */
  protected void processRemoveChildFromCMP(ArtifactRemoveChildCommand anArtifactRemoveChildCommand) {
    //Not yet implemented.
  }

  /**
   * Process a command that removes children relations for objects deleted in the CMPModel
   */
  protected void processRemoveChildrenFromCMP(ArtifactRemoveChildrenCommand anArtifactRemoveChildrenCommand) {
    Iterator iterator = anArtifactRemoveChildrenCommand.createCommandList().listIterator();
    while (iterator.hasNext())
      processRemoveChildFromCMP((ArtifactRemoveChildCommand)iterator.next());
  }

  /**
   * Process a command that updates object properties from the CMPModel
   * and fire the change to the model listeners.
   * @param command the command that updated the properties.
   */
  protected void processUpdatePropertiesFromCMP(ArtifactUpdatePropertiesCommand command) {
    IMBDAElement element = command.getEditedElement();
    command.updateEditedElement(element);
    // Run state and user trace changes also affect alerts, so the property event is followed by an
    // alert recount and an alert event.
    if (command.containsProperty("object.runstate") ||
        command.containsProperty("messageflow.usertrace")){
      //fire a model property change event
      fireAdminModelChangedInNewThread(new MBDAElementEvent(element, 16));
      //then fire an alert update event
      adminModelChanged(new MBDAElementEvent(element, 11));
    }
    else {
      adminModelChanged(new MBDAElementEvent(element, 16));
    }

    Trace.traceInfo("Updated properties:");
    Trace.traceInfo("\telement=    " + element);
    Trace.traceInfo("\tproperties= " + command);
  }

  protected void processRefreshFromCMP(RefreshEditorCommand anEditorReviewablePropertiesCommand){
    refresh();
  }

  protected void adminModelChanged(MBDANavigModelEvent event) {
    adminModelChanged(event, false);
  }

  protected void adminModelChanged(MBDANavigModelEvent event, boolean forceFiring) {
  	switch (event.getType()) {
      // Type 31 clears the counters of that one element; every other type recomputes the alert
      // counts for the whole tree from the root.
      case 31:
        resetAlertCounters((MBDAElement)event.getNavigObject());
        break;
      default:
        // in all other cases the alert count is updated completely
        updateAlertCounters(event.getSource(), isFiring());
    }
    fireAdminModelChangedInNewThread(event, forceFiring);
  }

  protected void updateAlertCounters(Object source, boolean forceFiring){
    Trace.traceEnterMethod("BAWorkbenchModel.updateAlertCounters(...)");
    // Counters are reset first and then rebuilt with updateAlerts, so values left from an earlier
    // pass are not counted twice.
    getRoot().resetAlertCounters(false);
    getRoot().updateAlerts(false);
    Trace.traceExitMethod("BAWorkbenchModel.updateAlertCounters(...)");
    fireAdminModelChangedInNewThread(new MBDAElementEvent(source, 11), forceFiring);
  }

  private void resetAlertCounters(MBDAElement element) {
    element.resetAlertCounters();
    // This fires an event of type 11, which takes the default branch above and recounts the whole
    // tree.
    adminModelChanged(new MBDAElementEvent(element, 11));
  }

  /**
   * If tracing is enabled, this method traces the model alert status.
   */
  protected void traceAlerts(){
    if (Trace.isTracing()) {
      Trace.traceEnterMethod("BAWorkbenchModel.traceAlerts()");
      getRoot().traceAlert();
      Trace.traceExitMethod("BAWorkbenchModel.traceAlerts()");
    }
  }

  public void batchSent(){
    // The root shows a waiting state and alert level 2 until allResponsesReceivedFromBatch sets it
    // back to not waiting with level 0.
    getRoot().getState().setWaiting("waiting");
    getRoot().setAlert(2, true);
  }

  public void allResponsesReceivedFromBatch(){
    getRoot().getState().setWaiting("not.waiting");
    getRoot().setAlert(0, true);
  }

  public void getAlertedElements(List alertedElements){
    getRoot().getAlertedElements(alertedElements, false);
  }

  public void refreshAlerts(){
    fireAdminModelChangedInNewThread(new MBDAElementEvent(getRoot(), 40));
  }

  public void alertsUpdated (){
    adminModelChanged(new MBDANavigModelEvent(getRoot(), 11));
  }

  /**
   * Fire a model change event through the display:
   * <ul>
   * <li> If event not triggered by CMP, invoke <code>Display.getDefault().syncExec(thread)</code>
   * <li> If event triggered by CMP, invoke <code>Display.getDefault().asyncExec(thread)</code>
   * </ul>
   */
  public void fireAdminModelChangedInNewThread(final BAEventObject anEvent, final boolean aForceFiring) {
    // The Thread is never started; it is used only as a Runnable run on the SWT display thread.
    Thread thread = new Thread() {
      public void run() {
        fireAdminModelChanged(anEvent, aForceFiring);
      }
    };

    // While a CMP notification is being processed, asyncExec is used so the notifying thread does
    // not block on the UI thread; otherwise syncExec makes the caller wait until listeners have
    // run.
    if (ivCMPModel.isProcessingCMPNotification())
      Display.getDefault().asyncExec(thread);
    else
      Display.getDefault().syncExec(thread);
  }

  /**
   * Register an implementation of the IProgressMonitor in order to
   * receive subtask name and worked indication during command send.
   * @param pMonitor - the IProgressMonitor to be used or null.
   */
  public void setProgressMonitor(IProgressMonitor pMonitor) {
    ivCMPModel.setProgressMonitor(pMonitor);
  }

  /**
   * Report the subtask name to the user through the registered
   * IProgressMonitor.
   * @param pSubTaskName the name of the artifact now sent.
   */
  protected void reportSubTask(String pSubTaskName) {
    ivCMPModel.reportSubTask(pSubTaskName);
  }

  /**
   * Report progress to the user through the registered
   * IProgressMonitor.
   * @param pWorked the amount of work done.
   */
  protected void reportWorked(int pWorked) {
    ivCMPModel.reportWorked(pWorked);
  }

}
