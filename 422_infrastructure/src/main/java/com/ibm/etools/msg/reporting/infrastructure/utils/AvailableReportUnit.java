/*
 * Holds, as a plain mutable bean, the descriptive data of one available report unit: the
 * IReportUnit instance, its class and display names, supported types, artifact type, file
 * extension, project nature, resource handler, a default flag and the Eclipse
 * IConfigurationElement it came from. No method checks or links fields against each other, and
 * every setter simply stores its argument, so callers decide what to fill and in which order.
 * Unset object fields read back as null and the default flag reads back as false. The types list
 * is the one field without a setter and is filled through the list returned by getTypes.
 */
package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.IReportUnit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

/** This class stores all relevant information about available report units. An
  available report unit is a provider for an IReportUnit + additional infos.
  */

public class AvailableReportUnit {

	//==========================================================================
	//Class variables +++ Start +++
	//==========================================================================

	final static String COPYRIGHT =
		"Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	//==========================================================================
	//Class variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Instance variables +++ Start +++
	//==========================================================================

	private IReportUnit reportUnit=null;
	/**
	 * Each String field below starts as null and its getter returns null until the matching setter
	 * stores a value; the setters also accept null.
	 */
	private String className=null;
	private String displayName=null;
	/**
	 * Created once and never replaced, so it is never null; the capacity of 1 is only an initial
	 * size, and the list grows as types are added.
	 */
	private List<String> types=new ArrayList<String>(1);
	private String artifactType=null;
	private String fileExtension=null;
	private String projectNature=null;
	private String resourceHandler=null;
	/**
	 * Reads false until setDefaultReportUnit(true) is called.
	 */
	private boolean defaultReportUnit=false;
	private IConfigurationElement configurationElement=null;
  
	//==========================================================================
	//Instance variables +++ End +++
	//==========================================================================

	//==========================================================================
	//Methods +++ Start +++
	//==========================================================================

	// *********************** Start of methods being generated ****************
  
	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public IReportUnit getReportUnit() {
		return reportUnit;
	}

	public void setReportUnit(IReportUnit reportUnit) {
		this.reportUnit = reportUnit;
	} 

	/**
	 * Returns the internal list itself, not a copy, so adding or removing elements through it
	 * changes this object's state.
	 */
	public List<String> getTypes() {
		return types;
	}

	public boolean isDefaultReportUnit() {
		return defaultReportUnit;
	}

	public void setDefaultReportUnit(boolean defaultReportUnit) {
		this.defaultReportUnit = defaultReportUnit;
	}

	public IConfigurationElement getConfigurationElement() {
		return configurationElement;
	}

	public void setConfigurationElement(IConfigurationElement configurationElement) {
		this.configurationElement = configurationElement;
	}

	public String getArtifactType() {
		return artifactType;
	}

	public void setArtifactType(String artifactType) {
		this.artifactType = artifactType;
	}

	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String fileExtension) {
		this.fileExtension = fileExtension;
	}

	public String getProjectNature() {
		return projectNature;
	}

	public void setProjectNature(String projectNature) {
		this.projectNature = projectNature;
	}

	public String getResourceHandler() {
		return resourceHandler;
	}

	public void setResourceHandler(String resourceHandler) {
		this.resourceHandler = resourceHandler;
	}
  
	// *********************** End of methods being generated ******************

	//==========================================================================
	//Methods +++ End +++
	//==========================================================================
}
