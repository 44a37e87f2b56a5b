package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.CompileError;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ErrorContainer;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.IMessage;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Compile Error</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.CompileErrorImpl#getMessageId <em>Message Id</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.CompileErrorImpl#getMessageData <em>Message Data</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.CompileErrorImpl#getTimestamp <em>Timestamp</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.impl.CompileErrorImpl#getLocation <em>Location</em>}</li>
 * </ul>
 * </p>
 *
 */
public class CompileErrorImpl extends EObjectImpl implements CompileError {
    public static final String copyright = " (c) Copyright Acme Software 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * The cached value of the '{@link #getLocation() <em>Location</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocation()
	 * @generated
	 * @ordered
	 */
	protected SourceLocation location = null;
	
	/**
	 * The cached value of the '{@link #getElement() <em>Element</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getElement()
	 * @generated
	 * @ordered
	 */
	protected IDdsElement element = null;
	
	/**
	 * The default value of the '{@link #getMessageId() <em>Message Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageId()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageId() <em>Message Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageId()
	 * @generated
	 * @ordered
	 */
	protected String messageId = MESSAGE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageData() <em>Message Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageData()
	 * @generated
	 * @ordered
	 */
	protected static final String[] MESSAGE_DATA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageData() <em>Message Data</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageData()
	 * @generated NOT
	 * @ordered
	 */
	protected String[] messageData = MESSAGE_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimestamp()
	 * @generated
	 * @ordered
	 */
	protected static final long TIMESTAMP_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getTimestamp() <em>Timestamp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTimestamp()
	 * @generated NOT
	 * @ordered
	 */
	protected long timestamp = TIMESTAMP_EDEFAULT;
	
	/**
	 * Stored value of message
	 */
	protected IMessage messageCache = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CompileErrorImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getCompileError();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getMessageId() {
		
		if(messageId.length()>8)
			return messageId.substring(0,7);
		else
			return messageId;
	}

	/**
	 * Get the full message id
	 * @return the message id as stored
	 */
	public String getFullMessageId() {
		return messageId;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMessageId(String newMessageId) {
		messageCache=null;
		String oldMessageId = messageId;
		messageId = newMessageId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessageId, messageId));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String[] getMessageData() {
		return messageData;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setMessageData(String[] newMessageData) {
		messageCache=null;
		
		setMessageDataGen(newMessageData);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMessageDataGen(String[] newMessageData) {
		String[] oldMessageData = messageData;
		messageData = newMessageData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMessageData, messageData));
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public long getTimestamp() {
		return timestamp;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setTimestamp(long newTimestamp) {
		long oldTimestamp = timestamp;
		timestamp = newTimestamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTimestamp, timestamp));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetLocation(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getMessageString() {
		// Get the message string for this message with the variable values.
		
		// Check to see if already calculated
		if(messageCache==null)
		{
			messageCache = ((ErrorContainer)eContainer).getMessageCatalog().getMessage(getFullMessageId(), getMessageData(),getElementName());
		}
		
		
		
		return messageCache.getMessage();
	}

	public String getElementName() {
		// Use the element's name when it has one
		if (element instanceof INamedDdsElement)
			return ((INamedDdsElement)element).getName();
		else
			return ""; //$NON-NLS-1$
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public SourceLocation getLocation() {
		return location;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetLocation(SourceLocation newLocation, NotificationChain msgs) {
		SourceLocation oldLocation = location;
		location = newLocation;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldLocation, newLocation);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setLocation(SourceLocation newLocation) {
		if (newLocation != location) {
			NotificationChain msgs = null;
			if (location != null)
				msgs = ((InternalEObject)location).eInverseRemove(this, -1, null, msgs);
			if (newLocation != null)
				msgs = ((InternalEObject)newLocation).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetLocation(newLocation, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newLocation, newLocation));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public IDdsElement getElement() {
		return element;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void setElement(IDdsElement newElement) {
		IDdsElement oldElement = element;
		element = newElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldElement, element));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getLocation();
			case 1:
				return getElement();
			case 2:
				return getMessageId();
			case 3:
				return getMessageData();
			case 4:
				return new Long(getTimestamp());
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLocation((SourceLocation)newValue);
				return;
			case 1:
				setElement((IDdsElement)newValue);
				return;
			case 2:
				setMessageId((String)newValue);
				return;
			case 3:
				setMessageData((String[])newValue);
				return;
			case 4:
				setTimestamp(((Long)newValue).longValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setLocation((SourceLocation)null);
				return;
			case 1:
				setElement((IDdsElement)null);
				return;
			case 2:
				setMessageId(MESSAGE_ID_EDEFAULT);
				return;
			case 3:
				setMessageData(MESSAGE_DATA_EDEFAULT);
				return;
			case 4:
				setTimestamp(TIMESTAMP_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return location != null;
			case 1:
				return element != null;
			case 2:
				return MESSAGE_ID_EDEFAULT == null ? messageId != null : !MESSAGE_ID_EDEFAULT.equals(messageId);
			case 3:
				return MESSAGE_DATA_EDEFAULT == null ? messageData != null : !MESSAGE_DATA_EDEFAULT.equals(messageData);
			case 4:
				return timestamp != TIMESTAMP_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (messageId: "); //$NON-NLS-1$
		result.append(messageId);
		result.append(", messageData: "); //$NON-NLS-1$
		result.append(messageData);
		result.append(", timestamp: "); //$NON-NLS-1$
		result.append(timestamp);
		result.append(')');
		return result.toString();
	}

	/**
	 * Returns a message id prefixed message string.
	 * @return a message id prefixed message string.
	 */
	public String getPrefixedMessageString() {
		return getMessageId()+" "+getMessageString(); //$NON-NLS-1$
	}
	
	/**
	 * Returns the indicator of this error's message.
	 * @return the indicator of this error's message.
	 */
	public char getIndicator() {
		// Check to see if already calculated
		if(messageCache==null)
		{
			messageCache = ((ErrorContainer)eContainer).getMessageCatalog().getMessage(getFullMessageId(), getMessageData(),null);
		}
		
		
		
		return messageCache.getIndicator();
	
	}

	/**
	 * Gets the first line number on which the error occurs
	 * @return the first line number on which the error occurs
	 */
	public int getFirstLineNumber() {
		DdsLine line = getFirstLine();
		if(line != null)
			return line.getLineIndex()+1;
		else
			return 0;
	}

	/**
	 * Returns the first line associated with this error.
	 * @return the first line associated with this error.
	 */
	public DdsLine getFirstLine() {
		// If the error has an associated location,
		// return the first line of this location
		if(location!=null)
		{
			return getLocation().getLineAt(0);
		}
		// Otherwise, if the error has an associated element,
		// return the first line of this element
		else if(element!=null)
		{
			//If the element is a statement, return the statement first line
			if(element!=null && element instanceof DdsStatement)
			{
				return ((DdsStatement)element).getLine();
			}
			//Otherwise if the element a located element,
			//return the first line of the location of the element
			else if(element instanceof ISourceLocatable)
			{
				SourceLocation loc = ((ISourceLocatable)element).getSourceLocation();
				if(loc!=null)
					return loc.getLineAt(0);
				else
					return null;
			}
		}
		// Otherwise, return null
		return null;
	}
	
	/**
	 * Returns the resolved source location.
	 * @return the error's location, or one derived from the element in error
	 */
	public SourceLocation getResolvedLocation() {
		IDdsElement elementInError = getElement();
		
		if (getLocation() != null)
		{
			return getLocation();	
		}
		else if (elementInError != null)
		{
			if (elementInError instanceof ISourceLocatable)
			{
				return ((ISourceLocatable)elementInError).getSourceLocation();
			}				
		    else if (elementInError instanceof DdsStatement)
			{
				return DomPackage.eINSTANCE.getDomFactory().createSourceLocation(((DdsStatement)elementInError).getLine(),18,9);
			}			
			
		}
		
		return null;
	}
	

	/**
	 * Gets the first line number index on which the error occurs
	 * @return the first line number index on which the error occurs
	 */
	public int getFirstLineIndex() {
		DdsLine line = getFirstLine();
		if(line != null)
			return line.getLineIndex();
		else
			return 0;
	}

} //CompileErrorImpl
