/*
 * Builds JFace viewers on existing SWT widgets, creating the content and label providers by
 * reflection from a package name and two simple class names. Each of the four methods follows the
 * same steps and returns null on any failure instead of throwing.
 */
package com.ibm.etools.mdl.util;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;

/**
 * Creates viewers whose content and label providers are instantiated by class name.
 */

public class ViewerTool {
	
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";

	/**
	 * Creates a check Tree viewer.
	 */
	public static CheckboxTreeViewer createCheckboxTree(Tree tree, String contentProvider, String labelProvider, String pkg) {
  		try {
  			CheckboxTreeViewer check = new CheckboxTreeViewer(tree);
  			// The class name is pkg + "." + contentProvider; for example, pkg "a.b" and
  			// "TreeContent" load a.b.TreeContent. The class needs a public no-argument constructor
  			// and must implement the interface it is cast to.
  			check.setContentProvider((IStructuredContentProvider)Class.forName(pkg + "." + contentProvider).newInstance());
  			check.setLabelProvider((ILabelProvider)Class.forName(pkg + "." + labelProvider).newInstance());
  			return check;
		} catch (Exception e) {
  			// Covers a missing class, a failed constructor and a ClassCastException alike, so
  			// callers must check for null.
  			return null;
  		}
	}  	

	/**
	 * Creates a Table viewer.
	 */
	public static TableViewer createTable(Table table, String contentProvider, String labelProvider, String pkg) {
  		try {
  			TableViewer viewer = new TableViewer(table);
  			viewer.setContentProvider((IStructuredContentProvider)Class.forName(pkg + "." + contentProvider).newInstance());
  			// Table viewers take an ITableLabelProvider, which supplies text per column, whereas
  			// the tree viewers here take an ILabelProvider.
  			viewer.setLabelProvider((ITableLabelProvider)Class.forName(pkg + "." + labelProvider).newInstance());
  			return viewer;
		} catch (Exception e) {
  			return null;
  		}	
	}	

	/**
	 * Creates a check Table viewer.
	 */
	public static CheckboxTableViewer createCheckTable(Table table, String contentProvider, String labelProvider, String pkg) {
  		try {
  			CheckboxTableViewer viewer = new CheckboxTableViewer(table);
  			viewer.setContentProvider((IStructuredContentProvider)Class.forName(pkg + "." + contentProvider).newInstance());
  			viewer.setLabelProvider((ITableLabelProvider)Class.forName(pkg + "." + labelProvider).newInstance());
  			return viewer;
		} catch (Exception e) {
  			return null;
  		}
	}   		

	/**
	 * Creates a Tree viewer.
	 */
	public static TreeViewer createTree(Tree tree, String contentProvider, String labelProvider, String pkg) {
  		try {
  			TreeViewer viewer = new TreeViewer(tree);
  			// Uses the same IStructuredContentProvider cast as the table methods.
  			viewer.setContentProvider((IStructuredContentProvider)Class.forName(pkg + "." + contentProvider).newInstance());
  			viewer.setLabelProvider((ILabelProvider)Class.forName(pkg + "." + labelProvider).newInstance());
			return viewer;
		} catch (Exception e) {
  			return null;
  		}	
	}
}
