package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.WSUserDefined;
import com.ibm.etools.iseries.dds.dom.annotation.WebSettingType;
import com.ibm.etools.iseries.util.PaddedStringBuffer;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * WSUserDefined - Implementation
 */
public class WSUserDefinedImpl extends WebSettingImpl implements WSUserDefined
{
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$
	
	/** The default value of the '{@link #getHtml() <em>Html</em>}' attribute */
	protected static final String HTML_EDEFAULT = null;
	/** The cached value of the '{@link #getHtml() <em>Html</em>}' attribute */
	protected String html = HTML_EDEFAULT;

	/**
	 * Create a new instance.
	 * 
	 */
	protected WSUserDefinedImpl()
	{
		super();
		// Web settings of this kind attach at field level, so the level set by super() is replaced
		// here.
		ddsLevel = DdsLevel.FIELD_LITERAL;
	}

	/**
	 * Returns the static {@link EClass} instance.  ({@link EDataType}, {@link EEnum},
	 * or {@link EClass}, as appropriate.)
	 */
	protected EClass eStaticClass()
	{
		return AnnotationPackage.eINSTANCE.getWSUserDefined();
	}

	/**
	 * GETTER for HTML setting
	 * @return The HTML
	 */	
	public String getHtml()
	{
		initialize();
		// The getter never returns null, so getValue() always writes "1 " followed by at least an
		// empty string.
		if (this.html == null) return ""; //$NON-NLS-1$
		
		return processNlsChars(this.html);
	}

	/**
	 * SETTER for HTML
	 * @param newHtml The new HTML
	 */	
	public void setHtml(String newHtml)
	{
		setHtmlGen(newHtml);
		// Validation runs only after the value is stored and persisted; setValue() uses
		// setHtmlGen() and skips this step.
		validate();
	}
	
	/**
	 * SETTER for HTML without validation
	 * @param newHtml The new HTML
	 */	
	public void setHtmlGen(String newHtml)
	{
		initialize();
		String oldHtml = html;
		html = newHtml;
		// Feature ID 7 must match case 7 in eGet, eSet, eUnset and eIsSet; listeners are notified
		// before persist() runs.
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHtml, html));
		persist();
	}

	/**
	 * Returns the inverseAdd notification chain.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}

		// Negative IDs take the EMF opposite-feature path, where the other end becomes this
		// object's container.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Returns the inverseRemove notification chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}

		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Helper method for removeFromContainer helper on inverse removal.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}

		// Converts the stored negative container feature ID back to the opposite feature number on
		// the container side.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Returns the value of the given feature.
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
				return getHtml();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Sets the value of the given feature.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setType((AnnotationType)newValue);
				return;
			case 1:
				setShortForm((String)newValue);
				return;
			case 2:
				setPersister((AnnotationPersister)newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5:
				setKey((String)newValue);
				return;
			case 6:
				setValue((String)newValue);
				return;
			case 7:
				setHtml((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets the given feature to its default value.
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
				setPersister((AnnotationPersister)null);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)null);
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
				setHtml(HTML_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns whether the given feature is set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return KEY_EDEFAULT == null ? getKey() != null : !KEY_EDEFAULT.equals(getKey());
			case 6:
				// getValue() in this class never returns null.
				return VALUE_EDEFAULT == null ? getValue() != null : !VALUE_EDEFAULT.equals(getValue());
			case 7:
				// Tests the raw field because getHtml() maps null to "" and would hide the unset
				// state.
				return HTML_EDEFAULT == null ? html != null : !HTML_EDEFAULT.equals(html);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Override this to specialize a WebConstant command.
	 * <p>
	 * The setValue method should parse a new value that will be set on the WebConstant command.
	 * </p>
	 * <p>
	 * For WSUserDefined commands, a value of the form "1 &lt;html>" stores the HTML directly.  Any other
	 * value is stored as HTML and a deprecation warning is logged.
	 * </p>
	 * <p>
	 * Note that in the latter case this method will attempt to replace the value &FieldValue in the HTML, with a variable
	 * value of &{x.INITIALVALUE} where x is the field name in which the command was found.
	 * </p>
	 * @param newValue The new value to parse
	 * 
	 */
	public void setValue(String newValue)
	{
		// if the value starts with the message id 1, set the HTML directly
		if (newValue.indexOf("1 ") == 0) //$NON-NLS-1$
		{
			// newValue must not be null. Exactly "1 " leaves the HTML unchanged. "1 <b>x</b>"
			// stores "<b>x</b>". A bare "1" has no blank, so it falls to the branch below.
			if (newValue.length() > 2)
				setHtmlGen(newValue.substring(2));
		}
		// no message id found.  Store the value directly and generate a warning
		else
		{
			// The annotation container must already be set here, because its parent is read next.
			setHtmlGen(newValue);
			// get the containing field
			IDdsElement field = getAnnotationContainer().getParent();
			
			// if this is a named field
			if (field != null && field instanceof NamedField)
			{
				// replace any reference to &FieldValue with a variable based on the field.INITIALVALUE,
				// using a padded string buffer to do the substitution
				String replace = "&{" + ((NamedField)field).getName() + ".INITIALVALUE}"; //$NON-NLS-1$ //$NON-NLS-2$
				// Works on the raw field, so the NLS processing in getHtml() is not applied before
				// substitution. For a field named CUST, the replacement text is
				// &{CUST.INITIALVALUE}.
				PaddedStringBuffer st = new PaddedStringBuffer(html);
				st.replaceSubstring("&FieldValue", replace); //$NON-NLS-1$
				// Assigning the field directly sends no notification and no persist for the
				// substituted text; only the setHtmlGen() call above did that.
				html = st.toString();
			}
			
			// log a deprecation warning and mark the setting as migrated
			_logger.log(createErrorLog("DDW0002", null, null, this, null, null, false, AnnotationErrorLevel.DEPRECATED_LITERAL)); //$NON-NLS-1$				
			// Set after the warning is logged. From now on getValue() writes the value in the "1 "
			// form instead of the text that was read.
			migrated = true;
		}
	}
	
	/**
	 * Override this to specialize a WebConstant command.
	 * <p>
	 * The getValue method should return the string value that we write out to the DDS file during save.
	 * </p>
	 * <p>
	 * Target format, the message id 1 followed by a blank and the HTML:
	 * </p>
	 * <p>
	 * 1 (html)
	 * </p>
	 * @return The string to save to the DDS file
	 * 
	 */
	public String getValue()
	{
		// Worked example: HTML "x" saves as "1 x", which setValue() reads back to "x".
		return "1 " + getHtml(); //$NON-NLS-1$
	}
	
	/**
	 * Returns the web setting type
	 * @return The web setting type
	 * 
	 */
	public WebSettingType getWebSettingType()
	{
		return WebSettingType.IBM_USER_DEFINED_LITERAL;
	}
}
