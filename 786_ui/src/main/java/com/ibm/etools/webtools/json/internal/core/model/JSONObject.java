package com.ibm.etools.webtools.json.internal.core.model;

import java.util.ArrayList;
import java.util.List;

/** A JSON object: its members in document order, each named with its key. */
public class JSONObject extends JSONElement {

	private final List<JSONElement> pairs = new ArrayList<JSONElement>();

	public JSONObject(String name, int lineNumber) {
		super(name, null, lineNumber);
	}

	public List<JSONElement> getPairs() {
		return pairs;
	}

	public void addPair(JSONElement member) {
		member.setParent(this);
		pairs.add(member);
	}
}
