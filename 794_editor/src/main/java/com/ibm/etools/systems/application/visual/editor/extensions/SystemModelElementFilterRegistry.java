/*
 * Holds the view filters contributed through the editor's model element filter extension point and
 * answers which artifacts each filter shows. getInstance builds the single registry on first use
 * and reads every contributed element once into a Descriptor. Each Descriptor splits its comma
 * lists of types and subtypes, then tests artifacts against them ignoring case. Filters are kept
 * by id in the order they were first added, and a later filter with an id already in use replaces
 * the earlier one in place. A lookup of an unknown id returns a fresh show-everything descriptor,
 * never null.
 */
package com.ibm.etools.systems.application.visual.editor.extensions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.ISystemGraphicalEditorConstants;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * The view filters of application model diagrams, contributed to the editor's modelElementFilter
 * extension point (id, name, modelTypes and modelSubTypes: comma lists of the artifact types and
 * subtypes the filter shows; none: all).
 */
public class SystemModelElementFilterRegistry {

	private static SystemModelElementFilterRegistry instance = null;

	/**
	 * Keyed by filter id. The LinkedHashMap keeps first-insertion order, and getDescriptors
	 * returns that order.
	 */
	private final Map descriptors = new LinkedHashMap();

	/** A filter's description. */
	public static class Descriptor {
		private final String id;
		private final String name;
		private final List modelTypes;
		private final List modelSubTypes;

		public Descriptor(String id, String name, String modelTypes, String modelSubTypes) {
			this.id = id;
			this.name = name;
			this.modelTypes = split(modelTypes);
			this.modelSubTypes = split(modelSubTypes);
		}

		/**
		 * Trims the items and drops empty ones, e.g. " A, ,B ," gives [A, B]. A null or blank list
		 * gives the shared empty list, which accepts treats as no restriction.
		 */
		private static List split(String list) {
			if (list == null || list.trim().length() == 0)
				return Collections.EMPTY_LIST;
			List result = new ArrayList();
			String[] items = list.split(","); //$NON-NLS-1$
			for (int i = 0; i < items.length; i++)
				if (items[i].trim().length() > 0)
					result.add(items[i].trim());
			return result;
		}

		public String getID() {
			return id;
		}

		public String getName() {
			return name;
		}

		public List getModelTypes() {
			return modelTypes;
		}

		public List getModelSubTypes() {
			return modelSubTypes;
		}

		/** Whether the filter shows the artifact (its type and subtype are among the filter's). */
		public boolean accepts(Artifact artifact) {
			if (artifact == null)
				return false;
			// An empty list means no restriction. For example, types [PGM] with no subtypes accept
			// an artifact of type "pgm" (case ignored) with any subtype, and reject every other
			// type.
			if (!modelTypes.isEmpty() && !containsIgnoreCase(modelTypes, artifact.getType()))
				return false;
			if (!modelSubTypes.isEmpty() && !containsIgnoreCase(modelSubTypes, artifact.getSubtype()))
				return false;
			return true;
		}

		private static boolean containsIgnoreCase(List list, String value) {
			// A null type or subtype never matches, so a filter that lists types rejects an
			// artifact whose type is null.
			if (value == null)
				return false;
			for (int i = 0; i < list.size(); i++)
				if (((String)list.get(i)).equalsIgnoreCase(value))
					return true;
			return false;
		}
	}

	/**
	 * Synchronized so that concurrent first calls create the instance and read the extensions only
	 * once.
	 */
	public static synchronized SystemModelElementFilterRegistry getInstance() {
		if (instance == null) {
			instance = new SystemModelElementFilterRegistry();
			// Extensions are read before the instance is returned. A later addDescriptor call with
			// the same id replaces a contributed filter.
			instance.readExtensions();
		}
		return instance;
	}

	private void readExtensions() {
		// When the platform has no extension registry, the registry stays empty and every lookup
		// falls back to the show-everything descriptor.
		if (Platform.getExtensionRegistry() == null)
			return;
		IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(
				ISystemGraphicalEditorConstants.SYSTEM_GRAPHICAL_EDITOR_PLUGIN_ID, ISystemGraphicalEditorConstants.MODELELEMENT_FILTER_EXTENSION);
		if (point == null)
			return;
		IExtension[] extensions = point.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement[] elements = extensions[i].getConfigurationElements();
			// Every configuration element becomes a descriptor. Missing attributes arrive as null,
			// and a descriptor without an id is dropped by addDescriptor.
			for (int j = 0; j < elements.length; j++)
				addDescriptor(new Descriptor(elements[j].getAttribute(ISystemGraphicalEditorConstants.MODELELEMENT_FILTER_EXTENSION_ID),
						elements[j].getAttribute(ISystemGraphicalEditorConstants.MODELELEMENT_FILTER_EXTENSION_NAME),
						elements[j].getAttribute(ISystemGraphicalEditorConstants.MODELELEMENT_FILTER_EXTENSION_MODELTYPES),
						elements[j].getAttribute(ISystemGraphicalEditorConstants.MODELELEMENT_FILTER_EXTENSION_MODELSUBTYPES)));
		}
	}

	public void addDescriptor(Descriptor descriptor) {
		// Descriptors without an id are ignored. A repeated id replaces the earlier descriptor but
		// keeps its place in the order.
		if (descriptor != null && descriptor.getID() != null)
			descriptors.put(descriptor.getID(), descriptor);
	}

	/** The filter of that id; for an unknown id, a filter named by the id that shows everything. */
	public Descriptor getDescriptor(String id) {
		Descriptor d = (Descriptor)descriptors.get(id);
		// The fallback is built anew on each call and never stored, so getDescriptors does not
		// list it. For example, id "x" yields a descriptor named "x" with empty type and subtype
		// lists.
		return d != null ? d : new Descriptor(id, id, null, null);
	}

	public List getDescriptors() {
		// Returns a copy, so callers can change the list without touching the registry.
		return new ArrayList(descriptors.values());
	}
}
