/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.ibm.etools.webtools.ajax.library.widget.converter;

public class DojoWidgetInsertCommandAction {

}
