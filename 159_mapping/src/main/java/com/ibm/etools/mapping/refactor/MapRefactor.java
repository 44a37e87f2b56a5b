/*
 * Renames the map operation inside a map file so that it matches the file's base name. refactor
 * checks the path, loadResource reads the file into a fresh EMF resource, and refactorResource
 * compares and updates the name. saveResource writes the file back only when the name changed.
 * Load failures are reported as error messages built with getString, and they end the run.
 */
package com.ibm.etools.mapping.refactor;

import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.navigator.interfaces.IRefactor;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class MapRefactor implements IRefactor {

	public static final String copyright = 
    "Licensed Material - Property of Example Company 5724-E11, 5724-E26 (c)Copyright Example Company 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Company."; 
	  
	private static final String PROPERTY_QUALIFIER = "MapRefactor."; //$NON-NLS-1$
	
	/**
	 * Resolved once when the class loads, so MappingPlugin's instance must already be available at
	 * that point.
	 */
	private static ResourceBundle BUNDLE = Platform.getResourceBundle(MappingPlugin.getInstance().getBundle());
	
	public void refactor(IPath targetPath, IPath operationResourcePath, IProgressMonitor progressMonitor) throws CoreException {
		// A null, relative or nonexistent path ends the run without any message.
		if ( operationResourcePath == null ) {
			return;
		}
		if ( ! operationResourcePath.isAbsolute() ) {
			return;
		}
		IFile operationResource = ResourcesPlugin.getWorkspace().getRoot().getFile(operationResourcePath);
		if ( ! operationResource.exists() ) {
			return;
		}
		Resource r = loadResource((IFile)operationResource);
		if (r == null) {
			return;
		}
		if (refactorResource(r, (IFile)operationResource)) {
			saveResource(r, (IFile)operationResource, progressMonitor);
		}
		return;
	}
	
	private Resource loadResource(IFile file) {
		try {
			// The relative URI names the resource inside a new resource set, so each load is
			// independent of other loads.
			String fileUri = FileProtocolResolver.composeRelativeFromResource(file);
		
			// validate resource
			InputStream inputStream = null;
			Resource resource;
			try {
				inputStream = file.getContents();
				// A stream reporting no available bytes is treated as empty and returns null
				// without posting an error.
				if (inputStream.available() == 0)
					return null;
				ResourceSet resourceSet = new ResourceSetImpl();
				resource = resourceSet.createResource(URI.createURI(fileUri));
				resource.load(inputStream, null);
			} finally {
				if (inputStream != null)
					inputStream.close();
			}
			
			return resource;
		} catch (IOException e) {
			// Message 918 takes the file's full path as its insert; the CoreException branch also
			// passes the status, while other exceptions use message 800 with the class name and
			// message.
			UtilityPlugin.getInstance().postError(918,
				getErrorTitle(),
				new Object[]{file.getFullPath()},
				null, e);
			return null;
		} catch (CoreException e) {
			UtilityPlugin.getInstance().postError(918,
				getErrorTitle(),
				new Object[]{file.getFullPath()},
				null, e, e.getStatus());
			return null;
		} catch (Exception e) {
			UtilityPlugin.getInstance().postError(800,
					getErrorTitle(),
					new Object[]{e.getClass().getName()},
					new Object[]{e.getClass().getName(), e.getMessage()}, e);
			return null;
		}
	}

	private void saveResource(final Resource resource, final IFile file, IProgressMonitor progressMonitor) throws CoreException {
		WorkspaceModifyOperation wmo = new WorkspaceModifyOperation() {
			public void execute(IProgressMonitor pm) throws CoreException {
				try {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					// Serializing to memory first means the file is replaced in one setContents
					// call; the two true flags force the write and keep local history.
					resource.save(outputStream, null);
					file.setContents(new ByteArrayInputStream(outputStream.toByteArray()), true, true, pm);
				} catch (IOException e) {
					throw new CoreException(createIStatus(e, e.getMessage()));
				}
			}
		};		
		try {
			wmo.run(progressMonitor);
		} catch (InterruptedException e) {
		} catch (InvocationTargetException ite) {}
	}
	
	private boolean refactorResource(Resource resource, IFile file) {
		boolean resourceChanged = false;
		MapOperation mapOperation = (MapOperation)EcoreUtil.getObjectByType(resource.getContents(), MaplangPackage.eINSTANCE.getMapOperation());
		// Base name of the file: for "/P/maps/Order.map", removeFileExtension gives
		// "/P/maps/Order" and lastSegment gives "Order".
		String fileName = file.getFullPath().removeFileExtension().lastSegment();
		String oldName = mapOperation.getName();
		
		// A null stored name also differs, so the file name is written in that case too.
		if (!fileName.equals(oldName)) {
			mapOperation.setName(fileName);
			resourceChanged = true;
		}
		return resourceChanged;
	
	}

	private String getErrorTitle() {
		return getString(PROPERTY_QUALIFIER + "errorTitle", (Object[]) null); //$NON-NLS-1$
	}
	
	final
	IStatus createIStatus(
		Exception   e,
		String		message
	)
	{
		return new Status(IStatus.ERROR, MappingPlugin.PLUGIN_ID, 0, message, e);
	}
	
	static String getString(String key, Object[] inserts) {
		String string;
		try {
			// The bundle text is a MessageFormat pattern, so inserts fill {0}, {1} and so on, and
			// single quotes follow MessageFormat's quoting rules.
			string = BUNDLE.getString(key);
			string = MessageFormat.format(string, inserts); 
		} catch (MissingResourceException e) {
			// A missing key returns the key itself, e.g. "MapRefactor.errorTitle", unformatted.
			string = key;
		}
		return string;
	}
}
