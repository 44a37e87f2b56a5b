package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.impl.DataStreamElement;
import com.ibm.etools.multicore.tuning.data.xmllite.XmlLiteException;

import java.util.LinkedList;

/**
 * Base of the compiler report streams: turns a report into stream elements — its functions, its inlinings,
 * then an end-of-inlinings marker — for one compilation unit.
 */
public abstract class XMLReportCoreDataStream extends DataStream {
	protected final XMLReport _xmlReport;
	protected final XMLReport.QueryHandler _queryHandler;
	protected final XMLReportDataSource _xmlReportDataSource;
	/** The compilation unit being read. */
	protected String compilationUnitName;

	protected XMLReportCoreDataStream(XMLReport xmlReport, XMLReport.QueryHandler queryHandler, XMLReportDataSource source) {
		_xmlReport = xmlReport;
		_queryHandler = queryHandler;
		_xmlReportDataSource = source;
	}

	/** The elements of the report at the URI for the compilation unit, or null when it can't be read. */
	protected LinkedList<IDataStreamElement> parseFile(String fileURI, String cuName) {
		XMLReport.Report report;
		try {
			report = _queryHandler.getReport(fileURI);
		} catch (XmlLiteException e) {
			Activator.logError(e.getLocalizedMessage(), e);
			return null;
		}
		LinkedList<IDataStreamElement> elements = new LinkedList<IDataStreamElement>();
		for (XMLReport.Function f : report.functions) {
			if (f.name == null) continue;
			elements.add(new DataStreamElement(new XMLReportFunctionEntryProvider(cuName, f.regionId,
					FunctionNameBuilder.fromSourceDeclarator(f.name), report.files.get(f.fileId), f.fileId, f.startLine, f.endLine)));
		}
		for (XMLReport.Inline i : report.inlines) {
			elements.add(new DataStreamElement(new XMLReportInlineEntryProvider(cuName, i.callerRegionId, i.calleeRegionId,
					i.fileId, i.line, i.column, i.phase)));
		}
		elements.add(new DataStreamElement(new XMLReportEndOfInlineEdgeListProvider(cuName)));
		return elements;
	}

	public DataSourceType getDataSourceType() {
		return DataSourceType.XMLReportDataSource;
	}
}
