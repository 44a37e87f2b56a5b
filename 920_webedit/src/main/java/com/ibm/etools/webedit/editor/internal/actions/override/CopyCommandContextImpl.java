/*
 * Carries the data of a copy command to override extensions: the copied DOM fragment, its string
 * form and a map of further contents. Each value is stored through a setter and returned unchanged
 * by the matching CopyCommandContext getter, and stays null until it is set. The id goes to the
 * SubCommandTypeContextImpl superclass.
 */
package com.ibm.etools.webedit.editor.internal.actions.override;

import com.ibm.etools.webedit.extension.override.CopyCommandContext;

import java.util.Map;

import org.w3c.dom.DocumentFragment;

public class CopyCommandContextImpl extends SubCommandTypeContextImpl implements CopyCommandContext {

	private DocumentFragment source;
	private String sourceString;
	private Map contents;
	
	public CopyCommandContextImpl(String id) {
		super(id);
	}

	/*
	 * @see com.ibm.etools.webedit.extension.override.CopyCommandContext#getSource()
	 */
	public DocumentFragment getSource() {
		return source;
	}
	/*
	 * @see com.ibm.etools.webedit.extension.override.CopyCommandContext#getSourceString()
	 */
	public String getSourceString() {
		return sourceString;
	}
	/*
	 * @see com.ibm.etools.webedit.extension.override.CopyCommandContext#getContents()
	 */
	public Map getContents() {
		return contents;
	}

	public void setSource(DocumentFragment source) {
		this.source = source;
	}
	public void setSourceString(String sourceString) {
		this.sourceString = sourceString;
	}
	/**
	 * The map is kept by reference, so later changes the caller makes to it show up through
	 * getContents.
	 */
	public void setContents(Map contents) {
		this.contents = contents;
	}

}
