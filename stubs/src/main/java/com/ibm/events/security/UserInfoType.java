/*
 * Stand-in for the maker's Common Event Infrastructure security event model (com.ibm.events.security),
 * the maker's library, never fetched: the user an event is about.
 */
package com.ibm.events.security;

public class UserInfoType {
    private String registryUserName, appUserName, domain, location, locationType, sessionId;

    public String getRegistryUserName() { return registryUserName; }
    public void setRegistryUserName(String v) { registryUserName = v; }
    public String getAppUserName() { return appUserName; }
    public void setAppUserName(String v) { appUserName = v; }
    public String getDomain() { return domain; }
    public void setDomain(String v) { domain = v; }
    public String getLocation() { return location; }
    public void setLocation(String v) { location = v; }
    public String getLocationType() { return locationType; }
    public void setLocationType(String v) { locationType = v; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String v) { sessionId = v; }
}
