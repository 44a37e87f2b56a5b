package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.xmllite.XmlLite;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteAttribute;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The compiler's transformation reports (XLTransformationReport documents), read with {@link XmlLite}. Of a
 * report, the reader takes the source files ({@code File} elements: {@code fileId}, {@code name}), the
 * functions ({@code Function} or {@code ProgramUnit} elements: {@code regionId}, {@code name},
 * {@code fileId}, {@code startLine}, {@code endLine}) and the inlinings ({@code Inline} elements:
 * {@code callerRegionId}, {@code calleeRegionId}, {@code fileId}, {@code line}, {@code column}, {@code phase}),
 * wherever they stand in the document. Parsed reports are kept by URI.
 */
public class XMLReport {
	/** A function of a report. */
	public static final class Function {
		public final String regionId, name, fileId, startLine, endLine;

		Function(String regionId, String name, String fileId, String startLine, String endLine) {
			this.regionId = regionId;
			this.name = name;
			this.fileId = fileId;
			this.startLine = startLine;
			this.endLine = endLine;
		}
	}

	/** An inlining of a report. */
	public static final class Inline {
		public final String callerRegionId, calleeRegionId, fileId, line, column, phase;

		Inline(String callerRegionId, String calleeRegionId, String fileId, String line, String column, String phase) {
			this.callerRegionId = callerRegionId;
			this.calleeRegionId = calleeRegionId;
			this.fileId = fileId;
			this.line = line;
			this.column = column;
			this.phase = phase;
		}
	}

	/** What one report holds. */
	public static final class Report {
		public final Map<String, String> files = new HashMap<String, String>();
		public final List<Function> functions = new ArrayList<Function>();
		public final List<Inline> inlines = new ArrayList<Inline>();
	}

	private final Map<String, Report> _reports = new HashMap<String, Report>();

	/** Answers questions on the reports, parsing each report once. */
	public class QueryHandler {
		/** The report at the URI (a file URI or a local path). */
		public Report getReport(String fileURI) throws XmlLiteException {
			synchronized (_reports) {
				Report report = _reports.get(fileURI);
				if (report == null) {
					report = parse(fileURI);
					_reports.put(fileURI, report);
				}
				return report;
			}
		}
	}

	static Report parse(String fileURI) throws XmlLiteException {
		String path = fileURI;
		if (fileURI.startsWith("file:")) { //$NON-NLS-1$
			path = new File(URI.create(fileURI)).getPath();
		}
		XmlLite xml = new XmlLite();
		xml.load(path);
		Report report = new Report();
		for (XmlLiteElement top : xml.getChildElements("XLTransformationReport")) { //$NON-NLS-1$
			collect(top, report);
		}
		return report;
	}

	private static void collect(XmlLiteElement e, Report report) {
		String n = e.getName();
		if (n.equals("File")) { //$NON-NLS-1$
			String id = value(e, "fileId"); //$NON-NLS-1$
			if (id != null) report.files.put(id, value(e, "name")); //$NON-NLS-1$
		} else if (n.equals("Function") || n.equals("ProgramUnit")) { //$NON-NLS-1$ //$NON-NLS-2$
			report.functions.add(new Function(value(e, "regionId"), value(e, "name"), value(e, "fileId"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					value(e, "startLine"), value(e, "endLine"))); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (n.equals("Inline")) { //$NON-NLS-1$
			report.inlines.add(new Inline(value(e, "callerRegionId"), value(e, "calleeRegionId"), value(e, "fileId"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					value(e, "line"), value(e, "column"), value(e, "phase"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		for (XmlLiteElement child : e.getChildElements()) {
			collect(child, report);
		}
	}

	private static String value(XmlLiteElement e, String name) {
		XmlLiteAttribute a = e.getAttribute(name);
		return a == null ? null : a.getValueUnEscaped();
	}
}
