/*
 * A two-choice browse part for a bean's type. The first menu entry picks a supertype or interface
 * of the class named by a separate class-data component. The second entry picks any class. The
 * class data is optional: when it is absent or has no value, the first entry is disabled and type
 * browsing returns early.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

/**
 * BeanTypePart
 */
public class BeanTypePart extends com.ibm.etools.webedit.editor.attrview.parts.FileMultiBrowsePart {

	/**
	 * Data component whose value names the class that type browsing starts from; null when the
	 * one-argument-shorter constructor is used.
	 */
	private AVData classData;
	private static final String TYPE = ResourceHandler._UI_BTP_0;
	private static final String CLASS = ResourceHandler._UI_BTP_1;
	private static final String[] MENU_ITEMS = {BeanTypePart.TYPE, BeanTypePart.CLASS};
	
	protected static final int INDEX_TYPE = 0;
	protected static final int INDEX_CLASS = 1;

	/**
	 * BeanTypePart
	 */
	public BeanTypePart(AVData data, Composite parent, String label) {
		this(data, parent, label, null);
	}
	/**
	 * BeanTypePart
	 */
	public BeanTypePart(AVData data, Composite parent, String label, AVData classData) {
		super(data, parent, label, BeanTypePart.MENU_ITEMS);
		this.classData = classData;
	}

	/**
	 * browse
	 */
	protected void browse(int index) {
		DocumentUtil docUtil = getDocumentUtil();
		if(docUtil == null) return;
		
		String selected = null;
		if(index==INDEX_TYPE){
			String targetClass = getTargetClass();
			// This covers both a missing class-data component and one whose value is null.
			if(targetClass == null) {
				return;
			}
			selected = docUtil.getBeanUtil().selectSuperTypeOrInterface(getParent().getShell(),targetClass);
		}else{
			selected = docUtil.getBeanUtil().selectClass(getParent().getShell(),true);
		}
		if(selected != null) {
			setString(selected);
			setModified(true);
			fireValueChange();
		}
	}

	/**
	 * enableMenuItems
	 */
	protected void enableMenuItems() {
		// Item 0 is the type entry, matching INDEX_TYPE, and is enabled only while a target class
		// is known.
		menu.getItem(0).setEnabled(getTargetClass() != null);
	}

	/**
	 * Returns the targetClass.
	 */
	private String getTargetClass() {
		// A null classData, or a null value inside it, both yield null.
		if(classData != null) return classData.getValue();
		return null;
	}

}
