package com.ibm.etools.portal.internal.attrview;

import com.ibm.etools.portlet.cooperative.project.C2AMessageInfo;

/**
 * A wire between two portlet windows (built by WireUtil): the source window and the property it sends, the target
 * page, window and action and the action's parameter. A wire read from the model also has its unique name and is
 * marked as in the model; WireUtil adds the titles, captions and message infos the wiring table shows. Two wires are
 * equal when their source, property, target page, target window, action and parameter are equal, so a wire made from
 * the dialog's choices matches the same wire read from the model.
 */
public class WireInfo {

	private String wireName;
	private final String sourcePortletWindow;
	private final String property;
	private final String trgPage;
	private final String targetPortletWindow;
	private final String action;
	private final String trgParam;
	private boolean inModel;

	private String trgPageTitle;
	private String srcPortletTitle;
	private String trgPortletTitle;
	private WirablePortletInfo sourceWirableInfo;
	private WirablePortletInfo targetWirableInfo;
	private String propertyCaption;
	private C2AMessageInfo propertyMessageInfo;
	private String actionCaption;
	private C2AMessageInfo actionMessageInfo;

	/** A wire made from the given ends, not (yet) in the model. */
	public WireInfo(String sourcePortletWindow, String property, String trgPage, String targetPortletWindow,
			String action, String trgParam) {
		this.sourcePortletWindow = sourcePortletWindow;
		this.property = property;
		this.trgPage = trgPage;
		this.targetPortletWindow = targetPortletWindow;
		this.action = action;
		this.trgParam = trgParam;
	}

	/** A wire of the model, with its unique name; inModel says that it is in the model. */
	public WireInfo(String wireName, String sourcePortletWindow, String property, String trgPage,
			String targetPortletWindow, String action, String trgParam, boolean inModel) {
		this(sourcePortletWindow, property, trgPage, targetPortletWindow, action, trgParam);
		this.wireName = wireName;
		this.inModel = inModel;
	}

	public String getSourcePortletWindow() {
		return sourcePortletWindow;
	}

	public String getProperty() {
		return property;
	}

	/** @return the unique name of the target page */
	public String getTrgPage() {
		return trgPage;
	}

	public String getTargetPortletWindow() {
		return targetPortletWindow;
	}

	public String getAction() {
		return action;
	}

	public void setTrgPageTitle(String trgPageTitle) {
		this.trgPageTitle = trgPageTitle;
	}

	public void setSrcPortletTitle(String srcPortletTitle) {
		this.srcPortletTitle = srcPortletTitle;
	}

	public void setTrgPortletTitle(String trgPortletTitle) {
		this.trgPortletTitle = trgPortletTitle;
	}

	public void setSourceWirableInfo(WirablePortletInfo sourceWirableInfo) {
		this.sourceWirableInfo = sourceWirableInfo;
	}

	public void setTargetWirableInfo(WirablePortletInfo targetWirableInfo) {
		this.targetWirableInfo = targetWirableInfo;
	}

	public void setPropertyCaption(String propertyCaption) {
		this.propertyCaption = propertyCaption;
	}

	public void setPropertyMessageInfo(C2AMessageInfo propertyMessageInfo) {
		this.propertyMessageInfo = propertyMessageInfo;
	}

	public void setActionCaption(String actionCaption) {
		this.actionCaption = actionCaption;
	}

	public void setActionMessageInfo(C2AMessageInfo actionMessageInfo) {
		this.actionMessageInfo = actionMessageInfo;
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof WireInfo))
			return false;
		WireInfo other = (WireInfo) obj;
		return same(sourcePortletWindow, other.sourcePortletWindow) && same(property, other.property)
				&& same(trgPage, other.trgPage) && same(targetPortletWindow, other.targetPortletWindow)
				&& same(action, other.action) && same(trgParam, other.trgParam);
	}

	public int hashCode() {
		int hash = 1;
		String[] ends = { sourcePortletWindow, property, trgPage, targetPortletWindow, action, trgParam };
		for (int i = 0; i < ends.length; i++)
			hash = 31 * hash + (ends[i] != null ? ends[i].hashCode() : 0);
		return hash;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
