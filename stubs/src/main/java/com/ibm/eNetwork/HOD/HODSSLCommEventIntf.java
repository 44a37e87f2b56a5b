// Stand-in for Host On-Demand's SSL connection prompt handler interface (com.ibm.eNetwork.HOD.HODSSLCommEventIntf):
// asked before connecting whether the connection may go ahead.
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

public interface HODSSLCommEventIntf {
	boolean handleCommEventOK(Object frame, Environment env, Object config, Object session);
}
