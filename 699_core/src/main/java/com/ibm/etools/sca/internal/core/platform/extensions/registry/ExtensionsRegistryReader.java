/*
 * Turns the configuration elements contributed to one Eclipse extension point into a list of
 * extension objects of a type chosen by the subclass. read() fetches the elements for
 * getExtensionPointID() and hands them to readPlatformExtensions. That method skips any element
 * without an id. For each remaining element it asks createPlatformExtension for an instance, fills
 * it from the label, serialization, model and eventHandler children, then calls the read hook.
 * Missing or empty parts never stop reading: they are reported through the trace, and the matching
 * setters are then skipped or given null. Duplicate IDs are not filtered here, so the result may
 * hold several extensions with the same id.
 */
package com.ibm.etools.sca.internal.core.platform.extensions.registry;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtension;
import com.ibm.etools.sca.internal.core.platform.extensions.PlatformExtension;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;

/**
 * Base class for PlatformExtensionRegistry extension point readers. Each reader reads the extensions of a
 * particular extension point
 * 
 * 
 */
public abstract class ExtensionsRegistryReader<T extends PlatformExtension> {

	/**
	 * Attribute on each top-level element that names the extension; readPlatformExtensions drops
	 * any element that lacks it.
	 */
	static final private String ID_ATTRIBUTE_NAME = "id"; //$NON-NLS-1$

	static final private String LABEL_ELEMENT_NAME = "label"; //$NON-NLS-1$

	static final private String NAME_ATTRIBUTE_NAME = "name"; //$NON-NLS-1$

	static final private String DESCRIPTION_ATTRIBUTE_NAME = "description"; //$NON-NLS-1$

	static final private String SERIALIZATION_ELEMENT_NAME = "serialization"; //$NON-NLS-1$

	static final private String ELEMENT_ATTRIBUTE_NAME = "elementName"; //$NON-NLS-1$

	static final private String NS_URI_ATTRIBUTE_NAME = "namespaceURI"; //$NON-NLS-1$

	static final private String MODEL_ELEMENT_NAME = "model"; //$NON-NLS-1$

	static final private String PREFIX_ATTRIBUTE_NAME = "prefix"; //$NON-NLS-1$

	static final private String URI_ATTRIBUTE_NAME = "uri"; //$NON-NLS-1$

	static final private String CLASS_NAME_ATTRIBUTE_NAME = "className"; //$NON-NLS-1$

	static public final String FACTORY_ATTRIBUTE_NAME = "factory"; //$NON-NLS-1$

	static final private String SMALL_ICON_URL_ATTRIBUTE_NAME = "smallIconURL"; //$NON-NLS-1$

	static final private String EVENT_HANDLER_ELEMENT_NAME = "eventHandler"; //$NON-NLS-1$

	static final public String CLASS_ATTRIBUTE_NAME = "class"; //$NON-NLS-1$

	/**
	 * Returns a list of the extensions for this extension point.
	 * 
	 * @return List
	 */
	public List<T> read() {

		// Platform.getExtensionRegistry() gives the running platform's registry. An extension
		// point with no contributions yields an empty array, and read() then returns an empty
		// list.
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		final String extensionPointID = getExtensionPointID();
		IConfigurationElement[] configurationElements = registry
				.getConfigurationElementsFor(extensionPointID);
		List<T> platformExtensions = readPlatformExtensions(configurationElements);

		return platformExtensions;
	}

	/**
	 * Each platform extension has a similar path to follow.
	 * 
	 * @param configurationElements
	 * @return List containing the WORLDs platform extensions
	 */
	protected List<T> readPlatformExtensions(
			IConfigurationElement[] configurationElements) {

		// The list keeps the order of configurationElements. Each element with a non-empty id adds
		// exactly one extension, even when its children are incomplete.
		List<T> platformExtensions = new ArrayList<T>();

		for (IConfigurationElement element : configurationElements) {
			String id = readIDAttribute(element);
			// Null and empty IDs are both rejected. For example, id="" yields no extension and,
			// with tracing on, a MISSING_EXTENSION_ID message bound to getLabel().
			if (id != null && !id.isEmpty()) {
				T platformExtension = createPlatformExtension(id);
				// Added before the child readers run; they all fill in this same instance, so
				// whatever partial data they manage to set still ends up in the returned list.
				platformExtensions.add(platformExtension);
				readLabelElement(element, platformExtension);
				readSerializationElement(element, platformExtension);
				readModelElement(element, platformExtension);
				readEventHandlerElement(element, platformExtension);
				// The subclass hook runs last, after the base fields have been set, so an override
				// can rely on them.
				read(element, platformExtension);
			} else {
				if (Trace.EXTENSIONS_REGISTRY) {
					String message = NLS
							.bind(
									ExtensionsRegistryMessages.MISSING_EXTENSION_ID,
									getLabel());
					Activator.getTrace().trace(null, message);
				}
			}
		}

		return platformExtensions;
	}

	/**
	 * Subclasses can override this method if they have additional processing beyond reading the base elements
	 * 
	 * @param element
	 * @param platformExtension
	 */
	protected void read(IConfigurationElement element,
			IPlatformExtension platformExtension) {
		// Default method body does nothing
	}

	/**
	 * Returns the raw attribute, which is null when the element has no id attribute at all.
	 */
	private String readIDAttribute(IConfigurationElement element) {
		String id = element.getAttribute(ID_ATTRIBUTE_NAME);
		return id;
	}

	/**
	 * Return the label of the extension point. Used in error messages.
	 * 
	 * @return String
	 */
	abstract protected String getLabel();

	/**
	 * Return the extension point id.
	 * 
	 * @return String
	 */
	abstract protected String getExtensionPointID();

	/**
	 * Create an instance of the appropriate PlatformExtension subclass.
	 * 
	 * @return T
	 */
	abstract protected T createPlatformExtension(String id);

	/**
	 * Reads the label element and the name and description attributes.
	 * 
	 * @param element
	 * @param platformExtension
	 */
	private void readLabelElement(IConfigurationElement element,
			T platformExtension) {

		// Only exactly one label child is accepted. Zero label children, or two or more, both fall
		// into the else branch and leave name, description and icon unset.
		IConfigurationElement[] labelElements = element
				.getChildren(LABEL_ELEMENT_NAME);
		if (labelElements.length == 1) {

			IConfigurationElement labelElement = labelElements[0];
			String name = labelElement.getAttribute(NAME_ATTRIBUTE_NAME);
			// check if mandatory name exists in XML document and report error if not found
			if ((name == null || name.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator
						.getTrace()
						.trace(
								null,
								NLS
										.bind(
												ExtensionsRegistryMessages.MISSING_EXTENSION_NAME,
												getLabel(), platformExtension
														.getID()));
			}
			String description = labelElement
					.getAttribute(DESCRIPTION_ATTRIBUTE_NAME);
			String smallIconURL = labelElement
					.getAttribute(SMALL_ICON_URL_ATTRIBUTE_NAME);
			// The three values are stored as read, so the name is set even when it is null or
			// empty; the check above only adds a trace message.
			platformExtension.setName(name);
			platformExtension.setDescription(description);
			platformExtension.setSmallIconURL(smallIconURL);

		} else {
			// This message is passed unbound, so it names neither the registry label nor the
			// extension ID.
			if (Trace.EXTENSIONS_REGISTRY) {
				Activator
						.getTrace()
						.trace(
								null,
								ExtensionsRegistryMessages.MISSING_LABEL_ELEMENT);
			}
		}
	}

	private void readModelElement(
			IConfigurationElement configurationElement,
			T platformExtension) {

		// Only the first model child is read; any further model children are ignored.
		IConfigurationElement[] modelElements = configurationElement
				.getChildren(MODEL_ELEMENT_NAME);
		if (modelElements.length == 0) {
			Activator.getTrace().trace(null,
					ExtensionsRegistryMessages.MISSING_MODEL_ELEMENT);
		} else {

			IConfigurationElement modelElement = modelElements[0];
			String id = platformExtension.getID();

			String prefix = modelElement.getAttribute(PREFIX_ATTRIBUTE_NAME);
			// Each of the four attribute checks below only traces; none of them stops values from
			// being stored.
			if ((prefix == null || prefix.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_MODEL_PREFIX,
								getLabel(), id));
			}

			String uri = modelElement.getAttribute(URI_ATTRIBUTE_NAME);
			if ((uri == null || uri.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_MODEL_NS_URI,
								getLabel(), id));
			}

			String className = modelElement.getAttribute(CLASS_NAME_ATTRIBUTE_NAME);
			if ((className == null || className.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_MODEL_CLASS_NAME,
								getLabel(), id));
			}
			String factoryClassName = modelElement.getAttribute(FACTORY_ATTRIBUTE_NAME);
			if ((factoryClassName == null || factoryClassName.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_MODEL_FACTORY,
								getLabel(), id));
			}

			// The model data is stored only when prefix, uri and factory are all non-null. An
			// empty string passes this test, and className is stored whatever its value. For
			// example, prefix="x" and uri="u" with no factory attribute leave all four model
			// setters uncalled.
			if (prefix != null && uri != null && factoryClassName != null) {
				platformExtension.setModelPrefix(prefix);
				platformExtension.setModelURI(uri);
				platformExtension.setModelClassName(className);
				platformExtension.setModelConfigurationElement(modelElement);
			}
		}
	}

	private void readSerializationElement(IConfigurationElement element,
			T platformExtension) {

		// As with the model, only the first serialization child is read.
		IConfigurationElement[] serializationElements = element
				.getChildren(SERIALIZATION_ELEMENT_NAME);
		if (serializationElements.length == 0) {
			if (Trace.EXTENSIONS_REGISTRY) {
				Activator
						.getTrace()
						.trace(
								null,
								ExtensionsRegistryMessages.MISSING_SERIALIZATION_ELEMENT);
			}
		} else {

			IConfigurationElement serializationElement = serializationElements[0];
			String id = platformExtension.getID();

			String elementName = serializationElement
					.getAttribute(ELEMENT_ATTRIBUTE_NAME);
			if ((elementName == null || elementName.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_ELEMENT_NAME,
								getLabel(), id));
			}
			String nsURI = serializationElement
					.getAttribute(NS_URI_ATTRIBUTE_NAME);
			if ((nsURI == null || nsURI.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator
						.getTrace()
						.trace(
								null,
								NLS
										.bind(
												ExtensionsRegistryMessages.MISSING_XML_NS_URI,
												getLabel(), id));
			}
			// elementName and namespaceURI are stored together or not at all. For example, a
			// missing namespaceURI leaves both unset, while empty strings are still stored.
			if (elementName != null && nsURI != null) {
				platformExtension.setElementName(elementName);
				platformExtension.setNamespaceURI(nsURI);
			}
		}
	}

	private void readEventHandlerElement(IConfigurationElement element,
			T platformExtension) {

		IConfigurationElement[] eventHandlerElements = element
				.getChildren(EVENT_HANDLER_ELEMENT_NAME);
		if (eventHandlerElements.length == 0) {
			// TODO set world default class here?
		} else {
			String id = platformExtension.getID();

			// Only the first eventHandler child is used.
			IConfigurationElement eventHandlerElement = eventHandlerElements[0];
			String eventHandlerClassName = eventHandlerElement
					.getAttribute(CLASS_ATTRIBUTE_NAME);
			if ((eventHandlerClassName == null || eventHandlerClassName.isEmpty())
					&& Trace.EXTENSIONS_REGISTRY) {
				Activator.getTrace().trace(
						null,
						NLS.bind(
								ExtensionsRegistryMessages.MISSING_LISTENER_CLASS,
								getLabel(), id));
			}

			// Only a null class attribute keeps the handler unset; an empty class is traced above
			// but still stored. The whole element is kept on the extension, not just the class
			// name.
			if (eventHandlerClassName == null) {
				// TODO set world default class here?
			} else {
				platformExtension
						.setHandlerConfigurationElement(eventHandlerElement);
			}
		}
	}
}
