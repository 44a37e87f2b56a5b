package com.ibm.etools.mft.flow.properties;

/**
 * Marks a property editor whose invalid value is replaced by the model value on focus loss
 * (the properties manager reverts it and tells the user).
 */
public interface IValidModelValueWithUpdateOnErrorPropertyEditor {
}
