package com.ibm.etools.gef.emf.palette;

/** A palette entry that creates a node (nodeURI) with a tool class, shown with 16/32 pixel icons. */
public interface ToolEntry extends Entry {

	String getToolClassName();

	void setToolClassName(String value);

	String getToolClassPluginId();

	void setToolClassPluginId(String value);

	String getIcon16Name();

	void setIcon16Name(String value);

	String getIcon32Name();

	void setIcon32Name(String value);

	String getNodeURI();

	void setNodeURI(String value);

	boolean isIsDefaultEntry();

	void setIsDefaultEntry(boolean value);
}
