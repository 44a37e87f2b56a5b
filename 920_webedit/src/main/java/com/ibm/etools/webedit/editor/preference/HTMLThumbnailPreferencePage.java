/*
 * An Eclipse preference page with a single checkbox that turns HTML thumbnail rendering on or off,
 * kept as the "showHTMLThumbnail" attribute of a "thumbnail" element in an XML preference
 * document. The page edits a private deep copy of the preference root, not the stored document.
 * createContents builds the checkbox, then loads the defaults and then the stored values into that
 * copy. On OK, the checkbox state is written into the copy, the copy's children replace the
 * children of the manager's root element, and the manager saves. init must run before
 * createContents, because it creates the helper used to build the widgets.
 */
package com.ibm.etools.webedit.editor.preference;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.sed.preferences.PreferenceManager;
import com.ibm.sed.util.Assert;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLThumbnailPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {
	
	private Button render_Button;  // to activate the thumbnail.
	
	private HTMLPreferenceUtil util;  // an utility: Helper class
	/**
	 * Working deep copy of the preference root. It is null until performDefaults or getValues
	 * fills it, and every edit lands here until storeValues copies it across.
	 */
	protected Node fPreferenceRoot;

	protected Control createContents(Composite parent) {
		// main
		Composite composite = util.createComposite(parent, 1);
		
		// help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.webedit.editor.jthb1000");
		
		// show thumbnail rendering
		render_Button = util.createCheckBox(composite, ResourceHandler.getString("Thumbnail.RENDERING"));
		
		// init
		initializeValues();
		
		return composite;
	}

	public void init(IWorkbench workbench) {
		util = new HTMLPreferenceUtil();
	}

	private void initializeValues() {
		// Defaults come first so the checkbox and the copy always start with a value; getValues
		// then overwrites both with the stored preferences.
		performDefaults();
		getValues();
	}

	public boolean savePreferences() {
		Display display = getShell().getDisplay();
		// showWhile runs the store synchronously on the UI thread with a busy cursor, so the
		// method returns only after saving has run.
		BusyIndicator.showWhile(display, new Runnable() {
			public void run() {
				storeValues();	
			}
		});
		return true;
	}
	
	private void storeValues() {
		// Transfer the dialog settings to the document
		updateLocalDocument();
		
		// Replace all the children
		Node documentHead = ((PreferenceManager)this.getPreferenceManager()).getRootElement();
		Assert.isNotNull(documentHead);
		// The old children are captured up front because the NodeList is live and would also list
		// the nodes appended below.
		Vector deleteNodes = new Vector();
		NodeList list = documentHead.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			deleteNodes.addElement(list.item(i));
		}

		Node preferencesNode = fPreferenceRoot;
		NodeList childnodes = preferencesNode.getChildNodes();
		Node clone = null;
		try {
			for (int i = 0; i < childnodes.getLength(); i++) {
				clone = childnodes.item(i).cloneNode(true);
				// importNode is needed because the copy may belong to the document built by
				// createDefaultPreferences rather than the manager's document.
				documentHead.appendChild(((PreferenceManager)HTMLPreferenceManager.getInstance()).getDocument().importNode(clone, true));
			}
			// Only delete the nodes, if we have first successfully added the new nodes
			for (Enumeration e = deleteNodes.elements(); e.hasMoreElements(); ) {
				documentHead.removeChild((Node)e.nextElement());
			}
		} catch (DOMException e) {
			// If an append fails, the loop stops, the old children are not removed, and the save
			// below still runs.
			e.printStackTrace();
		}
		
		// Save local doc to resource.
		((PreferenceManager)HTMLPreferenceManager.getInstance()).save();	
	}

	/////
	// Transfer the dialog settings to the document
	/////
	public void updateLocalDocument() {
		// The element comes from the copy; getSetting appends a default "thumbnail" element when
		// the copy lacks one.
		Element setting = (Element)getSetting("thumbnail");
		String renderTM = (render_Button.getSelection() ? "true" : "false");
		setting.setAttribute("showHTMLThumbnail", renderTM);
		setting = null;
	}

	/////
	// Set the dialog setting to default.
	/////
	protected void performDefaults() {
		super.performDefaults();
		
		// get defaults
		render_Button.setSelection(true); //  default: true(enable)
		
		// get default
		PreferenceManager pm = (PreferenceManager)this.getPreferenceManager();
		Document doc = pm.createDefaultPreferences();
		NodeList nodeList = doc.getChildNodes();
		// Reset before the search, so that if no top-level default node has the root element's
		// name, the copy stays null and getSetting returns null.
		fPreferenceRoot = null;
		for(int i=0; i<nodeList.getLength(); i++) {
			Node child = nodeList.item(i);
			String tagName = child.getNodeName();
			if(tagName.equals(pm.getRootElementName())) {
				// Cloned so that later edits leave the defaults document untouched.
				fPreferenceRoot = (Node)child.cloneNode(true);
				break;
			}
		}
	}
	
	public boolean performOk() {
		// Returning true lets the dialog close.
		savePreferences();
		return true;
	}
	
	/////
	// Load the values of the dialog setting from the document. 
	/////
	private void getValues() {
		Display display = getShell().getDisplay();
		BusyIndicator.showWhile(display,new Runnable() {
			public void run() {
				// copy the stored preferences
				fPreferenceRoot = (Node)((PreferenceManager)getPreferenceManager()).getRootElement().cloneNode(true);
		
				// get render tumbnail
				boolean isRender = false;
				Element setting = (Element)getSetting("thumbnail");
				Assert.isNotNull(setting);
				String renderTM = setting.getAttribute("showHTMLThumbnail");
				// Only the exact string "true" checks the box; any other value leaves it
				// unchecked.
				if (renderTM.equals("true")) {
					isRender = true;
				}
				render_Button.setSelection(isRender);
				setting = null;
			}
		});
	}


	/**
	 * Returns the singleton manager; callers cast it to PreferenceManager for the generic document
	 * operations.
	 */
	protected HTMLPreferenceManager getPreferenceManager() {
		return HTMLPreferenceManager.getInstance();
	}
	
	private Node getSetting(String nodeName) {
		if (fPreferenceRoot == null) {
			return null;
		}
		

		Node setting = null;
		NodeList children = fPreferenceRoot.getChildNodes();
		for (int j = 0; j < children.getLength(); j++) {
			Node child = children.item(j);
			// Text nodes, such as whitespace between elements, are skipped; the first other node
			// with a matching name wins.
			if (child.getNodeType() == Node.TEXT_NODE)
				continue;
			if (child.getNodeName().equals(nodeName)) {
				setting = child;
				break;
			}
		}

		// When the name is absent, the matching child of the defaults' document element is cloned
		// and appended to the copy, so a later save writes it to the stored preferences.
		if (setting == null) {
			// It's not in the user preferences, so get the default values
			//   and add it to the user preferences.
			PreferenceManager pm = (PreferenceManager)this.getPreferenceManager();
			Document doc = pm.createDefaultPreferences();
			NodeList nodeList = doc.getDocumentElement().getChildNodes();
			for (int i = 0; i < nodeList.getLength(); i++) {
				if (nodeList.item(i).getNodeName().equals(nodeName)) {
					setting = (Node)nodeList.item(i).cloneNode(true);
					fPreferenceRoot.appendChild(setting);
					break;
				}
			}
		}
		return setting;
}

}
