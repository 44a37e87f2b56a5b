// Stand-in for the maker's pre-Web-Tools snippets palette (com.ibm.sse.snippets): a snippet variable bean.
package com.ibm.sse.snippets.internal.palette;

import com.ibm.sse.snippets.model.ISnippetVariable;

public class SnippetVariable implements ISnippetVariable {
	protected String fId;
	protected String fName;
	protected String fDescription;
	protected String fDefaultValue;

	public String getId() { return fId; }
	public void setId(String id) { fId = id; }
	public String getName() { return fName; }
	public void setName(String name) { fName = name; }
	public String getDescription() { return fDescription; }
	public void setDescription(String description) { fDescription = description; }
	public String getDefaultValue() { return fDefaultValue; }
	public void setDefaultValue(String defaultValue) { fDefaultValue = defaultValue; }
}
