/*
 * Provides a LevelInputField whose createControl builds only the start-level field. The end field
 * is built in this class's constructor after super returns. That end field is a combo under a
 * depth label, with items chosen by isTabMenu, and each edit calls fireLevelValueChanged.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.site.ui.DialogUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * スタートレベルからの深さで指定可能なフィールド
 * 
 *
 */
public abstract class StartDepthInputField extends LevelInputField {

	/**
	 * It is assigned after super(parent), so anything the superclass constructor runs sees the
	 * default false. That is why the end field is built in this constructor rather than in
	 * createControl.
	 */
	private boolean isTabMenu;

	public StartDepthInputField(Composite parent, boolean isTabMenu) {
		super(parent);
		this.isTabMenu = isTabMenu;
		createEndLevelField(parent);
	}

	/**
	 *  スタートレベルを生成する
	 */
	protected void createControl(Composite inputArea) {
		createStartLevelField(inputArea);
	}

	/**
	 * 終了するレベル
	 */
	protected void createEndLevelField(Composite inputArea) {
		// linkEndLabel
		linkEndLabel = DialogUtil.createLabel(inputArea, InsertNavString.LEVEL_DEPTH_LABEL);
		// Tab menus get the tab-menu depth items; everything else gets the link-level items.
		if( isTabMenu){
			linkEndText = DialogUtil.createComboBox(inputArea, InsertNavString.TABMENU_DEPTH_COMBO_ITEMS, true, -1);
		}else{
			linkEndText = DialogUtil.createComboBox(inputArea, InsertNavString.LINK_LEVEL_COMBO_ITEMS, true, -1);
		}
		linkEndText.clearSelection();
		linkEndText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Any edit or programmatic text change reaches the subclass through fireLevelValueChanged.
        linkEndText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				//変更された場合、プレビューを更新する
				fireLevelValueChanged();
			}
		});
	}

}
