// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy, the maker's
// administration library; no broker is reachable here): how to reach a broker.
package com.ibm.broker.config.proxy;

public interface BrokerConnectionParameters {
}
