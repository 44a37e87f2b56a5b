// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.data;

/** The web service type, runtime and server chosen in a wizard. */
public class TypeRuntimeServer {
	private String typeId;
	private String runtimeId;
	private String serverId;
	private String serverInstanceId;

	public String getTypeId() { return typeId; }
	public void setTypeId(String id) { typeId = id; }
	public String getRuntimeId() { return runtimeId; }
	public void setRuntimeId(String id) { runtimeId = id; }
	public String getServerId() { return serverId; }
	public void setServerId(String id) { serverId = id; }
	public String getServerInstanceId() { return serverInstanceId; }
	public void setServerInstanceId(String id) { serverInstanceId = id; }
}
