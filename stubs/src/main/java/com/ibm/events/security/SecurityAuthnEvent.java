/*
 * Stand-in for the maker's Common Event Infrastructure security event model (com.ibm.events.security),
 * the maker's library, never fetched: an authentication event.
 */
package com.ibm.events.security;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SecurityAuthnEvent {
    private final List userInfos = new ArrayList();
    private String authnScope, authnType, progName, authnProviderStatus, spnego;
    private OutcomeType outcome;
    private Date endTime;

    /** Clears every field. */
    public void init() {
        userInfos.clear();
        authnScope = authnType = progName = authnProviderStatus = spnego = null;
        outcome = null;
        endTime = null;
    }

    public void addUserInfo(UserInfoType info) { userInfos.add(info); }
    public List getUserInfos() { return userInfos; }
    public String getAuthnScope() { return authnScope; }
    public void setAuthnScope(String v) { authnScope = v; }
    public String getAuthnType() { return authnType; }
    public void setAuthnType(String v) { authnType = v; }
    public String getProgName() { return progName; }
    public void setProgName(String v) { progName = v; }
    public String getAuthnProviderStatus() { return authnProviderStatus; }
    public void setAuthnProviderStatus(String v) { authnProviderStatus = v; }
    public String getSpnego() { return spnego; }
    public void setSpnego(String v) { spnego = v; }
    public OutcomeType getOutcome() { return outcome; }
    public void setOutcome(OutcomeType v) { outcome = v; }
    public Date getEndTime() { return endTime; }
    public void setEndTime(Date v) { endTime = v; }
}
