// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the products registered for VU licence checking and the last status a z/OS host reported
 * for each. No host can report here, so a registered product has no status (null).
 */
public class ProductRegistrationStore {

	private static final Map<String, IProductRegistrationInfo> PRODUCTS = new HashMap<String, IProductRegistrationInfo>();
	private static final Map<String, IProductRegistrationCallback> CALLBACKS = new HashMap<String, IProductRegistrationCallback>();
	private static final Map<String, IVUValidationStatus> STATUSES = new HashMap<String, IVUValidationStatus>();

	public static synchronized void registerProduct(IProductRegistrationInfo info, IProductRegistrationCallback callback) {
		PRODUCTS.put(info.getProductId(), info);
		CALLBACKS.put(info.getProductId(), callback);
	}

	/** The last status reported for the product, or null when no host reported one. */
	public static synchronized IVUValidationStatus getVUValidationStatus(String productId) {
		return STATUSES.get(productId);
	}
}
