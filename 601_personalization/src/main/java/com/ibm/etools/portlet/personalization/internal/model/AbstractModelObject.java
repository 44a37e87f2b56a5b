package com.ibm.etools.portlet.personalization.internal.model;

import java.beans.Introspector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * Base for model objects; the static helpers turn free-form names such as table or column names
 * into strings usable in generated Java source.
 */
public abstract class AbstractModelObject {
    
    /**
     * Return a redistilled string where all non-word characters are replaced by underscores.
     * Used, for example to ensure that valid java names can be created from a string derived from 
     * database table column names.     
     * @param str
     * @return the escaped string
     */
    public static String escapeForJavaClass(String str) { 
        String newStr = new String();
        
        if (str == null) {
            return newStr;
        }
 
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            
            // Whitespace is dropped and the following character is uppercased in str itself, so
            // "first name" becomes "firstName". The loop reads the rewritten string, and its
            // length stays the same.
            if (Character.isWhitespace(ch)) {
                // Capitalize the next character
                if (str.length() > i + 1) {
                    str = str.substring(0,i + 1) + Character.toUpperCase(str.charAt(i + 1)) + (str.length() > i + 2 ? str.substring(i + 2) : "");
                }
            } else if (i == 0) {
                if (Character.isJavaIdentifierStart(ch)) {
                    newStr += ch;
                } else {
                    newStr += '_';
                }           
            } else if (Character.isJavaIdentifierPart(ch)) {
                newStr += ch;
            } else {
                newStr += '_';
            } 
        }
        return newStr;
    }
    
    /**
     * Return a new string that is suitable for use as a java property name
     * @param str
     * @return the property name
     */
    public static String escapeForJavaProperty(String str) {
        String propertyName = escapeForJavaClass(str);
        // Lowercases the first letter unless the first two are both uppercase, so "FirstName"
        // becomes "firstName" while "URL" stays "URL".
        propertyName = Introspector.decapitalize(propertyName);
    
        // Check that the field name is valid, and if not (i.e. if it is a java keyword),
        // prefix it with _.
        IStatus status = JavaConventions.validateFieldName(propertyName);
        // An empty or keyword result such as "class" fails validation and gains a leading
        // underscore.
        if (status.getSeverity() ==  IStatus.ERROR) {
            propertyName = "_" + propertyName;
        }

        return propertyName;
    }
}
