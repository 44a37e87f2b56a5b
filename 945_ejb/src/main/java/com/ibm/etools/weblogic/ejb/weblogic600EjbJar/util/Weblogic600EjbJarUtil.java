/*
 * Keeps the weblogic-ejb-jar.xml.wls61 descriptor resource in step with beans in a project's EJB
 * model: it adds and removes entries, sets JNDI names, swaps session descriptors and moves CMP
 * persistence entries to the 2.0 layout. Each public mutator takes write access to the project's
 * EJB edit model under one requester key, finds or creates the document root and the entry whose
 * ejb-name matches the bean's name, changes it, saves if needed and releases access in a finally
 * block. For container-managed entities, adding or removing also forwards to the RDBMS 1.1 or 2.0
 * persistence helpers by CMP version. A listener per edit model, kept in a static map, tracks
 * event codes and reloads the resource on code 5 unless a save was seen, then unregisters itself.
 * A separate read-only path parses a descriptor from a stream to list the RDBMS descriptor paths
 * it references.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Entity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.SessionType;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.ejb.ejbjar.WeblogicEjbAdapterFactory;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceTypeType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.util.WeblogicRdbms20Persistence600Util;
import com.ibm.wtp.emf.workbench.edit.EditModelEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class Weblogic600EjbJarUtil {

	/**
	 * URI under which the edit model holds this descriptor; RESOURCE_URI is used both for edit
	 * model lookups in getWeblogicResource and for the resource built in
	 * getReferencedRdbmsDescriptors.
	 */
	public static final String WEBLOGIC_EJB_JAR_RESOURCE_URI = "/weblogic-ejb-jar.xml.wls61"; //$NON-NLS-1$
	public static URI RESOURCE_URI  = URI.createURI(WEBLOGIC_EJB_JAR_RESOURCE_URI);

	/**
	 * Type versions written into persistence entries, picked in createWeblogicEnterpriseBean from
	 * the bean's version ID: 20 gives "6.0", 11 gives "5.1.0".
	 */
	private static final String RDBMS20_TYPE_VERSION = "6.0"; //$NON-NLS-1$
	private static final String RDBMS11_TYPE_VERSION = "5.1.0"; //$NON-NLS-1$
	private static final String DEFAULT_TYPE_IDENTIFIER = "WebLogic_CMP_RDBMS"; //$NON-NLS-1$
	/**
	 * Storage paths written as type-storage; getReferencedRdbmsDescriptors later reads these
	 * values back to list the RDBMS descriptors a jar refers to.
	 */
	private static final String RDBMS20_TYPE_STORAGE = "META-INF/weblogic-cmp-rdbms-jar.xml"; //$NON-NLS-1$
	private static final String RDBMS11_TYPE_STORAGE = "META-INF/weblogic-cmp11-rdbms-jar.xml"; //$NON-NLS-1$
	/**
	 * Destination JNDI name set on every newly created message-driven descriptor.
	 */
	private static final String DEFAULT_MESSAGE_DESTINATION = "ToBeDefined"; //$NON-NLS-1$
	
	/**
	 * Same key for every getEJBEditModelForWrite, saveIfNecessary and releaseAccess call, so each
	 * acquisition is released under the key it was taken with.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = Weblogic600EjbJarUtil.class.getName();
	//--------------------------------------------------- Class variables
	private static final Weblogic600EjbJarFactory factory = Weblogic600EjbJarFactory.eINSTANCE;
	
	/**
	 * Maps each edit model to its registered EditModelListener so at most one is registered per
	 * model; created lazily on first registration.
	 */
	private static Map editModelListeners;
	
	/**
	 * Adds the EnterpriseBean specified by parameter bean to the contents of
	 * the weblogic-ejb-jar.xml resource.
	 */ 
	public static void addEnterpriseBean(EnterpriseBean bean, IProject project) {
		// Acquiring write access also loads the descriptor resource and registers the listener;
		// the result is null when the project has no EJB nature runtime, which is why the finally
		// block checks it.
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			// An existing entry with the same name is kept untouched, so calling this twice adds
			// no duplicate entry, though the adapter and RDBMS steps below still run each time.
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean);
			if (weblogicEnterpriseBean == null) {
				weblogicEnterpriseBean = createWeblogicEnterpriseBean(bean);
				EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
				weblogicEnterpriseBeans.add(weblogicEnterpriseBean);
			}
			if (bean.isSession()) {
				WeblogicEjbAdapterFactory.addSessionAdapter((Session) bean);
			}
			if (bean.isEntity()) {
				Entity entity = (Entity)bean;
				WeblogicEjbAdapterFactory.addEntityAdapter(entity);
			
				if (entity instanceof ContainerManagedEntity) {
					ContainerManagedEntity cmpBean = (ContainerManagedEntity) entity;
					EList persistentAttributes = cmpBean.getPersistentAttributes();
					for (Iterator i = persistentAttributes.iterator(); i.hasNext();) {
						CMPAttribute cmp = (CMPAttribute) i.next();
						// Only derived CMR fields are skipped; every other persistent attribute,
						// including a non-derived CMR field, gets a CMP attribute adapter.
						if (cmp.isCMRField() && cmp.isDerived()) {
							continue;
						}
						WeblogicEjbAdapterFactory.addCMPAttributeAdapter(cmp);
					}	// cmp loop
				}
			}
			// Version ID 20 routes to the CMP 2.0 RDBMS helper and 11 to the 1.1 helper; any other
			// value only logs, so no RDBMS entry is added.
			if (bean.isContainerManagedEntity()) {
				if (bean.getVersionID() == 20) {
					WeblogicRdbms20Persistence600Util.addRdbmsBean((ContainerManagedEntity) bean, project);
				} else if (bean.getVersionID() == 11) {
					WeblogicRdbms11Persistence600Util.addRdbmsBean((ContainerManagedEntity) bean, project);
				} else {
					Log.minor("unknown cmp version");
				}
			}

			// An exception above skips the save, but the finally block still releases access.
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Resets JNDI names from the bean's interface names: the remote home name becomes jndi-name
	 * and the local home name becomes local-jndi-name, each only when that client view exists.
	 * Example: a bean with only a local client keeps its current jndi-name and gets its local home
	 * interface name as local-jndi-name. With no matching entry nothing is changed or saved.
	 */
	public static void initializeJndiName(EnterpriseBean bean, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if (weblogicEnterpriseBean != null) {
				if (bean.hasRemoteClient()) {
					weblogicEnterpriseBean.setJndiName(bean.getHomeInterfaceName());
				}
				if (bean.hasLocalClient()) {
					weblogicEnterpriseBean.setLocalJndiName(bean.getLocalHomeInterfaceName());
				}

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}
	
	/**
	 * Removes the entry matching the bean's name if present, then for CMP entities removes the
	 * RDBMS entry as well. When the bean's own version ID is neither 20 nor 11, the jar's version
	 * ID picks the helper; if that also matches neither, only a log line results. ejbJar is read
	 * only in that fallback.
	 */
	public static void removeEnterpriseBean(EJBJar ejbJar, EnterpriseBean bean, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean);
			if (weblogicEnterpriseBean != null) {
				EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
				weblogicEnterpriseBeans.remove(weblogicEnterpriseBean);
			}
			if (bean.isContainerManagedEntity()) {
				if (bean.getVersionID() == 20) {
					WeblogicRdbms20Persistence600Util.removeRdbmsBean((ContainerManagedEntity) bean, project);
				} else if (bean.getVersionID() == 11) {
					WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity) bean, project);
				} else {
					Log.warning("bean cmp version not found");
					if (ejbJar.getVersionID() == 20) {
						WeblogicRdbms20Persistence600Util.removeRdbmsBean((ContainerManagedEntity) bean, project);
					} else if (ejbJar.getVersionID() == 11) {
						WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity) bean, project);
					} else {
						Log.minor("unknown cmp version");
					}
				}
			}

			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Overwrites only the jndi-name of an existing entry; a bean without an entry is ignored and
	 * nothing is saved.
	 */
	public static void setJndiName(EnterpriseBean bean, String name, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if (weblogicEnterpriseBean != null) {
				weblogicEnterpriseBean.setJndiName(name);

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Overwrites only the local-jndi-name of an existing entry; a bean without an entry is ignored
	 * and nothing is saved.
	 */
	public static void setLocalJndiName(EnterpriseBean bean, String name, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if (weblogicEnterpriseBean != null) {
				weblogicEnterpriseBean.setLocalJndiName(name);

				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}
	
	/**
	 * Installs a freshly built descriptor for the current session type and clears the other kind,
	 * so the entry holds only one of the two. The old descriptor's cache, pool and clustering
	 * children are replaced even when the type is unchanged. An unset type logs and skips the
	 * save; an unknown type logs but still reaches saveIfNecessary.
	 */
	public static void setSessionType(Session session, IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, session);
			if (weblogicEnterpriseBean != null) {
				if (session.isSetSessionType()) {
					SessionType sessionType = session.getSessionType();
					if (sessionType == SessionType.STATEFUL_LITERAL) {
						StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
						weblogicEnterpriseBean.setStatefulSessionDescriptor(statefulSessionDescriptor);
						weblogicEnterpriseBean.setStatelessSessionDescriptor(null);
					} else if (sessionType == SessionType.STATELESS_LITERAL) {
						StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
						weblogicEnterpriseBean.setStatelessSessionDescriptor(statelessSessionDescriptor);
						weblogicEnterpriseBean.setStatefulSessionDescriptor(null);
					} else {
						Log.warning("unknown session type");
					}
					
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
				} else {
					Log.warning("session type not set");
				}
			}
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}	
	
	/**
	 * Rewrites every entity entry's persistence-type entries to the 2.0 storage path and version
	 * "6.0", and the persistence-use version to "6.0"; type identifiers are left as they are and
	 * non-entity entries are skipped. Example: type-storage META-INF/weblogic-cmp11-rdbms-jar.xml
	 * with version 5.1.0 becomes META-INF/weblogic-cmp-rdbms-jar.xml with 6.0. The RDBMS helpers
	 * are not called, so only this descriptor changes.
	 */
	public static void convertToEjb20(IProject project) {
		EJBEditModel editModel = getEJBEditModelForWrite(project);
		try {
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
			// Nothing in the loop adds or removes elements, so indexing the live list stays valid.
			for (int i = 0; i < weblogicEnterpriseBeans.size(); i++) {
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType) weblogicEnterpriseBeans.get(i);
				EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();
				if (entityDescriptor != null) {
					PersistenceType persistence = entityDescriptor.getPersistence();
					EList persistenceTypes = persistence.getPersistenceType();
					for (int j = 0; j < persistenceTypes.size(); j++) {
						PersistenceTypeType persistenceType = (PersistenceTypeType)persistenceTypes.get(j);
						if (persistenceType != null) {
							persistenceType.setTypeStorage(RDBMS20_TYPE_STORAGE);
							persistenceType.setTypeVersion(RDBMS20_TYPE_VERSION);
						}
					}
					
					PersistenceUseType persistenceUse = persistence.getPersistenceUse();
					if (persistenceUse != null) {
						persistenceUse.setTypeVersion(RDBMS20_TYPE_VERSION);
					}
				}
			}
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		} finally {
			if (editModel != null) {
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}
	}

	/**
	 * Parses a descriptor from the stream into a new resource outside any edit model and collects
	 * each distinct non-null type-storage across all entity entries, in first-seen order. Example:
	 * two CMP 2.0 entities both naming META-INF/weblogic-cmp-rdbms-jar.xml yield a one-element
	 * array. On IOException the stack trace is printed and the paths gathered so far are returned,
	 * possibly none.
	 */
	public static String[] getReferencedRdbmsDescriptors(InputStream is) {
		ArrayList descriptors = new ArrayList();
		try {
			Weblogic600EjbJarResourceFactoryImpl factory = new Weblogic600EjbJarResourceFactoryImpl();
			Weblogic600EjbJarResourceImpl resource = (Weblogic600EjbJarResourceImpl) factory.createResource(RESOURCE_URI);
			resource.load(is, Collections.EMPTY_MAP);
			EList contents = resource.getContents();
			// The first root object is taken as the document root holding the ejb-jar element.
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			WeblogicEjbJarType weblogicEjbJar = documentRoot.getWeblogicEjbJar();
			EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
			for (Iterator iter = weblogicEnterpriseBeans.iterator(); iter.hasNext();) {
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType) iter.next();
				EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();
				if (entityDescriptor != null) {
					PersistenceType persistence = entityDescriptor.getPersistence();
					if (persistence != null) {
						EList persistenceTypes = persistence.getPersistenceType();
						if (persistenceTypes != null) {
							for (Iterator iterator = persistenceTypes.iterator(); iterator.hasNext();) {
								PersistenceTypeType persistenceType = (PersistenceTypeType) iterator.next();
								String typeStorage = persistenceType.getTypeStorage();
								// Skipping paths already present keeps each at the position where
								// it was first seen.
								if (typeStorage != null && !descriptors.contains(typeStorage)) {
									descriptors.add(typeStorage);
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Passing a presized array lets toArray fill it and return it typed as String[].
		String[] result = new String[descriptors.size()];
		return (String[]) descriptors.toArray(result);
	}
	
	/**
	 * Public form of the lookup for callers that already hold an edit model: resolves the root
	 * through getWeblogicEjbJar, which may create an empty one, then matches by name; null means
	 * no entry matched.
	 */
	public static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EJBEditModel editModel, EnterpriseBean bean) {
		WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
		return getWeblogicEnterpriseBean(weblogicEjbJar, bean);
	}
	//--------------------------------------------------- Private methods
	private static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(WeblogicEjbJarType weblogicEjbJar, EnterpriseBean bean) {
		// Linear search comparing each entry's ejb-name to the bean's name; the first match wins
		// and null is returned when none matches.
		WeblogicEnterpriseBeanType result = null;
		EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
		for (Iterator iter = weblogicEnterpriseBeans.iterator(); iter.hasNext();) {
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType) iter.next();
			if (weblogicEnterpriseBean.getEjbName().equals(bean.getName())) {
				result = weblogicEnterpriseBean;
				break;
			}
		}
		return result;
	}

	/**
	 * Returns null when there is no edit model or the resource at the URI is not of the expected
	 * implementation type. An empty resource gets an in-memory DocumentRoot with an empty ejb-jar
	 * element, so the first added entry gives the file content on save; a non-empty resource has
	 * load called before the root is read.
	 */
	private static WeblogicEjbJarType getWeblogicEjbJar(EJBEditModel editModel) {
		WeblogicEjbJarType result = null;
		Resource resource = getWeblogicResource(editModel);
		if (resource instanceof Weblogic600EjbJarResourceImpl) {
			Weblogic600EjbJarResourceImpl weblogicEjbJarResource = (Weblogic600EjbJarResourceImpl) resource;
			EList contents = weblogicEjbJarResource.getContents();
			if (contents.size() == 0) {
				DocumentRoot documentRoot = factory.createDocumentRoot();
				documentRoot.setWeblogicEjbJar(factory.createWeblogicEjbJarType());
				contents.add(documentRoot);
			} else {
				try {
					weblogicEjbJarResource.load(Collections.EMPTY_MAP);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A failed load only prints its stack trace, and whatever is already in the contents
			// is read from index 0.
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			result = documentRoot.getWeblogicEjbJar();
		}
		return result;
	}
	
	/**
	 * Returns null without a nature runtime; otherwise write access is held under the requester
	 * key and the caller must release it, as each public mutator does in its finally block.
	 * Listener registration runs on every acquisition, and the map keeps it to one listener per
	 * model.
	 */
	private static EJBEditModel getEJBEditModelForWrite(IProject project) {
		EJBEditModel editModel = null;
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null) {
			editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			// Force loading of the weblogic-ejb-jar.xml.wls61 file 
			// so that it's included on the edit model save.
			getWeblogicResource(editModel);
			addEditModelListener(editModel);
		}
		return editModel;
	}
	
	private static Resource getWeblogicResource(EJBEditModel editModel) {
		// Null-safe lookup of the descriptor resource in the edit model by RESOURCE_URI.
		return (editModel == null) ? null : editModel.getResource(RESOURCE_URI);
	}
	
	/**
	 * Builds a new entry named after the bean with one descriptor chosen by kind: entity,
	 * message-driven or session; other kinds get none and only log. Every entry receives an empty
	 * transaction descriptor and JNDI names set as in initializeJndiName. Example: a CMP 1.1
	 * entity gets type version 5.1.0 and storage META-INF/weblogic-cmp11-rdbms-jar.xml in
	 * persistence-type, and 5.1.0 in persistence-use.
	 */
	private static WeblogicEnterpriseBeanType createWeblogicEnterpriseBean(EnterpriseBean fromBean) {
		WeblogicEnterpriseBeanType bean = factory.createWeblogicEnterpriseBeanType();
		bean.setEjbName(fromBean.getName());
		if (fromBean.isEntity()) {
			EntityDescriptorType entityDescriptor = factory.createEntityDescriptorType();
			PersistenceType persistence = factory.createPersistenceType();

			// Non-CMP entities get an entity descriptor with an empty persistence element; a CMP
			// entity with an unknown version still gets both persistence entries, with version and
			// storage left null.
			if (fromBean.isContainerManagedEntity()) {
				PersistenceTypeType persistenceType = factory.createPersistenceTypeType();
				persistenceType.setTypeIdentifier(DEFAULT_TYPE_IDENTIFIER);
				String version = null, storage = null;
				if (fromBean.getVersionID() == 20) {
					version = RDBMS20_TYPE_VERSION;
					storage = RDBMS20_TYPE_STORAGE;
				} else if (fromBean.getVersionID() == 11) {
					version = RDBMS11_TYPE_VERSION;
					storage = RDBMS11_TYPE_STORAGE;
				} else {
					Log.minor("unknown cmp version");
				}
				persistenceType.setTypeVersion(version);
				persistenceType.setTypeStorage(storage);
				EList persistenceTypes = persistence.getPersistenceType();
				persistenceTypes.add(persistenceType);
				PersistenceUseType persistenceUse = factory.createPersistenceUseType();
				persistenceUse.setTypeIdentifier(DEFAULT_TYPE_IDENTIFIER);
				persistenceUse.setTypeVersion(version);
				persistence.setPersistenceUse(persistenceUse);
			}
			entityDescriptor.setPersistence(persistence);
			bean.setEntityDescriptor(entityDescriptor);
		} else if (fromBean.isMessageDriven()) {
			MessageDrivenDescriptorType messageDrivenDescriptor = factory.createMessageDrivenDescriptorType();
			PoolType pool = factory.createPoolType();
			messageDrivenDescriptor.setPool(pool);
			messageDrivenDescriptor.setDestinationJndiName(DEFAULT_MESSAGE_DESTINATION);
			bean.setMessageDrivenDescriptor(messageDrivenDescriptor);
		} else if (fromBean.isSession()) {
			Session fromSession = (Session)fromBean;
			SessionType sessionType = fromSession.getSessionType();
			// The session type read above is used only when it is set; otherwise a warning is
			// logged and no session descriptor is added.
			if (fromSession.isSetSessionType()) {
				if (sessionType == SessionType.STATEFUL_LITERAL) {
					StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
					bean.setStatefulSessionDescriptor(statefulSessionDescriptor);
				} else if (sessionType == SessionType.STATELESS_LITERAL) {
					StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
					bean.setStatelessSessionDescriptor(statelessSessionDescriptor);
				} else {
					Log.warning("unknown session type");
				}
			} else {
				Log.warning("session type not set");
			}
		} else {
			Log.minor("unknown bean type");
		}
		
		TransactionDescriptorType transactionDescriptor = factory.createTransactionDescriptorType();
		bean.setTransactionDescriptor(transactionDescriptor);

		if (fromBean.hasRemoteClient()) {
			bean.setJndiName(fromBean.getHomeInterfaceName());
		}
		if (fromBean.hasLocalClient()) {
			bean.setLocalJndiName(fromBean.getLocalHomeInterfaceName());
		}
		return bean;
	}

	/**
	 * Stateful descriptor with empty cache and clustering children, shared by entry creation and
	 * setSessionType so both produce the same shape.
	 */
	private static StatefulSessionDescriptorType createStatefulSessionDescriptor() {
		StatefulSessionDescriptorType statefulSessionDescriptor = factory.createStatefulSessionDescriptorType();
		StatefulSessionCacheType statefulSessionCache = factory.createStatefulSessionCacheType();
		statefulSessionDescriptor.setStatefulSessionCache(statefulSessionCache);
		StatefulSessionClusteringType statefulSessionClustering = factory.createStatefulSessionClusteringType();
		statefulSessionDescriptor.setStatefulSessionClustering(statefulSessionClustering);
		return statefulSessionDescriptor;
	}
	
	/**
	 * Stateless descriptor with empty pool and clustering children, shared by entry creation and
	 * setSessionType.
	 */
	private static StatelessSessionDescriptorType createStatelessSessionDescriptor() {
		StatelessSessionDescriptorType statelessSessionDescriptor = factory.createStatelessSessionDescriptorType();
		PoolType pool = factory.createPoolType();
		statelessSessionDescriptor.setPool(pool);
		StatelessClusteringType statelessClustering = factory.createStatelessClusteringType();
		statelessSessionDescriptor.setStatelessClustering(statelessClustering);
		return statelessSessionDescriptor;
	}
	
	/**
	 * Registers a listener on the edit model that reloads the
	 * weblogic-ejb-jar.xml resource after a flush if it was not saved.
	 */
	public static void addEditModelListener(EJBEditModel editModel) {
		// Keyed by edit model, so a second call for the same model is a no-op and repeated write
		// acquisitions never stack listeners; the entry stays until the listener removes itself.
		if (editModelListeners == null) {
			editModelListeners = new HashMap();
		}
		if (editModelListeners.get(editModel) == null) {
			EditModelListener listener = new EditModelListener(editModel);
			editModel.addListener(listener);
			editModelListeners.put(editModel, listener);
		}
	}	
	
	/**
	 * Unregisters and drops the map entry; since the listener calls this from its own handler, the
	 * next write acquisition on that model registers a fresh listener whose saved flag starts
	 * false.
	 */
	private static void removeEditModelListener(EJBEditModel editModel) {
		if (editModelListeners != null) {
			EditModelListener listener = (EditModelListener)editModelListeners.get(editModel);
			if (listener != null) {
				editModel.removeListener(listener);
			}
			editModelListeners.remove(editModel);
		}
	}
	
	/**
	 * Holds the descriptor resource captured at construction and a saved flag: event codes 1 and 2
	 * set and clear the flag, and code 5 reloads the resource from storage when the flag is clear,
	 * then detaches the listener.
	 */
	private static class EditModelListener implements com.ibm.wtp.emf.workbench.edit.EditModelListener {

		private final EJBEditModel ejbEditModel;
		/**
		 * Captured once when the listener is created, so a later reload acts on that same resource
		 * object.
		 */
		private Resource resource;
		/**
		 * Starts false, so a code 5 arriving with no earlier code 1 triggers the reload.
		 */
		private boolean saved = false;
		
		EditModelListener(EJBEditModel ejbEditModel) {
			this.ejbEditModel = ejbEditModel;
			resource = Weblogic600EjbJarUtil.getWeblogicResource(ejbEditModel);
		}
		
		/*
		 * @see com.ibm.wtp.emf.workbench.edit.EditModelListener#editModelChanged(EditModelEvent)
		 */
		public void editModelChanged(EditModelEvent event) {
			// Only codes 1, 2 and 5 have effect; any other code is ignored. Example: the sequence
			// 1, 5 skips the reload, while 1, 2, 5 reloads.
			int eventCode = event.getEventCode();
			switch (eventCode) {
				case 1 :
					saved = true;
					break;
				case 2 :
					saved = false;
					break;
				case 5 :
					// Discard unsaved changes by reloading the resource
					// if the model has not saved it.
					if (!saved) {
						// Unloading first discards the in-memory objects so the load that follows
						// reads the stored file again.
						resource.unload();
						try {
							resource.load(Collections.EMPTY_MAP);
						} catch (IOException e) {
							e.printStackTrace();
						}						
					}
					// Detaches after code 5 whether or not a reload happened, removing itself from
					// the edit model from inside its own handler.
					removeEditModelListener(ejbEditModel);
					break;
				default :
			}
		}
	}	
}
