// Stand-in: GMF runtime common core StringStatics (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.common.core.util;

import java.io.File;

public final class StringStatics {

	/** The platform's file separator. */
	public static final String FILE_SEPARATOR = File.separator;

	private StringStatics() {
	}
}
