package com.ibm.etools.pli.application.model.pli;

/**
 * Release variant with no operands of its own. Everything it shares with other releases lives in
 * ReleaseStatement.
 */
public interface ReleaseAllStatement extends ReleaseStatement {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // ReleaseAllStatement
