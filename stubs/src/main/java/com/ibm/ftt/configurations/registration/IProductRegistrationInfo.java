// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import java.util.Set;

/** What a product tells the z/OS hosts about itself when it registers for VU licence checking. */
public interface IProductRegistrationInfo {

	String getAPIVersion();

	String getProductId();

	String getProductName();

	int getProductVersion();

	int getProductRelease();

	int getProductModification();

	String getProductQualifier();

	/** The host routine that checks the product's VU licence. */
	String getVUCheckRoutineName();

	String getClientIP();

	String getClientHostname();

	String getUserId();

	String[] getSMFSelection();

	String[] getUUIDSelection();

	String[] getCRCSelection();

	Set<String> getPropertyKeys();
}
