/*
 * Collects the tag library URIs whose tags may be dragged and dropped inside a page, read from
 * this plug-in's localDragAndDropTags extension point. The private constructor walks the ordered
 * extensions when getInstance first runs. readElement, the override of the inherited reader, adds
 * each URI to a list that callers read afterwards.
 */
package com.ibm.etools.portlet.designtime.actions;

import com.ibm.etools.portlet.designtime.RegistryReader;
import com.ibm.etools.portlet.designtime.plugin.PortletDesignTimePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

public class LocalDnDTagsLoader extends RegistryReader {
	public static final String LOCAL_DND_EXT_PNT_ID = "localDragAndDropTags"; //$NON-NLS-1$
	public static final String TAG_URI_ELEMENT_NAME = "tagURI"; //$NON-NLS-1$

	private static LocalDnDTagsLoader instance;

	/**
	 * The loader is created on the first call, so the extension registry is read only then.
	 */
	public static LocalDnDTagsLoader getInstance() {
		if (instance == null) {
			instance = new LocalDnDTagsLoader();
		}
		return instance;
	}


	private List localDragAndDroppableTags = new ArrayList(2);

	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.designtime.RegistryReader#readElement(org.eclipse.core.runtime.IConfigurationElement)
	 */
	protected boolean readElement(IConfigurationElement element) {
		if (element.getName().equals(TAG_URI_ELEMENT_NAME)) {
			// The URI is held in an attribute with the same name as the element. Duplicates are
			// skipped, so a URI declared by two extensions appears once.
			String uri = element.getAttribute(TAG_URI_ELEMENT_NAME);
			if (!this.localDragAndDroppableTags.contains(uri))
				this.localDragAndDroppableTags.add(uri);
		}
		return true;
	}

	private LocalDnDTagsLoader() {
		String pluginId = PortletDesignTimePlugin.getDefault().getBundle().getSymbolicName();
		// For example, a bundle named a.b gives the id a.b.localDragAndDropTags.
		String extensionPointId = pluginId + "." + LOCAL_DND_EXT_PNT_ID; //$NON-NLS-1$
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(extensionPointId);
		// With no such extension point, the list stays empty.
		if (point != null) {
			IExtension[] extensions = point.getExtensions();
			extensions = orderExtensions(extensions);
			for (int i = 0; i < extensions.length; i++) {
				readExtension(extensions[i]);
			}
		}
	}

	/**
	 * Returns the live list rather than a copy, so callers must not modify it.
	 */
	public List getLocalDragAndDroppableTags() {
		return localDragAndDroppableTags;
	}
}
