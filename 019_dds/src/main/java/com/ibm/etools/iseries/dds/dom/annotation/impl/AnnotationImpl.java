package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.annotation.Annotation;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingSpecialComment;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import com.ibm.etools.iseries.dds.util.LoggingHelper;

import java.util.logging.LogRecord;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class AnnotationImpl extends EObjectImpl implements Annotation
{
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final AnnotationType TYPE_EDEFAULT = AnnotationType.WEB_SETTING_LITERAL;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected AnnotationType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getShortForm() <em>Short Form</em>}' attribute.
	 * @see #getShortForm()
	 * @generated
	 * @ordered
	 */
	protected static final String SHORT_FORM_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPersister() <em>Persister</em>}' containment reference.
	 * @see #getPersister()
	 * @generated
	 * @ordered
	 */
	protected AnnotationPersister persister = null;

	/**
	 * The default value of the '{@link #getErrorLevel() <em>Error Level</em>}' attribute.
	 * @see #getErrorLevel()
	 * @generated
	 * @ordered
	 */
	protected static final AnnotationErrorLevel ERROR_LEVEL_EDEFAULT = AnnotationErrorLevel.VALID_LITERAL;

	/**
	 * The cached value of the '{@link #getErrorLevel() <em>Error Level</em>}' attribute.
	 * @see #getErrorLevel()
	 * @generated
	 * @ordered
	 */
	protected AnnotationErrorLevel errorLevel = ERROR_LEVEL_EDEFAULT;

	private boolean		_initialized = false;
	private boolean		_parsePending = false;
	private String		_cachedShortForm = null;
	
	protected boolean	_ignorePersist = true;
	protected boolean	_ignoreLoad    = false;
	protected DdsLevel	ddsLevel = null;

	protected AnnotationImpl() //NOPMD
	{
		super();
	}

	protected EClass eStaticClass() //NOPMD
	{
		return AnnotationPackage.eINSTANCE.getAnnotation();
	}

	public boolean isInError()
	{
		if (getErrorLevel() != AnnotationErrorLevel.VALID_LITERAL)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public AnnotationType getType()
	{
		return type;
	}

	public void setType(AnnotationType newType)
	{
		AnnotationType oldType = type;
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.ANNOTATION__TYPE, oldType, type));
	}

	public String getShortForm()
	{
		return null;
	}
	
	/*
	 * Parses a short form that was cached before initialization, without persisting it.
	 */
	protected void initialize()
	{
		if (!_initialized)
		{
			_initialized     = true;
		}
		
		if (_parsePending)
		{
			_parsePending    = false;
			boolean prevIgnorePersistState = _ignorePersist;
			_ignorePersist = true;
			setShortForm(_cachedShortForm);
			_ignorePersist = prevIgnorePersistState;
		}
	}

	/*
	 * Parses the short form once initialized; otherwise caches it for initialize().
	 */
	public void setShortForm(String newShortForm)
	{
		if (!_ignoreLoad)
		{
			if (_initialized && !_parsePending)
			{
				parseShortForm(newShortForm);
			}
			else
			{
				_initialized     = true;
				_parsePending    = true;
				_cachedShortForm = newShortForm;
			}
		}
	}

	public void parseShortForm(String newShortForm)
	{
		return;
	}

	public AnnotationPersister getPersister()
	{
		return persister;
	}

	public void load(boolean force)
	{
		if (getPersister() != null && (force || !_ignoreLoad))
		{
			boolean ignoreLoadState = _ignoreLoad;
			_ignoreLoad = false;
			getPersister().load();
			_ignoreLoad = ignoreLoadState;
		}
	}

	public NotificationChain basicSetPersister(AnnotationPersister newPersister, NotificationChain msgs)
	{
		AnnotationPersister oldPersister = persister;
		persister = newPersister;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, AnnotationPackage.ANNOTATION__PERSISTER, oldPersister, newPersister);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPersister(AnnotationPersister newPersister)
	{
		if (newPersister != persister)
		{
			NotificationChain msgs = null;
			if (persister != null)
				msgs = ((InternalEObject)persister).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - AnnotationPackage.ANNOTATION__PERSISTER, null, msgs);
			if (newPersister != null)
				msgs = ((InternalEObject)newPersister).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - AnnotationPackage.ANNOTATION__PERSISTER, null, msgs);
			msgs = basicSetPersister(newPersister, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.ANNOTATION__PERSISTER, newPersister, newPersister));
	}

	public AnnotationContainer getAnnotationContainer()
	{
		if (eContainerFeatureID != AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER) return null;
		return (AnnotationContainer)eContainer;
	}

	public void setAnnotationContainer(AnnotationContainer newAnnotationContainer)
	{
		if (newAnnotationContainer != eContainer || (eContainerFeatureID != AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER && newAnnotationContainer != null))
		{
			if (EcoreUtil.isAncestor(this, newAnnotationContainer))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newAnnotationContainer != null)
				msgs = ((InternalEObject)newAnnotationContainer).eInverseAdd(this, 2, AnnotationContainer.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newAnnotationContainer, AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER, newAnnotationContainer, newAnnotationContainer));
	}

	public AnnotationErrorLevel getErrorLevel()
	{
		initialize();
		return errorLevel;
	}

	/*
	 * Only raises the error level, never lowers it.
	 */
	public void setErrorLevel(AnnotationErrorLevel newErrorLevel)
	{
		if (errorLevel.getValue() < newErrorLevel.getValue())
		{
			setErrorLevelGen(newErrorLevel);
		}
	}

	public void setErrorLevelGen(AnnotationErrorLevel newErrorLevel) 
    {
		AnnotationErrorLevel oldErrorLevel = errorLevel;
		errorLevel = newErrorLevel == null ? ERROR_LEVEL_EDEFAULT : newErrorLevel;
		if (eNotificationRequired()) //NOPMD
			eNotify(new ENotificationImpl(this, Notification.SET, AnnotationPackage.ANNOTATION__ERROR_LEVEL, oldErrorLevel, errorLevel));
	}

	public IDdsElement getParent()
	{
		if (eContainer != null && eContainer instanceof AnnotationContainer)
		{
			return (AnnotationContainer)eContainer;
		}
		else
		{
			return null;
		}
	}

	public void setParent(IDdsElement parent)
	{
		if (parent != null && parent instanceof AnnotationContainer)
		{
			((AnnotationContainer)parent).getAnnotations().add(this);
		}
		return;
	}

	public DdsModel getModel()
	{
		if (eContainer != null && eContainer instanceof IDdsElement)
		{
			return ((IDdsElement)eContainer).getModel();
		}
		else
		{
			return null;
		}
	}
	
	public abstract DdsLevel getDdsLevel();

	public void validate()
	{
		return;
	}

	public void setDdsLevel(DdsLevel level)
	{
		ddsLevel = level;
		return;
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case AnnotationPackage.ANNOTATION__PERSISTER:
					return basicSetPersister(null, msgs);
				case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
					return eBasicSetContainer(null, AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs){
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.ANNOTATION__TYPE:
				return getType();
			case AnnotationPackage.ANNOTATION__SHORT_FORM:
				return getShortForm();
			case AnnotationPackage.ANNOTATION__PERSISTER:
				return getPersister();
			case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
				return getAnnotationContainer();
			case AnnotationPackage.ANNOTATION__ERROR_LEVEL:
				return getErrorLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.ANNOTATION__TYPE:
				setType((AnnotationType)newValue);
				return;
			case AnnotationPackage.ANNOTATION__SHORT_FORM:
				setShortForm((String)newValue);
				return;
			case AnnotationPackage.ANNOTATION__PERSISTER:
				setPersister((AnnotationPersister)newValue);
				return;
			case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case AnnotationPackage.ANNOTATION__ERROR_LEVEL:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.ANNOTATION__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AnnotationPackage.ANNOTATION__SHORT_FORM:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case AnnotationPackage.ANNOTATION__PERSISTER:
				setPersister((AnnotationPersister)null);
				return;
			case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case AnnotationPackage.ANNOTATION__ERROR_LEVEL:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case AnnotationPackage.ANNOTATION__TYPE:
				return type != TYPE_EDEFAULT;
			case AnnotationPackage.ANNOTATION__SHORT_FORM:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case AnnotationPackage.ANNOTATION__PERSISTER:
				return persister != null;
			case AnnotationPackage.ANNOTATION__ANNOTATION_CONTAINER:
				return getAnnotationContainer() != null;
			case AnnotationPackage.ANNOTATION__ERROR_LEVEL:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: "); //$NON-NLS-1$
		result.append(type);
		result.append(", errorLevel: "); //$NON-NLS-1$
		result.append(errorLevel);
		result.append(')');
		return result.toString();
	}

	public void accept(IVisitor visitor)
	{
		visitor.visitAnnotation(this);
	}
	
	public boolean generateAtTop()
	{
		return true;
	}
	
	/*
	 * Make sure listeners are installed, clears the ignorePersist and ignoreLoad flags.
	 */
	public void createListeners()
	{
		_ignorePersist = false;
		_ignoreLoad    = false;
		
		//
		// Add listeners for the embedded persisters
		//
		if (getPersister() != null && getPersister() instanceof IDdsElement)
		{
			((IDdsElement)getPersister()).createListeners();
		}
	}
	
	/*
	 * Remove DDS listeners from the model, sets the ignorePersist and ignoreLoad flags.
	 */
	public void removeListeners()
	{
		_ignorePersist = true;
		_ignoreLoad    = true;
		
		//
		// Remove listeners from the embedded persisters
		//
		if (getPersister() != null && getPersister() instanceof IDdsElement)
		{
			((IDdsElement)getPersister()).removeListeners();
		}
	}
	
	public void persist()
	{
		if (!_ignorePersist && persister != null)
		{
			_ignoreLoad = true;
			persister.persist();
			_ignoreLoad = false;
		}
	}
	
	public LogRecord createErrorLog(
			String messageID,
			String[] messageData,
			SourceLocation location,
			IDdsElement elementInError,
			DdsModel model,
			Throwable nestedException,
			boolean notice,
			AnnotationErrorLevel errLevel)
	{
		if (location == null && getPersister() instanceof WebSettingSpecialComment)
		{
			WebSettingSpecialComment comment = (WebSettingSpecialComment)getPersister();
			if (comment != null && comment.getLine() != null)
			{
				DdsLine line = comment.getLine();
				location = DomPackage.eINSTANCE.getDomFactory().createSourceLocation(line, 0, line.getDataArea().length());
			}
		}
		setErrorLevel(errLevel);
		return LoggingHelper.createCompileError(
				messageID,
				messageData,
				location,
				elementInError,
				model,
				nestedException,
				notice);
	}
}
