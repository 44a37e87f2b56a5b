/*
 * Migrates a J2EE project's deployment descriptor, together with its WebSphere binding and
 * extension files, to the configured target J2EE level. `execute` sets up the shared progress
 * monitor and hands off to the inherited per-project loop. For each project,
 * `migrateProjectVersion` tags the root as migrating and calls `migrateDeploymentDescriptor`. That
 * method builds a `J2EESpecificationWsExtMigrator`, runs either its 1.3 or its 1.4 path, and then
 * saves the binding and extension resources for the project's module type. Problems are reported
 * as statuses rather than thrown.
 */
package com.ibm.etools.j2ee.migration.ws.ext;

import com.ibm.ejs.models.base.bindings.applicationbnd.ApplicationBinding;
import com.ibm.ejs.models.base.bindings.applicationbnd.ApplicationBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBBindingsHelper;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper;
import com.ibm.ejs.models.base.extensions.applicationext.ApplicationExtension;
import com.ibm.ejs.models.base.extensions.applicationext.ApplicationExtensionsHelper;
import com.ibm.ejs.models.base.extensions.ejbext.EJBJarExtension;
import com.ibm.ejs.models.base.extensions.ejbext.EjbExtensionsHelper;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.ejs.models.base.extensions.webappext.WebAppExtensionsHelper;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.j2ee.j2eeproject.J2EEProjectUtilities;
import com.ibm.etools.j2ee.migration.J2EEMigrationStatus;
import com.ibm.etools.j2ee.ui.actions.migration.IJ2EEMigrationConstants;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.IOperationHandler;
import com.ibm.wtp.emf.resource.ReferencedResource;
import com.ibm.wtp.j2ee.migration.J2EEMigrationConfig;
import com.ibm.wtp.j2ee.migration.J2EEProjectMetadataMigrationOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class J2EEProjectWsExtMetadataMigrationOperation extends J2EEProjectMetadataMigrationOperation implements IJ2EEMigrationConstants
{

	public J2EEProjectWsExtMetadataMigrationOperation( final J2EEMigrationConfig config, final String aTargetVersion,
		final IOperationHandler handler )
	{
		super( config, aTargetVersion, handler );
	}

	/**
	 * Migrates the configured projects, reporting progress to the given monitor.
	 * 
	 * @param monitor
	 *            the operation progress monitor
	 */
	protected void execute( IProgressMonitor monitor ) throws CoreException, InvocationTargetException, InterruptedException
	{
		// The monitor is kept in the shared field so that `migrateProjectVersion` can report
		// subtasks and work on it later.
		progressMonitor = monitor;
		// With no configs or no target version there is nothing to migrate, so the monitor is
		// never started.
		if (migrationConfigs == null || migrationConfigs.isEmpty() || targetVersion == null)
			return;
		// Reserves three work units per config, so two projects give a total of six.
		monitor.beginTask( MIGRATING_J2EE_VERSION, migrationConfigs.size() * 3 );
		try
		{
			migrateProjectVersions();
		}
		finally
		{
			// Runs in `finally` so the monitor is closed even when the migration throws.
			monitor.done();
		}
	}

	protected void migrateDeploymentDescriptor() throws CoreException
	{
		XMLResource resource = getDeploymentDescriptorResource();
		if (resource == null)
		{
			// Records that descriptor migration is not needed for this project.
			appendStatus( new J2EEMigrationStatus( IStatus.INFO, resource, format( NOT_NEEDED_DEPLOYMENT_DESC_MIG, getProjectName() ) ) );
		}

		// The complexity flag comes from the current config and decides whether CMP extensions are
		// rewritten as well as bindings.
		J2EESpecificationWsExtMigrator migrator = new J2EESpecificationWsExtMigrator( resource, targetVersion, currentConfig.isComplex() );

		// Only the exact version string "J2EE_1.3" selects the 1.3 path; any other version takes
		// the 1.4 path.
		boolean isTargetVersion13 = migrator.getVersion().equals( "J2EE_1.3" );

		if (isTargetVersion13)
			migrateDDTo13( migrator );
		else
			migrateDDTo14( migrator );

		try
		{
			// The descriptor migration changes the binding and extension models in memory, so
			// their resources must be saved here or the changes are lost.
			ReferencedResource bindingsResource = getWsExtBindingsResource();
			if (bindingsResource != null)
			{
				bindingsResource.saveIfNecessary();
			}
			ReferencedResource extensionsResource = getWsExtExtensionsResource();
			if( extensionsResource != null )
			{
				extensionsResource.saveIfNecessary();
			}
		}
		catch (Exception exc)
		{
			// Save failures are logged and recorded as an error status instead of being thrown, so
			// the caller still continues.
			Logger.getLogger().logError( exc );
			appendStatus( IStatus.ERROR, exc.toString() );
		}
	}

	protected ReferencedResource getWsExtBindingsResource()
	{
		// A project without a J2EE nature has no binding resource, and the method returns null.
		J2EENature nature = getCurrentProjectNature();
		if (nature == null)
			return null;
		// 2: application, 3: EJB, 4: web deployment descriptor
		switch (nature.getDeploymentDescriptorType())
		{

			// Each case casts the nature to the runtime type for that descriptor type; the model's
			// binding object then supplies its containing resource.
			case 2 :
			{
				ApplicationBinding applicationBinding = ApplicationBindingsHelper.getApplicationBinding( ((EARNatureRuntime) nature).getApplication() );
				return (ReferencedResource)  applicationBinding.eResource();
			}

			case 3 :
			{
				EJBJarBinding ejbJarBinding = EJBBindingsHelper.getEJBJarBinding( ((EJBNatureRuntime) nature).getEJBJar() );
				return (ReferencedResource) ejbJarBinding.eResource();
			}

			case 4 :
			{
				WebAppBinding webAppBinding = WebAppBindingsHelper.getWebAppBinding( ((J2EEWebNatureRuntime) nature).getWebApp() );
				return (ReferencedResource) webAppBinding.eResource();
			}
				
			// Any other descriptor type has no WebSphere binding file to save.
			default :
				return null;
		}
	}

	protected ReferencedResource getWsExtExtensionsResource()
	{
		// Mirrors `getWsExtBindingsResource` but returns the extension resource for the same
		// module type.
		J2EENature nature = getCurrentProjectNature();
		if (nature == null)
			return null;
		// 2: application, 3: EJB, 4: web deployment descriptor
		switch (nature.getDeploymentDescriptorType())
		{

			case 2 :
			{
				ApplicationExtension applicationExt = ApplicationExtensionsHelper.getApplicationExtension( ((EARNatureRuntime) nature).getApplication() );
				return (ReferencedResource)  applicationExt.eResource();
			}

			case 3 :
			{
				EJBJarExtension ejbJarExt = EjbExtensionsHelper.getEJBJarExtension( ((EJBNatureRuntime) nature).getEJBJar() );
				return (ReferencedResource) ejbJarExt.eResource();
			}

			case 4 :
			{
				WebAppExtension webAppExt = WebAppExtensionsHelper.getWebAppExtension( ((J2EEWebNatureRuntime) nature).getWebApp() );
				return (ReferencedResource) webAppExt.eResource();
			}
				
			// Any other descriptor type has no WebSphere extension file to save.
			default :
				return null;
		}
	}

	protected void migrateDDTo14( J2EESpecificationWsExtMigrator migrator ) throws CoreException
	{
		// The migrator's status is appended to this operation's accumulated statuses.
		J2EEMigrationStatus status14 = migrator.migrateTo14();
		appendStatus( status14 );
	}

	protected void migrateDDTo13( J2EESpecificationWsExtMigrator migrator ) throws CoreException
	{
		J2EEMigrationStatus status13 = migrator.migrateTo13();
		appendStatus( status13 );
	}

	protected void migrateProjectVersion( J2EEMigrationConfig config )
	{
		IProject project = config.getTargetProject();

		// migration of binary projects is not supported
		if (J2EEProjectUtilities.isBinaryProject( project ))
		{
			// Binary projects are rejected before the migration tag is set, so there is no tag to
			// remove on this path.
			appendStatus( 3, format( BINARY_MIGRATION_FAILED, project.getName() ) );
			return;
		}

		// The tag is set before the `try` block, and the `finally` below removes it whether or not
		// migration throws.
		tagRootAsMigrating();
		try
		{
			progressMonitor.subTask( project.getName() );

			migrateDeploymentDescriptor();
			// One unit of work is reported only after the descriptor migration completes without
			// throwing.
			progressMonitor.worked( 1 );

		}
		catch (Exception exc)
		{
			// Any failure is logged and turned into two error statuses: the exception text and a
			// per-project failure message.
			Logger.getLogger().logError( exc );
			appendStatus( IStatus.ERROR, exc.toString() );
			appendStatus( IStatus.ERROR, format( J2EE_VERSION_FAILED, project.getName() ) );
		}
		finally
		{
			removeRootMigrationTag();
		}
		// Clears the current config so that the next project does not see this project's settings.
		currentConfig = null;
	}

}
