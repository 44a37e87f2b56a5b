/*
 * Runs the migration of one input mapping file and reports whether it finished. The constructor
 * resets the shared model helper and resource manager for the project; migrate() then starts,
 * validates the file, runs doMigrate, and always ends with a flag saying whether any output was
 * saved. doMigrate loads the input, creates output resources either one per output mapping
 * resource or one for all, collects them in a set, and saves the set only if it is not empty.
 * Subclasses supply the start and end hooks, output creation, saving and per-routine migration;
 * migrateMappingRoutine hands input roots to the delegate pool before output roots.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.mapping.migration.common.MappingResourcePreprocessor;
import com.ibm.etools.mft.mapping.migration.common.MigrationDelegatePool;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.InputResource;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.OutputResource;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Base Control class for the entire migration process.
 */
public abstract class AbstractMigrationEngine
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private static final String MSGMAP_EXTENSION = "msgmap";
	
	protected IProject	project;
	
	protected MfmapModelHelper mfmap;
	private IFile inputFile;

	/**
	 * Constructor. 
	 * @param project The <code>IProject</code> where the migrated <code>MapBlock</code>s will be under.
	 * @param inputFile A .mfmap file to be migrated.
	 */
	protected AbstractMigrationEngine(IProject project, IFile inputFile)
	{
		this.project = project;
		this.inputFile = inputFile;
		
		// Both helpers are shared singletons, so constructing an engine clears whatever state an
		// earlier engine left in them.
		mfmap = MfmapModelHelper.INSTANCE.reset();
		GlobalResourceManager.INSTANCE.reset(project); 
	}
	
	/**
	 * Kicks off the entire migration process for a .mfmap file.
	 */
	public void migrate()
	{
		// Stays false when validation fails or an exception escapes, so endMigration then receives
		// false.
		boolean complete = false;
		try
		{
			startMigration(inputFile);
			
			// The return still passes through the finally block, so endMigration(false) is called
			// for an invalid file.
			if (!validateFile(inputFile))
				return;
		
			complete = doMigrate();
		}
		finally
		{
			endMigration(complete);
		}
	}
	
	protected abstract void startMigration(IFile inputFile);
	protected abstract void endMigration(boolean migrated);
		
	private boolean doMigrate()
	{
		Set outputResources = new HashSet();
		
		try
		{
			Resource sourceResource = loadInputResource();
			if (sourceResource == null)
				return false;
			
			// Every failure below is logged and swallowed here; resources added to the set before
			// a failure are still saved.
			doMigrate(mfmap.getMappingRoutine(sourceResource), outputResources);
		}
		catch (MigrationException e)
		{
			MigrationLogger.INSTANCE.log(e);
		}
		catch (Throwable t)
		{
			MigrationLogger.INSTANCE.log(t);
		}
		
		// An empty set, for example after the input failed to load, counts as not migrated and
		// nothing is saved.
		if (outputResources.isEmpty())
			return false;
		else
			return saveOutputResources(outputResources);
	}
	
	private void doMigrate(MappingRoutine mappingRoutine, Set outputResources)
	{
		List outputMappingResources = MappingResourcePreprocessor.INSTANCE.getOutputMappingResources(mappingRoutine);
		// When the preprocessor splits outputs, each output mapping resource gets its own output
		// resource and is migrated on its own.
		if (MappingResourcePreprocessor.INSTANCE.splitOutputMappingResources(mappingRoutine))
		{
			for (Iterator itr = outputMappingResources.iterator(); itr.hasNext();)
			{
				OutputResource outputMappingResource = (OutputResource) itr.next();
				
				Resource outputResource = null;
				try
				{
					outputResource = createOutputResource(mappingRoutine, outputMappingResource);
					migrate(mappingRoutine, outputMappingResource, outputResource);
				}
				catch (MigrationException e)
				{
					MigrationLogger.INSTANCE.log(e);
					// An aborting exception drops only this output; otherwise the resource created
					// before the failure is kept, while a failure inside createOutputResource
					// leaves it null and adds nothing.
					if (e.doAbortOutputGeneration())
						continue;
				}
				
				if (outputResource != null)
					outputResources.add(outputResource);
			}
		}
		else
		{
			Resource outputResource = null;
			try
			{
				outputResource = createOutputResource(mappingRoutine);
				migrate(mappingRoutine, outputMappingResources, outputResource);
			}
			catch (MigrationException e)
			{
				MigrationLogger.INSTANCE.log(e);
				// Here a single output resource covers all outputs, so an aborting exception
				// leaves the set empty.
				if (e.doAbortOutputGeneration())
					return;
			}
			
			if (outputResource != null)
				outputResources.add(outputResource);
		}
	}
		
	protected abstract Resource createOutputResource(MappingRoutine mappingRoutine, OutputResource outputMappingResource);
	protected abstract Resource createOutputResource(MappingRoutine mappingRoutine);
	protected abstract boolean saveOutputResources(Set outputResources);
	protected abstract void migrate(MappingRoutine mappingRoutine, OutputResource outputMappingResource, Resource outputResource);
	protected abstract void migrate(MappingRoutine mappingRoutine, List outputMappingResources, Resource outputResource);
	
	private boolean validateFile(IFile mfmapFile)
	{
		if (!mfmapFile.isAccessible())
		{
			MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 114, new Object[] {mfmapFile.getName()});
			return false;
		}
		else if (!mfmapFile.isSynchronized(IResource.DEPTH_ZERO))
		{
			// Only the file itself is checked for being in sync with the file system (depth zero),
			// not any children.
			MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 115, new Object[] {mfmapFile.getName()});
			return false;
		}
		
		return true;
	}
	
	private Resource loadInputResource()
	{
		String relativePath = inputFile.getProjectRelativePath().toString();
		// The URI is the project-relative path, and the resource joins the shared input resource
		// set; a load failure is logged and yields null, which doMigrate turns into false.
		Resource resource = GlobalResourceManager.INSTANCE.getInputResourceSet().createResource(URI.createURI(relativePath));
		try
		{
			resource.load(inputFile.getContents(), null);
		}
		catch (Throwable t)
		{
			MigrationLogger.INSTANCE.log(t);
			resource = null;
		}
		
		return resource;
	}
	
	protected String composeOutputFileName(String mappingRoutineName)
	{
		StringBuffer buf = new StringBuffer();
		// For example, a routine named Routine1 gives Routine1.msgmap.
		buf.append(mappingRoutineName).append(".").append(MSGMAP_EXTENSION);
		return buf.toString();
	}
	
	protected void migrateMappingRoutine(MappingRoutine mappingRoutine, List outputMappingResources, MigrationDelegatePool migrationDelegatePool)
	{
		// Input roots go first because, in AbstractMigrationDelegate, migrating an output root
		// also migrates its mappings, and their source paths resolve only against roots the
		// argument manager has already loaded.
		for (Iterator iterator = mappingRoutine.getInputResources().iterator(); iterator.hasNext();)
		{
			InputResource inputMapRoot = (InputResource) iterator.next();
			
			migrationDelegatePool.migrateResource(inputMapRoot);
		}
		
		for (Iterator iterator = outputMappingResources.iterator(); iterator.hasNext();)
		{
			OutputResource outputMapRoot = (OutputResource) iterator.next();
			
			migrationDelegatePool.migrateResource(outputMapRoot);
		}
	}
}
