/*
 * Stand-in for the maker's Common Event Infrastructure security event model (com.ibm.events.security),
 * the maker's library, never fetched: creates the parts of a security event.
 */
package com.ibm.events.security;

public interface SecurityEventFactory {
    UserInfoType createUserInfo();

    OutcomeType createOutcome();
}
