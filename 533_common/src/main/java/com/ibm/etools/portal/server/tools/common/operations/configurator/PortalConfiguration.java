package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.ModelInit;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.common.componentcore.internal.impl.WTPResourceFactoryRegistry;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Holds a parsed portal topology for one component and loads it from files written under the
 * plugin state location.
 */
public class PortalConfiguration {

	protected IbmPortalTopology paaModel; // Parsed IBM Portal topology model
	protected IVirtualComponent component;

	public PortalConfiguration(IVirtualComponent component) {
		this.component = component;
	}

	/**
	 * Load EMF model
	 * 
	 * @param uri
	 *            URI of a model resource to process
	 * @return root item of the model
	 */
	protected EObject loadModel(URI uri) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet
				.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);

		Resource resource = resourceSet.getResource(uri, true);

		// Only the first root object is returned; an empty resource makes get(0) throw instead of
		// returning null.
		EObject rootObject = (EObject) resource.getContents().get(0);

		return rootObject;
	}

	/**
	 * Load EMF model
	 * 
	 * @param path
	 *            file system path of a model resource to process
	 * @return root item of the model
	 */
	protected EObject loadModel(String path) {
		// Model packages are initialised before parsing from a path; the URI overload skips this
		// and relies on an earlier call.
		ModelInit.init();

		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet
				.setResourceFactoryRegistry(WTPResourceFactoryRegistry.INSTANCE);

		URI fileURI = URI.createFileURI(path);

		Resource resource = resourceSet.getResource(fileURI, true);

		EObject rootObject = (EObject) resource.getContents().get(0);

		return rootObject;
	}

	/**
	 * Try to set the edit mode to a given resource
	 * 
	 * @return true, if edits have been successfully set
	 */
	protected boolean validateEdit(IFile file) {
		// Asks the workspace to make the file writable, for example checking it out from version
		// control; a null UI context means no prompt is shown.
		IStatus status = component.getProject().getWorkspace()
				.validateEdit(new IFile[] { file }, null);
		if (status.isOK()) {

			return true;
		}

		return false;
	}

	/**
	 * Get portal configuration
	 * 
	 * @return Structure of portal objects as EMF EObject's
	 */
	public IbmPortalTopology getPaaModel() {
		return paaModel;
	}

	/**
	 * Set portal configuration model
	 * 
	 * @param xmlAccessStream
	 *            - stream that contains xml access data.
	 */

	public void setPaaModelFromXmlAccess(InputStream xmlAccessStream) {
		IPath tmpXmlAccessFile = new Path(WPSDebugPlugin.getInstance()
				.getStateLocation().toOSString());
		// Temporary files go to a "deploy" folder under the plugin state location, which is
		// created on first use.
		tmpXmlAccessFile = tmpXmlAccessFile.append("deploy");

		try {
			if (!tmpXmlAccessFile.toFile().exists()) {
				tmpXmlAccessFile.toFile().mkdir();
			}

			// createTempFile gives each call a unique name, so concurrent or repeated loads do not
			// overwrite each other's input.
			File xmlAccessFile = File.createTempFile("tmp", "xml",
					tmpXmlAccessFile.toFile());
			xmlAccessFile.deleteOnExit(); // remove later

			FileOutputStream fos = new FileOutputStream(xmlAccessFile);

			int b;
			// Copies one byte at a time until end of stream; the stream is not closed here and
			// stays owned by the caller.
			while ((b = xmlAccessStream.read()) != -1) {
				fos.write((byte) b);
			}
			fos.close();

			// The XML access data is transformed into PAA form first, and the model is parsed from
			// the transformed file.
			IPath transformedPaaPath = WpsModelUtil.getPaaXml(component,
					new Path(xmlAccessFile.getAbsolutePath()), null);

			paaModel = ((DocumentRoot) loadModel(transformedPaaPath
					.toOSString())).getIbmPortalTopology();

		} catch (IOException e) {
			// ignore
		}
	}

	/**
	 * Set portal configuration model
	 * 
	 * @param paaStream
	 *            - stream that contains modified XML data.
	 */

	public void setPaaModelFromStream(ByteArrayOutputStream paaStream) {

		IPath tmpPaaFile = new Path(WPSDebugPlugin.getInstance()
				.getStateLocation().toOSString());
		tmpPaaFile = tmpPaaFile.append("deploy");

		try {
			if (!tmpPaaFile.toFile().exists())
				tmpPaaFile.toFile().mkdir();
			// Unlike the XML access path this uses a fixed file name, so each call overwrites the
			// previous file.
			tmpPaaFile = tmpPaaFile.append("ibm-portal-topology.xml");
			File xmlPaaFile = tmpPaaFile.toFile();
			FileOutputStream fos = new FileOutputStream(xmlPaaFile);
			paaStream.writeTo(fos);
			fos.close();

			paaModel = ((DocumentRoot) loadModel(xmlPaaFile.getAbsolutePath()))
					.getIbmPortalTopology();
			xmlPaaFile.deleteOnExit(); // remove later
		} catch (IOException e) {
			// ignore
		}
	}
}
