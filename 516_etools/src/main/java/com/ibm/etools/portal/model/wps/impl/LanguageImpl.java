package com.ibm.etools.portal.model.wps.impl;

import com.ibm.etools.portal.model.wps.Language;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Language</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.LanguageImpl#getLocale <em>Locale</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.LanguageImpl#getTitle <em>Title</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.LanguageImpl#getTitleShort <em>Title Short</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.LanguageImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.portal.model.wps.impl.LanguageImpl#getKeywords <em>Keywords</em>}</li>
 * </ul>
 */
public class LanguageImpl extends EObjectImpl implements Language
{
	/**
	 * The default value of the '{@link #getLocale() <em>Locale</em>}' attribute.
	 * @see #getLocale()
	 */
	protected static final String LOCALE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLocale() <em>Locale</em>}' attribute.
	 * @see #getLocale()
	 */
	protected String locale = LOCALE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * @see #getTitle()
	 */
	protected static final String TITLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTitle() <em>Title</em>}' attribute.
	 * @see #getTitle()
	 */
	protected String title = TITLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getTitleShort() <em>Title Short</em>}' attribute.
	 * @see #getTitleShort()
	 */
	protected static final String TITLE_SHORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTitleShort() <em>Title Short</em>}' attribute.
	 * @see #getTitleShort()
	 */
	protected String titleShort = TITLE_SHORT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeywords() <em>Keywords</em>}' attribute.
	 * @see #getKeywords()
	 */
	protected static final String KEYWORDS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeywords() <em>Keywords</em>}' attribute.
	 * @see #getKeywords()
	 */
	protected String keywords = KEYWORDS_EDEFAULT;

	/**
	 * Protected so that instances come from the package's factory rather than direct construction.
	 */
	protected LanguageImpl()
	{
		super();
	}

	/**
	 * The five feature IDs used below, 0 Locale, 1 Title, 2 Title Short, 3 Description and 4
	 * Keywords, follow this class's feature order; reordering the model means renumbering every
	 * switch and setter here.
	 */
	protected EClass eStaticClass()
	{
		return PortletapplicationPackage.eINSTANCE.getLanguage();
	}

	public String getLocale()
	{
		return locale;
	}

	/**
	 * Each setter stores first and then notifies with its own feature ID, so listeners reading the
	 * getter see the new value.
	 */
	public void setLocale(String newLocale)
	{
		String oldLocale = locale;
		locale = newLocale;
		// Building the notification is skipped when no adapter is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldLocale, locale));
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String newTitle)
	{
		String oldTitle = title;
		title = newTitle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1,
					oldTitle, title));
	}

	public String getTitleShort()
	{
		return titleShort;
	}

	public void setTitleShort(String newTitleShort)
	{
		String oldTitleShort = titleShort;
		titleShort = newTitleShort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldTitleShort, titleShort));
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldDescription, description));
	}

	public String getKeywords()
	{
		return keywords;
	}

	public void setKeywords(String newKeywords)
	{
		String oldKeywords = keywords;
		keywords = newKeywords;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldKeywords, keywords));
	}

	/**
	 * Each case must use the same ID as the matching setter's notification, for example case 2
	 * pairs with setTitleShort; unknown features fall through to dynamic storage.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getLocale();
			case 1:
				return getTitle();
			case 2:
				return getTitleShort();
			case 3:
				return getDescription();
			case 4:
				return getKeywords();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Goes through the setters so reflective writes also notify; a non-String value fails the
	 * cast.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setLocale((String) newValue);
				return;
			case 1:
				setTitle((String) newValue);
				return;
			case 2:
				setTitleShort((String) newValue);
				return;
			case 3:
				setDescription((String) newValue);
				return;
			case 4:
				setKeywords((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes each null default back through its setter, so listeners see a SET to null
	 * rather than an UNSET.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setLocale(LOCALE_EDEFAULT);
				return;
			case 1:
				setTitle(TITLE_EDEFAULT);
				return;
			case 2:
				setTitleShort(TITLE_SHORT_EDEFAULT);
				return;
			case 3:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 4:
				setKeywords(KEYWORDS_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * All defaults are null, so each feature counts as set whenever it is non-null; an empty
	 * string counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return LOCALE_EDEFAULT == null ? locale != null : !LOCALE_EDEFAULT.equals(locale);
			case 1:
				return TITLE_EDEFAULT == null ? title != null : !TITLE_EDEFAULT.equals(title);
			case 2:
				return TITLE_SHORT_EDEFAULT == null ? titleShort != null : !TITLE_SHORT_EDEFAULT.equals(titleShort);
			case 3:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 4:
				return KEYWORDS_EDEFAULT == null ? keywords != null : !KEYWORDS_EDEFAULT.equals(keywords);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * The string lists all five attributes in feature-ID order, and null values print as "null".
	 */
	public String toString()
	{
		// A proxy prints only the base form, since its attributes are not yet resolved.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (locale: ");
		result.append(locale);
		result.append(", title: ");
		result.append(title);
		result.append(", titleShort: ");
		result.append(titleShort);
		result.append(", description: ");
		result.append(description);
		result.append(", keywords: ");
		result.append(keywords);
		result.append(')');
		return result.toString();
	}

}
