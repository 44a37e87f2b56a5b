// Stand-in for the broker's Configuration Manager Proxy API (com.ibm.broker.config.proxy/common, the maker's
// administration library; no broker or Configuration Manager is reachable here): the kind of a request.
package com.ibm.broker.config.proxy;

public final class OperationType {

	public static final OperationType register = new OperationType("register"); //$NON-NLS-1$
	public static final OperationType deregister = new OperationType("deregister"); //$NON-NLS-1$
	public static final OperationType reregister = new OperationType("reregister"); //$NON-NLS-1$
	public static final OperationType modify = new OperationType("modify"); //$NON-NLS-1$
	public static final OperationType delete = new OperationType("delete"); //$NON-NLS-1$
	public static final OperationType deletechild = new OperationType("deletechild"); //$NON-NLS-1$
	public static final OperationType createchild = new OperationType("createchild"); //$NON-NLS-1$
	public static final OperationType deploy = new OperationType("deploy"); //$NON-NLS-1$
	public static final OperationType unknown = new OperationType("unknown"); //$NON-NLS-1$

	private static final OperationType[] ALL = { register, deregister, reregister, modify, delete, deletechild, createchild, deploy, unknown };

	private final String name;

	private OperationType(String name) {
		this.name = name;
	}

	public static OperationType getOperationType(String name) {
		for (int i = 0; i < ALL.length; i++) {
			if (ALL[i].name.equals(name))
				return ALL[i];
		}
		return unknown;
	}

	public String toString() {
		return name;
	}
}
