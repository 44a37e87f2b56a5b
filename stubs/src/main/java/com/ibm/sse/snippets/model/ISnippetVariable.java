// Stand-in for the maker's pre-Web-Tools snippets model (com.ibm.sse.snippets): a named variable of a snippet.
package com.ibm.sse.snippets.model;

public interface ISnippetVariable {
	String getId();
	String getName();
	String getDescription();
	String getDefaultValue();
}
