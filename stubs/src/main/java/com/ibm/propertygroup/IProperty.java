// Stand-in for outside code: the property group framework's interface com.ibm.propertygroup.IProperty (no part, no registry).
package com.ibm.propertygroup;

/** A property (as opposed to a property group) of a property group tree. */
public interface IProperty extends IPropertyDescriptor {
}
