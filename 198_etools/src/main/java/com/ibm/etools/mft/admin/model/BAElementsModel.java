/*
 * Keeps a single registry of domain models, each mapped to its Domain, and manages their
 * lifecycle: creating the object graph for a connection, registering and populating it, refreshing
 * it, and tearing it down. Lookups by connection, domain or qualified name scan the registered
 * models or domains linearly and take the first match. The model listens to each registered domain
 * model and passes its events on to its own listeners. It also applies alert changes to elements
 * and tells each owning model once, and it updates the Config Manager retry and logger settings
 * when matching preferences change.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigObject;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AOAdapterControler;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.IMBDANavigModelListener;
import com.ibm.etools.mft.admin.model.event.MBDANavigResourceEvent;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class BAElementsModel extends MBDANavigModel
implements IAlertConstants, ICMPModelConstants, IPropertyChangeListener, IMBDANavigModelListener {
  public final static String
      copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private BAElementsModel() { }

  /**
   * Created lazily on the first getInstance call and reused after that.
   */
  private static BAElementsModel icUniqueInstance = null;

  /**
   * Each value is the Domain of its key, so getDomains returns Domain objects and getDomainModels
   * returns DomainModel objects.
   */
  private HashMap ivDomains = new HashMap();
  // key is the domain model

  /** Singleton factory.
   * @return the singleton instance.
   */
  public static BAElementsModel getInstance() {
    if ( icUniqueInstance == null ) {
      icUniqueInstance = new BAElementsModel();
    }
    return icUniqueInstance;
  }

  /**
   * This is the HashMap values view, so it reflects later additions and removals rather than being
   * a snapshot.
   */
  public Collection getDomains() {
    //returns a collection of Domains.
    return ivDomains.values();
  }

  private List getDomainsList() {
    // Copies the values into a Vector because modifyAlerts expects a List.
    return new Vector(getDomains());
  }

  private Set getDomainModels() {
    return ivDomains.keySet(); //return Set of keys which are DomainModel.
  }


  /**
   * Returns the first registered model whose domain reports isConnectedToSameCM for these
   * parameters, or null. HashMap order is unspecified, so if several models match, which one is
   * returned is not defined.
   */
  public DomainModel getDomainModelWith(CMPConnectionParameters connection) {
    DomainModel existingDomainModel;
    Iterator it = getDomainModels().iterator();
    while ( it.hasNext() ) {
      existingDomainModel = (DomainModel) it.next();
      if ( existingDomainModel.getDomain().getConnectionParameters().isConnectedToSameCM(connection) ) {
        return existingDomainModel;
      }
    }
    return null;
  }

  public DomainModel getDomainModelWith(final DomainConnection domainConnection) {
    return getDomainModelWith(domainConnection.getParameters());
  }

  /**
   * Matches on Domain.equals rather than on connection parameters.
   */
  public DomainModel getDomainModelWith(final Domain domain) {
    DomainModel existingDomainModel;
    Iterator it = getDomainModels().iterator();
    while ( it.hasNext() ) {
      existingDomainModel = (DomainModel) it.next();
      if ( existingDomainModel.getDomain().equals(domain) ) {
        return existingDomainModel;
      }
    }
    return null;
  }

  public boolean existsDomainModelWith(final DomainConnection domainConnection) {
    return getDomainModelWith(domainConnection) != null;
  }


  /**
   * Builds the domain, its controler and its model, then links the domain back to the model before
   * creating the CMP model. The CMP model needs both the domain model and the controler's
   * artifacts controler. The result is neither put in the registry nor populated; addDomainModel
   * does that.
   */
  public DomainModel createDomainModelWith(final CMPConnectionParameters parameters) {
    Domain domain = new Domain(parameters);
    AOAdapterControler adapterControler = new AOAdapterControler();
    DomainControler domainControler = new DomainControler(domain,adapterControler);
    DomainModel domainModel = new DomainModel(domainControler,domain);
    domain.setBAModel(domainModel);
    domainModel.setCMPModel(new CMPAOModel(domainModel, domainControler.getArtifactsControler(),false)); //has to know navigation model
    //until it is set populate does not work
    return domainModel;
  }

  public DomainModel createDomainModelWith(final DomainConnection connection) {
    return createDomainModelWith(connection.getParameters());
  }

  /**
   * Returns an existing model as it is, with no registration or event. Otherwise it creates a
   * model, adds it with registerOnly false so that it is populated, and, if asked, fires an event
   * with code 12 synchronously on the display thread.
   */
  public DomainModel createDomainModelWith(final DomainConnection domainConnection, boolean fireAddedEvent) {
    DomainModel domainModel;
    //check if domain exists before calling addDomainModel
    if ( (domainModel = getDomainModelWith(domainConnection)) != null ) {
      return domainModel;
      // do not register, populate, as it already done (if it is done)
    }
    else {
      domainModel = createDomainModelWith(domainConnection);
      addDomainModel(domainModel, false);
      if (fireAddedEvent) {
        fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(domainConnection,12));
      }
      return domainModel;
    }
  }


  /** Adds the domain model and registers its domain controler as preference listener,
   *  then either registers the CMP connection listener ('registerOnly') or populates the model.
   */
  public void addDomainModel(DomainModel domainModel, boolean registerOnly) {
    // put on a model that is already a key replaces its value, but the listener and
    // preference-listener registrations below run again.
    ivDomains.put(domainModel, domainModel.getDomain());
    domainModel.addListener(this);
    IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore();
    preferenceStore.addPropertyChangeListener(domainModel.getDomainControler());


    // With registerOnly, only the CMP connection listener is set up and nothing is populated.
    // Otherwise populate runs while holding the model's monitor. A missing CMP API property is
    // shown to the user through the message reporter, and the model stays registered.
    if ( registerOnly ) {
      domainModel.registerCMPConnectionListener();
    }
    else {
      try {
        synchronized (domainModel) {
          domainModel.populate(); //populate CMPModel (i.e. adapters), the one of the domainModel
        }
      } catch (CMPAPIPropertyNotInitializedException e) {
        CMPMessageReporter.getInstance().displayError(e, domainModel.getCMPModel());
      }
    }

  }

  public void refreshDomainModel(final DomainConnection domainConnection, IFile projectFile) {
    DomainModel domainModel;
    // The lookup uses a connection built from projectFile, while the events fired below carry the
    // domainConnection argument.
    DomainConnection connection = new DomainConnection(projectFile);
    if ( (domainModel = getDomainModelWith(connection)) == null ) {
      //domain model does not exists
      domainModel = createDomainModelWith(connection,true);
      fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(domainConnection,12));
      return;
    }
    else {
      //a new domain file may be imported with a pointer to a connected CM
      domainModel.refreshDomain(domainConnection,projectFile);
      // For an existing model the domain is refreshed in place and a code 16 event is fired
      // instead.
      fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(domainConnection,16));
    }
  }




  /**
   * Does nothing if no model matches. Otherwise it first disconnects from the CMP with forcing,
   * then unhooks the model, the registry entry and the preference listener, disposes the model,
   * and only then fires code 13.
   */
  public void removeDomainModel(final DomainConnection domainConection) {
    DomainModel domainModel = getDomainModelWith(domainConection);
    if ( domainModel != null ) {
      boolean disconnect = true; //force disconnect
      domainModel.disconnectFromCMP(disconnect);
      domainModel.removeListener(this);
      ivDomains.remove(domainModel);
      IPreferenceStore preferenceStore = AdminConsolePluginUtil.getPreferenceStore();
      preferenceStore.removePropertyChangeListener(domainModel.getDomainControler());
      domainModel.dispose();
      fireAdminModelChangedInNewThread(new MBDANavigResourceEvent(domainConection,13));
    }
  }


  public void refresh()
  {
  }


  /**
   * Disposes each model still in the registry after the inherited dispose runs. The map and the
   * listener registrations are left as they are.
   */
  public void dispose() {
    super.dispose();
    DomainModel domainModel;
    Iterator domainModelIterator = getDomainModels().iterator();
    while ( domainModelIterator.hasNext() ) {
      domainModel = (DomainModel) domainModelIterator.next();
      domainModel.dispose();
    }
  }



  ////////// ALERT ////////////////////////////////////////////////////////////
  //modifyAlerts set alerts for a List of elements and updates the attached navigation model
  public void modifyAlerts(final int typeMask, final List elements) {
    modifyAlerts(typeMask,elements,false);
  }

  /**
   * Sets the alert state for the given elements.<br>
   * Then updates the alerts of each model owning one of the elements.<br>
   * <p>
   * If the forceUpdate flag is set, the call to
   * {@link MBDAElement#setAlert(int, boolean, boolean)} overwrites the current alerts of the elements.
   * </p>
   * 
   * @param typeMask
   * @param elements
   * @param forceUpdate - if true override current alerts on element
   */
  public void modifyAlerts(final int typeMask, final List elements, boolean forceUpdate) {
    // Each element is cast to MBDAElement and its alert is set with forceUpdate passed through.
    // Its owning model is collected in a set, so each owner gets alertsUpdated once. For example,
    // three elements spread over two domain models give two alertsUpdated calls. Each owner must
    // be a BAWorkbenchModel or the cast fails.
    MBDAElement element;
    BAWorkbenchModel workbenchModel;
    // The initial capacity is the number of registered domain models, which bounds the number of
    // distinct owners.
    Set updatedDomainModels = new HashSet(getDomainModels().size());

    Iterator iterator = elements.listIterator();
    while ( iterator.hasNext() ) {
      element  = (MBDAElement) iterator.next();
      element.setAlert(typeMask, false, forceUpdate);
      updatedDomainModels.add(element.getBAModel());
    }

    //update alerts on each owner domains
    iterator = updatedDomainModels.iterator();
    while ( iterator.hasNext() ) {
      workbenchModel = (BAWorkbenchModel) iterator.next();
      workbenchModel.alertsUpdated();
    }
  }




  public void clearAllAlerts() {
    // Passes the Domain objects themselves as the elements, with mask 0 and forceUpdate true, so
    // each current alert on them is overwritten.
    modifyAlerts(0,getDomainsList(),true);
  }


  public List getAlertedElements() {
    // Each domain model appends its alerted elements into this shared list, in HashMap iteration
    // order.
    List alertedElements = new Vector();
    Iterator iterator = getDomainModels().iterator();
    while ( iterator.hasNext() ) {
      DomainModel domainModel = (DomainModel) iterator.next();
      domainModel.getAlertedElements(alertedElements);
    }
    return alertedElements;
  }


  ////////// END ALERT ////////////////////////////////////////////////////////

  public IMBDANavigObject getNavigObject(String qualifiedElementName)
  {
    // Asks each Domain in turn and stops at the first non-null result. It returns null when no
    // domain knows the name or none is registered.
    Domain domain;
    IMBDANavigObject object = null;
    Iterator iterator = getDomains().iterator();
    while ( iterator.hasNext() ) {
      domain = (Domain) iterator.next();
      object = domain.getNavigObject(qualifiedElementName);
      if ( object != null ) {
        break;
      }
    }
    return object;
  }

  /**
   * Uses the same first-match scan as getNavigObject, but asks each domain for an element.
   */
  public IMBDAElement getMBDAElement(String qualifiedElementName)
  {
    Domain domain;
    IMBDAElement object = null;
    Iterator iterator = getDomains().iterator();
    while ( iterator.hasNext() ) {
      domain = (Domain) iterator.next();
      object = domain.getMBDAElement(qualifiedElementName);
      if ( object != null ) {
        break;
      }
    }
    return object;
  }



  public String toString() {
    // Turning the class name into a path lets lastSegment give the simple name, for example
    // "BAElementsModel@" followed by the decimal hashCode.
    IPath path = new Path(getClass().getName().replace('.', '/'));
    return path.lastSegment() + '@' + hashCode();
  }


  /* Update the CMP retry characteristics or the CMP logger when the matching preference changes
   * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
   */
  public void propertyChange(PropertyChangeEvent event) {
    // The two checks are independent. One event changes either the retry settings or the logger,
    // and other properties are ignored.
    if (event.getProperty().equals("CMP_MAX_RETRY") || 
        event.getProperty().equals("CMP_TIMEOUT") ||
        event.getProperty().equals("CMP_INCREASE")) {
      ConfigManagerAdapter.setRetryCharacteristics();
    }
    
    if (event.getProperty().equals("TRACE_CMP_API_TYPE") || 
        event.getProperty().equals("TRACE_CMP_API_FILE_ERRORS") ||
        event.getProperty().equals("TRACE_CMP_API_FILE_ALL")) {
      ConfigManagerAdapter.setLogger();
    }    
  }

  /* re-fire events from any domain model
   */
  public void adminModelChanged(BAEventObject event)
  {
    // Called by each domain model registered in addDomainModel. The same event object is passed on
    // unchanged to this model's listeners.
    fireAdminModelChanged(event);  
  }


}
