package com.ibm.etools.jsf.support.attrview.parts;

import com.ibm.etools.jsf.support.attrview.events.PropertyEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationListener;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Base for one property row: a root composite holding an optional title control plus subclass
 * controls, with ambiguous, valid and invalid state and forwarding of widget events to the value
 * and validation listeners.
 * (Written for the build as the web page editor's com.ibm.etools.webedit.proppage.parts.PropertyPart,
 * which the JSF attribute parts name under this package, on the JSF property events.)
 */
public abstract class PropertyPart implements
	FocusListener,
	KeyListener,
	MouseListener,
	SelectionListener,
	ModifyListener
{
	/***********************************
	 ***** 定数定義start
	 ***********************************/
	static final int KC_ENTER		= 13;

	/***********************************
	 ***** 定数定義end
	 ***********************************/

	/***********************************
	 ***** 定数定義(SWT互換)start
	 ***********************************/
	static final int BEGINNING			= 1;
	/**
	 * Alignment codes kept separate from SWT constants; they are passed to PartsUtil when the root
	 * composite is laid out.
	 */
	static final int CENTER				= 2;
	static final int END				= 3;
	static final int FILL				= 4;

	static final int LEFT				= BEGINNING;
	static final int RIGHT				= END;

	static final int TOP				= BEGINNING;
	static final int MIDDLE				= CENTER;
	static final int BOTTOM				= END;
	/***********************************
	 ***** 定数定義(SWT互換)end
	 ***********************************/


	private Composite parent			= null;				// 親ウィジット
	/**
	 * Nearest Decorations ancestor of the parent, or null when there is none; used to clear the
	 * default button when a button loses focus.
	 */
	private Decorations menuShell		= null;				// メニューシェル

	private Composite root				= null;				// １アイテムをまとめいる部品
	private Control title				= null;				// タイトル部分

	/**
	 * Ambiguous means several selections carry different values; the controls are cleared rather
	 * than showing one of them.
	 */
	private boolean ambiguous			= false;			// 不定値状態
	/**
	 * Valid and invalid are kept mutually exclusive by setValid and setInvalid, but both may be
	 * false at once.
	 */
	private boolean valid				= false;			// 符合状態
	private boolean invalid				= false;			// 不符合状態

	private String msg					= null;				// 下段メッセージ

	private boolean enabled				= true;				// 有効状態
	private boolean visible				= true;				// 可視状態

	private boolean disposed			= false;			// 廃棄状態

	/**
	 * Package visible so subclasses and parts in this package can see whether focus is currently
	 * inside this part.
	 */
	boolean active						= false;			// アクティブ状態

	PropertyValueListener valueListener	= null;				// 値変更リスナ
	PropertyValidationListener validationListener = null;	// 妥当性チェックリスナ

	private int indent					= 0;				// インデント

	/**
	 * Controls that are cleared when ambiguous and restored in reset; stays null until a subclass
	 * calls setControls.
	 */
	private Control[] controls			= null;				// コントロールリスト

	protected static final boolean AMBIGUOUS_CLEAR	= true;	// 不定値指定：解除
	protected static final boolean AMBIGUOUS_GRAY	= false;	// 不定値指定：グレイアウト



	/**
	 *	プロパティパーツ
	 */
	public PropertyPart(Composite parent) {
		this.parent = parent;

		// メニューシェルの獲得
		menuShell = null;
		// Walks up from the parent itself, so a parent that is a Shell becomes the menu shell
		// directly.
		Control control = parent;
		while (control != null) {
			if (control instanceof Decorations) {
				menuShell = (Decorations) control;
				break;
			}
			control = control.getParent();
		}
	}



	/**
	 * Calling this again disposes the previous root and its children before building a new one.
	 */
	protected void createRoot(int numColumns, int hAlign, int vAlign) {

		if (root != null)
			root.dispose();

		// ルートウィジットの作成
		root = PartsUtil.createAreaComposite(getParent(), numColumns, hAlign, vAlign);
	}



	void createTitleCheck(String text) {

		// チェックボックスの構成
		String label = (text != null) ? text : "";
		// The 32 here is SWT.CHECK, so the title becomes a check box; createTitleLabel passes 0
		// for a plain label.
		title = PartsUtil.createButton(getRoot(), label, 32, null);
	}



	/**
	 *	タイトル部品の作成
	 */
	void createTitleLabel(String text) {

		// ラベルの構成
		String label = (text != null) ? text : "";
		title = PartsUtil.createLabel(getRoot(), label, 0, null);
	}



	/**
	 *	廃棄
	 */
	public void dispose() {
		// Flag and field are cleared before widgets are disposed so isDisposed reports true even
		// while disposal is under way.
		disposed = true;
		menuShell = null;

		// ルートの廃棄
		if (root != null) {
			root.dispose();
			root = null;
		}

		// タイトル部品の廃棄
		if (title != null) {
			title.dispose();
			title = null;
		}
	}




	protected static void dispose(Image image) {
		if ((image != null) && !image.isDisposed())
			image.dispose();
	}





	protected static void dispose(Widget widget) {
		if ((widget != null) && !widget.isDisposed())
			widget.dispose();
	}




	/**
	 *	フォーカス獲得
	 */
	public void focusGained(FocusEvent event) {
		active = true;

		if (valueListener != null)
			valueListener.focusGained(new PropertyEvent(event, this));
	}




	/**
	 *	フォーカス喪失
	 */
	public void focusLost(FocusEvent event) {

		// Defaultボタンの解除
		if (menuShell != null) {
			// Clears the shell default button so Enter no longer triggers a button after focus
			// leaves it.
			if (event.widget instanceof Button)
				menuShell.setDefaultButton(null);
		}

		active = false;

		if (valueListener != null)
			valueListener.focusLost(new PropertyEvent(event, this));
	}




	public Control getFocusControl() {
		Control focusControl = null;

		if (title != null) {
			if (title.isFocusControl())
				focusControl = title;
		}

		return focusControl;
	}




	public int getIndent() {
		return indent;
	}




	/**
	 *	下段メッセージの獲得
	 */
	public String getMessage() {
		// The message is only reported while this part has focus, so only the active row's message
		// reaches the lower area.
		String message = null;

		if (active)
			message = msg;

		return message;
	}



	public Composite getParent() {
		return parent;
	}


	/**
	 *	ルートコンポジットの獲得
	 */
	public Composite getRoot() {
		return root;
	}


	/**
	 *	タイトル部品の獲得
	 */
	public Control getTitle() {
		return title;
	}


	/**
	 *	タイトル部品の獲得
	 */
	public Control getTitleControl() {
		return title;
	}


	/**
	 *	タイトルテキストの獲得
	 */
	public String getTitleText() {
		String text = null;

		if (title != null) {
			// Any title type other than Label or Button yields null.
			if (title instanceof Label)
				text = ((Label) title).getText();
			if (title instanceof Button)
				text = ((Button) title).getText();
		}

		return text;
	}



	/**
	 *	値リスナの獲得
	 */
	public PropertyValueListener getValueListener() {
		return valueListener;
	}


	/**
	 * コントロールをグレイアウトします
	 */
	private static void grayControl(Control control, boolean gray) {
		if (control != null) {
			Color color = control.getDisplay().getSystemColor(SWT.COLOR_WIDGET_FOREGROUND);

			if (gray) {
				int r = color.getRed();
				int g = color.getGreen();
				int b = color.getBlue();
				// Blends each channel halfway toward white: a foreground of (0,0,0) becomes
				// (127,127,127).
				color = new Color(control.getDisplay(), (r + 255) / 2, (g + 255) / 2, (b + 255) / 2);
			}

			control.setForeground(color);
		}
	}


	/**
	 *	不定値状態問合せ
	 */
	public boolean isAmbiguous() {
		return ambiguous;
	}


	/**
	 *	廃棄状態問合せ
	 */
	public boolean isDisposed() {
		return disposed;
	}


	/**
	 *	有効状態問合せ
	 */
	public boolean isEnabled() {
		return enabled;
	}


	/**
	 *	不符合状態問合せ
	 */
	public boolean isInvalid() {
		return invalid;
	}


	/**
	 *	符合状態問合せ
	 */
	public boolean isValid() {
		return valid;
	}


	/**
	 *	可視状態問合せ
	 */
	public boolean isVisible() {
		return visible;
	}


	/**
	 *	キー押下
	 */
	public void keyPressed(KeyEvent event) {
	}




	/**
	 *	キー解放
	 */
	public void keyReleased(KeyEvent event) {
	}




	/**
	 *	テキスト変更
	 */
	public void modifyText(ModifyEvent event) {
		// Only edits made while the control has focus count as user input; programmatic setText
		// calls from setValue or reset do not clear the ambiguous state or trigger validation.
		if ((event.widget instanceof Control) && ((Control) event.widget).isFocusControl()) {
			if (isAmbiguous()) {
				setAmbiguous(false);
			}

			if (validationListener != null)
				validationListener.valueChanged(new PropertyValidationEvent(event, this));
		}
	}




	public void mouseDoubleClick(MouseEvent event) {
	}




	public void mouseDown(MouseEvent event) {
	}




	public void mouseUp(MouseEvent event) {
	}




	/**
	 *	リセット
	 */
	public void reset() {

		// コントロールのグレイアウトを解除
		if ((controls != null) && ambiguous) {
			// Only runs while ambiguous, since controls are grayed only in that state.
			for (int i = 0; i < controls.length; i++)
				grayControl(controls[i], false);
		}

		setAmbiguous(false);
	}




	/**
	 *	不定値指定
	 */
	public void setAmbiguous(boolean ambiguous) {
		// Clearing the flag leaves control contents untouched; only setting it empties them.
		this.ambiguous = ambiguous;

		// コントロールの状態の変更
		if (this.controls != null) {
			for (int i = 0; i < controls.length; i++) {

				if (ambiguous) {

					Control control = controls[i];
					// Clearing a control here raises its own modify event, but modifyText ignores
					// it unless the control has focus.
					if (control instanceof Button) {
						((Button) control).setSelection(false);
					}
					else if (control instanceof Combo)
						((Combo) control).deselectAll();
					else if (control instanceof List)
						((List) control).deselectAll();
					else if (control instanceof Text)
						((Text) control).setText("");

					this.ambiguous = ambiguous;
				}
			}
		}
	}




	/**
	 *	コントロールの登録
	 */
	protected void setControls(Control[] controls) {
		this.controls = controls;
	}


	/**
	 *	有効状態の設定
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;

		if (title != null)
			title.setEnabled(enabled);
	}


	/**
	 *	隣と垂直の開始位置を揃える
	 */
	public void setHorizontalIndent(int indent) {
		// Indent is counted in character widths; with "X" 7 pixels wide, an indent of 3 becomes 21
		// pixels. Zero or negative leaves the layout unchanged.
		if (indent > 0) {
			Point point = PartsUtil.getTextExtent(getParent(), "X");
			PartsUtil.setHorizontalIndent(getRoot(),indent * point.x);
		}
	}


	public void setIndent(int indent) {
		this.indent = indent;
	}


	/**
	 *	不整値状態の設定
	 */
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;

		if (invalid)
			valid = false;
	}




	/**
	 *	下段メッセージの設定
	 */
	public void setMessage(String message) {
		msg = message;
	}


	/**
	 *	タイトルテキストの設定
	 */
	public void setTitleText(String text) {
		if (title != null) {
			if (title instanceof Label)
				((Label) title).setText(text);
			else
				((Button) title).setText(text);
		}
	}


	/**
	 *	タイトル部品の幅を設定
	 */
	public void setTitleWidthHint(int w) {
		setWidthHint(title, w);
	}


	/**
	 *	符合状態の設定
	 */
	public void setValid(boolean valid) {
		this.valid = valid;

		if (valid)
			invalid = false;
	}


	/**
	 *	妥当性チェックリスナの設定
	 */
	public PropertyValidationListener setValidationListener(PropertyValidationListener listener) {
		PropertyValidationListener oldListener = validationListener;

		validationListener = listener;

		return oldListener;
	}




	/**
	 *	値リスナの設定
	 */
	public PropertyValueListener setValueListener(PropertyValueListener listener) {
		PropertyValueListener oldListener = valueListener;

		valueListener = listener;

		return oldListener;
	}


	/**
	 *	可視状態の設定
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;

		if (root != null)
			root.setVisible(visible);
	}




	/**
	 *	コントロールの幅を設定します
	 */
	protected static void setWidthHint(Control control, int w) {
		// Width in characters: 10 with "X" 7 pixels wide gives a hint of 70 pixels; zero or
		// negative keeps the default width.
		if (w > 0) {
			Point point = PartsUtil.getTextExtent(control.getParent(), "X");
			PartsUtil.setWidthHint(control, w * point.x);
		}
	}





	/**
	 *	入力チェックを実行します
	 */
	public void update() {

		// Invalid is cleared first so a listener sees a fresh state and has to set it again if the
		// value still fails.
		setInvalid(false);

		if (validationListener != null)
			validationListener.valueChanged(new PropertyValidationEvent(new Event(), this));
	}




	/**
	 *	デフォルト選択
	 */
	public void widgetDefaultSelected(SelectionEvent event) {
		widgetSelected(event);
	}




	/**
	 *	選択
	 */
	public void widgetSelected(SelectionEvent event) {
	}


	/*
	 * Written for the build: the JSF parts are also their attribute data (IAttributeData), so the base
	 * copies another data's value in the way the JSF AttributeData does.
	 */

	/** A part is not bound to one attribute name; its page knows the attribute. */
	public String getAttributeName() {
		return null;
	}

	/** Shows value; parts without a value (labels, buttons) ignore it. */
	public void setValue(String value) {
	}

	/** Shows data's value and ambiguity when data is specified, else resets the part. */
	public void setValue(com.ibm.etools.jsf.support.attrview.data.IAttributeData data) {
		if (data != null && data.isSpecified()) {
			setValue(data.getValue());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}
}
