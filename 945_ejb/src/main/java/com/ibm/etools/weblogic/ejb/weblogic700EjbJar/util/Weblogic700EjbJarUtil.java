/*
 * Keeps a WebLogic 7.0 weblogic-ejb-jar deployment descriptor, held as an EMF resource inside a
 * project's EJB edit model, in step with the project's enterprise beans. Each public mutator
 * acquires the edit model for write under one requester key, finds the jar root and the entry
 * whose ejb-name matches the bean, changes it, calls saveIfNecessary and releases access in a
 * finally block. Adding or removing a CMP entity also forwards to the RDBMS 2.0 or 1.1 persistence
 * helpers, chosen by EJB version. A static map ties each edit model to one listener that tracks
 * save events and, on one event code, reloads the descriptor when no save was seen. A separate
 * parse path reads a descriptor stream to list the CMP storage files it references.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util;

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
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.util.WeblogicRdbms20Persistence700Util;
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

public class Weblogic700EjbJarUtil{
	/**
	 * Path of the descriptor resource inside the edit model; RESOURCE_URI is built from it and is
	 * the key every lookup passes to getResource.
	 */
	public final static String WEBLOGIC_EJB_JAR_RESOURCE_URI = "/weblogic-ejb-jar.xml.wls70"; //$NON-NLS-1$
	public static URI RESOURCE_URI = URI.createURI(WEBLOGIC_EJB_JAR_RESOURCE_URI);
	/**
	 * Type-version strings written into persistence-use, paired with the storage paths below: EJB
	 * 2.0 CMP beans get the RDBMS20 pair, EJB 1.1 beans get the RDBMS11 pair.
	 */
	private static final String RDBMS20_TYPE_VERSION = "6.0";
	private static final String RDBMS11_TYPE_VERSION = "5.1.0";
	private static final String DEFAULT_TYPE_IDENTIFIER = "WebLogic_CMP_RDBMS";
	private static final String RDBMS20_TYPE_STORAGE = "META-INF/weblogic-cmp-rdbms-jar.xml";
	private static final String RDBMS11_TYPE_STORAGE = "META-INF/weblogic-cmp11-rdbms-jar.xml";
	/**
	 * Placeholder destination JNDI name given to each new message-driven descriptor until one is
	 * supplied.
	 */
	private static final String DEFAULT_MESSAGE_DESTINATION = "ToBeDefined";
	/**
	 * Requester key passed to getEJBEditModelForWrite, saveIfNecessary and releaseAccess; the same
	 * key must be used for all three so each acquire is matched by its release.
	 */
	private static final String EDIT_MODEL_REQUESTER_KEY = Weblogic700EjbJarUtil.class.getName();
	private static final Weblogic700EjbJarFactory factory = Weblogic700EjbJarFactory.eINSTANCE;
	/**
	 * Maps an edit model to its registered listener; created lazily, holds at most one listener
	 * per edit model, and an entry is dropped when its listener sees event code 5.
	 */
	private static Map editModelListeners;

	/**
	 * Ensures a descriptor entry exists for the bean, attaches adapters, and creates the matching
	 * RDBMS CMP entry. An existing entry with the same ejb-name is reused untouched, so calling
	 * this twice adds no duplicate.
	 */
	public static void addEnterpriseBean(EnterpriseBean bean, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean); 
			
			if (weblogicEnterpriseBean == null){		
				weblogicEnterpriseBean = createWeblogicEnterpriseBean(bean);
				EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
				// Added to the live list of the jar root, so the save below writes it out.
				weblogicEnterpriseBeans.add(weblogicEnterpriseBean);
				
		    }	// end if weblogicEnterpriseBean == null
		
			if (bean.isSession()){
				WeblogicEjbAdapterFactory.addSessionAdapter((Session) bean);
			}
			
			if (bean.isEntity()){
				Entity entity = (Entity) bean;
				
				WeblogicEjbAdapterFactory.addEntityAdapter(entity);
				
				// Every persistent attribute gets an adapter except those that are both CMR fields
				// and derived; a non-derived CMR field, or a derived plain field, still gets one.
				if (entity instanceof ContainerManagedEntity){
					ContainerManagedEntity cmpBean = (ContainerManagedEntity) entity;
					EList persistentAttributes = cmpBean.getPersistentAttributes();
			
					Iterator i = persistentAttributes.iterator();
					while (i.hasNext()){
						CMPAttribute cmp = (CMPAttribute) i.next();
						if (cmp.isCMRField() && cmp.isDerived()){
							//nothing to do
						}//end if isDerived()
						else{
							WeblogicEjbAdapterFactory.addCMPAttributeAdapter(cmp);
						} //end else isDerived()
					} //end while
				} //end if container managed entity
			} // end if entity bean
			
			// Version 20 goes to the RDBMS 2.0 helper and 11 to the 1.1 helper; any other version
			// only logs and creates no RDBMS entry, though the descriptor entry above is still
			// saved.
			if (bean.isContainerManagedEntity()){
				if (bean.getVersionID() == 20){
					WeblogicRdbms20Persistence700Util.addRdbmsBean ((ContainerManagedEntity)bean, project);
				} //end if EJB 2.0
				else if (bean.getVersionID() == 11){
					WeblogicRdbms11Persistence600Util.addRdbmsBean((ContainerManagedEntity)bean, project);
				} //end else if EJB 1.1
				else{
					Log.minor("unknown cmp version");
				} //end else
			} //end if		
	
			// Saved before the finally block releases access, so the change is written while this
			// requester still holds the model.
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
		finally{
			// The edit model is null when the project has no EJB nature runtime; then there is
			// nothing to release.
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end addEnterpriseBean()
	
	/**
	 * Fills the JNDI names of an existing entry from the bean's home interface names: remote home
	 * name into jndi-name, local home name into local-jndi-name, each only when that client view
	 * exists. Does nothing, and saves nothing, when no entry matches the bean's name.
	 */
	public static void initializeJndiName(EnterpriseBean bean, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if(weblogicEnterpriseBean != null){
				if (bean.hasRemoteClient()){
					weblogicEnterpriseBean.setJndiName(bean.getHomeInterfaceName());
				} //end if bean.hasRemoteClient()
				
				if (bean.hasLocalClient()){
					weblogicEnterpriseBean.setLocalJndiName(bean.getLocalHomeInterfaceName());
				} //end if bean.hasLocalClient()
				
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			} // end if weblogicEnterpriseBean != null
		} 
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end initializeJndiName()
	
	/**
	 * Removes the bean's descriptor entry when present, then the matching RDBMS CMP entry. When
	 * the bean's own version is neither 20 nor 11, the jar's version decides which persistence
	 * helper removes it.
	 */
	public static void removeEnterpriseBean(EJBJar ejbJar, EnterpriseBean bean, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean); 
			
			if (weblogicEnterpriseBean != null){		
				
				EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
				weblogicEnterpriseBeans.remove(weblogicEnterpriseBean);
		    }	// end if weblogicEnterpriseBean != null
		
			if (bean.isContainerManagedEntity()){
				if (bean.getVersionID() == 20){
					WeblogicRdbms20Persistence700Util.removeRdbmsBean ((ContainerManagedEntity)bean, project);
				} //end if EJB 2.0
				else if (bean.getVersionID() == 11){
					WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
				} //end if EJB 1.1
				else{
					Log.warning("bean cmp version not found");
					// Fallback example: a bean reporting version 0 inside a jar with version 20 is
					// removed through the RDBMS 2.0 helper.
					if (ejbJar.getVersionID() == 20){
						WeblogicRdbms20Persistence700Util.removeRdbmsBean ((ContainerManagedEntity)bean, project);
					} //end if EJB 2.0
					else if (ejbJar.getVersionID() == 11){
						WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
					} //end if EJB 1.1
					else{
						Log.minor("unknown cmp version");
					} //end else
				} //end else
			} //end if		
	
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
		}
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end removeEnterpriseBean()
	
	/**
	 * Writes the bean's home interface name into jndi-name of the matching entry; nothing is saved
	 * if no entry matches.
	 */
	public static void setJndiName(EnterpriseBean bean, String name, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if(weblogicEnterpriseBean != null){
				weblogicEnterpriseBean.setJndiName(bean.getHomeInterfaceName());
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			} // end if weblogicEnterpriseBean != null
		} 
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end setJndiName()	
	
	/**
	 * Same flow as setJndiName but for local-jndi-name, taken from the local home interface name.
	 */
	public static void setLocalJndiName(EnterpriseBean bean, String name, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
			if(weblogicEnterpriseBean != null){
				weblogicEnterpriseBean.setLocalJndiName(bean.getLocalHomeInterfaceName());
				editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
			} // end if weblogicEnterpriseBean != null
		} 
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end setLocalJndiName()
		
	/**
	 * Replaces the entry's session descriptor to match the session type: a fresh default stateful
	 * or stateless descriptor is set and the other kind is cleared, so at most one is present
	 * afterwards and settings held in the replaced descriptor are lost. An unset type only logs
	 * and skips the save.
	 */
	public static void setSessionType(Session session, IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, session);
			if (weblogicEnterpriseBean != null){
				if (session.isSetSessionType()){
					SessionType sessionType = session.getSessionType();
					if (sessionType == SessionType.STATEFUL_LITERAL){
						StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
						weblogicEnterpriseBean.setStatefulSessionDescriptor(statefulSessionDescriptor);
						weblogicEnterpriseBean.setStatelessSessionDescriptor(null);
					} //end if STATEFUL_LITERAL
					else if (sessionType == SessionType.STATELESS_LITERAL){
						StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
						weblogicEnterpriseBean.setStatelessSessionDescriptor(statelessSessionDescriptor);
						weblogicEnterpriseBean.setStatefulSessionDescriptor(null);
					} //end if STATELESS_LITERAL
					else{
						Log.warning("unknown session type");
					}	
	
					editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);				
				} //end if session type set
				else{
					Log.warning("session type not set");
				}
			}	
		} 
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end setSessionType()
	
	/**
	 * Switches every entity entry that has a persistence-use element to the RDBMS 2.0 storage path
	 * and type version, leaving its type identifier as is; entries without an entity descriptor,
	 * persistence or persistence-use are skipped. All changes are saved once after the loop.
	 */
	public static void convertToEjb20(IProject project){
		EJBEditModel editModel = getEJBEditModelForWrite(project);	 
		try{
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
						
			// Indexed loop over the live EList; the body only edits children and never adds or
			// removes entries, so indices stay valid.
			for (int i = 0; i < weblogicEnterpriseBeans.size(); i++){
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)weblogicEnterpriseBeans.get(i);
				EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();
				
				if (entityDescriptor != null){
					PersistenceType persistence = entityDescriptor.getPersistence();
					PersistenceUseType persistenceUse = persistence != null ? persistence.getPersistenceUse() : null;
					if (persistenceUse != null){
						persistenceUse.setTypeStorage(RDBMS20_TYPE_STORAGE);
						persistenceUse.setTypeVersion(RDBMS20_TYPE_VERSION);
					}
				} //end if entityDescriptor != null
			} //end for
	
			editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);			
			return;
		} //end try
		finally{
			if (editModel != null){
				editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
			}
		}	
	} //end convertToEjb20()	
	
	/**
	 * Parses a descriptor from the stream into a standalone resource, outside any edit model, and
	 * returns the distinct non-null type-storage paths of entity persistence-use elements in
	 * first-seen order. For example, three entities using the 2.0, 2.0 and 1.1 storage paths give
	 * a two-element array. On an IOException the stack trace is printed and whatever was collected
	 * so far is returned.
	 */
	public static String[] getReferencedRdbmsDescriptors(InputStream is){
			
		ArrayList descriptors = new ArrayList();
		
		try{
			Weblogic700EjbJarResourceFactoryImpl factory = new Weblogic700EjbJarResourceFactoryImpl();
			
			Weblogic700EjbJarResourceImpl resource = (Weblogic700EjbJarResourceImpl) factory.createResource(RESOURCE_URI);
			resource.load(is, Collections.EMPTY_MAP);	
			
			EList contents = resource.getContents();
			
			// The first content object is taken as the document root.
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			WeblogicEjbJarType weblogicEjbJar = documentRoot.getWeblogicEjbJar();
				
			EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
	
			Iterator iter = weblogicEnterpriseBeans.iterator();
			while (iter.hasNext()){	
				WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)iter.next();
				EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();
				if (entityDescriptor != null){
					PersistenceType persistence = entityDescriptor.getPersistence();
					if (persistence != null){
						PersistenceUseType persistenceUse = persistence.getPersistenceUse();
						if (persistenceUse != null){
							String typeStorage = persistenceUse.getTypeStorage();
							// The contains check keeps the list free of duplicates and preserves
							// first-seen order.
							if (typeStorage != null && !descriptors.contains(typeStorage)){
								descriptors.add(typeStorage);
							}
						} //end if persistenceUse != null (4)
					} //end if persistence != null (3)
				} //end if entityDescriptor != null (2)
			} //end while
		} //end try (1)
		catch(IOException e){
			e.printStackTrace();
		}
		
		String[] result = new String[descriptors.size()];
		return (String[]) descriptors.toArray(result);		
	} //end getReferencedRdbmsDescriptors()

	/**
	 * Public entry point: resolves the jar root from the edit model, then searches it by bean
	 * name.
	 */
	public static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EJBEditModel editModel, EnterpriseBean bean){
			WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
			return getWeblogicEnterpriseBean(weblogicEjbJar, bean);
	} //end getWeblogicEnterpriseBean()
	
	/**
	 * Linear search comparing each entry's ejb-name with the bean's name; returns the first match,
	 * or null when none matches or the list is empty.
	 */
	private static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(WeblogicEjbJarType weblogicEjbJar, EnterpriseBean bean){
		WeblogicEnterpriseBeanType result = null;
		
		EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();

		Iterator iter = weblogicEnterpriseBeans.iterator();
		while (iter.hasNext()){
				
			WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)iter.next();
			if (weblogicEnterpriseBean.getEjbName().equals(bean.getName())){
				result = weblogicEnterpriseBean;
				break;
			}
		}
			
		return result;
	} //end getWeblogicEnterpriseBean()
		
	/**
	 * Returns the jar root of the descriptor resource, or null when the resource is missing or not
	 * a Weblogic700EjbJarResourceImpl. An empty resource is seeded with a new document root
	 * holding an empty jar, so a root is then found at index 0; a non-empty one is loaded with
	 * empty options, and a load failure is printed without stopping the lookup.
	 */
	private static WeblogicEjbJarType getWeblogicEjbJar(EJBEditModel editModel){
		WeblogicEjbJarType result = null;
		Resource resource = getWeblogicResource(editModel);
		if (resource instanceof Weblogic700EjbJarResourceImpl){
			Weblogic700EjbJarResourceImpl weblogicEjbJarResource = (Weblogic700EjbJarResourceImpl) resource;
			
			EList contents = weblogicEjbJarResource.getContents();
			if (contents.size() == 0){
				DocumentRoot documentRoot = factory.createDocumentRoot();	
				documentRoot.setWeblogicEjbJar(factory.createWeblogicEjbJarType());
				contents.add(documentRoot);					
			}
			else{
			  try{
				weblogicEjbJarResource.load(Collections.EMPTY_MAP);
			  }
			  catch(Exception e){
			  	e.printStackTrace();
			  }
			}
			
			DocumentRoot documentRoot = (DocumentRoot) contents.get(0);
			result = documentRoot.getWeblogicEjbJar();				
		}
		
		return result;
	} //end getWeblogicEjbJar()	
	
	/**
	 * Returns null when the project has no EJB nature runtime. Otherwise acquires write access
	 * under the requester key and registers this class's listener once for the model; callers must
	 * release the returned model.
	 */
	private static EJBEditModel getEJBEditModelForWrite(IProject project){
		EJBEditModel editModel = null;
		EJBNatureRuntime nature = EJBNatureRuntime.getRuntime(project);
		if (nature != null){
			editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
			
			// force creation, load, etc.
			getWeblogicResource(editModel);
			addEditModelListener(editModel);
		}
		return editModel;
	}
	
	/**
	 * A null edit model yields a null resource rather than an exception.
	 */
	private static Resource getWeblogicResource(EJBEditModel editModel){
		return editModel == null ? null : editModel.getResource(RESOURCE_URI);
	}

	/**
	 * Builds a new entry named after the bean with default, empty sub-elements for its kind:
	 * entities get pool, cache, persistence and clustering, message-driven beans get a pool and
	 * the placeholder destination, sessions get a descriptor per their type. Every entry gets a
	 * transaction descriptor, and JNDI names from the home interface names when those client views
	 * exist.
	 */
	private static WeblogicEnterpriseBeanType createWeblogicEnterpriseBean(EnterpriseBean fromBean){
		WeblogicEnterpriseBeanType bean = factory.createWeblogicEnterpriseBeanType();
		bean.setEjbName(fromBean.getName());
		
		if (fromBean.isEntity()){
			EntityDescriptorType entityDescriptor = factory.createEntityDescriptorType();	
			PoolType pool = factory.createPoolType();
			entityDescriptor.setPool(pool);
			EntityCacheType entityCache = factory.createEntityCacheType();
			entityDescriptor.setEntityCache(entityCache);
			PersistenceType persistence = factory.createPersistenceType();
			// Only CMP entities get persistence-use; a bean-managed entity keeps an empty
			// persistence element.
			if (fromBean.isContainerManagedEntity()){
				PersistenceUseType persistenceUse = factory.createPersistenceUseType();
				persistenceUse.setTypeIdentifier(DEFAULT_TYPE_IDENTIFIER);			
				String version = null;
				String storage = null;
				if (fromBean.getVersionID() == 20){
					version = RDBMS20_TYPE_VERSION;
					storage = RDBMS20_TYPE_STORAGE;
				} //end if EJB 2.0
				else if (fromBean.getVersionID() == 11){
					version = RDBMS11_TYPE_VERSION;
					storage = RDBMS11_TYPE_STORAGE;
				} //end if EJB 1.1
				else{
					Log.minor("unknown cmp version");
				} //end else
				persistenceUse.setTypeVersion(version);
				persistenceUse.setTypeStorage(storage);
				persistence.setPersistenceUse(persistenceUse);
			}
			entityDescriptor.setPersistence(persistence);
			EntityClusteringType entityClustering = factory.createEntityClusteringType();
			entityDescriptor.setEntityClustering(entityClustering);
			bean.setEntityDescriptor(entityDescriptor);
		}
		else if (fromBean.isMessageDriven()){
			MessageDrivenDescriptorType messageDrivenDescriptor = factory.createMessageDrivenDescriptorType();
			PoolType pool = factory.createPoolType();
			messageDrivenDescriptor.setPool(pool);
			messageDrivenDescriptor.setDestinationJndiName(DEFAULT_MESSAGE_DESTINATION);
			bean.setMessageDrivenDescriptor(messageDrivenDescriptor);
		}
		else if (fromBean.isSession()){
			Session fromSession = (Session)fromBean;
			SessionType sessionType = fromSession.getSessionType();
			// A session whose type is not set gets neither session descriptor, only the
			// transaction descriptor and JNDI names below.
			if (fromSession.isSetSessionType()){
				if (sessionType == SessionType.STATEFUL_LITERAL){
					StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
					bean.setStatefulSessionDescriptor(statefulSessionDescriptor);
				} //end if STATEFUL_LITERAL
				else if (sessionType == SessionType.STATELESS_LITERAL){
					StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
					bean.setStatelessSessionDescriptor(statelessSessionDescriptor);
				} //end if STATELESS_LITERAL
				else{
					Log.warning("unknown session type");
				}			
			} //end if session type set
			else{
				Log.warning("session type not set");
			}
		}
		else{
			Log.minor("unknown bean type");
		} //end else
				
		TransactionDescriptorType transactionDescriptor = factory.createTransactionDescriptorType();
		bean.setTransactionDescriptor(transactionDescriptor);
		
		if (fromBean.hasRemoteClient()){		
			bean.setJndiName(fromBean.getHomeInterfaceName());
		}
		if (fromBean.hasLocalClient()){		
			bean.setLocalJndiName(fromBean.getLocalHomeInterfaceName());
		}
		return bean;
	} //end createWeblogicEnterpriseBean()	
	
	/**
	 * Default stateful descriptor with empty cache and clustering elements; shared by bean
	 * creation and setSessionType.
	 */
	private static StatefulSessionDescriptorType createStatefulSessionDescriptor(){
		StatefulSessionDescriptorType statefulSessionDescriptor = factory.createStatefulSessionDescriptorType();
		StatefulSessionCacheType statefulSessionCache = factory.createStatefulSessionCacheType();
		statefulSessionDescriptor.setStatefulSessionCache(statefulSessionCache);
		StatefulSessionClusteringType statefulSessionClustering = factory.createStatefulSessionClusteringType();
		statefulSessionDescriptor.setStatefulSessionClustering(statefulSessionClustering);
		return statefulSessionDescriptor;
	} //end createStatefulSessionDescriptor()

	/**
	 * Default stateless descriptor with empty pool and clustering elements; shared by bean
	 * creation and setSessionType.
	 */
	private static StatelessSessionDescriptorType createStatelessSessionDescriptor(){
		StatelessSessionDescriptorType statelessSessionDescriptor = factory.createStatelessSessionDescriptorType();
		PoolType pool = factory.createPoolType();
		statelessSessionDescriptor.setPool(pool);
		StatelessClusteringType statelessClustering = factory.createStatelessClusteringType();
		statelessSessionDescriptor.setStatelessClustering(statelessClustering);
		return statelessSessionDescriptor;
	} //end createStatelessSessionDescriptor()	

	/**
	 * Registers one listener per edit model; a second call for the same model finds the map entry
	 * and adds nothing.
	 */
	public static void addEditModelListener (EJBEditModel editModel){
		if (editModelListeners == null){
			editModelListeners = new HashMap();
		}
		if (editModelListeners.get(editModel) == null){
			EditModelListener listener = new EditModelListener(editModel);
			editModel.addListener(listener);
			editModelListeners.put(editModel, listener);
		}
	} //end addEditModelListener()
	
	/**
	 * Detaches the listener and drops the map entry; called from the listener itself once its
	 * model reaches event code 5.
	 */
	private static void removeEditModelListener(EJBEditModel editModel){
		if (editModelListeners != null){
			EditModelListener listener = (EditModelListener) editModelListeners.get(editModel);
			if (listener != null){
				editModel.removeListener(listener);
			} // end if listener != null
			// The entry is removed even when no listener was found.
			editModelListeners.remove(editModel);
		} // end if editModelListeners != null
	} //end removeEditModelListener()
	
	/**
	 * Records save state from event codes 1 and 2, and on code 5 reloads the resource when no save
	 * is recorded, then unregisters itself.
	 */
	private static class EditModelListener implements com.ibm.wtp.emf.workbench.edit.EditModelListener{
		private final EJBEditModel ejbEditModel;
		/**
		 * Resource captured when the listener is created; later reloads act on this object, not on
		 * a fresh lookup.
		 */
		private Resource resource;
		/**
		 * Starts false, so a code 5 event with no prior code 1 reloads the resource.
		 */
		private boolean saved = false;
		
		EditModelListener(EJBEditModel ejbEditModel){
			this.ejbEditModel = ejbEditModel;
			resource = getWeblogicResource(ejbEditModel);
		} //end constructor
	
		public void editModelChanged(EditModelEvent event){
			int eventCode = event.getEventCode();
			switch (eventCode){
				case 1:
					this.saved = true;
					break;
				case 2:
					this.saved = false;
					break;
				case 5:
					// discard unsaved changes by reloading the resource, then stop listening
					if (!saved){
						// Unloading first drops the in-memory contents so the following load
						// rebuilds them.
						resource.unload();
						try{
							resource.load(Collections.EMPTY_MAP);
						}
						catch(IOException e){
							e.printStackTrace();
						}
					}
					// Runs whether or not a reload happened, so the map no longer holds this model
					// afterwards.
					removeEditModelListener(ejbEditModel);
					break;
				default:
					break;
			} //end switch (eventCode)
		} //end editModelChanged()
	} //end class EditModelListener
}
