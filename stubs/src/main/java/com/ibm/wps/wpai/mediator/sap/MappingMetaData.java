// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

/** One mapping of a main function field to a field of the pre or post function, by their paths (FieldMetaData.getPath). */
public class MappingMetaData {
	private final String mainPath;
	private final String prePostPath;

	public MappingMetaData(String mainPath, String prePostPath) {
		this.mainPath = mainPath;
		this.prePostPath = prePostPath;
	}

	public String getMainPath() {
		return mainPath;
	}

	public String getPrePostPath() {
		return prePostPath;
	}
}
