/*
 * Returns the first object in the list whose attribute named "lang" equals the Locale's toString
 * form, ignoring case; when the Locale is null it instead returns the first object whose lang
 * value is null, and it returns null if nothing matches.
 */
package com.ibm.etools.portal.model.app10.locale;

import java.util.Iterator;
import java.util.Locale;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class LocaleUtil {
	static public EObject getEObjectFromList(EList elist, Locale locale){
		
		String langText = "lang";
		for (Iterator itr = elist.iterator(); itr.hasNext();){
			EObject eObject = (EObject)itr.next();
			EClass eClass = eObject.eClass();
			EList eList = eClass.getEAttributes();
			for (int i=0;i<eList.size();++i){
				EAttribute eAttr = (EAttribute)eList.get(i);
				if (langText.equals(eAttr.getName())) {
					String langAttrStr = (String)eObject.eGet(eAttr);
					if (langAttrStr!=null){
						// For example, a Locale built from "en" and "US" prints as en_US and
						// matches a lang of "EN_us"; objects whose class has no lang attribute are
						// skipped.
						if (locale!=null && locale.toString().equalsIgnoreCase(langAttrStr)){
							return eObject;
						}
					} else {
						if (locale==null) return eObject;
					}
				} 
			}
		}
		return null;
	}	
}
