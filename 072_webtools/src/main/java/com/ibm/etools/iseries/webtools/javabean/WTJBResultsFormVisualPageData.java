package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;

/**
 * This is the Results Form for the JavaBean.
 * This method overrides the base class fullSynch() and synchSelections() methods
 * and sets them to use JBPropertiesWithGetterFilter.
 * 
 */
public class WTJBResultsFormVisualPageData extends WTJBFormVisualPageData {

	/**
	 * Constructor.
	 */
	public WTJBResultsFormVisualPageData(IWTJBRegionData region_data) {
		super(region_data);
	}

	/**
	 * Removes all fields except selected Objects from the list of children.  Get the methods of the javaClass 
	 * and filter them based on the PropertiesWithGetterFilter.
	 */
	protected void fullSynch() {
		removeFields();
		if (getJBRegionData() != null){
			 IWTJBFormFieldData javaBean = getJBRegionData().getModelRoot();
			 if(javaBean != null){
				IWTJBFormFieldData[] children = javaBean.getChildren();//no need to get leaf nodes
				JBAttributesFilter propertyfilter = new JBPropertiesWithGetterFilter();
				children = (IWTJBFormFieldData[])propertyfilter.filter(children);
				fullSynchronize(children);
			}
		}
	}

	/**
	 * Add fields if they are checked but do not exist as children of this form.
	 * Remove fields if they exist as children but are not checked.
	 * Leave fields checked and exist if they exist as children and are checked.
	 * Only uses Properties with Getters.
	 */
	protected void synchSelections() {
		if (getJBRegionData() != null){
			 IWTJBFormFieldData javaBean = getJBRegionData().getModelRoot();
			 if(javaBean != null){
				IWTJBFormFieldData[] children = javaBean.getChildren();//no need to get leaf nodes
				JBAttributesFilter propertyfilter = new JBPropertiesWithGetterFilter();
				children = (IWTJBFormFieldData[])propertyfilter.filter(children);
				smartSynchronize(children);
			}
		}
	}

	/**
	 * Return the default input type that all new fields added will have.  
	 * This overrides the parent's method and always returns STATIC TEXT.
	 * @return java.lang.String The default input type that all fields will have.
	 */
	protected String getDefaultInputType(){
		return "static text"; //$NON-NLS-1$
	}

}
