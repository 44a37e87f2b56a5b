/*
 * Base for editing one property inside an element's style attribute, through the CSS model that
 * the style adapter factory attaches to the node. updateData reads the property's text from that
 * model into the data's value. updateProperty writes the value back by adding, changing or
 * removing the declaration. fireValueChange passes an edit to the page only when validateProperty
 * accepts it. Subclasses change what is written by overriding getPropertyValue and what is
 * accepted by overriding validateProperty.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.wst.css.core.internal.provisional.adapters.ICSSModelAdapter;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSModel;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSNode;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.html.core.internal.htmlcss.StyleAdapterFactory;
import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;

/***************************************************************************
 * style 属性のデータ編集基底クラス。
 **************************************************************************/
public class StylePropertyData extends AVData {

	/**
	 * CSS property name this data reads and writes, such as font-size.
	 */
	protected String property; 


	public StylePropertyData(AVPage page, String property) {
		super(page);
		this.property = property;
	}

	/**
	 * For an invalid value the part is reset instead of the page being notified; the value already
	 * set stays in this data.
	 */
	public void fireValueChange(AVPart part) {
		setValue(part);
		if (isValueValid()) {
			page.fireValueChange(this);
		} else {
			// 不適切な値の場合、パーツをリセット
			part.reset();
		}
	}
	
	// サブクラスでオーバライド可能
	protected String getPropertyValue() {
		return getValue();
	}

	/** 
	 * 表示の更新用:ファイル
	 */
	public void updateData(IDOMNode node) {
		ICSSStyleDeclaration stmt = getStyleDeclaration(node);
		String v = null;
		if (stmt != null) {
			ICSSStyleDeclItem item = stmt.getDeclItemNode(property);
			v = (item != null) ? item.getCSSValueText() : null;
		}
		// A missing declaration or missing model sets the value to null, but it is still marked
		// specified.
		setValue(v);
		setValueSpecified(true);
	}

	/** 
	 *  ファイルの更新
	 */
	public void updateProperty(IDOMNode node) {
		ICSSModel model = getCSSModel(node);
		// style 属性のみの時も編集可能にする。
		if (model == null && getValue() != null && node instanceof Element) {
			// style 属性出力
			((Element) node).setAttribute("style", property + ": " + getPropertyValue()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (model != null) {
			ICSSNode doc = model.getDocument();
			if (doc instanceof ICSSStyleDeclaration) {
				ICSSStyleDeclaration stmt = (ICSSStyleDeclaration) doc;
				ICSSStyleDeclItem item = stmt.getDeclItemNode(property);
				// For an existing declaration, a null value removes it; any other value is written
				// without validation, under the declaration's own property name.
				if (item != null) {
					if (getValue() == null) {
						stmt.removeDeclItemNode(item);
					} else {
						stmt.setProperty(item.getPropertyName(), getPropertyValue(), null);
					}
				} else {
					// プロパティ値が追加された時だけ
					if (getPropertyValue() != null)	{
						// プロパティ値が正しい時だけファイル更新
						if (validateProperty(property, getPropertyValue())) {
							stmt.setProperty(property, getPropertyValue(), null);
						}
					}
				}
			}
		}
	}
	
	/**
	 *  プロパティの値が適正なものかどうか調べる。
	 */
	public boolean isValueValid() {
		return validateProperty(property, getPropertyValue());
	}

	/**
	 *  プロパティの値が適正なものかどうかを検査する。
	 */
	protected boolean validateProperty(String prop, String value) {
		// Accepts every value, so isValueValid is true unless a subclass overrides this.
		return true;
	}
	

	// サブクラスでオーバライド可能
	protected void update(AVSelection sel) {}

	/**
	 * Returns null for a null node, for a node with no CSS model, or for a model whose document is
	 * not a style declaration.
	 */
	protected ICSSStyleDeclaration getStyleDeclaration(IDOMNode node) {
		ICSSStyleDeclaration stmt = null;

		if (node != null) {
			ICSSModel model = getCSSModel(node);
			if (model != null) {
				ICSSNode doc = model.getDocument();
				if (doc instanceof ICSSStyleDeclaration) {
					stmt = (ICSSStyleDeclaration) doc;	
				}
			}
		}
		return stmt;
	}
	
	private ICSSModel getCSSModel(IDOMNode node) {
		if(node == null) {
			return null;
		}
		StyleAdapterFactory provider = StyleAdapterFactory.getInstance();
		// Only an ICSSModelAdapter from the style adapter factory supplies a model; any other
		// adapter gives null.
		INodeAdapter adapter = provider.adapt(node);
		if (adapter != null && adapter instanceof ICSSModelAdapter) {
			ICSSModelAdapter modelAdapter = (ICSSModelAdapter)adapter;
			return modelAdapter.getModel();
		}
		return null;
	}
	

	/**
	 *  リセット後も現在の値を保持する。
	 */
	public void reset() {
		
		// The value is saved before super.reset and restored afterwards, marked specified, so a
		// reset keeps what was shown.
		String pval = getValue();
		super.reset();
		setValue(pval);
		setValueSpecified(true);
	}
}
