package com.ibm.etools.webservice.was.emitterdata;

import java.util.Vector;

/**
 * Output of the WebSphere endpoint enabler: the HTTP and the JMS router modules it made, in the
 * order it made them.
 */
public class EndpointEnablerOutput {

	private Vector httpRouterInfos = new Vector();
	private Vector jmsRouterInfos = new Vector();

	public void addHttpRouterInfo(EndpointEnablerRouterInfo info) { httpRouterInfos.add(info); }
	public void addJmsRouterInfo(EndpointEnablerRouterInfo info) { jmsRouterInfos.add(info); }

	public EndpointEnablerRouterInfo[] getHttpRouterInfos() {
		return (EndpointEnablerRouterInfo[]) httpRouterInfos.toArray(new EndpointEnablerRouterInfo[httpRouterInfos.size()]);
	}

	public EndpointEnablerRouterInfo[] getJmsRouterInfos() {
		return (EndpointEnablerRouterInfo[]) jmsRouterInfos.toArray(new EndpointEnablerRouterInfo[jmsRouterInfos.size()]);
	}
}
