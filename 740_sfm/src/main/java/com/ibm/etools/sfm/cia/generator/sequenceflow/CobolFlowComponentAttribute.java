/*
 * Holds the attributes of one COBOL flow component: a label, a value, a file name, a type, a
 * transaction ID, a resource name, a parameter list, an EMF object and a flag saying whether a
 * file was generated. The constructor sets the first three strings, and setters fill in the rest
 * later.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CobolFlowComponentAttribute {
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07(C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	String value="";
	String type="";
	String label="";
	String fullfilename="";
	String transID="";
	Vector parms=null;
	String resourceName = "";
	
	EObjectImpl objImpl=null;
	/**
	 * Defaults to false until setFileGenerated is called.
	 */
	boolean isFileGenerated;
	
	/**
	 * A null label, value or file name leaves that field as the empty string. The parameter list
	 * always starts as a new empty Vector, and objImpl is kept as given, even if null.
	 */
	public CobolFlowComponentAttribute(String label, String value, String fullfilename, EObjectImpl objImpl) {
		super();
		if(label!=null){this.label = label;}
		if(value!=null){this.value = value;}
		if(fullfilename!=null){this.fullfilename = fullfilename;}
		parms = new Vector();
		this.objImpl = objImpl;
	}
	
	public String getAttributeLabel(){
		return label;
	}
	
	public String getAttributeFullfilename(){
		return fullfilename;
	}
	public void setAttributeFullfilename(String fullfilename){
		this.fullfilename = fullfilename;
	}
	
	public EObjectImpl getAttributeObjImpl(){
		return objImpl;
	}
	
	/**
	 * Returns the live Vector, so callers' changes alter this attribute.
	 */
	public Vector getAttributeParms(){
		return parms;
	}
	
	public String getAttributeTransID(){
		return transID;
	}
	
	public String getAttributeType(){
		return type;
	}
	
	public String getAttributeValue(){
		return value;
	}	
	public void setAttributeType(String type){
		this.type=type;
	}
	public void setAttributeTransID(String transID){
		this.transID=transID;
	}
	
	/**
	 * Clears the existing Vector and then copies each element into it, keeping the same list
	 * object. Passing the Vector from getAttributeParms leaves the list empty, because it is
	 * cleared before it is read.
	 */
	public void setAttributeParms(Vector newParms){
		parms.removeAllElements();
		for (Iterator it = newParms.iterator(); it.hasNext();) {
			Object obj = it.next();
			parms.add(obj);
		}
	}
	
	public String getAttributeResourceName(){
		return resourceName;
	}
	public void setAttributeResourceName(String resourceName){
		this.resourceName=resourceName;
	}
	public boolean isFileGenerated() {
		return isFileGenerated;
	}
	public void setFileGenerated(boolean isFileGenerated) {
		this.isFileGenerated = isFileGenerated;
	}	
}
