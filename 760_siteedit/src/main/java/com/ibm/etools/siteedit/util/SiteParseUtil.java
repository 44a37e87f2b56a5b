package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.site.model.ParsingException;
import com.ibm.sed.util.Logger;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses an XML file into a DOM document.
 */
public class SiteParseUtil {

	private String filename;
	private DOMParser parser;

	public SiteParseUtil() {
		super();
		
		this.parser = new DOMParser();
	}

	public SiteParseUtil(String filename) {
		super();
		
		this.filename = filename;
		this.parser = new DOMParser();
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
	/**
	 * Returns the Document object for the file which was parsed.
	 *
	 * @return Site model representation
	 */
	public Document getDocument() throws ClassNotFoundException, ParsingException, IOException {
		// The field may be unset when the no-argument constructor was used; failing here keeps a
		// null name from reaching the parser.
		if(filename == null) throw new IOException("filename is not specified."); //$NON-NLS-1$
		try {
			parser.parse(filename);
		}
		catch(Exception e) {
			// Any parser failure, including a missing or unreadable file, is rethrown with only
			// its message, so the original stack trace is lost.
			throw new ParsingException(e.getMessage());
		}
		// Returns the tree from the parse just run; each call to getDocument parses the file
		// again.
		return ((AbstractDOMParser) (parser)).getDocument();
	}
	private Document parse() throws ParsingException, ClassNotFoundException {
		// get the implementation
		Document document = null;
		Object parser = null;
		Method parse = null;
		Method getDocument = null;
		FileReader reader = null;
		InputSource source = null;

		ClassLoader storedLoader = Thread.currentThread().getContextClassLoader();
		// The context loader is switched to the DOM implementation's loader so the reflectively
		// created parser resolves its classes from that same loader.
		Thread.currentThread().setContextClassLoader(_getDomImplementation().getClass().getClassLoader());

		Class parserClass = null;
		try {
			// The class is loaded without initialising it, through the loader that produced the
			// DOM implementation, so the parser and the returned Document come from one class
			// space.
			parserClass = Class.forName("org.apache.xerces.parsers.DOMParser", false, _getDomImplementation().getClass().getClassLoader()); //$NON-NLS-1$
		} catch (ClassNotFoundException ClassNotFoundException) {
			throw ClassNotFoundException;
		}
		try {
			parser = parserClass.newInstance();
		} catch (InstantiationException e) {
			// should not happen
			Logger.log(e);
		} catch (IllegalAccessException e) {
			// should not happen
			Logger.log(e);
		} finally {
			// The caller's context loader is restored even when instantiation fails.
			Thread.currentThread().setContextClassLoader(storedLoader);
		}

		try {
			parse = parserClass.getMethod("parse", new Class[] {InputSource.class}); //$NON-NLS-1$
			getDocument = parserClass.getMethod("getDocument", new Class[0]);	 //$NON-NLS-1$
			// This reader is never closed on any path.
			reader = new FileReader(filename);
			source = new InputSource(reader);
			
			parse.invoke(parser, new Object[] {source});
			document = (Document) getDocument.invoke(parser, new Object[0]);
		} catch (FileNotFoundException e) {
			// Ignore
			document = null;
		} catch (NoSuchMethodException e) {
			// should not happen
			Logger.log(e);
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (IllegalAccessException e) {
			// should not happen
			Logger.log(e);
		}

		return document;
	}
	/**
	 * Returns the Xerces DOM implementation, loaded with the class loader
	 * of the XML plugin when that plugin is available.
	 *  
	 * @return the DOM implementation, or null if it could not be obtained
	 * @throws ClassNotFoundException
	 */
	protected DOMImplementation _getDomImplementation() throws ClassNotFoundException {
		DOMImplementation di = null;
	
		// use DOMImplementationImpl to make Document Object from XMLViewerPlugin
		Plugin xmlViewerPlugin = Platform.getPlugin("com.ibm.etools.xml4j"); //$NON-NLS-1$
	
		ClassLoader loader = null;
		ClassLoader storedLoader = Thread.currentThread().getContextClassLoader();
		if (xmlViewerPlugin != null) {
			// Without the plugin, loader stays null and the current context loader is kept.
			loader = xmlViewerPlugin.getClass().getClassLoader();
			Thread.currentThread().setContextClassLoader(loader);
		}
	      
		String name = "getDOMImplementation"; //$NON-NLS-1$
		// Loaded by this class's own loader, not the context loader set above.
		Class dl = Class.forName("org.apache.xerces.dom.DOMImplementationImpl"); //$NON-NLS-1$
		try {
			Method m = dl.getDeclaredMethod(name, new Class[0]);
			di = (DOMImplementation) m.invoke(null, new Object[0]);
		} catch (NoSuchMethodException NoSuchMethodException) {
			// should never happen
			Logger.log(NoSuchMethodException);
		} catch (InvocationTargetException InvocationTargetException) {
			Logger.log(InvocationTargetException);
		} catch (IllegalAccessException IllegalAccessException) {
			Logger.log(IllegalAccessException);
		} finally {
			// cleanup the threads class loader
			Thread.currentThread().setContextClassLoader(storedLoader);
		}
	
		// Null when the reflective call fails.
		return di;
	}
}
