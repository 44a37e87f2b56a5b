/*
 * Shows a modal list of resource bundle keys so the user can pick several to add to an errors or
 * messages tag. createDialogArea fills a multi-select table with the sorted bundle keys that the
 * tag does not list yet. okPressed copies the selected rows into selectedKeys, which
 * getSelectedKeys returns after the dialog closes. If the dialog is closed without OK,
 * getSelectedKeys stays null.
 */
package com.ibm.etools.struts.jspeditor.vct.htmltags;

import com.ibm.etools.struts.jspeditor.vct.ErrorOpenResourceBundleException;
import com.ibm.etools.struts.jspeditor.vct.StrutsVisualizerUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class AddErrorsKeysDialog extends Dialog {
	private Context myContext = null;
	private CustomTagVisualizer myVisualizer = null;
	private String[] selectedKeys = null;
	private Table listbox = null;
	/**
	 * Orders keys with String.compareTo, so sorting is case-sensitive and uppercase letters sort
	 * before lowercase ones.
	 */
	protected Comparator comparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			String s1 = (String) o1;
			String s2 = (String) o2;
			return s1.compareTo( s2);
		}
	};
	
	public AddErrorsKeysDialog(Shell shell) {
		super(shell);
	}

	public AddErrorsKeysDialog(Shell shell, Context context, CustomTagVisualizer visualizer) {
		super(shell);
		myContext = context;
		myVisualizer = visualizer;
	}

	protected Control createDialogArea(Composite parent) {
		getShell().setText(ResourceHandler.StrutsVCT_custom_view_errors_add_keys_dialog_title);
		
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setFont(parent.getFont());

		Label label = new Label(composite, SWT.LEFT);
		label.setText(ResourceHandler.StrutsVCT_custom_view_errors_add_keys_dialog_listbox_label);
		
		listbox = new Table(composite, SWT.MULTI | SWT.BORDER);
		GridData data = new GridData();
		// Sizes the table to show ten rows before it needs to scroll.
		data.heightHint = listbox.getItemHeight() * 10;
		data.horizontalAlignment = GridData.FILL;
		listbox.setLayoutData(data);
		
		try {
			// Keys already listed on the tag are left out of the list
			HashSet keys = StrutsVisualizerUtil.getResourceBundleKeys(myContext, myVisualizer);
			String[] keyArray = (String[]) keys.toArray(new String[keys.size()]);
			Arrays.sort(keyArray, comparator);
				
			ArrayList existedKeys = null;
			// Only errors and messages visualizers expose their configured keys. For any other
			// visualizer, existedKeys stays null and every bundle key is listed.
			if(myVisualizer instanceof StrutsHtmlErrorsTagVisualizer)
				existedKeys = ((StrutsHtmlErrorsTagVisualizer) myVisualizer).getErrorsStrings();
			else if(myVisualizer instanceof StrutsHtmlMessagesTagVisualizer)
				existedKeys = ((StrutsHtmlMessagesTagVisualizer) myVisualizer).getMessagesStrings();

			for(int i = 0; i < keyArray.length; ++i) {
				boolean found = false;
				String itemText = keyArray[i];
				// Linear search of the configured keys for each bundle key, so a key is hidden
				// only on an exact, case-sensitive match.
				if(existedKeys != null)
					for(int j = 0; j < existedKeys.size(); ++j) {
						if(((String) existedKeys.get(j)).equals(itemText)) {
							found = true;
							break;
						}
					}
					
				if(!found) {
					TableItem item = new TableItem(listbox, SWT.NULL);
					item.setText(itemText);
				}
			}
		}
		catch(ErrorOpenResourceBundleException e) {
		}
		// If opening the resource bundle throws, the catch above ignores it and the dialog still
		// opens with whatever rows were added.
		return composite;
	}
	
	public String[] getSelectedKeys() {
		return selectedKeys;
	}
	protected void okPressed() {
		// The selection must be read here, before super.okPressed closes the dialog and its table
		// is disposed.
		setSelectedKeys();
		super.okPressed();
	}
	private void setSelectedKeys() {
		// Selected rows come back in table order. With nothing selected the result is an empty
		// array, not null.
		TableItem[] items = listbox.getSelection();
		selectedKeys = new String[items.length];
		for(int i = 0; i < items.length; ++i)
			selectedKeys[i] = items[i].getText(0);
	}

}
