/*
 * Multi-line text area part with an optional title label and an optional apply button below the
 * text. Line delimiters are converted both when values are compared and when text is written.
 * Shift+Enter commits the value: verifyText blocks the newline from being inserted and keyPressed
 * sends valueChanged. Every key press and every button selection first runs the validation
 * listener.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.StringUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValidationEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class TextPart extends PropertyPart implements IStringData, VerifyListener {

	protected Text text				= null;			// テキストコントロール
	/**
	 * Null when no button text was given, in which case widgetSelected never matches it.
	 */
	protected Button applyButton	= null;			// 再適用ボタン
	protected Color color			= null;			// テキストの色




	/**
	 *	複数行テキスト部品
	 */
	public TextPart(Composite parent, String label, int height, boolean fillAlign) {
		this(parent, label, height, fillAlign, null);
	}




	/**
	 *	複数行テキスト部品
	 */
	public TextPart(Composite parent, String label, int height, boolean fillAlign, String buttonText) {
		super(parent);

		// ルートコンテナの構成
		int numColumns;
		if (label != null) {
			// fillAlign puts the title on its own row above the text using one column; otherwise
			// the title and text share a row in two columns.
			numColumns = fillAlign ? 1 : 2;
			// A positive height aligns the root to the top; a height of zero or less makes it fill
			// vertically.
			createRoot(numColumns, FILL, ((height > 0) ? TOP : FILL));
			createTitleLabel(label);
		}
		else {
			numColumns = 1;
			createRoot(numColumns, FILL, ((height > 0) ? TOP : FILL));
		}

		// テキスト部品の構成
		text = PartsUtil.createTextArea(getRoot(), height);
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);
		text.addVerifyListener(this);

		// ボタンの構成
		if (buttonText != null) {
			// In the two-column layout an empty label takes the first cell, so the end-aligned
			// button sits under the text column.
			if (numColumns > 1)
				PartsUtil.createLabel(getRoot(), "", 0, null);
			applyButton = PartsUtil.createButton(getRoot(), buttonText, 0, new GridData(GridData.HORIZONTAL_ALIGN_END));
			applyButton.addSelectionListener(this);
		}

		// コントロールのリスト化
		setControls(new Control[] { text });
	}




	/**
	 *	値の比較
	 */
	public boolean compare(IStringData data) {
		boolean compared = false;

		// If either side is ambiguous, the two are equal only when both are. Otherwise both must
		// be specified with matching text, or both unspecified; one specified and one not always
		// compares false.
		if (data.isAmbiguous() || isAmbiguous()) {
			if (data.isAmbiguous() && isAmbiguous())
				compared = true;
		}
		else if (data.isSpecified() && isSpecified()) {
			// Both texts are converted the same way before comparing, so differences in line
			// delimiters alone do not make them unequal.
			String s1 = StringUtil.convertLineDelimiters(data.getValue(), null);
			String s2 = StringUtil.convertLineDelimiters(getValue(), null);
			compared = StringUtil.compare(s1, s2);
		}
		else if (!data.isSpecified() && !isSpecified())
			compared = true;

		return compared;
	}




	/**
	 *	廃棄
	 */
	public void dispose() {
		super.dispose();

		// テキスト部品の廃棄
		dispose(text);
		text = null;
	}




	/**
	 *	フォーカスコントロールの獲得
	 */
	public Control getFocusControl() {
		Control focusControl = null;

		if (text.isFocusControl())
			focusControl = text;
		else
			focusControl = super.getFocusControl();

		return focusControl;
	}




	/**
	 *	文字列値の獲得
	 */
	public String getString() {
		String string = text.getText();

		if ((string == null) || (string.length() <= 0))
			string = null;

		return string;
	}


	/**
	 *	テキスト部品の獲得
	 */
	public Text getTextControl() {
		return text;
	}


	/**
	 *	値の獲得
	 */
	public String getValue() {
		return getString();
	}


	/**
	 *	指定状態問合せ
	 */
	public boolean isSpecified() {
		return (getString() != null);
	}


	/**
	 *	キー押下
	 */
	public void keyPressed(KeyEvent event) {

		// 入力チェックの実施
		if (validationListener != null) {
			// Validation runs on every key press, before the value listener hears anything.
			PropertyValidationEvent pvEvent = new PropertyValidationEvent(event, this);
			validationListener.valueChanged(pvEvent);
		}

		if (valueListener != null) {

			// 選択テキスト更新
			PropertyTextSelectionEvent ptEvent = new PropertyTextSelectionEvent(event, this, text.getSelection());
			valueListener.textSelected(ptEvent);

			// 値変更イベントの通知
			if (event.character == KC_ENTER) {
				// A plain Enter inserts a newline in the area; only Shift+Enter sends the value,
				// and verifyText prevents that keystroke from being inserted.
				if ((event.stateMask & SWT.SHIFT) != 0) {
					PropertyValueStringEvent pvEvent = new PropertyValueStringEvent(event, this, getString());
					valueListener.valueChanged(pvEvent);
				}
			}
		}
	}




	/**
	 *	マウスダブルクリック
	 */
	public void mouseDoubleClick(MouseEvent event) {
		if (valueListener != null) {

			// 選択テキスト更新
			PropertyTextSelectionEvent ptEvent = new PropertyTextSelectionEvent(event, this, text.getSelection());
			valueListener.textSelected(ptEvent);
		}
	}




	/**
	 *	マウス解放
	 */
	public void mouseUp(MouseEvent event) {
		if (valueListener != null) {

			// 選択テキスト更新
			PropertyTextSelectionEvent ptEvent = new PropertyTextSelectionEvent(event, this, text.getSelection());
			valueListener.textSelected(ptEvent);
		}
	}





	/**
	 *	リセット
	 */
	public void reset() {
		super.reset();

		// テキスト部品のクリア
		text.setText("");
	}




	/**
	 *	有効状態設定
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

		// テキスト部品の状態設定
		text.setEnabled(enabled);
	}




	/**
	 *	値の設定
	 */
	public void setValue(IStringData data) {
		// Same order as in StringPart: ambiguous data ends with the field emptied again by
		// setAmbiguous(true).
		if (data.isSpecified()) {
			// 値の地渡し
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
			setEnabled(data.isEnabled());
		}
		else
			reset();
	}




	/**
	 *	文字列値の設定
	 */
	private void setValue(String value) {
		// Delimiters are converted before the text is written; null becomes an empty field.
		if (value != null)
			value = StringUtil.convertLineDelimiters(value, null);
		text.setText((value != null) ? value : "");
	}




	/**
	 *	値の更新
	 */
	public void update(IStringData data) {

		// 値の設定
		setValue(data);

		// 妥当性のチェック
		super.update();
	}




	/**
	 *	選択
	 */
	public void widgetSelected(SelectionEvent e) {

		// 入力チェックの実施
		if (validationListener != null) {
			// Any selection, including one from the apply button, runs validation first.
			PropertyValidationEvent pvEvent = new PropertyValidationEvent(e, this);
			validationListener.valueChanged(pvEvent);
		}

		// 再適用ボタンの通知
		if ((e.widget == applyButton) && (valueListener != null)) {
			// Only the apply button commits the current text, which is null when the area is
			// empty.
			PropertyValueStringEvent pvEvent = new PropertyValueStringEvent(e, this, getString());
			valueListener.valueChanged(pvEvent);
		}
	}




	/**
	 *	テキスト検証
	 */
	public void verifyText(VerifyEvent event) {
		// Blocks the Shift+Enter keystroke so that committing a value does not also add a line
		// break.
		if (event.character == KC_ENTER)
			if ((event.stateMask & SWT.SHIFT) != 0)
				event.doit = false;
	}
}
