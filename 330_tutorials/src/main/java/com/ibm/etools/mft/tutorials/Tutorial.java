/*
 * Value object for one tutorial read from the repository metadata. It holds descriptive strings,
 * three flags, editor resource paths, deployed resources and the name of its category. The flags
 * arrive as strings and become Booleans in the constructor. toJSON writes the tutorial back out as
 * a JSON object, which TutorialCategory.toJSON nests inside its tutorials array.
 */
package com.ibm.etools.mft.tutorials;

public class Tutorial {
	
	private String name;
	private String version;
	private String iibVersions;
	private String shortDesc;
	private String detailsURL;
	private String stepsURL;
	private String zipURL;
	private String barFile;
	private Boolean visible;
	private String tags;
	private Boolean isPattern;
	private Boolean isFavorite;
	private String projects;
	private EditorResPath[] resPathArray;
	private DeployedResource[] deployedResources;
	private String categoryName;
	
	public Tutorial(String name, String version, String iibVersions,
			String shortDesc, String detailsURL, String stepsURL, String zipURL,
			String barFile, String visible, String tags, String isPattern, String isFavorite,
			String projects, EditorResPath[] resPathArray, DeployedResource[] deployedResources, String categoryName) {
		super();
		this.name = name;
		this.version = version;
		this.iibVersions = iibVersions;
		this.shortDesc = shortDesc;
		this.detailsURL = detailsURL;
		this.stepsURL = stepsURL;
		this.zipURL = zipURL;
		this.barFile = barFile;
		// new Boolean(String) is true only for "true" in any letter case; any other text,
		// including null, gives false. For example, "TRUE" gives true and "yes" gives false.
		this.visible = new Boolean(visible);
		this.tags = tags;
		this.isPattern = new Boolean(isPattern);
		this.isFavorite = new Boolean(isFavorite);
		this.projects = projects;
		this.resPathArray = resPathArray;
		this.deployedResources = deployedResources;
		this.categoryName = categoryName;
	}

	public String getName() {
		return name;
	}
	
	public String getCategoryName() {
		return categoryName;
	}

	public String getVersion() {
		return version;
	}

	public String getIibVersions() {
		return iibVersions;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getDetailsURL() {
		return detailsURL;
	}

	public String getStepsURL() {
		return stepsURL;
	}

	public String getZipURL() {
		return zipURL;
	}

	public String getBarFile() {
		return barFile;
	}

	public Boolean getVisible() {
		return visible;
	}

	public String getTags() {
		return tags;
	}

	public Boolean isPattern() {
		return isPattern;
	}

	public Boolean isFavorite()
	{
		return isFavorite;
	}

	public EditorResPath[] getResPathArray()
	{
		return resPathArray;
	}

	public DeployedResource[] getDeployedResources()
	{
		return deployedResources;
	}

	public String getProjects() {
		return projects;
	}
	
	/**
	 * Builds the object by string concatenation. Every scalar, including the Booleans, is written
	 * as a quoted string, so visible appears as "true" rather than true, and version is not
	 * written at all. Both arrays must be non-null, because their length is read directly.
	 */
	public String toJSON()
	{
		String json = "{\n";
		
		json += " \"name\" : " + "\"" + name + "\"" + "," + "\n";
		json += " \"categoryName\" : " + "\"" + categoryName + "\"" + "," + "\n";
		json += " \"iibVersions\" : " + "\"" + iibVersions + "\"" + "," + "\n";
		json += " \"shortDesc\" : " + "\"" + shortDesc + "\"" + "," + "\n";
		json += " \"detailsURL\" : " + "\"" + detailsURL + "\"" + "," + "\n";
		json += " \"stepsURL\" : " + "\"" + stepsURL + "\"" + "," + "\n";
		json += " \"zipURL\" : " + "\"" + zipURL + "\"" + "," + "\n";
		json += " \"barFile\" : " + "\"" + barFile + "\"" + "," + "\n";
		json += " \"visible\" : " + "\"" + visible + "\"" + "," + "\n";
		json += " \"tags\" : " + "\"" + tags + "\"" + "," + "\n";
		json += " \"isPattern\" : " + "\"" + isPattern + "\"" + "," + "\n";
		json += " \"isFavorite\" : " + "\"" + isFavorite + "\"" + "," + "\n";
		json += " \"projects\" : " + "\"" + projects + "\"" + "," + "\n";
		
		json += " \"resPathArray\" : [" + "\n";
		// The separator is written before every element except the first, so two paths give obj1,
		// then ",\n", then obj2, with no trailing comma. An empty array yields "[\n\n]".
		for (int i=0; i<resPathArray.length; i++)
		{
			if (i != 0)
				json += ",\n";
			
			json += resPathArray[i].toJSON();
		}
		json += "\n],\n";
		
		json += " \"deployedResources\" : [" + "\n";
		for (int i=0; i<deployedResources.length; i++)
		{
			if (i != 0)
				json += ",\n";
			
			json += deployedResources[i].toJSON();
		}
		json += "\n]\n";
		
		json += "}\n";
		
		return json;
	}
}
