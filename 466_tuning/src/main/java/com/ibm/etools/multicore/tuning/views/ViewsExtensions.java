/*
 * Reads the language UI extension point once, on first use of a lazily created singleton, and
 * turns each contributed element into an ILanguageUI. The results are indexed two ways: by the
 * element's id attribute and by the id of each contentType child it lists. Lookups by id or
 * content type return null when nothing was registered under that key.
 */
package com.ibm.etools.multicore.tuning.views;

import com.ibm.etools.multicore.tuning.views.source.editor.IPerformanceEditorConfiguration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class ViewsExtensions {

	public static final String LANGUAGE_UI_EXTENSION_POINT_ID = "com.ibm.etools.multicore.tuning.views.languageUI"; //$NON-NLS-1$
	private static final String ELEMENT_PERFORMANCE_EDITOR_CONFIGURATION = "performanceEditorConfiguration"; //$NON-NLS-1$
	private static final String ELEMENT_CONTENT_TYPE = "contentType"; //$NON-NLS-1$
	private static final String ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	private static final String ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	private static final String ATTRIBUTE_INITIALIZER_CLASS = "initializerClass"; //$NON-NLS-1$
	private static final String ATTRIBUTE_SUPPORTS_INLINING = "supportsInlining"; //$NON-NLS-1$

	/**
	 * Keyed by the id attribute; when two elements share an id, the one loaded later replaces the
	 * earlier entry.
	 */
	private Map<String, ILanguageUI> languageIdMap; 
	private Map<String, ILanguageUI> contentTypeMap;

	private static ViewsExtensions instance = null;

	private ViewsExtensions() {
		loadLanguageUIExtensions();
	}
	
	/**
	 * Synchronized so that concurrent first calls build only one instance; the maps are filled in
	 * the constructor and not written afterwards.
	 */
	public static synchronized ViewsExtensions getInstance() {
		if (instance == null) {
			instance = new ViewsExtensions();
		}
		return instance;
	}

	public ILanguageUI getLanguageById(String id) {
		return languageIdMap.get(id);
	}
	
	public ILanguageUI getLanguageForContentType(String contentTypeId) {
		return contentTypeMap.get(contentTypeId);
	}
	
	/**
	 * Returns the map's live values view, not a copy.
	 */
	public Collection<ILanguageUI> getLanguages() {
		return languageIdMap.values();
	}

	private void loadLanguageUIExtensions() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = registry.getExtensionPoint(LANGUAGE_UI_EXTENSION_POINT_ID);
		IExtension[] extensions = extensionPoint.getExtensions();
		
		// Sized by extension count, though one extension may contribute several elements, so the
		// map can still grow.
		languageIdMap = new HashMap<String, ILanguageUI>(extensions.length);
		contentTypeMap = new HashMap<String, ILanguageUI>();
		for (IExtension extension : extensions) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			for (IConfigurationElement element : elements) {
				loadLanguageUI(element);
			}
		}
	}

	private void loadLanguageUI(IConfigurationElement element) {
		final String id = element.getAttribute(ATTRIBUTE_ID);
		final String name = element.getAttribute(ATTRIBUTE_NAME);
		final boolean supportsInlining;
		final IPerformanceEditorConfiguration editorConfiguration;
		final IConfigurationElement[] editorConfigurationElement = element.getChildren(ELEMENT_PERFORMANCE_EDITOR_CONFIGURATION);
		// Without a performanceEditorConfiguration child, inlining is reported as false whatever
		// the supportsInlining attribute says.
		if (editorConfigurationElement.length == 0) {
			supportsInlining = false;
			editorConfiguration = null;
		} else {
			{
				// Read from the language element, not the editor child; Boolean.valueOf yields
				// true only for "true" in any case, so a missing attribute gives false.
				final String i = element.getAttribute(ATTRIBUTE_SUPPORTS_INLINING);
				supportsInlining = Boolean.valueOf(i);
			}
			try {
				// Only the first editor configuration child is used; the class named by its
				// initializerClass attribute is instantiated here.
				editorConfiguration = (IPerformanceEditorConfiguration)editorConfigurationElement[0].createExecutableExtension(ATTRIBUTE_INITIALIZER_CLASS);
			} catch (CoreException e) {
				Activator.logError(e.getMessage(),e);
				// A failed instantiation drops the whole language, so it appears in neither map.
				return;
			}
		}
		
		ILanguageUI languageUI = new ILanguageUI() {
			@Override
			public String getID() {
				return id;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public boolean supportsInlining() {
				return supportsInlining;
			}

			@Override
			public IPerformanceEditorConfiguration getPerformanceEditorConfiguration() {
				return editorConfiguration;
			}
			
			@Override
			public String toString() {
				return String.format("ILanguageUI(%s,%s)", name, id); //$NON-NLS-1$
			}
		};
		
		languageIdMap.put(id, languageUI);
		
		// Every content type listed maps to this language; if another language claims the same
		// content type later, it takes over that entry.
		for (IConfigurationElement contentTypeElement : element.getChildren(ELEMENT_CONTENT_TYPE)) {
			String contentTypeId = contentTypeElement.getAttribute(ATTRIBUTE_ID);
			contentTypeMap.put(contentTypeId, languageUI);
		}
	}
}
