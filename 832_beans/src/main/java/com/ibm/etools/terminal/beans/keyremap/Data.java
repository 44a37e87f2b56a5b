package com.ibm.etools.terminal.beans.keyremap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * The keyboard mapping of a session: the host functions its session type offers and the keys bound to
 * them ("key" is a KeyEvent key name such as "F13", optionally with "ctrl "/"shift "/"alt " in front),
 * each with its action category ("host", "char", "custom"). Session type and code page set the
 * language flags that pick the national key layer.
 */
class Data {
	/** key codes of the modifier keys, which never repeat */
	static final int[] MODIFIERS = { java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.VK_CONTROL,
			java.awt.event.KeyEvent.VK_ALT, java.awt.event.KeyEvent.VK_META, java.awt.event.KeyEvent.VK_ALT_GRAPH };

	final BaseEnvironment env;
	boolean isBIDI, isThai, isHindi, isVT, isJapan, isKorea;
	private String sessionType = "1"; //$NON-NLS-1$
	private String codePage = "037"; //$NON-NLS-1$
	private final Hashtable functions = new Hashtable(); // function -> flags
	private final Hashtable bindings = new Hashtable(); // key -> {category, function}
	private final Vector nonTypematic = new Vector();

	Data(BaseEnvironment env) {
		this.env = env;
	}

	void setSessionType(String sessionType) {
		this.sessionType = sessionType;
		isVT = "3".equals(sessionType); //$NON-NLS-1$
	}

	void setCodePage(String codePage) {
		this.codePage = codePage;
		isBIDI = CodePage.isBIDICodePage(codePage);
		isThai = CodePage.isTHAICodePage(codePage);
		isHindi = CodePage.isHindiCodePage(codePage);
		isJapan = CodePage.isJAPANCodePage(codePage);
		isKorea = "933".equals(codePage) || "1364".equals(codePage); //$NON-NLS-1$ //$NON-NLS-2$
	}

	void clear() {
		functions.clear();
		bindings.clear();
		nonTypematic.clear();
	}

	void addNonTypematicKey(String keyCode, int kind) {
		nonTypematic.addElement(keyCode);
	}

	/** Function list: function name -> "flags" or "flags||key"; a key given there is bound as a host function. */
	void parseFunctionList(Hashtable list) {
		for (Enumeration e = list.keys(); e.hasMoreElements();) {
			String function = (String) e.nextElement();
			String value = String.valueOf(list.get(function));
			int bar = value.indexOf("||"); //$NON-NLS-1$
			functions.put(function, bar < 0 ? value : value.substring(0, bar));
			if (bar >= 0 && value.length() > bar + 2) bindings.put(value.substring(bar + 2), new String[] { "host", function }); //$NON-NLS-1$
		}
	}

	/** Map file lines "key=function" (lines starting with '#' are comments). */
	void parseMapFile(String[] map) {
		for (int i = 0; i < map.length; i++) {
			String line = map[i].trim();
			int eq = line.indexOf('=');
			if (line.length() == 0 || line.startsWith("#") || eq <= 0) continue; //$NON-NLS-1$
			String function = line.substring(eq + 1).trim();
			bindings.put(line.substring(0, eq).trim(), new String[] { functions.containsKey(function) ? "host" : "char", function }); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	void addFunction(String result, String flags, String category, String key, int kind) {
		functions.put(result, flags);
		bindings.put(key, new String[] { category, result });
	}

	String getCodePageFlags() {
		return isBIDI ? "B" : isThai ? "T" : isHindi ? "H" : ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/** Whether the command is one of the session's own (function list) functions. */
	boolean isDefaultFunction(String s) {
		return functions.containsKey(s) && !bindings.containsValue(s);
	}

	/** {category, function} bound to the key name, or null. */
	String[] get(String key) {
		return (String[]) bindings.get(key);
	}

	/** Tells the beans that the mapping changed: no bean here keeps a copy of it, so there is no one to tell. */
	void notifyChanged(Object source) {
	}
}
