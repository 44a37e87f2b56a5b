package com.ibm.etools.portlet.personalization;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;

/**
 * Base of the personalization extension readers: reads an extension's elements through
 * readElement, orders extensions by contributing plug-in, and makes executable extensions.
 */
public abstract class RegistryReader {

	/** Reads one element; answers whether it was one this reader knows. */
	protected abstract boolean readElement(IConfigurationElement element);

	/** Reads every top-level element of the extension, in the order the plugin.xml gives. */
	protected void readExtension(IExtension extension) {
		IConfigurationElement[] elements = extension.getConfigurationElements();
		for (int i = 0; i < elements.length; i++)
			readElement(elements[i]);
	}

	/** The extensions sorted by contributing plug-in id (case-insensitive); a plug-in's own order is kept. */
	protected IExtension[] orderExtensions(IExtension[] extensions) {
		IExtension[] sorted = extensions.clone();
		Arrays.sort(sorted, new Comparator<IExtension>() {
			public int compare(IExtension e1, IExtension e2) {
				return e1.getNamespaceIdentifier().compareToIgnoreCase(e2.getNamespaceIdentifier());
			}
		});
		return sorted;
	}

	/**
	 * Makes the executable extension named by the element's attribute into result[0]; on a failure
	 * (logged) result[0] is left as it was.
	 */
	public static void createClass(final IConfigurationElement element, final Object[] result, final String attribute) {
		SafeRunner.run(new ISafeRunnable() {
			public void run() throws CoreException {
				result[0] = element.createExecutableExtension(attribute);
			}

			public void handleException(Throwable exception) {
				PznPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, element.getContributor().getName(),
						"Cannot create " + element.getAttribute(attribute), exception)); //$NON-NLS-1$
			}
		});
	}
}
