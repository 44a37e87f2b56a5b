/*
 * Labels each suggestion with its resolved name, adding a localized codebase suffix when it
 * carries extra path info; any other element falls back to toString.
 */
package com.ibm.etools.linksfixup.ui.providers;

import com.ibm.etools.linksfixup.SuggestionManager;
import com.ibm.etools.linksfixup.nls.ResourceHandler;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;

public class SugListLabelProvider extends LabelProvider {
	
	public String getText(Object element) {
		if (element instanceof SuggestionManager.Suggestion) {
			SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion)element;
			String extra = sug.extraPathInfo;
			String sugStr;
			// A null extraPathInfo gives the bare resolved name.
			if (extra != null)  {			
				sugStr = sug.resolvedName + NLS.bind(ResourceHandler.___codebase___1, new Object[] {extra});
			}
			else {
				sugStr = sug.resolvedName;
			}
			return sugStr;
		}    
    else {
  		return element.toString();
    }
  } 
}
