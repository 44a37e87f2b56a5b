/*
 * Finds a builder provider contributed through an extension point and exposes it through the same
 * interface. The constructor scans the extension point once per instance. The three marker getters
 * return the provider's marker id, or a built-in default when there is no provider or it returns
 * null. The remaining methods pass straight through to the provider.
 */
package com.ibm.etools.msg.builder;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class BuilderExtensionHelper implements IBuilderProvider {

	/**
	 * Set by the constructor; stays null when nothing matching is contributed or the lookup fails
	 * before one is found.
	 */
	private IBuilderProvider fBuilderProvider;
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Created at class initialisation, so the extension scan runs once for this shared instance;
	 * each instance built with new repeats the scan.
	 */
	public static BuilderExtensionHelper eInstance = new BuilderExtensionHelper();

	public BuilderExtensionHelper() {
		try {

			final IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.msg.validation", "builderProviderExtension"); //$NON-NLS-1$ //$NON-NLS-2$

			final IExtension[] extensions = extensionPoint.getExtensions();
			for (int extIndex = 0; extIndex < extensions.length; extIndex++) {
			    final IExtension ourExtension = extensions[extIndex];
			    final IConfigurationElement[] configs = ourExtension.getConfigurationElements();
			    for (int confIndex = 0; confIndex < configs.length; confIndex++) {
			        final String elementName = configs[confIndex].getName();
			        if ("builderProviderExtension".equals(elementName)) { //$NON-NLS-1$
			            // Each matching extension overwrites the field, so when several extensions
			            // contribute, the one from the last extension in the array is kept.
			            fBuilderProvider = (IBuilderProvider)configs[confIndex].createExecutableExtension("class"); //$NON-NLS-1$
			            break; // only the first matching element of each extension
			        }
			    }
			}

		} catch (CoreException e) {
			// Only CoreException is caught here. The provider stays as set by earlier extensions,
			// or null, and construction still completes.
			e.printStackTrace();
		}
	}
	public String getMSGModelProblemMarkerURI() {
	    String markerURI = null;
	    if (null != fBuilderProvider) {
	        markerURI = fBuilderProvider.getMSGModelProblemMarkerURI();
	    }
	    // Covers both a missing provider and a provider that returns null; for example, with no
	    // contribution this returns the msgmodelproblemmarker id.
	    if (null == markerURI) {
	        markerURI = "com.ibm.etools.msg.validation.msgmodelproblemmarker"; //$NON-NLS-1$
	    }
	    return markerURI;
	}
	public String getUnresolvedObjectMarkerURI() {
	    String markerURI = null;
	    if (null != fBuilderProvider) {
	        markerURI = fBuilderProvider.getUnresolvedObjectMarkerURI();
	    }
	    if (null == markerURI) {
	        markerURI = "com.ibm.etools.msg.validation.unresolvedobjectmarker"; //$NON-NLS-1$
	    }
	    return markerURI;
	}
	public String getMSetCacheProblemMarker() {
        String markerURI = null;
        if (null != fBuilderProvider) {
            markerURI = fBuilderProvider.getMSetCacheProblemMarker();
        }
        if (null == markerURI) {
            markerURI = "com.ibm.etools.msg.validation.msetcacheproblemmarker"; //$NON-NLS-1$
        }
        return markerURI;
    }
    public void addPublicSymbol(IFile iFile, String protocolID, String protocolLocation) {
        // Unlike the marker getters, this method and the two below have no default and call the
        // provider directly.
        fBuilderProvider.addPublicSymbol(iFile, protocolID, protocolLocation);
    }
    public void configureNature(IProject project, String natureID) throws CoreException {
        fBuilderProvider.configureNature(project, natureID);
    }
    public void deconfigureNature(IProject project, String natureID) throws CoreException {
        fBuilderProvider.deconfigureNature(project, natureID);
    }
}
