package com.ibm.etools.multicore.tuning.data.provider.api;

/** An inlining entry that carries its call site. */
public interface ICallsiteProvider {
	String getCallsiteFileId();
	String getCallsiteLineNumber();
	String getCallsiteColumnNumber();
}
