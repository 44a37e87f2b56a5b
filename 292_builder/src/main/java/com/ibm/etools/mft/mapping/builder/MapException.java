package com.ibm.etools.mft.mapping.builder;

/**
 * Thrown by the mapping builder helpers when a map symbol cannot be resolved; the message is one of
 * the problem keys of {@link MappingNodeHelper} (for example {@link MappingNodeHelper#AMBIGUOUS}).
 */
public class MapException extends Exception {

	public MapException(String message) {
		super(message);
	}
}
