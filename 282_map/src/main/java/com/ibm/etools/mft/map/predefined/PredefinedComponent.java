/*
 * Holds one built-in schema component: the URI of its XSD file, its namespace and its simple name,
 * set once in the constructor and only read afterwards.
 */
package com.ibm.etools.mft.map.predefined;

public class PredefinedComponent {
	
	private String fileUri;
	private String namespace;
	private String simpleName;
		
	public PredefinedComponent( String fileUri, String namespace, String simpleName )
	{
		this.fileUri = fileUri;
		this.namespace = namespace;
		this.simpleName = simpleName;
	}
		
	public String getNamespace()
	{
		return namespace;
	}
	
	public String getSimpleName()
	{
		return simpleName;
	}
	
	public String getFileUri()
	{
		return fileUri;
	}

}
