/*
 * Read-only view of one predefined message: its schema URI, namespace, name, parser and format.
 */
package com.ibm.etools.mft.predefinedmsg;

import org.eclipse.emf.common.util.URI;

public interface IPredefinedMessage {
	public URI getContributor();
	public String getNamespace();
	public String getName();
	public String getParser();
	public String getFormat();
}
