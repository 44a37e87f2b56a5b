/*
 * Preference page with a sync-title checkbox and two radio pairs: title versus file name, and
 * horizontal versus vertical layout. Controls are filled first with hard-coded defaults and then
 * from SitePreferenceManager's accessors. A deep copy of the manager's root element in
 * fPreferenceRoot serves as a working document. On OK, storeValues writes the controls into that
 * copy, replaces the live root's children with imported copies of the copy's children, and saves
 * the manager.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.editor.SitePreferenceManager;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.Assert;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteDesignerPreferencePage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener, ModifyListener {

	private static final String copyright = "(c) Copyright Example Vendor 2002.";//$NON-NLS-1$

	/**
	 * Stays null until getValues runs. Each getValues call replaces it with a fresh deep copy,
	 * which drops any unsaved edits.
	 */
	protected Node fPreferenceRoot;
	
	// General
	private Button checkBoxSyncTitle;
	
	// Labels
	private Button radioShowTitle;
	private Button radioShowFileName;
	
	// Layout
	private Button radioHorzLayout;
	private Button radioVertLayout;

/**
 * @see IWorkbenchPreferencePage#init(IWorkbench)
 */
public void init(IWorkbench workbench) {
}

/**
 * Creates the content of this preference page.
 */
protected Control createContents(Composite parent) {

	// Each group is added to parent as a single column. The control returned at the end is a
	// separate, empty composite.
	Group group1 = DialogUtil.createGroup(parent, 1);
	Group group2 = DialogUtil.createGroup(parent, 1);
	Group group3 = DialogUtil.createGroup(parent, 1);
		
	// General
	group1.setText(MessageUtil.getString("General.group")); //$NON-NLS-1$
	checkBoxSyncTitle = DialogUtil.createCheckBox(group1,  MessageUtil.getString("General.SyncTitle"),this); //$NON-NLS-1$

	// Labels
	group2.setText(MessageUtil.getString("Label.group")); //$NON-NLS-1$
	radioShowTitle = DialogUtil.createRadioButton(group2, MessageUtil.getString("Appearance.ShowTitle")); //$NON-NLS-1$
	radioShowFileName = DialogUtil.createRadioButton(group2, MessageUtil.getString("Appearance.ShowFileName")); //$NON-NLS-1$

	// Layout
	group3.setText(MessageUtil.getString("Layout.group")); //$NON-NLS-1$
	radioHorzLayout = DialogUtil.createRadioButton(group3, MessageUtil.getString("Appearance.HorzLayout")); //$NON-NLS-1$
	radioVertLayout = DialogUtil.createRadioButton(group3, MessageUtil.getString("Appearance.VertLayout")); //$NON-NLS-1$

	// This must come after the controls exist, because performDefaults and getValues set
	// selections on them.
	initializeValues(); 
	return new Composite(parent, SWT.NULL);
}

/**
 * Initializes states of the controls with the default values,
 * then with the values from the preference manager.
 */
private void initializeValues() {
	// Defaults go first so that, if getValues returns early, the controls still show a complete,
	// consistent state.
	performDefaults();
	getValues();
}

private void tabForward(Composite parent) {
	Label label = new Label(parent, SWT.LEFT);
	GridData gd = new GridData();
	gd = new GridData();
	gd.horizontalAlignment = GridData.BEGINNING;
	gd.grabExcessHorizontalSpace = false;
	gd.verticalAlignment = GridData.CENTER;
	gd.grabExcessVerticalSpace = false;
	label.setLayoutData(gd);
}

private void initializeDefaults() {
}

protected SitePreferenceManager getPreferenceManager() {
	return SitePreferenceManager.getInstance();
}

// helper: get a setting element, added from the default preferences if missing
private Node getSetting(String nodeName) {
	// Returns null when called before getValues has created the working copy.
	if (fPreferenceRoot == null)
		return null;
	NodeList children = fPreferenceRoot.getChildNodes();
	for (int i = 0; i < children.getLength(); i ++) {
		Node node = children.item(i);
		// Text nodes are skipped, and the first element whose name matches is returned.
		if (node.getNodeType() != Node.TEXT_NODE && node.getNodeName().equals(nodeName)) {
			return node;
		}
	}
	Node setting = null;
	// When no match is found, a fresh default document is built and the matching child is
	// deep-cloned and appended to the working copy. Later lookups then find it in the first loop.
	// The method returns null if the defaults have no such element either.
	Document doc = getPreferenceManager().createDefaultPreferences();
	NodeList nl = doc.getDocumentElement().getChildNodes();
	for (int i = 0; i < nl.getLength(); i ++) {
		if (nl.item(i).getNodeName().equals(nodeName)) {
			setting = nl.item(i).cloneNode(true);
			fPreferenceRoot.appendChild(setting);
			break;
		}
	}
	
	return setting;
}

/**
 * Copy the preference values into the controls of this page.
 */

private void getValues() {
	fPreferenceRoot = ((PreferenceManager)getPreferenceManager()).getRootElement().cloneNode(true);
	if (fPreferenceRoot == null)
		return;
	
	SitePreferenceManager manager = getPreferenceManager();
	// The "general" and "appearance" lookups make sure both elements exist in the working copy,
	// taking them from the defaults when needed. The results are only null-checked, and the
	// controls are then set from the manager's accessors.
	Element setting = (Element)getSetting("general");		//$NON-NLS-1$
	if (setting == null || manager == null) {
		return;
	}
	
	setting = (Element)getSetting("appearance");			//$NON-NLS-1$
	if (setting == null || manager == null) {
		return;
	}

	if(manager != null) 
	{		
		checkBoxSyncTitle.setSelection(manager.syncTitle());
		radioShowTitle.setSelection(manager.showTitle());
		// Each radio pair gets complementary values, so exactly one button per group ends up
		// selected.
		radioShowFileName.setSelection(!manager.showTitle());
		radioHorzLayout.setSelection(!manager.vertLayout());
		radioVertLayout.setSelection(manager.vertLayout());
	}
}

public void updateLocalDocument() {
	Element setting = (Element)getSetting("general");	//$NON-NLS-1$
	if (setting != null) {
		// Boolean states are stored as the attribute strings "true" or "false".
		setting.setAttribute("syncDocumentTitle", (checkBoxSyncTitle.getSelection()? "true" : "false")); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	}
	
	setting = (Element)getSetting("appearance");		//$NON-NLS-1$
	if (setting != null) {
		setting.setAttribute("showTitle", (radioShowTitle.getSelection()? "true" : "false")); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		setting.setAttribute("showFilename", (radioShowFileName.getSelection()? "true" : "false")); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
		setting.setAttribute("vertLayout", (radioVertLayout.getSelection()? "true" : "false")); //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	} 
}

/**
 * Stores the values from controls into preference store
 */
private void storeValues() {
	// The working copy is brought up to date from the controls before it is copied into the live
	// root.
	updateLocalDocument();
	PreferenceManager manager = (PreferenceManager)getPreferenceManager();
	Node root = manager.getRootElement();
	Assert.isNotNull(root);
	// The live root's original children are captured first, because NodeList is live. Appending
	// the new copies and then removing this snapshot leaves only the new children.
	Vector children = new Vector();
	NodeList nlist = root.getChildNodes();
	for (int i = 0; i < nlist.getLength(); i ++) {
		children.addElement(nlist.item(i));
	}
	
	nlist = fPreferenceRoot.getChildNodes();
	Node child = null;
	try {
		for (int i = 0; i < nlist.getLength(); i ++) {
			child = (Node)nlist.item(i).cloneNode(true);
			// importNode gives each copy the manager's document as its owner. This matters for
			// settings that getSetting cloned from the default document.
			root.appendChild(((PreferenceManager)SitePreferenceManager.getInstance()).getDocument().importNode(child, true));
		}
		// delete children
		Enumeration enumeration = children.elements();
		while (enumeration.hasMoreElements()) {
			child = (Node) enumeration.nextElement();
			root.removeChild(child);
		}
	}
	catch (DOMException e) {
		// If a DOMException occurs, the stack trace is printed and save still runs with whatever
		// replacement was done by then.
		e.printStackTrace();
	}
	
	((PreferenceManager)SitePreferenceManager.getInstance()).save();
}

/**
 * Method declared on IPreferencePage. Saves the
 * preferences.
 */
public boolean performOk() {
	// The result is always true, so the page always accepts OK.
	savePreferences();
	return true;
}

/**
 * @see PreferencePage#performDefaults()
 */
protected void performDefaults() {
	// The defaults are: title syncing off, title shown, horizontal layout.
	super.performDefaults();
	checkBoxSyncTitle.setSelection(false);
	radioShowTitle.setSelection(true);
	radioShowFileName.setSelection(false);
	radioHorzLayout.setSelection(true);
	radioVertLayout.setSelection(false);
}

public void widgetSelected(SelectionEvent e) {
}

public void widgetDefaultSelected(SelectionEvent e) {
}

/**
 * Saves the preferences while showing a busy indicator.
 */
public boolean savePreferences() {
	// showWhile runs storeValues synchronously on the calling UI thread and shows a busy cursor
	// until it finishes.
	BusyIndicator.showWhile(getShell().getDisplay(), new Runnable(){public void run() { storeValues();}});
	return true;
}

public void modifyText(ModifyEvent e) {
}
}
