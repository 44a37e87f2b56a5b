/*
 * Holds constants shared by the command-line WSDL import: the fallback report file name, resource
 * keys for the report lines that name the WSDL file, binding and validation level, and the numbers
 * of the errors posted while checking arguments.
 */
package com.ibm.etools.msg.importer.cmdline.wsdl;

/**
 * This interface defines some common constants used the WSDLImporter.
 */
public interface IWSDLImporterConstants {
	static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Examplesoft.";

	/**
	 * Used by parseArgs only when neither -log nor -f was given.
	 */
	String DEFAULT_REPORT_FILE_NAME = "mqsicreatemsgdefsfromwsdl.report.txt";

	// for report
	String REPORT_PARAMETER_WSDL = "WSDLImporter.Report.Parameter.wsdl";
	String REPORT_PARAMETER_BINDING = "WSDLImporter.Report.Parameter.binding";
	String WSDL_CMD_SINGLE_BINDING_AND_BINDING_NAME = "WSDLImporter.Report.Single.Binding.And.BindingName";
	String REPORT_PARAMETER_VFA = "WSDLImporter.Report.Parameter.vfa";

	// error message number
	int WSDL_CMD_SYNTAX = 610;
	/**
	 * Each number here is turned into the keys SIT<n> and REA<n> of the Messages bundle, for
	 * example 611 looks up SIT611 and REA611.
	 */
	int WSDL_CMD_NO_SRC_DIR_FLAG = 611;
	int WSDL_CMD_NO_SRC_DIR_PATHNAME = 612;
	int WSDL_CMD_NO_MSET_PROJECT_FLAG = 613;
	int WSDL_CMD_NO_MSET_PROJECT_NAME = 614;
	int WSDL_CMD_NO_WSDL_FLAG = 615;
	int WSDL_CMD_NO_WSDL_FILE_PATH = 616;
	int WSDL_CMD_NO_REPORT_NAME = 617;
	int WSDL_CMD_NO_BASE_MSET_NAME = 618;
	int WSDL_CMD_NO_BINDINGNAME_IN_WSDL_DEF = 619;
	int WSDL_CMD_NO_BINDINGNAME_MULTIPLE_BINDINGS = 620;
	int WSDL_CMD_NO_BINDINGNAME_FOUND = 621;
	int WSDL_CMD_INVALID_BASE_MSET = 622;
	int WSDL_CMD_NO_BINDINGNAME_SUPPLIED = 623;
	int WSDL_CMD_NO_WSI_VALIDATION_SUPPLIED = 624;
	int WSDL_CMD_NO_WORKSPACE_LOCATION = 625;


}
