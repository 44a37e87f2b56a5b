package com.ibm.etools.outputview;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * One entry of the Output View: the status and action codes the caller gives, the object's name, the unique id the
 * entry is found by (with the action code), the messages shown for it and its latest output content (a result set or
 * procedure call) with the parameter rows shown beside it.
 */
public class OutputItem {

	private int status;
	private final int actionCode;
	private final String name;
	private final String uniqueId;
	private final List messages = new ArrayList();
	private Object content;
	private Vector parameters;

	public OutputItem(int status, int actionCode, String name, String uniqueId) {
		this.status = status;
		this.actionCode = actionCode;
		this.name = name;
		this.uniqueId = uniqueId;
	}

	public int getStatus() { return status; }

	public void setStatus(int status) { this.status = status; }

	public int getActionCode() { return actionCode; }

	public String getName() { return name; }

	public String getUniqueId() { return uniqueId; }

	/** The messages shown for this item, oldest first. */
	public List getMessages() { return messages; }

	void addMessage(String message) { messages.add(message); }

	/** The result set or procedure call last shown for this item, or null. */
	public Object getContent() { return content; }

	/** The parameter rows shown with the content, or null. */
	public Vector getParameters() { return parameters; }

	void setContent(Object content, Vector parameters) {
		this.content = content;
		this.parameters = parameters;
	}

	/** Drops the messages and content, so the item starts over for a new run of its action. */
	void reset() {
		messages.clear();
		content = null;
		parameters = null;
	}
}
