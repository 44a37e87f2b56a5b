package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.site.ui.DialogUtil;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * InsertNav用Level値の開始、終了を入力するコンボボックスを生成する<br>
 */
public abstract class LevelInputField {

    /** 開始ラベル */
	private Label linkStartLabel;
	/** 開始コンボボックス */
    private Combo linkStartText;

    /** 終了ラベル */
	protected Label linkEndLabel;
    /** 終了コンボボックス */
	protected Combo linkEndText;

    /**
     * LevelInputField を作成する
     * @param parent 通常は Group
     */
    public LevelInputField(Composite parent) {
    	// Called from the constructor, so subclass overrides run before subclass fields are
    	// initialized.
    	createControl(parent);    	
    }

    protected abstract void createControl(Composite parent);
    
	/**
	 * 開始レベル設定エリアを生成する
	 * @param parent 通常は Group
	 */
	protected void createStartLevelField(Composite parent) {

		// ラベル生成
        linkStartLabel = DialogUtil.createLabel(parent, InsertNavString.LEVEL_START_LABEL);
        
        // コンボ生成
        linkStartText = DialogUtil.createComboBox(parent, InsertNavString.LINK_LEVEL_COMBO_ITEMS, true, -1);
        // The combo is created editable, and the modify listener below fires on typed edits as
        // well as selections.
        linkStartText.clearSelection();	// 選択状態を解除する
        linkStartText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        linkStartText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// 通知先にレベル値が変更されたことを通知する
				fireLevelValueChanged();
			}
        });
	}

	/**
	 * 終了レベル設定エリアを生成する
	 * @param parent 通常は Group
	 */
	protected abstract void createEndLevelField(Composite parent);
	
	/**
	 * 開始コンボが選択しているレベル値
	 * 整数値をセットする
	 * @param startValue
	 */
	public void setStartValue(int startValue) {
		// Null until createStartLevelField has run; values set before that are dropped.
		if(linkStartText == null) return;
		linkStartText.setText(Integer.toString(startValue));
	}
	
	/**
	 * 終了コンボが選択しているレベル値
	 * 整数値をセットする
	 * @param endValue
	 */
	public void setEndValue(int endValue) {
		if(linkEndText == null) return;
		linkEndText.setText(Integer.toString(endValue));
	}

    /**
     * スタートレベル Widget の enable 状態を変更する。<br>
     * @param enabled
     */
    public void setStartEnabled(boolean enabled){
        // Unlike the value setters, this has no null check and needs both fields created.
        linkStartLabel.setEnabled(enabled);
        linkStartText.setEnabled(enabled);
    }

    /**
     * エンドレベル Widget の enable 状態を変更する。<br>
     * @param enabled
     */
    public void setEndEnabled(boolean enabled){
        linkEndLabel.setEnabled(enabled);
        linkEndText.setEnabled(enabled);
    }

    /**
     * startValue endValue の選択アイテムを指定する
     * @param linkSelections
     */
    public void setSelectionCandidates(String[] linkSelections){
    	if(linkStartText != null){
    		// Replacing the items may clear the current text and fire the modify listener.
    		linkStartText.setItems(linkSelections);
    	}
    	if(linkEndText != null) {
    		linkEndText.setItems(linkSelections);
    	}
    }	
    
    /**
     * start レベルコンボの選択値の文字列を取得する
     * @return String start の選択状態の文字列
     */
    public String getStartValue() {
    	if(linkStartText != null) {
    		return linkStartText.getText();
    	} else return null;
    }

    /**
     * end レベルコンボの選択値の文字列を取得する
     * @return String end の選択状態の文字列
     */
    public String getEndValue() {
    	if(linkEndText != null) {
    		return linkEndText.getText();
    	} else return null;
    }

    /**
     * @return boolean start と end が共に選択可能なら true
     */
    public boolean getEnabled() {
    	// Needs both combos created; a subclass that never builds the end field will throw here.
    	return (linkStartText.getEnabled() &&
    			linkEndText.getEnabled());
    }

    /**
     * @return boolean end の選択可否状態(true: 選択可能 falseは利用不可)
     */
    public boolean getEndEnabled() {
    	return linkEndText.getEnabled();
    }

    /**
     * @param enabled
     */
    public void setEnabled(boolean enabled) {
    	this.setStartEnabled(enabled);
    	this.setEndEnabled(enabled);
    }

    /**
     * @param start
     * @param end
     */
    public void setEnabled(boolean start, boolean end) {
    	this.setStartEnabled(start);
    	this.setEndEnabled(end);
    }

	/**
	 * コンボボックスのレベルの変更で呼び出される
	 */
	protected abstract void fireLevelValueChanged();
}
