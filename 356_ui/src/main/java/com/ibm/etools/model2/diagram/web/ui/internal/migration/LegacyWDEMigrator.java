/*
 * Loads a legacy web diagram file into a GMF Diagram by putting XSLT upgrade passes in front of a
 * SAX handler that builds the model. loadDiagram asks LegacyWDEVersionPeeker for the file's format
 * version, and getTransformHandlers picks the stylesheets that bring that version up to 1.2. The
 * handlers are linked so each pass feeds the next, and the last one feeds
 * LegacyWDEMigrationSAXHandler. Parsing and post-processing run inside a no-undo model update on
 * the resource, and any failure is unwrapped and reported as a CoreException.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import com.ibm.etools.diagram.model.internal.services.MigrationService;
import com.ibm.etools.diagram.model.util.ModelUpdateUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LegacyWDEMigrator {
	
	// error listener that just swallows the errors and doesn't try to log them
	private static class MigratorError implements ErrorListener {
		public void error(TransformerException exception) throws TransformerException {
		}

		public void fatalError(TransformerException exception) throws TransformerException {
		}

		public void warning(TransformerException exception) throws TransformerException {
		}
	}

	/**
	 * One shared instance serves the factory and every transformer created in
	 * getTransformHandlers.
	 */
	final private MigratorError listener = new MigratorError();

	/**
	 * Builds the ordered list of transform stages for the given version. The cases have no break
	 * until VERSION_1_2, so an older version also collects every later stage. VERSION_1_0 yields
	 * five handlers: the 1.0-to-1.1 pass, the three 1.1-to-1.2 passes and an identity copy.
	 * VERSION_1_1 yields four, VERSION_1_2 only the identity handler, and VERSION_UNKNOWN an empty
	 * list.
	 */
	private List<TransformerHandler> getTransformHandlers(int peekerVersion) throws TransformerFactoryConfigurationError, TransformerConfigurationException {
		SAXTransformerFactory transformerFactory = (SAXTransformerFactory)TransformerFactory.newInstance();
		transformerFactory.setErrorListener(listener);
		List<TransformerHandler> transformers = new ArrayList<TransformerHandler>();
		Bundle bundle =  FrameworkUtil.getBundle(getClass());
		switch (peekerVersion) {
			case LegacyWDEVersionPeeker.VERSION_1_0:
				// Stylesheets are located inside this bundle, and any failure to load one reaches
				// loadDiagram, which wraps it in a CoreException.
				Source source = new StreamSource(FileLocator.find(bundle, new Path("dtd/web-diagram-1.0-to-1.1.xsl"), null).toExternalForm());
				TransformerHandler handler = transformerFactory.newTransformerHandler(source);
				handler.getTransformer().setErrorListener(listener);
				transformers.add(handler);
			case LegacyWDEVersionPeeker.VERSION_1_1:
				source = new StreamSource(FileLocator.find(bundle, new Path("dtd/web-diagram-1.1-to-1.2-pass-1.xsl"), null).toExternalForm());
				 handler = transformerFactory.newTransformerHandler(source);
				handler.getTransformer().setErrorListener(listener);
				transformers.add(handler);
				source = new StreamSource(FileLocator.find(bundle, new Path("dtd/web-diagram-1.1-to-1.2-pass-2.xsl"), null).toExternalForm());
				 handler = transformerFactory.newTransformerHandler(source);
				handler.getTransformer().setErrorListener(listener);
				transformers.add(handler);
				source = new StreamSource(FileLocator.find(bundle, new Path("dtd/web-diagram-1.1-to-1.2-pass-3.xsl"), null).toExternalForm());
				 handler = transformerFactory.newTransformerHandler(source);
				handler.getTransformer().setErrorListener(listener);
				transformers.add(handler);
			case LegacyWDEVersionPeeker.VERSION_1_2:
				// A handler made without a stylesheet performs the identity transform, so 1.2
				// content passes through unchanged as the final stage.
				handler = transformerFactory.newTransformerHandler();
				transformers.add(handler);
				break;
			case LegacyWDEVersionPeeker.VERSION_UNKNOWN:
				break;
		}
		return transformers;
	}

	/**
	 * Returns the Diagram built from contents into resource. Any failure in version detection,
	 * stylesheet loading, parsing or post-processing is thrown as a CoreException.
	 */
	public Diagram loadDiagram(final IStorage contents, final Resource resource) throws CoreException {
		final LegacyWDEMigrationSAXHandler modelcreator;
		String originalProperty = null;
		try {
			// Force the Xalan TransformerFactory on IBM 1.6 VMs
			if(System.getProperty("java.vendor").startsWith("IBM") && System.getProperty("java.version").startsWith("1.6")){
				// The previous value is saved so the finally block can put it back.
				originalProperty = System.getProperty("javax.xml.transform.TransformerFactory");
				System.setProperty("javax.xml.transform.TransformerFactory", "org.apache.xalan.processor.TransformerFactoryImpl");
			}
			final LegacyWDEVersionPeeker peeker = new LegacyWDEVersionPeeker(contents);
			final int peekerVersion = peeker.getVersion();

			final List<TransformerHandler> transformers = getTransformHandlers(peekerVersion);

			// After the loop this holds the first stage of the chain, which becomes the parser's
			// content handler.
			TransformerHandler handler = null;
			modelcreator = new LegacyWDEMigrationSAXHandler(peekerVersion);
			modelcreator.setResource(resource);
			Result result = new SAXResult(modelcreator);
			// Walks the list from its end so each handler's result is the stage after it. For
			// VERSION_1_1 the events flow through pass-1, pass-2, pass-3 and the identity stage,
			// then into modelcreator.
			for (ListIterator<TransformerHandler> iter = transformers.listIterator(transformers.size()); iter.hasPrevious();) {
				handler = iter.previous();
				handler.setResult(result);
				result = new SAXResult(handler);
			}

			SAXParserFactory parserfactory = SAXParserFactory.newInstance();
			parserfactory.setNamespaceAware(true);
			SAXParser parser = parserfactory.newSAXParser();
			XMLReader reader = parser.getXMLReader();

			// Known public IDs resolve to DTDs in this bundle, and any other entity resolves to
			// empty input.
			reader.setEntityResolver(new WebDiagramEntityResolver());
			reader.setContentHandler(handler);

			final InputStream stream = contents.getContents();
			try {
				final InputSource sourceFile = new InputSource(stream);
				// Gives the input the working directory as its base URI, against which relative
				// system IDs are resolved.
				sourceFile.setSystemId(new File(System.getProperty("user.dir")).toURL().toString());
				// run() cannot throw checked exceptions, so a failure is stored here and rethrown
				// once updateModelNoUndo returns.
				final Throwable[] holder = new Exception[1];
				Runnable readerRunnable = new Runnable() {
					public void run() {
						try {
							reader.parse(sourceFile);
							String version = Integer.toString(peekerVersion);
							// Post-processing receives the detected version constant as a string,
							// for example "2" for VERSION_1_1.
							MigrationService.getInstance().postProcessDiagram(modelcreator.getDiagram(), version);
						} catch (Exception e) {
							holder[0] = unwrapException(e);
						}
					}
				};
				ModelUpdateUtils.updateModelNoUndo(resource, readerRunnable, true);
				if (null != holder[0])
					throw holder[0];
			} finally {
				// The stream is closed whether or not parsing succeeded, and this happens before
				// the outer catch wraps any failure.
				stream.close();
			}

			return modelcreator.getDiagram();
		} catch (Throwable e) {
			final IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.web.diagram", 0, "Errors reading web diagram file: ", e);
			throw new CoreException(status);
		} finally {
			// Restores the factory property changed above. When no earlier value was recorded, the
			// property is cleared.
			if(originalProperty == null){
				System.clearProperty("javax.xml.transform.TransformerFactory");
			} else {
				System.setProperty("javax.xml.transform.TransformerFactory", originalProperty);
			}
		}
	}
	
	/**
	 * Digs through wrapper exceptions to the root failure. A SAXException exposes its embedded
	 * exception and a TransformerException its cause. The loop stops at the first exception of
	 * another type or at one that wraps nothing, so a SAXException wrapping a TransformerException
	 * wrapping an IOException yields the IOException.
	 */
	private Throwable unwrapException(Exception e) {
		Throwable cause = e;
		while (true) {
			Throwable next;
			if (cause instanceof SAXException) {
				next = ((SAXException)cause).getException();
			} else if (cause instanceof TransformerException) {
				next = ((TransformerException)cause).getCause();
			} else {
				break;
			}
			if (next == null)
				break;
			cause = next;
		}
		return cause;
	}
}
