package com.ibm.etools.symptomdb.loader;

import com.ibm.etools.pd.ras.util.SymptomDBExportUtil;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.TRCSolution;
import com.ibm.etools.symptomdb.TRCSymptom;
import com.ibm.etools.symptomdb.impl.SymptomDBFactoryImpl;
import com.ibm.etools.symptomdb.impl.TRCMatchPatternImpl;
import com.ibm.etools.symptomdb.impl.TRCRuntimeImpl;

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

	private String errorMessage = ""; //$NON-NLS-1$

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Loads the XML file at xmlPath into the workspace file xmiPath. */
	public void loadDatabase(String xmlPath, String xmiPath, IProgressMonitor monitor) throws Exception {
		InputStream in = new FileInputStream(xmlPath);
		try {
			loadDatabase(in, xmlPath, xmiPath, monitor);
		} finally {
			in.close();
		}
	}

	/** Loads the XML read from in (named source) into the workspace file xmiPath. */
	public void loadDatabase(InputStream in, String source, String xmiPath, IProgressMonitor monitor) throws Exception {
		if (monitor == null) monitor = new NullProgressMonitor();
		TRCRuntime runtime;
		try {
			runtime = read(in);
		} catch (Exception e) {
			errorMessage = source + ": " + e.getMessage(); //$NON-NLS-1$
			return;
		}
		String text = new SymptomDBExportUtil().generate(runtime, monitor);
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(xmiPath));
		InputStream data = new ByteArrayInputStream(text.getBytes("UTF-8")); //$NON-NLS-1$
		if (file.exists()) file.setContents(data, true, false, monitor);
		else file.create(data, true, monitor);
	}

	/** Reads the first runtime of a symptom database document. */
	public static TRCRuntime read(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader(""))); //$NON-NLS-1$
		Document doc = builder.parse(in);
		NodeList runtimes = doc.getElementsByTagName("runtime"); //$NON-NLS-1$
		if (runtimes.getLength() == 0) throw new IllegalArgumentException("no runtime element"); //$NON-NLS-1$
		Element r = (Element) runtimes.item(0);
		SymptomDBFactoryImpl objects = new SymptomDBFactoryImpl();
		TRCRuntimeImpl runtime = (TRCRuntimeImpl) objects.createTRCRuntime();
		runtime.setName(r.getAttribute("name")); //$NON-NLS-1$
		runtime.setDescription(r.getAttribute("description")); //$NON-NLS-1$
		runtime.setSymptomUrl(r.getAttribute("symptomUrl")); //$NON-NLS-1$
		runtime.setLocalExternalFileLocation(r.getAttribute("localExternalFileLocation")); //$NON-NLS-1$
		Map ids = new HashMap();
		for (Element e : children(r, "directive")) { //$NON-NLS-1$
			TRCDirective d = objects.createTRCDirective();
			d.setDescription(e.getAttribute("description")); //$NON-NLS-1$
			d.setDirectiveString(e.getAttribute("directiveString")); //$NON-NLS-1$
			runtime.getDirectives().add(d);
			ids.put(e.getAttribute("id"), d); //$NON-NLS-1$
		}
		for (Element e : children(r, "solution")) { //$NON-NLS-1$
			TRCSolution s = objects.createTRCSolution();
			s.setDescription(e.getAttribute("description")); //$NON-NLS-1$
			for (Object d : refs(e.getAttribute("directives"), ids)) { //$NON-NLS-1$
				s.getDirectives().add(d);
				((TRCDirective) d).getSolutions().add(s);
			}
			runtime.getSolutions().add(s);
			ids.put(e.getAttribute("id"), s); //$NON-NLS-1$
		}
		for (Element e : children(r, "symptom")) { //$NON-NLS-1$
			TRCSymptom s = objects.createTRCSymptom();
			s.setDescription(e.getAttribute("description")); //$NON-NLS-1$
			for (Object o : refs(e.getAttribute("solutions"), ids)) { //$NON-NLS-1$
				s.getSolutions().add(o);
				((TRCSolution) o).getSymptoms().add(s);
			}
			for (Element p : children(e, "matchPattern")) { //$NON-NLS-1$
				TRCMatchPatternImpl pattern = (TRCMatchPatternImpl) objects.createTRCMatchPattern();
				pattern.setName(p.getAttribute("name")); //$NON-NLS-1$
				pattern.setValue(p.getAttribute("value")); //$NON-NLS-1$
				s.getPattern().add(pattern);
			}
			runtime.getSymptoms().add(s);
		}
		return runtime;
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) list.add((Element) nodes.item(i));
		return list;
	}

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
}
