package com.ibm.etools.systems.app.model.src;

import com.ibm.etools.systems.app.model.Relationship;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Calls Relationship</b></em>'.
 * <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * A Relationship between a Callable Block and Callable Block With Signature.
 * <!--end-model-doc-->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.systems.app.model.src.CallsRelationship#getSourcePosition <em>Source Position</em>}</li>
 *   <li>{@link com.ibm.etools.systems.app.model.src.CallsRelationship#isQualifiedPath <em>Qualified Path</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.systems.app.model.src.SrcPackage#getCallsRelationship()
 * @model
 * @generated
 */
public interface CallsRelationship extends Relationship {
	public static final String copyright = "© Copyright Acme Tools 2003, 2006.";
	
	/**
	 * Returns the value of the '<em><b>Source Position</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Source Position</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * The source position within the source Callable Block where the Call occurred
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Source Position</em>' attribute.
	 * @see #setSourcePosition(int)
	 * @see com.ibm.etools.systems.app.model.src.SrcPackage#getCallsRelationship_SourcePosition()
	 * @model required="true"
	 * @generated
	 */
	int getSourcePosition();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.CallsRelationship#getSourcePosition <em>Source Position</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Source Position</em>' attribute.
	 * @see #getSourcePosition()
	 * @generated
	 */
	void setSourcePosition(int value);

	/**
	 * Returns the value of the '<em><b>Qualified Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Qualified Path</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * True if the Call was noted via a Qualified Path, False otherwise.
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Qualified Path</em>' attribute.
	 * @see #setQualifiedPath(boolean)
	 * @see com.ibm.etools.systems.app.model.src.SrcPackage#getCallsRelationship_QualifiedPath()
	 * @model required="true"
	 * @generated
	 */
	boolean isQualifiedPath();

	/**
	 * Sets the value of the '{@link com.ibm.etools.systems.app.model.src.CallsRelationship#isQualifiedPath <em>Qualified Path</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Qualified Path</em>' attribute.
	 * @see #isQualifiedPath()
	 * @generated
	 */
	void setQualifiedPath(boolean value);

} // CallsRelationship
