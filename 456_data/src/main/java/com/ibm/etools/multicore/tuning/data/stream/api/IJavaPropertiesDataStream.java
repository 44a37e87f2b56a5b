package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of Java system properties (one element a virtual machine). */
public interface IJavaPropertiesDataStream extends IDataStream {
}
