// Stand-in: the application server's configuration model (com.ibm.websphere.models.config.ipc), the maker's: a host and port the server listens on.
package com.ibm.websphere.models.config.ipc;

public interface EndPoint {

	String getHost();

	void setHost(String host);

	int getPort();

	void setPort(int port);
}
