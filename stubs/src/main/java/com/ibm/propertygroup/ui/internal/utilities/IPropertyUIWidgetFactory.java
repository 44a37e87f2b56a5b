// Stand-in for outside code: the property group UI framework's widget factory (com.ibm.propertygroup.ui, no registry).
package com.ibm.propertygroup.ui.internal.utilities;

/** Factory that creates the UI widgets of properties; the stand-in widgets only keep a reference to it. */
public interface IPropertyUIWidgetFactory {
}
