package com.ibm.etools.webedit.common.internal.viewadaptation.pagedesigner;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * A RegistryReader reads plugin registry information and builds the associated
 * internal structures.
 */
abstract class RegistryReader {

protected static final String TAG_DESCRIPTION = "description"; //$NON-NLS-1$

private boolean recursionAllowed = true;

public RegistryReader() {
}

/**
 * Returns a Translatable string for a child element
 * of the configuration element. If the child element
 * doesn't exist, return an empty string.
 */
protected String getDescription(IConfigurationElement configElement) {
	IConfigurationElement[] descElements = configElement.getChildren(TAG_DESCRIPTION);
	// Only the first description child is used when several exist.
	if(descElements.length >= 1)
		return descElements[0].getValue();
	else
		return ""; //$NON-NLS-1$
}

/**
 * Hands one element to readElement, logs it if unrecognized, and visits its children only when
 * recognized and recursion is allowed.
 */
private void internalReadElement(IConfigurationElement element)
{
	// readElement may change the recursion flag; the flag then governs only this element's
	// children, because the value held on entry is restored at the end.
	boolean recurseOnChildren = isRecursionAllowed();
	boolean recognizedElement = readElement(element);
	if (!recognizedElement)
	{
		// Unknown element, log it
		logError(element, "Unknown extension tag found: " //$NON-NLS-1$
				+ element.getName());
	}

	if (recognizedElement && isRecursionAllowed())
	{
		IConfigurationElement[] children = element.getChildren();
		for(int i=0;i < children.length;++i)
			internalReadElement(children[i]);
	}
	
	setRecursionAllowed(recurseOnChildren);
}

public boolean isRecursionAllowed()
{
	return recursionAllowed;
}

/**
 * Builds an error message from the provided text and the
 * information in the configuration element; the message
 * is not written anywhere.
 */
protected void logError(IConfigurationElement element, String text) {
	IExtension extension = element.getDeclaringExtension();
	StringBuffer buf = new StringBuffer();
	buf.append("extension "); //$NON-NLS-1$
	buf.append(extension.getExtensionPointUniqueIdentifier());
	buf.append("\n"); //$NON-NLS-1$
	buf.append(text);
}

/**
 * Reports a required attribute that is missing from the
 * configuration element.
 */
protected void logMissingAttribute(IConfigurationElement element, String attributeName) {
	logError(element, "Required attribute '" + attributeName + "' not defined"); //$NON-NLS-1$ //$NON-NLS-2$
}

/**
 * Handles one configuration element and returns whether it was recognized.
 */
protected abstract boolean readElement(IConfigurationElement element);

protected void readExtension(IExtension extension) {
	IConfigurationElement [] elements = extension.getConfigurationElements();
	for (int i = 0; i < elements.length; i++) {
		internalReadElement(elements[i]);
	}
}

/**
 * A missing extension point leaves nothing read and reports nothing.
 */
protected void readRegistry(IExtensionRegistry registry, String pluginId, String extensionPoint) {
	IExtensionPoint point = registry.getExtensionPoint(pluginId, extensionPoint);

	if (point == null) {
		return;
	} 
	IExtension[] extensions = point.getExtensions();
	for (int i = 0; i < extensions.length; i++) {
		readExtension(extensions[i]);
	}
}

public void setRecursionAllowed(boolean recurse)
{
	recursionAllowed = recurse;
}

}
