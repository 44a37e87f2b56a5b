package com.ibm.etools.mft.flow.wsdlUtilities;

/**
 * Immutable holder for one WSDL operation: its full description, its name, and whether the port
 * type defines it. The values are stored as given, with no null checks.
 */
public class OperationData {

	private String operationFullDescription;
	private boolean definedOnPortType;
	private String operationName;

	public OperationData(String operationFullDescription , boolean definedOnPortType , String operationName ){
		  this.operationFullDescription = operationFullDescription;
		  this.definedOnPortType = definedOnPortType;
		  this.operationName = operationName;		  
	}
	
	/**
	 * Return true if the operation is defined in the WSDL Port Type
	 * 
	 */	
	public boolean isDefinedOnPortType(){
		return definedOnPortType;
	}
	
	/**
	 * Returns the Operation description
	 * 
	 */
	public String getOperationDescription(){
		return operationFullDescription;
	}
	
	/**
	 * Return the operation name
	 */
	public String getOperationName(){
		return operationName;
	}
	
}
