package com.ibm.etools.iseries.webtools.javabean;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.JBAttributesFilter;

/**
 * This is the Input Form for the JavaBean.
 * This method overrides the base class fullSynch() and synchSelections() methods
 * and sets them to use JBPropertiesWithSetterFilter.
 * 
 */
public class WTJBInputFormVisualPageData extends WTJBFormVisualPageData {

	/**
	 * Constructor.
	 */
	public WTJBInputFormVisualPageData(IWTJBRegionData region_data) {
		super(region_data);
	}

	/**
	 * Removes all fields except selected Objects from the list of children.  Get the methods of the javaClass 
	 * and filter them based on the PropertiesWithSetterFilter.
	 */
	protected void fullSynch() {
		// All existing fields are dropped first, so a full synch rebuilds the form from the
		// current selections only.
		removeFields();
		if (getJBRegionData() != null){
			 IWTJBFormFieldData javaBean = getJBRegionData().getModelRoot();
			 if(javaBean != null){
				// Only direct children are filtered, not their subnodes.
				IWTJBFormFieldData[] children = javaBean.getChildren();//no need to get leaf nodes
				JBAttributesFilter propertyfilter = new JBPropertiesWithSetterFilter();
				// The filter result must be an IWTJBFormFieldData array at runtime, or this cast
				// fails.
				children = (IWTJBFormFieldData[])propertyfilter.filter(children);
				fullSynchronize(children);
			}
		}
	}

	/**
	 * Add fields if they are checked but do not exist as children of this form.
	 * Remove fields if they exist as children but are not checked.
	 * Leave fields checked and exist if they exist as children and are checked.
	 * Only uses Properties with Setters.
	 */
	protected void synchSelections() {
		if (getJBRegionData() != null){
			 IWTJBFormFieldData javaBean = getJBRegionData().getModelRoot();
			 if(javaBean != null){
				IWTJBFormFieldData[] children = javaBean.getChildren();//no need to get leaf nodes
				JBAttributesFilter propertyfilter = new JBPropertiesWithSetterFilter();
				children = (IWTJBFormFieldData[])propertyfilter.filter(children);
				// Fields whose selection did not change keep their position and settings. Only
				// added or deselected properties change the list.
				smartSynchronize(children);
			}
		}
	}
	
	/**
	 * Return the default input type that all new fields added will have.  
	 * This overrides the parent's method and always returns TEXT.
	 * @return java.lang.String The default input type that all fields will have.
	 */
	protected String getDefaultInputType(){
		// Every clone added by either synch gets this input type.
		return "text"; //$NON-NLS-1$
	}

}
