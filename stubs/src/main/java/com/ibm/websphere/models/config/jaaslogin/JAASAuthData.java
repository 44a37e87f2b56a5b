/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.jaaslogin),
 * the maker's: a JAAS authentication alias (user id and password).
 */
package com.ibm.websphere.models.config.jaaslogin;

public interface JAASAuthData {
	String getAlias();
	void setAlias(String alias);
	String getUserId();
	void setUserId(String userId);
	String getPassword();
	void setPassword(String password);
	String getDescription();
	void setDescription(String description);
}
