/*
 * Extends the property editor contract with a string argument that callers set and read back.
 */
package com.ibm.etools.mft.api;

public interface IPropertyEditorWithArgument extends IPropertyEditor
{

void setArgument(String arg) ;

String getArgument() ;

}
