package com.ibm.etools.sca.internal.core.validation.impl;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.validation.AbstractRuleDrivenValidator;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Special subclass of {@link AbstractRuleDrivenValidator} that uses StAX and
 * the iterator parsing API to pass on each element start and end event to the
 * rules for validation.
 * 
 */
public class StAXIteratorBasedValidator extends AbstractRuleDrivenValidator {
	
	private XMLInputFactory xmlInputFactory = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.validation.AbstractRuleDrivenValidator#validate(com.ibm.etools.sca.internal.core.validation.IValidationContext,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void validate(IValidationContext context, IProgressMonitor monitor)
			throws ValidatorParseException {

		// The factory is built once per validator and reused across files; its properties are set
		// only on that first build.
		if (xmlInputFactory == null) {
			xmlInputFactory = XMLInputFactory.newInstance();
			// Location coordinates are needed so that getLineNumber can report the line of each
			// event.
			if (xmlInputFactory
					.isPropertySupported("javax.xml.stream.isSupportingLocationCoordinates")) {
				xmlInputFactory.setProperty(
						"javax.xml.stream.isSupportingLocationCoordinates",
						Boolean.TRUE);
			}
			// do not resolve external entities of the validated documents
			if (xmlInputFactory
					.isPropertySupported(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES)) {
				xmlInputFactory.setProperty(
						XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,
						Boolean.FALSE);
			}
		}

		InputStream stream = null;
		XMLEventReader reader = null;
		try {
			// The resource is assumed to be a file; any other resource type fails the cast and is
			// reported as a parse failure below.
			stream = ((IFile) context.getResource()).getContents();
			reader = xmlInputFactory.createXMLEventReader(stream);

			while (reader.hasNext()) {
				// Cancellation stops the parse quietly between events, leaving messages already
				// posted in place.
				if (monitor.isCanceled())
					return;

				XMLEvent event = reader.nextEvent();

				// Only element start and end events reach the rules; text, comments and other
				// events are skipped.
				if (event.isStartElement() || event.isEndElement()) {
					validate(context, event, monitor);
				}
			}

		} catch (CoreException e) {
			throw new ValidatorParseException(e.getMessage(), e);
		} catch (XMLStreamException e) {
			throw new ValidatorParseException(e.getMessage(), e);
		} catch (Exception e) {
			// Any other failure, such as a rule throwing at runtime, is also wrapped so callers
			// deal with one checked exception type.
			throw new ValidatorParseException(e.getMessage(), e);
		} finally {
			// Don't leave any stream open just because an exception was thrown
			closeIt(reader);
			closeIt(stream);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.sca.internal.core.validation.AbstractRuleDrivenValidator#getLineNumber(java.lang.Object)
	 */
	protected int getLineNumber(Object model) {
		XMLEvent event = (XMLEvent) model;

		// The model is always an event passed on from validate, so the cast holds here.
		return event.getLocation().getLineNumber();
	}

	/**
	 * Closes the reader, tracing rather than throwing any failure to close.
	 */
	private void closeIt(XMLEventReader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (XMLStreamException e) {
				if (Trace.VALIDATION)
					Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

	/**
	 * Closes the stream, tracing rather than throwing any failure to close.
	 */
	private void closeIt(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				if (Trace.VALIDATION)
					Activator.getTrace().trace(null, e.getMessage(), e);
			}
		}
	}

}
