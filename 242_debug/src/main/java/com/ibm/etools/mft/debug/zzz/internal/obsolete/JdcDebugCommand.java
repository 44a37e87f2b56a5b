package com.ibm.etools.mft.debug.zzz.internal.obsolete;

import java.io.Serializable;

/**
 * Base of the commands exchanged with the flow engine's debugger; commands travel serialized,
 * grouped in a CommandEnvelope.
 */
public abstract class JdcDebugCommand implements Serializable {

	static final long serialVersionUID = 1L;

	protected JdcDebugCommand() {
		super();
	}
}
