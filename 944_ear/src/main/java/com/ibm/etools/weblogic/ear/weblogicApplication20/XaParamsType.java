package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Xa Params Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 *   <ul>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getDebugLevel <em>Debug Level</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getLocalTransactionSupported <em>Local Transaction Supported</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getXaSetTransactionTimeout <em>Xa Set Transaction Timeout</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getXaTransactionTimeout <em>Xa Transaction Timeout</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public interface XaParamsType extends EObject {
	/**
	 * Returns the value of the '<em><b>Debug Level</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Debug Level</em>' attribute.
	 * @see #setDebugLevel(String)
	 * @generated
	 */
	String getDebugLevel();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getDebugLevel <em>Debug Level</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Debug Level</em>' attribute.
	 * @see #getDebugLevel()
	 * @generated
	 */
	void setDebugLevel(String value);

	/**
	 * Returns the value of the '<em><b>Keep Conn Until Tx Complete Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Keep Conn Until Tx Complete Enabled</em>' attribute.
	 * @see #setKeepConnUntilTxCompleteEnabled(String)
	 * @generated
	 */
	String getKeepConnUntilTxCompleteEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getKeepConnUntilTxCompleteEnabled <em>Keep Conn Until Tx Complete Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keep Conn Until Tx Complete Enabled</em>' attribute.
	 * @see #getKeepConnUntilTxCompleteEnabled()
	 * @generated
	 */
	void setKeepConnUntilTxCompleteEnabled(String value);

	/**
	 * Returns the value of the '<em><b>End Only Once Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>End Only Once Enabled</em>' attribute.
	 * @see #setEndOnlyOnceEnabled(String)
	 * @generated
	 */
	String getEndOnlyOnceEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getEndOnlyOnceEnabled <em>End Only Once Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>End Only Once Enabled</em>' attribute.
	 * @see #getEndOnlyOnceEnabled()
	 * @generated
	 */
	void setEndOnlyOnceEnabled(String value);

	/**
	 * Returns the value of the '<em><b>Recover Only Once Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Recover Only Once Enabled</em>' attribute.
	 * @see #setRecoverOnlyOnceEnabled(String)
	 * @generated
	 */
	String getRecoverOnlyOnceEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getRecoverOnlyOnceEnabled <em>Recover Only Once Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Recover Only Once Enabled</em>' attribute.
	 * @see #getRecoverOnlyOnceEnabled()
	 * @generated
	 */
	void setRecoverOnlyOnceEnabled(String value);

	/**
	 * Returns the value of the '<em><b>Tx Context On Close Needed</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tx Context On Close Needed</em>' attribute.
	 * @see #setTxContextOnCloseNeeded(String)
	 * @generated
	 */
	String getTxContextOnCloseNeeded();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getTxContextOnCloseNeeded <em>Tx Context On Close Needed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tx Context On Close Needed</em>' attribute.
	 * @see #getTxContextOnCloseNeeded()
	 * @generated
	 */
	void setTxContextOnCloseNeeded(String value);

	/**
	 * Returns the value of the '<em><b>New Conn For Commit Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>New Conn For Commit Enabled</em>' attribute.
	 * @see #setNewConnForCommitEnabled(String)
	 * @generated
	 */
	String getNewConnForCommitEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getNewConnForCommitEnabled <em>New Conn For Commit Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>New Conn For Commit Enabled</em>' attribute.
	 * @see #getNewConnForCommitEnabled()
	 * @generated
	 */
	void setNewConnForCommitEnabled(String value);

	/**
	 * Returns the value of the '<em><b>Prepared Statement Cache Size</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Prepared Statement Cache Size</em>' attribute.
	 * @see #setPreparedStatementCacheSize(String)
	 * @generated
	 */
	String getPreparedStatementCacheSize();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getPreparedStatementCacheSize <em>Prepared Statement Cache Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Prepared Statement Cache Size</em>' attribute.
	 * @see #getPreparedStatementCacheSize()
	 * @generated
	 */
	void setPreparedStatementCacheSize(String value);

	/**
	 * Returns the value of the '<em><b>Keep Logical Conn Open On Release</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Keep Logical Conn Open On Release</em>' attribute.
	 * @see #setKeepLogicalConnOpenOnRelease(String)
	 * @generated
	 */
	String getKeepLogicalConnOpenOnRelease();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getKeepLogicalConnOpenOnRelease <em>Keep Logical Conn Open On Release</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Keep Logical Conn Open On Release</em>' attribute.
	 * @see #getKeepLogicalConnOpenOnRelease()
	 * @generated
	 */
	void setKeepLogicalConnOpenOnRelease(String value);

	/**
	 * Returns the value of the '<em><b>Local Transaction Supported</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Local Transaction Supported</em>' attribute.
	 * @see #setLocalTransactionSupported(String)
	 * @generated
	 */
	String getLocalTransactionSupported();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getLocalTransactionSupported <em>Local Transaction Supported</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Local Transaction Supported</em>' attribute.
	 * @see #getLocalTransactionSupported()
	 * @generated
	 */
	void setLocalTransactionSupported(String value);

	/**
	 * Returns the value of the '<em><b>Resource Health Monitoring Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Resource Health Monitoring Enabled</em>' attribute.
	 * @see #setResourceHealthMonitoringEnabled(String)
	 * @generated
	 */
	String getResourceHealthMonitoringEnabled();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getResourceHealthMonitoringEnabled <em>Resource Health Monitoring Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Resource Health Monitoring Enabled</em>' attribute.
	 * @see #getResourceHealthMonitoringEnabled()
	 * @generated
	 */
	void setResourceHealthMonitoringEnabled(String value);

	/**
	 * Returns the value of the '<em><b>Xa Set Transaction Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Xa Set Transaction Timeout</em>' attribute.
	 * @see #setXaSetTransactionTimeout(String)
	 * @generated
	 */
	String getXaSetTransactionTimeout();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getXaSetTransactionTimeout <em>Xa Set Transaction Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Xa Set Transaction Timeout</em>' attribute.
	 * @see #getXaSetTransactionTimeout()
	 * @generated
	 */
	void setXaSetTransactionTimeout(String value);

	/**
	 * Returns the value of the '<em><b>Xa Transaction Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Xa Transaction Timeout</em>' attribute.
	 * @see #setXaTransactionTimeout(String)
	 * @generated
	 */
	String getXaTransactionTimeout();

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication20.XaParamsType#getXaTransactionTimeout <em>Xa Transaction Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Xa Transaction Timeout</em>' attribute.
	 * @see #getXaTransactionTimeout()
	 * @generated
	 */
	void setXaTransactionTimeout(String value);

} // XaParamsType
