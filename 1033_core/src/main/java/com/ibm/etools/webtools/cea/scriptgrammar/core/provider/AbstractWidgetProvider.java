/*
 * Builds widget descriptions by parsing XML widget files, either from a workspace path or from a
 * URL, and passing the DOM to WidgetDescription.populateFrom. Both entry points share a per-thread
 * DocumentBuilder that neither validates nor fetches external entities. Parse and I/O errors are
 * logged rather than thrown, so callers may get a description that was never filled in.
 */
package com.ibm.etools.webtools.cea.scriptgrammar.core.provider;

import com.ibm.etools.webtools.cea.scriptgrammar.core.IWidgetProvider;
import com.ibm.etools.webtools.cea.scriptgrammar.core.internal.Logger;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetDescription;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class AbstractWidgetProvider implements IWidgetProvider {

	/**
	 * Answers every external entity or DTD request with an empty stream, so parsing never opens
	 * the referenced resource, while keeping the original public and system ids on the source.
	 */
	private static class NullEntityResolver implements EntityResolver {
		public NullEntityResolver() {
			super();
		}

		public InputSource resolveEntity(java.lang.String publicId, java.lang.String systemId) throws org.xml.sax.SAXException, java.io.IOException {
			InputSource inputSource = new InputSource(new ByteArrayInputStream(new byte[0]));
			inputSource.setSystemId(systemId);
			inputSource.setPublicId(publicId);
			return inputSource;
		}
	}

	/**
	 * Holds a SoftReference to a DocumentBuilder for each thread, because a builder is not
	 * thread-safe; the soft reference lets the garbage collector reclaim an idle builder.
	 */
	static java.lang.ThreadLocal fDocumentBuilderReference = new java.lang.ThreadLocal();

	/**
	 * Reuses the current thread's builder if its reference is still live, and otherwise configures
	 * a new one and caches it. Returns null, after logging, if the factory cannot produce a
	 * builder.
	 */
	private static synchronized DocumentBuilder getDocumentBuilder() {
		DocumentBuilder result = null;
		Reference ref = (Reference) fDocumentBuilderReference.get();
		if (ref != null) {
			result = (DocumentBuilder) ref.get();
		}
		if (result == null) {
			try {
				DocumentBuilderFactory instance = DocumentBuilderFactory.newInstance();
				instance.setValidating(false);
				instance.setExpandEntityReferences(false);
				// Coalescing folds CDATA sections into the neighbouring text nodes, so text
				// reaches the description as plain text.
				instance.setCoalescing(true);
				result = instance.newDocumentBuilder();
				result.setEntityResolver(new NullEntityResolver());
				fDocumentBuilderReference.set(new SoftReference(result));
			} catch (ParserConfigurationException e) {
				Logger.logException(e);
			}
		}
		return result;
	}

	public AbstractWidgetProvider() {
		super();
	}

	/**
	 * Returns null when the path has fewer than two segments (a workspace file needs at least a
	 * project and a file name) or when the file is not accessible. In every other case it returns
	 * a description, even if reading or parsing failed.
	 */
	protected IWidgetDescription createDescriptionFrom(IPath widgetLocation) {
		IWidgetDescription description = null;
		if (widgetLocation.segmentCount() < 2)
			return null;
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		IFile widgetFile = root.getFile(widgetLocation);
		if (!widgetFile.isAccessible()) {
		} else {
			WidgetDescription widgetDescription = new WidgetDescription();
			description = widgetDescription;
			widgetDescription.setLocation(widgetLocation);
			InputStream contents = null;
			try {
				DocumentBuilder builder = getDocumentBuilder();
				// The workspace path is used as the system id, and the bytes come from the stream
				// set below; passing true to getCharset falls back to the inherited or default
				// charset.
				InputSource inputSource = new InputSource(widgetLocation.toString());
				String charset = widgetFile.getCharset(true);
				if (charset != null) {
					inputSource.setEncoding(charset);
				}
				contents = widgetFile.getContents();
				inputSource.setByteStream(contents);
				Document parsed = builder.parse(inputSource);
				populateDescription(widgetDescription, parsed);
			} catch (CoreException e) {
				Logger.logException(e);
			} catch (SAXException e) {
				Logger.logException(e);
			} catch (IOException e) {
				Logger.logException(e);
			} finally {
				// The stream is closed in finally so it is released even when parsing fails; a
				// failure to close is ignored.
				try {
					if (contents != null) {
						contents.close();
					}
				} catch (IOException ioe) {
				}
			}
		}
		return description;
	}

	/**
	 * Always returns a description whose location is the URL; it is populated only if the stream
	 * opens and parses.
	 */
	protected IWidgetDescription createDescriptionFrom(URL widgetLocation) {
		WidgetDescription widgetDescription = new WidgetDescription();
		widgetDescription.setLocation(widgetLocation);
		InputStream contents = null;
		try {
			DocumentBuilder builder = getDocumentBuilder();
			InputSource inputSource = new InputSource(widgetLocation.toString());
			contents = widgetLocation.openStream();
			inputSource.setByteStream(contents);
			Document parsed = builder.parse(inputSource);
			populateDescription(widgetDescription, parsed);
		} catch (SAXException e) {
			Logger.logException(e);
		} catch (IOException e) {
			Logger.logException(e);
		} finally {
			try {
				if (contents != null) {
					contents.close();
				}
			} catch (IOException ioe) {
			}
		}
		return widgetDescription;
	}

	private void populateDescription(WidgetDescription description, Document parsed) {
		description.populateFrom(parsed);
	}
}
