/*
 * Migrates the WebSphere binding and extension metadata of an EJB jar while its specification
 * level is raised. Datasource bindings, both the jar default and each CMP bean's own, become CMP
 * connection factory bindings. In complex mode, CMP extensions also lose their isolation levels
 * and access intents, the old LocalTran is replaced by a LocalTransaction, and finder descriptors
 * become EJB QL Query objects on the bean. migrate and migrateTo14 update the doctype or module
 * version and then call migrateEJBJar; migrateTo14 also sends every bean through migrateTo14Bean.
 * Each step returns null when it changed nothing, and the results are combined with mergeStatuses.
 */
package com.ibm.etools.j2ee.migration.ws.ext;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.CMPConnectionFactoryBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.CMPResAuthType;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.EjbbndPackage;
import com.ibm.ejs.models.base.bindings.ejbbnd.EnterpriseBeanBinding;
import com.ibm.ejs.models.base.extensions.commonext.localtran.LocalTransaction;
import com.ibm.ejs.models.base.extensions.commonext.localtran.LocalTransactionBoundaryKind;
import com.ibm.ejs.models.base.extensions.commonext.localtran.LocalTransactionResolverKind;
import com.ibm.ejs.models.base.extensions.commonext.localtran.LocalTransactionUnresolvedActionKind;
import com.ibm.ejs.models.base.extensions.commonext.localtran.LocaltranPackage;
import com.ibm.ejs.models.base.extensions.ejbext.ContainerManagedEntityExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EjbqlFinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.FinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.FullSelectFinderDescriptor;
import com.ibm.ejs.models.base.extensions.ejbext.LocalTran;
import com.ibm.ejs.models.base.extensions.ejbext.WhereClauseFinderDescriptor;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBResource;
import com.ibm.etools.ejb.EjbPackage;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.MethodElement;
import com.ibm.etools.ejb.Query;
import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.migration.J2EEMigrationMultiStatus;
import com.ibm.etools.j2ee.migration.J2EEMigrationStatus;
import com.ibm.etools.j2ee.migration.J2EESpecificationMigrationConstants;
import com.ibm.etools.j2ee.migration.J2EESpecificationMigrator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class J2EESpecificationWsExtMigrator extends J2EESpecificationMigrator {

	public J2EESpecificationWsExtMigrator(XMLResource anXmlResource, String aVersion, boolean complex){
		super(anXmlResource, aVersion, complex);

	}

	public J2EESpecificationWsExtMigrator(String aVersion,  boolean complex){
		super(aVersion, complex);
	}
	
	/**
	 * Migrates the datasource binding of the bean, if it has one.
	 */
	private J2EEMigrationStatus migrateDataSourceIfNecessary(ContainerManagedEntity aCMP) {
		// A bean with no binding, or with a binding that has no datasource, is left unchanged and
		// yields a null status.
		EnterpriseBeanBinding ejbBinding = EJBBindingsHelper.getExistingEjbBinding(aCMP);
		if (ejbBinding == null ||  ejbBinding.getDatasource() == null)
			return null;
		return migrateDatasource(ejbBinding);
	}

	private J2EEMigrationStatus migrateDatasource(EnterpriseBeanBinding ejbBinding) {
		
		// An existing CMP connection factory binding is kept; one is built from the datasource
		// only when none exists. The datasource is cleared in both cases, so running this again
		// finds nothing to do.
		if (ejbBinding.getCmpConnectionFactory() == null) {
			ResourceRefBinding resBnd = ejbBinding.getDatasource();
			CMPConnectionFactoryBinding connectionFactoryBnd = createCMPConnectionFactoryBinding(resBnd);
			ejbBinding.setCmpConnectionFactory(connectionFactoryBnd);
		}
		
		ejbBinding.setDatasource(null);
		return new J2EEMigrationStatus(
			IStatus.OK,
			ejbBinding,
			format("Migrated Datasource binding to a CMP Connection Factory binding for \"{0}\" bean.",
				ejbBinding.getEnterpriseBean().getName()));
	}

	
	/**
	 * Creates a CMPConnectionFactoryBinding from a ResourceRefBinding (data source)
	 */
	private CMPConnectionFactoryBinding createCMPConnectionFactoryBinding(ResourceRefBinding datasource) {
		// The factory comes from the package registered under "ejbbnd.xmi". Only the JNDI name is
		// copied, and resource authentication is always set to per connection factory, whatever
		// the datasource used.
		CMPConnectionFactoryBinding factoryBnd = ((EjbbndPackage) EPackage.Registry.INSTANCE.getEPackage("ejbbnd.xmi")).getEjbbndFactory().createCMPConnectionFactoryBinding();
		factoryBnd.setJndiName(datasource.getJndiName());
		factoryBnd.setResAuth(CMPResAuthType.PER_CONNECTION_FACTORY_LITERAL);
		return factoryBnd;
	}
		
	
	/**
	 * Maps the old boundary's integer value: 0 gives activity session, 1 gives bean method, and
	 * any other value gives null.
	 */
	private LocalTransactionBoundaryKind transformBoundary(int value) {
		switch (value) {
		case 0 :
			return LocalTransactionBoundaryKind.ACTIVITY_SESSION_LITERAL;
		case 1 :
			return LocalTransactionBoundaryKind.BEAN_METHOD_LITERAL;
		default :
			return null;
		}
	}

	/**
	 * Maps the old resolver's integer value: 0 gives application, 1 gives container at boundary,
	 * and any other value gives null.
	 */
	private LocalTransactionResolverKind transformResolver(int value) {
		switch (value) {
		case 0 :
			return LocalTransactionResolverKind.APPLICATION_LITERAL;
		case 1 :
			return LocalTransactionResolverKind.CONTAINER_AT_BOUNDARY_LITERAL;
		default :
			return null;
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.j2ee.migration.J2EESpecificationMigrator#migrate1_xCMPFor2_0Target(com.ibm.etools.ejb.ContainerManagedEntity)
	 */
	protected J2EEMigrationStatus migrate1_xCMPFor2_0Target(
		ContainerManagedEntity aCMP) {
		
		J2EEMigrationStatus resultStatus;
		// The datasource is migrated before the extensions. The final OK status for the bean makes
		// the result non-null even when neither step changed anything.
		resultStatus = migrateDataSourceIfNecessary(aCMP);
		resultStatus = mergeStatuses(resultStatus,migrateExtensionsIfNecessary(aCMP));
		return mergeStatuses(resultStatus,new J2EEMigrationStatus(IStatus.OK, aCMP));
	}


	
	protected J2EEMigrationStatus migrate(EJBResource ejbResource) {

		J2EEMigrationStatus status = null;

		// Migration is needed if either base check asks for it. A 1.3 or 1.4 target selects the
		// EJB 2.0 DTD identifiers below, and any other target selects the 1.1 ones.
		boolean needsMigration = basicNeedsToMigrate() || basicNeedsMigrationTo14();
		boolean isVersion1_3_or_1_4 = isVersion1_3() || isVersion1_4();
		EJBJar jar = (EJBJar) ejbResource.getEJBJar();
		if (needsMigration) {
			if(!isVersion1_3_or_1_4) {
				// When the target is lower than the current level, a non-null status from this
				// check is returned at once and nothing is changed.
				status = getMigrateToLowerLevelStatus(jar);
				if (status != null)
					return status;
			}

			// set the bean versions and update the DOCTYPE
			ensureBeanVersionsSet(jar);
			String pubId = isVersion1_3_or_1_4 ? "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN" : "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN";
			String sysId = isVersion1_3_or_1_4 ? "http://java.sun.com/dtd/ejb-jar_2_0.dtd" : "http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd";
			ejbResource.setDoctypeValues(pubId, sysId);
		}
		else {
			// When no migration is needed, this INFO status is reported, but the jar's default
			// datasource is still migrated below.
			status = new J2EEMigrationStatus(IStatus.INFO, ejbResource);
		}	
		// notNeeded is true only in the INFO case, because the migration path reaches here with a
		// null status. The OK status for the resource is therefore added only when the doctype was
		// actually updated.
		boolean notNeeded = status!=null;
		status = mergeStatuses(status, migrateEJBJar(jar));
		if (!notNeeded) {
			status = mergeStatuses(status, new J2EEMigrationStatus(IStatus.OK, ejbResource));
		}
		
		return status;		
	}

	private J2EEMigrationStatus migrateEJBJar(EJBJar jar) {
		if (jar == null)
			return null;

		// Does the same conversion as the bean-level datasource, but for the jar's default. The
		// message names the jar's display name when there is one and uses the generic message
		// otherwise.
		EJBJarBinding jarBinding = EJBBindingsHelper.getEJBJarBinding(jar);
		ResourceRefBinding datasourceBnd = jarBinding.getDefaultDatasource();
		if (datasourceBnd != null) {
			if(jarBinding.getDefaultCMPConnectionFactory() == null) {
				CMPConnectionFactoryBinding factoryBnd = createCMPConnectionFactoryBinding(datasourceBnd);
				jarBinding.setDefaultCMPConnectionFactory(factoryBnd);
			}
			jarBinding.setDefaultDatasource(null);						

			String msg;
			if (jar.getDisplayName() != null) {
				msg = format(J2EESpecificationMigrationConstants.MIGRATED_DEFAULT_DATASOURCE_JAR_MSG, jar.getDisplayName());
			}
			else {
				msg = J2EESpecificationMigrationConstants.MIGRATED_DEFAULT_DATASOURCE_MSG;
			}			
			
			
			return new J2EEMigrationStatus(IStatus.OK, jar, msg);
		}
		return null;
	}
	
	private J2EEMigrationStatus migrateExtensionsIfNecessary(ContainerManagedEntity aCMP) {
		// In non-complex mode the CMP extensions are left untouched.
		if (!isComplex()) {
			return null;
		}
		ContainerManagedEntityExtension cmpExt = (ContainerManagedEntityExtension) EjbExtensionsHelper.getExistingEjbExtension(aCMP);

		if (cmpExt == null) {
			return null;
		}
		String ejbName = aCMP.getName();
		if (ejbName == null) {
			// A bean without a name is reported under a fixed placeholder, so the messages always
			// have a name to show.
			ejbName = J2EESpecificationMigrationConstants.UNNAMED_EJB;
		}
		// The four extension steps run in this order, and each one adds its own status, if any, to
		// the result.
		J2EEMigrationStatus result = removeIsolationLevels(cmpExt, ejbName);
		result = mergeStatuses(result, removeAccessIntents(cmpExt, ejbName));
		result = mergeStatuses(result, migrateLocalTran(cmpExt, ejbName));
		result = mergeStatuses(result, migrateFinders(cmpExt, ejbName));
		return result;
	}

	private J2EEMigrationStatus removeAccessIntents(ContainerManagedEntityExtension cmpExt, String ejbName) {
		// The size is read before clearing so that the message reports how many were removed; for
		// example, 3 access intents give a message with "3" and the bean name.
		int size = cmpExt.getAccessIntents().size();
		if (size > 0) {
			cmpExt.getAccessIntents().clear();
			return new J2EEMigrationStatus(IStatus.OK, format(J2EESpecificationMigrationConstants.REMOVED_ACCESS_INTENTS_MSG, Integer.toString(size), ejbName));
		}
		return null;
	}
	
	private MethodElement getMethodElement(FinderDescriptor finder) {
		// Only the first finder method element counts; a finder with none gives null.
		if (((FinderDescriptor) finder).getFinderMethodElements().isEmpty()) {
			return null;
		}
		return (MethodElement) ((FinderDescriptor) finder).getFinderMethodElements().get(0);
	}

	private J2EEMigrationStatus newMigratedFinderStatus(FinderDescriptor finder, String ejbName) {

		MethodElement me = getMethodElement(finder);
		// A finder with no method element is still converted, but it adds no message.
		if (me == null) {
			return null;
		}
		return new J2EEMigrationStatus(IStatus.OK, format(J2EESpecificationMigrationConstants.CONVERTED_FINDER_MSG, me.getSignature(), ejbName));
	}

	private J2EEMigrationStatus migrateFinders(ContainerManagedEntityExtension cmpExt, String ejbName) {
		// Returns null when there are no finders or the extension has no bean.
		if (cmpExt.getFinderDescriptors().size() == 0 || cmpExt.getEnterpriseBean() == null)
			return null;
		ContainerManagedEntity cmp = cmpExt.getContainerManagedEntity();
		Iterator iter = cmpExt.getFinderDescriptors().iterator();
		J2EEMigrationStatus result = null;
		while (iter.hasNext()) {
			FinderDescriptor finder = (FinderDescriptor) iter.next();
			Query aQuery = convertFinderToQuery(finder);
			// Removing through the iterator takes the descriptor out of the extension while the
			// loop walks the same list. The finder object is still used afterwards for its
			// message.
			iter.remove();
			if (aQuery != null)
				cmp.getQueries().add(aQuery);
			result = mergeStatuses(result, newMigratedFinderStatus(finder, ejbName));
		}
		return result;

	}

	private Query convertFinderToQuery(FinderDescriptor finder) {
		// Builds the query with the factory registered under "ejb.xmi". Its method is converted
		// from the finder's first method element, which may be null.
		Query aQuery = ((EjbPackage) EPackage.Registry.INSTANCE.getEPackage("ejb.xmi")).getEjbFactory().createQuery();
		aQuery.setDescription(J2EESpecificationMigrationConstants.CONVERTED_QUERY_DESCRIPTION);
		aQuery.setQueryMethod(convertMethodElementToQueryMethod(getMethodElement(finder)));
		aQuery.setEjbQL(getEjbQLString(finder));
		return aQuery;
	}

	private String getEjbQLString(FinderDescriptor finder) {
		// Copies the where clause, the full select statement or the EJB QL string unchanged into
		// the query's EJB QL. Any other finder kind gives an empty string.
		if (finder.isWhereClauseFinder()) {
			return ((WhereClauseFinderDescriptor) finder).getWhereClause();
		}
		else if (finder.isFullSelectFinder()) {
			return ((FullSelectFinderDescriptor) finder).getSelectStatement();
		}
		else if (finder.isEjbqlFinder()) {
			return ((EjbqlFinderDescriptor) finder).getEjbqlQueryString();
		}
		return ""; //$NON-NLS-1$
	}

	private J2EEMigrationStatus removeIsolationLevels(ContainerManagedEntityExtension cmpExt, String ejbName) {
		// Works the same way as the access-intent step: the count is taken before clearing and
		// then goes into the message.
		int size = cmpExt.getIsolationLevelAttributes().size();
		if (size > 0) {
			cmpExt.getIsolationLevelAttributes().clear();
			return new J2EEMigrationStatus(IStatus.OK, format(J2EESpecificationMigrationConstants.REMOVED_ISOLATION_LEVELS_MSG, Integer.toString(size), ejbName));
		}
		return null;
	}

	private J2EEMigrationStatus migrateLocalTran(ContainerManagedEntityExtension cmpExt, String ejbName) {
		// The old LocalTran is replaced by a new LocalTransaction whose three settings are mapped
		// from its integer values. This step always returns null, so it adds no message.
		LocalTran localTran = cmpExt.getLocalTran();
		if (localTran == null) {
			return null;
		}
		LocalTransaction localTransaction = ((LocaltranPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/ejs/models/base/extensions/commonext/localtran.ecore")).getLocaltranFactory().createLocalTransaction();
		localTransaction.setBoundary(transformBoundary(localTran.getBoundary().getValue()));
		localTransaction.setResolver(transformResolver(localTran.getResolver().getValue()));
		localTransaction.setUnresolvedAction(transformUnresolvedAction(localTran.getUnresolvedAction().getValue()));
		cmpExt.setLocalTran(null);
		cmpExt.setLocalTransaction(localTransaction);
		return null;
	}

	private LocalTransactionUnresolvedActionKind transformUnresolvedAction(int value) {
		switch (value) {
			case 0 :
				return LocalTransactionUnresolvedActionKind.ROLLBACK_LITERAL;
			case 1 :
				return LocalTransactionUnresolvedActionKind.COMMIT_LITERAL;
			default :
				return null;
		}
	}
	
	protected J2EEMigrationStatus migrate(ContainerManagedEntity aCMP, HashMap beanMap) {
		// The bean map is not used; the call goes to the single-argument migrate.
		return migrate(aCMP);
	}
	
	
	protected J2EEMigrationStatus migrate(ContainerManagedEntity aCMP) {

		//For Extension Models migrate CMP from 1.1 to 2.0
		if ((!isVersion1_4()) && (!isVersion1_3())){
			return new J2EEMigrationStatus(IStatus.INFO, aCMP);
		}
		return migrate1_xCMPFor2_0Target(aCMP);

	}
	
	private J2EEMigrationMultiStatus migrateBeans14(EJBJar jar, HashMap beanMap){
		// Each bean's status is merged into one multi-status; a null jar gives an empty
		// multi-status.
		J2EEMigrationMultiStatus status = new J2EEMigrationMultiStatus();
		if (jar != null) {
			List beans = jar.getEnterpriseBeans();
			int size = beans.size();
			for (int i = 0; i < size; i++) {
				EnterpriseBean bean = (EnterpriseBean) beans.get(i);
				status.merge(migrateTo14Bean(bean, beanMap));
			}
			
			return status;
		}
		return status;
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.j2ee.migration.J2EESpecificationMigrator#migrateTo13(com.ibm.etools.ejb.EJBResource)
	 */
	protected J2EEMigrationStatus migrateTo13(EJBResource ejbResource) {
		// The superclass's 1.3 migration runs first, and then the jar's default datasource is
		// converted.
		J2EEMigrationStatus status =  super.migrateTo13(ejbResource);
		EJBJar jar = (EJBJar) ejbResource.getEJBJar();			
		status = mergeStatuses(status, migrateEJBJar(jar));
		return status;		
	}	
	
	protected J2EEMigrationStatus migrateTo14(EJBResource ejbResource) {

		J2EEMigrationStatus status = null;

		boolean needsMigration = basicNeedsMigrationTo14();
		boolean isVersion1_4 = isVersion1_4();
		EJBJar jar = (EJBJar) ejbResource.getEJBJar();
		HashMap beanCache = new HashMap();
		
		// this bean cache is only valid while doing this 1.3 to 1.4 migration
		// since it holds the V1_X beans that still need migrating.  These beans
		// are migrated using the cache, not the extensions available for the
		// bean.  The cache is disposed when migrateTo14 completes.
		createBeanCache(jar, beanCache);

		if (needsMigration) {
			if(!isVersion1_4) {
				status = getMigrateToLowerLevelStatus(jar);
				if (status != null)
					return status;
			}

			// update the module version
			ejbResource.setModuleVersionID(21);
			migrateCompatibilityDescriptionGroup(ejbResource);
			// re-add the root object to regain preserved ids
			EObject rootObject = ejbResource.getRootObject();
			ejbResource.removePreservingIds(rootObject);
			ejbResource.getContents().add(rootObject);
		}
		else {
			status = new J2EEMigrationStatus(IStatus.INFO, ejbResource);
		}			
		// As in migrate, the OK status for the resource is added only when the migration path was
		// taken. Beans are migrated after the jar-level default datasource.
		boolean notNeeded = status!=null;
		status = mergeStatuses(status, migrateEJBJar(jar));
		status = mergeStatuses(status, migrateBeans14(jar, beanCache));
		if (!notNeeded) {
			status = mergeStatuses(status, new J2EEMigrationStatus(IStatus.OK, ejbResource));
		}
		
		return status;		
	}	
	
	/**
	 * Migrate from 1.3 to 1.4
	 */
	private J2EEMigrationStatus migrateTo14Bean(EnterpriseBean anEJB, HashMap beanMap) {
		// Message-driven beans are not migrated and only get an INFO status.
		if (anEJB.isMessageDriven()) {
			return new J2EEMigrationStatus(IStatus.INFO, anEJB);
		}

		if (anEJB == null || getVersion() == null) {
			return new J2EEMigrationStatus(IStatus.INFO, anEJB);
		}
		// CMP beans take the CMP path, which leaves out the bean cache. All other beans go through
		// migrateBeanInterfaces.
		if (anEJB.isContainerManagedEntity()) { //CMP
			return migrate((ContainerManagedEntity) anEJB, beanMap);
		}
	
		return migrateBeanInterfaces(anEJB);
	}
	
	/**
	 * HashMap looks like:
	 * 		Key = ContainerManagedEntity 
	 * 		Value = string version "1.x"
	 */
	private void createBeanCache(EJBJar jar, HashMap beanCache) {
		List beans = jar.getEnterpriseBeans();		
		for(int i = 0; i < beans.size(); i++){
			EnterpriseBean bean = (EnterpriseBean)beans.get(i);
			if(bean.isContainerManagedEntity() && 
				((ContainerManagedEntity)bean).isVersion1_X())
				beanCache.put(bean,"1.x");			
		}
		
	}	
    
}
