package com.ibm.etools.portlet.appedit.util;

import com.ibm.etools.emf.workbench.ui.EMFWorkbenchUIPlugin;
import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.SupportedLocaleType;
import com.ibm.etools.portal.model.app10.locale.ResourceBundleHandler;
import com.ibm.etools.portlet.appedit.internal.LanguageProvider;
import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.appedit.presentation.sections.Por_LocaleSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jst.j2ee.common.SecurityRole;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletapplicationUtil {
	/**
	 * Pick up DescriptionType whose lang is equals to selectedLang.
	 * @param descs the list of descriptionType from which target desecriptionType is picked up
	 * @param selectedLang
	 * @return picked up description, null if no target is found.
	 */

	public static DescriptionType getDescription(final EList descs, final String selectedLang) {
		// Returns null for an empty list without reading any feature.
		EObject result = null;
		if (descs.size() > 0) {
			final EObject firstElement = (EObject) descs.get(0);
			// The lang feature is taken as structural feature 1 of the first element's EClass, so
			// every element in the list is assumed to share that class and layout.
			result = getSelectedLangEObject(descs, firstElement.eClass().getEStructuralFeature(1), selectedLang);
		}
		return (DescriptionType) result;
	}
	/**
	 * Pick up DisplayNameType whose lang is equals to selectedLang.
	 * @param displayNames the list of displayNameType from which target displayNameType is picked up
	 * @param selectedLang
	 * @return picked up display name, null if no target is found.
	 */

	public static DisplayNameType getDisplayName(final EList displayNames, final String selectedLang) {
		EObject result = null;
		if (displayNames.size() > 0) {
			final EObject firstElement = (EObject) displayNames.get(0);
			result = getSelectedLangEObject(displayNames, firstElement.eClass().getEStructuralFeature(1), selectedLang);
		}
		return (DisplayNameType) result;
	}
	/**
	 * Returns the first element whose lang matches. A null lang matches either a null selectedLang
	 * or the default language label, so an element with no lang is what the default label selects.
	 */
	public static EObject getSelectedLangEObject(final EList list, final EStructuralFeature feature, final String selectedLang) {
		EObject target = null;
		final Iterator ite = list.iterator();
		while (ite.hasNext()) {
			final EObject d = (EObject) ite.next();
			try {
				final String lang = (String) d.eGet(feature);
				if (lang != null && lang.equals(selectedLang))
					target = d;
				else {
					// selected lang is <unspecified> case
					if (lang == null && selectedLang == null)
						target = d;
					else {

						// A null selectedLang can only match a null lang. The default-label case
						// applies only to elements that have no lang.
						if (lang == null && selectedLang != null && selectedLang.equals(LanguageProvider.defaultLangLabel))
							target = d;
						else
							continue;
					}
				}
				// Stops at the first match, so when several elements share a lang the earlier one
				// wins. Elements that do not match never reach this line, because the branches
				// above continue the loop.
				break;
			} catch (final ClassCastException e) {
				// TODO log an error
				target = null;
			}
		}
		return target;
	}
	/**
	 * Collect lang of descriptionType, displayNameType and value of supportedLocaleType from all objects under the given root
	 * @param root
	 * @return
	 */
	public static List collectLanguagesUnder(final EObject root) {
		final List langs = new ArrayList();
		final TreeIterator iterator = root.eAllContents();

		while (iterator.hasNext()) {
			final EObject obj = (EObject) iterator.next();
			Object lang = null;
			if (obj instanceof DescriptionType)
				lang = obj.eGet(JSRPortletPackage.eINSTANCE.getDescriptionType_Lang());
			else if (obj instanceof DisplayNameType)
				lang = obj.eGet(JSRPortletPackage.eINSTANCE.getDisplayNameType_Lang());
			else if (obj instanceof SupportedLocaleType) {
				final Object locale = obj.eGet(JSRPortletPackage.eINSTANCE.getSupportedLocaleType_Value());
				// Supported locales are stored with '_', so they are converted to the '-' lang
				// form before comparing, for example "ja_JP" becomes "ja-JP".
				lang = PortletapplicationUtil.locale2lang((String) locale);
			}

			// Blank or whitespace-only langs are dropped and duplicates are skipped. The result
			// keeps the order in which each lang is first met during the depth-first walk of the
			// contents.
			if (lang != null && lang.toString().trim().length() != 0 && !langs.contains(lang))
				langs.add(lang);
			lang = null;
		}

		return langs;
	}

	/**
	 * Collect names of security roles.
	 * 
	 * @return the list of collected role names, an empty list if sucurity roles are not defined.
	 */
	public static List collectSecurityRole(final IVirtualComponent module) {
		// The edit model is opened for read and must be released. The finally block disposes it on
		// every return path, including the early empty return.
		final WebArtifactEdit webEditModel = WebArtifactEdit.getWebArtifactEditForRead(module);
		try {
			final List result = new ArrayList(5);
			if (webEditModel == null)
				return result;
			if (webEditModel == null) {
				return result;
			}
			final WebApp app = webEditModel.getWebApp();
			if (app != null) {
				final EList roles = app.getSecurityRoles();
				if (roles != null) {
					final Iterator ite = roles.iterator();
					while (ite.hasNext()) {
						final SecurityRole role = (SecurityRole) ite.next();
						final String roleName = role.getRoleName();
						// Null or empty role names are left out, so the list holds only usable
						// names.
						if (roleName != null && roleName.length() > 0) {
							result.add(roleName);
						}
					}
				}
			}
			return result;
		} finally {
			if (webEditModel != null)
				webEditModel.dispose();
		}
	}

	/**
	 * If newValue is different from the old value of the given owner's specified feature, then set newValue to the feature of the owner and return the owner.
	 * If there is no difference, return the given owner without any changes. If owner is null, then create EObject from EClass and asign the new value to it.
	 * @param clazz EClass of which new EObject is created when owner is null.
	 * @param owner EOBject whose specified feature is set.
	 * @param newValue the new value of the feature
	 * @return the changed owner EObject or new object if the owner is <code>null</code>.
	 */
	public static EObject eSetNewValue(final EClass clazz, EObject owner, final EStructuralFeature feature, final Object newValue) {
		if (owner != null) {
			final Object oldValue = owner.eGet(feature);
			// The comparison is null-safe. When the value is unchanged, eSet is never called, so
			// no change notification fires and the same owner is returned.
			if (oldValue == null ? newValue == null : oldValue.equals(newValue))
				return owner; // No need to change
		}
		return eSet(clazz, owner, feature, newValue);
	}


	/**
	 * Set the value to the feature of the owner. Then return the owner EOBject.
	 * If owner is null, then create EObject from EClass and asign the value to it.
	 * @param clazz EClass of which new EObject is created when owner is null.
	 * @param owner EOBject whose feature is set. If null, new EObject is created.
	 * @param feature
	 * @param value
	 * @return the changed owner EObject or new object if owner is null.
	 */
	public static EObject eSet(final EClass clazz, EObject owner, final EStructuralFeature feature, final Object value) {
		// A null owner means a fresh instance of clazz is created. In that case clazz must be
		// non-null.
		if (owner == null) {
			owner = EcoreUtil.create(clazz);
		}
		owner.eSet(feature, value);

		return owner;
	}

	/**
	 * @param clazz
	 * @param feature
	 * @param values
	 * @param force if <code>true</code>, empty strings are also converted into objects.
	 * @return
	 */
	public static List createManyEObjects(final EClass clazz, final EStructuralFeature feature, final List values, final boolean force) {
		final List eObjects = new BasicEList();
		if (values == null)
			return eObjects;
		final Iterator ite = values.iterator();
		while (ite.hasNext()) {
			try {
				final String value = (String) ite.next();
				// Empty strings yield no object unless force is true. With force true, "" produces
				// an object whose feature is "".
				if (value.length() == 0 && !force)
					continue;
				// Each value gets its own newly created object. The result preserves the order of
				// the input values.
				eObjects.add(eSet(clazz, null, feature, value));
			} catch (final ClassCastException e) {
				if (!eObjects.isEmpty())
					eObjects.removeAll(eObjects);
			}
		}
		return eObjects;
	}
	public static List createManyStrings(final EStructuralFeature feature, final List objects) {
		final List strings = new ArrayList();
		if (objects == null)
			return strings;
		final Iterator ite = objects.iterator();
		while (ite.hasNext()) {
			try {
				final EObject value = (EObject) ite.next();
				strings.add(value.eGet(feature));
			} catch (final ClassCastException e) {
				if (!strings.isEmpty())
					strings.removeAll(strings);
			}
		}
		return strings;
	}
	/**
	 * Create and return map which contains pair of lang and description from given list that contains pair definition objects.
	 * If pair definition object contains null value for lang attribute, 
	 * that value is convereted to the default language label and put to map.
	 * @param objects
	 * @return
	 */
	public static Map createDescriptionMap(final List objects) {
		final Map lang_value_map = new HashMap(3);
		if (objects == null)
			return lang_value_map;
		final Iterator ite = objects.iterator();
		while (ite.hasNext()) {
			try {
				final EObject value = (EObject) ite.next();
				final JSRPortletPackage pap = PortletApplicationPlugin.getPlugin().getPortletapplicationPackage();
				String lang = (String) value.eGet(pap.getDescriptionType_Lang());
				// A missing lang is stored under the default language label, so lookups by that
				// label find descriptions that have no lang.
				if (lang == null)
					lang = LanguageProvider.defaultLangLabel;
				final String d = (String) value.eGet(pap.getDescriptionType_Value());
				// Values are stored as StringBuffer, not String, so callers may edit the text in
				// place. A later entry with the same lang replaces an earlier one.
				final StringBuffer buf = new StringBuffer(d);
				lang_value_map.put(lang, buf);
			} catch (final ClassCastException e) {
				if (!lang_value_map.isEmpty())
					lang_value_map.clear();
			}
		}
		return lang_value_map;
	}
	public static Command createAddCommand(final EditingDomain domain, final EObject owner, final EClass target, final EStructuralFeature targetSelfFeature, final EStructuralFeature newValueFeature, String newValue) {
		if (domain == null || owner == null || target == null || newValueFeature == null || targetSelfFeature == null)
			return null;
		EObject targetObject;
		targetObject = EcoreUtil.create(target);
		// A required containment always gets a target object, with "" when no text is given. An
		// optional one with null text produces no command at all, and null is returned.
		if (targetSelfFeature.isRequired() && newValue == null)
			newValue = ""; // For the required feature, we must set the value to the new target even though the newValue is null.
		else if (!targetSelfFeature.isRequired() && newValue == null)
			return null; // For the optinal feature, we don't want to set the value with null.
		targetObject.eSet(newValueFeature, newValue);
		// The new object replaces whatever the owner holds in targetSelfFeature. It does not add
		// to a list.
		return SetCommand.create(domain, owner, targetSelfFeature, targetObject);
	}

	/**
	 * Create a SetCommand for setting new target object, and attach the adapter to the new target object.
	 * @param domain
	 * @param owner
	 * @param target
	 * @param targetSelfFeature
	 * @param newValueFeature
	 * @param newValue
	 * @param adapter
	 * @return
	 */
	public static Command createAddCommand(final EditingDomain domain, final EObject owner, final EClass target, final EStructuralFeature targetSelfFeature, final EStructuralFeature newValueFeature, String newValue, final Adapter adapter) {
		if (domain == null || owner == null || target == null || newValueFeature == null || targetSelfFeature == null)
			return null;
		EObject targetObject;
		targetObject = EcoreUtil.create(target);
		if (targetSelfFeature.isRequired() && newValue == null)
			newValue = ""; // For the required feature, we must set the value to the new target even though the newValue is null.
		else if (!targetSelfFeature.isRequired() && newValue == null)
			return null; // For the optinal feature, we don't want to set the value with null.
		targetObject.eSet(newValueFeature, newValue);
		// The adapter is attached before the command runs, so it sees the change when the command
		// executes.
		PortletapplicationUtil.adaptTextAdapter(targetObject, adapter);
		return SetCommand.create(domain, owner, targetSelfFeature, targetObject);
	}
	/**
	 * Create SetCommand for setting new value into the edit target object, or an add command if there is no edit target object.
	 * @param owner the EObject that contains edit target object as an attribute.
	 * @param editTargetClass the EClass of target object
	 * @param editTargetFeature 
	 * @param editTarget the object to be edited.
	 * @param newValueFeature 
	 * @param newValue
	 * @return Command for editing, null if nothing is changed.
	 */
	public static Command createEditCommand(final EditingDomain domain, final EObject owner, final EClass editTargetClass, final EStructuralFeature editTargetFeature, final EObject editTarget, final EStructuralFeature newValueFeature, String newValue) {
		if (domain == null || owner == null || editTargetClass == null || newValueFeature == null || editTargetFeature == null)
			return null;
		if (editTarget == null)
			return createAddCommand(domain, owner, editTargetClass, editTargetFeature, newValueFeature, newValue);
		// Null text, or text equal to the current value, means nothing to do, so no command is
		// built.
		if (newValue == null || newValue.equals(editTarget.eGet(newValueFeature)))
			return null;
		// For an optional feature, clearing the text stores null rather than "".
		if (editTargetFeature.isRequired() == false && newValue.length() == 0)
			newValue = null; // We must not assign empty value when the optional feature can have null.!!
		return SetCommand.create(domain, editTarget, newValueFeature, newValue);
	}
	/**
	 * Create SetCommand for setting new value into the edit target object, or an add command if there is no edit target object.
	 * The adapter is attached to the edit target object.
	 * @param owner the EObject that contains edit target object as an attribute.
	 * @param editTargetClass the EClass of target object
	 * @param editTargetFeature
	 * @param editTarget the object to be edited.
	 * @param newValueFeature
	 * @param newValue
	 * @return Command for editing, null if nothing is changed.
	 */
	public static Command createEditCommand(final EditingDomain domain, final EObject owner, final EClass editTargetClass, final EStructuralFeature editTargetFeature, final EObject editTarget, final EStructuralFeature newValueFeature, String newValue, final Adapter adapter) {
		if (domain == null || owner == null || editTargetClass == null || newValueFeature == null || editTargetFeature == null)
			return null;
		if (editTarget == null) {
			return createAddCommand(domain, owner, editTargetClass, editTargetFeature, newValueFeature, newValue, adapter);
		}
		// The adapter is attached even when the method then returns null because nothing changed.
		PortletapplicationUtil.adaptTextAdapter(editTarget, adapter);
		if (newValue == null || newValue.equals(editTarget.eGet(newValueFeature)))
			return null;
		if (editTargetFeature.isRequired() == false && newValue.length() == 0)
			newValue = null; // We must not assign empty value when the optional feature can have null.!!
		return SetCommand.create(domain, editTarget, newValueFeature, newValue);
	}

	/**
	 * Compare 2 lists whether these 2 lists are the same or not. 
	 * If size and same positioned objects in both lists are equal then returns true, otherwise false. 
	 */
	public static boolean equalsList(final List list1, final List list2) {
		// Elements are compared with equals in order, so the same items in a different order count
		// as unequal. Null elements in list1 are not allowed.
		if (list1.size() != list2.size())
			return false;
		for (int i = 0; i < list1.size(); i++) {
			if (!list1.get(i).equals(list2.get(i))) {
				return false;
			}
		}
		return true;
	}
	/**
	 * convert into locale string from lang string
	 * @param lang lang code, for example, "ja-JP" 
	 * @return locale code which is converted from lang, for example, "ja_JP". null if lang is null, the unspecified locale if lang is the default language label.
	 */
	public static String lang2locale(final String lang) {
		if (lang == null)
			return null;
		if (lang.equals(LanguageProvider.defaultLangLabel))
			return Por_LocaleSection.LOCALE_UNSPECIFID;
		// Only the separator changes: "ja-JP" becomes "ja_JP". The default language label maps to
		// the unspecified-locale marker instead.
		return lang.replace('-', '_');
	}

	/**
	 * convert into lang string from locale string
	 * @param locale
	 * @return lang code which is converted from locale. returns null if locale is null
	 */
	public static String locale2lang(final String locale) {
		if (locale == null)
			return null;
		if (locale.equals(Por_LocaleSection.LOCALE_UNSPECIFID))
			return LanguageProvider.defaultLangLabel;
		// This is the inverse of lang2locale: "ja_JP" becomes "ja-JP", and the unspecified marker
		// becomes the default label.
		return locale.replace('_', '-');
	}
	/**
	 * Convert Loacle to lang code. For example, "ja-JP" 
	 * @param locale
	 * @return the language, followed by '-' and the country if the country is given.
	 */
	public static String locale2lang(final Locale locale) {
		// Locale("ja","JP") gives "ja-JP". Locale("en") gives just "en", and any variant is
		// ignored.
		final StringBuffer buf = new StringBuffer(locale.getLanguage());
		final String c = locale.getCountry();
		if (c != null && c.length() != 0) {
			buf.append('-');
			buf.append(c);
		}
		return buf.toString();
	}

	/**
	 * Return target index of viewer's table which could be set to selection after removed current selection.
	 * The selection points to the previous item after removing selected items, otherwise <code>-1</code> if selections will be empty.
	 * 
	 */
	public static int getSelectionIndexAfterRemove(final TableViewer viewer, final IStructuredSelection selections) {
		// The result is the table index of the first selected element, and the last match wins if
		// the element appears twice. This index points at the item that follows the removed block.
		int result = -1;
		if (!selections.isEmpty()) {
			final Object obj = selections.getFirstElement();
			final int tableSz = viewer.getTable().getItemCount();
			for (int i = 0; i < tableSz; i++) {
				if (obj.equals(viewer.getElementAt(i))) {
					result = i;
				}
			}
			final int selSz = selections.size();
			// When the selection runs to the end of the table, the previous row is chosen instead.
			// For example, in a 5-row table with rows 3 and 4 selected, 2 + 3 = 5, so the result
			// is 2.
			if (selSz + result == tableSz) {
				--result;
				return result;
			} else if (selSz == tableSz) {
				result = -1;
				return result;
			}
		}
		return result;
	}

	/**
	 * check if the resource bundle file related to portlet has already existed. 
	 * @param portlet the PortletImpl which has all information related to resource bundle.
	 * @param locale locale of the bundle for check if the target bundle file exists.
	 * @return true if the resource bundle file has already existed. 
	 */
	public static boolean existBundleFile(final EObject portlet, final String locale) {

		if (portlet == null)
			return false;
		// A portlet without a resource bundle, or a locale with no handler, counts as no file.
		final ResourceBundleType bundleType = (ResourceBundleType) portlet.eGet(PortletApplicationPlugin.getPlugin().getPortletapplicationPackage().getPortletType_ResourceBundle());
		if (bundleType == null)
			return false;
		final ResourceBundleHandler handler = bundleType.getResourceBundleManager().getResourceBundleHandler(locale);
		if (handler == null)
			return false;
		return handler.exists();
	}

	/**
	 * return null when init param whose name is wps.markup does not exist.
	 * Otherwise return found init param.
	 * @return
	 */
	public static EObject getWPSMarkupInitParam(final PortletType portlet) {
		final List params = portlet.getInitParam();
		if (params == null)
			return null;
		final Iterator ite = params.iterator();
		while (ite.hasNext()) {
			final InitParamType param = (InitParamType) ite.next();
			final NameType name = param.getName();
			if (name != null) {
				// The match is by exact, case-sensitive init-param name. The first match is
				// returned.
				if ("wps.markup".equals(name.getValue()))
					return param;
			}
		}
		return null;
	}
	public static String getMarkupValue(final Object[] object) {
		final StringBuffer buf = new StringBuffer();
		if (object == null)
			return buf.toString();
		for (int i = 0; i < object.length; i++) {
			// Joins the values with commas and then drops the trailing comma, so {"html","wml"}
			// gives "html,wml". A null array gives "".
			buf.append((String) object[i]);
			buf.append(',');
		}
		if (buf.length() > 0)
			buf.deleteCharAt(buf.length() - 1);
		return buf.toString();
	}
	public static void adaptTextAdapter(final EObject notifier, final Adapter adapter) {
		if (notifier == null)
			return;
		final List adapters = notifier.eAdapters();
		// The contains check keeps a single copy of the adapter on the notifier, so repeated edits
		// do not stack notifications.
		if (!adapters.contains(adapter))
			adapters.add(adapter);
	}
	public static void removeAdapters(final EList notifiers, final Adapter adapter) {
		if (notifiers == null || adapter == null)
			return;
		final Iterator it = notifiers.iterator();
		while (it.hasNext()) {
			((EObject) it.next()).eAdapters().remove(adapter);
		}
	}
	public static PropertySheet getPropertySheetView() {
		PropertySheet propertyView = null;
		final IWorkbenchPage page = getActivePage();
		if (page != null) {
			// Returns null when no page is active or the property view is not open in it.
			propertyView = (PropertySheet) page.findView("org.eclipse.ui.views.PropertySheet");
		}
		return propertyView;
	}

	/****
	 * Return the active page in the current window.
	 * @return IWorkbenchPage
	 */
	public static IWorkbenchPage getActivePage() {
		final IWorkbenchWindow window = EMFWorkbenchUIPlugin.getActiveWorkbenchWindow();
		IWorkbenchPage page = null;
		if (window != null)
			page = window.getActivePage();
		return page;
	}
}
