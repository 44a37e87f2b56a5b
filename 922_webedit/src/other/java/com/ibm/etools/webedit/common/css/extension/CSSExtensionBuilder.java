/*
 * Reads the cssExtensionProvider extension point from the Eclipse extension registry and wraps
 * each matching configuration element in a CSSExtensionProviderInfo tied to the caller's listener.
 * An element that declares a natureId is kept only when the given project has that nature.
 * Elements without one are kept whenever they are found. ATTR_ID and ATTR_CLASS are
 * package-visible so CSSExtensionProviderInfo can read those attributes.
 */
package com.ibm.etools.webedit.common.css.extension;

import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * 
 * Extends point Loads and read contents of extension point.
 * 
 */
public class CSSExtensionBuilder {

	private static final String EXTENSION_POINT_PLUGINID = "com.ibm.etools.webedit.common";//$NON-NLS-1$
	private static final String EXTENSION_POINT_NAME = "cssExtensionProvider";//$NON-NLS-1$
	static final String ATTR_ID = "id";//$NON-NLS-1$
	static final String ATTR_CLASS = "class";//$NON-NLS-1$
	private static final String ATTR_NATUREID = "natureId";//$NON-NLS-1$

	public CSSExtensionBuilder() {
		super();
	}

	/**
	 * Get info about CSSExtensionProvider.
	 * 
	 * @param project
	 * @param listener
	 * @return the providers declared for the project, or null if there are none
	 */
	public CSSExtensionProviderInfo[] readExtensions(IProject project, CSSExtensionProviderInfoListener listener) {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extPoint = registry.getExtensionPoint(EXTENSION_POINT_PLUGINID, EXTENSION_POINT_NAME);
		if (extPoint != null) {
			IExtension[] exts = extPoint.getExtensions();
			if (exts != null && exts.length > 0) {
				ArrayList al = new ArrayList();
				for (int i=0; i<exts.length; i++) {
					IConfigurationElement[] elms = exts[i].getConfigurationElements(); 
					if (elms != null && elms.length > 0) {
						for (int j=0; j<elms.length; j++)	{
							IConfigurationElement elm = elms[j];
							// Only child elements named cssExtensionProvider are taken; others in
							// the same extension are skipped.
							if (elm != null && elm.getName().equals(EXTENSION_POINT_NAME)) {
								String cstrID = elm.getAttribute(ATTR_NATUREID);
								if (cstrID != null && project != null) {
									try {
										// A CoreException from hasNature drops just this element,
										// and the scan goes on with the next one.
										if (project.hasNature(cstrID)) {
											al.add(new CSSExtensionProviderInfo(elm, listener));
										}
									} catch (CoreException e) {
									}
								}
								else {
									// This branch runs when no natureId is declared or when
									// project is null, so a null project admits every provider
									// whatever nature it asks for.
									al.add(new CSSExtensionProviderInfo(elm, listener));
								}
							}
						}					
					}
				}
				
				// An empty result gives null rather than an empty array, so callers must check for
				// null.
				if (al.size() > 0) {
					return (CSSExtensionProviderInfo[])al.toArray(new CSSExtensionProviderInfo[al.size()]);
				}
				
			}
		}
		// Also reached when the extension point is not registered or has no extensions.
		return null;
	}

}
