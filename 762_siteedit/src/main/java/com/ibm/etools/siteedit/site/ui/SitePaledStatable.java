/*
 * Exposes a boolean paled state that callers can set and read back.
 */
package com.ibm.etools.siteedit.site.ui;

public interface SitePaledStatable {

	void setPaled(boolean paled);

	boolean getPaled();
}
