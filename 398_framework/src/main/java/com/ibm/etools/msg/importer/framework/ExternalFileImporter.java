package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * This class provides functionality to import external resources into a projects file system.
 * The source files may be plain files or entries within an archive.
 * Provisions for third party plugins to "tweak" the files before saving them is given.
 *
 */
public class ExternalFileImporter {

	/**
	 * Import XSD files found in their source location into the workspace as IFiles.
	 * Uses the keys from the 'resourceMappings' as source locations, and the values
	 * from the 'resourceMappings' as workspace storage locations.
	 * @param resourceMappings the locations to import the files from and the locations to put the files into in the workspace
	 * @return true if imported properly, false otherwise
	 */
	public static boolean importExternalXSDFiles(Map resourceMappings) {
		
		// default and do not do any tweaking
		return importExternalXSDFiles(resourceMappings, null);
	}
	
	
	/**
	 * Import XSD files found in their source location into the workspace as IFiles.
	 * Uses the keys from the 'resourceMappings' as source locations, and the values
	 * from the 'resourceMappings' as workspace storage locations.  Provides for the
	 * tweaking of these input streams as the files are imported
	 * @param resourceMappings the locations to import the files from and the locations to put the files into in the workspace
	 * @param streamTweaker a tweaker to fix the stream before passing it on for storage
	 * @return true if imported properly, false otherwise
	 */
	public static boolean importExternalXSDFiles(Map resourceMappings, IFileTweaker streamTweaker) {

		// A null tweaker is replaced by one that returns the stream unchanged, so the later tweak
		// call never sees null.
		if(streamTweaker == null){
			// default to do nothing
			streamTweaker = new IFileTweaker() {
				public InputStream tweak(InputStream input) {
					return input;
				}
			};
		}
		
		IFile newFile = null;
		
		Iterator iter = resourceMappings.keySet().iterator();
		
		while(iter.hasNext()){
			
			IPath source = (IPath)iter.next();
			IPath target = (IPath)resourceMappings.get(source);
			
			// InputStream can come from a file or zip
			InputStream contents = null;
			
			// ZipFile is only used if we have a zip
			ZipFile zipfile = null;
			
			try {
				
				// Step -1 : Get the new file as IFile
				newFile = ResourcesPlugin.getWorkspace().getRoot().getFile(target);
				CoreModelResourceHelper.generateContainer(newFile.getFullPath().removeLastSegments(1), new NullProgressMonitor());
								
				// Sources whose device is "archive:" are read from a zip entry; the tweaker is
				// never applied to them.
				if(source.getDevice() != null && source.getDevice().equals("archive:")){ //$NON-NLS-1$
					// Step 0: Import xsd from within an archive
					// Extract IPath from zip file
	
					try {
						IPath zipPath = SCDLHelper.getParentZip(source);
						zipfile = new ZipFile(zipPath.toFile().getPath());
						String entryName = SCDLHelper.extractEntryFromPath(source);
						ZipEntry entry = zipfile.getEntry(entryName);
						contents = zipfile.getInputStream(entry);
					} catch(IOException exc) {
						// ignore
					}
					
				} else {
					
					// Normal file import
					File sourceFile = new File(source.toOSString());
					
					// A missing plain source also leaves contents null rather than failing.
					if(sourceFile.exists()){
						// Step 1 : Read file
						// Step 1a: tweak stream
						contents = streamTweaker.tweak(new FileInputStream(sourceFile));
					}
				}
				// Step 2: Create or Save to newFile
				if( newFile != null) {
				
					// An existing read-only target is silently left unchanged and counts as
					// success.
					if (newFile.exists() && !newFile.isReadOnly()) {
						newFile.setContents(contents, true, true, null);
					} else if (!newFile.exists()) {
						newFile.create(contents, false, null);
					} 
				}
			} catch (CoreException e) {
				
				String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				// newFile is set before anything else in the loop that can throw, so it is
				// non-null when this message is built.
				Object[] insert = { newFile.getFullPath().toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, e);
				// The first failure returns false at once; earlier mappings stay imported and
				// later ones are not tried.
				return false;
				
			} catch (FileNotFoundException e) {
				// Thrown when the source file cannot be opened.
				
				String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] insert = { newFile.getFullPath().toOSString() };
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, e);
				return false;
				
			} finally {
				
				try {
					if(contents != null){
						contents.close();
					}
					
					if(zipfile != null){
						zipfile.close();
						zipfile = null;
					}
				} catch (IOException iexc) {
					String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
					Object[] insert = { newFile.getFullPath().toOSString() };
					CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, iexc);
					// A return inside finally replaces any exception or return already in flight
					// from the try block.
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * 
	 * @param sourceLocation the location from which the XSDSchema comes
	 * @return the loaded schema, or null if the resource holds no schema
	 */
	public static XSDSchema loadXSDSchemaFromExternalPath(IPath sourceLocation) {
		File sourceFile = new File(sourceLocation.toOSString());

		URI  sourceFileUri = URI.createFileURI(sourceFile.getAbsolutePath());

		ResourceSet resourceSet = new ResourceSetImpl();
		// The key is the upper-case extension "XSD"; lower-case ".xsd" files rely on other
		// registered factories.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("XSD", new XSDResourceFactoryImpl());

		Resource resource = resourceSet.createResource(sourceFileUri);

		// Load the file into the resource
		InputStream is = null;
		try {
			is = new FileInputStream(sourceFile);
			// Load errors are only logged; the method continues and returns null when the resource
			// has no contents.
			resource.load(is, new HashMap());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
			Object[] insert = { sourceLocation.toOSString()};
			CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, e);
		} catch (IOException e) {
			e.printStackTrace();
			String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
			Object[] insert = { sourceLocation.toOSString()};
			CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, e);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				String errorMessage = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
				Object[] insert = { sourceLocation.toOSString()};
				CoreModelUtilitiesPlugin.getPlugin().postError(116, errorMessage, null, insert, e);
			}
		}

		XSDSchema schema = null;
		EObject object = (resource.getContents().isEmpty()) ? null : (EObject) resource.getContents().get(0);

		// Any first root object that is not a schema also gives null.
		if (object instanceof XSDSchema) {
			schema = (XSDSchema) object;	
		}	

		return schema;

	}

	
}
