/*
 * Single-line text field part with an optional title label, exposing its content as IStringData.
 * An empty field counts as unspecified and reads as null. The part reports the text selection to
 * the value listener after every key press, mouse release and double-click, and commits the value
 * when Enter is pressed.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.IStringData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.events.PropertyTextSelectionEvent;
import com.ibm.etools.webedit.proppage.events.PropertyValueStringEvent;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class StringPart extends PropertyPart implements IStringData {

	protected Text text		= null;			// テキスト部品




	/**
	 *	文字列部品
	 */
	public StringPart(Composite parent, String label) {
		this(parent, label, false);
	}




	/**
	 *	文字列部品
	 */
	public StringPart(Composite parent, String label, boolean password) {
		super(parent);

		// ルートコンテナの構成
		if (label != null) {
			// With a title, the root gets two columns so that the label and the field sit side by
			// side; without one, the field takes the only column.
			createRoot(2, FILL, TOP);
			createTitleLabel(label);
		}
		else
			createRoot(1, FILL, TOP);

		// テキストフィールドの構成
		text = PartsUtil.createTextField(getRoot(), true, password);
		// The part listens to its own field; the key and mouse overrides below send the selection,
		// and modifyText in the base class runs validation.
		text.addFocusListener(this);
		text.addKeyListener(this);
		text.addModifyListener(this);
		text.addMouseListener(this);

		// コントロールの登録
		setControls(new Control[] { text });
	}




	/**
	 *	値の比較
	 */
	public boolean compare(IStringData data) {
		return PropertyDataUtil.compare(this, data);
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
		// An empty field is reported as null, so isSpecified and getValue treat "" as no value.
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
		// When no value listener is set, key presses send nothing at all; when one is set, Enter
		// commits the current string, which is null if the field is empty.
		if (valueListener != null) {

			// 値変更イベントの通知
			if (event.character == KC_ENTER) {
				PropertyValueStringEvent pvEvent = new PropertyValueStringEvent(event, this, getString());
				valueListener.valueChanged(pvEvent);
			}

			// 選択テキスト更新
			PropertyTextSelectionEvent ptEvent = new PropertyTextSelectionEvent(event, this, text.getSelection());
			valueListener.textSelected(ptEvent);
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
		// The base reset removes the gray and clears ambiguity before the field is emptied.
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
	 *	文字列値の設定
	 */
	public void setString(String value) {
		// Null is written as an empty field, which getString then reads back as null.
		String string = (value != null) ? value : "";
		text.setText(string);
	}




	/**
	 *	値の設定
	 */
	public void setValue(IStringData data) {
		// The text is set before ambiguity, so ambiguous data leaves an empty field:
		// setAmbiguous(true) clears the text that was just written. Unspecified data resets the
		// part instead.
		if (data.isSpecified()) {
			// 値の地渡し
			setString(data.getString());
			setAmbiguous(data.isAmbiguous());
			setEnabled(data.isEnabled());
		}
		else
			reset();
	}




	/**
	 *	値の更新
	 */
	public void update(IStringData data) {

		// 値の設定
		setValue(data);

		// 妥当性チェック
		super.update();
	}
}
