// Stand-in for the maker's pre-Web-Tools snippets model (com.ibm.sse.snippets): a snippet with a content
// template and its variables (a List of ISnippetVariable).
package com.ibm.sse.snippets.model;

import java.util.List;

public interface ISnippetItem {
	String getId();
	void setId(String id);
	String getLabel();
	String getDescription();
	String getContentString();
	List getVariables();
}
