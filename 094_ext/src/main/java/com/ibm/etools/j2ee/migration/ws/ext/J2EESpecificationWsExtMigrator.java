/*
 * Migrates an EJB jar resource and its WebSphere bindings and extensions to a J2EE 1.3 or 1.4
 * target. At jar level and for each CMP bean, a datasource binding is replaced by a CMP connection
 * factory binding with the same JNDI name. When complex migration is enabled, each CMP bean's
 * extension also loses its isolation levels and access intents, its old local transaction setting
 * is converted to the common local transaction model, and its finder descriptors become EJB
 * queries. Each step returns a status, or null when it did nothing. The steps are combined with
 * `mergeStatuses`, so a caller gets a single status describing everything that changed.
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
import com.ibm.etools.j2ee.migration.J2EESpecificationMigrator;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;

public class J2EESpecificationWsExtMigrator extends J2EESpecificationMigrator
{

public J2EESpecificationWsExtMigrator( final XMLResource anXmlResource, final String aVersion, boolean complex )
	{
		super( anXmlResource, aVersion, complex );
	}

public J2EESpecificationWsExtMigrator( final String aVersion, boolean complex )
	{
		super( aVersion, complex );
	}

private J2EEMigrationStatus migrateDataSourceIfNecessary( final ContainerManagedEntity aCMP )
{
	// Only an existing bean binding is used, so beans without a binding or without a datasource
	// contribute no status.
	EnterpriseBeanBinding ejbBinding = EJBBindingsHelper.getExistingEjbBinding( aCMP );
	if ((ejbBinding == null) || (ejbBinding.getDatasource() == null))
		return null;

	return migrateDatasource( ejbBinding );
}

/**
 * Replaces the bean's datasource binding with a CMP connection factory binding.
 */
private J2EEMigrationStatus migrateDatasource( final EnterpriseBeanBinding ejbBinding )
{
	// An existing connection factory binding is kept; a new one is built from the datasource only
	// when none is set.
	if (ejbBinding.getCmpConnectionFactory() == null)
	{
		ResourceRefBinding resBnd = ejbBinding.getDatasource();
		CMPConnectionFactoryBinding connectionFactoryBnd = createCMPConnectionFactoryBinding( resBnd );
		ejbBinding.setCmpConnectionFactory( connectionFactoryBnd );
	}
	// The datasource is cleared in both cases, so afterwards the bean is bound only through the
	// connection factory.
	ejbBinding.setDatasource( null );
	return new J2EEMigrationStatus( IStatus.OK, ejbBinding, format(
			"Migrated Datasource binding to a CMP Connection Factory binding for \"{0}\" bean.", //$NON-NLS-1$
			ejbBinding.getEnterpriseBean().getName() ) );
}

private LocalTransactionBoundaryKind transformBoundary( int value )
{
	// Maps the old boundary's integer value to the new kind: 0 becomes activity session and 1
	// becomes bean method. Any other value yields null, which leaves the boundary unset.
	switch (value)
	{
		case 0 :
			return LocalTransactionBoundaryKind.ACTIVITY_SESSION_LITERAL;
		case 1 :
			return LocalTransactionBoundaryKind.BEAN_METHOD_LITERAL;
		default :
			return null;
	}
}

private J2EEMigrationStatus newMigratedFinderStatus( final FinderDescriptor finder, final String ejbName )
{
	MethodElement me = getMethodElement( finder );
	// A finder with no method elements gives no message, so `mergeStatuses` receives null for it.
	if (me == null)
		return null;

	return new J2EEMigrationStatus( IStatus.OK,
			format( CONVERTED_FINDER_MSG, me.getSignature(), ejbName ) );
}

/**
 * Converts the finder descriptors of the extension into queries on the CMP bean.
 */
private J2EEMigrationStatus migrateFinders( final ContainerManagedEntityExtension cmpExt, final String ejbName )
{
	// Skips extensions that have no finders or are not attached to a bean, because there is no CMP
	// to receive queries.
	if ((cmpExt.getFinderDescriptors().size() == 0) || (cmpExt.getEnterpriseBean() == null))
		return null;

	ContainerManagedEntity cmp = cmpExt.getContainerManagedEntity();

	Iterator iter = cmpExt.getFinderDescriptors().iterator();
	J2EEMigrationStatus result = null;

	while (iter.hasNext())
	{
		FinderDescriptor finder = (FinderDescriptor) iter.next();
		Query aQuery = convertFinderToQuery( finder );
		// Each descriptor is removed through the iterator while the loop walks the same list; this
		// avoids a concurrent modification error and leaves the extension with no finders.
		iter.remove();
		if (aQuery != null)
		{
			cmp.getQueries().add( aQuery );
		}
		// A status is merged per finder, so three finders produce three converted-finder messages
		// naming the method signature and bean.
		result = mergeStatuses( result, newMigratedFinderStatus( finder, ejbName ) );
	}

	return result;
}

private LocalTransactionResolverKind transformResolver( int value )
{
	// Maps 0 to application and 1 to container-at-boundary; other values yield null.
	switch (value)
	{
		case 0 :
			return LocalTransactionResolverKind.APPLICATION_LITERAL;
		case 1 :
			return LocalTransactionResolverKind.CONTAINER_AT_BOUNDARY_LITERAL;
		default :
			return null;
	}
}

protected J2EEMigrationStatus migrate1_xCMPFor2_0Target( final ContainerManagedEntity aCMP )
{
	// 1.x --> 2.0 target
	J2EEMigrationStatus resultStatus = migrateDataSourceIfNecessary( aCMP );
	// Extension changes follow the binding change, and a final OK status marks the CMP itself as
	// migrated.
	resultStatus = mergeStatuses( resultStatus, migrateExtensionsIfNecessary( aCMP ) );
	return mergeStatuses( resultStatus, new J2EEMigrationStatus( IStatus.OK, aCMP ) );
}

protected J2EEMigrationStatus migrate( EJBResource ejbResource )
{
	J2EEMigrationStatus status = null;

	// Migration is needed if either the general check or the 1.4-specific check asks for it.
	boolean needsMigration = basicNeedsToMigrate() || basicNeedsMigrationTo14();

	boolean isVersion1_3_or_1_4 = isVersion1_3() || isVersion1_4();

	EJBJar jar = ejbResource.getEJBJar();
	if (needsMigration)
	{

		if (!isVersion1_3_or_1_4)
		{
			// For a target below 1.3, a non-null status from the lower-level check aborts the
			// migration and is returned as the result.
			status = getMigrateToLowerLevelStatus( jar );
			if (status != null)
				return status;

		}

		ensureBeanVersionsSet( jar );

		// The 1.3 and 1.4 targets get the EJB 2.0 DTD doctype; any other target gets the EJB 1.1
		// doctype.
		String pubId = isVersion1_3_or_1_4 ? "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN" //$NON-NLS-1$
				: "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 1.1//EN"; //$NON-NLS-1$

		String sysId = isVersion1_3_or_1_4 ? "http://java.sun.com/dtd/ejb-jar_2_0.dtd" //$NON-NLS-1$
				: "http://java.sun.com/j2ee/dtds/ejb-jar_1_1.dtd"; //$NON-NLS-1$

		ejbResource.setDoctypeValues( pubId, sysId );
	}
	else
	{
		status = new J2EEMigrationStatus( IStatus.INFO, ejbResource );
	}

	// The status is non-null here only when the informational no-migration status was set, so the
	// final OK status is added only after a real migration.
	boolean notNeeded = status != null;
	// Jar-level datasource migration runs whether or not the descriptor itself needed migrating.
	status = mergeStatuses( status, migrateEJBJar( jar ) );
	if (!notNeeded)
		status = mergeStatuses( status, new J2EEMigrationStatus( IStatus.OK, ejbResource ) );
	return status;
}

private J2EEMigrationStatus migrateEJBJar( EJBJar jar )
{
	if (jar == null)
	{
		return null;
	}

	EJBJarBinding jarBinding = EJBBindingsHelper.getEJBJarBinding( jar );

	// A jar-wide default datasource is converted in the same way as a bean-level one: a connection
	// factory is created only if none exists, and the datasource is always cleared.
	ResourceRefBinding datasourceBnd = jarBinding.getDefaultDatasource();

	if (datasourceBnd != null)
	{
		if (jarBinding.getDefaultCMPConnectionFactory() == null)
		{
			CMPConnectionFactoryBinding factoryBnd = createCMPConnectionFactoryBinding( datasourceBnd );
			jarBinding.setDefaultCMPConnectionFactory( factoryBnd );
		}
		jarBinding.setDefaultDatasource( null );

		String msg = null;
		// The jar's display name goes into the message when there is one; otherwise a generic
		// message is used.
		if (jar.getDisplayName() != null)
		{
			msg = format( MIGRATED_DEFAULT_DATASOURCE_JAR_MSG, jar.getDisplayName() );
		}
		else
		{
			msg = MIGRATED_DEFAULT_DATASOURCE_MSG;
		}
		return new J2EEMigrationStatus( IStatus.OK, jar, msg );
	}
	return null;
}

private J2EEMigrationStatus migrateExtensionsIfNecessary( final ContainerManagedEntity aCMP )
{

	// Extension rewriting happens only for complex migrations; simple ones change bindings only.
	if (!isComplex())
		return null;
	ContainerManagedEntityExtension cmpExt = (ContainerManagedEntityExtension) EjbExtensionsHelper.getExistingEjbExtension( aCMP );
	if (cmpExt == null)
		return null;

	// A bean without a name is reported under the `UNNAMED_EJB` label so that the messages still
	// have a bean name.
	String ejbName = aCMP.getName();
	if (ejbName == null)
		ejbName = UNNAMED_EJB;
	// Steps run in a fixed order: isolation levels, access intents, local transaction, then
	// finders, and their statuses are merged in that order.
	J2EEMigrationStatus result = removeIsolationLevels( cmpExt, ejbName );
	result = mergeStatuses( result, removeAccessIntents( cmpExt, ejbName ) );
	result = mergeStatuses( result, migrateLocalTran( cmpExt, ejbName ) );
	return mergeStatuses( result, migrateFinders( cmpExt, ejbName ) );

}

private J2EEMigrationStatus removeAccessIntents( final ContainerManagedEntityExtension cmpExt, final String ejbName )
{
	// The count is read before clearing so the message reports how many were removed; for example,
	// three intents give "3".
	int size = cmpExt.getAccessIntents().size();
	if (size > 0)
	{
		cmpExt.getAccessIntents().clear();
		return new J2EEMigrationStatus( IStatus.OK, format(
				REMOVED_ACCESS_INTENTS_MSG, Integer.toString( size ), ejbName ) );
	}
	return null;
}

/**
 * Returns the first finder method element, or null if there is none.
 */
private MethodElement getMethodElement( final FinderDescriptor finder )
{
	// Only the first method element of a finder is used for the query's method and for its
	// message.
	if (finder.getFinderMethodElements().isEmpty())
		return null;
	return (MethodElement) finder.getFinderMethodElements().get( 0 );
}

private Query convertFinderToQuery( final FinderDescriptor finder )
{
	// The query is created through the EJB package registered under "ejb.xmi", so that package
	// must already be registered.
	Query aQuery = ((EjbPackage) EPackage.Registry.INSTANCE
			.getEPackage( "ejb.xmi" )).getEjbFactory().createQuery(); //$NON-NLS-1$
	aQuery.setDescription( CONVERTED_QUERY_DESCRIPTION );
	// The query method is built from the finder's first method element, and the finder text
	// becomes the EJB QL.
	aQuery.setQueryMethod( convertMethodElementToQueryMethod( getMethodElement( finder ) ) );
	aQuery.setEjbQL( getEjbQLString( finder ) );
	return aQuery;
}

private String getEjbQLString( final FinderDescriptor finder )
{
	// Finder kinds are checked in order: where clause, then full select, then EJB QL; any other
	// kind yields an empty query string.
	if (finder.isWhereClauseFinder())
		return ((WhereClauseFinderDescriptor) finder).getWhereClause();
	if (finder.isFullSelectFinder())
		return ((FullSelectFinderDescriptor) finder).getSelectStatement();
	if (finder.isEjbqlFinder())
		return ((EjbqlFinderDescriptor) finder).getEjbqlQueryString();
	return ""; //$NON-NLS-1$
}

private J2EEMigrationStatus removeIsolationLevels( final ContainerManagedEntityExtension cmpExt, final String ejbName )
{
	// Uses the same count-then-clear pattern as `removeAccessIntents`, reporting the number of
	// isolation level attributes removed.
	int size = cmpExt.getIsolationLevelAttributes().size();
	if (size > 0)
	{
		cmpExt.getIsolationLevelAttributes().clear();
		return new J2EEMigrationStatus( IStatus.OK, format( REMOVED_ISOLATION_LEVELS_MSG,
				Integer.toString( size ), ejbName ) );
	}
	return null;
}

/**
 * Replaces the old local transaction setting with an equivalent common local transaction.
 */
private J2EEMigrationStatus migrateLocalTran( final ContainerManagedEntityExtension cmpExt, final String ejbName )
{
	LocalTran localTran = cmpExt.getLocalTran();
	if (localTran == null)
		return null;

	// The new local transaction is created from the local transaction package found in the
	// registry under its namespace URI.
	LocalTransaction localTransaction = ((LocaltranPackage) EPackage.Registry.INSTANCE.getEPackage( "http:///com/ibm/ejs/models/base/extensions/commonext/localtran.ecore" )).getLocaltranFactory().createLocalTransaction(); //$NON-NLS-1$


	// Each old enum is converted through its integer value; a value outside 0 and 1 leaves the new
	// attribute null.
	localTransaction.setBoundary( transformBoundary( localTran.getBoundary().getValue() ) );
	localTransaction.setResolver( transformResolver( localTran.getResolver().getValue() ) );
	localTransaction.setUnresolvedAction( transformUnresolvedAction( localTran.getUnresolvedAction().getValue() ) );

	// The old setting is cleared before the new one is set, so the extension never holds both.
	cmpExt.setLocalTran( null );
	cmpExt.setLocalTransaction( localTransaction );

	// No status is returned, so this conversion adds no message to the merged result.
	return null;
}

private LocalTransactionUnresolvedActionKind transformUnresolvedAction( int value )
{
	// Maps 0 to rollback and 1 to commit; other values yield null.
	switch (value)
	{
		case 0 :
			return LocalTransactionUnresolvedActionKind.ROLLBACK_LITERAL;
		case 1 :
			return LocalTransactionUnresolvedActionKind.COMMIT_LITERAL;
		default :
			return null;
	}
}

private CMPConnectionFactoryBinding createCMPConnectionFactoryBinding( ResourceRefBinding datasource )
{
	// The factory binding comes from the bindings package registered under "ejbbnd.xmi". It copies
	// only the datasource's JNDI name and always uses per-connection-factory authentication.
	CMPConnectionFactoryBinding factoryBnd = ((EjbbndPackage) EPackage.Registry.INSTANCE
			.getEPackage( "ejbbnd.xmi" )).getEjbbndFactory().createCMPConnectionFactoryBinding(); //$NON-NLS-1$
	factoryBnd.setJndiName( datasource.getJndiName() );
	factoryBnd.setResAuth( CMPResAuthType.PER_CONNECTION_FACTORY_LITERAL );
	return factoryBnd;
}

protected J2EEMigrationStatus migrate( final ContainerManagedEntity aCMP, final HashMap beanMap )
{
	// The bean map is not consulted; migration depends only on the bean itself.
	return migrate( aCMP );
}

protected J2EEMigrationStatus migrate( final ContainerManagedEntity aCMP )
{
	// Targets other than 1.3 or 1.4 leave the CMP unchanged and return an informational status.
	if (!isVersion1_4() && !isVersion1_3())
		return new J2EEMigrationStatus( IStatus.INFO, aCMP );
	return migrate1_xCMPFor2_0Target(aCMP);
}

private J2EEMigrationMultiStatus migrateBeans14( final EJBJar jar, final HashMap beanMap )
{
	// The multi-status collects one result per enterprise bean; if the jar is null, it is returned
	// empty.
	J2EEMigrationMultiStatus status = new J2EEMigrationMultiStatus();

	if (jar != null)
	{
		List beans = jar.getEnterpriseBeans();
		int size = beans.size();
		for (int i = 0; i < size; i++)
		{
			EnterpriseBean bean = (EnterpriseBean) beans.get( i );
			status.merge( migrateTo14Bean( bean, beanMap ) );
		}
		return status;
	}
	return status;
}

protected J2EEMigrationStatus migrateTo13( EJBResource ejbResource )
{
	// The inherited 1.3 migration runs first; the jar-wide default datasource is converted
	// afterwards.
	J2EEMigrationStatus status = super.migrateTo13( ejbResource );
	EJBJar jar = ejbResource.getEJBJar();

	status = mergeStatuses( status, migrateEJBJar( jar ) );
	return status;
}

protected J2EEMigrationStatus migrateTo14( EJBResource ejbResource )
{
	J2EEMigrationStatus status = null;

	boolean needsMigration = basicNeedsMigrationTo14();
	boolean isVersion1_4 = isVersion1_4();
	EJBJar jar = ejbResource.getEJBJar();
	// The cache records CMP beans that were version 1.x before anything in the descriptor is
	// changed.
	HashMap beanCache = new HashMap();

	createBeanCache( jar, beanCache );

	if (needsMigration)
	{
		if (!isVersion1_4)
		{
			// As in the 1.3 path, for a non-1.4 version a non-null lower-level status ends the
			// migration early.
			status = getMigrateToLowerLevelStatus( jar );
			if (status != null)
				return status;
		}

		ejbResource.setModuleVersionID( 21 );
		migrateCompatibilityDescriptionGroup( ejbResource );

		EObject rootObject = ejbResource.getRootObject();
		// The root object is removed from the resource while its IDs are kept, then added back as
		// the resource's content after the module version has changed.
		ejbResource.removePreservingIds( rootObject );// remove old version of resource
		ejbResource.getContents().add( rootObject );

	}
	else
	{
		status = new J2EEMigrationStatus( IStatus.INFO, ejbResource );
	}

	// As in `migrate`, a non-null status here means no migration was needed, so the OK status is
	// skipped.
	boolean notNeeded = status != null;
	status = mergeStatuses( status, migrateEJBJar( jar ) );
	// Every bean is migrated after the jar-level datasource, whether or not the descriptor needed
	// migrating.
	status = mergeStatuses( status, migrateBeans14( jar, beanCache ) );
	if (!notNeeded)
		status = mergeStatuses( status, new J2EEMigrationStatus( IStatus.OK, ejbResource ) );
	return status;
}

private J2EEMigrationStatus migrateTo14Bean( final EnterpriseBean anEJB, final HashMap beanMap )
{
	// Message-driven beans are left unchanged and get only an informational status.
	if (anEJB.isMessageDriven())
		return new J2EEMigrationStatus( IStatus.INFO, anEJB );
	if ((anEJB == null) || (getVersion() == null))
		return new J2EEMigrationStatus( IStatus.INFO, anEJB );

	// CMP beans go through the CMP migration; all other beans go through the inherited
	// bean-interface migration.
	if (anEJB.isContainerManagedEntity())
		return migrate( (ContainerManagedEntity) anEJB, beanMap );
	return migrateBeanInterfaces( anEJB );

}

private void createBeanCache( EJBJar jar, HashMap beanCache )
{
	List beans = jar.getEnterpriseBeans();
	for (int i = 0; i < beans.size(); i++)
	{
		EnterpriseBean bean = (EnterpriseBean) beans.get( i );
		// Only CMP beans that report version 1.x are recorded, each mapped to the value "1.x".
		if (bean.isContainerManagedEntity() && ((ContainerManagedEntity) bean).isVersion1_X())
			beanCache.put( bean, "1.x" ); //$NON-NLS-1$
	}
}

}
