/*
 * Own gap (the XML validator of com.ibm.etools.validation.xml, held by no part): written for
 * 885_internal's XMLEARValidator (which extends it and calls validate(IFile, IReporter, int)) and for
 * ValidateAction, which runs it, with the members they use.
 */
package com.ibm.etools.validation.xml.internal.ui.eclipse;

import com.ibm.etools.validate.LocalizedMessage;
import com.ibm.etools.validation.IFileDelta;
import com.ibm.etools.validation.IHelper;
import com.ibm.etools.validation.IMessage;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks that an XML file is well formed and, when it names a grammar (a DOCTYPE or an XML
 * schema), that it is valid against it. Each problem is reported as a message on the file with its
 * line and offset: fatal errors and errors at high severity, warnings at normal severity.
 */
public class Validator implements IValidator {

	private static final String DYNAMIC_VALIDATION = "http://apache.org/xml/features/validation/dynamic"; //$NON-NLS-1$
	private static final String SCHEMA_VALIDATION = "http://apache.org/xml/features/validation/schema"; //$NON-NLS-1$

	/**
	 * Validates the file and reports its problems. The input is the kind of change
	 * (IFileDelta.ADDED/CHANGED) that asked for the run; the check is the same for every kind.
	 */
	public void validate(IFile file, IReporter reporter, int input) {
		reporter.removeAllMessages(this, file);
		String text;
		try {
			text = read(file);
		} catch (CoreException e) {
			report(reporter, file, IMessage.HIGH_SEVERITY, e.getMessage(), null, 0, 0);
			return;
		} catch (IOException e) {
			report(reporter, file, IMessage.HIGH_SEVERITY, e.getMessage(), null, 0, 0);
			return;
		}
		Handler handler = new Handler(file, reporter, text);
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(true);
			factory.setFeature(DYNAMIC_VALIDATION, true);
			factory.setFeature(SCHEMA_VALIDATION, true);
			SAXParser parser = factory.newSAXParser();
			InputSource source = new InputSource(new StringReader(text));
			IPath location = file.getLocation();
			if (location != null)
				source.setSystemId(location.toFile().toURI().toString());
			parser.parse(source, handler);
		} catch (SAXParseException e) {
			// already reported by the handler's fatalError
		} catch (Exception e) {
			report(reporter, file, IMessage.HIGH_SEVERITY, e.getMessage(), text, 0, 0);
		}
	}

	/** Validates the added and changed files the framework names (workspace paths). */
	public void validate(IHelper helper, IReporter reporter, IFileDelta[] deltas) {
		if (deltas == null)
			return;
		for (int i = 0; i < deltas.length && !reporter.isCancelled(); i++) {
			if (deltas[i].getDeltaType() == IFileDelta.DELETED)
				continue;
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(deltas[i].getFileName()));
			if (file.exists())
				validate(file, reporter, deltas[i].getDeltaType());
		}
	}

	/** Holds no state between runs, so there is nothing to release. */
	public void cleanup(IReporter reporter) {
	}

	private static String read(IFile file) throws CoreException, IOException {
		InputStream in = file.getContents();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) >= 0)
				out.write(buf, 0, n);
			String charset = file.getCharset();
			return charset == null ? out.toString("UTF-8") : out.toString(charset); //$NON-NLS-1$
		} finally {
			in.close();
		}
	}

	/** The offset of a one-based line and column in the text (0 when the line is unknown). */
	static int offset(String text, int line, int column) {
		if (text == null || line < 1)
			return 0;
		int offset = 0;
		for (int l = 1; l < line; l++) {
			int nl = text.indexOf('\n', offset);
			if (nl < 0)
				return text.length();
			offset = nl + 1;
		}
		return Math.min(text.length(), offset + Math.max(column - 1, 0));
	}

	void report(IReporter reporter, IFile file, int severity, String text, String source, int line, int column) {
		LocalizedMessage message = new LocalizedMessage(severity, text, file);
		message.setLineNo(line);
		message.setOffset(offset(source, line, column));
		reporter.addMessage(this, message);
	}

	private class Handler extends DefaultHandler {
		private final IFile file;
		private final IReporter reporter;
		private final String text;

		Handler(IFile file, IReporter reporter, String text) {
			this.file = file;
			this.reporter = reporter;
			this.text = text;
		}

		public void warning(SAXParseException e) {
			report(reporter, file, IMessage.NORMAL_SEVERITY, e.getMessage(), text, e.getLineNumber(), e.getColumnNumber());
		}

		public void error(SAXParseException e) {
			report(reporter, file, IMessage.HIGH_SEVERITY, e.getMessage(), text, e.getLineNumber(), e.getColumnNumber());
		}

		public void fatalError(SAXParseException e) throws SAXException {
			report(reporter, file, IMessage.HIGH_SEVERITY, e.getMessage(), text, e.getLineNumber(), e.getColumnNumber());
			throw e;
		}
	}
}
