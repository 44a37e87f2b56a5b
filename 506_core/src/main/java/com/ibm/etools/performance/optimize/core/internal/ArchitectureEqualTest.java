package com.ibm.etools.performance.optimize.core.internal;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;

import org.eclipse.core.expressions.PropertyTester;

/**
 * This class checks the underlying system architecture and returns
 * whether or not the Java architecture and CPU's architecture are the same
 *
 */
public class ArchitectureEqualTest extends PropertyTester {

	private final String javaArchitecture;
	private final String cpuArchitecture;

	/**
	 * Constructor initializes the JVM and CPU's architectures
	 */
	public ArchitectureEqualTest() {
		OperatingSystemMXBean osMXBean = ManagementFactory.getOperatingSystemMXBean();
		javaArchitecture = osMXBean.getArch();
		// PROCESSOR_ARCHITEW6432 is set only for a 32-bit process on 64-bit Windows and gives the
		// real CPU architecture; otherwise PROCESSOR_ARCHITECTURE is used.
		String arch = System.getenv("PROCESSOR_ARCHITEW6432"); //$NON-NLS-1$
		if (arch == null) {
			arch = System.getenv("PROCESSOR_ARCHITECTURE"); //$NON-NLS-1$
		}
		cpuArchitecture = arch;
	}
	
	@Override
	public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
		// The receiver, property and arguments are not used; the answer depends only on the values
		// read in the constructor, compared case-insensitively.
		return cpuArchitecture.equalsIgnoreCase(javaArchitecture);
	}

}
