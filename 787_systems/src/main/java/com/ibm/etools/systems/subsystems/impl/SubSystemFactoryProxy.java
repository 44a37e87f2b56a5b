package com.ibm.etools.systems.subsystems.impl;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.subsystems.ISubSystemFactoryProxy;
import com.ibm.etools.systems.subsystems.SubSystemFactory;

/**
 * A subsystem factory contributed to the extension point com.ibm.etools.systems.core.subsystemfactory
 * (element factory: id, name, class, systemtypes ";"-separated or "*", category, vendor, icon,
 * iconlive); the factory is made on first use.
 */
public class SubSystemFactoryProxy implements ISubSystemFactoryProxy {

	private final IConfigurationElement element;
	private SubSystemFactory factory;
	private boolean failed;

	public SubSystemFactoryProxy(IConfigurationElement element) {
		this.element = element;
	}

	public String getName() {
		return element.getAttribute("name"); //$NON-NLS-1$
	}

	public String getId() {
		return element.getAttribute("id"); //$NON-NLS-1$
	}

	public String[] getSystemTypes() {
		String types = element.getAttribute("systemtypes"); //$NON-NLS-1$
		return types == null ? new String[] { "*" } : types.split(";"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public String getVendor() {
		return element.getAttribute("vendor"); //$NON-NLS-1$
	}

	public String getCategory() {
		return element.getAttribute("category"); //$NON-NLS-1$
	}

	private ImageDescriptor image(String attribute) {
		String path = element.getAttribute(attribute);
		ImageDescriptor d = path == null ? null : AbstractUIPlugin.imageDescriptorFromPlugin(element.getContributor().getName(), path);
		return d != null ? d : ImageDescriptor.getMissingImageDescriptor();
	}

	public ImageDescriptor getImage() {
		return image("icon"); //$NON-NLS-1$
	}

	public ImageDescriptor getLiveImage() {
		return element.getAttribute("iconlive") != null ? image("iconlive") : getImage(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Whether the factory could be made (made now if it was not yet). */
	public boolean isSubSystemFactoryActive() {
		return getSubSystemFactory() != null;
	}

	public synchronized SubSystemFactory getSubSystemFactory() {
		if (factory == null && !failed)
			try {
				factory = (SubSystemFactory) element.createExecutableExtension("class"); //$NON-NLS-1$
				factory.setSubSystemFactoryProxy(this);
			} catch (CoreException | RuntimeException e) {
				failed = true;
				SystemBasePlugin.logError("Subsystem factory " + getId() + " could not be made", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		return factory;
	}

	public boolean appliesToSystemType(String systemType) {
		String[] types = getSystemTypes();
		for (int i = 0; i < types.length; i++)
			if (types[i].trim().equals("*") || types[i].trim().equals(systemType)) //$NON-NLS-1$
				return true;
		return false;
	}

	/** Forgets the factory made, so the next use makes it again. */
	public synchronized void reset() {
		factory = null;
		failed = false;
	}

	/** Makes the factory again from its contribution. */
	public void restore() {
		reset();
		getSubSystemFactory();
	}
}
