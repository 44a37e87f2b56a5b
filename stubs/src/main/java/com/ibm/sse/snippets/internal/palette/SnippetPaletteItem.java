// Stand-in for the maker's pre-Web-Tools snippets palette (com.ibm.sse.snippets): a snippet item holding
// its id, label, description, content template and variables.
package com.ibm.sse.snippets.internal.palette;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sse.snippets.model.ISnippetItem;
import com.ibm.sse.snippets.model.ISnippetVariable;

public class SnippetPaletteItem implements ISnippetItem {
	private String fId;
	private String fLabel;
	private String fDescription;
	private String fContentString;
	private final List fVariables = new ArrayList();

	public SnippetPaletteItem(Object id) { fId = id == null ? null : id.toString(); }

	public String getId() { return fId; }
	public void setId(String id) { fId = id; }
	public String getLabel() { return fLabel; }
	public void setLabel(String label) { fLabel = label; }
	public String getDescription() { return fDescription; }
	public void setDescription(String description) { fDescription = description; }
	public String getContentString() { return fContentString; }
	public void setContentString(String content) { fContentString = content; }
	public List getVariables() { return fVariables; }
	public void addVariable(ISnippetVariable variable) { fVariables.add(variable); }
	public void removeVariable(ISnippetVariable variable) { fVariables.remove(variable); }
}
