/*
 * Implements the engine hooks for migrating a mapping routine into a standalone map file in the
 * project. doCreateOutputResource chooses the target file, refuses an existing file unless
 * overwriting was requested, and records the resource-to-file pairing in outputResourcesToFiles.
 * saveOutputResources later reads that pairing to know where each serialised resource is written.
 * doMigrate seeds the resource with a generator annotation, a named MapOperation and its namespace
 * prefixes, then passes the routine to migrateMappingRoutine with a fresh delegate pool.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;
import com.ibm.etools.mft.mapping.migration.common.MigrationDelegatePool;
import com.ibm.etools.mft.mapping.migration.log.LogEntryType;
import com.ibm.etools.mft.mapping.migration.log.MigrationException;
import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.OutputResource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;

public class StandaloneMapMigrationEngine extends AbstractMigrationEngine {

	public static final String copyright = "Licensed Material - (c) Copyright Example Corp. All Rights Reserved.";
	
	/**
	 * When false, asking for a resource whose target file already exists stops with a
	 * MigrationException.
	 */
	private boolean overwrite;
	/**
	 * Keys are the Resources returned by doCreateOutputResource; values are the IFiles they are
	 * written to. saveOutputResources needs an entry for every resource it is given.
	 */
	private Map	outputResourcesToFiles = new HashMap();
	
	public StandaloneMapMigrationEngine(IProject project, IFile mappingFile, boolean overwrite) {
		super(project, mappingFile);
		this.overwrite = overwrite;
	}
	
	/**
	 * Opens the logger's record for this mapping file; endMigration closes it with the outcome.
	 */
	protected void startMigration(IFile mappingFile) {
		MigrationLogger.INSTANCE.startNewStandaloneMap(mappingFile);		
	}
	
	protected void endMigration(boolean successful) {
		MigrationLogger.INSTANCE.endStandaloneMap(successful);
	}
	
	protected Resource createOutputResource(MappingRoutine mappingRoutine, OutputResource outputResource) {
		return doCreateOutputResource(mappingRoutine,outputResource);
	}
	
	/**
	 * With no output resource, the map name comes from the routine alone.
	 */
	protected Resource createOutputResource(MappingRoutine mappingRoutine) {
		return doCreateOutputResource(mappingRoutine,null);
	}
	
	private Resource doCreateOutputResource(MappingRoutine mappingRoutine, OutputResource outputResource) {
		String fullname = mfmap.getMapOperationFullName(mappingRoutine,outputResource);
		String fileName = composeOutputFileName(fullname);
		// The handle need not exist yet; the file is only created or overwritten when saved.
		IFile mapFile = project.getFile(fileName);
		
		// An existing file without overwrite stops this map with an INFO-level entry naming the
		// project-relative path, before any resource is created or registered.
		if (mapFile.exists() && !overwrite) {
			throw new MigrationException(LogEntryType.INFO, 117, new Object[] {mapFile.getProjectRelativePath()}, true);
		}
		
		String resourceURIString = mapFile.getProjectRelativePath().toString();
		// The resource is created in the shared output resource set from the project-relative path
		// and is not saved here.
		Resource outputResource2 = GlobalResourceManager.INSTANCE.getOutputResourceSet().createResource(URI.createURI(resourceURIString));
		outputResourcesToFiles.put(outputResource2,mapFile);
		return outputResource2;
	}
	
	protected boolean saveOutputResources(Set outputResources) {
		
		// Becomes true after the first successful write and stays true, so a later failure does
		// not reset it.
		boolean saveOkForSomeResources = false; 
		
		// The outer try wraps the whole loop, so any failure logs the throwable and skips the
		// remaining resources. The result still reports whether at least one file was written.
		try {
			for (Iterator i = outputResources.iterator(); i.hasNext(); ) {
				Resource resource = (Resource)i.next();
				
				ByteArrayOutputStream baos = null;
				ByteArrayInputStream bais = null;
				
				try {
					baos = new ByteArrayOutputStream();
					
					Properties options = new Properties();
					options.put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
					// Serialises to memory first, so the workspace file is written in one call
					// from a complete UTF-8 byte array.
					resource.save(baos, options);
					
					bais = new ByteArrayInputStream(baos.toByteArray());
					
					IFile mapFile = (IFile)outputResourcesToFiles.get(resource);
					
					// setContents replaces an existing file with force and keep-history both true;
					// create makes a new file with force true.
					if (mapFile.exists()) {						
						mapFile.setContents(bais, true, true,
								null /* No progress monitor */);
					} else {
						mapFile.create(bais, true,
								null /* No progress monitor */);
					}
					
					saveOkForSomeResources = true;
				} finally {
					if (bais != null) {
						bais.close();
					}
					
					if (baos != null) {
						baos.close();
					}
				}
			}
		} catch (Throwable e) {
			// Unexpected error: log, but don't propagate
			MigrationLogger.INSTANCE.log(e);			
		}
		
		return saveOkForSomeResources;
	}
	
	protected void migrate(MappingRoutine mappingRoutine, OutputResource outputResource, Resource targetResource) {
		// Wraps the single output resource in a list so both overloads share doMigrate.
		List outputResources = new ArrayList(1);
		outputResources.add(outputResource);
		
		doMigrate(mappingRoutine,outputResources,targetResource);
		
	}
	
	protected void migrate(MappingRoutine mappingRoutine, List outputResources, Resource targetResource) {
		doMigrate(mappingRoutine,outputResources,targetResource);
	}
	
	private void doMigrate(MappingRoutine mappingRoutine, List outputResources, Resource targetResource) {
		// Adding the annotation before the MapOperation puts it first in the resource contents.
		annotateOutputResource(targetResource);
		
		MapOperation modelObject = MaplangFactory.eINSTANCE.createMapOperation();
		targetResource.getContents().add(modelObject);
		
		// Points the model helper at this resource and operation before anything is built into
		// them.
		MsgmapModelHelper.INSTANCE.reset(targetResource,modelObject);
		
		String name = null;
		// Only a single output resource contributes to the name. For example, a list of two
		// outputs passes null, giving the routine-only name.
		if (outputResources.size() == 1) {
			OutputResource resource = (OutputResource)outputResources.get(0);
			name = mfmap.getMapOperationSimpleName(mappingRoutine,resource);
		}
		else {
			name = mfmap.getMapOperationSimpleName(mappingRoutine,null);
		}
		modelObject.setName(name);
		
		// Each prefix-to-namespace entry becomes a linked NamespacePrefix and TargetNamespace
		// pair, and both are added to the operation.
		for (Iterator iter = mfmap.getPrefixesToNamezpaces().entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			NamespacePrefix prefix = MaplangFactory.eINSTANCE.createNamespacePrefix();
			prefix.setPrefixName((String)entry.getKey());
			TargetNamespace namespace = MaplangFactory.eINSTANCE.createTargetNamespace();
			namespace.setNamespaceName((String)entry.getValue());
			namespace.setPrefix(prefix);
			modelObject.getNamespaces().add(namespace);
			modelObject.getPrefixes().add(prefix);
		}		
		
		// Each doMigrate call builds its own argument manager.
		StandaloneMapArgumentManager argumentManager = new StandaloneMapArgumentManager();
		migrateMappingRoutine(mappingRoutine, outputResources, new MigrationDelegatePool(modelObject,
				argumentManager, project, targetResource, mappingRoutine.getType()));
	}
	
	/**
	 * Records the plugin's locale-independent label and version under the Generated-By key.
	 */
	protected void annotateOutputResource(Resource targetResource) {
		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.getDetails().put("Generated-By", MigrationPlugin.getLocaleIndependentLabelAndVersion()); //$NON-NLS-1$
		targetResource.getContents().add(annotation);		
	}
			
}
