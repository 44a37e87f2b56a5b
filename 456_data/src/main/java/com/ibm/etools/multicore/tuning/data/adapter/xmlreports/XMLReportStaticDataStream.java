/*
 * Turns a list of XML transformation reports into a stream of elements, each carrying one
 * compilation unit name with its compiler name, command and compile options. hasNext and getNext
 * refill a queue lazily, walking the report list through one shared iterator. Each report is
 * loaded and its "compiling" step is found, then compiler-name and command-line details are
 * paired. Each command line is split on spaces and tabs into options (tokens starting with '-')
 * and, when the report has no unit name, into unit names taken from tokens that
 * DataUtils.isCORCPPSourceFile accepts.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.ICompilationUnitDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.ICompileOptionsDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.etools.multicore.tuning.data.util.DataUtils;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;
import com.ibm.etools.multicore.tuning.remote.Activator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.regex.Pattern;

public class XMLReportStaticDataStream extends DataStream implements ICompilationUnitDataStream, ICompileOptionsDataStream {

	private static final String VALUE_CMDLINE = "Report produced with";  //$NON-NLS-1$
	private static final String VALUE_COMPILER_NAME = "Compiler name";  //$NON-NLS-1$

	private static final String ATTR_NAME = "name";  //$NON-NLS-1$
	private static final String ATTR_TEXT = "text"; //$NON-NLS-1$

	private static final String VALUE_COMPILING = "compiling";  //$NON-NLS-1$

	private static final String ELEMENT_XLTR = "XLTransformationReport"; //$NON-NLS-1$
	private static final String ELEMENT_COMPILATION_STEP = "CompilationStep"; //$NON-NLS-1$
	private static final String ELEMENT_STEP_DETAILS = "StepDetails"; //$NON-NLS-1$
	private static final String ELEMENT_DETAIL = "Detail"; //$NON-NLS-1$
	private static final String ELEMENT_FIELD_TITLE = "FieldTitle"; //$NON-NLS-1$
	private static final String ELEMENT_FIELD_VALUE = "FieldValue"; //$NON-NLS-1$
	private static final String ELEMENT_TEXT = "#text"; //$NON-NLS-1$

	private static final Pattern WHITE_SPACE = Pattern.compile("[ \\t]+"); //$NON-NLS-1$

	private final List<XMLReportStaticDataSource.XMLReportRef> _reports;
	/**
	 * Shared cursor over _reports; each report is consumed at most once, so the stream cannot be
	 * restarted.
	 */
	private final Iterator<XMLReportStaticDataSource.XMLReportRef> _current;

	/**
	 * Buffer of ready elements; it is refilled only when empty.
	 */
	private Queue<IDataStreamElement> _elements = new LinkedList<IDataStreamElement>();

	XMLReportStaticDataStream(final List<XMLReportStaticDataSource.XMLReportRef> reports) {
		_reports= reports;
		_current= _reports.iterator();
	}

	@Override
	public boolean hasNext() {
		// As a side effect, this may load and parse further reports so that the answer shows
		// whether any remaining report yields an element.
		if (_elements.peek() == null) {
			populateElements();
		}
		if (_elements.peek() != null) {
			return true;
		}
		return false;
	}

	@Override
	public IDataStreamElement getNext() {
		if (_elements.peek() == null) {
			populateElements();
		}
		// Returns null once every report is used up and nothing is buffered, since poll on an
		// empty queue gives null.
		return _elements.poll();
	}

	@Override
	public DataSourceType getDataSourceType() {
		return DataSourceType.XMLReportDataSource;
	}

	private void populateElements() {
		// Keeps loading reports until one yields at least one element or the iterator runs out; a
		// report that fails to load is logged and skipped rather than ending the stream.
		while (_current.hasNext()) {
			final XMLReportStaticDataSource.XMLReportRef next= _current.next();
			final XmlLite document= new XmlLite();
			try {
				document.load(next.getIFile());
				parse(document, next.getCUName());
				if (_elements.peek() != null) {
					break;
				}
			}
			catch (final XmlLiteException e) {
				Activator.logError(e.getLocalizedMessage(), e);
			}
		}
	}

	private void parse(final XmlLite document, final String cuName) {
		final XmlLiteElement xltr= document.getChildElement(ELEMENT_XLTR);
		if (xltr == null) return;
		final XmlLiteElement[] csteps= xltr.getChildElements(ELEMENT_COMPILATION_STEP);
		XmlLiteElement compiling= null;
		for (final XmlLiteElement cstep : csteps) {
			final XmlLiteAttribute name= cstep.getAttribute(ATTR_NAME);
			// Only the first CompilationStep named "compiling" is used.
			if (name != null && VALUE_COMPILING.equals(name.getValueUnEscaped())) {
				compiling= cstep;
				break;
			}
		}
		if (compiling == null) return;
		final XmlLiteElement stepDetails= compiling.getChildElement(ELEMENT_STEP_DETAILS);
		if (stepDetails == null) return;

		String compiler= null;
		String cmdline= null;
		for (final XmlLiteElement detail : stepDetails.getChildElements(ELEMENT_DETAIL)) {
			final String title= getDetailText(detail, ELEMENT_FIELD_TITLE);
			if (VALUE_COMPILER_NAME.equals(title)) {
				compiler= getDetailText(detail, ELEMENT_FIELD_VALUE); 
			}
			else if (VALUE_CMDLINE.equals(title)) {
				cmdline= getDetailText(detail, ELEMENT_FIELD_VALUE); 
			}
			// With a known unit name, the first pair is enough. Otherwise cmdline is reset but
			// compiler kept, so each later command line pairs with the last compiler name seen.
			// For example, details (Compiler name A, Report produced with X, Report produced with
			// Y) add elements for X and Y, both with compiler A.
			if (compiler != null && cmdline != null) {
				addElements(cuName, compiler, cmdline);
				if (cuName != null) {
					break;
				}
				cmdline= null;
			}
		}
	}

	private void addElements(final String cuName, final String compiler, final String cmdline) {
		final String[] tokens= WHITE_SPACE.split(cmdline);
		final ArrayList<String> compileOptions= new ArrayList<String>(tokens.length);
		final Set<String> cuNames;
		if (cuName == null) {
			// Sized so every token could become a unit without rehashing at the default 0.75 load
			// factor.
			cuNames= new HashSet<String>(tokens.length * 4 / 3 + 1); 
		}
		else {
			cuNames= new HashSet<String>(2);
			cuNames.add(cuName);
		}
		// If cmdline starts with a space or tab, split yields a leading empty string, so cmd is
		// empty.
		final String cmd= tokens[0];
		for (int i= 1; i < tokens.length; ++i) {
			final String token= tokens[i];
			if (token.isEmpty()) continue;

			if (token.charAt(0) == '-') {
				compileOptions.add(token); 
			}
			else {
				if (cuName == null && DataUtils.isCORCPPSourceFile(token)) {
					String name= token;
					// Example: "src/foo.c" becomes "foo.c", then "foo". Because ext must exceed 0,
					// a name like ".c" keeps its leading dot. If nothing is left, the whole token
					// is used.
					final int base= name.lastIndexOf('/');
					if (base != -1) {
						name= name.substring(base + 1);
					}
					final int ext= name.lastIndexOf('.');
					if (ext > 0) {
						name= name.substring(0, ext);
					}
					if (name.isEmpty()) {
						cuNames.add(token);
					}
					else {
						cuNames.add(name);
					}
				}
			}
		}

		// One element per unit, all sharing the same command and compileOptions list. With no unit
		// name and no accepted source tokens, nothing is added.
		for (final String cu : cuNames) {
			_elements.add(
				new DataStreamElement(
					new CompilerVersionAndOptionsProvider(
							cu,
							compiler, cmd, compileOptions)));
		}
	}

	/**
	 * Returns null if the named child, its #text child or the text attribute is missing, which the
	 * caller treats as no match.
	 */
	private String getDetailText(final XmlLiteElement detail, final String elementName) {
		String value= null;
		XmlLiteElement element= detail.getChildElement(elementName);
		if (element != null) {
			element= element.getChildElement(ELEMENT_TEXT);
			if (element != null) {
				final XmlLiteAttribute attr= element.getAttribute(ATTR_TEXT);
				if (attr != null) {
					value= attr.getValueUnEscaped();
				}
			}
		}
		return value;
	}
}
