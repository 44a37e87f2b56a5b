package com.ibm.etools.rpe.worklight.internal.server;

import com.ibm.etools.rpe.worklight.internal.RPEWorklightPlugin;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Unpacks the Worklight builder's JS library zip once into this plugin's state folder and reports
 * where it went.
 */
public class WorklightOptimizationFilesManager {

	private static final String FOLDERNAME_JSLIB = "jslib"; //$NON-NLS-1$
	private static final String ZIPPATH_JSLIB = "/jslibexpanded.zip"; //$NON-NLS-1$
	private static final String BUNDLE_ID = "com.worklight.worklight-builder"; //$NON-NLS-1$

	private static WorklightOptimizationFilesManager instance = null;
	private IPath jsLibPathLocation;
	
	/**
	 * Get singleton instance
	 * @return
	 */
	public static synchronized WorklightOptimizationFilesManager getInstance() {
		if (null == instance){
			instance  = new WorklightOptimizationFilesManager();
			// init runs once for the whole singleton's life; the extracted folder is rebuilt only
			// on the first call.
			instance.init();
		}
		return instance;
	}

	/**
	 * Ctor disabled for singleton pattern
	 */
	private WorklightOptimizationFilesManager() {
	}

	/**
	 * Intialize the class by extracting all necessary files
	 */
	private void init(){

		// create paths that will be needed
		IPath pluginStatePath = RPEWorklightPlugin.getDefault().getStateLocation().makeAbsolute();
		// The path is set before the bundle check, so getJsLibLocation returns a path even when
		// the bundle is absent and nothing was extracted.
		jsLibPathLocation = pluginStatePath.append(FOLDERNAME_JSLIB);

		// load the WL bundle
		Bundle worklightBundle = Platform.getBundle( BUNDLE_ID );
		if ( worklightBundle == null )
			return;

		File folder = new File( jsLibPathLocation.toString() );
		
		// delete the content of the folder, and create it so that it exists and is empty
		if ( folder.exists() )
			deleteFile(folder);
		folder.mkdir();

		// extract the zip
		URL url = worklightBundle.getEntry(ZIPPATH_JSLIB);
		if (url != null) {
			try {
				// An IOException is swallowed, which can leave the folder partly filled.
				InputStream stream = url.openStream();
				unzip(stream,jsLibPathLocation);
			} catch (IOException e) {
			}
		}
	}

	
	/**
	 * Delete a file
	 * @param f File or directory to delete
	 */
	private void deleteFile( File f )
	{
		// Children are deleted before their parent, because File.delete fails on a non-empty
		// directory.
		if ( f.isDirectory() )
		{
			File[] files = f.listFiles();
			for ( int i = 0; i < files.length; i++ )
			{
				deleteFile( files[i] );
			}
		}
		// delete the file (or directory which is now empty)
		f.delete();
	}

	/**
	 * @return Path to content location of merged Worklight JS files
	 */
	public IPath getJsLibLocation(){
		return jsLibPathLocation;
	}


	/**
	 * Extract a zip to a given destination
	 * @param is Input stream of the zip file
	 * @param destinationLocation Path to the destination
	 */
	private void unzip(InputStream is, IPath destinationLocation )
	{

		if(is == null)
		{
			return;
		}
		ZipInputStream zis = new ZipInputStream(is);
		try
		{
			byte[] buffer = new byte[2048];
			ZipEntry ze = zis.getNextEntry();
			while(ze != null)
			{
				// An entry name such as "../x" could resolve outside the destination; the prefix
				// check below skips such entries.
				IPath entryPath = destinationLocation.append(ze.getName());
				if ( !destinationLocation.isPrefixOf(entryPath) )
				{
					// skip entries that resolve outside the destination
				}
				else if ( !ze.isDirectory() )
				{
					// Files are written straight into their target path; the zip must list a
					// directory entry before the files inside it, or the write fails.
					FileOutputStream fos = new FileOutputStream( entryPath.toString() );
					BufferedOutputStream out = new BufferedOutputStream( fos, buffer.length );
					int len;
					while((len = zis.read(buffer, 0, buffer.length)) != -1)
					{
						out.write(buffer, 0, len);
					}
					out.flush();
					out.close();
					fos.close();
				}
				else {
					File folder = new File(entryPath.toString());
					folder.mkdir();
				}
				// Entries that are skipped still need closeEntry so getNextEntry moves on
				// correctly.
				zis.closeEntry();
				ze = zis.getNextEntry();
			}
			zis.close();
			is.close();
		}
		catch(IOException e)
		{
		}
	}

}
