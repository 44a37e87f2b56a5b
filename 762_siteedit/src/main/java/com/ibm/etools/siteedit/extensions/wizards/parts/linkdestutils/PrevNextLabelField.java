/*
 * Adds three rows to a parent composite: a horizontal separator, then a label and text field for
 * previous, then one for next. Each text field gets a modify listener that calls the abstract
 * fireLabelValueChanged. The value setters also call it, so a subclass can refresh a preview. The
 * value getters and setters tolerate text fields that were never created, but setEnabled and the
 * enabled getters do not.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.site.ui.DialogUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * 
 * prev〜nextまでの表示ラベルの入力エリア
 *
 */
public abstract class PrevNextLabelField implements InsertNavString {
	
	/**
	 * All four are assigned in the constructor; setEnabled, getNextEnabled and getPreviousEnabled
	 * dereference them without checks.
	 */
	private Label previousLabel;
	private Label nextLabel;
	private Text previousText;
	private Text nextText;
	

	/**
	 * A two-column span puts the separator on its own row above the label/text pairs when the
	 * parent grid has two columns.
	 */
	private static final int SEPARATOR_HORIZONTALSPAN = 2; // ラインのスパン
	
	/**
	 * フィールド生成
	 */
	public PrevNextLabelField(Composite parent){
		// セパレータ
		createSeparatorField(parent);
		// 前〜次エリア
		createPreviousField(parent);
		// SWT orders children by creation, so previous comes before next in the composite.
		createNextField(parent);
	}
	
	/**
	 * next用のラベル
	 */
	private void createNextField(Composite inputArea) {
		// nextLabel
		nextLabel = DialogUtil.createLabel(inputArea, NEXT_LABEL);
		// nextText
		nextText = DialogUtil.createTextField(inputArea, 4, false, NEXT_TEXT);
		nextText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Fires on typing and on setText, so user edits and programmatic changes both reach the
		// subclass.
		nextText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				//変更された場合、プレビューを更新する
 				fireLabelValueChanged();
			}
		});
	}

	/**
	 * previous用のラベル
	 */
	private void createPreviousField(Composite inputArea) {
		// previousLabel
		previousLabel = DialogUtil.createLabel(inputArea, PREVIOUS_LABEL);
		// previousText
		previousText = DialogUtil.createTextField(inputArea, 4, false, PREVIOUS_TEXT);
		previousText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        previousText.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e) {
				//変更された場合、プレビューを更新する
				fireLabelValueChanged();
			}
		});
	}

	/**
	 * セパレータを追加。
	 * @param inputArea
	 */
	private void createSeparatorField(Composite inputArea) {
		Label input_Title = new Label(inputArea, SWT.SEPARATOR| SWT.HORIZONTAL);
		input_Title.setText(INPUT_AREA);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = SEPARATOR_HORIZONTALSPAN;
		input_Title.setLayoutData(gridData);
	}
	
	/**
	 * previousValueの値を設定し、プレビューを更新する。
	 * @param previousValue
	 */
	public void setPreviousValue(String previousValue) {
		// If the field was never created, it returns without firing the callback.
		if(previousText == null) return;
		// A null value leaves the text unchanged but still fires the callback. A non-null value
		// also triggers the modify listener, so the callback runs twice.
		if(previousValue != null) previousText.setText(previousValue);
		fireLabelValueChanged();
	}

	/**
	 * nextValueの値を設定し、プレビューを更新する。
	 * @param nextValue
	 */
	public void setNextValues(String nextValue) {
		if(nextText == null) return;
		if(nextValue != null) nextText.setText(nextValue);
		fireLabelValueChanged();
	}
	
	/**
	 * Arguments are next first, then previous; each flag toggles the label's enabled state and the
	 * text's enabled and editable state together.
	 */
	public void setEnabled(boolean next, boolean previous){		
		nextLabel.setEnabled(next);
		nextText.setEnabled(next);
		nextText.setEditable(next);
		
		previousLabel.setEnabled(previous);
		previousText.setEnabled(previous);
		previousText.setEditable(previous);
	}
	
	/**
	 * previousValueを返す。
	 */
	public String getPreviousValue() {
		// Returns "" while the field does not exist, so callers need no null check.
		if(previousText == null) return ""; //$NON-NLS-1$
		return previousText.getText();
	}

	/**
	 * nextValueを返す。
	 */
	public String getNextValue() {
		if(nextText == null) return ""; //$NON-NLS-1$
		return nextText.getText();
	}
	
	/**
	 * nextTextのEnableを返す。
	 */
	public boolean getNextEnabled() {
		// Requires the field to exist; there is no null guard here, unlike getNextValue.
		return nextText.getEnabled();
	}
	
	/**
	 * previousTextのEnableを返す。
	 */
	public boolean getPreviousEnabled() {
		return previousText.getEnabled();
	}
	
	/**
	 * Subclass hook, called on every text modification and after each setter that runs.
	 */
	protected abstract void fireLabelValueChanged();

}
