// Stand-in for the Microsoft JVM's permission ids (com.ms.security.PermissionID), which current JVMs do not have.
package com.ms.security;

public class PermissionID {
	public static final PermissionID UI = new PermissionID();
}
