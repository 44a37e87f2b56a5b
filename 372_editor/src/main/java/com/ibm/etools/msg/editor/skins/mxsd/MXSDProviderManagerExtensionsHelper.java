/*
 * Builds one MXSDProviderManager for the given domain model per "providerManager" configuration
 * element contributed to the mxsdSkinningProviders extension point. Each manager starts with its
 * default providers. Each optional child element (text, image, children, deleteCommand,
 * pasteCommand, addCommand, nameCommand) replaces the matching default with the class that element
 * names, instantiated through the extension registry. If building one element fails, the error is
 * logged and that element is dropped, so the returned list holds only managers that were built
 * completely. The shared helper instance is created lazily by getInstance.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class MXSDProviderManagerExtensionsHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MXSDProviderManagerExtensionsHelper.class, "WBIMessageModel");

	public static MXSDProviderManagerExtensionsHelper fInstance = null;

	public static String _MXSD_SKINNING_PROVIDER_DEFAULT_ID_ = "com.ibm.etools.sfm.msg.editor.mxsdSkinningProviders.default";

	private MXSDProviderManagerExtensionsHelper() {
	}

	/**
	 * Creates the shared helper on the first call and returns that same object on every later
	 * call.
	 */
	public static MXSDProviderManagerExtensionsHelper getInstance() {
		if (fInstance == null) {
			fInstance = new MXSDProviderManagerExtensionsHelper();
		}
		return fInstance;
	}

	/**
	 * Returns a new list each time, ordered by extension and then by configuration element as the
	 * registry reports them. The list is empty when nothing is contributed.
	 */
	public List getMXSDProviderManagers(MXSDDomainModel domainModel) {
		List providerManagers = new ArrayList();
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.sfm.msg.editor", "mxsdSkinningProviders");
		IExtension[] extensions = point.getExtensions();
		IConfigurationElement[] elements = null;
		for (int i = 0; i < extensions.length; i++) {
			elements = extensions[i].getConfigurationElements();
			// Create the mxsd provider manager.
			for (int j = 0; j < elements.length; j++) {
				// Elements with any other name are ignored.
				if ("providerManager".equals(elements[j].getName())) {
					try {
						// The manager is created first so the defaults are already in place; the
						// child checks below only override them.
						MXSDProviderManager mxsdProviderManager = new MXSDProviderManager(domainModel);
						String providerID = elements[j].getAttribute("id");
						mxsdProviderManager.setID(providerID);
						/* Text Provider. */
						if (elements[j].getChildren("text").length > 0) {
							// createExecutableExtension instantiates the class given on the "text"
							// child element. A class that is not an IMXSDTextProvider throws
							// ClassCastException here, which the catch below handles.
							IMXSDTextProvider textProvider = (IMXSDTextProvider) elements[j].createExecutableExtension("text");
							mxsdProviderManager.setTextProvider(textProvider);
						}
						/* Image Provider. */
						if (elements[j].getChildren("image").length > 0) {
							IMXSDImageProvider imageProvider = (IMXSDImageProvider) elements[j].createExecutableExtension("image");
							mxsdProviderManager.setImageProvider(imageProvider);
						}
						/* Children Provider. */
						if (elements[j].getChildren("children").length > 0) {
							IMXSDChildrenProvider childrenProvider = (IMXSDChildrenProvider) elements[j].createExecutableExtension("children");
							mxsdProviderManager.setChildrenProvider(childrenProvider);
						}
						/* Delete Command Provider. */
						if (elements[j].getChildren("deleteCommand").length > 0) {
							IMXSDDeleteCommandProvider deleteCommandProvider = (IMXSDDeleteCommandProvider) elements[j].createExecutableExtension("deleteCommand");
							mxsdProviderManager.setDeleteCommandProvider(deleteCommandProvider);
						}
						/* Paste Command Provider. */
						if (elements[j].getChildren("pasteCommand").length > 0) {
							IMXSDPasteCommandProvider pasteCommandProvider = (IMXSDPasteCommandProvider) elements[j].createExecutableExtension("pasteCommand");
							mxsdProviderManager.setPasteCommandProvider(pasteCommandProvider);
						}
						/* Add Command Provider. */
						if (elements[j].getChildren("addCommand").length > 0) {
							IMXSDAddCommandProvider addCommandProvider = (IMXSDAddCommandProvider) elements[j].createExecutableExtension("addCommand");
							mxsdProviderManager.setAddCommandProvider(addCommandProvider);
						}
						/* Name Command Provider. */
						if (elements[j].getChildren("nameCommand").length > 0) {
							IMXSDNameCommandProvider nameCommandProvider = (IMXSDNameCommandProvider) elements[j].createExecutableExtension("nameCommand");
							mxsdProviderManager.setNameCommandProvider(nameCommandProvider);
						}
					
						// Reached only when every present provider was created, so a manager is
						// never added with some overrides missing.
						providerManagers.add(mxsdProviderManager);
					} catch (Exception e) {
						// The partly built manager is discarded, and the loop continues with the
						// next element.
						tc.error("getMXSDProviderManagers(), Can't instanciate extension point.", new Object[] { elements[j]});
					}
				}
			}
		}
		return providerManagers;
	}
}
