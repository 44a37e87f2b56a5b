package com.ibm.etools.webtools.eis.connect;

/**
 * A named connection to an enterprise information system (EIS) of one EIS type: where it goes,
 * who signs on and how much the adapter traces.
 */
public class Connection {

	private String name;
	private String eisType;
	private String userID;
	private String password;
	private Integer traceLevel = Integer.valueOf(0);
	private IConnectionURI connectionURI;

	public Connection() {
	}

	public Connection(String name, String eisType) {
		this.name = name;
		this.eisType = eisType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEisType() {
		return eisType;
	}

	public void setEisType(String eisType) {
		this.eisType = eisType;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Integer getTraceLevel() {
		return traceLevel;
	}

	public void setTraceLevel(Integer traceLevel) {
		this.traceLevel = traceLevel;
	}

	public IConnectionURI getConnectionURI() {
		return connectionURI;
	}

	public void setConnectionURI(IConnectionURI connectionURI) {
		this.connectionURI = connectionURI;
	}
}
