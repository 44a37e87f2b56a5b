/*
 * Attribute page for group components. The left column edits the name, colour and depth; the right
 * column shows the ID and the show-in-navigation and show-in-site-map toggles. Each field pairs an
 * AVData with an AVPart registered with the base page, so both are refreshed and disposed with it.
 * fireValueChange matches the changed data against these fields and turns the new value into
 * commands over the selected components, which the base page launches.
 */
package com.ibm.etools.siteedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.siteedit.attrview.data.GroupColorAVData;
import com.ibm.etools.siteedit.attrview.data.GroupDepthAVData;
import com.ibm.etools.siteedit.attrview.data.GroupIDAVData;
import com.ibm.etools.siteedit.attrview.data.NavigationLabelData;
import com.ibm.etools.siteedit.attrview.data.ShowInNavigationAVData;
import com.ibm.etools.siteedit.attrview.data.ShowInSiteMapAVData;
import com.ibm.etools.siteedit.attrview.parts.AVCheckedImageButtonPart;
import com.ibm.etools.siteedit.attrview.util.GroupColorProvider;
import com.ibm.etools.siteedit.site.commands.EditGroupColorCommand;
import com.ibm.etools.siteedit.site.commands.EditGroupDepthCommand;
import com.ibm.etools.siteedit.site.model.GroupModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.util.SiteHelpUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class GroupModelAVPage extends AbstractSiteAVPage {

	private AVData groupNameData;

	private AVPart groupNamePart;

	private AVData groupIDData;

	private AVPart groupIDPart;

	private AVData showinSiteMapData;

	private AVPart showinSiteMapPart;

	private AVData showinNavData;

	private AVPart showinNavPart;

	private AVData groupColorData;
	
	private AVPart groupColorPart;

	private AVData groupDepthData;
	
	private AVPart groupDepthPart;

	protected void createCustomControls(Composite pagetab) {

		//
		// Left column
		//

		Composite leftComposite = createComposite(pagetab, 1);

		// The left column fills its grid cell in both directions, matching the right column set up
		// below.
		leftComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Group Name field
		groupNameData = new NavigationLabelData(this);
		addAVData(groupNameData);
		groupNamePart = new AVStringPart(groupNameData, leftComposite, GROUP_NAME_LABEL);
		addAVPart(groupNamePart);
		
		// Group Color field
		final AVColorProvider colorProvider = new GroupColorProvider();
		groupColorData = new GroupColorAVData(this, colorProvider);
		addAVData(groupColorData);
		groupColorPart = new AVColorMenuPart(groupColorData, leftComposite, GROUP_COLOR_LABEL, colorProvider, true);
		addAVPart(groupColorPart);

		// Group Depth field
		groupDepthData = new GroupDepthAVData(this);
		addAVData(groupDepthData);
		groupDepthPart = new AVCheckButtonPart(groupDepthData, leftComposite, GROUP_DEPTH_LABEL, GROUP_DEPTH1_LABEL, true, 4);
		addAVPart(groupDepthPart);

		//
		// Right column
		//

		Composite rightComposite = createComposite(pagetab, 1);
		rightComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Group ID field
		groupIDData = new GroupIDAVData(this);
		addAVData(groupIDData);
		groupIDPart = new AVStringPart(groupIDData, rightComposite, GROUP_ID_LABEL, true);
		addAVPart(groupIDPart);

		// Show in Navigation field
		showinNavData = new ShowInNavigationAVData(this);
		addAVData(showinNavData);
		showinNavPart = new AVCheckedImageButtonPart(showinNavData, rightComposite, null, SHOW_IN_NAVIGATION_LABEL, false, 3,
				"icons/full/obj16/mark_nav.gif");
		addAVPart(showinNavPart);

		// Show in SiteMap field
		showinSiteMapData = new ShowInSiteMapAVData(this);
		addAVData(showinSiteMapData);
		showinSiteMapPart = new AVCheckedImageButtonPart(showinSiteMapData, rightComposite, null, SHOW_IN_SITE_MAP_LABEL, false, 3,
				"icons/full/obj16/mark_map.gif");
		addAVPart(showinSiteMapPart);

		// Each column is aligned on its own, so labels and fields line up within a column.
		AVPart[] avpartList_Left = { groupNamePart, groupDepthPart, groupColorPart };
		AVPart[] avpartList_Right = { groupIDPart, showinNavPart, showinSiteMapPart };

		alignWidth(avpartList_Left);
		alignWidth(avpartList_Right);
	}

	public String getHelpId() {
		return SiteHelpUtil.GROUP_MODEL;
	}

	public void fireValueChange(AVData data) {
		if (data == null) {
			return;
		}

		SiteComponent[] selectedItems = getAssociatedModels();

		// The changed data is compared by equals against each field in turn; data that matches
		// none of them is ignored.
		if (data.equals(groupNameData)) {
			String newGroupName = data.getValue();
			editNavigationLabel(selectedItems, newGroupName);
		} else if (data.equals(groupColorData)) {
			// An invalid colour is not applied; focus goes back to the colour text field so the
			// user can correct it.
			if (!data.isValueValid()) {
				((AVColorMenuPart) groupColorPart).getTextControl().setFocus();
				return;
			}
			Command c = createCommandForSelection(selectedItems, new CommandMaker() {
				public Command getCommand(GroupModel model) {
					EditGroupColorCommand command = new EditGroupColorCommand();
					command.setTarget(model);
					// The colour value is read once for each selected group while the commands are
					// being built.
					command.setValue(data.getValue());
					return command;
				}
			});
			// Null means no selected group produced a command, so nothing is launched.
			if (c != null) {
				launchCommand(c);
			}
		} else if (data.equals(groupDepthData)) {
			final boolean isSingleLayer = ((AVBooleanComponent) groupDepthData).getBoolean();
			Command c = createCommandForSelection(selectedItems, new CommandMaker() {
				public Command getCommand(GroupModel model) {
					// A checked box maps to depth 1 and an unchecked box to 0. Groups already at
					// that depth get no command; for example, checking it with two groups at
					// depths 1 and 0 changes only the second.
					int toDepth = isSingleLayer ? 1 : 0;
					if (toDepth == model.getDepth()) {
						return null;
					}
					EditGroupDepthCommand c = new EditGroupDepthCommand();
					c.setTarget(model);
					c.setValue(toDepth);
					return c;
				}
			});
			if (c != null) {
				launchCommand(c);
			}
		} else if (data.equals(showinNavData)) {
			boolean isInclude = ((AVBooleanComponent) showinNavData).getBoolean();
			editShowInNavigation(selectedItems, isInclude);
		} else if (data.equals(showinSiteMapData)) {
			boolean isInclude = ((AVBooleanComponent) showinSiteMapData).getBoolean();
			editShowInSiteMap(selectedItems, isInclude);
		}
	}
	
	/**
	 * Callback that builds the command for one group, or returns null when that group needs no
	 * change.
	 */
	private interface CommandMaker {
		Command getCommand(GroupModel model);
	}
	
	/**
	 * Collects the non-null commands that maker returns for each GroupModel in the selection and
	 * skips other components. It returns null instead of an empty compound. selectedItems must not
	 * be null.
	 */
	private Command createCommandForSelection(SiteComponent[] selectedItems, CommandMaker maker) {
		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selectedItems.length; i++) {
			if (selectedItems[i] instanceof GroupModel) {
				GroupModel g = (GroupModel) selectedItems[i];
				Command c = maker.getCommand(g);
				if (c != null) {
					cc.add(c);
				}
			}
		}
		return cc.isEmpty() ? null : cc;
	}

}
