package com.ibm.etools.mft.tutorials;

/**
 * A resource a tutorial deploys to the integration node (from the "deployedResources" entries of the
 * tutorial's JSON description: its type and the path/name it is deployed under).
 */
public class DeployedResource
{

	private String type;
	private String path;

	public DeployedResource(String type, String path)
	{
		this.type = type;
		this.path = path;
	}

	public String getType()
	{
		return type;
	}

	public String getPath()
	{
		return path;
	}

	/**
	 * Same form as EditorResPath.toJSON: values between quotes without escaping.
	 */
	public String toJSON()
	{
		String json = "{\n";
		json += " \"type\" : " + "\"" + type + "\"" + "," +"\n";
		json += " \"path\" : " + "\"" + path + "\"" +"\n";
		json += "}\n";
		return json;
	}
}
