package com.ibm.etools.multicore.tuning.data.stream.api;

/** A stream of inlining entries of compiler reports. */
public interface IInlineDataStream extends IDataStream {
}
