package com.ibm.etools.portal.model.internal.app20.locale;

import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Manager;
import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Reads a JSR 286 portlet's resource bundle (base name from resource-bundle) from the component's Java
 * source folders, as app10's ResourceBundleManagerImpl does for JSR 168.
 */
public class ResourceBundle20ManagerImpl implements ResourceBundle20Manager {
	private static final String[] INFO_KEYS = { "javax.portlet.title", //$NON-NLS-1$
			"javax.portlet.short-title", "javax.portlet.keywords" }; //$NON-NLS-1$ //$NON-NLS-2$

	private final ResourceBundleType resourceBundle;

	public ResourceBundle20ManagerImpl(ResourceBundleType resourceBundle) {
		this.resourceBundle = resourceBundle;
	}

	public ResourceBundle20Handler getResourceBundleHandler(String localeName) {
		String baseName = resourceBundle.getValue();
		if (baseName == null)
			return null;
		// A locale the portlet does not list as supported has no handler.
		EObject container = resourceBundle.eContainer();
		if (localeName != null && container instanceof PortletType
				&& !((PortletType) container).getSupportedLocale().isEmpty()) {
			boolean supported = false;
			for (Iterator<SupportedLocaleType> it = ((PortletType) container).getSupportedLocale().iterator(); it.hasNext();)
				supported |= localeName.equals(it.next().getValue());
			if (!supported)
				return null;
		}
		final Properties properties = new Properties();
		File file = findFile(baseName, localeName);
		final boolean found = file != null && file.canRead();
		if (found) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (IOException e) {
				PortletModelPlugin.getLogger().log(e, Level.WARNING);
			}
		}
		return new ResourceBundle20Handler() {
			public boolean exists() {
				return found;
			}
			public String getPortletInfoString(int infoKey) {
				return (infoKey >= 0 && infoKey < INFO_KEYS.length) ? properties.getProperty(INFO_KEYS[infoKey]) : null;
			}
		};
	}

	/** Locale file "a/b/Msgs_ja.properties" of the first source folder holding it or the default file. */
	private File findFile(String baseName, String localeName) {
		String path = baseName.replace('.', '/');
		String resFile = (localeName == null || localeName.length() == 0) ? path + ".properties" //$NON-NLS-1$
				: path + "_" + localeName + ".properties"; //$NON-NLS-1$ //$NON-NLS-2$
		IVirtualComponent module = ComponentCore.createComponent(ProjectUtilities.getProject(resourceBundle));
		if (module == null || !module.exists())
			return null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders == null || folders.length == 0)
				return null;
			IFolder target = folders[0];
			for (int i = 0; i < folders.length; i++) {
				if (folders[i].getFile(resFile).exists() || folders[i].getFile(path + ".properties").exists()) { //$NON-NLS-1$
					target = folders[i];
					break;
				}
			}
			IFile file = target.getFile(resFile);
			return file.getLocation() != null ? file.getLocation().toFile() : null;
		} catch (JavaModelException e) {
			PortletModelPlugin.getLogger().log(e, Level.SEVERE);
			return null;
		}
	}
}
