/*
 * Converts bidirectional text between visual and logical orderings for source files, using a
 * language-aware smart-logical engine when the file's language can be resolved. Each instance
 * first builds an extension-to-language-name map from the Eclipse extension registry. It then
 * resolves a language code, either directly or through extension, then language name, then the
 * static table installed by startSLSupport. The engine is created only when a code is found;
 * otherwise transform falls back to plain BidiText conversions. startSLSupport must run before
 * extension-based resolution can succeed, because that lookup returns early while the static table
 * is null.
 */
package com.ibm.etools.wdz.sl;

import com.ibm.bidiTools.bdlayout.BidiFlag;
import com.ibm.bidiTools.bdlayout.BidiFlagSet;
import com.ibm.bidiTools.bdlayout.BidiText;
import com.ibm.bidiTools.bdlayout.BidiTransform;
import com.ibm.etools.icerse.universal.bidiTools.smartlogical.BidiSmartLogicalTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class SmartLogicalTools {

	public static char ORDER_VISUAL = 'V';
	public static char ORDER_NATIVE_LOGICAL = 'N';

	public static char ORDER_LOGICAL_FROM_VISUAL = 'L';

	public static char L_NONE = ' ';
	public static char L_COBOL = 'B';
	public static char L_HLASM = 'H';
	public static char L_PLI = 'P';
	public static char L_C = 'C';
	public static char L_CPP = L_C;
	public static char L_XML = 'X';
	public static String UNKNOWN_LANGUAGE = "unknown";

	public static final String SL_PROPERTY_NAME = "SmartLogical";

	private String language;
	private IFile file;
	private char type;

	private static String separator1 = "="; //$NON-NLS-1$
	private static String separator2 = "|"; //$NON-NLS-1$

	private char actualFileType;
	boolean isTransformationEnabled;
	boolean isParserEnabled;
	BidiSmartLogicalTransform transformEngine;
	private Map<String, String> bidiMap;
	/**
	 * Shared by all instances and null until startSLSupport runs; maps lowercased language names
	 * to language codes.
	 */
	static HashMap<String, Character> bidiLanguages = null;
	/**
	 * The only codes the constructor accepts directly; any other code is replaced by L_NONE. L_CPP
	 * equals L_C, so it needs no entry of its own.
	 */
	char[] defLanguages = { L_COBOL, L_HLASM, L_PLI, L_C, L_XML };

	boolean isIsolated;

	public static final String LRM = "\u200E"; //$NON-NLS-1$
	/**
	 * Visual, left-to-right, shaped text; used both as the target when producing visual text and
	 * as the source when reading it.
	 */
	public static BidiFlagSet flagsVis = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO, BidiFlag.TEXT_SHAPED, BidiFlag.NUMERALS_NOMINAL);

	public static BidiFlagSet flagsVisUnsh = new BidiFlagSet(BidiFlag.TYPE_VISUAL, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_NO, BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_NOMINAL);
	public static BidiFlagSet flagsLog = new BidiFlagSet(BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES, BidiFlag.TEXT_NOMINAL, BidiFlag.NUMERALS_NOMINAL);

	public SmartLogicalTools(char type, char lang) {
		this(null, type, lang, null);
	}

	public SmartLogicalTools(IFile file, char type) {
		this(file, type, L_NONE, null);
	}

	public SmartLogicalTools(IFile file, char type, char lang) {
		this(file, type, lang, null);
	}

	public SmartLogicalTools(String fExt, char type) {
		this(null, type, L_NONE, fExt);
	}

	/**
	 * The order of exits matters. An ordering other than 'L', 'N' or 'V' leaves type at '\0' with
	 * both flags false, so transform returns null and parse echoes its input. Reaching the engine
	 * setup needs a valid ordering and a resolved code.
	 */
	public SmartLogicalTools(IFile file, char type, char lang, String fExt) {
		init();
		if (lang != L_NONE) {
			boolean isFound = false;
			for (int i = 0; i < defLanguages.length; i++) {
				if (lang == defLanguages[i]) {
					isFound = true;
					break;
				}
			}
			if (!isFound) {
				lang = L_NONE;
			}
		}

		Character fileType = null;
		fileType = lang == L_NONE ? null : new Character(lang);
		this.actualFileType = lang;
		this.file = file;
		if (type == 'L' || type == 'N' || type == 'V')
		{
			this.type = type;
			isTransformationEnabled = true;
		} else {
			//Language only be set.
			return;
		}
		// With nothing to resolve, transformation stays enabled but no engine exists, so transform
		// takes its fallback branches.
		if (file == null && lang == L_NONE && fExt == null) {
			// dummy constructor
			return;
		}

		String ext = fExt;
		if (lang == L_NONE) {
			if (file != null) {
				ext = file.getFileExtension();
			}
			// Extensions are matched exactly as registered; only the language name is lowercased.
			// A file without an extension gives a null key, which finds nothing and returns.
			language = (String) bidiMap.get(ext);
			if (language == null) {
				return;
			}
			language = language.toLowerCase();
			if (bidiLanguages == null) {
				return;
			}
			fileType = (Character) bidiLanguages.get(language);
		}

		if (fileType == null) {
			return;
		}
		this.actualFileType = fileType.charValue();
		isParserEnabled = true;
		transformEngine = new BidiSmartLogicalTransform();
		transformEngine.setFileType(fileType.charValue());
		transformEngine.setOrdering(type);
	}

	public boolean isTransformEnabled() {
		return isTransformationEnabled;
	}

	public boolean isParserEnabled() {
		return isParserEnabled;
	}

	public String transform(String text) {
		if (isTransformationEnabled == false) {
			return null;
		}
		if (isParserEnabled == true) {
			// For 'L', the logical input is first reordered to visual with markers removed and LRM
			// marks added. The engine then runs in 'V' mode, and the original ordering is restored
			// so later calls behave as configured.
			if (type == 'L') {
				BidiText textIn = new BidiText(flagsLog, text);
				BidiTransform bdx = new BidiTransform();
				bdx.flags = flagsVis;
				bdx.removeMarkers = true;
				BidiText textOut = textIn.transform(bdx);
				text = SmartLogicalTools.insertMarkersForWinCompart(textOut.toString());
				transformEngine.setOrdering('V');
				text = transformEngine.transform(text);
				transformEngine.setOrdering(type);
				return text;
			}
			return transformEngine.transform(text);
		} else {
			// Without an engine, 'L' text passes through unchanged, while 'V' text is converted
			// from visual to logical with markers inserted. The isolated flag selects the unshaped
			// visual source.
			if (type == 'L') {
				return text;
			} else if (type == 'V') {
				text = SmartLogicalTools.insertMarkersForWinCompart(text);
				BidiText textIn;
				if (isIsolated == false) {
					textIn = new BidiText(flagsVis, text);
				} else {
					textIn = new BidiText(flagsVisUnsh, text);
				}
				BidiTransform bdx = new BidiTransform();
				bdx.flags = flagsLog;
				bdx.insertMarkers = true;
				BidiText textOut = textIn.transform(bdx);
				return textOut.toString();
			}

			else {
				// For 'N', a round trip is done: logical to visual, then back to logical with
				// markers inserted, so the result carries explicit markers.
				BidiText textIn = new BidiText(flagsLog, text);
				BidiTransform bdx = new BidiTransform();

				bdx.flags = flagsVis;
				bdx.roundTrip = true;
				BidiText textOut = textIn.transform(bdx);

				textIn = new BidiText(flagsVis, SmartLogicalTools.insertMarkersForWinCompart(textOut.toString()));
				bdx = new BidiTransform();
				bdx.flags = flagsLog;
				bdx.insertMarkers = true;
				textOut = textIn.transform(bdx);
				return textOut.toString();

			}
		}
	}

	public String parse(String text) {
		// Unlike transform, which returns null when transformation is disabled, parse returns the
		// input unchanged whenever either flag is off.
		if (isTransformationEnabled == false || isParserEnabled == false) {
			return text;
		} else {
			return transform(text);
		}
	}

	/**
	 * Reads every "language" element of the languages extension point and records its extensions
	 * under its name attribute.
	 */
	protected void init() {

		bidiMap = new HashMap<String, String>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint ep = registry.getExtensionPoint("com.ibm.ftt.language.manager", "languages"); //$NON-NLS-1$ //$NON-NLS-2$
		if (ep != null) {
			IExtension[] extensions = ep.getExtensions();
			// An absent or empty extension point leaves bidiMap empty, so later extension lookups
			// find nothing.
			if (extensions == null || extensions.length <= 0) {
				return;
			}
			for (int i = 0; i < extensions.length; i++) {
				IExtension extension = extensions[i];
				IConfigurationElement[] configElements = extension.getConfigurationElements();
				for (int j = 0; j < configElements.length; j++) {
					IConfigurationElement element = configElements[j];
					if (element.getName().equalsIgnoreCase("language")) { //$NON-NLS-1$
						String language = element.getAttribute("name"); //$NON-NLS-1$
						String exts = element.getAttribute("extensions"); //$NON-NLS-1$
						addExtensionsToLanguage(language, exts);
					}
				}
			}

		}
	}

	public void addExtensionsToLanguage(String language, String extensions) {
		// Tokens are split on whitespace; for example "cbl cob" adds two keys for the same
		// language. A later element that repeats an extension replaces the earlier mapping.
		StringTokenizer st = new StringTokenizer(extensions);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			// if there's a mapping for this extension it'll be overwritten (ie simple fifo)
			bidiMap.put(token, language);
		}
	}

	/**
	 * The char is widened to int, so 'V' is returned as 86.
	 */
	public int getType() {
		return type;
	}

	public String getLanguage() {
		return language;
	}

	public IFile getFile() {
		return file;
	}

	public char getFileType() {
		return this.actualFileType;
	}

	public void setIsolated(boolean isolated) {
		isIsolated = isolated;
	}

	public boolean isIsolated() {
		return isIsolated;
	}

	/**
	 * A clone of the caller's map is stored, so later changes to that map do not affect lookups.
	 * The table is also published as a system property in the form key=value|, for example a name
	 * "cobol" with code 'B' gives "cobol=B|". An empty map publishes an empty string.
	 */
	public static void startSLSupport(HashMap languages) {
		bidiLanguages = (HashMap) languages.clone();
		StringBuffer buffer = new StringBuffer();
		if (bidiLanguages.size() > 0) {

			Set<String> keys = bidiLanguages.keySet();
			Iterator<String> iterator = keys.iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				Character value = bidiLanguages.get(key);
				buffer.append(key + separator1 + value + separator2);
			}
		}
		System.setProperty(SL_PROPERTY_NAME, buffer.toString());

	}

	/**
	 * Inserts an LRM before each right-to-left character that directly follows a European digit.
	 * For example, in "12א" the Hebrew letter sits at index 2, so the result is "12", LRM, "א".
	 * Any other character between the digit and the letter resets the digit state.
	 */
	public static String insertMarkersForWinCompart(String text) {
		ArrayList<Integer> list = new ArrayList<Integer>();
		int index = 0;
		boolean isDigit = false;

		for (int i = 0; i < text.length(); i++) {
			byte dir = Character.getDirectionality(text.charAt(i));

			if (dir == Character.DIRECTIONALITY_EUROPEAN_NUMBER) {
				isDigit = true;
			} else {
				if (isDigit && (dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC || dir == Character.DIRECTIONALITY_RIGHT_TO_LEFT)) {
					// Since index always equals the list size, this appends positions in ascending
					// order.
					list.add(index, new Integer(i));
					index++;
				}
				isDigit = false;
			}
		}

		if (index > 0) {
			StringBuffer buf = new StringBuffer(text);
			// Inserting from the highest position down keeps the earlier recorded positions valid,
			// because each insertion shifts only the text after it.
			for (int i = index - 1; i >= 0; i--) {
				buf.insert((list.get(i)).intValue(), LRM);
			}
			return buf.toString();
		} else {
			return text;
		}

	}

}
