// Stand-in for Host On-Demand's SSL interface (com.ibm.eNetwork.security.intf.HODSSLIntf).
package com.ibm.eNetwork.security.intf;

public interface HODSSLIntf {
	boolean isPasswordCached(String certificateURL);
	boolean isSessionPrompted(String sessionName);
}
