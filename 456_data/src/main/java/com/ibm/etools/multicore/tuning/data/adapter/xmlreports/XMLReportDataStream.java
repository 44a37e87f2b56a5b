/*
 * Serves XML report elements one function at a time: from an IFunctionModel it works out a
 * compilation unit name, asks the data source for matching report URIs and parses each one with
 * the inherited parseFile. Sequential access yields nothing, so callers must use getChildElements.
 * Each compilation unit is served once per stream, and a later request for the same name gets an
 * empty list.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IInlineDataStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class XMLReportDataStream extends XMLReportCoreDataStream
		implements IDataStreamRandomAccess, IInlineDataStream {

	/**
	 * Names of compilation units already served; the synchronized getChildElements keeps the check
	 * and the add together.
	 */
	Vector<String> completed = new Vector<String>();

	public XMLReportDataStream(XMLReport xmlReport, XMLReport.QueryHandler queryHandler, XMLReportDataSource xmlReportDataSource) {
		super(xmlReport, queryHandler, xmlReportDataSource);
	}

	@Override
	public IDataStreamElement getNext() {
		return null;
	}

	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public synchronized List<IDataStreamElement> getChildElements(Object symbol) {
		List<IDataStreamElement> results = new ArrayList<IDataStreamElement>();
		
		String xmlUnitName = null;
		if ((symbol==null)||((symbol instanceof IFunctionModel)==false))
			return results;
			
		IFunctionModel functionModel = (IFunctionModel)symbol;
		
		xmlUnitName = functionModel.getCompilationUnitName();
		// Without a unit name it uses the first possible source file name, whichever the set's
		// iterator returns first.
		if (xmlUnitName==null) {
			Set<String> funcNames = functionModel.getPossibleSourceFileNames();
			if (funcNames!=null) {
				Iterator<String> it = funcNames.iterator();
				if (it.hasNext()) {
					String sourceFileName = it.next();
					xmlUnitName = extractCUName(sourceFileName);
				}
			}
		}
		if (xmlUnitName==null)
			return results;
		
		// The inherited field is set even when the unit was already served and an empty list is
		// returned.
		compilationUnitName = xmlUnitName;
		if (completed.contains(compilationUnitName))
			return results;
		completed.add(compilationUnitName);

		// Find the list of XML files that APPEAR to contain the CU requested
		Collection<String> fileURIs = _xmlReportDataSource.getFileURIbyCU(xmlUnitName);
		
		if ((fileURIs==null)||(fileURIs.isEmpty()))
			return results;
		
		for (String fileURI : fileURIs) {
			LinkedList<IDataStreamElement> parse = parseFile(fileURI, xmlUnitName);
			// A null result from parseFile is skipped, so one unreadable file does not drop the
			// others.
			if (parse != null)
				results.addAll(parse);
		}
		return results;
	}
	
	/**
	 * Keeps the text after the last '/' or ':' and drops the last extension, so src/loop.c gives
	 * loop; idx > 0 leaves a name such as .cshrc whole.
	 */
	private String extractCUName(String filename) {
		if (filename==null)
			return null;

		String compilationUnitName = null;
		int idx = filename.lastIndexOf('/');
		if (idx>=0)
			compilationUnitName = filename.substring(idx+1);
		else {
			idx = filename.lastIndexOf(':');
			if (idx>=0)
				compilationUnitName = filename.substring(idx+1);
			else compilationUnitName = filename;
		}
		idx = compilationUnitName.lastIndexOf("."); //$NON-NLS-1$		
		if (idx>0)
			compilationUnitName = compilationUnitName.substring(0, idx);
		
		return compilationUnitName;
	}

}
