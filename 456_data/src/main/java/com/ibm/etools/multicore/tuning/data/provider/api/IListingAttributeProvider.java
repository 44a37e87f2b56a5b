package com.ibm.etools.multicore.tuning.data.provider.api;

/** A module's listing attribute. */
public interface IListingAttributeProvider {
	String getListingAttribute();
}
