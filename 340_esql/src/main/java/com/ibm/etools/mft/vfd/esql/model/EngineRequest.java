/*
 * Base for debugger requests bound to one ESQLDebugTarget: the constructor rejects a null target,
 * so subclasses can use fDebugTarget without checking it, and subclasses supply execute to carry
 * out the request.
 */
package com.ibm.etools.mft.vfd.esql.model;

public abstract class EngineRequest {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected ESQLDebugTarget fDebugTarget = null;

	public EngineRequest(ESQLDebugTarget target) throws ESQLDebugException {
		if (target == null) {
			throw new ESQLDebugException("debug target is null");
		}
		fDebugTarget = target;
	}

	public abstract void execute() throws ESQLDebugException;
}
