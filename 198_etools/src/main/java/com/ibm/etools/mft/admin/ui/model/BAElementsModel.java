package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.AdminConsolePlugin;
import com.ibm.etools.mft.admin.alert.model.IAlertConstants;
import com.ibm.etools.mft.admin.model.AOAdapterControler;
import com.ibm.etools.mft.admin.model.CMPAOModel;
import com.ibm.etools.mft.admin.model.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.ICMPModelConstants;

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
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * BAElementsModel class for MBDA Administration View
 */
public class
BAElementsModel extends MBDANavigModel implements IAlertConstants, ICMPModelConstants, IPropertyChangeListener, IMBDANavigModelListener {
public static final String copyright =
  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " +
  "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " +
  "US Government Users Restricted Rights - Use," +
  "duplication or disclosure restricted by GSA ADP " +
  "Schedule Contract with Example Corp.";
  
	/**
	 * Lazy singleton with no synchronization, so it must be first reached from a single thread.
	 */
	static private BAElementsModel icUniqueInstance = null; //null until the singleton pattern constructs the class.

	/**
	 * Keys are DomainModel objects and values are their Domain, so getDomains returns domains and
	 * getDomainModels returns models.
	 */
	private HashMap ivDomains = new HashMap();
/**
 * BAElementsModel singleton class constructor.
 */
private BAElementsModel() {
	super();
}
/**
 * This singleton pattern ensures a single instance of the BAElementsModel class.
 */
public static BAElementsModel getInstance() {
	if (icUniqueInstance == null) icUniqueInstance = new BAElementsModel();
	return icUniqueInstance;
}
public Collection getDomains() {
	return this.ivDomains.values();
}
private List getDomainsList() {
	return new Vector(getDomains());
}
private Set getDomainModels(){
 return ivDomains.keySet();
}

public DomainModel getDomainModelWith(CMPConnectionParameters parameters) {
	for (Iterator it = getDomainModels().iterator(); it.hasNext(); ){
		DomainModel model = (DomainModel)it.next();
		Domain domain = (Domain) model.getDomain();
		// Returns the first model whose config manager connection matches; the HashMap gives no
		// defined order.
		if (domain.getConnectionParameters().isConnectedToSameCM(parameters)) {
			return model;
		}
	}
	return null;
}
public DomainModel getDomainModelWith(DomainConnection connection){
	return getDomainModelWith(connection.getParameters());
}
public DomainModel getDomainModelWith(Domain domain){
	for (Iterator it = getDomainModels().iterator(); it.hasNext(); ){
		DomainModel model = (DomainModel)it.next();
	  if( ((MBDANavigObject)model.getDomain()).equals(domain) ) return model;
	}
  return null;
}
public boolean existsDomainModelWith(DomainConnection dc) {
	return getDomainModelWith(dc) != null;
}

/**
 * Creates a new domain model for the domain identified by the connection parameters.
 * @param parameters - connection parameters of the domain
 * @return DomainModel - the new domain model
 */

public DomainModel createDomainModelWith(CMPConnectionParameters parameters) {
	Domain domain = new Domain(parameters);
	AOAdapterControler aoControler = new AOAdapterControler();
	DomainControler domainControler = new DomainControler(domain, aoControler);
	DomainModel model = new DomainModel(domainControler, domain);
	domain.setBAModel(model);
	((BAWorkbenchModel)model).setCMPModel(new CMPAOModel(model, domainControler.getArtifactsControler(), false));
	return model;
}
public DomainModel createDomainModelWith(DomainConnection  domainConnection) {
	return createDomainModelWith(domainConnection.getParameters());
}
public DomainModel createDomainModelWith(DomainConnection  domainConnection, boolean notify) {
	// Idempotent: an existing model for the connection is returned, and no event is fired.
	DomainModel model = getDomainModelWith(domainConnection);
	if (model != null) return model;
	model = createDomainModelWith(domainConnection);
	// register is false, so the model is populated synchronously here instead of subscribing to
	// the config manager.
	addDomainModel(model, false);
		
	if(notify) { 
		BAEventObject eventObject =new MBDANavigResourceEvent((DomainConnection)domainConnection, 12);
		fireAdminModelChangedInNewThread(eventObject);
	}
	return model;
}
public void addDomainModel(DomainModel model, boolean register){
	ivDomains.put(model, model.getDomain());
	model.addListener(this);
	// add listener to the plugin preferences
	AdminConsolePlugin.getDefault().getPreferenceStore().addPropertyChangeListener(model.getDomainControler());

	if( register ) {
	// subscribe to config manager
		model.registerCMPConnectionListener();
	}
	else{
	// otherwise populate the model synchronously
		try {
			// Populates while holding the model's lock, so other code that locks on the model
			// waits for population to finish.
			synchronized (model) {
				model.populate();
			}

		}catch (CMPAPIPropertyNotInitializedException e) {
			// A property that is not yet set is reported to the user and not rethrown, so the
			// model stays registered even if it is only partly populated.
			CMPMessageReporter.getInstance().displayError(e, model.getCMPModel());
		} 
	}
}
/**
 * Refreshes the domain model for the given resource file.
 * A new model is created if no model exists for that domain yet.
 */
public void refreshDomainModel(DomainConnection event, IFile resourceFile) {
	DomainConnection existingDc = new DomainConnection(resourceFile); 
	DomainModel model = getDomainModelWith(existingDc);
	if(model == null) {
		// Passing true already fires event 12, so a new domain triggers two change events.
		createDomainModelWith(existingDc, true);
		BAEventObject eventObject = new MBDANavigResourceEvent((DomainConnection)event, 12);
		fireAdminModelChangedInNewThread(eventObject);
	}
	else{
		model.refreshDomain(event, resourceFile);
		BAEventObject eventObject = new MBDANavigResourceEvent((DomainConnection)event, 16);
		fireAdminModelChangedInNewThread(eventObject);
	}	
}

/**
 * Remove the domain from the administration view.
 * @param dc - DomainConnection object to specify the domain. The domain can be a running domain or a project domain.
 * @return void
 */

public void removeDomainModel(DomainConnection dc) {
	DomainModel model = getDomainModelWith(dc);
	if(model!= null) {	
		// Disconnecting comes before the model is dropped and disposed, while it is still fully
		// set up.
		model.disconnectFromCMP(true);
		model.removeListener(this);
		ivDomains.remove(model);
		// remove listener from the plugin preferences
		AdminConsolePlugin.getDefault().getPreferenceStore().removePropertyChangeListener(model.getDomainControler());		
		model.dispose();
		BAEventObject eventObject = new MBDANavigResourceEvent((DomainConnection)dc, 13);
		fireAdminModelChangedInNewThread(eventObject);	
	}
}
/**
 * @see IMBDANavigObject#refresh()
 */
public void refresh() {
}
public String toString ()
{
	// Class name with dots turned into separators, so lastSegment gives the simple name, e.g.
	// "BAElementsModel@12345".
	IPath path = new Path(getClass().getName().replace('.', IPath.SEPARATOR));
   	return path.lastSegment() + '@' + hashCode();
}
public void dispose (){
	super.dispose();
	Set domains = getDomainModels();
	for (Iterator it = domains.iterator(); it.hasNext(); ) {
		DomainModel model = (DomainModel)it.next();
		model.dispose();
	}
}

/**
 * Sets the given alert on each element in the list and notifies the affected models.
 * If isForce is set to true, the alert is forced on every element.
 * @param alert the alert to set
 * @param list list of MBDAElements
 */
public void modifyAlerts(int alert, List list) {
	modifyAlerts(alert, list, false);
}
public void modifyAlerts(int alert, List list, boolean isForce) {
	// Collecting models in a set means each one gets alertsUpdated once, however many of its
	// elements changed.
	Set models = new HashSet(getDomainModels().size());
	for (Iterator en = list.listIterator(); en.hasNext();) {
		MBDAElement element = (MBDAElement)en.next();
		// Each element is changed with false for the second argument, and its model is told once
		// afterwards in the loop below.
		element.setAlert(alert, false, isForce);
		models.add(element.getBAModel());
	}
	for (Iterator m = models.iterator(); m.hasNext(); ){
		BAWorkbenchModel bam = (BAWorkbenchModel) m.next();
		bam.alertsUpdated();
	}
}

/**
 * Clears the alerts of all domains.
 */

public void clearAllAlerts() {
	// Passes the Domain objects themselves as the elements; isForce makes the clear apply to all
	// of them.
	modifyAlerts(0, getDomainsList(), true);
}

public List getAlertedElements(){
	Vector list = new Vector();
	for (Iterator it = getDomainModels().iterator(); it.hasNext();){
		DomainModel model = (DomainModel)it.next();
		model.getAlertedElements(list);
	}
	return list;
}

/**
 * Returns the first match across domains in map order, or null when no domain holds the id.
 */
public IMBDANavigObject getNavigObject(String id){
	IMBDANavigObject navigObject = null;
	Collection domains = getDomains();
	for (Iterator it = domains.iterator(); it.hasNext(); ) {
		Domain domain = (Domain) it.next();
		navigObject = domain.getNavigObject(id);
		if (navigObject != null) break;
	}
	return navigObject;
}
public IMBDAElement getMBDAElement(String id){
	IMBDAElement element = null;
	Collection domains = getDomains();
	for (Iterator it = domains.iterator(); it.hasNext(); ) {
		Domain domain = (Domain) it.next();
		element = domain.getMBDAElement(id);
		if (element != null) break;
	}
	return element;
}
public void propertyChange(PropertyChangeEvent event) {
	// Retry settings and trace settings go to separate ConfigManagerAdapter calls; other
	// preference changes are ignored.
	if ( event.getProperty().equals("CMP_MAX_RETRY")
		|| event.getProperty().equals("CMP_TIMEOUT") || event.getProperty().equals("CMP_INCREASE")) {
			ConfigManagerAdapter.setRetryCharacteristics();
	}else if (event.getProperty().equals("TRACE_CMP_API_TYPE") ||
		event.getProperty().equals("TRACE_CMP_API_FILE_ERRORS") ||
		event.getProperty().equals("TRACE_CMP_API_FILE_ALL")) {
		ConfigManagerAdapter.setLogger();	
	}
}
/**
 * @see IMBDANavigModelListener#adminModelChanged(BAEventObject)
 */
public void adminModelChanged(BAEventObject eventObject) {
	// Forwards events from each domain model to this model's own listeners.
	fireAdminModelChanged(eventObject);
}
}
