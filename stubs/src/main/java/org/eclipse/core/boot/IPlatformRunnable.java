// Stand-in for the Eclipse 2.x boot API's IPlatformRunnable (org.eclipse.core.boot, removed from
// the platform; no registry serves it): an application run by the platform with its arguments.
// The 4.x application container still runs a registered application that is no IApplication by
// calling its run(Object) method with the application's arguments (a String array).
package org.eclipse.core.boot;

public interface IPlatformRunnable {

	/** Exit code of an application that ended normally. */
	public static final Integer EXIT_OK = Integer.valueOf(0);

	/** Runs the application; args are the application's command-line arguments. */
	public Object run(Object args) throws Exception;
}
