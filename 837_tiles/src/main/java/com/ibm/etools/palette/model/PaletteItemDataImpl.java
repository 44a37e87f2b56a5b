// The palette model's item data (plug-in com.ibm.etools.palette, held by no part; written for the build, moved here
// from the stubs module): one palette item read from its plug-in.xml element (attributes id, label, description,
// category, preferredoffset, visible, droponly, contributor, actionid, iconSmall, iconLarge), with the action that inserts it and its drop feedback,
// both from the contributor the element names.
package com.ibm.etools.palette.model;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;
import com.ibm.etools.webedit.palette.action.ActionContributorFactory;
import com.ibm.etools.webedit.palette.action.FeedbackContributorFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.action.IAction;

public class PaletteItemDataImpl implements PaletteItemData {

	/** the contributing element, once configured */
	protected IConfigurationElement fICElement;

	private String id;
	private String label;
	private String description;
	private String categoryName;
	private PaletteCategoryData category;
	private String preferredOffset;
	private boolean visible = true;
	private boolean separator;
	private IAction action;
	private final Map<String, String> tagAttributes = new LinkedHashMap<String, String>();

	public PaletteItemDataImpl() {
	}

	/** Takes the item's settings from its contributing element; a missing "visible" keeps the item visible. */
	public void configure(IConfigurationElement element) {
		fICElement = element;
		id = element.getAttribute("id"); //$NON-NLS-1$
		label = element.getAttribute("label"); //$NON-NLS-1$
		description = element.getAttribute("description"); //$NON-NLS-1$
		categoryName = element.getAttribute("category"); //$NON-NLS-1$
		preferredOffset = element.getAttribute("preferredoffset"); //$NON-NLS-1$
		String value = element.getAttribute("visible"); //$NON-NLS-1$
		if (value != null && value.length() > 0)
			visible = Boolean.valueOf(value).booleanValue();
	}

	/** @return the value of the attribute of the contributing element, or null */
	protected String getAttribute(String attribute) {
		return fICElement != null ? fICElement.getAttribute(attribute) : null;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getPreferredOffset() {
		return preferredOffset;
	}

	public void setPreferredOffset(String preferredOffset) {
		this.preferredOffset = preferredOffset;
	}

	/** @return the element's "iconSmall", or null */
	public String getSmallIconName() {
		return getAttribute("iconSmall"); //$NON-NLS-1$
	}

	/** @return the element's "iconLarge", or null */
	public String getLargeIconName() {
		return getAttribute("iconLarge"); //$NON-NLS-1$
	}

	public IConfigurationElement getIConfigurationElement() {
		return fICElement;
	}

	/** @return the id of the category the contributing element names */
	public String getCategoryName() {
		return categoryName;
	}

	public PaletteCategoryData getCategory() {
		return category;
	}

	public void setCategory(PaletteCategoryData category) {
		this.category = category;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setIsSeparator(boolean separator) {
		this.separator = separator;
	}

	public void addTagAttribute(String name, String value) {
		tagAttributes.put(name, value);
	}

	/** @return the attributes of the tag the item inserts, name to value, in the order they were added */
	public Map<String, String> getTagAttributes() {
		return tagAttributes;
	}

	/** @return whether the item can only be dragged onto the page: the element's "droponly" is "true" */
	public boolean isDropOnly() {
		return Boolean.valueOf(getAttribute("droponly")).booleanValue(); //$NON-NLS-1$
	}

	/** @return the id of the action and feedback contributor the element names */
	public String getContributor() {
		return getAttribute("contributor"); //$NON-NLS-1$
	}

	/** @return the id under which the contributor gives the item's action and feedback */
	public String getActionId() {
		return getAttribute("actionid"); //$NON-NLS-1$
	}

	/**
	 * @return the action that inserts the item (run by a drop or a double click): the one set, else the one the
	 *         item's contributor gives for its action id, or null
	 */
	public IAction getAction() {
		if (action == null) {
			ActionContributor contributor = ActionContributorFactory.getInstance().getContributor(getContributor());
			if (contributor != null)
				return contributor.getAction(getActionId());
		}
		return action;
	}

	public void setAction(IAction action) {
		this.action = action;
	}

	/** @return the drop feedback the item's contributor gives for its action id, or null */
	public Feedback getFeedback() {
		FeedbackContributor contributor = FeedbackContributorFactory.getInstance().getContributor(getContributor());
		return contributor != null ? contributor.getFeedback(getActionId()) : null;
	}
}
