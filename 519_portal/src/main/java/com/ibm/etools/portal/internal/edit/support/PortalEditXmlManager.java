package com.ibm.etools.portal.internal.edit.support;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.project.PortalArtifactEditConstants;
import com.ibm.etools.portal.internal.utils.DOMWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;

/**
 * Loads and saves the portal edit file of a portal component (portal-edit.xml next to the
 * topology in PortalConfiguration).
 */
public class PortalEditXmlManager {
	private static final String FILE_NAME = "portal-edit.xml"; //$NON-NLS-1$

	private static PortalEditXmlManager instance;

	public static synchronized PortalEditXmlManager getInstance() {
		if (instance == null)
			instance = new PortalEditXmlManager();
		return instance;
	}

	private IFile getFile(IVirtualComponent component) {
		IFolder root = (IFolder) component.getRootFolder().getUnderlyingFolder();
		return root.getFolder(PortalArtifactEditConstants.PORTAL_CONFIGURATION).getFile(FILE_NAME);
	}

	/** the file system location of the component's portal edit file */
	public IPath getPath(IVirtualComponent component) {
		return getFile(component).getLocation();
	}

	/** the component's portal edit file, empty when the file does not exist yet */
	public PortalEditXml load(IVirtualComponent component) {
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			IFile file = getFile(component);
			if (file.exists()) {
				InputStream in = file.getContents(true);
				try {
					return new PortalEditXml(builder.parse(in));
				} finally {
					in.close();
				}
			}
			return new PortalEditXml(builder.newDocument());
		} catch (Exception e) {
			PortalPlugin.getDefault().log(e);
			return null;
		}
	}

	public void save(IVirtualComponent component, PortalEditXml pexml) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DOMWriter(out).printDocument(pexml.getDocument());
		try {
			IFile file = getFile(component);
			InputStream in = new ByteArrayInputStream(out.toByteArray());
			if (file.exists())
				file.setContents(in, true, false, null);
			else
				file.create(in, true, null);
		} catch (Exception e) {
			PortalPlugin.getDefault().log(e);
		}
	}

	/** deletes the component's portal edit file (after its deletions went to the server) */
	public void clean(IVirtualComponent component) {
		IFile file = getFile(component);
		try {
			if (file.exists())
				file.delete(true, null);
		} catch (Exception e) {
			PortalPlugin.getDefault().log(e);
		}
	}
}
