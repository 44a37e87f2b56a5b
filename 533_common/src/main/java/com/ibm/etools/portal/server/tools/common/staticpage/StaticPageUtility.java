/*
 * Converts a portal project's static page folder to a Base64 string and back, using a temporary
 * zip file in a StaticPage directory under the plugin's state location. getBase64Stream zips the
 * folder named by uniqueName into that file, encodes the file, and deletes it. getContentStream
 * decodes the string into the same zip path and creates the folder from it, then deletes the file.
 * Each method gets a StaticPageFolderManager for the project's component and releases it in a
 * finally block.
 */
package com.ibm.etools.portal.server.tools.common.staticpage;

import com.ibm.etools.portal.internal.pagelayout.StaticPageFolder;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderImpl;
import com.ibm.etools.portal.internal.pagelayout.StaticPageFolderManager;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.wps.state.streams.base64.Base64Driver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StaticPageUtility {

	/**
	 * return Base64 encoded string of staticPageFolder.
	 */
	public static String getBase64Stream(String uniqueName, String projectName) {
		ZipOutputStream out = null;
		IVirtualComponent portalComp = ComponentUtilities.getComponent(projectName);
		StaticPageFolderManager manager = null;
		IPath zipPath = WPSDebugPlugin.getInstance().getStateLocation().append("StaticPage");
		File zipFile = zipPath.toFile();
		// Creates the StaticPage directory on first use, so the FileOutputStream below can open a
		// file inside it.
		if(!zipFile.exists())
			zipFile.mkdirs();
		// Both methods use the same file name, so uniqueName "home" gives StaticPage/home.zip in
		// either direction.
		zipPath = zipPath.append(uniqueName + ".zip");
		try {
			out = new ZipOutputStream(new FileOutputStream(zipPath.toString()));
			manager = StaticPageFolderManager.getStaticPageFolderManager(portalComp);
			StaticPageFolder folder = manager.getStaticPageFolder(uniqueName);
			folder.makeZip(out);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// The manager is released even when zipping throws an IOException.
			if (manager != null)
				manager.release();
			// Closing the ZipOutputStream writes the end of the zip archive, so this must happen
			// before the file is read for encoding below.
			try {
				if (out != null)
					out.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		String base64Stream = null;
	
		try {
			base64Stream = Base64Driver.Base64Encoder(zipPath.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// The temporary zip is deleted whether or not encoding succeeded; if encoding throws
			// an IOException, the method returns null.
			deleteFile(zipPath);
		}
		return base64Stream;
	}
	
	/**
	 * unwrap base64Stream, and create staticPageFolder in the given portal project.
	 */
	public static void getContentStream(String uniqueName, String projectName, String base64Stream) {
		ByteArrayOutputStream decodedBytes = null;
		IPath zipPath = WPSDebugPlugin.getInstance().getStateLocation().append("StaticPage");
		IVirtualComponent portalComp = ComponentUtilities.getComponent(projectName);
		StaticPageFolderManager manager = null;
		File zipFile = zipPath.toFile();
		if(!zipFile.exists())
			zipFile.mkdirs();
		zipPath = zipPath.append(uniqueName + ".zip");
		FileOutputStream out = null;
		try {
			decodedBytes = new ByteArrayOutputStream();
			out = new FileOutputStream(zipPath.toOSString());
			decodedBytes = Base64Driver.Base64Decoder(base64Stream);
			// Copies the decoded bytes into the zip file, which the finally block closes before
			// folder.create reads it.
			decodedBytes.writeTo(out);
		} catch (IOException e) {
		} finally {
			try {
				if(out!=null)
					out.close();
			} catch (IOException ioe) {
			}
		}
		try {
			manager = StaticPageFolderManager.getStaticPageFolderManager(portalComp);
			// The cast is needed because create is called on the implementation type rather than
			// on StaticPageFolder.
			StaticPageFolderImpl folder = (StaticPageFolderImpl) manager.getStaticPageFolder(uniqueName);
			folder.create(zipPath);
		} catch (CoreException e) {
			e.printStackTrace();
		} finally {
			if(manager!=null)
				manager.release();
			deleteFile(zipPath);
		}
	}
	
	/**
	 * Returns true only if the file existed and was deleted; a missing file gives false.
	 */
	private static boolean deleteFile(IPath zipPath) {
		boolean retVal = false;
		File zipFile = zipPath.toFile();
		if(zipFile.exists())
			retVal = zipFile.delete();
		return retVal;	
	}

}
