/*
 * Static helpers that read a manifest from a workspace file and write one back to it. They also
 * split a comma-separated bundle list into a map keyed by bundle name. The read and write failures
 * are reported through UtilityPlugin.postError with codes 832, 834 and 800 rather than thrown.
 */
package com.ibm.etools.mft.node.resource;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class ManifestFileHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
			
	/**
	 * Returns null when the contents stream is null or the parse throws IOException. It also
	 * returns null after a CoreException, which is posted as error 832.
	 */
	public static Manifest parseManifestFile(IFile manifestFile) {
		Manifest manifestObj = null;
		InputStream is = null;
		try {
			is = manifestFile.getContents(true);

			if (is == null) {
				return null;
			}

			manifestObj = new Manifest(is);
		}
		catch (IOException e) {
			return null;
		}
		catch (CoreException e) {
			Object[] insert1 = new Object[] { manifestFile.getName() };
			Object[] insert2 = new Object[] { e.getClass().getName(), e.getMessage() };
			UtilityPlugin.getInstance().postError(832,
					NodeToolingStrings.PluginNodeBuilder_exception_getContents, insert1, insert2, e, e.getStatus());
		}
		
		return manifestObj;
	}
	
	public static void writeManifest(Manifest mf, IFile manifestFile, 
			boolean storeInFile, IProgressMonitor monitor) {

		// Nothing is serialized or written when the edit is refused.
		if (!UDNUIUtils.validateEdit(new IFile[] {manifestFile}))
			return;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			mf.write(baos);
			baos.close();
		}
		catch (IOException e) {
			Object[] insert1 = new Object[] {baos.getClass()};
			Object[] insert2 = new Object[] {e.getClass().getName(), e.getMessage()};
			UtilityPlugin.getInstance().postError(834,
					NodeToolingStrings.PluginNodeBuilder_exception_closeStream, insert1, insert2, e);
		}
		
		try {
			ByteArrayInputStream inStream = new ByteArrayInputStream(baos.toByteArray());
			// With storeInFile false the manifest is serialized but not stored.
			if (storeInFile)
				manifestFile.setContents(inStream, true, true, monitor);
		}
		catch (CoreException e) {
			IStatus causeStatus = e.getStatus();
			Object[] insert1 = new Object[] {e.getClass().getName()};
			Object[] insert2 = new Object[] {e.getClass().getName(), e.getMessage()};
			UtilityPlugin.getInstance().postError(800,
					NodeToolingStrings.PluginNodeBuilder_exception_writeProps, insert1, insert2, e, causeStatus);
		}
	}

	/**
	 * Each comma-separated token is stored whole under the text before its first ';'. For example,
	 * "a.b;x=1,c.d" gives {"a.b" → "a.b;x=1", "c.d" → "c.d"}. Whitespace is not trimmed, a
	 * repeated key keeps its last token, and null or "" yields an empty map.
	 */
	public static Map<String,String> parseRequiredBundles(String required) {
		if (required == null || required.length() == 0) {
			return new HashMap<String,String>();
		}
		
		Map<String,String> rtnMap = new HashMap<String,String>(4);
		String key = null;
		String value = null;
		StringTokenizer bundleTokenizer = new StringTokenizer(required, ",");
		while (bundleTokenizer.hasMoreTokens()) {
			value = bundleTokenizer.nextToken();
			int firstIdx = value.indexOf(';');
			if (firstIdx > -1) {
				key = value.substring(0, firstIdx);
			}
			else key = value;
			
			rtnMap.put(key, value);
		}
		
		return rtnMap;
	}
}
