/*
 * Filters a JFace viewer by wildcard text typed by the user. setFilterText turns the text into a
 * case-insensitive regular expression, and select keeps only elements whose toString output
 * matches it in full.
 */
package com.ibm.etools.mft.flow.dnd.idl;

import java.util.regex.Pattern;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class IDLInterfaceViewFilter extends ViewerFilter {
    
    private Pattern pattern;
    
    /**
     * A trailing "*" is appended so the text works as a prefix. Dots are escaped before "*" and
     * "?" become ".*" and ".?", so the inserted dots stay wildcards: "a.b?" compiles to
     * "a\.b.?.*".
     */
    public void setFilterText(String filterString) {
        filterString = filterString + "*";
        
        if (filterString.trim().equals("")) {
            pattern = null;
        } else {
            String patternString = filterString.replace("\\", "\\\\");
            patternString = patternString.replace(".", "\\.");
            patternString = patternString.replace("*", ".*");
            patternString = patternString.replace("?", ".?");

            pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        }
    }
    
    @Override
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        boolean result = true;
        
        // With no compiled pattern, every element passes.
        if (pattern != null) {
            String itemString = element.toString();
            result = pattern.matcher(itemString).matches();
        }        
        return result;
    }
}
