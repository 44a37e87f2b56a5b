// Stand-in for the Microsoft JVM's policy engine (com.ms.security.PolicyEngine): current JVMs have no
// such engine, so there is nothing to assert.
package com.ms.security;

public class PolicyEngine {
	public static void assertPermission(PermissionID id) { }
}
