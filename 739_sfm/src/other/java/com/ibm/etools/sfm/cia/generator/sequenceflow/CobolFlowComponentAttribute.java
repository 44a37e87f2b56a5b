/*
 * Holds one COBOL flow component: label, value, file path, type, transaction ID, parameter list,
 * resource name and an EMF object. Bridge.generateJCL reads these to decide whether to write JCL
 * and to build parameter cards. The constructor turns null label, value and path into "", and
 * type, transaction ID and resource name also start as "", but their setters accept null. The
 * object owns its parameter Vector, which setAttributeParms refills by copying elements in.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CobolFlowComponentAttribute{

	public static final String copyright =
		"Licensed Materials - Property of IBM " +
		"AIMCSFM00 " +
		"(C) Copyright IBM Corp. 2005 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	  String value = "";
	  String type = "";
	  String label = "";
	  String fullfilename = "";
	  String transID = "";
	  Vector parms = null;
	  String resourceName = "";
	  EObjectImpl objImpl = null;
	
	  /**
	   * Null text arguments keep the "" defaults; the EObjectImpl is stored as given and may be
	   * null.
	   */
	  public CobolFlowComponentAttribute(String alabel, String avalue, String afullfilename, EObjectImpl objimpl_in) {
	    if (null != alabel) {
	      this.label = alabel;
	    }
	    if (null != avalue) {
	      this.value = avalue;
	    }
	    if (null != afullfilename) {
	      this.fullfilename = afullfilename;
	    }
	    this.parms = new Vector();
	    this.objImpl = objimpl_in;
	  }
	  
	  
	public String getAttributeLabel() {
		return this.label;
	}
	
	public String getAttributeFullfilename() {
		return this.fullfilename;
	}
	
	public EObjectImpl getAttributeObjImpl() {
		return this.objImpl;
	}
	
	/**
	 * Returns the internal Vector itself, so changes made by the caller alter this attribute's
	 * parameters.
	 */
	public Vector getAttributeParms() {
		return this.parms;
	}
	
	public String getAttributeTransID() {
		return this.transID;
	}
	
	public String getAttributeType() {
		return this.type;
	}
	
	public String getAttributeValue() {
		return this.value;
	}
	
	public void setAttributeType(String attrType) {
		this.type = attrType;
	}
	
	public void setAttributeTransID(String attrTransID) {
		this.transID = attrTransID;
	}
	
	/**
	 * Clears the list first and then copies the elements, so later changes to the argument do not
	 * reach this object; a null argument throws NullPointerException after the clear, and passing
	 * this object's own list leaves it empty.
	 */
	public void setAttributeParms(Vector attrParms) {
		this.parms.removeAllElements();
		for (Iterator it = attrParms.iterator(); it.hasNext();)
			this.parms.add(it.next());
	}
	
	public String getAttributeResourceName() {
		return this.resourceName;
	}
	
	public void setAttributeResourceName(String attReName) {
		this.resourceName = attReName;
	}
	
	
}
