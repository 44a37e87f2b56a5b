/*
 * Shared PLINode supertype for StreamLineOption, StreamPageOption and StreamSkipOption; a page
 * option can nest a line option of this family.
 */
package com.ibm.etools.pli.application.model.pli;

public interface StreamControlOption extends PLINode {
	String copyright = "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

} // StreamControlOption
