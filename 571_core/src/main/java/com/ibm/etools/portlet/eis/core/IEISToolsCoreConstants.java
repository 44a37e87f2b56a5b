package com.ibm.etools.portlet.eis.core;

/**
 * Root of the EIS tools' constant interfaces: each EIS type's deploy constants (jar names,
 * connection property keys) extend it.
 */
public interface IEISToolsCoreConstants {
}
