// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef): a request an edit part is asked to answer
// (with a command), told apart by its type.
package com.ibm.etools.gef;

public class Request {
	private Object type;

	public Request() {
	}

	public Request(Object type) {
		this.type = type;
	}

	public Object getType() {
		return type;
	}

	public void setType(Object type) {
		this.type = type;
	}
}
