package com.ibm.etools.webtools.versioned.templates.api;

import com.ibm.etools.webtools.versioned.templates.internal.model.VersionDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.text.templates.Template;
import org.osgi.framework.Bundle;

/**
 * Templates that differ by Dojo version. Plug-ins contribute them to the extension point
 * <code>com.ibm.etools.webtools.doh.core.versionedTemplates</code>:
 * <pre>
 * &lt;template id="..." name="..." contextTypeId="..." sinceVersion="1.7" file="templates/x.txt"/&gt;
 * </pre>
 * For an id and a Dojo version, the template of that id with the highest <code>sinceVersion</code>
 * not above the version is chosen (a template without <code>sinceVersion</code> serves any version).
 */
public final class VersionedTemplatesManager {

	public static final String EXTENSION_POINT = "com.ibm.etools.webtools.doh.core.versionedTemplates"; //$NON-NLS-1$

	private VersionedTemplatesManager() {
	}

	/** The template named templateId for the Dojo version; null when none is contributed. */
	public static Template getTemplate(String templateId, String dojoVersion) {
		if (templateId == null || Platform.getExtensionRegistry() == null) {
			return null;
		}
		VersionDescriptor version = dojoVersion == null ? null : new VersionDescriptor(dojoVersion);
		IConfigurationElement best = null;
		VersionDescriptor bestSince = null;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement element = elements[i];
			if (!"template".equals(element.getName()) || !templateId.equals(element.getAttribute("id"))) { //$NON-NLS-1$ //$NON-NLS-2$
				continue;
			}
			String sinceText = element.getAttribute("sinceVersion"); //$NON-NLS-1$
			VersionDescriptor since = sinceText == null ? new VersionDescriptor("0") : new VersionDescriptor(sinceText); //$NON-NLS-1$
			if (version != null && since.compareTo(version) > 0) {
				continue;
			}
			if (best == null || since.compareTo(bestSince) > 0) {
				best = element;
				bestSince = since;
			}
		}
		return best == null ? null : toTemplate(best);
	}

	private static Template toTemplate(IConfigurationElement element) {
		String id = element.getAttribute("id"); //$NON-NLS-1$
		String name = element.getAttribute("name"); //$NON-NLS-1$
		String description = element.getAttribute("description"); //$NON-NLS-1$
		String contextTypeId = element.getAttribute("contextTypeId"); //$NON-NLS-1$
		Bundle bundle = Platform.getBundle(element.getContributor().getName());
		try {
			URL url = FileLocator.find(bundle, new Path(element.getAttribute("file")), null); //$NON-NLS-1$
			if (url == null) {
				throw new IOException("No template file " + element.getAttribute("file") + " in " + bundle.getSymbolicName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			InputStream in = url.openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					out.write(buf, 0, n);
				}
			} finally {
				in.close();
			}
			return new Template(name == null ? id : name, description == null ? "" : description, contextTypeId, //$NON-NLS-1$
					out.toString("UTF-8"), true); //$NON-NLS-1$
		} catch (IOException e) {
			Platform.getLog(VersionedTemplatesManager.class).log(
					new Status(IStatus.ERROR, "com.ibm.etools.webtools.doh.core", "Cannot read template " + id, e)); //$NON-NLS-1$ //$NON-NLS-2$
			return null;
		}
	}
}
