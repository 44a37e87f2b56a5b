/*
 * Attribute-view page for siteedit:navmenu target settings: a checked tree for startGroup,
 * startLevel and depth pairs, a group-name pair, a hidden includeTop pair, and a link carrying the
 * target file. The page uses a two-column grid with the link spanning both columns. updateControl
 * enables the start, nav-root and depth controls from the tree's current state, and public setters
 * let callers write startLevel, depth and includeTop, each passing the changed data to
 * fireValueChange.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagBooleanAVData;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavMenuCheckedTreeAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavMenuStartLevelPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagBooleanPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagDepthPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagShowGroupPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Link;

public class NavMenuTargetAVPage extends AbstractNavTagAVPage
{

	/**
	 * startGroup tree
	 */
	private NavMenuCheckedTreeAVPair groupList;

	/**
	 * startLevel Combo Box
	 */
	private NavMenuStartLevelPair startPair;
	
	/**
	 * depth Combo Box
	 */
	private NavTagDepthPair depthPair;

	private NavTagShowGroupPair showGroupNamePair;
	private NavTagBooleanPair includeTopPair;

	/**
	 * Open SD button Link
	 */
	private Link openSDLink;

	/**
	 * Static, so every instance of this page uses the same siteedit:navmenu tag list.
	 */
	private static final String[] tagNames = new String[]{ "siteedit:navmenu" };

	public NavMenuTargetAVPage() {
		super(PropertyPageStrings.NAV_MENU_TARGET_PAGE_TAB);
	}

	protected void create() {
		((GridLayout)getPageContainer().getLayout()).numColumns = 2;

		// The cast below requires the link's parent to carry GridData; spanning 2 columns gives
		// the link a row of its own.
		openSDLink = createOpenSDButtontArea(getPageContainer());
		((GridData)openSDLink.getParent().getLayoutData()).horizontalSpan = 2;
		createLinkDestinationTree(getPageContainer());
		createAttrSettings(getPageContainer());

		// Created after the visible controls and then hidden, so includeTop has a pair to read and
		// write without showing a control.
		createIncludeTopPair(getPageContainer());
		
		// All five pairs exist by this point; alignWidth then reads the start and depth labels.
		addPairComponent(new HTMLPair[] { groupList, startPair, depthPair, showGroupNamePair, includeTopPair });
		alignWidth();
	}

	private void createLinkDestinationTree(Composite parent)
	{ 
		groupList = new NavMenuCheckedTreeAVPair(this, parent, PropertyPageStrings.LABEL_START_SETTINGS, tagNames, "startGroup");
	}

	private void createAttrSettings(Composite parent)
	{
		AVContainer container = new AVContainer(this, parent, null, 1, true);
		Composite levelComp = createSimpleComposite(container.getContainer(), 1);
		((GridLayout)levelComp.getLayout()).marginHeight = 5;

		startPair = new NavMenuStartLevelPair(this, tagNames, "startLevel", levelComp, PropertyPageStrings.LEVEL_START_LABEL);

		// Placed between the start-level and depth pairs, so the nav-root row appears between them
		// in levelComp.
		createNavRoot(levelComp, getTargetFile());

		depthPair = new NavTagDepthPair(this, tagNames, "depth", levelComp, PropertyPageStrings.DEPTH_LABEL);

		showGroupNamePair = new NavTagShowGroupPair(this, tagNames, "groupname", levelComp, PropertyPageStrings.LABEL_SHOW_GROUP_NAME);
	}

	private void alignWidth()
	{
		// Gives the start, nav-root and depth labels a common width, then widens the start and
		// depth hints by 3 more pixels, e.g. a hint of 80 becomes 83.
		Control[] labels = { startPair.getLabel(), navRootLabel, depthPair.getLabel() };
		alignWidth(labels);

		// Adjust label width hint
		int startLW = WidgetUtil.getWidthHint(startPair.getLabel()) + 3;
		int depthLW = WidgetUtil.getWidthHint(depthPair.getLabel()) + 3;
		WidgetUtil.setWidthHint(startPair.getLabel(),  startLW);
		WidgetUtil.setWidthHint(depthPair.getLabel(), depthLW);
	}


	@Override
	public void updateControl()
	{
		super.updateControl();
		// Refreshes keyLinkObject with the current target file on every control update.
		openSDLink.setData("keyLinkObject", getTargetFile());
		
		// Enabled condition is changed by selected link target
		depthPair.setEnabled(groupList.isDepthEnabled());
		startPair.setEnabled(groupList.isStartEnabled());
		// The nav-root control follows the same condition as startLevel.
		setNavRootEnabled(groupList.isStartEnabled());
	}

	/**
	 * Set value to startLevel attribute
	 * @param newValue
	 */
	public void setStartLevelValue(String newValue){
		// Writes the value into the pair's data, pushes that data back to the pair, then reports
		// it through fireValueChange.
		AVData data = startPair.getData();
		data.setValue(newValue);
		startPair.setData(data);
		fireValueChange(data);
	}

	/**
	 * Enable or disable the startLevel box
	 * @param enabled
	 */
	public void setStartLevelEnabled(boolean enabled){
		startPair.setEnabled(enabled);
		setNavRootEnabled(enabled);
	}

	/**
	 * Enable or disable the depth box
	 * @param enabled
	 */
	public void setMenuDepthEnabled(boolean enabled){
		depthPair.setEnabled(enabled);
	}

	/**
	 * Set value to MenuDepth attribute
	 * @param newValue
	 */
	public void setMenuDepthValue(String newValue){
		// Same sequence as setStartLevelValue, applied to the depth pair.
		AVData data = depthPair.getData();
		data.setValue(newValue);
		depthPair.setData(data);
		fireValueChange(data);
	}

	public String getStartLevel()
	{
		// Returns null before create() has built the pair.
		if(startPair==null)
			return null;
		
		return startPair.getData().getValue();
	}


	public String getMenuDepth()
	{
		if(depthPair==null)
			return null;
		
		return depthPair.getData().getValue();
	}

 	public boolean isIncludeTop() {
 		// Casts the hidden pair's data to NavTagBooleanAVData to read the flag as a boolean.
 		return ((NavTagBooleanAVData)includeTopPair.getData()).getBoolean();
 	}

 	/**
	 * Create the hidden pair of the includeTop attribute
	 * @param parent
	 */
	private void createIncludeTopPair(Composite parent)
	{
		includeTopPair = new NavTagBooleanPair(this, tagNames, "includeTop", parent, null);
		includeTopPair.setVisible(false);
	}

	public void updateIncludeTop(boolean includeTop){
		NavTagBooleanAVData data = (NavTagBooleanAVData)includeTopPair.getData();
		// Compares string forms, e.g. a stored "true" against Boolean.toString(false), which is
		// "false", differs, so the value is stored and fired; an equal value fires nothing.
		boolean isSame = data.compareValue(data.getValue(), Boolean.toString(includeTop));
		if(!isSame){  // Update only if its different
			data.setValue(Boolean.toString(includeTop));
			// Marks the value as specified before pushing the data back to the pair and firing.
			data.setValueSpecified(true);
			includeTopPair.setData(data);
			fireValueChange(data);
		}
	}
}
