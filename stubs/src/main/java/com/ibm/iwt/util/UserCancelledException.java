// Stand-in for the maker's web tooling utilities (com.ibm.iwt.util), which no registry serves: the
// failure a transfer reports when the user cancelled it.
package com.ibm.iwt.util;

import java.io.IOException;

public class UserCancelledException extends IOException {
	private static final long serialVersionUID = 1L;

	public UserCancelledException() {
		super();
	}

	public UserCancelledException(String message) {
		super(message);
	}
}
