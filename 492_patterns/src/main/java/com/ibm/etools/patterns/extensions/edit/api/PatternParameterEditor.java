/*
 * Declares what a contributed editor for pattern parameters reports: its id, name, description and
 * schema type, a warning message and dependencies for a given parameter, and whether it edits a
 * named target property.
 */
package com.ibm.etools.patterns.extensions.edit.api;

import com.ibm.etools.patterns.api.PatternParameter;

public interface PatternParameterEditor {
    String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";
   public String getEditorId();
   public String getName();
   public String getDescription();
   public String getSchemaType();
   public String getWarningMessage(PatternParameter parameter);
   public PatternParameter[] getDependencies(PatternParameter parameter);
   public boolean isEditorForTargetProperty(String targetProperty);
}
