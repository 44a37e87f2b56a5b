/*
 * Builds the property page for a shared page and turns its edits into commands on the selected
 * shared-page models. createCustomControls lays out a two-column grid: the left column holds the
 * navigation label and its sync-with-target check box, the right column holds the navigation and
 * site-map toggles, and a full-width lower group shows the target page's label and file name. Each
 * data object is registered with addAVData before its part is created, and fireValueChange later
 * matches incoming data against the stored fields. updateControl keeps the label text disabled
 * while syncing is on.
 */
package com.ibm.etools.siteedit.attrview.pages;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.attrview.data.NavigationLabelData;
import com.ibm.etools.siteedit.attrview.data.ShowInNavigationAVData;
import com.ibm.etools.siteedit.attrview.data.ShowInSiteMapAVData;
import com.ibm.etools.siteedit.attrview.data.SyncLabelWithTargetPageAVData;
import com.ibm.etools.siteedit.attrview.data.TargetPageFileNameAVData;
import com.ibm.etools.siteedit.attrview.data.TargetPageNavigationLabelData;
import com.ibm.etools.siteedit.attrview.parts.AVCheckedImageButtonPart;
import com.ibm.etools.siteedit.site.commands.EditSyncLabelCommand;
import com.ibm.etools.siteedit.site.model.SharedPageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.util.SiteHelpUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Page
 */
public class SharedPageModelAVPage extends AbstractSiteAVPage {
	/**
	 * Holds the left-hand label data, which fireValueChange compares incoming data against; the
	 * lower group's label data is a separate local.
	 */
	private AVData navTitleData;
	private AVData syncLabelWithTargetData;
	private AVData showinSiteMapData;
	private AVData showinNavData;
	/**
	 * Kept so updateControl can enable or disable the label field directly without looking up the
	 * part again.
	 */
	private Text navTitleText;
	/**
	 * The separator and lower composite each span 2 columns, so pagetab is treated as a two-column
	 * grid with the left and right composites side by side above them.
	 */
	protected void createCustomControls(Composite pagetab) {
		// Left controls
		Composite leftComposite = createComposite(pagetab, 1);
		leftComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createLeftControl(leftComposite);
		
		// Right controls
		Composite rightComposite = createComposite(pagetab, 1);
		rightComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		craeteRightControl(rightComposite);

		// Lower controls
		Control sep = WidgetUtil.createSeparator(getWidgetFactory(),pagetab);
		// The span goes on the direct child of pagetab that holds the separator, because that is
		// the widget pagetab's grid layout places.
		WidgetUtil.setHorizontalSpan(getDirectChildWidget(sep, pagetab), 2);
		
		Composite lowerComposite = createComposite(pagetab, 1, 80);
		WidgetUtil.setHorizontalSpan(getDirectChildWidget(lowerComposite, pagetab), 2);
		
		createLowerControl(lowerComposite);
	}

	/**
	 * The label part is created before the check box, so the check box sits under the label in the
	 * one-column container.
	 */
	private void createLeftControl(Composite leftComposite) {
		// Start Container
		AVContainer sharedPageContainer = new AVContainer(this,leftComposite,null,1,true);//name,column
		
		// Label
		navTitleData = new NavigationLabelData(this);
		addAVData(navTitleData);
		AVPart navTitlePart = new AVStringPart(navTitleData, sharedPageContainer.getContainer(), NAVIGATION_LABEL);
		addAVPart(navTitlePart);

		// The cast assumes AVStringPart without the long-text flag builds a Text control.
		navTitleText = (Text) navTitlePart.getControl();
		
		syncLabelWithTargetData = new SyncLabelWithTargetPageAVData(this);
		addAVData(syncLabelWithTargetData);
		AVPart syncLabelWithTargetPart = new AVCheckButtonPart(syncLabelWithTargetData, sharedPageContainer.getContainer(), "", SPAGE_SYNC_LABEL,false,3); //name,AVStyle
		addAVPart(syncLabelWithTargetPart);
		
		AVPart[] avpartList_Left = new AVPart[]{navTitlePart, 
												syncLabelWithTargetPart
												};
		// Aligns the label widths of the two parts so their input fields start at the same x
		// position.
		alignWidth(avpartList_Left);
		
	}

	private void craeteRightControl(Composite rightComposite) {
		// Label
		showinNavData = new ShowInNavigationAVData(this);
		addAVData(showinNavData);
		// The right-hand toggles are added straight to rightComposite with no container around
		// them.
		AVPart showinNavPart = new AVCheckedImageButtonPart(showinNavData, rightComposite, null, SHOW_IN_NAVIGATION_LABEL,false,3,"icons/full/obj16/mark_nav.gif"); //name,AVStyle
		addAVPart(showinNavPart);
		// Label
		showinSiteMapData = new ShowInSiteMapAVData(this);
		addAVData(showinSiteMapData);
		AVPart showinSiteMapPart = new AVCheckedImageButtonPart(showinSiteMapData, rightComposite, null, SHOW_IN_SITE_MAP_LABEL,false, 3,"icons/full/obj16/mark_map.gif"); //name,AVStyle
		addAVPart(showinSiteMapPart);

		AVPart[] avpartList_Right = new AVPart[]{showinNavPart,
												 showinSiteMapPart
												};
		alignWidth(avpartList_Right);
	}
	
	
	/**
	 * A titled container for the target page; its group margins are adjusted by hand after it is
	 * created.
	 */
	private void createLowerControl(Composite parent) {
		// Start Container
		AVContainer lower = new AVContainer(this,parent,SPAGE_TARGET_PAGE_LABEL,1,true);//name,column

		// The label's parent is the composite that frames the group, so the margins below go on
		// that frame's layout.
		Control grp = lower.getLabel();
		Composite cmp = (Composite)grp.getParent();

		WidgetUtil.setVerticalAlignment(cmp, SWT.BEGINNING);
				 
		// With h = 2 the frame gets marginHeight 5 and the inner container gets marginTop 2.
		int h = 2;
		((GridLayout)grp.getParent().getLayout()).marginHeight   = 3+h;
		((GridLayout)grp.getParent().getLayout()).marginWidth  = 3;
		((GridLayout)lower.getContainer().getLayout()).marginTop  = h;
		((GridLayout)lower.getContainer().getLayout()).horizontalSpacing  = 5;
		((GridLayout)lower.getContainer().getLayout()).verticalSpacing  = 2;

		// Label
		AVData navTitleData = new TargetPageNavigationLabelData(this);
		// This local navTitleData shadows the field, so the field keeps the left-hand label data
		// that fireValueChange matches against.
		addAVData(navTitleData);
		AVPart navTitlePart = new AVStringPart(navTitleData, lower.getContainer(), NAVIGATION_LABEL, true);//name , iLongText True:Text
		addAVPart(navTitlePart);

		// NewFileName
		AVData fileNameData = new TargetPageFileNameAVData(this);
		addAVData(fileNameData);
		AVPart navFilePart = new AVStringPart(fileNameData, lower.getContainer(), FILE_LABEL, true);
		addAVPart(navFilePart);

		AVPart[] avpartList_Left = new AVPart[]{navTitlePart,
												navFilePart
												};
		alignWidth(avpartList_Left);
	}

	
	
	/**
	 * コントロールの状態を変更する
	 */
	public void updateControl() {
		// Runs the inherited refresh first so the sync check box's value is current before it is
		// read.
		super.updateControl();
		
		// While the label is synced to the target page it cannot be typed in; redraw is called
		// only when the enabled state actually changes.
		if( ((AVBooleanComponent)syncLabelWithTargetData).getBoolean() ){
     		if ( navTitleText.isEnabled() ){
     			navTitleText.setEnabled(false);
     			navTitleText.getParent().redraw();
     		}
		}
		else{
    		if ( !navTitleText.isEnabled() ){
    			navTitleText.setEnabled(true);
    			navTitleText.getParent().redraw();
    		}			
 		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.siteedit.attrview.pages.AbstractSiteAVPage#getHelpId()
	 */
	public String getHelpId() {
		return SiteHelpUtil.SHARED_MODEL;
	}

	/**
	 * 表示値などの変更をデータに通知する。
	 * @param data
	 */
	public void fireValueChange(AVData data) {
		// Null data is ignored, so nothing is built or launched.
		if(data == null){
			return;
		}

		SiteComponent[] selectedItems = getAssociatedModels();

		/* 共有ページ　（参照先のラベルに同期させる）*/
		if (data == syncLabelWithTargetData) {
			final boolean value = ((AVBooleanComponent)syncLabelWithTargetData).getBoolean();
			// One sync command per selected SharedPageModel; value is final so the anonymous maker
			// can capture it.
			Command c = createCommandForSelection(selectedItems,
					new CommandMaker() {
						public Command getCommand(SharedPageModel model) {
							EditSyncLabelCommand c = new EditSyncLabelCommand();
							c.setModel(model);
							c.setValue(value);
							return c;
						}
					});
			// A null result means no shared page was in the selection, so nothing is launched.
			if(c != null){
				launchCommand(c);
			}
		}

		/* 共有ページ（ナビゲーションタイトル） */
		if( data.equals(navTitleData) ){
			// Label and toggle changes are handed to inherited helpers along with the whole
			// selection.
			final String newNavTitle = data.getValue();
			editNavigationLabel(selectedItems, newNavTitle);
		}

		/* 共有ページ（ナビゲーションバーに表示）*/
		else if( data.equals(showinNavData) ){
			// These branches are else-if, so a given data object triggers at most one of the label
			// and toggle edits.
			final boolean isInclude = ((AVBooleanComponent)showinNavData).getBoolean();
			editShowInNavigation(selectedItems, isInclude);
		}
		
		/* 共有ページ（サイトマップに表示）*/
		else if (data.equals(showinSiteMapData)) {
		    final boolean isInclude = ((AVBooleanComponent)showinSiteMapData).getBoolean();
		    editShowInSiteMap(selectedItems, isInclude);
	    }

	}

	/**
	 * Builds one compound command from the selection, skipping items that are not SharedPageModel
	 * and null commands; for example, three selected items of which two are shared pages give a
	 * compound of two.
	 */
	private Command createCommandForSelection(SiteComponent[] selectedItems,
			CommandMaker maker) {
		CompoundCommand cc = new CompoundCommand();
		for (int i = 0; i < selectedItems.length; i++) {
			if (selectedItems[i] instanceof SharedPageModel) {
				SharedPageModel model = (SharedPageModel) selectedItems[i];
				Command c = maker.getCommand(model);
				if (c != null) {
					cc.add(c);
				}
			}
		}
		// Returning null instead of an empty compound lets callers skip launching when there is
		// nothing to do.
		return cc.isEmpty()? null : cc;
	}

	/**
	 * Callback that makes the command for one shared page.
	 */
	private interface CommandMaker {
		public Command getCommand(SharedPageModel model);
	}
}
