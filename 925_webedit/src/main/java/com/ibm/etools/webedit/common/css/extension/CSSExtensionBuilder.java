/*
 * Scans the contributions to the cssExtensionProvider extension point and returns one
 * CSSExtensionProviderInfo for each matching configuration element, each one wired to the caller's
 * listener. When a project is given, an element that declares a facet name or a nature ID is kept
 * only if the project has that facet or, failing that, that nature. Elements that declare neither
 * are always kept. No provider class is loaded here, because the infos only hold the elements.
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
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * CSS extension builder
 */
public class CSSExtensionBuilder {

	// extension point names
	private static final String EXTENSION_POINT_PLUGINID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$
	/**
	 * Serves both as the extension point's simple ID and as the name each child configuration
	 * element must have to be read.
	 */
	private static final String EXTENSION_POINT_NAME = "cssExtensionProvider"; //$NON-NLS-1$

	// attribute names
	static final String ATTR_ID = "id"; //$NON-NLS-1$
	static final String ATTR_CLASS = "class"; //$NON-NLS-1$
	private static final String ATTR_NATUREID = "natureId"; //$NON-NLS-1$
	private static final String ATTR_FACET = "facetName"; //$NON-NLS-1$
	
	public CSSExtensionBuilder() {
		super();
	}

	/**
	 * @param project
	 * @param listener 
	 * @return CSSExtensionProviderInfo[]
	 */
	public CSSExtensionProviderInfo[] readExtensions(IProject project, CSSExtensionProviderInfoListener listener) {
		
		IExtensionPoint extensionPoint = null;
		try {
			// Looked up once per call so each element's facet test can reuse it. A CoreException
			// here or from hasNature ends the whole scan, and the method then returns null.
			IFacetedProject facetedProject = project!=null ? ProjectFacetsManager.create(project) : null;
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_PLUGINID, EXTENSION_POINT_NAME);
			if (extensionPoint != null) {
				IExtension[] extensions = extensionPoint.getExtensions();
				if (extensions != null && extensions.length > 0) {
					ArrayList cssExtList = new ArrayList();
					for (int i=0; i < extensions.length; i++) {
						IConfigurationElement[] configElements = extensions[i].getConfigurationElements();
						if (configElements != null && configElements.length > 0) {
							for (int j=0; j < configElements.length; j++) {
								IConfigurationElement element = configElements[j];
								if (element != null && element.getName().equals(EXTENSION_POINT_NAME)) {
									String natureID = element.getAttribute(ATTR_NATUREID);
									String facetName = element.getAttribute(ATTR_FACET);
									// With a null project the filter attributes are ignored and
									// every element with the right name is included.
									if ((natureID != null || facetName != null) && project != null) {
										// should check nature in the given project
										boolean avail = false;
										if (facetName != null && facetedProject != null) {
											boolean isDefined = ProjectFacetsManager.isProjectFacetDefined(facetName);
											if (isDefined == true) {
												IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetName);
												avail = facet != null ? facetedProject.hasProjectFacet(facet) : false;
											}
										}
										// Nature is the fallback. An element with facetName "f"
										// and natureId "n" is kept if the project has facet f, or
										// else if it has nature n. A facet name that is not
										// defined just moves on to the nature test.
										if (avail != true && natureID != null) {
											avail = project.hasNature(natureID);
										}
										if (avail) {
											cssExtList.add(new CSSExtensionProviderInfo(element, listener));
										}
									}
									else {
										cssExtList.add(new CSSExtensionProviderInfo(element, listener));
									}
								}
							}
						}
					}
					if (cssExtList.size() > 0) {
						CSSExtensionProviderInfo[] cssExts = new CSSExtensionProviderInfo[cssExtList.size()];
						return (CSSExtensionProviderInfo[])cssExtList.toArray(cssExts);
					}
				}
			}
		}
		catch (CoreException e) {
		}
		
		// Null, not an empty array, means that no provider applies, including when the extension
		// point itself is missing.
		return null;
	}
}
