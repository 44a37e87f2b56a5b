/*
 * A named group of tutorials with a description, a description URL, a version string and a
 * visibility flag. TutorialRepository builds it from the metadata, attaches its tutorials later
 * through setTutorials, and toJSON then writes the category with each tutorial's JSON nested
 * inside it.
 */
package com.ibm.etools.mft.tutorials;

public class TutorialCategory
{
    
    private String name            = null;
    private String desc            = null;
    private String descURL        =null;
    private String iibVersions            = null;
    private Boolean visible        = null;
    /**
     * Stays null until setTutorials is called; the repository leaves it null for a category whose
     * metadata has no tutorials array.
     */
    private Tutorial[] tutorials = null;

    public TutorialCategory(String name, String desc, String desc_url, String iibVersions, String visible)
    {
        super();
        this.name = name;
        this.desc = desc;
        this.descURL = desc_url;
        this.iibVersions = iibVersions;
        // Parsed the same way as in Tutorial: only "true", ignoring case, gives true.
        this.visible = new Boolean(visible);
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public String getDescription()
    {
        return this.desc;
    }

    public String getDescriptionURL()
    {
        return this.descURL;
    }
    
    public String getIibVersions()
    {
        return this.iibVersions;
    }
    
    public Boolean isVisible()
    {
        return this.visible;
    }

    public Tutorial[] getTutorials()
    {
        return tutorials;
    }
    
    public void setTutorials(Tutorial[] tutorials)
    {
        this.tutorials = tutorials;
    }
    
	
	
	/**
	 * Reads tutorials.length directly, so setTutorials must have been given a non-null array
	 * first. The closing bracket follows straight after the last tutorial's own trailing newline.
	 */
	public String toJSON()
	{
		String json = "{\n";
		
		json += " \"name\" : " + "\"" + name + "\"" + "," + "\n";
		json += " \"description\" : " + "\"" + desc + "\"" + "," + "\n";
		json += " \"descriptionURL\" : " + "\"" + descURL + "\"" + "," + "\n";
		json += " \"iibVersions\" : " + "\"" + iibVersions + "\"" + "," + "\n";
		json += " \"visible\" : " + "\"" + visible + "\"" + "," + "\n";
		json += " \"tutorials\" : [" + "\n";
		
		for (int i=0; i<tutorials.length; i++)
		{
			if (i != 0)
				json += ",\n";
			
			json += tutorials[i].toJSON();
		}
		
		
		json += "]\n";
		
		json += "}\n";
		return json;
	}
}
