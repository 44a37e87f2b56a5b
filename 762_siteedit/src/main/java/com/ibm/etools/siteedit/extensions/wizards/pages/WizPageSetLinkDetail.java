/*
 * Builds and drives the wizard page where the user picks which links an inserted navigation tag
 * produces, and writes those choices into the wizard's NavAttributes. Each widget (the destination
 * tree, the level or depth field, the previous/next label field) calls updateValues with only its
 * own arguments non-null. That call writes or removes the matching attributes, records per
 * category whether a destination is set, and reruns validation. Each validator stores its result
 * in a ValidateStateItem field, and validatePage merges those into one page message and the
 * page-complete flag. Navigation menus use a start level and depth; other tags use a level range,
 * labels and groups.
 */
package com.ibm.etools.siteedit.extensions.wizards.pages;

import com.ibm.etools.siteedit.extensions.constants.IInsertNavWizardsConstant;
import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.extensions.utils.NavAttributes;
import com.ibm.etools.siteedit.extensions.wizards.AbstractInsertNavWizard;
import com.ibm.etools.siteedit.extensions.wizards.parts.ValidateStateItem;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.AbstractLinkDestinationTree;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.LevelInputField;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.LinkDescriptionArea;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.LinkDestinationTree;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.PrevNextLabelField;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.StartDepthInputField;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.StartEndInputField;
import com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils.TopGroupLevelLinkTree;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.ui.DialogUtil;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.siteedit.sitetags.util.SiteTagValidation;
import com.ibm.etools.siteedit.util.SiteHelpUtil;
import com.ibm.etools.siteedit.util.SiteTagObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class WizPageSetLinkDetail extends AbstractNavWizPage implements
		IInsertNavWizardsConstant {
	private AbstractInsertNavWizard wizard;
	/**
	 * Set in createControl from the wizard; updateDestinationCheck reads the wizard's attributes
	 * again into a local of the same name.
	 */
	public NavAttributes attr;

	boolean isNeedInit = true;

	/**
	 * Each of these five holds the last validation result for its category, or null when that
	 * category has no problem; validatePage reads all of them.
	 */
	private ValidateStateItem levelValidation;
	private ValidateStateItem labelValidation;
	private ValidateStateItem groupValidation;
	private ValidateStateItem destinationValidation;
	private ValidateStateItem depthValidation;

	/**
	 * One flag per destination category, indexed by targetNum, labelNum, levelNum and groupNum,
	 * telling whether that category currently contributes an attribute. All start true; menu pages
	 * clear the label flag because they have no label field.
	 */
	private boolean[] isDestinationChecked = { true, true, true, true };
	/**
	 * Set by resizeWizardPage from the title of the tree item last described, and passed to the
	 * label validator as the selected state.
	 */
	private boolean selectNext;
	private boolean selectPrevious;
	int targetNum = 0;
	int labelNum = 1;
	int levelNum = 2;
	int groupNum = 3;

	private AbstractLinkDestinationTree linkTree;
	private LinkDescriptionArea linkStatement;
	protected LevelInputField levelField;
	protected PrevNextLabelField inputField;

	/**
	 * Parsed when the page object is constructed, so these combo items must be integer strings or
	 * construction throws NumberFormatException.
	 */
	int startDefaultValue = Integer.parseInt(InsertNavString.LINK_LEVEL_COMBO_ITEMS[0]);
	int endDefaultValue = Integer.parseInt(InsertNavString.LINK_LEVEL_COMBO_ITEMS[2]);
	int startDefaultValueForMenu = Integer.parseInt(InsertNavString.LINK_LEVEL_COMBO_ITEMS[1]);
	/**
	 * Starting point for the menu depth field; createLeveInputField lowers it until the site's
	 * depth accepts it.
	 */
	int depthDefaultValueForMenu = 2;

	public WizPageSetLinkDetail() {
		super(WIZ_PAGE_TITLE_SELECT_DESTINATION,
				WIZ_PAGE_TITLE_SELECT_DESTINATION,
				WIZ_PAGE_DESC_SELECT_DESTINATION);
	}

	public void createControl(Composite parentCom) {
		wizard = (AbstractInsertNavWizard) getWizard();
		attr = wizard.getNavAttr();

		Composite compositeCore = DialogUtil.createComposite(parentCom, 1,
				SWT.NONE);
		SiteHelpUtil.setHelp(compositeCore, SiteHelpUtil.WIZ_LINKDESTINATION);
		compositeCore.setLayoutData(new GridData(GridData.FILL_VERTICAL));

		Composite composite = DialogUtil.createComposite(compositeCore, 2,
				SWT.NONE);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The tree is built before the description area, so the tree's callbacks can reach
		// linkStatement and levelField only once creation has finished.
		createLinkDestinationTree(composite);
		createDescriptionField(composite);
		createMessageArea(composite);
		setControl(compositeCore);

		// Runs after every widget exists, so the target attribute and the validation state reflect
		// the tree's default checks before the page is first shown.
		linkTree.fireTargetValueChanged();
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			// On each show, the level, or the start level and depth for menus, is checked again
			// from the field's current values.
			validateLevelValues(levelField.getStartValue(), levelField
					.getEndValue());
			validatePage();
			// Clears the displayed message while keeping the page-complete state that validatePage
			// just set.
			setMessage(null);
		}
	}

	/**
	 * Single entry point for every widget callback: a null argument means that category did not
	 * change and is left alone. levelEnabled says whether the level checkbox is on.
	 */
	public void updateValues(String targetValues, String startValue,
			String endValue, String previousValue, String nextValue,
			String groupValues, boolean levelEnabled) {
		updateDestinationCheck(targetValues, startValue, endValue,
				previousValue, nextValue, groupValues, levelEnabled);
		validateDestinationValues(isDestinationChecked);
		// validateTargets is not defined in this class; it runs after the destination check and
		// before the merged page status.
		validateTargets(targetValues);
		
		validatePage();

	}

	private void updateDestinationCheck(String targetValues, String startValue,
			String endValue, String previousValue, String nextValue,
			String groupValues, boolean levelEnabled) {

		// Returns without changes if the wizard has no attributes yet, so the flags stay as they
		// were.
		NavAttributes attr = wizard.getNavAttr();
		if (attr == null)
			return;

		if (targetValues != null)
			updateTargetAttrValue(targetValues, attr);

		if (isNavMenu()) {
			if (endValue != null) {
				// Menu depth stays active when a group change triggered the call, even with an
				// empty group list, or when the level field's end input is enabled.
				boolean depthEnabled = (groupValues != null)
						|| (levelField.getEndEnabled());
				updateDepthAttrValue(endValue, depthEnabled, attr); 
				// The start level is applied only together with a depth value, because menu
				// callbacks always send both.
				if (startValue != null)
					updateStartLevelAttrValue(startValue, levelEnabled, attr);
			}
		} else if (startValue != null && endValue != null)
			updateLevelAttrValue(startValue, endValue, levelEnabled, attr);

		// Menu pages have no label field (inputField stays null), so their callbacks always pass
		// null here and this branch never runs for menus.
		if (previousValue != null && nextValue != null)
			updateLabelAttrValue(previousValue, nextValue, attr);

		if (groupValues != null)
			updateGroupAttrValue(groupValues, attr);
	}

	private void updateGroupAttrValue(String groupValues, NavAttributes attr) {
		// When the group check fails, the attribute and its flag are left as they were and
		// groupValidation keeps the error.
		if (validateGroupValue()) {
			// An empty group list means no group is selected: the key is removed ("startGroup" for
			// menus, "group" otherwise) and the category counts as unset.
			if (groupValues.length() < 1) {
				if (isNavMenu())
					attr.remove("startGroup");
				else
					attr.remove("group");
				isDestinationChecked[groupNum] = false;
			} else {
				if (isNavMenu())
					attr.put("startGroup", groupValues);
				else
					attr.put("group", groupValues);
				isDestinationChecked[groupNum] = true;
			}
		}
	}

	private void updateLabelAttrValue(String previousValue, String nextValue,
			NavAttributes attr) {
		// Only an ERROR result blocks the update; a warning still lets the label be written while
		// labelValidation keeps the warning.
		if (validateLabelValue(previousValue, nextValue)) {
			String label;
			// The label attribute is dropped only when both the previous and next inputs are
			// disabled; if either is enabled, both values go into the label.
			if ((!inputField.getNextEnabled())
					&& (!inputField.getPreviousEnabled())) {
				attr.remove("label");
				isDestinationChecked[labelNum] = false;
			} else {
				label = createLabelAttrValue(previousValue, nextValue);
				attr.put("label", label);
				isDestinationChecked[labelNum] = true;
			}
		}
	}

	/**
	 * Builds two pairs, ("previous", previousValue) and ("next", nextValue), and lets SiteTagModel
	 * join them using "," and "|" as the separators.
	 */
	private String createLabelAttrValue(String previousValue, String nextValue) {
		List listlist = new ArrayList();
		List prevList = new ArrayList();
		List nextList = new ArrayList();
		prevList.add("previous");
		prevList.add(previousValue);
		nextList.add("next");
		nextList.add(nextValue);
		listlist.add(prevList);
		listlist.add(nextList);
		return SiteTagModel.getStringFromListList(listlist, ",", "|");
	}

	private void updateStartLevelAttrValue(String startValue,
			boolean levelEnabled, NavAttributes attr) {
		// validate and put
		if (levelEnabled && validateStartLevelValue(startValue)) {
			attr.put("startLevel", startValue);
			isDestinationChecked[levelNum] = true;
			levelValidation = null;
		} else {
			attr.remove("startLevel");
			isDestinationChecked[levelNum] = false;
			// When the level is enabled but invalid, levelValidation keeps the error that
			// validateStartLevelValue set.
			if (!levelEnabled)
				levelValidation = null;
		}
	}

	/**
	 * Works like updateStartLevelAttrValue for the "depth" key, but depth has no slot in
	 * isDestinationChecked.
	 */
	private void updateDepthAttrValue(String endValue, boolean depthEnabled, NavAttributes attr) {
		if (depthEnabled && validateDepthValue(endValue)) {
			attr.put("depth", endValue);
			depthValidation = null;
		} else {
			attr.remove("depth");
			if (!depthEnabled)
				depthValidation = null;
		}
	}

	private void updateLevelAttrValue(String startValue, String endValue, boolean levelEnabled, NavAttributes attr) {
		if (levelEnabled && validateStartEndLevelValues(startValue, endValue)) {
			// Example: start "1" and end "3" give targetlevel "1-3".
			String level = new StringBuilder(String.valueOf(startValue)).append("-").append(endValue).toString();
			attr.put("targetlevel", level);
			isDestinationChecked[levelNum] = true;
			levelValidation = null;
		} else {
			attr.remove("targetlevel");
			isDestinationChecked[levelNum] = false;
			if (!levelEnabled)
				levelValidation = null;
		}
	}

	private void updateTargetAttrValue(String targetValues, NavAttributes attr) {
		if (isNavMenu()) {
			// Menus keep includeTop always present as a true/false string, while other tags add or
			// remove the "target" key.
			if (targetValues.length() < 1) {
				attr.put("includeTop", SiteTagStrings.FALSE);
				isDestinationChecked[targetNum] = false;
			} else {
				attr.put("includeTop", SiteTagStrings.TRUE);
				isDestinationChecked[targetNum] = true;
			}
		} else {
			if (targetValues.length() < 1) {
				attr.remove("target");
				isDestinationChecked[targetNum] = false;
			} else {
				attr.put("target", targetValues);
				isDestinationChecked[targetNum] = true;
			}
		}
	}

	/**
	 * Later checks overwrite earlier ones, so the shown message comes from group, then depth, then
	 * level, then destination, in that order of precedence. A label result fills in only the parts
	 * no other check set.
	 */
	private void validatePage() {
		validatePageStatus();

		String errorMsg = null;
		int pageState = 0;

		if (destinationValidation != null) {
			errorMsg = destinationValidation.getMessage();
			pageState = destinationValidation.getMessageType();
		}

		if (levelValidation != null) {
			errorMsg = levelValidation.getMessage();
			pageState = levelValidation.getMessageType();
		}
		if (depthValidation != null) {
			errorMsg = depthValidation.getMessage();
			pageState = depthValidation.getMessageType();
		}

		if (groupValidation != null) {
			errorMsg = groupValidation.getMessage();
			pageState = groupValidation.getMessageType();
		}

		if (labelValidation != null) {
			if (errorMsg == null)
				errorMsg = labelValidation.getMessage();
			if (pageState == 0)
				pageState = labelValidation.getMessageType();
		}

		setMessage(errorMsg, pageState);

		// The page blocks Next/Finish only for an ERROR-level result; warnings and information
		// leave it complete.
		setPageComplete(!(pageState == IMessageProvider.ERROR));
	}

	private boolean validateDestinationValues(boolean[] isCheckAll) {
		// The same flag array is passed as both arguments.
		destinationValidation = SiteTagValidation.validateNavTarget(isCheckAll,
				isDestinationChecked);
		if (destinationValidation != null) {
			return false;
		}
		return true;
	}

	/**
	 * Used when the page is shown; unlike validateDepthValue it does not compare the depth with
	 * the site structure.
	 */
	private void validateLevelValues(String startValue, String endValue) {
		if (isNavMenu()) {
			levelValidation = SiteTagValidation.validateTargetStartLevel(startValue);
			depthValidation = SiteTagValidation.validateMenuDepth(endValue,isTabMenu());
		} else {
			levelValidation = SiteTagValidation.validateTargetLevel(startValue,
					endValue);
		}
	}

	private boolean validateStartEndLevelValues(String startValue,
			String endValue) {
		levelValidation = SiteTagValidation.validateTargetLevel(startValue,
				endValue);
		if (levelValidation != null) {
			return false;
		}
		return true;
	}
	private boolean validateStartLevelValue(String startValue) {
		levelValidation = SiteTagValidation.validateTargetStartLevel(startValue);
		if (levelValidation != null) {
			return false;
		}
		return true;
	}

	private boolean validateDepthValue(String depthValue) {
		// An empty depth skips the site comparison and goes straight to the generic menu depth
		// check.
		if(depthValue.length()>0) {
			SiteModelManager smm = SiteModelManager.getDefault();			//To Get the Site depth
			IFile webConfigFile = WebComponentUtil.getActiveWebSiteConfigFile(super.getComponent());
			// With no site configuration file, the value is accepted without running the generic
			// check, and depthValidation keeps its previous value.
			if(webConfigFile==null)
				return true;
			SiteModel sm = smm.getModelContainerForRead(webConfigFile).getSiteModel();
			int noOfChildern = 0;
			if(sm!=null) {
				SiteComponent listChildren[] = sm.getChildren();
				if(listChildren!=null)noOfChildern = listChildren.length;
			}
			// A missing model or a site with no top-level nodes also accepts any value; this guard
			// also keeps the getChildAt(0) below from running on a null model.
			if(noOfChildern==0)
				return true;
			SiteComponent listChildren1 = sm.getChildAt(0);
			// Only the first top-level node is measured. Example: a top node with one child page
			// that itself has a child gives depth 3, so "4" is rejected and "3" passes on to the
			// generic check.
			int sitedepth = getDepthofNode(listChildren1); //gives the present SiteDepth
			try{
				if(sitedepth < Integer.parseInt(depthValue.toString())){ //if User given depth is more.
					depthValidation = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_DEPTH_MORETHANSITEDEPTH, IMessageProvider.ERROR);
					return false;
				}
			}catch (NumberFormatException e) {
							depthValidation = new ValidateStateItem(InsertNavString.ERROR_MESSAGE_DEPTH_INVALID, IMessageProvider.ERROR);
							return false;
			}
		}
		depthValidation = SiteTagValidation.validateMenuDepth(depthValue, isTabMenu());
		if (depthValidation != null) {
			return false;
		}
		return true;
	}
		
	/**
	 * Recursive height: a node with no children counts as 1, otherwise 1 plus the largest height
	 * among its children, visited from the last index down to 0.
	 */
	private int getDepthofNode(SiteComponent listChildren){ //finds & returns depth of the given component
		int depth=0;
		int tempDepth=0;
		int childCount= listChildren.getAllChildren().size();
		if(childCount <= 0){
			return 1;
		}else{
			while(childCount > 0){
				tempDepth = 1 + getDepthofNode(listChildren.getChildAt(childCount-1));
				if(depth < tempDepth){
					depth = tempDepth;
				}	
				childCount = childCount-1;
			}
		return depth;
		}
	}

	private boolean validateLabelValue(String previousValue, String nextValue) {
		// Selection reflects which tree item (previous or next) was last described, and enablement
		// comes from the label field's checkboxes.
		boolean[] isSelected = { selectPrevious, selectNext };
		boolean[] isEnablecd = { inputField.getPreviousEnabled(),
				inputField.getNextEnabled() };
		labelValidation = SiteTagValidation.validateTargetLabel(
				new String[] { previousValue, nextValue }, isSelected,
				isEnablecd);
		if (labelValidation != null
				&& labelValidation.getMessageType() == IMessageProvider.ERROR) {
			return false;
		}
		return true;
	}

	private boolean validateGroupValue() {
		groupValidation = SiteTagValidation.validateTargetGroup(linkTree);
		if (groupValidation != null) {
			return false;
		}
		return true;
	}

	private void createLinkDestinationTree(Composite composite) {
		Composite fieldArea = DialogUtil
				.createComposite(composite, 1, SWT.NONE);

		fieldArea.setLayoutData(new GridData(GridData.FILL_BOTH));
		Label leftTitle = DialogUtil.createLabel(fieldArea,
				InsertNavString.LINK_DESTINATION, SWT.NONE);
		leftTitle.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// Menus get a tree with top, group and level choices; other tags get a tree with target,
		// level, previous and next choices. Both subclasses route their events into updateValues.
		if(isNavMenu())
			linkTree = new TopGroupLevelLinkTree(getComponent(),fieldArea) {
				protected void changeDescriptionDetail(String title,
						String detail, String image) {
					treeChangeDescriptionDetail(title, detail, image);
				}

				public void fireTargetValueChanged() {
					String targetValue = createTarget();

					updateValues(targetValue, null, null, null, null, null,
							false);
				}

				public void fireGroupValueChanged() {
					String groupList = getGroupList();
					// The current end value is sent along so the depth is re-evaluated, because a
					// non-null group list keeps depth enabled.
					updateValues(null, null, levelField.getEndValue(), null,
							null, groupList, false);
				}

				public void inputTextField() {
					boolean levelStatus = level.isChecked();
					boolean groupStatus = group == null ? false : group
							.isChecked();

					// The first argument follows the level checkbox alone; the second is on when
					// either level or group is checked.
					levelField.setEnabled(levelStatus, levelStatus
							|| groupStatus);

					updateValues(null, levelField.getStartValue(), levelField
							.getEndValue(), null, null, null, levelStatus);
				}

			};
		else linkTree = new LinkDestinationTree(getComponent(), fieldArea) {
			protected void changeDescriptionDetail(String title, String detail,
					String image) {
				treeChangeDescriptionDetail(title, detail, image);
			}

			public void fireTargetValueChanged() {
				String targetValue = createTarget();

				updateValues(targetValue, null, null, null, null, null, false);
			}

			public void fireGroupValueChanged() {
				String groupList = getGroupList();
				updateValues(null, null, null, null, null, groupList, false);
			}

			public void inputTextField() {
				boolean levelStatus = level.isChecked();
				boolean nextLabelStatus = next.isChecked();
				boolean previoiusLabelStatus = previous.isChecked();

				// Mirrors the tree's next and previous checkboxes onto the label inputs before the
				// values are read back.
				inputField.setEnabled(nextLabelStatus, previoiusLabelStatus);
				levelField.setEnabled(levelStatus);

				updateValues(null, levelField.getStartValue(), levelField
						.getEndValue(), inputField.getPreviousValue(),
						inputField.getNextValue(), null, levelStatus);
			}
		};

		// Applies the tree's initial checks; the resulting attributes are pushed when
		// createControl calls fireTargetValueChanged.
		linkTree.setDefaultCheck();
	}

	protected void treeChangeDescriptionDetail(String title, String detail,
			String image) {
		// Empty or null text falls back to the default right-hand title and description, so
		// resizeWizardPage always receives a non-null title.
		if (title == null || title.length() < 1)
			title = InsertNavString.DEFAULT_RIGHT_TITLE;
		if (detail == null || detail.length() < 1)
			detail = InsertNavString.DEFAULT_RIGHT_DESCRIPTION;
		linkStatement.canvasUpdate();
		linkStatement.canvasRedraw();
		resizeWizardPage(title, detail, image);
	}

	public boolean getGroupChecked() {
		return linkTree.isGroupChecked();
	}

	private void createDescriptionField(Composite composite) {
		Composite rightArea = DialogUtil
				.createComposite(composite, 1, SWT.NONE);

		rightArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		linkStatement = new LinkDescriptionArea(rightArea);
		linkStatement.createRightDetail();
		Composite inputArea = DialogUtil.createComposite(rightArea, 2,
				SWT.NONE);

		// Menus have no previous/next labels, so the label category is marked unset and the label
		// field is never created.
		if(isNavMenu())
			isDestinationChecked[labelNum] = false;
		else createInputField(inputArea);
		createLeveInputField(inputArea);
	}

	private void createLeveInputField(Composite inputArea) {
		if(isNavMenu()) {
		    levelField = new StartDepthInputField(inputArea, isTabMenu()) {
			
			protected void fireLevelValueChanged() {
				updateValues(null, getStartValue(), getEndValue(), null, null,
						null, getEnabled());
			}
		};//end levelField
		    levelField.setEnabled(true);
		    // Steps the default down by one until the site accepts it. Example: with depth 2 in a
		    // site whose first top node has depth 1, "2" fails because 1 < 2, and 1 is tried next.
		    // Falling below 1 marks the page incomplete.
		    while(!validateDepthValue(Integer.toString(startDefaultValueForMenu))){ 
				// To Find the optimum default values for start and end depth
				startDefaultValueForMenu = startDefaultValueForMenu-1;
				if(startDefaultValueForMenu < 1){
					setPageComplete(false);
				}
			}
			levelField.setStartValue(startDefaultValueForMenu);
		    // The same descent for the depth default, which starts at 2; the last check leaves its
		    // result in depthValidation.
		    while(!validateDepthValue((Integer.toString(depthDefaultValueForMenu)))){ 
				depthDefaultValueForMenu = depthDefaultValueForMenu-1;
				if(depthDefaultValueForMenu < 1){
					setPageComplete(false);
				}
			}
			levelField.setEndValue(depthDefaultValueForMenu);
		} else {
		    levelField = new StartEndInputField(inputArea) {
			
			protected void fireLevelValueChanged() {
				updateValues(null, getStartValue(), getEndValue(), null, null,
						null, getEnabled());
			}
		};
		// Non-menu level ranges start disabled with the first and third combo values as defaults.
		levelField.setEnabled(false);
		levelField.setStartValue(startDefaultValue);
		levelField.setEndValue(endDefaultValue);
	}
	}

	private void createInputField(Composite inputArea) {
		inputField = new PrevNextLabelField(inputArea) {
			protected void fireLabelValueChanged() {
				updateValues(null, null, null, getPreviousValue(),
						getNextValue(), null, false);
			}
		};

		// Both label inputs start disabled and filled with the default previous and next texts,
		// matching unchecked tree items.
		inputField.setEnabled(false, false);
		inputField.setPreviousValue(InsertNavString.PREVIOUS_TEXT);
		inputField.setNextValues(InsertNavString.NEXT_TEXT);
	}

	private void resizeWizardPage(String title, String detail, String image) {
		// The current message and its type are saved so they can be restored after the detail area
		// swaps its content.
		String errorMessage = getErrorMessage();
		int errorType = getMessageType();

		// Compares against the next and previous titles to record which label item is selected;
		// any other item clears both.
		if (title.equals(InsertNavString.TITLE_NEXT)) {
			selectNext = true;
			selectPrevious = false;
		} else if (title.equals(InsertNavString.TITLE_PREVIOUS)) {
			selectNext = false;
			selectPrevious = true;
		} else {
			selectNext = false;
			selectPrevious = false;
		}

		setMessage("", NONE);
		linkStatement.changeRightDetail(title, detail, image);
		setMessage(errorMessage, errorType);
	}
	private boolean isTabMenu() {
		// With no nav tag id, the page is treated as a non-tab menu.
		if (getNavTagID() == null)
			return false;
		return SiteTagObject.isNavTabMn(getNavTagID());
		
        }

	@Override
	protected String getHelpId() {
		return isNavMenu()?SiteHelpUtil.WIZ_NAVMENU_LINKDESTINATIION:SiteHelpUtil.WIZ_LINKDESTINATION;
	}
}
