/*
 * Static helpers for an EMF-based editor of a portlet 2.0 application model. They pick
 * language-tagged description and display-name objects and gather language codes across a model
 * tree. They convert between hyphenated language tags and underscored locale strings, build
 * create-or-edit SetCommands for an EditingDomain, and read security roles from the web module.
 * Smaller helpers manage adapters on model objects, the table selection after removal and the
 * workbench property sheet. No state is kept between calls; each method works only from its
 * arguments and the plugin's package singleton.
 */
package com.ibm.etools.portlet.appedit20.util;

import com.ibm.etools.emf.workbench.ui.EMFWorkbenchUIPlugin;
import com.ibm.etools.portal.model.app20.DescriptionType;
import com.ibm.etools.portal.model.app20.DisplayNameType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ResourceBundleType;
import com.ibm.etools.portal.model.app20.SupportedLocaleType;
import com.ibm.etools.portal.model.app20.locale.ResourceBundle20Handler;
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
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class PortletapplicationUtil20{
	
	/**
	 * Returns the element of descs whose language matches selectedLang, or null when the list is
	 * empty or nothing matches. The feature with ID 1 of the first element's class is the one
	 * compared, so every element is expected to share that class.
	 */
	public static DescriptionType getDescription(EList descs, String selectedLang){
		EObject result = null;
		if(descs.size()>0){
			EObject firstElement = (EObject)descs.get(0);
			result =  getSelectedLangEObject(
							descs,
							firstElement.eClass().getEStructuralFeature(1),
							selectedLang);		
		}
		return (DescriptionType) result;
	}
	
	/**
	 * Same lookup as getDescription, over display names, comparing the first element's feature
	 * with ID 1 and casting the match to DisplayNameType.
	 */
	public static DisplayNameType getDisplayName(EList displayNames, String selectedLang){
		EObject result = null;
		if(displayNames.size()>0){
			EObject firstElement = (EObject)displayNames.get(0);
			result =  getSelectedLangEObject(
							displayNames,
							firstElement.eClass().getEStructuralFeature(1),
							selectedLang);		
		}
		return (DisplayNameType) result;
	}

	/**
	 * Decoration names are looked up exactly like display names and also come back as
	 * DisplayNameType.
	 */
	public static DisplayNameType getDecorationName(EList decorationNames, String selectedLang){
		EObject result = null;
		if(decorationNames.size()>0){
			EObject firstElement = (EObject)decorationNames.get(0);
			result =  getSelectedLangEObject(
							decorationNames,
							firstElement.eClass().getEStructuralFeature(1),
							selectedLang);		
		}
		return (DisplayNameType) result;
	}
		
	
	/**
	 * Scans in list order and returns the first object whose feature value equals selectedLang. An
	 * object with no value matches when selectedLang is null or is
	 * LanguageProvider.defaultLangLabel. Example: values "en" then null, with selectedLang set to
	 * the default label, skip "en" and return the second object. Returns null if nothing matches.
	 */
	public static EObject getSelectedLangEObject(EList list, EStructuralFeature feature, String selectedLang){
		EObject target = null;
		for (Iterator ite=list.iterator(); ite.hasNext();) {
			EObject d = (EObject)ite.next();
			try {
				String lang = (String) d.eGet(feature);
				if(lang!=null && lang.equals(selectedLang)){
					target = d;
					break;
				} else if (lang==null && selectedLang == null){
					target = d;
					break;
				}else if(lang==null && selectedLang!=null && selectedLang.equals(LanguageProvider.defaultLangLabel)){
					target = d;
					break;
				}
			} catch (ClassCastException e) {
				// A non-String feature value is not treated as an error; that object is skipped
				// and the scan goes on.
				target = null;
			}
		}
		return target;
	}
	
	/**
	 * Walks every descendant of root, but not root itself, depth-first and returns distinct,
	 * non-blank language tags in order of first appearance. Descriptions and display names give
	 * their lang directly. Supported locales go through locale2lang, so "en_US" is collected as
	 * "en-US" and LOCALE_UNSPECIFID appears as the default label.
	 */
	public static List collectLanguagesUnder(EObject root){		
		List langs = new ArrayList();
		TreeIterator iterator = root.eAllContents();
		
		while ( iterator.hasNext() ) {
		    EObject obj = (EObject) iterator.next();
		    Object lang = null;
		    if ( obj instanceof DescriptionType ) {
		        lang = obj.eGet(JSRPortlet20Package.eINSTANCE.getDescriptionType_Lang());
		    } else if ( obj instanceof DisplayNameType ) {
		        lang = obj.eGet(JSRPortlet20Package.eINSTANCE.getDisplayNameType_Lang());
		    } else if ( obj instanceof SupportedLocaleType) {
		    	Object locale = obj.eGet(JSRPortlet20Package.eINSTANCE.getSupportedLocaleType_Value());
		        lang = locale2lang((String)locale);
		    }
		    // Skipping blanks and values already present keeps each language once, e.g. two
		    // descriptions in "de" give a single "de".
		    if ( lang != null
		            && lang.toString().trim().length() != 0
		            && !langs.contains(lang) )
		    {
		        langs.add(lang);
		    }
			lang = null;
		}
		return langs;
	}
		
	/**
	 * Opens the module's web deployment descriptor for read and returns its non-empty security
	 * role names in declared order. An empty list comes back when no edit model or WebApp is
	 * available.
	 */
	public static List collectSecurityRole(IVirtualComponent module){
		WebArtifactEdit webEditModel = WebArtifactEdit.getWebArtifactEditForRead(module);
		try {
			List result = new ArrayList(5);
			if(webEditModel!=null){
				if(webEditModel!=null){
					WebApp app = webEditModel.getWebApp();
					if(app!=null){
						EList roles = app.getSecurityRoles();
						if(roles!=null){
							for (Iterator ite=roles.iterator(); ite.hasNext();) {
								SecurityRole role = (SecurityRole)ite.next();
								String roleName = role.getRoleName();
								if(roleName!=null && roleName.length() > 0){
									result.add(roleName);
								}
							}
						}
					}
				}
			} 
			return result;
		}finally{
			// The read edit model is released in the finally block on every path, including when
			// reading the roles throws.
			if(webEditModel!=null){
				webEditModel.dispose();
			}
		}
	}
	
	/**
	 * Sets feature only when the value changes. Equal old and new values, with two nulls counting
	 * as equal, return owner untouched. Otherwise eSet runs, which creates an owner of clazz when
	 * owner is null.
	 */
	public static EObject eSetNewValue(EClass clazz, EObject owner, EStructuralFeature feature, Object newValue){
		if(owner!=null){
			Object oldValue = owner.eGet(feature);
			if(oldValue != null ? oldValue.equals(newValue) : newValue == null){
				return owner; 
			} else {
				return eSet(clazz, owner, feature, newValue);
			}
		}else{
			return eSet(clazz, owner, feature, newValue);
		}
	}
	
	/**
	 * Creates a fresh instance of clazz when owner is null, so one call can either update an
	 * existing object or build a new one. Returns the object that received the value.
	 */
	public static EObject eSet(EClass clazz, EObject owner, EStructuralFeature feature, Object value){
		if(owner==null){
			owner = EcoreUtil.create(clazz);
		}
		owner.eSet(feature, value);
		return owner;
	}
	
	/**
	 * Builds one new clazz instance per string in values, with feature set to that string. Empty
	 * strings are skipped unless force is true, e.g. ["a", "", "b"] gives two objects without
	 * force and three with it. A null list gives an empty list.
	 */
	public static List createManyEObjects(EClass clazz, EStructuralFeature feature, List values, boolean force){
		List eObjects = new BasicEList();
		if(values==null){
			return eObjects;
		}
		for (Iterator ite=values.iterator(); ite.hasNext();) {
			try {
				String value = (String)ite.next();
				if(value.length()==0 && !force){
					continue;
				} else {
					eObjects.add(eSet(clazz, null, feature,value));	
				}
			} catch (ClassCastException e) {
				// A non-String element discards everything built so far, and the loop continues
				// with the remaining elements.
				if(!eObjects.isEmpty()){
					eObjects.removeAll(eObjects);
				}
			}
		}
		return eObjects;
	}
	
	/**
	 * Reads feature from each EObject in objects, keeping list order and any null values. A null
	 * list gives an empty list.
	 */
	public static List createManyStrings(EStructuralFeature feature, List objects){
		List strings = new ArrayList();
		if(objects==null) {
			return strings;
		}
		for (Iterator ite=objects.iterator(); ite.hasNext();) {
			try {
				EObject value = (EObject)ite.next();
				strings.add(value.eGet(feature));	
			} catch (ClassCastException e) {
				// A non-EObject element discards the values gathered so far; later elements are
				// still read.
				if(!strings.isEmpty()){
					strings.removeAll(strings);
				}
			}
		}
		return strings;		
	}	
	
	/**
	 * Maps each description's language to a StringBuffer holding its text, and keys a missing
	 * language under LanguageProvider.defaultLangLabel. When two descriptions share a language,
	 * the later one replaces the earlier entry.
	 */
	public static Map createDescriptionMap(List objects){
		Map lang_value_map = new HashMap(3);
		if(objects==null) {
			return lang_value_map;
		}
		for (Iterator ite=objects.iterator(); ite.hasNext();) {
			try {
				EObject value = (EObject)ite.next();
				JSRPortlet20Package pap = PortletApplicationPlugin.getPlugin().getPortletapplication20Package();
				String lang = (String)value.eGet(pap.getDescriptionType_Lang());
				if(lang==null) {
					lang = LanguageProvider.defaultLangLabel;
				}
				String d = (String) value.eGet(pap.getDescriptionType_Value());
				StringBuffer buf = new StringBuffer(d);
				lang_value_map.put(lang,buf);

			} catch (ClassCastException e) {
				// A non-EObject element or a non-String attribute empties the map, and the loop
				// goes on with later elements.
				if(!lang_value_map.isEmpty()){
					lang_value_map.clear();
				}
			}
		}
		return lang_value_map;		
	}
	
	/**
	 * Builds a new target object carrying newValue and returns a SetCommand that puts it into
	 * owner's targetSelfFeature, replacing whatever was there. Returns null when any model
	 * argument is null.
	 */
	public static Command createAddCommand(
		EditingDomain domain,
		EObject owner,
		EClass target,
		EStructuralFeature targetSelfFeature,
		EStructuralFeature newValueFeature,
		String newValue)
	{
		if (domain == null || owner == null || target == null || newValueFeature == null || targetSelfFeature == null)
			return null;
		
		EObject targetObject = EcoreUtil.create(target);
		// A required feature always gets an object, so a null value becomes the empty string. For
		// an optional feature a null value means there is nothing to add, so no command is made.
		if(targetSelfFeature.isRequired() && newValue == null){
			newValue = "";
		}
		else if (!targetSelfFeature.isRequired() && newValue == null){
			return null;
		}
		targetObject.eSet(newValueFeature, newValue);
				
		return SetCommand.create(domain, owner, targetSelfFeature, targetObject);
	}
	
	/**
	 * Same as the six-argument createAddCommand, but attaches adapter to the new object before the
	 * command is built, so the adapter is notified of later changes to that object.
	 */
	public static Command createAddCommand(
			EditingDomain domain,
			EObject owner,
			EClass target,
			EStructuralFeature targetSelfFeature,
			EStructuralFeature newValueFeature,
			String newValue,
			Adapter adapter)
	{
			if (domain == null || owner == null || target == null || newValueFeature == null || targetSelfFeature == null)
				return null;
			
			EObject targetObject = EcoreUtil.create(target);
			if(targetSelfFeature.isRequired() && newValue == null){
				newValue = "";
			}
			else if (!targetSelfFeature.isRequired() && newValue == null){
				return null;
			}
			targetObject.eSet(newValueFeature, newValue);
			adaptTextAdapter(targetObject, adapter);
			return SetCommand.create(domain, owner, targetSelfFeature, targetObject);	
	}
	
	/**
	 * Returns a command that changes newValueFeature on editTarget, or delegates to
	 * createAddCommand when there is no target yet. owner and editTargetClass are used only on
	 * that add path.
	 */
	public static Command createEditCommand(
		EditingDomain domain,
		EObject owner,
		EClass editTargetClass,
		EStructuralFeature editTargetFeature,
		EObject editTarget,
		EStructuralFeature newValueFeature,
		String newValue)
	{	
		if (domain == null || owner == null || editTargetClass == null || newValueFeature == null || editTargetFeature == null)
			return null;
		if(editTarget==null) {
			return createAddCommand(domain,
									owner,
									editTargetClass,
									editTargetFeature,
									newValueFeature,
									newValue);
		} else {
			// No command is made for a null value or for one equal to the current value, so
			// callers get null when there is nothing to do.
			if(newValue!=null){
				if(newValue.equals(editTarget.eGet(newValueFeature))){
					return null;
				} else {
					// On an optional feature an empty string is turned into null, so the value is
					// cleared rather than stored empty; e.g. "" on an optional attribute yields a
					// SetCommand with null.
					if(!editTargetFeature.isRequired() && newValue.length()==0) {
						newValue = null;
					}
					return SetCommand.create(domain, editTarget, newValueFeature, newValue);			
				}
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Adapter variant of createEditCommand. The adapter goes onto the new object on the add path,
	 * or onto the existing target before any comparison, so it is attached even when no command is
	 * returned.
	 */
	public static Command createEditCommand(
			EditingDomain domain,
			EObject owner,
			EClass editTargetClass,
			EStructuralFeature editTargetFeature,
			EObject editTarget,
			EStructuralFeature newValueFeature,
			String newValue,
			Adapter adapter)
	{	
		if (domain == null || owner == null || editTargetClass == null || newValueFeature == null || editTargetFeature == null)
			return null;
		if(editTarget==null) {
			return createAddCommand(domain,
									owner,
									editTargetClass,
									editTargetFeature,
									newValueFeature,
									newValue,
									adapter);
		} else {
			adaptTextAdapter(editTarget, adapter);
			if(newValue!=null){
				if(newValue.equals(editTarget.eGet(newValueFeature))){
					return null;
				} else {
					if(!editTargetFeature.isRequired() && newValue.length()==0) {
						newValue = null;
					}
					return SetCommand.create(domain, editTarget, newValueFeature, newValue);			
				}
			} else {
				return null;
			}
		}
	}
		
	/**
	 * True when both lists have the same size and equal elements at every index. Order matters, so
	 * [a, b] and [b, a] differ.
	 */
	public static boolean equalsList(List list1, List list2){
		if(list1.size() != list2.size()) {
			return false;
		}
		for(int i =0; i<list1.size();i++){
			if(!list1.get(i).equals(list2.get(i))){
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Turns a language tag into a locale string by replacing hyphens with underscores, e.g.
	 * "en-US" becomes "en_US". The default language label maps to LOCALE_UNSPECIFID, and null
	 * stays null.
	 */
	public static String lang2locale(String lang){
		if(lang==null){
			return null;
		}
		if(lang.equals(LanguageProvider.defaultLangLabel)){
			return Por_LocaleSection.LOCALE_UNSPECIFID;
		} 
		return lang.replace('-','_');
	}
	
	/**
	 * Inverse of lang2locale: LOCALE_UNSPECIFID gives the default label and underscores become
	 * hyphens, e.g. "pt_BR" becomes "pt-BR".
	 */
	public static String locale2lang(String locale){
		if(locale==null){
			return null;
		}
		if(locale.equals(Por_LocaleSection.LOCALE_UNSPECIFID)){
			return LanguageProvider.defaultLangLabel;
		}
		return locale.replace('_','-');
	}
	
	/**
	 * Builds a tag from a Locale's language, adding a hyphen and the country when one is set; e.g.
	 * French with country CA gives "fr-CA" and German alone gives "de". Any variant is ignored.
	 */
	public static String locale2lang(Locale locale){
		StringBuffer buf = new StringBuffer(locale.getLanguage());
		String c = locale.getCountry();
		if(c!=null && c.length()!= 0) {
			buf.append('-');
			buf.append(c);
		}
		return buf.toString();
	}
	
	/**
	 * Works out which row to select after the selected rows are removed. Returns -1 for no row,
	 * including when the selection is empty.
	 */
	public static int getSelectionIndexAfterRemove(TableViewer viewer, IStructuredSelection selections){
		int result = -1;
		if(!selections.isEmpty()){
			Object obj = selections.getFirstElement();
			int tableSz = viewer.getTable().getItemCount();
			// Finds the table row of the first selected element; if that element occurs more than
			// once, the last matching row wins.
			for(int i =0; i< tableSz; i++){
				if(obj.equals(viewer.getElementAt(i))){
					result = i;
				}
			}
			int selSz = selections.size();
			// When the selection runs to the end of the table, the row before it is chosen: five
			// rows with two selected starting at row 3 give 2+3 = 5, so row 2 is returned.
			if(selSz+result == tableSz){
				result--;
				return result;
			}
			// Removing every row leaves nothing to select. Otherwise the first selected row index
			// is returned; after removal that index holds the next remaining row when the
			// selection is contiguous.
			if(selSz == tableSz){
				result = -1;
			}
			return result;
		} else {
			return result;
		}
	}	
	
	/**
	 * True only when the portlet has a resource bundle, its manager gives a handler for locale,
	 * and that handler reports that its file exists. Any missing link returns false.
	 */
	public static boolean existBundleFile(EObject portlet, String locale){
		if(portlet==null) {
			return false;
		}
		ResourceBundleType bundleType = (ResourceBundleType)portlet.eGet(PortletApplicationPlugin.getPlugin().getPortletapplication20Package().getPortletType_ResourceBundle());
		if(bundleType==null) {
			return false;
		}
		ResourceBundle20Handler handler = bundleType.getResourceBundleManager().getResourceBundleHandler(locale);
		if(handler == null){
			return false;
		} else {
			return handler.exists();
		}		
	}
	
	/**
	 * Returns the first init-param whose name is "wps.markup", or null when there is none. Params
	 * without a name are skipped.
	 */
	public static EObject getWPSMarkupInitParam(PortletType portlet){
		List params = portlet.getInitParam();
		if(params==null) {
			return null;
		}
		for(Iterator ite=params.iterator();ite.hasNext();){
			InitParamType param = (InitParamType)ite.next();
			NameType name = param.getName();
			if(name!=null && "wps.markup".equals(name.getValue())){
				return  param;
			}
		}
		return null;
	}
	
	/**
	 * Joins the elements, each cast to String, with commas, e.g. {"html", "wml"} gives "html,wml".
	 * A null or empty array gives an empty string.
	 */
	public static String getMarkupValue(Object [] object){
		StringBuffer buf = new StringBuffer();
		if(object ==null) {
			return buf.toString();
		}
		for(int i=0; i<object.length; i++){
			buf.append((String)object[i]);
			buf.append(',');
		}
		// drop the trailing separator
		if(buf.length() > 0) {
			buf.deleteCharAt(buf.length()-1);
		}
		return buf.toString();
	}
	

	/**
	 * Adds adapter to notifier at most once, so repeated calls from the edit commands do not
	 * register it twice. A null notifier is ignored.
	 */
	public static void adaptTextAdapter(EObject notifier, Adapter adapter){
		if(notifier==null) {
			return;
		}
		List adapters = notifier.eAdapters();
		if(!adapters.contains(adapter)){
			adapters.add(adapter);
		}
	}
	
	/**
	 * Detaches adapter from every object in notifiers. A null list or a null adapter does nothing.
	 */
	public static void removeAdapters(EList notifiers, Adapter adapter) {
		if(notifiers==null || adapter==null){
			return;
		}
		for(Iterator it=notifiers.iterator(); it.hasNext();){
				((EObject)it.next()).eAdapters().remove(adapter);
		}
	}
	
	/**
	 * Returns the property sheet view if it is open on the active workbench page, otherwise null.
	 * findView does not open the view.
	 */
	public static PropertySheet getPropertySheetView(){
		PropertySheet propertyView = null;
		IWorkbenchPage page =  getActivePage();
		if(page!=null){
			propertyView = (PropertySheet) page.findView(IPageLayout.ID_PROP_SHEET);
		}
		return propertyView;
	}

	/**
	 * Returns the active page of the active workbench window, as reported by EMFWorkbenchUIPlugin,
	 * or null when there is no active window.
	 */
	public static IWorkbenchPage getActivePage(){
		IWorkbenchWindow window = EMFWorkbenchUIPlugin.getActiveWorkbenchWindow();
		IWorkbenchPage page = null;
		if(window!=null){
			page = window.getActivePage();
		}
		return page;
	}
}
