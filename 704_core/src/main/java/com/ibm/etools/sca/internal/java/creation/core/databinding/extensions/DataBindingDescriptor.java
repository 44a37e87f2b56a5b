package com.ibm.etools.sca.internal.java.creation.core.databinding.extensions;

import com.ibm.etools.sca.internal.java.creation.core.databinding.DataBindingGenerator;
import com.ibm.etools.sca.internal.java.creation.core.util.StatusUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * A data binding contributed to the extension point
 * com.ibm.etools.sca.java.creation.core.dataBindings: its id, display name and generator class.
 */
public class DataBindingDescriptor {

	private final IConfigurationElement element;

	DataBindingDescriptor(IConfigurationElement element) {
		this.element = element;
	}

	public String getId() {
		return element.getAttribute(DataBindingsRegistry.ATT_ID);
	}

	/** The display name; the id when the contribution gives none. */
	public String getName() {
		String name = element.getAttribute(DataBindingsRegistry.ATT_NAME);
		return name != null ? name : getId();
	}

	/**
	 * A new instance of the contribution's generator class.
	 * 
	 * @throws CoreException when the class can't be made or is no DataBindingGenerator
	 */
	public DataBindingGenerator createGenerator() throws CoreException {
		Object generator = element.createExecutableExtension(DataBindingsRegistry.ATT_CLASS);
		if (!(generator instanceof DataBindingGenerator)) {
			throw new CoreException(StatusUtil.errorStatus("The data binding " + getId() + " names no data binding generator: " //$NON-NLS-1$ //$NON-NLS-2$
					+ element.getAttribute(DataBindingsRegistry.ATT_CLASS)));
		}
		return (DataBindingGenerator) generator;
	}
}
