/*
 * Holds one predefined message: a contributor string, a namespace, the message element's simple
 * name and its target domain. All four are set in the constructor and only read afterwards.
 */
package com.ibm.etools.mft.map.predefined;

public class PredefinedMessage {
	
	private String contributor;
	private String namespace;
	private String simpleName;
	private String targetDomain;
	
	public PredefinedMessage( String contributor, String namespace, String simpleName, String targetDomain )
	{
		this.contributor = contributor;
		this.namespace = namespace;
		this.simpleName = simpleName;
		this.targetDomain = targetDomain;
	}
	
	public String getContributor()
	{
		return contributor;
	}
	
	public String getNamespace()
	{
		return namespace;
	}
	
	public String getSimpleName()
	{
		return simpleName;
	}
	
	public String getTargetDomain()
	{
		return targetDomain;
	}

}
