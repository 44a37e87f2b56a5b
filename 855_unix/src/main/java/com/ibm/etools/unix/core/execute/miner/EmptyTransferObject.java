package com.ibm.etools.unix.core.execute.miner;

/**
 * If a command has no arguments it should nonetheless declare <code>EmptyTransferObject</code>
 * as the type of request object it expects.
 */
public final class EmptyTransferObject implements ITransferObject {
	private static final long serialVersionUID = 9176398861707332804L;
}
