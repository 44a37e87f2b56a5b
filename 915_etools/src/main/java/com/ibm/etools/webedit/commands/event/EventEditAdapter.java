package com.ibm.etools.webedit.commands.event;

import org.eclipse.wst.xml.core.internal.document.XMLGeneratorImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.eclipse.wst.xml.core.internal.provisional.document.ISourceGenerator;

public class EventEditAdapter {
	public interface EventItem {
		public org.w3c.dom.Element getElement();

		/**
		 * 要素内に変更すべき情報があるかどうかを返します。
		 * 
		 * @return boolean 要素に変更すべき情報がある場合は trueを、変更すべき情報がない場合は falseを返します。
		 */
		public boolean shouldRegist();

		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 変更の対象となる、オブジェクト名
		 * @param newName java.lang.String 変更後のオブジェクト名
		 */
		public boolean changeName(String orgName, String newName);

		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgId java.lang.String 変更の対象となるオブジェクトＩＤ
		 * @param newId java.lang.String 変更後のオブジェクトＩＤ
		 */
		public boolean changeId(String orgId, String newId);

		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param nm java.lang.String 変更の対象となるオブジェクト名
		 * @param img java.lang.String 変更後のイメージ名
		 */
		public boolean changeMouseOverImage(String nm, String img);

		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param nm java.lang.String 変更の対象となるオブジェクト名
		 * @param img java.lang.String 変更後のイメージ名
		 */
		public boolean changeMouseOutImage(String nm, String img);

		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4);

		public boolean removeName(String nm);

		/**
		 * 要素内のイベントスクリプトを削除する
		 */
		public boolean removeId(String nm);

		public boolean getVfxInfo(String id, VfxInfo info);
	}
	/**
	 * 全てのリスナーを一括して処理するすべの記述。
	 * リスナーは限定された数の属性をチェックするだけで十分なので、簡単化できる。
	 */
	public interface EventItemList {
		public boolean isRegisted(org.w3c.dom.Element link);

		public boolean removeName(String nm);

		/**
		 * リスト状に含まれる backupImage属性の変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public boolean changeMouseOverImage(String nm, String newSrc);

		/**
		 * リスト状に含まれる backupImage属性の変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public boolean changeMouseOutImage(String nm, String newSrc);

		/**
		 * リスト状に含まれるスクリプト関数の、オブジェクト引数を変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public boolean changeName(String orgName, String newName);

		/**
		 * リスト状に含まれるスクリプト関数の、オブジェクトID引数を変更する。
		 * 
		 * @return boolean 対象となるオブジェクトが一つでも変更されれば true を、失敗すれば falseを返す。
		 */
		public boolean changeId(String orgId, String newId);

		/**
		 * 対象のVFX 効果を変更する。
		 * もし該当する項目が存在しなければ処理は失敗します。
		 * 
		 * @return boolean 対象となるオブジェクトが一つでも変更されれば true を、失敗すれば falseを返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名です。
		 */
		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4);

		/**
		 * 要素をリストに登録します。
		 * 
		 * @return boolean 登録できなかった場合は false を返す。
		 */
		public boolean addItem(org.w3c.dom.Element link);

		public boolean removeItem(EventEditAdapter.EventItem rm, boolean element);

		/**
		 * ドキュメントに対して参照を行って、変化しているリスト上のオブジェクトを更新します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		public boolean updateItems(org.w3c.dom.Document domDoc);

		public boolean removeId(String nm);

		/**
		 * 対象IDのVFX 情報を取得する。
		 * 
		 * @return boolean 対象となるオブジェクトが一つでも見つかれば true を、そうでなければ falseを返す。
		 * @param id java.lang.String 対象のオブジェクトIDです。
		 */
		public boolean getVfxInfo(String id, VfxInfo info);

		/**
		 * リスト状のすべての項目を消去します。
		 */
		public void clear();

		/**
		 * リスト状の項目の数
		 * 
		 * @return int 項目数
		 */
		public int length();
	}

	private abstract class EventItemImpl implements EventEditAdapter.EventItem {
		protected org.w3c.dom.Element element = null;
		public EventItemImpl(org.w3c.dom.Element elm) {
			element = elm;
		}
		/**
		 * @return org.w3c.dom.Element
		 */
		public org.w3c.dom.Element getElement() {
			return element;
		}
		/**
		 * 要素内に変更すべき情報があるかどうかを返します。
		 * 
		 * @return boolean 要素に変更すべき情報がある場合は trueを、変更すべき情報がない場合は falseを返します。
		 */
		public boolean shouldRegist() {
			return true;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 変更の対象となる、オブジェクト名
		 * @param newName java.lang.String 変更後のオブジェクト名
		 */
		public boolean changeName(String orgName, String newName) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOutImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOverImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * VFX 効果の引数を変更する。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 */
		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4) {
			return false;
		}
		/**
		 * 指定されたオブジェクト名を参照するスクリプト関数を削除する。
		 * 
		 * @return boolean 削除が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 削除の対象となる、オブジェクト名
		 */
		public boolean removeName(String orgName) {
			return false;
		}
		/**
		 * 要素内のイベントスクリプトを削除する
		 */
		public boolean removeId(String orgName) {
			return false;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgId java.lang.String 変更の対象となるオブジェクトＩＤ
		 * @param newId java.lang.String 変更後のオブジェクトＩＤ
		 */
		public boolean changeId(String orgId, String newId) {
			return false;
		}
		/**
		 * This method returns null on every path, so every item built from it starts with a null
		 * function list.
		 */
		protected final java.util.ArrayList getFunctions(String attr) {
			if (attr == null)	return null;
			EventUtility rutil = EventUtility.getInstance();
			if (rutil == null)	return null;
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = rutil.getScriptUtility();
			if (sutil == null)	return null;
			return null;
		}
		public boolean getVfxInfo(String id, VfxInfo info) {
			return false;
		}
	}

	private abstract class EventItemListImpl implements EventEditAdapter.EventItemList {
		protected java.util.Vector itemlist = null;
		private EventItemListImpl() {
			itemlist = new java.util.Vector();
		}

		public final boolean isRegisted(org.w3c.dom.Element link) {
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.getElement() == link)	return true;
			}
			return false;
		}

		/**
		 * Items that no longer need registering after the removal are dropped from the list. i is
		 * decremented so that the next item, shifted into slot i, is still visited.
		 */
		public boolean removeName(String name) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.removeName(name))	rc = true;
				// shouldRegist is checked for every item, not only the changed ones. Any item that
				// has lost its data is therefore pruned here as well.
				if (!item.shouldRegist()) {
					itemlist.remove(i);
					--i;
				}
			}
			return rc;
		}
		/**
		 * リスト状に含まれる backupImage属性の変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public final boolean changeMouseOverImage(String nm, String newSrc) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.changeMouseOverImage(nm, newSrc))
					rc = true;
			}
			return rc;
		}
		/**
		 * リスト状に含まれる backupImage属性の変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public final boolean changeMouseOutImage(String nm, String newSrc) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.changeMouseOutImage(nm, newSrc))
					rc = true;
			}
			return rc;
		}
		/**
		 * 対象のVFX 効果を変更する。
		 * もし該当する項目が存在しなければ処理は失敗します。
		 * 
		 * @return boolean 対象となるオブジェクトが一つでも変更されれば true を、失敗すれば falseを返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名です。
		 */
		public final boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.changeVfxEffect(nm, func, param1, param2, param3, param4))
					rc = true;
			}
			return rc;
		}
		/**
		 * リスト状に含まれるスクリプト関数の、オブジェクト引数を変更する。
		 * 
		 * @return boolean 処理が失敗した場合は false を返す。
		 */
		public final boolean changeName(String orgName, String newName) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.changeName(orgName, newName))
					rc = true;
			}
			return rc;
		}
		/**
		 * This pruning works the same way as in removeName. After an id removal a LayoutDiv no
		 * longer has an id, so it leaves the list.
		 */
		public final boolean removeId(String Id) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.removeId(Id)) {
					rc = true;
				}
				if (!item.shouldRegist()) {
					itemlist.remove(i);
					--i;
				}
			}
			return rc;
		}
		/**
		 * リスト状に含まれるスクリプト関数の、オブジェクトID引数を変更する。
		 * 
		 * @return boolean 対象となるオブジェクトが一つでも変更されれば true を、失敗すれば falseを返す。
		 */
		public final boolean changeId(String orgId, String newId) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.changeId(orgId, newId))
					rc = true;
			}
			return rc;
		}
		/**
		 * リスト状のすべての項目を消去します。
		 */
		public final void clear() {
			if (itemlist == null)	return;
			itemlist.clear();
		}
		/**
		 * リスト状の項目の数
		 * 
		 * @return int 項目数
		 */
		public final int length() {
			if (itemlist == null)	return 0;
			return itemlist.size();
		}
		/**
		 * 要素をリストに登録します。すでに登録済みの場合は何もしません。
		 * 
		 * @return boolean 登録済み、または登録できた場合は true を返す。
		 */
		public final boolean addItem(org.w3c.dom.Element link) {
			// Registration is by element identity (==), not equals, so each DOM element is held at
			// most once.
			if (isRegisted(link))	return true;

			EventEditAdapter.EventItem item = getNewItem(link);
			if (item == null)	return false;
			// Elements with nothing to track are rejected: a DIV with no id, or a BODY with no
			// onload. In that case false is returned.
			if (!item.shouldRegist())	return false;
			itemlist.add(item);
			return true;
		}

		/**
		 * リストからアイテムを消去する。もしelement が trueの場合は、DOMツリーからも消去する。
		 * 
		 * @return boolean アイテムの消去が正常に行われた場合は true を返す。
		 */
		public final boolean removeItem(EventEditAdapter.EventItem rm, boolean remove_element) {
			// The search is by reference. If rm is not in the list, nothing is removed and the DOM
			// is left untouched.
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item == rm) {
					if (remove_element) {
						org.w3c.dom.Element element = rm.getElement();
						// A detached element, one with no parent, is dropped from the list only.
						org.w3c.dom.Node parent = element != null ? element.getParentNode() : null;
						if (parent != null)
							parent.removeChild(element);
					}
					itemlist.remove(rm);
					return true;
				}
			}
			return false;
		}
		/**
		 * 適当なEventItemのインスタンスを生成する。
		 * 
		 * @return com.ibm.etools.webedit.commands.event.EventEditAdapter.EventItem
		 * @param link org.w3c.dom.Element
		 */
		protected abstract EventEditAdapter.EventItem getNewItem(org.w3c.dom.Element link);
		/**
		 * ドキュメントに対して参照を行って、変化しているリスト上のオブジェクトを更新します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		public abstract boolean updateItems(org.w3c.dom.Document domDoc);
		/**
		 * ドキュメント中の指定タグの要素でリストを作り直します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		protected final boolean updateItems(org.w3c.dom.Document domDoc, String token) {
			// The list is rebuilt from scratch, not merged. Elements found by the tag name that
			// fail addItem are skipped, and the result is still true.
			if ((domDoc == null) || (token == null))	return false;

			if (itemlist != null)
				itemlist.clear();

			// Tag names are passed in upper case ("DIV", "BODY", "SCRIPT"). Whether lowercase HTML
			// tags match depends on the document's getElementsByTagName.
			org.w3c.dom.NodeList c = domDoc.getElementsByTagName(token);
			int len = (c != null) ? c.getLength() : 0;
			for (int i = 0; i < len; ++i) {
				org.w3c.dom.Element elm = (org.w3c.dom.Element) c.item(i);
				addItem(elm);
			}
			return true;
		}
		public final boolean getVfxInfo(String id, VfxInfo info) {
			boolean rc = false;
			for (int i = 0; i < itemlist.size(); ++i) {
				EventEditAdapter.EventItem item = (EventEditAdapter.EventItem) itemlist.get(i);
				if (item.getVfxInfo(id, info))
					rc = true;
			}
			return rc;
		}
	}

	private class LayoutDiv extends EventItemImpl {
		private LayoutDiv(org.w3c.dom.Element elm) {
			super(elm);
			id = null;
		}
		/**
		 * 要素内に変更すべき情報があるかどうかを返します。
		 * 
		 * @return boolean 要素に変更すべき情報がある場合は trueを、変更すべき情報がない場合は falseを返します。
		 */
		public boolean shouldRegist() {
			if (element == null)	return false;
			// The id is cached here on each call. changeId, removeId and getVfxInfo compare
			// against this cached value, so they need a prior shouldRegist call.
			id = element.getAttribute("id");
			if ((id == null) || (id.length() <= 0))
				return false;
			return true;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 変更の対象となる、オブジェクト名
		 * @param newName java.lang.String 変更後のオブジェクト名
		 */
		public boolean changeName(String orgName, String newName) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOutImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOverImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * 要素の id属性を変更する。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgId java.lang.String 変更の対象となるオブジェクトＩＤ
		 * @param newId java.lang.String 変更後のオブジェクトＩＤ
		 */
		public boolean changeId(String orgId, String newId) {
			if ((orgId == null) || (newId == null))
				return false;

			// The ids are compared case-insensitively, and a null cached id never matches.
			if (orgId.equalsIgnoreCase(id)) {
				element.setAttribute("id", newId);
				return true;
			}
			return false;
		}
		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4) {
			return false;
		}
		public boolean removeName(String orgName) {
			return false;
		}
		/**
		 * 要素の id属性を削除する
		 */
		public boolean removeId(String Id) {
			if (Id == null)
				return false;

			if (Id.equalsIgnoreCase(id)) {
				element.removeAttribute("id");
				return true;
			}
			return false;
		}
		public boolean getVfxInfo(String idd, VfxInfo info) {
			// A case-insensitive id match hands the element's style to StyleUtility to fill info.
			if ((idd == null) || !idd.equalsIgnoreCase(id))
				return false;
			if (info == null)	return false;
			return com.ibm.etools.webedit.commands.style.StyleUtility.getInstance().getVfxStyleInfo(element, info);
		}
		private String id = null;
	}

	private class LayoutDivList extends EventItemListImpl {
		private LayoutDivList() {
			super();
		}


		/**
		 * 適当なEventItemのインスタンスを生成する。
		 * 
		 * @return com.ibm.etools.webedit.commands.event.EventEditAdapter.EventItem
		 * @param link org.w3c.dom.Element
		 */
		protected EventEditAdapter.EventItem getNewItem(org.w3c.dom.Element link) {
			if (link == null)
				return null;
			else
				return new LayoutDiv(link);
		}
		/**
		 * ドキュメントに対して参照を行って、変化しているリスト上のオブジェクトを更新します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		public boolean updateItems(org.w3c.dom.Document domDoc) {
			return super.updateItems(domDoc, "DIV");
		}
	}


	private class BodyOnLoad extends EventItemImpl {
		private BodyOnLoad(org.w3c.dom.Element elm) {
			super(elm);
			// onLoadArray is set only when the onload attribute is non-empty. Every other method
			// indexes onLoadArray without a null check.
			if (elm != null) {
				onLoad = element.getAttribute("onload");
				if (shouldRegist()) {
					onLoadArray = getFunctions(onLoad);
				}
			}
		}
		/**
		 * 要素内に変更すべき情報があるかどうかを返します。
		 * 
		 * @return boolean 要素に変更すべき情報がある場合は trueを、変更すべき情報がない場合は falseを返します。
		 */
		public boolean shouldRegist() {
			if ((onLoad == null) || (onLoad.length() <= 0))
				return false;
			return true;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 変更の対象となる、オブジェクト名
		 * @param newName java.lang.String 変更後のオブジェクト名
		 */
		public boolean changeName(String orgName, String newName) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOutImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOverImage(String nm, String newSrc) {
			return false;
		}
		/**
		 * onload属性内のスクリプト関数で、対象オブジェクトの VFX 効果の引数を変更する。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 */
		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4) {
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < onLoadArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) onLoadArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					// The loop walks the groups of three by k until the name token for group k is
					// missing. A name match rewrites the two type 1 values after the name, quoted
					// with apostrophes. It also rewrites the three type 3 values of the same
					// group, unquoted, as decimal integers.
					for (int k = 0;; ++k) {
						com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken nameToken = sutil.getNthToken(token.getChildren(), (short) 1, 3 * k);
						if (nameToken == null)	break;
						if (sutil.trimQuote(nameToken.getData()).equals(nm)) {
							sutil.setNthParameter(token.getChildren(), (short) 1, 3 * k + 1, func, "'");
							sutil.setNthParameter(token.getChildren(), (short) 1, 3 * k + 2, param1, "'");
							sutil.setNthParameter(token.getChildren(), (short) 3, 3 * k, Integer.toString(param2), null);
							sutil.setNthParameter(token.getChildren(), (short) 3, 3 * k + 1, Integer.toString(param3), null);
							sutil.setNthParameter(token.getChildren(), (short) 3, 3 * k + 2, Integer.toString(param4), null);
							rc = true;
						}
					}
				}
			}
			if (rc)
				updateAttribute("onload", onLoadArray);
			return rc;
		}
		public boolean removeName(String nm) {
			return false;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgId java.lang.String 変更の対象となるオブジェクトＩＤ
		 * @param newId java.lang.String 変更後のオブジェクトＩＤ
		 */
		public boolean changeId(String orgId, String newId) {
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < onLoadArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) onLoadArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					// Only the first parameter of each group of three (index 3k) is the id, and it
					// is compared case-sensitively.
					for (int k = 0;; ++k) {
						String param = sutil.getNthParameter(token.getChildren(), (short) 1, k * 3);
						if (param == null)	break;
						if (param.equals(orgId)) {
							sutil.setNthParameter(token.getChildren(), (short) 1, k * 3, newId, "'");
							rc = true;
						}
					}
				}
			}
			if (rc)
				updateAttribute("onload", onLoadArray);
			return rc;
		}
		/**
		 * 要素内のイベントスクリプトを削除する
		 */
		public boolean removeId(String nm) {
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < onLoadArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) onLoadArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					for (int k = 0;; ++k) {
						// Within a type 13 token, the parameters are grouped in threes per target.
						// Group k starts with the name at type 1 index 3k and ends at index 3k+2.
						// That index is looked up as type 3 first and then as type 4. For k = 1
						// the name is at index 3 and the end is at index 5.
						com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken remove_start =
							sutil.getNthToken(token.getChildren(), (short) 1, 3 * k);
						if (remove_start == null)	break;
						if (sutil.trimQuote(remove_start.getData()).equals(nm)) {
							com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken remove_end = sutil.getNthToken(token.getChildren(), (short) 3, 3 * k + 2);
							if (remove_end == null) {
								remove_end = sutil.getNthToken(token.getChildren(), (short) 4, 3 * k + 2);
							}
							// If a matching group has no end token, the method returns false at
							// once. Edits already made to onLoadArray by earlier groups are then
							// left unwritten to the attribute.
							if (remove_end == null)	return false;

							// remove the tokens from remove_start through remove_end
							boolean removing_start = false;
							// This removes the children from remove_start through remove_end,
							// inclusive. j is decremented after each removal so that the element
							// shifted into slot j is not skipped.
							for (int j = 0; j < token.getChildren().size(); ++j) {
								Object obj = token.getChildren().get(j);
								if (!removing_start && (obj.equals(remove_start))) {
									removing_start = true;
								}
								boolean exit = (obj.equals(remove_end));
								if (removing_start) {
									token.getChildren().remove(obj);
									--j;
								}
								if (exit)	break;
							}
							rc = true;
							// When no type 1 parameter is left, the onload text is reset to empty
							// and the token list is rebuilt. The getFunctions call shown here
							// always returns null.
							com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken param = sutil.getNthToken(token.getChildren(), (short) 1, 0);
							if (param == null) {
								onLoad = "";
								onLoadArray = getFunctions(onLoad);
							}
						}
					}
				}
			}
			if (rc)
				updateAttribute("onload", onLoadArray);
			return rc;
		}


		private void updateAttribute(String attr, java.util.ArrayList list) {
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			String str = sutil.getString(list);
			if ((str == null) || (str.length() == 0))
				element.removeAttribute(attr);
			else
				element.setAttribute(attr, str);
		}

		public boolean getVfxInfo(String id, VfxInfo info) {
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < onLoadArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) onLoadArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					for (int k = 0;; ++k) {
						com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken nameToken = sutil.getNthToken(token.getChildren(), (short) 1, 3 * k);
						if (nameToken == null)	break;
						if (sutil.trimQuote(nameToken.getData()).equals(id))
							rc = true;
					}
				}
			}
			return rc;
		}

		private java.util.ArrayList onLoadArray;
		private String onLoad = null;
	}

	private class BodyOnLoadList extends EventItemListImpl {
		private BodyOnLoadList() {
			super();
		}


		/**
		 * 適当なEventItemのインスタンスを生成する。
		 * 
		 * @return com.ibm.etools.webedit.commands.event.EventEditAdapter.EventItem
		 * @param link org.w3c.dom.Element
		 */
		protected EventEditAdapter.EventItem getNewItem(org.w3c.dom.Element link) {
			if (link == null)
				return null;
			else
				return new BodyOnLoad(link);
		}
		/**
		 * ドキュメントに対して参照を行って、変化しているリスト上のオブジェクトを更新します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		public boolean updateItems(org.w3c.dom.Document domDoc) {
			return super.updateItems(domDoc, "BODY");
		}
	}

	private class ScriptList extends EventItemListImpl {

		private ScriptList() {
			super();
		}
		/**
		 * 適当なEventItemのインスタンスを生成する。
		 * 
		 * @return com.ibm.etools.webedit.commands.event.EventEditAdapter.EventItem
		 * @param link org.w3c.dom.Element
		 */
		protected EventEditAdapter.EventItem getNewItem(org.w3c.dom.Element link) {
			if (link == null)
				return null;
			else
				return new Script(link);
		}
		private Script getPreload() {
			for (int i = 0; i < itemlist.size(); ++i) {
				Script script = (Script) itemlist.get(i);
				// getType maps an unset type (0) to 1, and no code sets type to 2. So this search
				// finds no preload script.
				if (script.getType() == 2)
					return script;
			}
			return null;
		}
		public java.util.ArrayList getPreloadArrayList() {
			Script script = getPreload();
			if (script != null)
				return script.getFunctionArray();
			return null;
		}

		public boolean removeName(String nm) {
			// A preload script left with no type 13 functions after the name removal is also
			// deleted from the document.
			if (!super.removeName(nm))	return false;

			Script preload = getPreload();
			if (preload != null) {
				int num = preload.numOfFunction();
				if (num == 0)
					removeItem(preload, true);
			}
			return true;
		}
		public boolean removeId(String nm, int num) {
			// This delegates to removeName. The num argument is ignored, and the result is always
			// true.
			super.removeName(nm);
			return true;
		}
		/**
		 * ドキュメントに対して参照を行って、変化しているリスト上のオブジェクトを更新します。
		 * 
		 * @return boolean 更新を行った場合は true を、そうでなければ false を返す。
		 */
		public boolean updateItems(org.w3c.dom.Document domDoc) {
			return super.updateItems(domDoc, "SCRIPT");
		}
	}


	private class Script extends EventItemImpl {
		private Script(org.w3c.dom.Element elm) {
			super(elm);
			if (elm != null) {
				data = getScriptData();
				functionArray = getFunctions(data);
				type = getType();
			}
		}
		/**
		 * 要素内に変更すべき情報があるかどうかを返します。
		 * 
		 * @return boolean 要素に変更すべき情報がある場合は trueを、変更すべき情報がない場合は falseを返します。
		 */
		public boolean shouldRegist() {
			return true;
		}
		public short getType() {
			// The type is fixed lazily on first read: 0 becomes 1.
			if (type == 0)	type = 1;
			return type;
		}
		public boolean changeId(String orgId, String newId) {
			return false;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOutImage(String nm, String newSrc) {
			// Only a type 2 script is edited. The name is compared against the first type 1
			// parameter (index 0), and the new source goes to index 2, in double quotes.
			if (type != 2)	return false;

			boolean rc = false;
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			for (int i = 0; i < functionArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) functionArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0);
					if (param.equals(nm)) {
						sutil.setNthParameter(token.getChildren(), (short) 1, 2, newSrc, "\"");
						rc = true;
					}
				}
			}
			if (rc)
				setScriptData(sutil.getString(functionArray));
			return rc;
		}
		/**
		 * backupImage属性の変更を行う。
		 * 
		 * @return boolean 変更が正常に行われた場合は true を、失敗すれば false を返す。
		 * @param nm java.lang.String 変更対象のオブジェクト名
		 * @param newSrc java.lang.String src属性の新しい値
		 */
		public boolean changeMouseOverImage(String nm, String newSrc) {
			// This matches the name at index 0 just as changeMouseOutImage does, but writes the
			// new source to index 1.
			if (type != 2)	return false;

			boolean rc = false;
			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			for (int i = 0; i < functionArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) functionArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0);
					if (param.equals(nm)) {
						sutil.setNthParameter(token.getChildren(), (short) 1, 1, newSrc, "\"");
						rc = true;
					}
				}
			}
			if (rc)
				setScriptData(sutil.getString(functionArray));
			return rc;
		}
		/**
		 * 要素内に含まれるスクリプト関数の上の引数を変更する。
		 * どの引数が変更対象かは既知でなくてはまりません。
		 * 
		 * @return boolean 変更が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 変更の対象となる、オブジェクト名
		 * @param newName java.lang.String 変更後のオブジェクト名
		 */
		public boolean changeName(String orgName, String newName) {
			if (type != 2)	return false;

			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < functionArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) functionArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0);
					if (param.equals(orgName)) {
						sutil.setNthParameter(token.getChildren(), (short) 1, 0, newName, "\"");
						rc = true;
					}
				}
			}
			if (rc)
				setScriptData(sutil.getString(functionArray));
			return rc;
		}
		/**
		 * 指定されたオブジェクト名を第一引数に持つスクリプト関数を削除する。
		 * 
		 * @return boolean 削除が発生した場合は true, 発生しなかった場合は false.
		 * @param orgName java.lang.String 削除の対象となる、オブジェクト名
		 */
		public boolean removeName(String orgName) {
			if (type != 2)	return false;

			com.ibm.etools.webedit.commands.event.EventUtility.ScriptUtil sutil = EventUtility.getInstance().getScriptUtility();
			boolean rc = false;
			for (int i = 0; i < functionArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token = (com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) functionArray.get(i);
				short tp = token.getType();
				if (tp == 13) {
					String param = sutil.getNthParameter(token.getChildren(), (short) 1, 0);
					// A matching function token is removed from functionArray while i still
					// advances, so the token that moves into slot i is not checked in this pass.
					if ((param != null) && (param.equals(orgName))) {
						functionArray.remove(token);
						rc = true;
					}
				}
			}
			if (rc)
				setScriptData(sutil.getString(functionArray));
			return rc;
		}
		public int numOfFunction() {
			int num = 0;
			for (int i = 0; i < functionArray.size(); ++i) {
				com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken token =
					(com.ibm.etools.webedit.commands.event.EventUtility.ScriptToken) functionArray.get(i);
				short tp = token.getType();
				// Only tokens of type 13 count, whatever other tokens the list holds.
				if (tp == 13)
					num++;
			}
			return num;
		}
		private java.util.ArrayList getFunctionArray() {
			return functionArray;
		}
		/**
		 * <SCRIPT> 要素に含まれる script部分を String型で返す。
		 * 含まれるテキストノードがCDATAの場合、CDATAセクションの形で返します。
		 * テキストとCDATA以外の子ノードがある場合は null を返します。
		 * 
		 * @return java.lang.String スクリプト部分の string表現を返す。
		 */
		private String getScriptData() {
			// The result is cached in data, so a second call returns the first result even if the
			// element's children have changed since.
			if (element == null)	return null;
			if (data != null)	return data;

			ISourceGenerator generator = XMLGeneratorImpl.getInstance();
			org.w3c.dom.Node child = element.getFirstChild();
			String ret = null;
			// The text and CDATA children are joined in document order. A single child of any
			// other type, such as an element or a comment, makes the whole result null. An element
			// with no children also gives null, not "".
			while (child != null) {
				switch (child.getNodeType()) {
					case org.w3c.dom.Node.TEXT_NODE :
						if (ret == null)	ret = new String();
						ret += generator.generateText((org.w3c.dom.Text) child);
						break;
					case org.w3c.dom.Node.CDATA_SECTION_NODE :
						if (ret == null)	ret = new String();
						ret += generator.generateCDATASection((org.w3c.dom.CDATASection) child);
						break;
					default :
						return null;
				}
				child = child.getNextSibling();
			}
			return ret;
		}
		private boolean setScriptData(String data) {
			if (element == null)	return false;

			org.w3c.dom.Node child = element.getFirstChild();
			boolean rc = false;

			// Rewrites the text content in place: the first TEXT or CDATA child gets the new data,
			// and every later child is removed only after an IDOMText child has taken the data (rc
			// true). Plain DOM Text children are overwritten instead, so several of them each
			// receive the full data. With no children a fresh text node is appended. Any other
			// node type stops the walk, and the remaining children stay as they are.
			while (true) {
				if (child == null) {
					if (!rc) {
						org.w3c.dom.Text text = element.getOwnerDocument().createTextNode(data);
						element.appendChild(text);
					}
					return rc;
				}
				// The next sibling is read before the current child can be removed, because
				// removeChild leaves the child with no sibling link.
				org.w3c.dom.Node next = child.getNextSibling();
				if (rc)
					element.removeChild(child);

				// A child already removed above still has its data overwritten here. This is
				// harmless, since it is detached and no longer part of the element.
				switch (child.getNodeType()) {
					case org.w3c.dom.Node.TEXT_NODE :
						if (child instanceof IDOMText) {
							((IDOMText) child).setValueSource(data);
							rc = true;
						} else
							((org.w3c.dom.Text) child).setData(data);
						break;
					case org.w3c.dom.Node.CDATA_SECTION_NODE :
						if (child instanceof IDOMText) {
							((IDOMText) child).setValueSource(data);
							rc = true;
						} else
							((org.w3c.dom.CDATASection) child).setData(data);
						break;
					default :
						return rc;
				}
				child = next;
			}
		}
		public boolean removeId(String orgName) {
			return false;
		}
		public boolean changeVfxEffect(String nm, String func, String param1, int param2, int param3, int param4) {
			return false;
		}
		private java.util.ArrayList functionArray = null;

		private String data = null;
		private short type = 0;
	};

	/**
	 * ノード以下の要素から、指定された属性の値を集める。
	 */
	public class attributeEnumerator {

		/**
		 * The value is split into a one-element array so that enumerate can handle several
		 * attributes. A null or empty name gives an empty result.
		 */
		private attributeEnumerator(String attr, org.w3c.dom.Node top) {
			String attrs[] = new String[1];
			attrs[0] = attr;
			vec.clear();
			if ((attr != null) && (attr.length() > 0))
				enumerate(top, attrs);
		}
		private java.util.Vector vec = new java.util.Vector();
		public String[] getIds() {
			String[] ret = new String[vec.size()];
			for (int i = 0; i < vec.size(); ++i)
				ret[i] = (String) vec.get(i);
			return ret;
		}
		/**
		 * This is a depth-first, pre-order walk of the tree. Duplicate values are kept, once per
		 * element that has them.
		 */
		private void enumerate(org.w3c.dom.Node top, String attr[]) {
			if (top == null)	return;
			if (top.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
				for (int i = 0; i < attr.length; ++i) {
					String id = ((org.w3c.dom.Element) top).getAttribute(attr[i]);
					if ((id != null) && (id.length() > 0))
						vec.add(id);
				}
			}
			for (org.w3c.dom.Node child = top.getFirstChild(); child != null; child = child.getNextSibling()) {
				enumerate(child, attr);
			}
		}
	}
	private static final java.lang.String APOSTROPHE = "'";
	private static final java.lang.String QUOTE = "\"";

	private static final java.lang.String EMPTY = "";

	private ScriptList slist = null;
	private BodyOnLoadList blist = null;
	private LayoutDivList dlist = null;
	private org.w3c.dom.Document domdoc = null;

	/**
	 * Script collector の Constructor
	 */
	public EventEditAdapter(org.w3c.dom.Document dom) {
		super();
		blist = new BodyOnLoadList();
		dlist = new LayoutDivList();
		slist = new ScriptList();
		domdoc = dom;
	}
	/**
	 * すべてのリストに対してオブジェクトIDの変更を要求する。
	 */
	public boolean changeId(String orgId, String newId) {
		dlist.changeId(orgId, newId);
		blist.changeId(orgId, newId);
		slist.changeId(orgId, newId);
		return true;
	}
	/**
	 * 例えば、onblur の 属性内文字列  function changeImage('orgId', 'F1_')などに対して、変更を要求する。
	 * 
	 * @return boolean 常に true を返す。
	 */
	public boolean changeMouseOutImage(String nm, String img) {
		dlist.changeMouseOutImage(nm, img);
		blist.changeMouseOutImage(nm, img);
		slist.changeMouseOutImage(nm, img);
		return true;
	}
	/**
	 * 例えば、onblur の 属性内文字列  function changeImage('orgId', 'F1_')などに対して、変更を要求する。
	 * 
	 * @return boolean 常に true を返す。
	 */
	public boolean changeMouseOverImage(String nm, String img) {
		dlist.changeMouseOverImage(nm, img);
		blist.changeMouseOverImage(nm, img);
		slist.changeMouseOverImage(nm, img);
		return true;
	}
	/**
	 * すべてのリストに対してオブジェクト名の変更を要求する。
	 */
	public boolean changeName(String orgName, String newName) {
		dlist.changeName(orgName, newName);
		blist.changeName(orgName, newName);
		slist.changeName(orgName, newName);
		return true;
	}
	/**
	 * 対象IDに関するイベントスクリプトを削除する。
	 *
	 * @return info が null の場合は false、それ以外は true を返す。
	 */
	public boolean changeVfxEffect(String id, VfxInfo info) {
		if (info == null)	return false;

		blist.removeId(id);

		// blist.length() is read after the onload removal, but ScriptList.removeId ignores it.
		slist.removeId(id, blist.length());

		return true;
	}
	/**
	 * ドキュメントに含まれる classを取得する。
	 */
	public String[] getClasses() {
		attributeEnumerator enumerator = new attributeEnumerator("class", domdoc);
		return enumerator.getIds();
	}
	/**
	 * ドキュメントに含まれるIDを取得する。
	 */
	public String[] getIds() {
		attributeEnumerator enumerator = new attributeEnumerator("id", domdoc);
		return enumerator.getIds();
	}
	/**
	 * ファイル中に含まれる preloadImages() を処理する arraylist を算出する。
	 * 
	 * @return java.util.ArrayList
	 */
	public java.util.ArrayList getPreloadArrayList() {
		if (slist == null)	return null;
		return slist.getPreloadArrayList();
	}
	/**
	 * ユニークなIDを発行する。
	 * @param prefixString java.lang.String header name of ID
	 * @param ids java.lang.String[] 使用済みのID
	 * unique なIDを持つ文字列を返します。(header+n)のような形になります。
	 */
	public static String getUnique(String prefixString, String[] ids) {
		// The loop tries prefix0, prefix1, and so on. With ids {"Layer0","Layer1"} and the prefix
		// "Layer", it returns "Layer2". It ends only once a free id is found, and the matching is
		// case-sensitive.
		for (int i = 0; ; ++i) {
			String id = prefixString + Integer.toString(i);
			if (isUnique(id, ids))
				return id;
		}
	}
	/**   
	 * 新しいDIV要素用に Unique IDの取得
	 */
	public static String getUniqueLayerId(String[] ids) {
		return EventEditAdapter.getUnique("Layer", ids);
	};
	/**
	 * 対象IDの VFX 情報を取得する。
	 * @param id java.lang.String
	 * @param info com.ibm.etools.webedit.commands.event.VfxInfo
	 */
	public boolean getVfxInfo(String id, VfxInfo info) {
		if ((id == null) || (info == null))
			return false;
		dlist.getVfxInfo(id, info);
		blist.getVfxInfo(id, info);
		slist.getVfxInfo(id, info);
		return true;
	}
	/**
	 *  ドキュメントから各リストを作成する。
	 */
	public void initialize() {
		// All three lists are rebuilt from the current document. Any items collected before this
		// call are discarded.
		dlist.updateItems(domdoc);
		blist.updateItems(domdoc);
		slist.updateItems(domdoc);
	}
	/**
	 * 対象IDに関するイベントスクリプトを削除する。
	 * @param id java.lang.String
	 * @param info com.ibm.etools.webedit.commands.event.VfxInfo
	 */
	public boolean insertVfxScript(String id, VfxInfo info) {
		if (info == null)	return false;

		blist.removeId(id);

		slist.removeId(id, blist.length());

		return true;
	}
	/**
	 * 入力済みのIDが、すでに利用されていないかどうかを調べます。
	 */
	public static boolean isUnique(String nameId, String ids[]) {
		// A null ids array means that every id is unique. A null nameId throws an exception when
		// ids is non-empty.
		if (ids == null)	return true;
		for (int j = 0; j < ids.length; ++j) {
			if (nameId.equals(ids[j]))
				return false;
		}
		return true;
	}
	/**
	 * 指定されたIDとそれを参照するイベントスクリプトを削除する。
	 */
	public boolean removeId(String id) {
		dlist.removeId(id);
		blist.removeId(id);
		// The DIV ids are removed first, and then the onload calls that refer to them. The script
		// lists handle this as a name removal.
		slist.removeId(id, blist.length());
		return true;
	}
	/**
	 * 指定されたオブジェクト名を参照するスクリプトの削除を要求する。
	 * 
	 * @return boolean 常に true を返す。
	 */
	public boolean removeName(String nm) {

		dlist.removeName(nm);
		blist.removeName(nm);
		slist.removeName(nm);
		return true;
	}
}
