// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): a listener that also hears the outcome of each request.
package com.ibm.broker.config.proxy;

import java.util.List;
import java.util.Properties;

public interface AdvancedAdministeredObjectListener extends AdministeredObjectListener {

	void processActionResponse(AdministeredObject obj, CompletionCodeType cc, List bipMessages, Properties referenceProperties);
}
