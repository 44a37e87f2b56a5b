/*
 * Keeps a WebLogic CMP 1.1 RDBMS deployment descriptor in step with the EJB model. Each public
 * mutator opens the project's EJB edit model for write and finds the weblogic-rdbms-jar root in
 * the descriptor resource chosen by the project's runtime target, creating the root if the
 * resource is empty. It then edits bean entries, matched by EJB name, or field-map entries,
 * matched by CMP field name, saves if necessary and releases access in a finally block. A static
 * map holds one listener per edit model, registered whenever write access is obtained; that
 * listener reacts to the model's save, change and disposal events.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Factory;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.edit.EditModelEvent;
import com.ibm.wtp.emf.workbench.edit.EditModelListener;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class WeblogicRdbms11Persistence600Util {
	/**
	 * Descriptor resource URIs, one per supported runtime type; getWeblogicResourceUri picks one
	 * from the project's runtime target id.
	 */
	public static final URI RESOURCE_URI_61 = URI.createURI("/weblogic-cmp11-rdbms-jar.xml.wls61");
	public static final URI RESOURCE_URI_70 = URI.createURI("/weblogic-cmp11-rdbms-jar.xml.wls70");
	public static final URI RESOURCE_URI_81 = URI.createURI("/weblogic-cmp11-rdbms-jar.xml.wls81");

	/**
	 * Written as data-source-name on every bean entry that createWeblogicRdbmsBean makes;
	 * convertDataSourceNamesToPoolNames can later move it into pool-name.
	 */
	private final static String DEFAULT_DATA_SOURCE = "myDataSource";
	private final static WeblogicRdbms11Persistence600Factory factory = WeblogicRdbms11Persistence600Factory.eINSTANCE;
	/**
	 * The same key is passed to getEJBEditModelForWrite, saveIfNecessary and releaseAccess, so
	 * each write access taken here is released under the key that acquired it.
	 */
	private final static String EDIT_MODEL_REQUESTER_KEY = WeblogicRdbms11Persistence600Util.class.getName();
	/**
	 * Maps each edit model to its listener. Created on first use, and entries leave only through
	 * removeEditModelListener.
	 */
	private static Map editModelListeners;

/**
 * Registers at most one listener per edit model: a second call with a model already in the map
 * finds its entry and adds nothing.
 */
public static void addEditModelListener(EJBEditModel editModel){
	if (editModelListeners == null)
		editModelListeners = new HashMap();
	if (editModelListeners.get(editModel) == null) {
		EditModelListener listener = new WeblogicRdbmsEditModelListener(editModel);
		editModel.addListener(listener);
		editModelListeners.put(editModel, listener);
	}
}
/**
 * Adds the ContainerManagedEntity bean to the deployment descriptor. This
 * consists of adding a new weblogic-rdbms-bean element to the
 * weblogic-rdbms-jar element if necessary.
 */
public static void addRdbmsBean(ContainerManagedEntity cmpBean, IProject ejbProject) {
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
		// A new entry is built only when no bean entry carries this EJB name, so repeated calls
		// add no duplicates and save only when something changed.
		if (weblogicRdbmsBean == null) {
			weblogicRdbmsBean = createWeblogicRdbmsBean(cmpBean);
			EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
			weblogicRdbmsBeans.add(weblogicRdbmsBean);

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * Removes the ContainerManagedEntity.
 */
public static void removeRdbmsBean(ContainerManagedEntity cmpBean, IProject ejbProject) {
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
		// Only the first entry with a matching EJB name is removed.
		if (weblogicRdbmsBean != null) {
			EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
			weblogicRdbmsBeans.remove(weblogicRdbmsBean);

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * ContainerManagedEntity has been assigned a database table name. Modify the
 * associated table-name.
 */
public static void modifyRdbmsBeanTableName(EJBJar aBean, ContainerManagedEntity cmpBean, String newName) {
	// The project is resolved from the EJBJar object itself rather than passed in by the caller.
	IProject ejbProject = ProjectUtilities.getProject(aBean);
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(editModel, cmpBean);
		if (weblogicRdbmsBean != null) {
			weblogicRdbmsBean.setTableName(newName);

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * ContainerManagedEntity contains CMPAttribute. Add the associated field-map to the deployment descriptor. 
 */
public static void addCmpField(ContainerManagedEntity cmpBean, CMPAttribute cmpAttribute, IProject ejbProject) {
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
		// A field map is added only when the bean already has an entry, so addRdbmsBean must run
		// first; otherwise the call changes nothing.
		if (weblogicRdbmsBean != null) {
			FieldMapType fieldMap = getFieldMap(weblogicRdbmsBean, cmpAttribute.getName());
			// An existing field map for the same CMP field name is left as it is, keeping its
			// current dbms-column.
			if (fieldMap == null) {
				fieldMap = createFieldMap(cmpAttribute);
				EList fieldMaps = weblogicRdbmsBean.getFieldMap();
				fieldMaps.add(fieldMap);

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * Removes the association between the ContainerManagedEntity and CMPAttribute.
 */
public static void removeCmpField(ContainerManagedEntity cmpBean, CMPAttribute cmpAttribute, IProject ejbProject) {
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
		// Unlike the single-bean lookups, this scans every bean entry with a matching EJB name.
		// Within each, it removes the first field map for the attribute and breaks at once, so the
		// iterator is not advanced after the list was changed.
		for (Iterator iter = weblogicRdbmsBeans.iterator(); iter.hasNext();) {
			WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType) iter.next();
			if (weblogicRdbmsBean.getEjbName().equals(cmpBean.getName())) {
				EList fieldMaps = weblogicRdbmsBean.getFieldMap();
				for (Iterator iterator = fieldMaps.iterator(); iterator.hasNext();) {
					FieldMapType fieldMap = (FieldMapType) iterator.next();
					if (fieldMap.getCmpField().equals(cmpAttribute.getName())) {
						fieldMaps.remove(fieldMap);
						break;
					}
				}
			}
		}
		// Reached whether or not any field map matched.
		editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * Modify CMPAttribute (field-map) dbms-column.
 */
public static void modifyCmpFieldDbmsColumn(EJBJar aBean, ContainerManagedEntity cmpBean, CMPAttribute cmpAttribute, String newName) {
	IProject ejbProject = ProjectUtilities.getProject(aBean);
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, cmpBean, cmpAttribute);
		if (fieldMap != null) {
			fieldMap.setDbmsColumn(newName);

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * CMPAttribute (field-map) name has been modified. 
 */
public static void modifyCmpAttributeName(ContainerManagedEntity anEntity, String oldName, String newName, IProject ejbProject) {
	EJBEditModel editModel = getEJBEditModelForWrite(ejbProject);
	try {
		WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
		// The lookup uses the old name; if no field map has oldName, nothing is renamed or saved.
		FieldMapType fieldMap = getFieldMap(weblogicRdbmsJar, anEntity, oldName);
		if (fieldMap != null) {
			fieldMap.setCmpField(newName);

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
	} finally {
		if (editModel != null)
			editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
	}
}
/**
 * For each bean entry with no pool-name, moves data-source-name into pool-name and clears
 * data-source-name. Example: data-source-name "myDataSource" with no pool gives pool-name
 * "myDataSource" and data-source-name null. Entries that already have a pool-name keep both
 * values. Nothing is saved here.
 */
public static void convertDataSourceNamesToPoolNames(WeblogicRdbmsJarType weblogicRdbmsJar) {
	EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
	for (int i = 0; i < weblogicRdbmsBeans.size(); i++) {
	  WeblogicRdbmsBeanType weblogicRdbmsBeanType = (WeblogicRdbmsBeanType)weblogicRdbmsBeans.get(i);
		String dataSourceName = weblogicRdbmsBeanType.getDataSourceName();
		String poolName = weblogicRdbmsBeanType.getPoolName();
		if (poolName == null) {
			weblogicRdbmsBeanType.setPoolName(dataSourceName);
			weblogicRdbmsBeanType.setDataSourceName(null);
		}
	}
}
/**
 * Public form of the lookup that first resolves the jar root from the edit model.
 */
public static WeblogicRdbmsBeanType getWeblogicRdbmsBean(EJBEditModel editModel, ContainerManagedEntity cmpBean){
	WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(editModel);
	WeblogicRdbmsBeanType weblogicRdbmsBean = getWeblogicRdbmsBean(weblogicRdbmsJar, cmpBean);
	return weblogicRdbmsBean;
}
/**
 * Linear scan that returns the first entry whose EJB name equals the bean's name, or null when
 * none matches.
 */
private static WeblogicRdbmsBeanType getWeblogicRdbmsBean(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity cmpBean){
	WeblogicRdbmsBeanType result = null;
	EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
	for (Iterator iter = weblogicRdbmsBeans.iterator(); iter.hasNext();) {
		WeblogicRdbmsBeanType weblogicRdbmsBean = (WeblogicRdbmsBeanType)iter.next();
		if (weblogicRdbmsBean.getEjbName().equals(cmpBean.getName())) {
			result = weblogicRdbmsBean;
			break;
		}
	}
	return result;
}
/**
 * Returns null when the resource is not this package's resource type, which includes a null
 * resource.
 */
private static WeblogicRdbmsJarType getWeblogicRdbmsJar(EJBEditModel editModel) {
	WeblogicRdbmsJarType result = null;
	Resource resource = getWeblogicResource(editModel);
	if (resource instanceof WeblogicRdbms11Persistence600ResourceImpl) {
		WeblogicRdbms11Persistence600ResourceImpl weblogicEjbJarResource = (WeblogicRdbms11Persistence600ResourceImpl) resource;
		EList contents = weblogicEjbJarResource.getContents();
		// An empty resource is given a new document root holding an empty weblogic-rdbms-jar, so
		// the get(0) below has an element to read.
		if (contents.size() == 0) {
			DocumentRoot documentRoot = factory.createDocumentRoot();
			documentRoot.setWeblogicRdbmsJar(factory.createWeblogicRdbmsJarType());
			contents.add(documentRoot);
		} else {
			// Load failures are printed and not rethrown; the method still reads whatever root is
			// in contents.
			try {
				weblogicEjbJarResource.load(Collections.EMPTY_MAP);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
		result = documentRoot.getWeblogicRdbmsJar();
	}
	return result;
}
/**
 * Returns null when the project has no EJB nature runtime, and every caller's finally block checks
 * for that.
 */
private static EJBEditModel getEJBEditModelForWrite(IProject ejbProject) {
	EJBEditModel editModel = null;

	EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(ejbProject);
	if (nature != null) {
		editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
		// The returned resource is discarded; the call is made for its effect on the edit model
		// before the listener is attached.
		getWeblogicResource(editModel);
		addEditModelListener(editModel);
	}
	return editModel;
}
private static Resource getWeblogicResource(EJBEditModel editModel){
	if (editModel == null)
		return null;
	IProject ejbProject = editModel.getEJBNature().getProject();
	URI resourceUri = getWeblogicResourceUri(ejbProject);
	return editModel.getResource(resourceUri);
}
/**
 * Maps the runtime type id to a descriptor URI; for example, the "runtime.70" id gives
 * RESOURCE_URI_70. An unrecognised id is logged and null is returned.
 */
private static URI getWeblogicResourceUri(IProject ejbProject){
	URI resourceUri = null;
	IProjectProperties properties = ServerCore.getProjectProperties(ejbProject);
	IRuntime runtime = properties.getRuntimeTarget();
	String runtimeTypeId = runtime.getRuntimeType().getId();
	if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId))
		resourceUri = RESOURCE_URI_81;
	else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId))
		resourceUri = RESOURCE_URI_70;
	else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId))
		resourceUri = RESOURCE_URI_61;
	else
		Log.minor("can't determine WebLogic version");
	Log.trace(new StringBuffer("URI: ").append(resourceUri).toString());
	return resourceUri;
}
/**
 * Example: a bean named "Account" with persistent attributes id and balance yields table-name
 * "ACCOUNT", data source "myDataSource" and field maps id→ID and balance→BALANCE.
 */
private static WeblogicRdbmsBeanType createWeblogicRdbmsBean(ContainerManagedEntity fromBean) {
	WeblogicRdbmsBeanType bean = factory.createWeblogicRdbmsBeanType();
	bean.setEjbName(fromBean.getName());
	bean.setDataSourceName(DEFAULT_DATA_SOURCE);
	bean.setTableName(fromBean.getName().toUpperCase());

	EList fieldMaps = bean.getFieldMap();
	EList persistentAttributes = fromBean.getPersistentAttributes();
	for (Iterator iter = persistentAttributes.iterator(); iter.hasNext();) {
		CMPAttribute cmpAttribute = (CMPAttribute) iter.next();
		// CMR fields and derived attributes get no field map.
		if (!cmpAttribute.isCMRField() && !cmpAttribute.isDerived()) {
			FieldMapType fieldMap = createFieldMap(cmpAttribute);
			fieldMaps.add(fieldMap);
		}
	}
	return bean;
}
private static FieldMapType createFieldMap(CMPAttribute cmpAttribute) {
	FieldMapType fieldMap = factory.createFieldMapType();
	fieldMap.setCmpField(cmpAttribute.getName());
	// The default column is the attribute name upper-cased with the default locale, the same rule
	// used for the table name.
	fieldMap.setDbmsColumn(cmpAttribute.getName().toUpperCase());
	return fieldMap;
}
private static FieldMapType getFieldMap(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity anEntity, CMPAttribute attr){
	return getFieldMap(weblogicRdbmsJar, anEntity, attr.getName());
}
/**
 * Get the field-map for the attributeName.
 */
private static FieldMapType getFieldMap(WeblogicRdbmsJarType weblogicRdbmsJar, ContainerManagedEntity anEntity, String attributeName){
	// Null when the entity has no bean entry, so the caller can treat "no bean" and "no field"
	// alike.
	WeblogicRdbmsBeanType bean = getWeblogicRdbmsBean(weblogicRdbmsJar, anEntity);
	if (bean != null)
		return getFieldMap(bean, attributeName);
	return null;
}
/**
 * Search the list of field-maps for the attributeName.
 */
private static FieldMapType getFieldMap(WeblogicRdbmsBeanType bean, String attributeName){
	// Null inputs give null; comparing with attributeName.equals also means a field map with a
	// null cmp-field never matches.
	if (bean == null || attributeName == null)
		return null;
	EList fieldMaps = bean.getFieldMap();
	Iterator i = fieldMaps.iterator();
	while(i.hasNext()){
		FieldMapType fieldMap = (FieldMapType)i.next();
		if (attributeName.equals(fieldMap.getCmpField()))
			return fieldMap;
	}
	return null;
}
/**
 * Detaches the listener from the model and drops the map entry, so the next write access on that
 * model registers a fresh listener.
 */
private static void removeEditModelListener(EJBEditModel editModel){
	if (editModelListeners != null){
		EditModelListener listener = (EditModelListener)editModelListeners.get(editModel);
		if (listener != null){
			editModel.removeListener(listener);
			editModelListeners.remove(editModel);
		}
	}
}
/**
 * Tracks whether the edit model has been saved since its last change, and tidies up the descriptor
 * on save and on disposal.
 */
private static class WeblogicRdbmsEditModelListener implements EditModelListener {
	private final EJBEditModel ejbEditModel;
	private Resource resource;
	private boolean saved = false;
	WeblogicRdbmsEditModelListener(EJBEditModel ejbEditModel){
		this.ejbEditModel = ejbEditModel;
		// The resource is captured once here; deleteResource and the reload below act on this
		// captured resource.
		this.resource = getWeblogicResource(ejbEditModel);
	}
	public void editModelChanged(EditModelEvent event){
		switch(event.getEventCode()){
			// edit model saved: drop the descriptor if it has no beans left
			case 1:
				WeblogicRdbmsJarType weblogicRdbmsJar = getWeblogicRdbmsJar(ejbEditModel);
				EList weblogicRdbmsBeans = weblogicRdbmsJar.getWeblogicRdbmsBean();
				// Cleanup happens only when the saved descriptor has no bean entries left.
				if (weblogicRdbmsBeans.size() == 0) {
					IPath path = null;
					IProject project = ProjectUtilities.getProject(weblogicRdbmsJar);
					IProjectProperties properties = ServerCore.getProjectProperties(project);
					IRuntime runtime = properties.getRuntimeTarget();
					String runtimeTypeId = runtime.getRuntimeType().getId();
					// The folder comes from the runtime type id and is joined with the descriptor
					// file name; for example, the "runtime.70" id gives
					// "wls70/weblogic-cmp11-rdbms-jar.xml".
					if ("com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId))
						path = new Path("wls80");
					else if ("com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId))
						path = new Path("wls70");
					else if ("com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId))
						path = new Path("wls61");
					if (path != null) {
						try {
							path = path.append("weblogic-cmp11-rdbms-jar.xml"); 
							IFile fileToDelete = project.getFile(path);
							if (fileToDelete.exists()){
								// delete with force true also removes a file that is out of sync
								// with the local file system; the refresh then brings the
								// workspace in line.
								fileToDelete.delete(true, null);
								project.refreshLocal(IResource.DEPTH_INFINITE, null);
							}
						} catch (CoreException e) {
							Log.minor("Unable to remove weblogic-cmp11-rdbms-jar.xml");				}
					}
					// Runs even when no folder matched the runtime, so the resource always leaves
					// the edit model once no beans remain.
					ejbEditModel.deleteResource(resource);
				}
				// Set after every save event, so a later disposal keeps the saved state.
				saved = true;
				break;
			// edit model changed since the last save
			case 2:
				saved = false;
				break;
			// edit model going away: discard unsaved changes and stop listening
			case 5:
				// When changes were never saved, unloading and reloading puts the resource back to
				// its stored contents; a load failure is ignored.
				if (saved == false){
					resource.unload();
					try {
						resource.load(Collections.EMPTY_MAP);
					} catch (Exception e) {
						// ignore
					}
				}
				// Runs whether or not a reload happened, so a model that goes away never stays in
				// the listener map.
				removeEditModelListener(ejbEditModel);
				break;
			default:
				break;
		}
	}
}
}
