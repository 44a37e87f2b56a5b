package com.ibm.etools.team.sclm.bwb.sclmzservices.syntaxcheck;

import com.ibm.ftt.services.impl.syntaxcheck.DefaultSyslibObject;
import com.ibm.ftt.services.syntaxcheck.ISyslibObject;

/**
 * Adds no members of its own, so all behaviour comes from DefaultSyslibObject.
 */
public class SCLMSyslibObject extends DefaultSyslibObject implements ISyslibObject {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM 5655-R37 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
