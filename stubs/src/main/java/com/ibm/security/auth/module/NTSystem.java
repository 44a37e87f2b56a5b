// Stand-in for the IBM JDK's Windows security information (com.ibm.security.auth.module.NTSystem):
// reads the current user's security ids from the JDK's own Windows module
// (com.sun.security.auth.module.NTSystem) where it exists; elsewhere there are no Windows groups to
// report and the calls fail with UnsupportedOperationException.
package com.ibm.security.auth.module;

public class NTSystem {

	private final Object system;

	public NTSystem() {
		Object s;
		try {
			s = Class.forName("com.sun.security.auth.module.NTSystem").getConstructor().newInstance(); //$NON-NLS-1$
		} catch (ReflectiveOperationException | LinkageError e) {
			s = null;
		}
		system = s;
	}

	/** The security ids (SIDs) of the groups the current Windows user belongs to. */
	public String[] getGroupIDs() {
		if (system == null)
			throw new UnsupportedOperationException("Windows security information is only available on Windows"); //$NON-NLS-1$
		try {
			return (String[]) system.getClass().getMethod("getGroupIDs").invoke(system); //$NON-NLS-1$
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
