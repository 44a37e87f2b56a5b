// Stand-in for outside code: the adapter framework's discovery agent interface com.ibm.adapter.framework.IDiscoveryAgent.
package com.ibm.adapter.framework;

/** An agent that discovers the objects of an enterprise information system; the registry keeps one prototype per configuration. */
public interface IDiscoveryAgent {

	/** A new agent of the same kind, or null. */
	IDiscoveryAgent newInstance() throws BaseException;

	void setConfiguration(String[] properties) throws BaseException;
}
