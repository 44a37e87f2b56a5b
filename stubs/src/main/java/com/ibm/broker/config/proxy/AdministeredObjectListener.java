// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a listener to changes of administered objects.
package com.ibm.broker.config.proxy;

import java.util.List;
import java.util.Properties;

public interface AdministeredObjectListener {

	void processModify(AdministeredObject affectedObject, List changedAttributes, List newChildren, List removedChildren);

	void processDelete(AdministeredObject deletedObject);

	void processActionResponse(AdministeredObject obj, CompletionCodeType cc, List bipMessages, Properties referenceProperties);
}
