package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Cobol Unit Root</b></em>'.
 * 
 * Root containg the Programs in this COBOL unit, for 
 *           example if a jcl containing several COBOL 
 *           programs.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.umlx.cobol.model.CobolUnitRoot#getProgram <em>Program</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCobolUnitRoot()
 * @model
 * @generated
 */
public interface CobolUnitRoot extends EObject{
    /**
	 * The data package copyright statement.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM\r\n\"Restricted Materials of IBM\"\r\n\r\n5724-T07 IBM Rational Developer for System z\r\n(C) Copyright IBM Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
	 * Returns the value of the '<em><b>Program</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.umlx.cobol.model.Program}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Program</em>' containment reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Program</em>' containment reference list.
	 * @see com.ibm.etools.umlx.cobol.model.ModelPackage#getCobolUnitRoot_Program()
	 * @model containment="true"
	 * @generated
	 */
    EList getProgram();

} // CobolUnitRoot
