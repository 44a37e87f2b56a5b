// Stand-in: Rational XTools' tabbed properties type mapper (com.ibm.xtools.common.ui.properties.ITypeMapper), only the member its implementors use.
package com.ibm.xtools.common.ui.properties;

/** Maps a selected object to the type the property tabs and sections are chosen by. */
public interface ITypeMapper {
	/** Returns the type to use for the object, given the type found for it so far. */
	Class remapType(Object object, Class effectiveType);
}
