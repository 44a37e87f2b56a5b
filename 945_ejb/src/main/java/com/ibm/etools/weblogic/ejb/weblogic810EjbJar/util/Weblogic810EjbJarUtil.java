/*
 * Keeps the WebLogic 8.1 weblogic-ejb-jar descriptor in step with the standard EJB model. The
 * descriptor is held as an EMF resource inside a project's EJB edit model. Each public method that
 * edits it opens the edit model for write, finds the matching weblogic-enterprise-bean entry by
 * ejb-name (creating it when adding a bean), changes it, saves if needed and releases access in a
 * finally block, all under one requester key. Adding or removing a CMP entity also calls the RDBMS
 * 1.1 or 2.0 persistence utilities, chosen by the bean's CMP version. Opening an edit model
 * registers one shared listener per edit model; on disposal it reloads the resource if unsaved
 * changes remain, then unregisters itself.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util;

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
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.EntityDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.MessageDrivenDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PersistenceUseType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionCacheType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatefulSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.TransactionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarFactory;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEjbJarType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.WeblogicEnterpriseBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util.WeblogicRdbms11Persistence600Util;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.util.WeblogicRdbms20Persistence810Util;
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

public class Weblogic810EjbJarUtil
{
  /**
   * Path of the descriptor resource; the URI built from it looks the resource up in the edit model
   * and also names the standalone resource that getReferencedRdbmsDescriptors parses.
   */
  public final static String WEBLOGIC_EJB_JAR_RESOURCE_URI = "/weblogic-ejb-jar.xml.wls81";
  public final static URI RESOURCE_URI = URI.createURI(WEBLOGIC_EJB_JAR_RESOURCE_URI);
  /**
   * The 2.0 version and storage constants form a pair, and so do the 1.1 ones;
   * createWeblogicEnterpriseBean picks one pair by CMP version, and convertToEjb20 writes the 2.0
   * pair.
   */
  private static final String RDBMS20_TYPE_VERSION = "6.0";
  private static final String RDBMS11_TYPE_VERSION = "5.1.0";
  private static final String DEFAULT_TYPE_IDENTIFIER = "WebLogic_CMP_RDBMS";
  private static final String RDBMS20_TYPE_STORAGE = "META-INF/weblogic-cmp-rdbms-jar.xml";
  private static final String RDBMS11_TYPE_STORAGE = "META-INF/weblogic-cmp11-rdbms-jar.xml";
  /**
   * Destination JNDI name given to every newly created message-driven descriptor until it is
   * edited.
   */
  private static final String DEFAULT_MESSAGE_DESTINATION = "ToBeDefined";
  
  /**
   * Key passed to getEJBEditModelForWrite, saveIfNecessary and releaseAccess; each method must use
   * the same value in all three calls for one access.
   */
  private static final String EDIT_MODEL_REQUESTER_KEY;
  static
  {
    EDIT_MODEL_REQUESTER_KEY = Weblogic810EjbJarUtil.class.getName();
  }
  /* factory used to create weblogic objects */
  private static Weblogic810EjbJarFactory factory = Weblogic810EjbJarFactory.eINSTANCE;

  /*
   * contains shared listeners, keyed by edit model
   */
  private static Map editModelListeners;

  /**
   * Adds a descriptor entry for the bean only if none with its ejb-name exists, so repeated calls
   * create no duplicate, but adapters are attached and the RDBMS utility is called on every call.
   */
  public static void addEnterpriseBean(EnterpriseBean bean, IProject project)
  {
    // May be null when the project has no EJB nature runtime; the finally block below checks for
    // that before releasing.
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);

      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean);
      if (weblogicEnterpriseBean == null)
      {
        weblogicEnterpriseBean = createWeblogicEnterpriseBean(bean);
        EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
        weblogicEnterpriseBeans.add(weblogicEnterpriseBean);
      }
      
      if (bean.isSession())
      {
        WeblogicEjbAdapterFactory.addSessionAdapter((Session)bean);
      }
      if (bean.isEntity())
      {
        Entity entity = (Entity)bean;
        WeblogicEjbAdapterFactory.addEntityAdapter(entity);
        if (entity instanceof ContainerManagedEntity)
        {
          ContainerManagedEntity cmpBean = (ContainerManagedEntity)entity;
          EList persistentAttributes = cmpBean.getPersistentAttributes();
          Iterator i = persistentAttributes.iterator();
          CMPAttribute cmp;
          while (i.hasNext())
          {
            cmp = (CMPAttribute)i.next();
            // Don't add adapter for derived cmr field.
              if (!cmp.isCMRField() || !cmp.isDerived())
                WeblogicEjbAdapterFactory.addCMPAttributeAdapter(cmp);
          }
        }
      }
      if (bean.isContainerManagedEntity())
      {
        // Version 20 goes to the 2.0 RDBMS utility and 11 to the 1.1 one; any other version is
        // only logged, so no RDBMS bean is added.
        if (bean.getVersionID() == 20)
        {
          WeblogicRdbms20Persistence810Util.addRdbmsBean((ContainerManagedEntity)bean, project);
        }
        else if (bean.getVersionID() == 11)
        {
          WeblogicRdbms11Persistence600Util.addRdbmsBean((ContainerManagedEntity)bean, project);          
        }
        else
        {
          Log.minor("unknown cmp version"); 
        }
      }
      // Saving happens before the release in the finally block, while this method still holds
      // write access.
      editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
    }
    finally
    {
      // Releasing in finally returns the access even when a lookup or adapter call throws.
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }
  
  
  /**
   * Sets the JNDI name of the given bean to its home interface name if it has
   * a remote client view, and the local JNDI name to its local home interface
   * name if it has a local client view.
   */
  public static void initializeJndiName(EnterpriseBean bean, IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      // When the descriptor has no entry with this bean's name, nothing changes and no save is
      // made.
      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
      if (weblogicEnterpriseBean != null)
      {
        if (bean.hasRemoteClient())
        {
          weblogicEnterpriseBean.setJndiName(bean.getHomeInterfaceName());
        }
        // Not an else branch: a bean with both remote and local views gets both names set.
        if (bean.hasLocalClient())
        {
          weblogicEnterpriseBean.setLocalJndiName(bean.getLocalHomeInterfaceName());
        }
      
        editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
      }
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }
  
  /**
   * Removes the matching entry if there is one; the CMP cleanup below runs even when no entry was
   * found.
   */
  public static void removeEnterpriseBean(EJBJar ejbJar, EnterpriseBean bean, IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);

      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(weblogicEjbJar, bean);
      if (weblogicEnterpriseBean != null)
      {
        EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
        weblogicEnterpriseBeans.remove(weblogicEnterpriseBean);
      }
      // Bean version 20 or 11 selects the utility; otherwise the jar's version is tried in the
      // same way, e.g. a bean with version 0 in a jar with version 20 goes to the 2.0 utility.
      if (bean.isContainerManagedEntity())
      {
        if (bean.getVersionID() == 20)
        {
          WeblogicRdbms20Persistence810Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
        }
        else if (bean.getVersionID() == 11)
        {
          WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
        }
        else
        {
          Log.warning("bean cmp version not found");
          if (ejbJar.getVersionID() == 20)
          {
            WeblogicRdbms20Persistence810Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
          }
          else if (ejbJar.getVersionID() == 11)
          {
            WeblogicRdbms11Persistence600Util.removeRdbmsBean((ContainerManagedEntity)bean, project);
          }
          else
          {
            Log.minor("unknown cmp version");
          }
        }
      }
      editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }

  /**
   * Sets the 'jndi-name' of the given bean to its home interface name.
   */
  public static void setJndiName(EnterpriseBean bean, String name, IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
      // Without a matching entry the method neither changes nor saves anything.
      if (weblogicEnterpriseBean != null)
      {
        weblogicEnterpriseBean.setJndiName(bean.getHomeInterfaceName());
        editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
      }
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }

  /**
   * Sets the 'local-jndi-name' of the given bean to its local home interface name.
   */
  public static void setLocalJndiName(EnterpriseBean bean, String name, IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, bean);
      // Without a matching entry the method neither changes nor saves anything.
      if (weblogicEnterpriseBean != null)
      {
        weblogicEnterpriseBean.setLocalJndiName(bean.getLocalHomeInterfaceName());
        editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
      }
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }

  /**
   * Sets the session descriptor type for session bean.
   */
  public static void setSessionType(Session session, IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      WeblogicEnterpriseBeanType weblogicEnterpriseBean = getWeblogicEnterpriseBean(editModel, session);
      if (weblogicEnterpriseBean != null)
      {
        // An unset session type changes nothing and skips the save; an unknown but set type still
        // reaches the save below.
        if (session.isSetSessionType())
        {
          SessionType sessionType = session.getSessionType();
          if (sessionType == SessionType.STATEFUL_LITERAL)
          {
            StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
            weblogicEnterpriseBean.setStatefulSessionDescriptor(statefulSessionDescriptor);
            weblogicEnterpriseBean.setStatelessSessionDescriptor(null);
          }
          else if (sessionType == SessionType.STATELESS_LITERAL)
          {
            StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
            weblogicEnterpriseBean.setStatelessSessionDescriptor(statelessSessionDescriptor);
            weblogicEnterpriseBean.setStatefulSessionDescriptor(null);
          }
          else
          {
            Log.warning("unknown session type");
          }
          editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
        }
        else
        {
          Log.warning("session type not set");
        }
      }
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }

  /**
   * Sets <type-storage> to META-INF/weblogic-cmp-rdbms-jar.xml and
   * <type-version> to 6.0 in every <persistence-use> of the bean
   * deployment descriptors.
   */
  public static void convertToEjb20(IProject project)
  {
    EJBEditModel editModel = getEJBEditModelForWrite(project);
    try
    {
      boolean needSave = false;
      WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
      EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
      for (int i = 0; i < weblogicEnterpriseBeans.size(); i++)
      {    
        WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)weblogicEnterpriseBeans.get(i);
        EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();    
        if (entityDescriptor != null && entityDescriptor.getPersistence() != null)
        {
          PersistenceUseType persistenceUse = entityDescriptor.getPersistence().getPersistenceUse();
          if (persistenceUse != null)
          {
            // The save below runs only if at least one persistence-use was rewritten; a jar with
            // no CMP entries is not saved.
            needSave = true;
            persistenceUse.setTypeStorage(RDBMS20_TYPE_STORAGE);
            persistenceUse.setTypeVersion(RDBMS20_TYPE_VERSION);
          }
        }
      }
      if (needSave)
      {
        editModel.saveIfNecessary(EDIT_MODEL_REQUESTER_KEY);
      }
    }
    finally
    {
      if (editModel != null)
      {
        editModel.releaseAccess(EDIT_MODEL_REQUESTER_KEY);
      }
    }    
  }

  /**
   * Parses the stream into a separate resource, outside any edit model, and returns the distinct
   * non-null type-storage values in order of first appearance; e.g. two 2.0 CMP beans and one 1.1
   * bean give two paths.
   */
  public static String[] getReferencedRdbmsDescriptors(InputStream is)
  {
    ArrayList descriptors = new ArrayList();

    try
    {
      // This local variable named factory hides the static EMF factory field within this method.
      Weblogic810EjbJarResourceFactoryImpl factory = new Weblogic810EjbJarResourceFactoryImpl();
      Weblogic810EjbJarResourceImpl resource = (Weblogic810EjbJarResourceImpl)factory.createResource(RESOURCE_URI);
      resource.load(is, Collections.EMPTY_MAP);
      EList contents = resource.getContents();
      DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
      WeblogicEjbJarType weblogicEjbJar = documentRoot.getWeblogicEjbJar();
      EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
      for (java.util.Iterator iter = weblogicEnterpriseBeans.iterator(); iter.hasNext();)
      {
        WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)iter.next();
        EntityDescriptorType entityDescriptor = weblogicEnterpriseBean.getEntityDescriptor();
        if (entityDescriptor != null)
        {
          PersistenceType persistence = entityDescriptor.getPersistence();
          if (persistence != null)
          {
            PersistenceUseType persistenceUse = persistence.getPersistenceUse();
            if (persistenceUse != null)
            {
              String typeStorage = persistenceUse.getTypeStorage();
              // The contains check drops repeats, since several beans usually share one storage
              // file.
              if (typeStorage != null && !descriptors.contains(typeStorage))
              {
                descriptors.add(typeStorage);
              }
            }
          }
        }
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }

    String[] result = new String[descriptors.size()];
    // Passing a presized String array makes toArray return a String[] that can be cast.
    return (String[])descriptors.toArray(result);
  }

  /**
   * Returns the weblogic enterprise bean of the given EJB model that belongs
   * to the given bean.
   */
  public static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(EJBEditModel editModel, EnterpriseBean bean)
  {
    WeblogicEjbJarType weblogicEjbJar = getWeblogicEjbJar(editModel);
    return getWeblogicEnterpriseBean(weblogicEjbJar, bean);
  }

  /**
   * Returns weblogic enterprise bean for specified enterprise bean.
   */
  private static WeblogicEnterpriseBeanType getWeblogicEnterpriseBean(WeblogicEjbJarType weblogicEjbJar, EnterpriseBean bean)
  {
    WeblogicEnterpriseBeanType result = null;
    EList weblogicEnterpriseBeans = weblogicEjbJar.getWeblogicEnterpriseBean();
    for (java.util.Iterator iter = weblogicEnterpriseBeans.iterator(); iter.hasNext();)
    {
      WeblogicEnterpriseBeanType weblogicEnterpriseBean = (WeblogicEnterpriseBeanType)iter.next();
      if (weblogicEnterpriseBean.getEjbName().equals(bean.getName()))
      {
        result = weblogicEnterpriseBean;
        break;
      }
    }
    return result;
  }


  /**
   * Returns `weblogic-ejb-jar' content of EJB model.
   */
  private static WeblogicEjbJarType getWeblogicEjbJar(EJBEditModel editModel)
  {
    WeblogicEjbJarType result = null;
    Resource resource = getWeblogicResource(editModel);
    if (resource instanceof Weblogic810EjbJarResourceImpl)
    {
      Weblogic810EjbJarResourceImpl weblogicEjbJarResource = (Weblogic810EjbJarResourceImpl)resource;
      EList contents = weblogicEjbJarResource.getContents();
      // An empty resource gets a new root holding an empty weblogic-ejb-jar, so callers can add
      // entries to a descriptor that does not exist yet.
      if (contents.size() == 0)
      {
        DocumentRoot documentRoot = factory.createDocumentRoot();
        documentRoot.setWeblogicEjbJar(factory.createWeblogicEjbJarType());
        contents.add(documentRoot);
      }
      else
      {
        // A load failure is only printed; the method still reads the first content element below.
        try
        {
          weblogicEjbJarResource.load(Collections.EMPTY_MAP);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }

      // The first content element is expected to be the document root.
      DocumentRoot documentRoot = (DocumentRoot)contents.get(0);
      result = documentRoot.getWeblogicEjbJar();
    }
    return result;
  }

  /**
   * Returns EJB model for given project in write mode.
   */
  private static EJBEditModel getEJBEditModelForWrite(IProject project)
  {
    EJBEditModel editModel = null;
    EJBNatureRuntime nature= EJBNatureRuntime.getRuntime(project);
    if (nature != null)
    {
      editModel = nature.getEJBEditModelForWrite(EDIT_MODEL_REQUESTER_KEY);
      // Fetches the descriptor resource before the listener is built, because the listener's
      // constructor captures that resource for the reload on disposal.
      getWeblogicResource(editModel);
      addEditModelListener(editModel);
    }
    return editModel;
  }

  /**
   * Returns `weblogic-ejb-jar' resource.
   */
  private static Resource getWeblogicResource(EJBEditModel editModel)
  {
    // Null-safe, so callers on a project without an EJB nature get null instead of an exception
    // here.
    return (editModel == null) ? null : editModel.getResource(RESOURCE_URI);
  }

  /**
   * Creates new weblogic enterprise bean and initializes it with properties
   * of given EJB bean.
   */
  private static WeblogicEnterpriseBeanType createWeblogicEnterpriseBean(EnterpriseBean fromBean)
  {
    WeblogicEnterpriseBeanType bean = factory.createWeblogicEnterpriseBeanType();
    bean.setEjbName(fromBean.getName());

    if (fromBean.isEntity())
    {
      EntityDescriptorType entityDescriptor = factory.createEntityDescriptorType();
      PoolType pool = factory.createPoolType();
      entityDescriptor.setPool(pool);
      EntityCacheType entityCache = factory.createEntityCacheType();
      entityDescriptor.setEntityCache(entityCache);
      PersistenceType persistence = factory.createPersistenceType();
      // Only container-managed entities get a persistence-use element; other entities keep an
      // empty persistence element.
      if (fromBean.isContainerManagedEntity())
      {
        PersistenceUseType persistenceUse = factory.createPersistenceUseType();
        persistenceUse.setTypeIdentifier(DEFAULT_TYPE_IDENTIFIER);
        String version = null;
        String storage = null;
        if (fromBean.getVersionID() == 20)
        {
          version = RDBMS20_TYPE_VERSION;
          storage = RDBMS20_TYPE_STORAGE; 
        }
        else if (fromBean.getVersionID() == 11)
        {
          version = RDBMS11_TYPE_VERSION;
          storage = RDBMS11_TYPE_STORAGE; 
        }
        else
        {
          Log.minor("unknown cmp version"); 
        }
        // With an unknown CMP version both values are still written, as null.
        persistenceUse.setTypeVersion(version);
        persistenceUse.setTypeStorage(storage);
        persistence.setPersistenceUse(persistenceUse);
      }
      entityDescriptor.setPersistence(persistence);
      EntityClusteringType entityClustering = factory.createEntityClusteringType();
      entityDescriptor.setEntityClustering(entityClustering);
      bean.setEntityDescriptor(entityDescriptor);      
    }
    else if (fromBean.isMessageDriven())
    {
      MessageDrivenDescriptorType messageDrivenDescriptor = factory.createMessageDrivenDescriptorType();
      PoolType pool = factory.createPoolType();
      messageDrivenDescriptor.setPool(pool);
      messageDrivenDescriptor.setDestinationJndiName(DEFAULT_MESSAGE_DESTINATION);
      bean.setMessageDrivenDescriptor(messageDrivenDescriptor);
    }
    else if (fromBean.isSession())
    {
      Session fromSession = (Session)fromBean;
      // The type is read before the isSet check but used only when it is set.
      SessionType sessionType = fromSession.getSessionType();
      if (fromSession.isSetSessionType())
      {
        if (sessionType == SessionType.STATEFUL_LITERAL)
        {
          StatefulSessionDescriptorType statefulSessionDescriptor = createStatefulSessionDescriptor();
          bean.setStatefulSessionDescriptor(statefulSessionDescriptor);
        }
        else if (sessionType == SessionType.STATELESS_LITERAL)
        {
          StatelessSessionDescriptorType statelessSessionDescriptor = createStatelessSessionDescriptor();
          bean.setStatelessSessionDescriptor(statelessSessionDescriptor);
        }
        else
        {
          Log.warning("unknown session type"); 
        }
      }
      else
      {
        Log.warning("session type not set");
      }
    }
    else
    {
      Log.minor("unknown bean type");
    }
    // Added whatever the bean kind, including the unknown kind that only logs.
    TransactionDescriptorType transactionDescriptor = factory.createTransactionDescriptorType();
    bean.setTransactionDescriptor(transactionDescriptor);
    
    if (fromBean.hasRemoteClient())
    {
      bean.setJndiName(fromBean.getHomeInterfaceName());
    }
    if (fromBean.hasLocalClient())
    {
      bean.setLocalJndiName(fromBean.getLocalHomeInterfaceName());
    }
    
    return bean;
  }


  /**
   * Unlike the stateless descriptor, the stateful one gets cache and clustering children but no
   * pool.
   */
  private static StatefulSessionDescriptorType createStatefulSessionDescriptor()
  {
    StatefulSessionDescriptorType statefulSessionDescriptor = factory.createStatefulSessionDescriptorType();
    StatefulSessionCacheType statefulSessionCache = factory.createStatefulSessionCacheType();
    statefulSessionDescriptor.setStatefulSessionCache(statefulSessionCache);
    StatefulSessionClusteringType statefulSessionClustering = factory.createStatefulSessionClusteringType();
    statefulSessionDescriptor.setStatefulSessionClustering(statefulSessionClustering);
    return statefulSessionDescriptor;
  }


  /**
   * Creates a stateless session descriptor with pool and clustering.
   */
  private static StatelessSessionDescriptorType createStatelessSessionDescriptor()
  {
    StatelessSessionDescriptorType statelessSessionDescriptor = factory.createStatelessSessionDescriptorType();
    PoolType pool = factory.createPoolType();
    statelessSessionDescriptor.setPool(pool);
    StatelessClusteringType statelessClustering = factory.createStatelessClusteringType();
    statelessSessionDescriptor.setStatelessClustering(statelessClustering);
    return statelessSessionDescriptor;
  }

  
  /**
   * Registers a listener on the given EJB edit model unless one is already registered.
   */
  public static void addEditModelListener(EJBEditModel editModel)
  {
    if (editModelListeners == null)
    {
      editModelListeners = new HashMap();
    }
    if (editModelListeners.get(editModel) == null)
    {
      EditModelListener listener = new EditModelListener(editModel);
      editModel.addListener(listener);
      editModelListeners.put(editModel, listener);
    }
  }


  /**
   * Removes edit model listener for given EJB edit model.
   */
  private static void removeEditModelListener(EJBEditModel editModel)
  {
    if (editModelListeners != null)
    {
      EditModelListener listener = (EditModelListener)editModelListeners.get(editModel);
      if (listener != null)
      {
        editModel.removeListener(listener);
      }
      editModelListeners.remove(editModel);
    }
  }

  /**
   * Tracks whether the last relevant event was a save or a change, so that on disposal it knows if
   * the descriptor resource holds unsaved edits.
   */
  private static class EditModelListener implements com.ibm.wtp.emf.workbench.edit.EditModelListener
  {
    private final EJBEditModel ejbEditModel;
    private Resource resource;
    /**
     * Starts false, so disposal before any save event triggers the reload.
     */
    private boolean saved = false;

    EditModelListener(EJBEditModel ejbEditModel)
    {
      this.ejbEditModel = ejbEditModel;
      // Captured once here; the reload on disposal acts on this resource object.
      this.resource = Weblogic810EjbJarUtil.getWeblogicResource(ejbEditModel);
    }

    /* (non-Javadoc)
     * @see com.ibm.wtp.emf.workbench.edit.EditModelListener#editModelChanged(com.ibm.wtp.emf.workbench.edit.EditModelEvent)
     */
    public void editModelChanged(EditModelEvent event)
    {
      int eventCode = event.getEventCode();
      switch (eventCode)
      {
        case 1 : // saved
          saved = true;
          break;
        case 2 : // dirty
          saved = false;
          break;
        // Unloading then loading drops in-memory edits and restores the stored content;
        // unregistering afterwards lets the next write access register a new listener with fresh
        // state.
        case 5 : // about to be disposed: reload unsaved resource
          if (!saved)
          {
            resource.unload();
            try
            {
              resource.load(Collections.EMPTY_MAP);
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
          Weblogic810EjbJarUtil.removeEditModelListener(ejbEditModel);
          break;
        default :
          break;
      }
    }
  }

}
