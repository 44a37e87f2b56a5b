package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.ArrayList;

/** A compilation unit's compile options. */
public interface ICompileOptionsProvider {
	ArrayList<String> getCompileOptions();
}
