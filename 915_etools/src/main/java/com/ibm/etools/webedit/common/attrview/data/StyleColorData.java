/*
 * Edits the CSS color or background-color property as a color value that is also offered as a pick
 * list. update fills the list from the color collector, which gathers colors from the picked
 * nodes. getInitItems turns the collector's table into value items, and setItems stores them as
 * both the initial and the active list. The active list may then gain one extra entry for the
 * current value, and getItems, getItemCount and getSelectionIndex all read that active list.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVColorComponent;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVSelectComponent;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueItemUtil;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.collector.AttributeCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.ColorCollector;
import com.ibm.etools.webedit.editor.internal.attrview.collector.SelectionTable;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.NodeList;

/***************************************************************************
 * Style Tage のデータ編集
 **************************************************************************/
public class StyleColorData extends StylePropertyData implements AVColorComponent, AVSelectComponent {
	/**
	 * Items shown now: the initial items, possibly with the current value appended.
	 */
	private AVValueItem[] activeItems;
	/**
	 * Items last collected; update restarts from these so an appended value does not pile up
	 * across updates.
	 */
	private AVValueItem[] initialItems;

	private static final String COLOR = "color"; //$NON-NLS-1$
	private static final String BACKROUND = "background-color"; //$NON-NLS-1$
	/**
	 * Returned by findSelection when no available item matches.
	 */
	private static int DEFAULT_INDEX = -1;

	/** カラーテーブルプロバイダ **/
	private AVColorProvider provider;

	/**
	 * When fg is true the property is color; when it is false the property is background-color.
	 */
	public StyleColorData(AVPage page, AVColorProvider provider, boolean fg) {
		// fg is foreground or not
		super(page, fg ? COLOR : BACKROUND);
		this.provider = provider;
	}

	/**
	 *  色の取得。
	 */
	public RGB getColor() {
		String color = getValue();
		// Returns null when the value is null or no color provider was given; otherwise the
		// provider does the parsing.
		return stringToColor(color);
	}
	
	/**
	 *  色文字列を色の取得。
	 */
	private RGB stringToColor(String color) {
		if (color != null && provider != null) {
			return provider.stringToRGB(color);
		} else {
			return null;
		}
	}
	
	/**
	 *  リスト表示項目の更新
	 */
	protected void update(AVSelection sel) {
		// 範囲からコレクタを決定しデータアイテムの収集
		// 基底データアイテムのセット
		if (sel != null && sel instanceof NodeSelection && page != null && page instanceof HTMLPage) {
			// getInitItems later reads the table of the collector returned by getCollector, so
			// collect must run before it.
			AttributeCollector collector = getCollector();
			if (collector != null) {
				NodeSelection nodeSel = (NodeSelection) sel;
				NodeListPicker picker = ((HTMLPage) page).getNodeListPicker(this);
				NodeList nodes = (picker != null) ? picker.pickup(nodeSel) : null;
				// Falls back to the whole selection's node list when the picker is absent or finds
				// no nodes.
				if (nodes != null && nodes.getLength() > 0) {
					collector.collect(nodes);
				} else {
					nodes = nodeSel.getNodeList();
					collector.collect(nodes);
				}
			}
			// Runs even when getCollector returns null; getInitItems then gives null and the list
			// is cleared.
			AVValueItem[] collectedItems = getInitItems();
			setItems(collectedItems);
		}

		// When the selection is not a node selection or the page is not an HTML page, the list
		// from the previous update is reused.
		activeItems = initialItems;

		// プロパティ値が値リスト外の場合に追加する。
		String v = getValue();
		if (v != null && activeItems != null) {
			int size = activeItems.length;
			int index = AVValueItemUtil.getItemIndexByValue(activeItems, v);
			// Example: items red and blue with value teal give size 2 and no match, so a
			// three-item array is built with teal at index 2 as both title and value.
			if (index == -1) {
				AVValueItem[] newItems = new AVValueItem[size + 1];
				for (int i = 0; i < size; i++) {
					newItems[i] = activeItems[i];
				}
				newItems[size] = new ValueItem(v, v, isIgnoreCase());
				activeItems = newItems;
			}
		}
		super.update(sel);
	}

	/**
	 * Replaces both lists, so the next update starts from these items unless it collects new ones.
	 */
	public void setItems(AVValueItem[] items) {
		activeItems = items;
		initialItems = items;
	}

	/**
	 *  コレクタの取得
	 */
	protected AttributeCollector getCollector() {
		return ColorCollector.getInstance();
	}


	/**
	 * Unlike the base class, notifies the page without checking validity or resetting the part.
	 */
	public void fireValueChange(AVPart part) {
		setValue(part);
		page.fireValueChange(this);
	}

	public int getItemCount() {
		AVValueItem[] items = getItems();
		if (items != null) {
			return items.length;
		} else {
			return 0;
		}
	}

	/**
	 * Returns the active array itself, or null when nothing has been collected.
	 */
	public AVValueItem[] getItems() {
		if (activeItems != null) {
			return activeItems;
		} else {
			return null;
		}
	}

	/**
	 * Returns the index of the currently selected item,
	 * or -1 if there is no selection.
	 */
	public int getSelectionIndex() {
		return findSelection(getValue());
	}

	/**
	 * 指定した値に一致する有効なアイテムのインデックスを返します。
	 * 一致するアイテムがない場合は -1 を返します。
	 */
	private int findSelection(String str) {

		// Scans the active list, so a value appended by update is found at its last index;
		// unavailable items are skipped.
		AVValueItem[] items = getItems();

		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].isAvailable() && items[i].matches(str)) {
					return i;
				}
			}
		}

		return DEFAULT_INDEX;
	}

	protected AVValueItem[] getInitItems() {

		AVValueItem[] initItems = null;
		AttributeCollector collector = getCollector();
		if (collector != null) {
			SelectionTable table = collector.getDataTable();
			if (table != null) {
				int count = table.getItemCount();
				// An empty table gives null rather than an empty array, and update then skips
				// appending the current value.
				if (count > 0) {
					initItems = new AVValueItem[count];
					for (int i = 0; i < count; i++) {
						// Titles and values come pairwise from the same table row and follow this
						// data's ignore-case setting.
						initItems[i] = new ValueItem(table.getTitle(i), table.getValue(i), isIgnoreCase());
					}
				}
			}
		}

		return initItems;
	}
}
