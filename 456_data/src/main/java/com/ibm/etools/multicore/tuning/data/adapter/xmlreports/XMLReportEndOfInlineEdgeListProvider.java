/*
 * Holds only the compilation unit name it was built with and returns it unchanged, with no check
 * for null.
 */
package com.ibm.etools.multicore.tuning.data.adapter.xmlreports;

import com.ibm.etools.multicore.tuning.data.model.api.IEndOfInlineEdgeListProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ICompilationUnitNameProvider;

public class XMLReportEndOfInlineEdgeListProvider implements
		IEndOfInlineEdgeListProvider, ICompilationUnitNameProvider {
	
	private String compilationUnitName;

	public XMLReportEndOfInlineEdgeListProvider(String compilationUnitName) {
		this.compilationUnitName = compilationUnitName;
	}

	@Override
	public String getCompilationUnitName() {
		return compilationUnitName;
	}
}
