package com.ibm.etools.mft.builder.filetype;

/**
 * An instance of this class is the value for each entry in the
 * filetypeToValidator map.
 */
class ValidatorData {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Never null for entries the registry creates, since a failed instantiation is skipped.
	 */
	FiletypeValidator validator;
	/**
	 * Kept only to name the owning plugin when a duplicate registration is reported.
	 */
	String pluginid;
	
	ValidatorData(FiletypeValidator v, String pid) {
		validator = v;
		pluginid = pid;
	}
}
