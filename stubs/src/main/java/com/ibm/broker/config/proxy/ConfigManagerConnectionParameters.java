// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker or Configuration Manager is reachable here): how to reach a Configuration Manager.
package com.ibm.broker.config.proxy;

public interface ConfigManagerConnectionParameters {
}
