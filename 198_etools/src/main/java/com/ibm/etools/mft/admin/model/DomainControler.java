package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.cmp.AOAdapterControler;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionListener;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This class contains all the methods related to the maintenance of the domain.
 * <p>
 * The functionality is divided into two classes as follows:
 * <ul>
 * <li> This class provides all the methods related to the maintenance of the
 * domain.
 *
 * <li> All the methods used by Work Bench components to populate the admin model
 * are provided by BAWorkbenchModel.
 * </ul>
 *
 * The reason for this class distribution is:
 * <ul>
 * <li> It allows method grouping.
 * <li> It provides an API that only grants domain maintenance methods access to
 * these maintenance components.
 * </ul>
 */
public class DomainControler implements IPropertyChangeListener {

  //------------//
  // Attributes //
  //------------//

  private AOAdapterControler ivArtifactsControler;
  public Domain              ivDomain;


  //--------------//
  // Constructors //
  //--------------//

  /**
   * Class constructor.
   */
  public DomainControler(Domain aDomain, AOAdapterControler anArtifactsControler) {
    ivDomain = aDomain;
    ivArtifactsControler = anArtifactsControler;
  }


  //----------------//
  // Inquiry        //
  //----------------//

  /**
   * Return <code>ivDomain</code>.
   */
  public Domain getDomain() {
    return ivDomain;
  }

  /**
   * Return <code>ivArtifactsControler</code>.
   */
  public AOAdapterControler getArtifactsControler() {
    return ivArtifactsControler;
  }

  /**
   * Indicates whether the artifacts controler is connected.
   * @return the connection state.
   */
  public boolean isConnected() {
    return getArtifactsControler().isConnected();
  }


  //----------------//
  // Callback       //
  //----------------//

  /*
   * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent).
   */
  public void propertyChange(PropertyChangeEvent anEvent) {
    // Trace settings are reapplied only while the domain is connected and only for the two MQ
    // client trace properties.
    if (getDomain().isConnected()
    && (anEvent.getProperty().equals("TRACE_MQ_CLIENT_TYPE")
        || anEvent.getProperty().equals("TRACE_MQ_CLIENT_FILE")))
      getArtifactsControler().setTrace();
  }


  //----------------//
  // Mutators       //
  //----------------//

  // Connect/reconnect related methods.
  //-----------------------------------

  /**
   * Allow connection if not currently connected.
   * @return a boolean value.
   */
  public boolean connectToCMP() throws CMPAPIException {
    return connectToCMP(false);
  }

  /**
   * Allow connection if not currently connected or if reconnect allowed.
   * @return a boolean value.
   */
  public boolean connectToCMP(boolean anAllowReconnect) throws CMPAPIException {
    // Locking on the domain's BA model serialises connect and disconnect with the synchronized
    // populate and cmpModelChange of that model.
    synchronized(getDomain().getBAModel()) {
      // With reconnect allowed, connect is called even when already connected.
      if (anAllowReconnect || !isConnected()) {
        connectToCMP(getDomain().getConnectionParameters());
      }
    }

    // The result is the connection state after the attempt, not whether a connect was tried.
    return isConnected();
  }

  /**
   * Close the admin editors and reconnect to CMP with the domain connection parameters.
   * @exception CMPAPIException
   */
  public void reconnectToCMP() throws CMPAPIException {
    // The reconnect happens only if every admin editor agreed to close.
    if (closeAdminEditors(true)) {
      connectToCMP(true);
    }
  }

  /**
   * Connect to CMP.
   * @exception CMPAPIException
   */
  private void connectToCMP(CMPConnectionParameters aConnectionParms)
  throws CMPAPIException {
      getArtifactsControler().connect(aConnectionParms);
  }

  // Disconnect related methods.
  //----------------------------
  /**
   * Disconnect from the CMPAOConnectionFactory.
   */
  public boolean disconnectFromCMP(boolean anAllowKeepLive) {
    return disconnectFromCMP(anAllowKeepLive, true);
  }

  /**
   * Disconnect from the CMPAOConnectionFactory.
   */
  public boolean disconnectFromCMP(boolean anAllowKeepLive, boolean anErrorIfUnableToDeregister) {
    boolean disconnected = true;
    synchronized(getDomain().getBAModel()) {
      if (isConnected()) {
        // If any editor refuses to close, the connection is kept and false is returned.
        disconnected = closeAdminEditors(true);
        if (disconnected) {
          getArtifactsControler().disconnect(anAllowKeepLive, anErrorIfUnableToDeregister);
        }
      }
    }

    // When not connected to begin with, this returns true.
    return disconnected && !isConnected();
  }

  /**
   * Returns all the admin editors related to this domain controler,
   * dirty editors first.
   */
  public List getOpenedAdminEditors() {
    LinkedList list = new LinkedList();

    Iterator iPages = AdminConsolePluginUtil.getWorkbenchPages().iterator();

    while (iPages.hasNext()) {
      IWorkbenchPage page;

      try {
        // A failure while reading the next page ends the scan and returns only the editors found
        // so far.
        page = (IWorkbenchPage)iPages.next();
      }
      catch(Exception e) {
        return list;
      }

      IEditorReference[] editors = page.getEditorReferences();

      for (int i = 0; i < editors.length; i++) {
        WorkbenchPart part = (WorkbenchPart)editors[i].getPart(false);

        if (part instanceof IAdminEditor) {
          IAdminEditor editor = (IAdminEditor) part;
          // Dirty editors go to the front so they are handled first, for example when closing
          // editors.
          if (editor.isOnDomainControler(this))
            if (editor.isDirty())
              list.addFirst(editor);
            else
              list.addLast(editor);
        }
      }
    }

    return list;
  }

  /**
   * Close all the admin editors related to this domain controler.
   *
   * @return <code>true</code> if all editors
   * were closed.
   */
  public boolean closeAdminEditors(boolean anIsForced) {
    List list = getOpenedAdminEditors();

    Iterator iEditors = list.iterator();
    boolean isProceeding = true;
    while (iEditors.hasNext()) {
      IAdminEditor editor = (IAdminEditor)iEditors.next();

      // Every editor is asked to close even after one refuses; the result is false if any refused.
      if (!editor.closeEditor(anIsForced))
        isProceeding = false;
    }

    return isProceeding;
  }

  /**
   * Deregister a listener on connection events.
   */
  public void deregisterCMPConnectionListener(CMPConnectionListener aCMPConnectionListener) {
    getArtifactsControler().deregisterCMPConnectionListener(aCMPConnectionListener);
  }

  /**
   * Deregister all listeners on connection events.
   */
  public void deregisterCMPConnectionListeners() {
    getArtifactsControler().deregisterCMPConnectionListeners();
  }

  /**
   * Register a listener on connection events.
   */
  public void registerCMPConnectionListener(CMPConnectionListener aCMPConnectionListener) {
    getArtifactsControler().registerCMPConnectionListener(aCMPConnectionListener);
  }


  //----------------//
  // Other methods  //
  //----------------//

  public void dispose() {
    deregisterCMPConnectionListeners();
    // Keep-alive is allowed and deregistration failures are not reported as errors, so disposing
    // does not raise a deregistration error.
    disconnectFromCMP(true, false);
  }

  /**
   * Collect the alerted elements of all the opened admin editors.
   *
   * @param alertedElements the list of alerted elements.
   */
  public void getAlertedElements(List alertedElements) {
    List list = getOpenedAdminEditors();
    Iterator<IAdminEditor> iEditors = list.iterator();
    while (iEditors.hasNext()) {
      IAdminEditor editor = iEditors.next();
      editor.getModel().getAlertedElements(alertedElements);
    }
  }

}
