package com.ibm.etools.multicore.tuning.data.provider.api;

import java.util.Collection;

/** A data element naming the other names (aliases) of a module or compilation unit. */
public interface IAliasProvider {
	Collection<String> getAliases();
}
