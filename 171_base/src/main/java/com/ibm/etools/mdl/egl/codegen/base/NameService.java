/*
 * Contract for turning model elements and names into generated Java and web identifiers and
 * locations. It produces class, method, constant and package names from strings, per-data-set
 * class and package names, and an interface unit's JSP name. It also gives project, folder and
 * file paths computed from an MdlVisitorContext. Generators reach the implementation through the
 * active generator center's getNameService.
 */
package com.ibm.etools.mdl.egl.codegen.base;

import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;

/**
 * NameService represents the interface for a name service. All transformations from model names to class names, method names, etc., 
 * will be done using those services.
 * 
*/
public interface NameService {

	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";
	/**
	 * Fixed name fragments that implementations and callers can share.
	 */
	public final static String FORM_NAME= "Form";
    public final static String PARAMETER_NAME = "value";

	public abstract String getClassName(String str);
	
	public abstract String getMethodName(String str);

	public abstract String getConstantName(String str);

	public abstract String getDataAccessBeanClassName(DataSet dataSet);
	
	public abstract String getDataObjectClassName(DataSet dataSet);
	
	public abstract String getExtractObjectClassName(DataSet dataSet);

	public abstract String getLabelObjectClassName(DataSet dataSet);
	
	public abstract String getSessionObjectClassName(DataSet dataSet);
	
	public abstract String getJSPName(InterfaceUnit iu);

	/**
	 * Several paths come in two forms, absolute and relative, such as getXMLPath with
	 * getRelativeXMLPath. The base of the relative form is up to the implementation.
	 */
	public abstract String getRelativeJSPPath(MdlVisitorContext visitor);

	public abstract String getCommonJSPPath(MdlVisitorContext visitor);

	public abstract String getProjectPath(MdlVisitorContext visitor);

	public abstract String getWebFolderPath(MdlVisitorContext visitor);

	public abstract String getProjectName(MdlVisitorContext visitor);

	public abstract String getFolderName(MdlVisitorContext visitor);

	public abstract String getPackageName(String str);

	public abstract String getDocPath(MdlVisitorContext visitor);

	public abstract String getJSPPath(MdlVisitorContext visitor);

	public abstract String getXMLPath(MdlVisitorContext visitor);

	public abstract String getXSLPath(MdlVisitorContext visitor);

	public abstract String getRelativeXMLPath(MdlVisitorContext visitor);

	public abstract String getRelativeXSLPath(MdlVisitorContext visitor);

	public abstract String getJavaPath(MdlVisitorContext visitor);

	public abstract String getConfigPath(MdlVisitorContext visitor);

	/**
	 * Takes the same data set and dynamic table pair as ModelService.createVirtualDataSet.
	 */
	public abstract String getVirtualDataSetName(DataSet getData, DynamicTable dynamicTable);
	
	/**
	 * The five package-name methods take both a cluster and a data set, so an implementation may
	 * return different packages for one data set in different clusters.
	 */
	public abstract String getDataPackageName(InterfaceCluster goodCluster, DataSet dataSet);
	
	public abstract String getDataAccessPackageName(InterfaceCluster goodCluster, DataSet dataSet);
	
	public abstract String getExtractDataPackageName(InterfaceCluster goodCluster, DataSet dataSet);
	
	public abstract String getLabelObjectPackageName(InterfaceCluster goodCluster, DataSet dataSet);
	
	public abstract String getSessionPackageName(InterfaceCluster goodCluster, DataSet dataSet);
	
}
