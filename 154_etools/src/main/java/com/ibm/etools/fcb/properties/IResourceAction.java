package com.ibm.etools.fcb.properties;

/** An action that opens a resource of a node (such as its ESQL module), which may not exist yet. */
public interface IResourceAction {

	boolean resourceExists();
}
