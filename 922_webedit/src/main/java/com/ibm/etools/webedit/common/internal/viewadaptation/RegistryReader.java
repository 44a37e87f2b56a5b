package com.ibm.etools.webedit.common.internal.viewadaptation;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * This class reads extensions for an extension point.  The extension
 * point id (<plugin id> + '.' + <extension point id>) is used to
 * direct the reading when subclassing to handle a specific
 * extension point.  This class acts on a single extension point.
 */
abstract class RegistryReader {
	/**
	 * Element tag for description
	 */
	protected static final String TAG_DESCRIPTION = "description";//$NON-NLS-1$
	/**
	 * True by default; the readers here switch it off in parse so only top-level elements are
	 * read.
	 */
	private boolean recursionAllowed = true;
	
	public RegistryReader() {
		super();
	}
	protected String getDescription(IConfigurationElement element) {
		IConfigurationElement[] children = element.getChildren(TAG_DESCRIPTION);
		// Only the first description child is used; with none the result is an empty string.
		if (children.length >= 1) {
			return children[0].getValue();
		}
		else {
			return "";//$NON-NLS-1$
		}
	}
	private void internalReadElement(IConfigurationElement element) {
		
		// check recursion in case subclass has switched it off
		// input model elements
		boolean save = isRecursionAllowed();
		// The flag is saved before readElement may change it and restored afterwards, so one
		// element's setting does not carry over to its siblings.
		boolean elementRecognized = readElement(element);
		// An unrecognized element is skipped together with everything below it.
		if (!elementRecognized) {
			logError(element, "Unknown extension tag found: " + element.getName()); //$NON-NLS-1$
		}
		if (elementRecognized && isRecursionAllowed()) {
			IConfigurationElement[] children = element.getChildren();
			for (int i = 0; i < children.length; i++) {
				internalReadElement(children[i]);
			}
		}
		setRecursionAllowed(save);
	}
	/*
	 * Indicates whether subelements should be read.
	 */
	public boolean isRecursionAllowed() {
		return recursionAllowed;
	}
	/**
	 * Builds an error message for the given extension element.  The
	 * message is currently not written anywhere.
	 */
	protected void logError(IConfigurationElement element, String text) {
		IExtension extension= element.getDeclaringExtension();
		StringBuffer buf = new StringBuffer();
		buf.append("extension ");//$NON-NLS-1$
		buf.append(extension.getExtensionPointUniqueIdentifier());
		buf.append("\n");//$NON-NLS-1$
		buf.append(text);
	}
	/**
	 * Logs a very common registry error when a required attribute is missing.
	 */
	protected void logMissingAttribute(IConfigurationElement element, String attributeName) {
		logError(element, "Required attribute '" + attributeName + "' not defined");//$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * Apply the element reader to the extension.
	 * 
	 * @return true if element was recognized
	 * @param element the configuration element
	 */
	protected abstract boolean readElement(IConfigurationElement element);
	/**
	 * Apply the extension reader to the extension.
	 */
	protected void readExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++) {
			internalReadElement(elements[i]);
		}
	}
	/**
	 * Apply the extension reader to all the extensions for the given
	 * extension point id in the registry.
	 */
	protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPointId) {
		IExtensionPoint extensionPoint = registry.getExtensionPoint(pluginId, extensionPointId);
		// If the extension point is not declared, nothing is read and the subclass maps stay
		// empty.
		if (extensionPoint == null) {
			return;
		}
		IExtension[] extensions = extensionPoint.getExtensions();
		for (int i = 0; i < extensions.length; i++) {
			readExtension(extensions[i]);
		}
	}
	/**
	 * Sets whether subelements should be read.  The subclass will
	 * typically set recursion to false within readElement.
	 */
	public void setRecursionAllowed(boolean value) {
		recursionAllowed = value;
	}
}
