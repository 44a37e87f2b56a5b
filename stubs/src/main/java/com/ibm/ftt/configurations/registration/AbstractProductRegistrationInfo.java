// Stand-in for the maker's z/OS product registration (com.ibm.ftt.configurations.registration),
// which is never fetched. Value Unit (VU) licence statuses come from z/OS hosts at connect time;
// no z/OS host can be reached here.
package com.ibm.ftt.configurations.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Registration information filled in by the product through its setters. */
public class AbstractProductRegistrationInfo implements IProductRegistrationInfo {

	private String apiVersion, productId, productName, productQualifier, vuCheckRoutineName;
	private String clientIP, clientHostname, userId;
	private int productVersion, productRelease, productModification;
	private String[] smfSelection, uuidSelection, crcSelection;
	private final Map<String, String> properties = new LinkedHashMap<String, String>();

	public String getAPIVersion() { return apiVersion; }
	public void setAPIVersion(String apiVersion) { this.apiVersion = apiVersion; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public int getProductVersion() { return productVersion; }
	public void setProductVersion(int productVersion) { this.productVersion = productVersion; }
	public int getProductRelease() { return productRelease; }
	public void setProductRelease(int productRelease) { this.productRelease = productRelease; }
	public int getProductModification() { return productModification; }
	public void setProductModification(int productModification) { this.productModification = productModification; }
	public String getProductQualifier() { return productQualifier; }
	public void setProductQualifier(String productQualifier) { this.productQualifier = productQualifier; }
	public String getVUCheckRoutineName() { return vuCheckRoutineName; }
	public void setVUCheckRoutineName(String name) { this.vuCheckRoutineName = name; }
	public String getClientIP() { return clientIP; }
	public String getClientHostname() { return clientHostname; }
	public String getUserId() { return userId; }
	public String[] getSMFSelection() { return smfSelection; }
	public void setSMFSelection(String[] keys) { this.smfSelection = keys; }
	public String[] getUUIDSelection() { return uuidSelection; }
	public void setUUIDSelection(String[] keys) { this.uuidSelection = keys; }
	public String[] getCRCSelection() { return crcSelection; }
	public void setCRCSelection(String[] keys) { this.crcSelection = keys; }
	public Set<String> getPropertyKeys() { return properties.keySet(); }
	public void setProperty(String key, String value) { properties.put(key, value); }
}
