package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.java.JavaClass;

/**
 * Region data for a form whose fields are modeled on a java bean class.
 */
public interface IWTJBRegionData extends IWTRegionData {

	/**
	 * Builds the field model tree from the given bean class.
	 */
	public void initializeModel(JavaClass jc);
	
	public IWTJBFormFieldData getModelRoot();
	public void setModelRoot(IWTJBFormFieldData element);
	
	public JavaClass getModelJavaClass();
	public String getModelJavaClassName();

	/**
	 * Rebuilds the model to match the methods the user selected.
	 */
	public void updateModelFromMethodSelections();

	/** The Java project the region's classes go to. */
	public IJavaProject getJavaProject();

	/** The prefix the names of the region's generated files start with. */
	public String getPrefix();
	public void setPrefix(String prefix);

}
