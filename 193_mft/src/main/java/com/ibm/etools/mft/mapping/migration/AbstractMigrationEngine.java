/*
 * Migrates one input mapping file for a project. The constructor clears shared root-alias and
 * global resource state. migrate() wraps the work between the startMigration and endMigration
 * hooks. In between it validates the file, loads it into the global input resource set and reads
 * its mapping routine. It then builds output resources, either one per output mapping resource or
 * one combined resource, as the preprocessor decides, and saves them. Subclasses create, fill and
 * save the outputs. Failures are logged rather than thrown, so callers learn the result only
 * through the flag passed to endMigration.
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

public abstract class AbstractMigrationEngine {
  
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  private static final String MSGMAP_EXTENSION = "msgmap";
  
  protected IProject project;
  protected MfmapModelHelper mfmap;

  private IFile inputFile;

  // === Constructor =================================================
  
  protected AbstractMigrationEngine(final IProject project, final IFile inputFile) {
    super();
    this.project = project;
    this.inputFile = inputFile;
    // Resetting the shared helper's root aliases here clears alias state left by any earlier
    // engine, because the same singleton instance is kept as mfmap.
    mfmap = MfmapModelHelper.INSTANCE.resetRootAliases();
    // The global resource manager is a singleton, so it is reset to this project before any input
    // is loaded into its resource set.
    GlobalResourceManager.INSTANCE.reset(project);
  }

  // === Methods =====================================================

  public void migrate() {
    // Stays false unless doMigrate finishes and saves, so endMigration(false) runs after a failed
    // validation or an escaping exception.
    boolean isSuccess = false;
    try {
      startMigration(inputFile);
      // A return inside the try still runs the finally block, so startMigration is always paired
      // with endMigration, even for a file that fails validation.
      if (!validateFile(inputFile)) return;
      isSuccess = doMigrate();
    } finally {
      endMigration(isSuccess);
    }
  }

  protected abstract void startMigration(final IFile file);
  
  protected abstract void endMigration(final boolean success);
  
	private boolean doMigrate() {
	  boolean success = false;
	  Resource inputResource = null;
	  // Collects every result resource produced for the routine; as a Set it saves a resource only
	  // once, even if it is added more than once.
	  Set outputResources = new HashSet();
		try {
      inputResource = loadInputResource();
      if (inputResource != null) {
      	// Schema paths are pushed before the routine is read; the pop in the finally block runs
      	// whether migration finishes or throws.
      	mfmap.pushSchemaPaths(inputResource);
        MappingRoutine mappingRoutine = mfmap.getMappingRoutine(inputResource);
        doMigrate(mappingRoutine, outputResources);
      }
		} catch (MigrationException e) {
			MigrationLogger.INSTANCE.log(e);
		} catch (Throwable e) {
			// Every failure, runtime errors included, is logged and swallowed; results collected
			// before the failure stay in the set and are still saved below.
			MigrationLogger.INSTANCE.log(e);
		} finally {
	  	mfmap.popSchemaPaths();
    }
		// Saving happens only when at least one output exists; for example, a file that fails to
		// load leaves the set empty, so this returns false.
		if (!outputResources.isEmpty()) success = saveOutputResources(outputResources);
		return success;
	}

	private void doMigrate(final MappingRoutine mappingRoutine, final Set outputResources) {
		List outputMappingResources = MappingResourcePreprocessor.INSTANCE.getOutputMappingResources(mappingRoutine);
		// In split mode each OutputResource gets its own result resource; otherwise one result
		// resource receives all output mappings in a single migrate call.
		if (MappingResourcePreprocessor.INSTANCE.splitOutputMappingResources(mappingRoutine)) {
		  Iterator mappings = outputMappingResources.iterator();
		  while (mappings.hasNext()) {
		  	OutputResource outputResource = (OutputResource) mappings.next();
		  	Resource resultResource = null;
		  	try {
		  	  resultResource = createOutputResource(mappingRoutine, outputResource);
		  	  migrate(mappingRoutine, outputResource, resultResource);
		    } catch (MigrationException e) {
		    	MigrationLogger.INSTANCE.log(e);
		    	// An aborting exception skips this output's result; otherwise a partly migrated
		    	// result is still kept. Exceptions of any other type leave the loop and are logged
		    	// by the caller.
		    	if (e.doAbortOutputGeneration()) continue;
		    }
		  	// resultResource is null only when createOutputResource threw, so nothing is added for
		  	// that output.
		  	if (resultResource != null) outputResources.add(resultResource);
		  }		
		}
		else {
	  	Resource resultResource = null;
	  	try {
	      resultResource = createOutputResource(mappingRoutine);
	  	  migrate(mappingRoutine, outputMappingResources, resultResource);
	    } catch (MigrationException e) {
	    	MigrationLogger.INSTANCE.log(e);
	    	// Aborting here leaves the set empty, so the caller saves nothing and reports failure.
	    	if (e.doAbortOutputGeneration()) return;
	    }
	  	if (resultResource != null) outputResources.add(resultResource);
		}
	}
	
	protected abstract Resource createOutputResource(final MappingRoutine mappingRoutine, final OutputResource outputResource);
	
	protected abstract Resource createOutputResource(final MappingRoutine mappingRoutine);
	
	protected abstract boolean saveOutputResources(final Set outputResources);
	
	protected abstract void migrate(final MappingRoutine mappingRoutine, final OutputResource outputResource, final Resource resultResource);  
	
	protected abstract void migrate(final MappingRoutine mappingRoutine, final List outputMappingResources, final Resource resultResource);
	
  private boolean validateFile(IFile file) {
    // Accessibility is checked first, so a missing file is reported with its own error rather than
    // as out of sync.
    if (!file.isAccessible()) {
      MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 114, new Object[] {file.getName()});
      return false;
    }
    else if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
      MigrationLogger.INSTANCE.log(LogEntryType.ERROR, 115, new Object[] {file.getName()});
      return false;
    }
    return true;
  }

  private Resource loadInputResource() {
    String path = inputFile.getProjectRelativePath().toString();
    // The resource URI is the project-relative path, and the resource is created in the shared
    // input resource set.
    Resource resource = GlobalResourceManager.INSTANCE.getInputResourceSet().createResource(URI.createURI(path));
    
    try {
      resource.load(inputFile.getContents(), null);
    } 
    catch (Throwable e) {
      // Any load failure is logged and turned into null, which doMigrate treats as nothing to
      // migrate.
      MigrationLogger.INSTANCE.log(e);
      resource = null;
    }
    return resource;
  }
 
  protected String composeOutputFileName(final String inputName) {
    // For example, "Order" becomes "Order.msgmap"; String.valueOf makes a null input
    // "null.msgmap".
    return new StringBuffer(String.valueOf(inputName)).append(".").append(MSGMAP_EXTENSION).toString();
  }
	
	protected void migrateMappingRoutine(final MappingRoutine mappingRoutine, final List outputMappingResources, final MigrationDelegatePool delegatePool) {
	  // Each input resource goes to the delegate pool before any output resource, and the outputs
	  // follow the order of the given list.
	  Iterator inputs = mappingRoutine.getInputResources().iterator();
	  while (inputs.hasNext()) {
	  	InputResource inputResource = (InputResource) inputs.next();
	  	delegatePool.migrateResource(inputResource);
	  }	
    
    Iterator mappings = outputMappingResources.iterator();
		while (mappings.hasNext()) {
			OutputResource outputResource = (OutputResource) mappings.next();
	  	delegatePool.migrateResource(outputResource);
		}	
	}
}
