/*
 * Provides a LevelInputField whose createControl builds the start-level field and then the
 * end-level field in the same composite. The end field is an editable combo of link-level items
 * under an end label. Because it is built inside createControl, the constructor only forwards to
 * super, unlike the depth variant.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.site.ui.DialogUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

/**
 * スタートレベルと終了するレベルを指定可能なフィールド
 * 
 *
 */
public abstract class StartEndInputField extends LevelInputField {

	public StartEndInputField(Composite parent) {
		super(parent);
	}
	
	/**
	 * 両方のレベルを生成する。
	 */
	protected void createControl(Composite inputArea) {
		// Start is created before end, so in SWT's creation order the start controls come first.
		createStartLevelField(inputArea);
		createEndLevelField(inputArea);
	}

	/**
	 * 終了するレベル
	 */
	protected void createEndLevelField(Composite inputArea) {
		// linkEndLabel
		linkEndLabel = DialogUtil.createLabel(inputArea, InsertNavString.LEVEL_END_LABEL);
		linkEndText = DialogUtil.createComboBox(inputArea, InsertNavString.LINK_LEVEL_COMBO_ITEMS, true, -1);
		linkEndText.clearSelection();
		linkEndText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Each change to the end combo calls fireLevelValueChanged.
        linkEndText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				//変更された場合、プレビューを更新する
				fireLevelValueChanged();
			}
		});
	}

}
