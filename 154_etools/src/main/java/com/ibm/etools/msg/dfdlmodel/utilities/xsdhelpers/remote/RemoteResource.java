package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.util.XSDResourceImpl;

/**
 * Written (no part holds this package's one): a schema at a remote URL, as XSDRemoteLocationHelper
 * uses it. loadRemoteResource reads the URL's content and loads it as an XSD resource under the
 * URL's URI; getResource is then that resource, or getErrorMessage says why there is none.
 */
public class RemoteResource {

	private final URL fURL;

	private Resource fResource;

	private String fErrorMessage;

	public RemoteResource(URL url) {
		fURL = url;
	}

	public URL getURL() {
		return fURL;
	}

	/**
	 * Written for WSDLImportOptions (406_wsdl), which takes a remote import's source path from here:
	 * the path part of the URL.
	 */
	public IPath getPath() {
		return new Path(fURL.getPath());
	}

	/** Downloads the schema and loads it; a failure is kept as the error message. */
	public void loadRemoteResource() {
		fResource = null;
		fErrorMessage = null;
		try {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			InputStream in = fURL.openStream();
			try {
				byte[] buffer = new byte[8192];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					content.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			ResourceSet resourceSet = new ResourceSetImpl();
			Resource resource = new XSDResourceImpl(URI.createURI(fURL.toString()));
			resourceSet.getResources().add(resource);
			resource.load(new ByteArrayInputStream(content.toByteArray()), resourceSet.getLoadOptions());
			fResource = resource;
		} catch (IOException e) {
			fErrorMessage = e.toString();
		}
	}

	/** The loaded schema resource; null before loading or when loading failed. */
	public Resource getResource() {
		return fResource;
	}

	/** Why loading failed; null when it did not. */
	public String getErrorMessage() {
		return fErrorMessage;
	}
}
