package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.data.SelectNodeData;
import com.ibm.etools.webedit.common.attrview.pairs.NumberPair;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLChangeTagCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ListTypePair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.ListNodeListPicker;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;

/**
 * . ORG リスト要素プロパティタブを定義する
 */
public class ListPage extends HTMLElementPage {
	// code table のINDEXと対応するため内容を変更してはいけない
	/** UL value table. This array index is used to the selection index value also of code, so don't modify. */
	public static final String[] UL_VALUES = new String[] { null, "disc", "square", "circle"}; // $NON-NLS-4$ // $NON-NLS-3$ // $NON-NLS-2$ // $NON-NLS-1$
	/** OL value table. This array index is used to the selection index value also of code, so don't modify. */
	public static final String[] OL_VALUES = new String[] { null, "1", "a", "A", "i", "I"}; // code table // $NON-NLS-1$ // $NON-NLS-2$ // $NON-NLS-3$ // $NON-NLS-4$ // $NON-NLS-5$ // $NON-NLS-6$

	private AVContainer listContainer;

	private ListStylePair listStylePair;

	private ListTypePair typePair;

	private NumberPair startPair;

	/** . ORG <UL>用、保存用変数 */
	private int savedUlType = -1;
	/** . ORG <OL>用、保存用変数 */
	private int savedOlType = -1;

	/**
	 * . ORG コンストラクタ
	 */
	public ListPage() {
		super(ResourceHandler._UI_LSP_0);
		tagNames = new String[] { "UL", "OL"}; // $NON-NLS-1$ $NON-NLS-2$
	}

	protected void create() {
		listContainer = new AVContainer(this, getPageContainer(), null);
		Composite area = createComposite(listContainer.getContainer(), 1);
		listStylePair = new ListStylePair(this, tagNames, area, ResourceHandler._UI_LSP_1);

		// まとめる box
		area = createComposite(listContainer.getContainer(), 1);
		super.setHorizontalIndent(area);
		// item num
		typePair = new ListTypePair(this, tagNames, "type", area, ResourceHandler._UI_LSP_2, (SelectNodeData) listStylePair.getData());
		// begin num
		startPair = new NumberPair(this, tagNames, "start", area, ResourceHandler._UI_LSP_3);

		addPairComponent(listStylePair);
		addPairComponent(typePair);
		addPairComponent(startPair);
	}

	public void dispose() {
		super.dispose();
		dispose(listContainer);
		listContainer = null;
		dispose(listStylePair);
		listStylePair = null;
		dispose(startPair);
		startPair = null;
		dispose(typePair);
		typePair = null;
	}

	/**
	 * . ORG リスト項目タイプとリスト要素タイプの連動と、nodeDataのValueが変わった時の処理
	 * @see com.ibm.etools.attrview.sdk.AVPage#fireValueChange(com.ibm.etools.attrview.sdk.AVData)
	 */
	public void fireValueChange(AVData nodeData) {
		NamedValue[] namedValue = null;
		ArrayList v = new ArrayList();
		// Changing the list style rewrites the tag and resets "type" in one command, because UL
		// and OL take different type values.
		if (nodeData == listStylePair.getData()) {
			SelectNodeData data1 = (SelectNodeData) listStylePair.getData();
			String attrName = "type"; // $NON-NLS-1$
			if ("UL".equalsIgnoreCase(data1.getValue())) { // $NON-NLS-1$
				// An index of -1 or one past the table gives null, which removes "type" rather
				// than keeping a value invalid for the new tag.
				String value = getUlTypeValue(savedUlType);
				if (value != null) {
					v.add(new NamedValue(attrName, value, true));
				}
				else {
					// The attribute "type" will be removed.
					v.add(new NamedValue(attrName, null, false));
				}
			}
			else {
				// This array is always replaced below, since one entry is always added to v.
				namedValue = new NamedValue[v.size()];
				String value = getOlTypeValue(savedOlType);
				if (value != null) {
					v.add(new NamedValue(attrName, value, true));
				}
				else {
					// The attribute "type" will be removed.
					v.add(new NamedValue(attrName, null, false));
				}
			}

			// copy the value from List to Array.
			if (0 < v.size()) {
				namedValue = new NamedValue[v.size()];
				for (int i = 0; i < v.size(); i++) {
					namedValue[i] = (NamedValue) v.get(i);
				}
			}

			launchCommand(new HTMLChangeTagCommand(nodeData, namedValue, getNodeListPicker(nodeData)));
			return;
		}
		super.fireValueChange(nodeData);
	}

	public NodeListPicker getNodeListPicker(String[] tagNames) {
		return new ListNodeListPicker(tagNames);
	}

	public void updateControl() {
		super.updateControl();

		AVData nodeData = listStylePair.getData();
		if (nodeData != null) {
			if (nodeData.getValue() != null) {
				if (((String)nodeData.getValue()).equalsIgnoreCase("UL")) {
					// Unordered lists have no start attribute, so the start field is disabled when
					// the style is UL.
					startPair.setEnabled(false);
				}
			}
		}

	}

	/**
	 * . ORG 指定のIndexに対応する<UL> type値をストリングで返す。
	 * @param index
	 * @return
	 */
	private String getUlTypeValue(int index) {
		// Out-of-range indexes, including -1, return null so the caller drops the attribute; index
		// 0 also returns null.
		if ((0 <= index) && (index < UL_VALUES.length)) {
			return UL_VALUES[index];
		}
		return null;
	}

	/**
	 * . ORG 指定のIndexに対応する<OL> type値をストリングで返す。
	 * @param index
	 * @return
	 */
	private String getOlTypeValue(int index) {
		if ((0 <= index) && (index < OL_VALUES.length)) {
			return OL_VALUES[index];
		}
		return null;
	}

}
