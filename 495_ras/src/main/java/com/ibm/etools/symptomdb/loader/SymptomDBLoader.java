/*
 * Parses symptom database XML into in-memory TRCRuntime objects, and loadDatabase writes them back
 * out through SymptomDBExportUtil to a workspace file. read builds directives first, then
 * solutions, then symptoms, resolving each IDREFS attribute against a map of ids filled by the
 * earlier passes. One private Item class stands for all three kinds. In loadDatabase a read
 * failure becomes the error message instead of an exception, while generation and workspace errors
 * still propagate.
 */
package com.ibm.etools.symptomdb.loader;

import com.ibm.etools.pd.ras.util.SymptomDBExportUtil;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCMatchPattern;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Loads a symptom database from its XML form (symptomDatabase/runtime with symptom, matchPattern,
 * solution and directive elements; solutions and directives referred to by IDREFS) and stores it
 * as a database file in the workspace. A problem is kept as the error message (empty when none).
 */
public class SymptomDBLoader {

	/**
	 * Set only when reading the XML fails in loadDatabase.
	 */
	private String errorMessage = ""; //$NON-NLS-1$

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Loads the XML file at xmlPath into the workspace file xmiPath. */
	public void loadDatabase(String xmlPath, String xmiPath, IProgressMonitor monitor) throws Exception {
		// The stream opened here is closed in finally, even when loading throws.
		InputStream in = new FileInputStream(xmlPath);
		try {
			loadDatabase(in, xmlPath, xmiPath, monitor);
		} finally {
			in.close();
		}
	}

	/** Loads the XML read from in (named source) into the workspace file xmiPath. */
	public void loadDatabase(InputStream in, String source, String xmiPath, IProgressMonitor monitor) throws Exception {
		// A null monitor is replaced, so generate and the workspace calls always receive one.
		if (monitor == null) monitor = new NullProgressMonitor();
		TRCRuntime runtime;
		try {
			runtime = read(in);
		} catch (Exception e) {
			errorMessage = source + ": " + e.getMessage(); //$NON-NLS-1$
			return;
		}
		String text = new SymptomDBExportUtil().generate(runtime, monitor);
		// xmiPath is a workspace-relative path. The file's contents are replaced if it exists,
		// otherwise the file is created, with the force flag set in both cases.
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(xmiPath));
		InputStream data = new ByteArrayInputStream(text.getBytes("UTF-8")); //$NON-NLS-1$
		if (file.exists()) file.setContents(data, true, false, monitor);
		else file.create(data, true, monitor);
	}

	/** Reads the first runtime of a symptom database document. */
	public static TRCRuntime read(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External entities are not expanded, and the resolver answers every external entity or
		// DTD lookup with empty input, so parsing reads nothing beyond the given stream.
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader(""))); //$NON-NLS-1$
		Document doc = builder.parse(in);
		NodeList runtimes = doc.getElementsByTagName("runtime"); //$NON-NLS-1$
		// Only the first runtime element in the document is used, and a document with none is
		// rejected.
		if (runtimes.getLength() == 0) throw new IllegalArgumentException("no runtime element"); //$NON-NLS-1$
		Element r = (Element) runtimes.item(0);
		Runtime runtime = new Runtime(r);
		Map ids = new HashMap();
		// Directives come first because solutions refer to them by id, and solutions come before
		// symptoms for the same reason. A reference to an id that is defined later, or not at all,
		// makes refs throw.
		for (Element e : children(r, "directive")) { //$NON-NLS-1$
			// Only directive elements get a directiveString; other items keep null.
			Item d = new Item(e, e.getAttribute("directiveString")); //$NON-NLS-1$
			runtime.directives.add(d);
			ids.put(e.getAttribute("id"), d); //$NON-NLS-1$
		}
		for (Element e : children(r, "solution")) { //$NON-NLS-1$
			Item s = new Item(e, null);
			s.refs = refs(e.getAttribute("directives"), ids); //$NON-NLS-1$
			runtime.solutions.add(s);
			ids.put(e.getAttribute("id"), s); //$NON-NLS-1$
		}
		for (Element e : children(r, "symptom")) { //$NON-NLS-1$
			Item s = new Item(e, null);
			s.refs = refs(e.getAttribute("solutions"), ids); //$NON-NLS-1$
			for (Element p : children(e, "matchPattern")) //$NON-NLS-1$
				s.patterns.add(new Pattern(p.getAttribute("name"), p.getAttribute("value"))); //$NON-NLS-1$ //$NON-NLS-2$
			runtime.symptoms.add(s);
		}
		return runtime;
	}

	/**
	 * getElementsByTagName returns every descendant with that tag in document order, not only
	 * direct children.
	 */
	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
		return list;
	}

	/**
	 * The IDREFS value is split on whitespace, so directives="d1 d2" yields the two stored objects
	 * in that order. An empty attribute yields an empty list.
	 */
	private static List refs(String idrefs, Map ids) {
		List list = new ArrayList();
		for (StringTokenizer t = new StringTokenizer(idrefs); t.hasMoreTokens();) {
			String id = t.nextToken();
			Object o = ids.get(id);
			if (o == null) throw new IllegalArgumentException("unknown id " + id); //$NON-NLS-1$
			list.add(o);
		}
		return list;
	}

	private static class Runtime implements TRCRuntime {
		final String name, description, url, location;
		final List symptoms = new ArrayList(), solutions = new ArrayList(), directives = new ArrayList();
		Runtime(Element e) {
			name = e.getAttribute("name"); //$NON-NLS-1$
			description = e.getAttribute("description"); //$NON-NLS-1$
			url = e.getAttribute("symptomUrl"); //$NON-NLS-1$
			location = e.getAttribute("localExternalFileLocation"); //$NON-NLS-1$
		}
		public String getName() { return name; }
		public String getDescription() { return description; }
		public String getSymptomUrl() { return url; }
		public String getLocalExternalFileLocation() { return location; }
		public List getSymptoms() { return symptoms; }
		public List getSolutions() { return solutions; }
		public List getDirectives() { return directives; }
	}

	/** A symptom, solution or directive. */
	private static class Item implements TRCSymptom, TRCSolution, TRCDirective {
		final String description, directiveString;
		/**
		 * refs holds the solutions of a symptom and the directives of a solution, which is why
		 * getSolutions and getDirectives both return it.
		 */
		List refs = new ArrayList();
		final List patterns = new ArrayList();
		Item(Element e, String directiveString) {
			description = e.getAttribute("description"); //$NON-NLS-1$
			this.directiveString = directiveString;
		}
		public String getDescription() { return description; }
		public String getDirectiveString() { return directiveString; }
		public List getPattern() { return patterns; }
		public List getSolutions() { return refs; }
		public List getDirectives() { return refs; }
	}

	private static class Pattern implements TRCMatchPattern {
		final String name, value;
		Pattern(String name, String value) { this.name = name; this.value = value; }
		public String getName() { return name; }
		public String getValue() { return value; }
	}
}
