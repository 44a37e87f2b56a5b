/*
 * Describes one attributes page: its tab name, help id, the tags it applies to, optional keys and
 * owning folder. createNewPage builds the page through the viewer class given to PropertySpec and
 * links the page back to this spec.
 */
package com.ibm.etools.jsf.support.attrview;

public class PageSpec extends PropertySpec
{
	String tabName;
	protected String helpId;
	String[] tags;
	String[] keys;
	FolderSpec folder;

public PageSpec(String serialNum, String tabName, String helpId, String[] tags, String className)
{
	super(serialNum, className);
	this.tabName = tabName;
	this.helpId = helpId;
	this.tags = tags;
	this.keys = null;
}

public PageSpec(String serialNum, String tabName, String helpId, String[] tags, String[] keys, String className)
{
	super(serialNum, className);
	this.tabName = tabName;
	this.helpId = helpId;
	this.tags = tags;
	this.keys = keys;
}

/**
 * Does a case-insensitive search over getKeys and returns the stored spelling. With keys
 * {"inputText"}, findTag("INPUTTEXT") returns "inputText". It returns null when nothing matches or
 * when there are neither keys nor tags.
 */
public String findTag(String tag)
{
	String[] tgs = this.getKeys();
	if (tgs == null) return null;
	for (int i = 0; i < tgs.length; i++)
		if (tgs[i].equalsIgnoreCase(tag))
			return tgs[i];
	return null;
}

public FolderSpec	getFolder()	{		return folder;	}
public String	getHelpId()	{		return helpId;	}
public String[] getKeys()
{
	// if keys are specified, return them instead of tags
	return (keys != null ? keys : tags);
}
public String getName()
{
	return name;
}
public int getSpecType()
{
	return 0;
}
public String	getTabName()	{		return tabName;	}
public String[] getTags()
{
	return tags;
}

void setFolder(FolderSpec folder)
{
	this.folder = folder;
}

public AttributesPage createNewPage()
{
	AttributesPage page = (AttributesPage) instanciateViewer();
	page.setSpec(this);
	return page;
}

}
