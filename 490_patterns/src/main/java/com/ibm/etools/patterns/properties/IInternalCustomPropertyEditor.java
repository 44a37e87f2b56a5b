package com.ibm.etools.patterns.properties;

/**
 * A custom property editor of the pattern tools' own that stands for an editor written by a
 * pattern's author, which it creates and to which it hands its calls.
 */
public interface IInternalCustomPropertyEditor extends ICustomPropertyEditor {
}
