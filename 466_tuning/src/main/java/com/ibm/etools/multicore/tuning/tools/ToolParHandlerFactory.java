package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Factory for creating objects to handle PAR's of each PAR "format"
 */
public class ToolParHandlerFactory {

	private static final String VERSION_FILE = "version"; //$NON-NLS-1$
	private static final String VERSION_FORMAT = "format"; //$NON-NLS-1$
	/**
	 * The "format" value from the version file is appended to this name, so format "1" loads
	 * ToolParHandlerV1; a new format needs a class named to match.
	 */
	private static final String BASE_CLASS_NAME = "com.ibm.etools.multicore.tuning.tools.ToolParHandlerV"; //$NON-NLS-1$
	
	/**
	 * Creates a handler for a PAR in a given directory.  This allows logic to be isolated from actual 
	 * PAR implementation (file names, directory structures, contents), as well as explicit versioning 
	 * of PARs.  If the proper hander cannot be determined for some reason, the method returns null.  
	 * Otherwise, a {@code IToolParHandler} is returned that should be an appropriate handler for the 
	 * PAR directory.
	 *  
	 * @param parDirectory PAR directory to be handled
	 * @return {@code IToolParHandler} handler for the PAR contents, or null
	 */
	public static IToolParHandler createHandler(File parDirectory) {
	
		IToolParHandler retVal = null;
		
		// A missing path or a plain file yields null without logging anything.
		if (parDirectory.isDirectory()) {
			
			File versionFile = new File(parDirectory, VERSION_FILE);
			InputStream versionIn = null;
			String version = null;
			
			try {
				versionIn = new FileInputStream(versionFile);
				Properties props = new Properties();
				props.load(versionIn);
				// No "format" key leaves retVal null without an error being logged.
				version = props.getProperty(VERSION_FORMAT);
				
				if (version != null) {
					Class<?> handlerClass = Class.forName(BASE_CLASS_NAME + version);
					// The lookup needs a public constructor taking exactly (File, Properties); a
					// handler with any other signature fails with NoSuchMethodException and null
					// is returned.
					Constructor<?> constructor = handlerClass.getConstructor(parDirectory.getClass(), props.getClass());
					// A class that exists but does not implement IToolParHandler throws
					// ClassCastException here, which no catch below handles.
					retVal = (IToolParHandler)constructor.newInstance(parDirectory, props);
				}

			} catch (IOException e) {
				Activator.logError("I/O error creating par handler for " + parDirectory.getAbsolutePath(), e); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				Activator.logError("Missing par handler class for version " + version, e); //$NON-NLS-1$
			} catch (SecurityException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} catch (NoSuchMethodException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} catch (IllegalArgumentException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} catch (InstantiationException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} catch (IllegalAccessException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} catch (InvocationTargetException e) {
				Activator.logError("Invalid par handler class for version " + version, e); //$NON-NLS-1$
			} finally {
				// Close errors are swallowed so they cannot replace the handler already built or
				// mask an earlier exception.
				if (versionIn != null) try { versionIn.close(); } catch (IOException e) { } 
			}
		}
		
		return retVal;
		
	}
	
	/**
	 * Static factory only; not meant to be instantiated.
	 */
	private ToolParHandlerFactory() {
		super();
	}

}
