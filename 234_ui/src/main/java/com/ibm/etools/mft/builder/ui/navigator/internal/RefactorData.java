/*
 * Keeps a static map from file extension to the refactor action contributed through an extension
 * point, filled once on first use, and answers lookups for workspace files by their extension.
 * getRefactor calls computeRefactorMap itself, so callers need not run it first. Each map value
 * pairs the created IRefactor with the identifier returned by getExtensionPointUniqueIdentifier
 * for its extension.
 */
package com.ibm.etools.mft.builder.ui.navigator.internal;

import com.ibm.etools.mft.builder.ui.internal.Trace;
import com.ibm.etools.mft.builder.ui.navigator.IRefactor;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class RefactorData {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Co. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Co."; //$NON-NLS-1$

	/**
	 * Null until the first computeRefactorMap call; keys are file-ext attribute values, looked up
	 * with getFileExtension, which has no dot, so a file a.xyz only matches an entry whose
	 * file-ext is "xyz".
	 */
	private static Map refactorMap;

	IRefactor refactor;
	/**
	 * Filled from getExtensionPointUniqueIdentifier and used only in the duplicate warning.
	 */
	String pluginid;					// identifier taken from the defining extension

	public RefactorData(IRefactor refactor, String pluginid) {
		this.refactor = refactor;
		this.pluginid = pluginid;
	}

	/**
	 * computes and caches refactor info
	 */
	public static void computeRefactorMap() {
		// The null check makes the registry scan run once; elements skipped for errors are not
		// retried on later calls.
		if (refactorMap != null)
			return;
		refactorMap = new HashMap();
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint point = registry.getExtensionPoint("com.ibm.etools.sfm.mft.navigator.refactor"); //$NON-NLS-1$
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IExtension ext = extensions[i];
			IConfigurationElement[] configs = ext.getConfigurationElements();
			for (int j = 0; j < configs.length; j++) {
				IConfigurationElement config = configs[j];
				String filetype = config.getAttribute("file-ext"); //$NON-NLS-1$
				// Elements without file-ext are logged as severe and skipped, since there is no
				// key to store them under.
				if (filetype == null) {
					StringBuffer msg = new StringBuffer("NavigatorFlowUtils.computeRefactorMap\n");	//$NON-NLS-1$
					msg.append("\tmissing \"file-ext\" attribute in Validator Element for plugin ");	//$NON-NLS-1$
					msg.append(ext.getExtensionPointUniqueIdentifier()+".");	//$NON-NLS-1$
					Trace.trace(Level.SEVERE, msg.toString(), null);
					continue;
				}
				// The first contribution for an extension wins: later ones for the same extension
				// are logged as warnings and ignored, so registry order decides which action is
				// used.
				RefactorData dup = (RefactorData) refactorMap.get(filetype);
				if (dup != null) {
					StringBuffer msg = new StringBuffer();
					msg.append("NavigatorFlowUtils.computeRefactorMap:\n\tPlugin "+ext.getExtensionPointUniqueIdentifier());	//$NON-NLS-1$
					msg.append(" has defined a duplicate\n\tRefactor action for files of type "+filetype); //$NON-NLS-1$ //$NON-NLS-2$
					msg.append(".\nThe refactor action defined in plugin " + dup.pluginid + "will be used instead."); //$NON-NLS-1$ //$NON-NLS-2$
					Trace.trace(Level.WARNING, msg.toString(), null);
					continue;
				}
				IRefactor action = null;
				// Creation and the cast share one try that catches Throwable, so a failing
				// constructor or a class that is not an IRefactor only skips this element.
				try {
					Object newInstance = config.createExecutableExtension("class"); //$NON-NLS-1$
					action = (IRefactor) newInstance;
				} catch (Throwable exc) {
					StringBuffer errmsg = new StringBuffer();
					errmsg.append("NavigatorFlowUtils.computerRefactorMap: "+exc.getMessage()); //$NON-NLS-1$
					Trace.trace(Level.SEVERE, errmsg.toString(), exc);
					continue;
				}
				RefactorData cd = new RefactorData(action, ext.getExtensionPointUniqueIdentifier());
				refactorMap.put(filetype, cd);
			}
		}
	}
	
	/**
	 * Gets the refactor action for a file
	 * @param res an IFile
	 * @return the refactor action, null if not found
	 */
	public static IRefactor getRefactor(IResource res) {
		// Returns null for non-files, for files without an extension and for extensions with no
		// registered action.
		computeRefactorMap();
		if (res instanceof IFile) {
			String extension = res.getFileExtension();
			if (extension == null)
				return null;
			RefactorData data = (RefactorData) refactorMap.get(extension);
			if (data == null)
				return null;
			return data.refactor;
		}
		return null;
	}
}
