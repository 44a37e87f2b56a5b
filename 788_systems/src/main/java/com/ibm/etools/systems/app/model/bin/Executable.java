/*
 * Binary artifact that is also IDebuggable and declares nothing further.
 */
package com.ibm.etools.systems.app.model.bin;

public interface Executable extends BinaryArtifact, IDebuggable {
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
}
