// Stand-in for the broker's debug messages (com.ibm.wbi.debug.messages, the maker's runtime library),
// which no registry serves: a named request for information with
// its parameter.
package com.ibm.wbi.debug.messages;

import java.io.Serializable;

public class DebugInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String requestName;
	private Object requestParam;

	public DebugInfo(String requestName) {
		this.requestName = requestName;
	}

	public String getRequestName() {
		return requestName;
	}

	public void setRequestParam(Object requestParam) {
		this.requestParam = requestParam;
	}

	public Object getRequestParam() {
		return requestParam;
	}

	private Object answer;

	/** The kind of request: its name. */
	public String getRequestType() {
		return requestName;
	}

	/** The engine's answer to the request, or null before it answered. */
	public Object getAnswer() {
		return answer;
	}

	public void setAnswer(Object answer) {
		this.answer = answer;
	}

	public String toString() {
		return "DebugInfo[" + requestName + " " + requestParam + "]"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
