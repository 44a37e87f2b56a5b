package com.ibm.etools.miniwelcome.model.internal;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Model for a Tab in the view
 * 
 */
public class Tab {

	// root attributes
	private List<Tutorial> tutorials = new ArrayList<Tutorial>();
	private TabOptions options;
  private String id;
	private String label;
	// 0 means no sort order was specified
	private int sortOrder = 0;
	private String description;
	
	public Tab(String id, String label, String description) {
		super();
		this.id = id;
		this.label = label;
		this.description = description;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}
	
	
	/**
	 * @return the sortOrder
	 */
	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * @param sortOrder the sortOrder to set
	 */
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	/**
	 * @return the tutorials
	 */
	public List<Tutorial> getTutorials() {
		return tutorials;
	}

	/**
	 * @param tutorials the tutorials to set
	 */
	public void setTutorials(List<Tutorial> tutorials) {
		this.tutorials = tutorials;
	}
	
	/**
	 * @return the options
	 */
	public TabOptions getOptions() {
		return options;
	}

	/**
	 * @param options the options to set
	 */
	public void setOptions(TabOptions options) {
		this.options = options;
	}

  /**
   * Same order rule as RegistryReader.addTab: insert before the first tutorial with a nonzero
   * order that is equal or higher, and append when there is none; 0 means unordered and always
   * appends.
   */
  public void addTutorial(Tutorial tutorial) {
		if (tutorial.getSortOrder() != 0) {
			// If the new tutorial has a sort order, insert before the
			// next nearest tutorial in the list.
			boolean placed = false;
			int order = tutorial.getSortOrder();
			for (int i = 0; i < tutorials.size(); i++) {
				Tutorial workingTutorial = tutorials.get(i);
				if (workingTutorial.getSortOrder() != 0) {
					if (order <= workingTutorial.getSortOrder()) {
						// add it to the list in the correct location
						tutorials.add(i, tutorial);
						placed = true;
						break;
					}
				}
			}
			// if we get here, then we didn't find a tutorial with the same or higher sort order; add it to the end of the list
			if (!placed) {
				tutorials.add(tutorial);
			}
  	} else {
				// If the new tutorial has no sort order, just add it to the list at the end
				tutorials.add(tutorial);
  	}
	}
  
	/**
	 * @return The JSON representation of this object
	 */
	@SuppressWarnings("unchecked")
	public JSONObject toJSON() {
		// Key names must match JSONConstants as read by the page script; options are left out when
		// none were declared.
		JSONObject tab = new JSONObject();
		
		JSONArray jsonArray = new JSONArray();
		Iterator<Tutorial> it = tutorials.iterator();
		while (it.hasNext()) {
			Tutorial tutorial = it.next();
			jsonArray.add(tutorial.toJSON());
		}
		tab.put(JSONConstants.TUTORIALS, jsonArray);

		if (options != null) {
		  tab.put(JSONConstants.OPTIONS, options.toJSON());
		}
		tab.put(JSONConstants.DESCRIPTION, this.description);
		tab.put(JSONConstants.LABEL, this.label);
		tab.put(JSONConstants.ID, this.id);
		return tab;
  }

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

}
