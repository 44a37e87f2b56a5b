/*
 * Collects terminal MacroScreen models keyed by UUID, along with a screen identifier, screen
 * dimension, dialog name and WSDL extensibility elements for address and operation. Screens are
 * added through addScreen, either as a MacroScreen or as a ScreenDescription that is turned into a
 * new MacroScreen. getScreens then builds a ScreenDescriptionList by resolving each stored screen
 * through the identifier, and afterwards links each entry to its next screens. When any screens
 * are stored, setIdentifier must be called before getScreens, because the identifier is used for
 * every screen. The macroScreens and allscreens tables are created lazily the first time they are
 * accessed.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.impl.IBMTerminalFactoryImpl;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.emf.common.util.EList;

public class ScreenDialog {
	private static final int TRACE = 772;
	public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 (C) Copyright IBM Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Maps UUID to MacroScreen, so adding a second screen with the same UUID replaces the first.
	 * Use getMacroScreens instead of reading this field, because the field stays null until that
	 * getter creates it.
	 */
	private Hashtable macroScreens;
	private TerminalScreenIdentifier identifier;
	public ScreenDimension screenDimension;
	/**
	 * Public and replaceable through setAllscreens; this class only creates and returns it and
	 * never fills it.
	 */
	public Hashtable allscreens;
	private String name;

	private ExtensibilityElement extAddress;
	private String extNameSpace;
	private ExtensibilityElement extOperation;
	/**
	 * Used only by addScreen(ScreenDescription) to build fresh MacroScreen instances.
	 */
	private IBMTerminalFactory fMSGModelFactory = new IBMTerminalFactoryImpl();

	/**
	 * @param macroScreen
	 */
	public void addScreen(MacroScreen macroScreen) {
		if (Ras.debug)
			Ras.entry(
					TRACE,
					"ScreenDialog",
					"addScreen(MS)",
					"adding " + macroScreen.getName() + ","
							+ macroScreen.getUuid() + " to macroScreens for "
							+ this);
		// Hashtable.put throws NullPointerException for a null key, so a screen without a UUID
		// cannot be added.
		getMacroScreens().put(macroScreen.getUuid(), macroScreen);
	}

	/**
	 * @param screenDescription
	 */
	public void addScreen(ScreenDescription screenDescription) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "addScreen(SD)", "adding "
					+ screenDescription.getName() + " to macroScreens for "
					+ this);
		// The new MacroScreen carries only the UUID and full screen name taken from the
		// description. getDescription must return a TerminalScreenDesc, or the casts throw
		// ClassCastException.
		MacroScreen macroScreen = fMSGModelFactory.createMacroScreen();
		macroScreen.setUuid(((TerminalScreenDesc) screenDescription
				.getDescription()).getUUID());
		macroScreen.setName(((TerminalScreenDesc) screenDescription
				.getDescription()).getFullScreenName());
		this.addScreen(macroScreen);
	}

	/**
	 * @return Hashtable
	 */
	public Hashtable getAllscreens() {
		if (allscreens == null) {
			if (Ras.debug)
				Ras.trace(TRACE, "ScreenDialog", "getAllscreens", this
						+ " creating allScreens");
			allscreens = new Hashtable();
		} else if (Ras.debug)
			Ras.trace(TRACE, "ScreenDialog", "getAllScreens", this
					+ " allscreens contains " + hashToString(allscreens));

		return allscreens;
	}

	/**
	 * Lists only the keys, each followed by a comma and newline. For example, keys A and B give
	 * "[A,\nB,\n]" in Hashtable enumeration order, and an empty table gives "[]".
	 */
	public String hashToString(Hashtable h) {
		StringBuffer buff = new StringBuffer("[");
		for (Enumeration e = h.keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			buff.append(key);
			buff.append(",\n");
		}

		buff.append("]");
		return buff.toString();
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return "ScreenDialog[" + getName() + "]";
	}

	public ScreenDimension getScreenDimension() {
		return screenDimension;
	}

	/**
	 * 
	 * @return ScreenDescriptionList
	 */
	public ScreenDescriptionList getScreens() {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "getScreens");
		ScreenDescriptionList list = new ScreenDescriptionList();
		if (macroScreens != null) {
			for (Enumeration screens = macroScreens.elements(); screens
					.hasMoreElements();) {
				MacroScreen macroScreen = (MacroScreen) screens.nextElement();
				if (macroScreen == null && Ras.debug)
					Ras.trace(TRACE, "ScreenDialog", "getScreens",
							"emfScreen is null");
				if (identifier == null && Ras.debug)
					Ras.trace(TRACE, "ScreenDialog", "getScreens",
							"identifier is null");
				// The descriptor is looked up from the identifier by UUID. The list being built is
				// also handed to each new ScreenDescription.
				TerminalScreenDesc screenDesc = identifier
						.matchUUIDToDesc(macroScreen.getUuid());
				ScreenDescription sd = new ScreenDescription(screenDesc,
						macroScreen.getUuid(), macroScreen, list);
				sd.setMacroScreen(macroScreen);

				if (Ras.debug)
					Ras.trace(TRACE, "ScreenDialog", "getScreens", "adding "
							+ sd + "," + macroScreen + " to list");

				list.add(sd);

			}
			// loop through list of ScreenDescriptions and add in nextScreens

			for (int i = 0; i < list.size(); i++) {
				ScreenDescription sd = (ScreenDescription) list.get(i);

				EList nextScreens = sd.getMacroScreen().getNextScreen();
				for (int j = 0; j < nextScreens.size(); j++) {
					MacroScreen macroScreen2 = (MacroScreen) nextScreens.get(j);
					identifier.matchUUIDToDesc(macroScreen2.getUuid());

					// The target is found by its UUID. A next screen whose UUID is not stored in
					// this dialog gives null and is skipped.
					ScreenDescription value = (ScreenDescription) list
							.getByName(macroScreen2.getUuid());
					if (value != null)
						sd.addNextScreen(value);
				}

			}
		}
		if (Ras.debug)
			Ras.exit(TRACE, "ScreenDialog", "getScreens", list.toString());
		return list;
	}

	/**
	 * @param AllScreens
	 */
	public void setAllscreens(Hashtable AllScreens) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setAllscreens",
					"creating allScreens size " + AllScreens.size());

		// Replaces the whole table rather than merging into it. With debugging on, a null argument
		// fails at size().
		this.allscreens = AllScreens;
	}

	/**
	 * @param string
	 */
	public void setName(String string) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setName", string);
		name = string;
	}

	/**
	 * @param ext
	 */
	public void setExtAddress(ExtensibilityElement ext) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setExtAddress", ext);
		extAddress = ext;
	}

	/**
	 * @return Address
	 */
	public ExtensibilityElement getExtAddress() {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "getExtAddress");
		return extAddress;
	}

	/**
	 * @param Operation
	 */
	public void setExtOperation(ExtensibilityElement Operation) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setExtOperation", Operation);
		this.extOperation = Operation;
	}

	/**
	 * @return Operation
	 */
	public ExtensibilityElement getExtOperation() {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "getExtOperation");
		return extOperation;
	}

	/**
	 * @return Namespace
	 */
	public String getExtNameSpace() {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "getExtNameSpace");
		return extNameSpace;
	}

	/**
	 * @param NameSpace
	 */
	public void setExtNameSpace(String NameSpace) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setExtNameSpace", NameSpace);
		this.extNameSpace = NameSpace;
	}

	/**
	 * @param screenDimension
	 */
	public void setScreenDimension(ScreenDimension screenDimension) {
		this.screenDimension = screenDimension;
	}

	/**
	 * @return Returns the macroScreens.
	 */
	public Hashtable getMacroScreens() {
		// Lazy creation means callers of addScreen never see a null table.
		if (macroScreens == null) {
			if (Ras.debug)
				Ras.entry(TRACE, "ScreenDialog", "getMacroScreens",
						"creating macroScreens hashtable");
			macroScreens = new Hashtable();
		}
		return macroScreens;
	}

	/**
	 * @return Returns the identifier.
	 */
	public TerminalScreenIdentifier getIdentifier() {
		if (Ras.debug)
			Ras.trace(TRACE, "ScreenDialog", "getIdentifier", "returning: "
					+ identifier);
		return identifier;
	}

	/**
	 * @param identifier
	 *            The identifier to set.
	 */
	public void setIdentifier(TerminalScreenIdentifier identifier) {
		if (Ras.debug)
			Ras.entry(TRACE, "ScreenDialog", "setIdentifier", identifier);
		// getScreens depends on this value for every stored screen, so it must be set first.
		this.identifier = identifier;
	}
}
