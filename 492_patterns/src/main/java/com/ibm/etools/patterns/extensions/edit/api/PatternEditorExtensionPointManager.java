package com.ibm.etools.patterns.extensions.edit.api;

/**
 * Editor-side counterpart of the transform manager: it exposes parameter editors instead of
 * generation or packaging transforms.
 */
public interface PatternEditorExtensionPointManager {
   /**
    * Implicitly public static final; editors do not read it.
    */
   String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

   /**
    * Returns the contributed pattern parameter editors.
    * 
    * @return the array of contributed editors.
    */
   PatternParameterEditor[] getPatternParameterEditorExtensions();
}
