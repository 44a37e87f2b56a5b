package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSGraphic;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>WS Graphic</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSGraphicImpl#getHeight <em>Height</em>}</li>
 * <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSGraphicImpl#getFile <em>File</em>}</li>
 * <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WSGraphicImpl#getWidth <em>Width</em>}</li>
 * </ul>
 * </p>
 * 
 */
public class WSGraphicImpl extends WebSettingImpl implements WSGraphic
{
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getFile() <em>File</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFile()
		 * @generated
		 * @ordered
		 */
	protected static final String FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFile() <em>File</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getFile()
		 * @generated
		 * @ordered
		 */
	protected String file = FILE_EDEFAULT;

	/**
	 * The default and cached value of the '{@link #getWidth() <em>Width</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getWidth()
		 * @generated
		 * @ordered
		 */
	protected static final int WIDTH_EDEFAULT = -1;
	protected int width = WIDTH_EDEFAULT;

	/**
	 * The default and cached value of the '{@link #getHeight() <em>Height</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHeight()
		 * @generated
		 * @ordered
		 */
	protected static final int HEIGHT_EDEFAULT = -1;
	protected int height = HEIGHT_EDEFAULT;

	/** The text shown in place of the graphic; written as a fourth part of the value when set. */
	protected String alternativeText = ""; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc --> Constructor sets the DDS level to field <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected WSGraphicImpl()
	{
		super();
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the EClass of the WS Graphic model object
	 * @generated
	 * @ordered
	 */
	protected EClass eStaticClass()
	{
		return AnnotationPackage.eINSTANCE.getWSGraphic();
	}

	/**
	 * returns the filename of the graphic file associated with the imageword
	 * web setting
	 * 
	 * @generated NOT
	 */
	public String getFile()
	{
		initialize();
		if (file == null)
			file = ""; //$NON-NLS-1$
		return processNlsChars(file);
	}

	/**
	 * sets the filename of the graphic file of the imageword web setting
	 * 
	 * @generated NOT
	 */
	public void setFile(String newFile)
	{
		initialize();
		String oldFile = file;
		file = newFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldFile, file));
		persist();
	}

	/**
	 * returns the desired width to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public int getWidth()
	{
		initialize();
		return width;
	}

	/**
	 * sets the desired width to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public void setWidth(int newWidth)
	{
		setWidthGen(newWidth);
		validate();
	}
	/**
	 * sets the desired width to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public void setWidthGen(int newWidth)
	{
		initialize();
		int oldWidth = width;
		width = newWidth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldWidth, width));
		persist();
	}

	/**
	 * returns the desired height to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public int getHeight()
	{
		initialize();
		return height;
	}

	/**
	 * sets the desired height to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public void setHeight(int newHeight)
	{
		setHeightGen(newHeight);
		validate();
	}
	
	/**
	 * sets the desired height to scale the graphic to
	 * 
	 * @generated NOT
	 */
	public void setHeightGen(int newHeight)
	{
		initialize();
		int oldHeight = height;
		height = newHeight;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					9, oldHeight, height));
		persist();
	}

	/**
	 * flag indicating if width scale is specified
	 * 
	 * @generated NOT
	 */
	public boolean isWidthSpecified()
	{
		if (getWidth() != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * flag indicating if height scale is specified
	 * 
	 * @generated NOT
	 */
	public boolean isHeightSpecified()
	{
		if (getHeight() != -1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case 3:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						3,
						msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
			case 2:
				return basicSetPersister(null, msgs);
			case 3:
				return eBasicSetContainer(null,
						3,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
			case 3:
				return eContainer.eInverseRemove(this,
						2,
						AnnotationContainer.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return getType();
		case 1:
			return getShortForm();
		case 2:
			return getPersister();
		case 3:
			return getAnnotationContainer();
		case 4:
			return getErrorLevel();
		case 5:
			return getKey();
		case 6:
			return getValue();
		case 7:
			return getFile();
		case 8:
			return new Integer(getWidth());
		case 9:
			return new Integer(getHeight());
		default:
			return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			setType((AnnotationType) newValue);
			return;
		case 1:
			setShortForm((String) newValue);
			return;
		case 2:
			setPersister((AnnotationPersister) newValue);
			return;
		case 3:
			setAnnotationContainer((AnnotationContainer) newValue);
			return;
		case 4:
			setErrorLevel((AnnotationErrorLevel) newValue);
			return;
		case 5:
			setKey((String) newValue);
			return;
		case 6:
			setValue((String) newValue);
			return;
		case 7:
			setFile((String) newValue);
			return;
		case 8:
			setWidth(((Integer) newValue).intValue());
			return;
		case 9:
			setHeight(((Integer) newValue).intValue());
			return;
		default:
			eDynamicSet(eFeature, newValue);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			setType(TYPE_EDEFAULT);
			return;
		case 1:
			setShortForm(SHORT_FORM_EDEFAULT);
			return;
		case 2:
			setPersister(null);
			return;
		case 3:
			setAnnotationContainer(null);
			return;
		case 4:
			setErrorLevel(ERROR_LEVEL_EDEFAULT);
			return;
		case 5:
			setKey(KEY_EDEFAULT);
			return;
		case 6:
			setValue(VALUE_EDEFAULT);
			return;
		case 7:
			setFile(FILE_EDEFAULT);
			return;
		case 8:
			setWidth(WIDTH_EDEFAULT);
			return;
		case 9:
			setHeight(HEIGHT_EDEFAULT);
			return;
		default:
			eDynamicUnset(eFeature);
			return;
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
		case 0:
			return type != TYPE_EDEFAULT;
		case 1:
			return SHORT_FORM_EDEFAULT == null ? getShortForm() != null
					: !SHORT_FORM_EDEFAULT.equals(getShortForm());
		case 2:
			return persister != null;
		case 3:
			return getAnnotationContainer() != null;
		case 4:
			return errorLevel != ERROR_LEVEL_EDEFAULT;
		case 5:
			return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT
					.equals(getKey());
		case 6:
			return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT
					.equals(getValue());
		case 7:
			return FILE_EDEFAULT == null ? file != null : !FILE_EDEFAULT
					.equals(file);
		case 8:
			return width != WIDTH_EDEFAULT;
		case 9:
			return height != HEIGHT_EDEFAULT;
		default:
			return eDynamicIsSet(eFeature);
		}
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (file: "); //$NON-NLS-1$
		result.append(file);
		result.append(", width: "); //$NON-NLS-1$
		result.append(width);
		result.append(", height: "); //$NON-NLS-1$
		result.append(height);
		result.append(')');
		return result.toString();
	}

	/**
	 * Set value from string representation. If value is missing or invalid set
	 * invalid value with warning <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
	public void setValue(String newValue)
	{

		String rawValues = newValue;
		if (rawValues.indexOf("1 ") == 0) //$NON-NLS-1$
		{
			if (rawValues.length() > 2)
				rawValues = rawValues.substring(2);
		}
		else
		{
			// migration code
			rawValues = convertFromOldFormat(newValue);
			migrated = true;
			_logger.log(createErrorLog("DDW0002", null, null, this, null, null, //$NON-NLS-1$
					false, AnnotationErrorLevel.DEPRECATED_LITERAL));
		}
		int first = rawValues.indexOf("|"); //$NON-NLS-1$
		int last = rawValues.lastIndexOf("|"); //$NON-NLS-1$
		if (first >= 0 && last > first && rawValues.indexOf("|", first + 1) < last) //$NON-NLS-1$
		{
			alternativeText = rawValues.substring(last + 1);
			rawValues = rawValues.substring(0, last);
			last = rawValues.lastIndexOf("|"); //$NON-NLS-1$
		}
		else
			alternativeText = ""; //$NON-NLS-1$
		String attribute;
		if (first >= 0)
		{
			attribute = rawValues.substring(0, first);
			if (attribute.trim().equals("")) //$NON-NLS-1$
				setWidthGen(-1);
			else
			{
				try
				{
					setWidthGen(Integer
							.parseInt(rawValues.substring(0, first)));
				}
				catch (NumberFormatException e)
				{
					_logger
							.log(createErrorLog("DDW0001", new String[] { rawValues.substring(0, first) }, null, this, //$NON-NLS-1$
									null, null, false, AnnotationErrorLevel.WARNING_LITERAL));
					setWidthGen(-1);
				}
			}
		}
		if (last >= first + 1)
		{
			attribute = rawValues.substring(first + 1, last);
			if (attribute.trim().equals("")) //$NON-NLS-1$
				setHeightGen(-1);
			else
			{
				try
				{
					setHeightGen(Integer.parseInt(rawValues.substring(
							first + 1, last)));
				}
				catch (NumberFormatException e)
				{
					_logger
							.log(createErrorLog("DDW0001", new String[] { rawValues.substring(first + 1, last) }, //$NON-NLS-1$
									null, this, null, null, false,
									AnnotationErrorLevel.WARNING_LITERAL));
					setHeightGen(-1);
				}
			}
		}
		if (last < rawValues.length() - 1)
		{
			setFile(rawValues.substring(last + 1, rawValues.length()).trim());
		}
		if (last == rawValues.length() - 1)
		{
			setFile(""); //$NON-NLS-1$
		}
	}

	/**
	 * string representation of the web setting
	 * 
	 * @generated NOT
	 */
	 public String getValue()
	 {
	 StringBuffer buf = new StringBuffer();
	 buf.append("1 "); //$NON-NLS-1$
	 if (getWidth()!= -1) {
	   buf.append(getIntegerAsString(getWidth()));
	 }
	 buf.append("|"); //$NON-NLS-1$
	 if (getHeight()!= -1) {
	   buf.append(getIntegerAsString(getHeight()));
	 }
	 buf.append("|"); //$NON-NLS-1$
	 buf.append(getFile());
	 if (getAlternativeText().length() > 0)
	   buf.append("|").append(getAlternativeText()); //$NON-NLS-1$
	 return buf.toString();
	 }

	public String getAlternativeText()
	{
		initialize();
		return processNlsChars(alternativeText);
	}

	public void setAlternativeText(String value)
	{
		initialize();
		alternativeText = value == null ? "" : value; //$NON-NLS-1$
		persist();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated NOT
	 */
	public WebSettingType getWebSettingType()
	{
		return WebSettingType.IBM_GRAPHIC_LITERAL;
	}

} // WSGraphicImpl
