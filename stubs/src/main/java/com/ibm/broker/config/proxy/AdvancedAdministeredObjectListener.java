// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a listener that also hears the outcome of each request.
package com.ibm.broker.config.proxy;

import java.util.List;
import java.util.Properties;

public interface AdvancedAdministeredObjectListener extends AdministeredObjectListener {

	/** The outcome of a request, with the request's correlation number and whether more responses follow. */
	void processActionResponse(AdministeredObject obj, CompletionCodeType cc, List bipMessages, Properties referenceProperties,
			int correlationID, boolean lastActionResponseInBatch);

	void processModify(AdministeredObject affectedObject, List changedAttributes, List newChildren, List removedChildren,
			long timeTillNextNotificationMs);

	void processDelete(AdministeredObject deletedObject, long timeTillNextNotificationMs);

	default void processActionResponse(AdministeredObject obj, CompletionCodeType cc, List bipMessages, Properties referenceProperties) {
		processActionResponse(obj, cc, bipMessages, referenceProperties, 0, true);
	}

	default void processModify(AdministeredObject affectedObject, List changedAttributes, List newChildren, List removedChildren) {
		processModify(affectedObject, changedAttributes, newChildren, removedChildren, 0);
	}

	default void processDelete(AdministeredObject deletedObject) {
		processDelete(deletedObject, 0);
	}
}
