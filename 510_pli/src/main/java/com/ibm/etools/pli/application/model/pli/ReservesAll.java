/*
 * Reserves variant identified only by its type; code tells it apart from ReservesVariableList by
 * checking the type rather than reading fields.
 */
package com.ibm.etools.pli.application.model.pli;

public interface ReservesAll extends Reserves {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // ReservesAll
