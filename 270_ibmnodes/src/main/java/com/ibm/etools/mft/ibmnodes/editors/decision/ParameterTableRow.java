/*
 * Wraps one EMF row object of a node's parameter table and reads or writes its string attributes
 * by looking up each feature by name on the row's class at every call. The block is kept only to
 * supply the node's display name. The parameter name editor builds one wrapper per row and
 * compares its values with the rule set's parameters.
 */
package com.ibm.etools.mft.ibmnodes.editors.decision;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Wrapper class giving read and write access to the attributes
 * of a row of the ParametersTable.
 */
public class ParameterTableRow {

	
	/**
	 * Scratch field that each accessor overwrites; it holds only the feature of the latest call
	 * and nothing reads it between calls.
	 */
	private EStructuralFeature esFeature;
	private EObject complexPropertyRow;
	private FCMBlock fcmBlock;
	
	public ParameterTableRow(FCMBlock fcmBlock, EObject complexPropertyRow){
		this.fcmBlock = fcmBlock;
		this.complexPropertyRow = complexPropertyRow;		
	}
	
	/**
	 * Returns the live row rather than a copy, so the editor can match it by hash code against the
	 * cell value being checked.
	 */
	public EObject getComplexPropertyRowEObject(){
		return complexPropertyRow;
	}
	
	public String getNodeName(){
		return MOF.getNodeDisplayName(fcmBlock);
	}
	
	public String getParameterName(){
		// The cast assumes the feature holds a String value.
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterName");
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	public String getParameterType(){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterType");
		return (String)complexPropertyRow.eGet(esFeature);	
	}
	
	public String getParameterVerbalization(){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterVerbalization");
		return (String)complexPropertyRow.eGet(esFeature);	
	}
	
	public String getParameterDirection(){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterDirection");		
		return (String)complexPropertyRow.eGet(esFeature);
	}

	/**
	 * Setters change the model row itself, so the table shows the new value without any further
	 * step.
	 */
	public void setParameterName(String value){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterName");		
		complexPropertyRow.eSet(esFeature,value);
	}
	
	public void setParameterType(String value){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterType");		
		complexPropertyRow.eSet(esFeature,value);
	}
	
	public void setParameterDirection(String value){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterDirection");		
		complexPropertyRow.eSet(esFeature,value);
	}


	public void setParameterVerbalization(String value){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("parameterVerbalization");		
		complexPropertyRow.eSet(esFeature,value);
	}
	

	
	public String getXPathExpression(){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("xpathExpression");
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	public void setXPathExpression(String expression){
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("xpathExpression");
		complexPropertyRow.eSet(esFeature,expression);
	}
	
	
}
