package com.ibm.etools.webedit.viewer.internal.utils;

import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.sse.core.internal.document.IDocumentCharsetDetector;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;

/**
 * Supplies the Java EE parts of the WebComponent API (web.xml model, versions, context root).
 * Contributed through the com.ibm.etools.webedit.viewer.webComponentContributor extension point
 * (see WebComponentContributorRegistry). Call dispose() when done to release the web model.
 */
public interface IWebComponentContributor {
	/** Binds the contributor to the component holding the resource. */
	void init(IResource resourceInComponent);

	void init(IVirtualComponent component);

	/** Releases any web model handle taken by the getters. */
	void dispose();

	int getJ2EEVersion();

	int getJSPVersion();

	String getServerContextRoot();

	/** Whether the resource is the component's web.xml. */
	boolean getWebXmlReader(IResource resource);

	void grabWebXml();

	void releaseWebXml();

	/** The web application model (J2EE or Java EE WebApp), or null. */
	Object getWebApp();

	EncodingMemento getEncodingMemento(IDocumentCharsetDetector detector);

	boolean isStaticComponent();
}
