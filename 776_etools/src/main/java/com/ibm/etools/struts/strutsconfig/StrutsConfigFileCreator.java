package com.ibm.etools.struts.strutsconfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Contents of a new, empty struts-config file for a Struts version (0 = 1.0, 1 = 1.1, 2 = 1.2, 3 = 1.3, as
 * StrutsVersionMediator numbers them): the version's DOCTYPE, the empty top level groups and, when given, the
 * message resources bundle.
 */
public class StrutsConfigFileCreator {

	private static final String[][] DOCTYPES = {
			{ "1.0", "http://jakarta.apache.org/struts/dtds/struts-config_1_0.dtd" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "1.1", "http://jakarta.apache.org/struts/dtds/struts-config_1_1.dtd" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "1.2", "http://struts.apache.org/dtds/struts-config_1_2.dtd" }, //$NON-NLS-1$ //$NON-NLS-2$
			{ "1.3", "http://struts.apache.org/dtds/struts-config_1_3.dtd" } }; //$NON-NLS-1$ //$NON-NLS-2$

	private final int version;
	private final String resourceBundle;

	public StrutsConfigFileCreator(int version) {
		this(version, null);
	}

	public StrutsConfigFileCreator(int version, String resourceBundle) {
		this.version = Math.max(0, Math.min(version, DOCTYPES.length - 1));
		this.resourceBundle = resourceBundle;
	}

	public String getContents() {
		String[] doctype = DOCTYPES[version];
		StringBuilder b = new StringBuilder();
		b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"); //$NON-NLS-1$
		b.append("<!DOCTYPE struts-config PUBLIC \"-//Apache Software Foundation//DTD Struts Configuration ") //$NON-NLS-1$
				.append(doctype[0]).append("//EN\" \"").append(doctype[1]).append("\">\n\n"); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("<struts-config>\n"); //$NON-NLS-1$
		b.append("\t<!-- Data Sources -->\n\t<data-sources>\n\t</data-sources>\n\n"); //$NON-NLS-1$
		b.append("\t<!-- Form Beans -->\n\t<form-beans>\n\t</form-beans>\n\n"); //$NON-NLS-1$
		if (version >= 1)
			b.append("\t<!-- Global Exceptions -->\n\t<global-exceptions>\n\t</global-exceptions>\n\n"); //$NON-NLS-1$
		b.append("\t<!-- Global Forwards -->\n\t<global-forwards>\n\t</global-forwards>\n\n"); //$NON-NLS-1$
		b.append("\t<!-- Action Mappings -->\n\t<action-mappings>\n\t</action-mappings>\n"); //$NON-NLS-1$
		if (version >= 1 && resourceBundle != null && resourceBundle.length() > 0)
			b.append("\n\t<!-- Message Resources -->\n\t<message-resources parameter=\"").append(resourceBundle).append("\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
		b.append("</struts-config>\n"); //$NON-NLS-1$
		return b.toString();
	}

	/** The contents as UTF-8 bytes; the component's settings do not change an empty configuration. */
	public InputStream buildInputStream(IVirtualComponent component) throws IOException {
		try {
			return new ByteArrayInputStream(getContents().getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** Writes the contents to the file, creating it (and not its folders) when it does not exist. */
	public void writeTo(IFile file, IProgressMonitor monitor) throws CoreException, IOException {
		InputStream in = buildInputStream(null);
		if (file.exists())
			file.setContents(in, true, true, monitor);
		else
			file.create(in, true, monitor);
	}
}
