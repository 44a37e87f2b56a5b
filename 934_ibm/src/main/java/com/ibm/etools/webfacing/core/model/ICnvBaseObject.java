package com.ibm.etools.webfacing.core.model;

/**
 *
 * WebFacing model object Interface. Defines fields for 
 * conversion state and the date last converted.
 * 
 */
public interface ICnvBaseObject extends IWebFacingElement {
	/**
	 * 
	 * @return Returns the conversionState.
	 */
	public int getConversionState();

	/**
	 * 
	 * @return Returns the lastConvert.
	 */
	public String getLastConvert();

	/**
	 * 
	 * @param conversionState 
	 */
	public void setConversionState(int conversionState);

	/**
	 * 
	 * @param lastConvert 
	 */
	public void setLastConvert(String lastConvert);

}
