/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.jaaslogin),
 * the maker's: the factory of plain in-memory authentication aliases.
 */
package com.ibm.websphere.models.config.jaaslogin.impl;

import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.JaasloginFactory;

public class JaasloginFactoryImpl implements JaasloginFactory {

	public JAASAuthData createJAASAuthData() {
		return new JAASAuthDataImpl();
	}

	static class JAASAuthDataImpl implements JAASAuthData {
		private String alias, userId, password, description;

		public String getAlias() { return alias; }
		public void setAlias(String alias) { this.alias = alias; }
		public String getUserId() { return userId; }
		public void setUserId(String userId) { this.userId = userId; }
		public String getPassword() { return password; }
		public void setPassword(String password) { this.password = password; }
		public String getDescription() { return description; }
		public void setDescription(String description) { this.description = description; }
	}
}
