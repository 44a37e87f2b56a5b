/*
 * Supplies a content model read from a DTD shipped in the bundle that contributes this extension.
 * setInitializationData records that bundle and the DTD path, and must run before the model is
 * first used. getCMDocument builds the model on first use. getAvailableElementContent uses it to
 * list allowed children of an element, and defers to the superclass for elements the DTD does not
 * declare.
 */
package com.ibm.etools.webtools.cea.scriptgrammar.core.provider;

import com.ibm.etools.webtools.cea.scriptgrammar.core.IContentModelHandler;
import com.ibm.etools.webtools.cea.scriptgrammar.core.IScriptGrammarProvider;
import com.ibm.etools.webtools.cea.scriptgrammar.core.IWidgetProvider;
import com.ibm.etools.webtools.cea.scriptgrammar.core.internal.Logger;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.ContentModelManager;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;

public class DTDGrammarProvider extends AbstractContentModelHandler implements IScriptGrammarProvider, IExecutableExtension {

	/**
	 * Name of the optional configuration attribute that supplies this provider's identifier.
	 */
	private static final String ID = "id"; //$NON-NLS-1$


	private String fBundleID = null;
	private String fDTDPath = null;
	private String fId = null;
	private CMDocument fDocument = null;
	
	/**
	 * Creates a new DTDGrammarProvider
	 */
	public DTDGrammarProvider() {
		super();
	}
	/**
	 * Resolves the DTD path inside the contributing bundle, converts it to a file URL, and loads
	 * it through ContentModelManager. Returns null if the entry is missing or cannot be converted.
	 */
	private CMDocument createCMDocument() {
		CMDocument document = null;
		Bundle bundle = Platform.getBundle(this.fBundleID);
		URL entry = bundle.getEntry(this.fDTDPath);
		if (entry != null) {
			try {
				URL fileURL = FileLocator.toFileURL(entry);
				String filepath = fileURL.getFile();
				document = ContentModelManager.getInstance().createCMDocument("file:" + filepath, null); //$NON-NLS-1$
			} catch (IOException e) {
				Logger.logException(e);
			}
		} else
			Logger.log(2, "Incorrect grammar file path: " + entry);
		// A model with zero elements is still returned after this warning, and it is then cached
		// by getCMDocument.
		if (document == null || document.getElements().getLength()==0)
			Logger.log(2, "No elements defined in grammar file " + entry + ", a SAXParseException may have been thrown.");
		return document;
	}

	/**
	 * Looks up the element by its node name among the DTD's declarations. If it is declared, the
	 * allowed content comes from the basic model query for that declaration; otherwise the
	 * superclass answers. With no model at all, it returns an empty array.
	 */
	public CMNode[] getAvailableElementContent(Element element, String namespace, int includeOptions) {
		CMDocument document = getCMDocument();
		if (document == null)
			return new CMNode[0];
		
		CMNode[] nodes = null;
		CMElementDeclaration localElementDeclaration = (CMElementDeclaration)document.getElements().getNamedItem(element.getNodeName());
		if (localElementDeclaration != null) {
			List l = getBasicModelQuery().getAvailableContent(element, localElementDeclaration, includeOptions);
			nodes = new CMNode[l.size()];
			l.toArray(nodes);
		} 
		if (nodes == null)
			nodes = super.getAvailableElementContent(element, namespace, includeOptions);
		return nodes;
	}

	/**
	 * Demand-creates (upon first request) and returns the {@link CMDocument} set up by this provider. May return
	 * <code>null</code> if the model could not be set up properly.
	 * @return the {@link CMDocument} this provider is responsible for, or <code>null</code> if a model could not be set up
	 */
	public CMDocument getCMDocument() {
		// A null result is not cached, so each call retries loading until a model is created.
		if (this.fDocument == null) {
			this.fDocument = createCMDocument();
		}
		return this.fDocument;
	}
		
	public IContentModelHandler getContentModelHandler() {
		return this;
	}

	/**
	 * Returns the class name, not the configured fId.
	 */
	public String getId() {
		return getClass().getName();
	}

	/**
	 * This provider contributes grammar only, so it has no widget provider.
	 */
	public IWidgetProvider getWidgetProvider() {
		return null;
	}

	/**
	 * fId falls back to the declaring extension's unique identifier when no id attribute is set.
	 * The contributor name is used as the bundle ID, and the extension data string becomes the DTD
	 * path inside that bundle.
	 */
	public void setInitializationData(IConfigurationElement element, String propertyName, Object data) throws CoreException {
		this.fId = element.getAttribute(ID);
		if (this.fId == null)
			this.fId = element.getDeclaringExtension().getUniqueIdentifier();
		this.fBundleID = element.getContributor().getName();
		this.fDTDPath = data.toString();
	}

	/**
	 * Calling this loads the model if needed, for example giving "myid:12" for a DTD declaring 12
	 * elements, or just the id if loading failed.
	 */
	public String toString() {
		CMDocument document = getCMDocument();
		if (document == null)
			return this.fId;
		return this.fId + ":" + document.getElements().getLength(); //$NON-NLS-1$
	}
}
