// Stand-in for the maker's command environment framework (com.ibm.env), which no registry serves:
// where a command reports the problems it meets while it runs.
package com.ibm.env.common;

/** Takes the statuses a command reports while it runs. */
public interface StatusHandler {
}
