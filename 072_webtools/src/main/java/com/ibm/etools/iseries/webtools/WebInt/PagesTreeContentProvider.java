/*
 * Feeds a tree viewer the structure of a page: a WTPage's children are its fields outside any form
 * followed by its forms, a WTForm's children are its fields, and a WTField's children are its
 * subfields. getParent uses the parent link kept in each item, and hasChildren checks the same
 * arrays by length.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.ITreeContentProvider;

public class PagesTreeContentProvider extends ParmTableContentProvider implements ITreeContentProvider {
	
	public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	public Object[] getChildren(Object element) {
		Object[] objects = new Object[0]; //empty result instead of null when there are no children
		try {
			if(element instanceof WTPage){
				WTPage page = (WTPage) element;
				if(page.getFieldsOutsideForm() != null || page.getForms() != null){
					// For example, 2 fields outside forms and 1 form give a 3-slot array holding
					// field0, field1, form0.
					objects = new Object[page.getFieldsOutsideForm().length + page.getForms().length];
					int i;
					for(i=0; i<page.getFieldsOutsideForm().length; i++){
						objects[i] = page.getFieldsOutsideForm()[i];
					}
					// i continues from where the field loop stopped, so forms follow the fields.
					for(int j=0; j<page.getForms().length; j++, i++){
						objects[i] = page.getForms()[j];
					}
					return objects;
				}
			}else if(element instanceof WTForm){
				WTForm form = (WTForm) element;
				if(form.getFields() != null){
					objects = new Object[form.getFields().length];
					for(int i=0; i<form.getFields().length; i++){
						objects[i] = form.getFields()[i];
					}
					return objects;
				}
			}else if(element instanceof WTField){
				WTField field = (WTField) element;
				if(field.getSubfields() != null){
					objects = new Object[field.getSubfields().length];
					for(int i=0; i<field.getSubfields().length; i++){
						objects[i] = field.getSubfields()[i];
					}
					return objects;
				}
			}
		}catch(Exception e){
		}
		// Reached when no branch returned or an exception was swallowed; the result is then an
		// array, never null.
		return objects;
	}

	public Object getParent(Object element) {
		Object ret = null;
		// Any element that is not WTPageFieldData has no parent and is treated as a root.
		if(element instanceof WTPageFieldData){
			return ((WTPageFieldData)element).getParent();
		}
		return ret;
	}

	public boolean hasChildren(Object element) {
		boolean ret = false;
		if(element instanceof WTPage){
			ret = (((WTPage) element).getForms().length > 0) || (((WTPage) element).getFieldsOutsideForm().length > 0);
		}else if(element instanceof WTForm){
			ret = ((WTForm) element).getFields().length > 0;
		}else if(element instanceof WTField){
			ret = ((WTField) element).getSubfields().length > 0;
		}
		return ret;
	}

}
