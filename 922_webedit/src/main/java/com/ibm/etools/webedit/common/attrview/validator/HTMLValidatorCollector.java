/*
 * Combines several HTMLValidators into one, starting with a single ReadOnlyValidator. It keeps
 * each member's attribute name, tag names, document, node list and value in step with its own.
 * Checks run over the members in list order and stop at the first member that reports a message, a
 * nonzero level or a disallowed value, so insertion order decides which result wins. Members that
 * are added later receive the collector's current state before they are stored.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class HTMLValidatorCollector extends HTMLValidator {
	/**
	 * Members in check order; both add methods refuse a validator the list already contains by
	 * equals.
	 */
	List validators;
	
	public HTMLValidatorCollector(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super(attrName,tagNames,document,nodeList,value);
		initValidators();
	}

	public HTMLValidatorCollector() {
		initValidators();
	}
	
	public void add(int index,HTMLValidator validator) {
		// The index must already lie in 0..size-1, so this form cannot append. For example, with
		// one member only index 0 is accepted.
		if(validator != null && validators != null && !validators.contains(validator) && index >= 0 && index < validators.size()) {
			validator.setValue(attrName,tagNames,document,nodeList,value);
			validators.add(index,validator);
		}
	}

	public void add(HTMLValidator validator) {
		if(validator != null && validators != null && !validators.contains(validator)) {
			validator.setValue(attrName,tagNames,document,nodeList,value);
			validators.add(validator);
		}
	}
	
	public void clear() {
		if(validators != null) {
			validators.clear();
		}
	}

	/**
	 * エラーメッセージを返す。
	 * @return String エラーメッセージ
	 */
	public String getErrorMessage() {
		if(validators == null) {
			return null;
		}
		HTMLValidator validator;
		String message;
		int size = validators.size();
		for(int i=0;i<size;i++) {
			validator=(HTMLValidator)validators.get(i);
			if(validator != null) {
				if((message=validator.getErrorMessage())!=null) {
					return message;
				}
			}
		}
		return null;
	}

	/**
	 * エラーレベルを返す。
	 * @return int エラーレベル 0:エラーなし
	 */
	public int getErrorLevel() {
		if(validators == null) {
			return 0;
		}
		HTMLValidator validator;
		int level;
		int size = validators.size();
		for(int i=0;i<size;i++) {
			validator=(HTMLValidator)validators.get(i);
			if(validator != null) {
				if((level=validator.getErrorLevel())!=0) {
					return level;
				}
			}
		}
		return 0;
	}

	/**
	 * 初期化
	 */
	private void initValidators() {
		// Seeds the list with a ReadOnlyValidator and then pushes the collector's current state to
		// every member.
		int size = 3;
		validators = new ArrayList(size);

		add(new ReadOnlyValidator());
		
		setValueAll();
	}

	/**
	 * 属性値として許可されている場合はtrue、禁止されている場合はfalse。
	 * @return boolean true:許可 false:禁止 
	 */
	public boolean isValueAllowed() {
		if(validators == null) {
			return true;
		}
		HTMLValidator validator;
		boolean allowed;
		int size = validators.size();
		for(int i=0;i<size;i++) {
			validator = (HTMLValidator)validators.get(i);
			if(validator != null) {
				// Returns false as soon as any member forbids the value.
				if (!(allowed=validator.isValueAllowed())) {
					return allowed;
				}
			}
		}
		return true;
	}

	/**
	 * 指定されたクラスのバリデータを消去する。
	 */
	public void remove(Class clazz) {
		if(clazz != null && validators != null) {
			HTMLValidator validator;
			Iterator iterator = validators.iterator();
			while (iterator.hasNext()) {
				validator = (HTMLValidator)iterator.next();
				// The class must match exactly, so instances of subclasses of clazz stay in the
				// list.
				if (validator != null && validator.getClass().equals(clazz)) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * 属性値を設定する。他の情報は変更されない。
	 * @param value String 属性値
	 */
	public void setValue(String value) {
		super.setValue(value);
		// The base constructor calls this override before validators is assigned, so the list is
		// still null there. initValidators later passes the state to the members.
		if(validators == null) {
			return;
		}
		HTMLValidator validator;
		int size = validators.size();
		// Only the value changes; each member keeps its other state.
		for(int i=0;i<size;i++) {
			validator=(HTMLValidator)validators.get(i);
			if(validator != null) {
				validator.setValue(value);
			}
		}
	}

	/**
	 * すべての情報を設定する。
	 * @param attrName String 属性名
	 * @param tagNames String[] タグ名
	 * @param document Document ドキュメント
	 * @param nodeList NodeList ノード
	 * @param value String 属性値
	 */
	public void setValue(String attrName,String[] tagNames,Document document,NodeList nodeList,String value) {
		super.setValue(attrName,tagNames,document,nodeList,value);
		// Same reason as the single-value form: the base constructor reaches here while validators
		// is still null.
		if(validators == null) {
			return;
		}
		HTMLValidator validator;
		int size = validators.size();
		for(int i=0;i<size;i++) {
			validator=(HTMLValidator)validators.get(i);
			if(validator != null) {
				validator.setValue(attrName,tagNames,document,nodeList,value);
			}
		}
	}

	/**
	 * 現在のすべての情報を各バリデータに設定する。
	 */
	private void setValueAll() {
		setValue(attrName,tagNames,document,nodeList,value);
	}
}
