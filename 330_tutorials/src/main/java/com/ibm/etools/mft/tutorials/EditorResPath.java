/*
 * Holds three strings with no setters: a tutorial resource id, an editor type and a workspace
 * path. toJSON writes them as a JSON object that Tutorial.toJSON places in its resPathArray list.
 */
package com.ibm.etools.mft.tutorials;

public class EditorResPath
{

	private String id;
	private String editor;
	private String wspath;
	
	public String getId()
	{
		return id;
	}

	public String getEditor()
	{
		return editor;
	}

	public String getWspath()
	{
		return wspath;
	}

	public EditorResPath(String id, String editor, String wspath)
	{
		super();
		this.id = id;
		this.editor = editor;
		this.wspath = wspath;
	}

	public String toJSON()
	{
		String json = "{\n";
		json += " \"id\" : " + "\"" + id + "\"" + "," +"\n";
		json += " \"editor\" : " + "\"" + editor + "\"" + "," +"\n";
		json += " \"wspath\" : " + "\"" + wspath + "\"" +"\n";
		json += "}\n";
		return json;
	}
}
