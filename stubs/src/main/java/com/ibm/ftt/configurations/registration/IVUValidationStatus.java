// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import java.util.Set;

/** What a z/OS host answered about a product's Value Unit licence. */
public interface IVUValidationStatus {

	String getAPIVersion();

	boolean isValid();

	/** Expiry time, in milliseconds since the epoch. */
	long getExpiry();

	/** Length of the licence period before the expiry, in milliseconds. */
	long getRange();

	String getMessageId();

	Set<String> getPropertyKeys();

	String getPropertyValue(String key);
}
