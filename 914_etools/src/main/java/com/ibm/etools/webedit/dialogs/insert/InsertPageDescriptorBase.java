/*
 * Maps an integer page id to one of three JSP bean insert pages, together with its tab label and
 * help context id. createObject builds the page and remembers it, and getList and refresh forward
 * to the page it remembers. An unrecognised id yields null from createObject, getLabel and
 * getInfopopID.
 */
package com.ibm.etools.webedit.dialogs.insert;

import java.util.Iterator;

import org.eclipse.swt.graphics.Point;

public class InsertPageDescriptorBase  {
    /**
     * The valid ids for the switches below; any other id matches no case.
     */
    protected static final int	PAGE_JSPBEAN = 10;
    protected static final int	PAGE_JSPSETPROPERTY = 11;
    protected static final int	PAGE_JSPTAGS = 12;

    protected int id;
	/**
	 * Holds the page from the most recent createObject call, or null.
	 */
	protected IInsertPage	page = null;
	
    public InsertPageDescriptorBase(int id) {
        super();
        this.id = id;
	}
    
    public IInsertPage createObject(InsertMultipageDialog container) {
    	// Each call discards the earlier page. For example, id 11 yields a new
    	// JSPBeanSetPropertyPage, while id 99 returns null and leaves page null.
    	page = null;
    	switch (id) {
    	    case PAGE_JSPBEAN:
    	    	page = new JSPBeanPage(container);
    	    	break;
    	    case PAGE_JSPSETPROPERTY:
    	    	page = new JSPBeanSetPropertyPage(container);
    	    	break;
    	    case PAGE_JSPTAGS:
    	    	page = new JSPBeanTagsPage(container);
    	    	break;
    	}
        return page;
    }

    public String getLabel() {
        String	result = null;
        switch (id) {
            case PAGE_JSPBEAN:
                // Reads the static tabLabel of the page class, so no page instance is needed.
                result = JSPBeanPage.tabLabel;
            	break;
            case PAGE_JSPSETPROPERTY:
                result = JSPBeanSetPropertyPage.tabLabel;
            	break;
            case PAGE_JSPTAGS:
                result = JSPBeanTagsPage.tabLabel;
            	break;
        }
        return result;
    }
    
    public String getInfopopID() {
        String	result = null;
        switch (id) {
            case PAGE_JSPBEAN:
                result = "com.ibm.etools.webedit.editor.ins0270";//@@ EXTERNALIZE
                break;
            case PAGE_JSPSETPROPERTY:
                result = "com.ibm.etools.webedit.editor.ins0272";//@@ EXTERNALIZE
                break;
            case PAGE_JSPTAGS:
                result = "com.ibm.etools.webedit.editor.ins0274";//@@ EXTERNALIZE
                break;
        }
        return result;    
    }

    public Iterator getList() {
        // Returns null until createObject has produced a page.
        if (page != null) {
            return page.getList();
        }
        return null;
    }

    public Point getPreferredSize() {
        // A fixed 200 by 200 size is returned whatever the id.
        return new Point(200, 200);
    }
    
    public void refresh() {
    	if (page != null) {
    		page.refresh();
    	}
    }
}
