package com.ibm.etools.jsf.internal.databind.templates;

import com.ibm.etools.jsf.internal.databind.DatabindConstants;
import com.ibm.etools.jsf.internal.databind.templates.eclipse.JsfTemplatePersistenceData;
import com.ibm.etools.jsf.support.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * Named group of templates with a type from the allowed contribution types; extension point
 * contributors also carry a priority and a facet id.
 */
public class TemplateContributor {

	private final String fId;
	private final String fName;
	private final String fDescription;
	private final String fType;
	private Integer fPriority;
	private String fFacet;
	private final List<JsfTemplatePersistenceData> fTemplates;

	/**
	 * 
	 * Create a contributor
	 * 
	 * @param id
	 * @param name
	 * @param desc
	 * @param type
	 */
	public TemplateContributor(String id, String name, String desc, String type) {
		Assert.isNotNull(id);
		Assert.isNotNull(name);
		Assert.isNotNull(desc);
		Assert.isNotNull(type);
		// The type must be one of DatabindConstants.CONTRIBUTION_TYPES, otherwise construction
		// fails.
		Assert.isTrue(isValidType(type));
		fId = id;
		fName = name;
		fDescription = desc;
		fType = type;
		fTemplates = new ArrayList<JsfTemplatePersistenceData>();
		// The default priority is 0 and the default facet is empty, so contributors left at the
		// defaults collide in the store's priority map.
		fPriority = 0;
		fFacet = "";

	}

	/**
	 * Returns true if the type is valid.
	 * 
	 * @param type
	 * @return
	 */
	private boolean isValidType(String type) {
		return StringUtil.belongsTo(type, DatabindConstants.CONTRIBUTION_TYPES); 
	}

	/**
	 * Adds the template data to the fTemplates list.
	 * 
	 * @param t
	 */
	public void addTemplateData(JsfTemplatePersistenceData t) {
		fTemplates.add(t);
	}

	/**
	 * @return the fId
	 */
	public String getId() {
		return fId;
	}

	/**
	 * @return the fName
	 */
	public String getName() {
		return fName;
	}

	/**
	 * @return the fDescription
	 */
	public String getDescription() {
		return fDescription;
	}

	/**
	 * @return the fType
	 */
	public String getType() {
		return fType;
	}

	/**
	 * @return the fPriority
	 */
	public Integer getPriority() {
		return fPriority;
	}

	/**
	 * @param priority
	 *            the fPriority to set
	 */
	public void setPriority(Integer priority) {
		fPriority = priority;
	}

	/**
	 * @return the fFacet
	 */
	public String getFacet() {
		return fFacet;
	}

	/**
	 * @param facet
	 *            the fFacet to set
	 */
	public void setFacet(String facet) {
		fFacet = facet;
	}

	/**
	 * Returns the data in fTemplates.
	 * 
	 * @return
	 */
	public List<JsfTemplatePersistenceData> getTemplates() {
		// Returns the live list, so changes made by callers affect this contributor.
		return fTemplates;
	}

}
