package com.ibm.etools.jsf.internal.palette.commands.override;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class includes all of the data associated with going from 1 page to another, something necessary
 * in dealing with ids needs and prefix/uri map expectations.
 */
public class JsfPasteData implements Serializable {
	/**
	 * The object is stored as clipboard transfer data, so its serialized form must stay compatible
	 * across fields changes.
	 */
	private static final long serialVersionUID = 240702855802043660L;
	private Map<String, String> taglibUriToPrefixMap = new HashMap<String, String>();
	private List<String> tagIdsList = new ArrayList<String>();
	private List<String> jsfWizardIdsList = new ArrayList<String>();
	private String sourceProjectName;
	
	/**
	 * The live collections are returned, and callers fill them in place.
	 */
	public Map<String, String> getTaglibUriToPrefixMap() {
		return this.taglibUriToPrefixMap;
	}
	public List<String> getTagIds() {
		return this.tagIdsList;
	}
	public List<String> getWizardIds() {
		return jsfWizardIdsList;
	}
	/**
	 * Empty only when all three collections are empty; the source project name is not considered.
	 */
	public boolean isEmpty() {
		if (taglibUriToPrefixMap.isEmpty() && tagIdsList.isEmpty() && jsfWizardIdsList.isEmpty())
			return true;
		return false;
	}
	public String getSourceProjectName() {
		return sourceProjectName;
	}
	public void setSourceProjectName(String projectName) {
		this.sourceProjectName = projectName;
	}
}
