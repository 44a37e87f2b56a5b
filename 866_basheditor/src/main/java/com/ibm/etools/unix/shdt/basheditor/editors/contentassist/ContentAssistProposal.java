/*
 * Reads content-assist data from a properties bundle keyed as name.label, name.replacement,
 * name.tooltip, name.position and name.hoverhelp. getMatchingLabels turns every entry whose label
 * equals the typed token into a BashProposal. getHoverHelp returns the bundle's hover text or,
 * failing that, a man page book name from a ManPageServer. The bundle's key set is cached once in
 * masterSet behind synchronized accessors.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist;

import com.ibm.etools.unix.shdt.basheditor.editors.BashEditor;
import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage.ManPageServer;
import com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage.ManPageServerFactory;
import com.ibm.etools.unix.shdt.basheditor.editors.hoverhelp.BashProposal;
import com.ibm.etools.unix.shdt.parser.TokenPosition;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

final public class ContentAssistProposal {
	private static final String BUNDLE_NAME = "com.ibm.etools.unix.shdt.basheditor.editors.contentassist.ContentAssistProposal"; //$NON-NLS-1$

	public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private static final String labelSuffix = 		"label"; //$NON-NLS-1$
	private static final String replacementSuffix = "replacement"; //$NON-NLS-1$
	private static final String tooltipSuffix = 	"tooltip"; //$NON-NLS-1$
	private static final String positionSuffix = 	"position"; //$NON-NLS-1$
	private static final String hoverSuffix = 		"hoverhelp"; //$NON-NLS-1$
	
	private static Set<String> masterSet = null;
	
	public static final String HTML_TEXT_PREFIX = "HTML"; //$NON-NLS-1$
	public static final String URL_PREFIX = "http"; //$NON-NLS-1$
	
	public static ArrayList<BashProposal> getMatchingLabels(TokenPosition tp, String tabValue) {
		
		ArrayList<BashProposal> al = new ArrayList<BashProposal>();
		
		Iterator<String> keys = getKeys();
		
		String text = tp.getToken();
		
		while (keys.hasNext()) {
			String s = keys.next();
			if (s.endsWith("." + labelSuffix)){ //$NON-NLS-1$
				String label = RESOURCE_BUNDLE.getString(s);
				// The match is exact and case-sensitive, so a partly typed word yields no
				// proposals.
				if (label.equals(text)) {
					
					// Bundle tooltip and position patterns may use {0} for the token's indent
					// string and {1} for the editor's tab string; the replacement text is taken
					// unformatted.
					Object[] replaceParms = { tp.getIndentString(), tabValue};
					
					String replacementText = RESOURCE_BUNDLE.getString(replaceSuffix(s, labelSuffix,replacementSuffix));
					String tooltip = MessageFormat.format(RESOURCE_BUNDLE.getString(replaceSuffix(s, labelSuffix,tooltipSuffix)), replaceParms);
					String position = MessageFormat.format(RESOURCE_BUNDLE.getString(replaceSuffix(s, labelSuffix,positionSuffix)), replaceParms);
					// A position value that is not an integer after trimming throws
					// NumberFormatException out of this method.
					int iPosition = Integer.parseInt(position.trim());
														
					al.add(new BashProposal(label, tooltip, replacementText, iPosition));
				}
			}
		}
		
		return al;
	}
	
	private static synchronized void getMasterSet() {
		
		if (masterSet == null) {
			masterSet = RESOURCE_BUNDLE.keySet();
		}
	}
	
	private static synchronized Iterator<String> getKeys() {
		
		getMasterSet();
		return masterSet.iterator();
		
	}
	
	private static String getKey(String key) {
		getMasterSet();
		if (masterSet.contains(key)) {
			return RESOURCE_BUNDLE.getString(key);
		} else {
			return null;
		}
	}

	public static String getHoverHelp(String key, BashEditor editor) {
		String hoverHelp = null;
		
		if (key == null || key.equals("")) {
			return null;
		}
		
		// getKey returns null for a missing key, and a MissingResourceException is also mapped to
		// null, so both cases fall through to the man page check.
		try {
			hoverHelp = getKey(key + "." + hoverSuffix); //$NON-NLS-1$
		} catch (MissingResourceException e) {
			hoverHelp = null;
		}
		
		if (hoverHelp == null) {
				hoverHelp = checkInternetManpage(editor, key);
		}
	
		return hoverHelp;
	}

	private static String checkInternetManpage(BashEditor editor, String key) {
		ManPageServer mps = ManPageServerFactory.create(editor, key);

		// Returns the book name only when the server reports the command as documented, otherwise
		// null.
		if (mps.commandDocumented()) {
			String urlName = mps.bookName();
								
			return urlName;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Keeps everything up to and including the first dot and appends newText, using oldText only
	 * in the error message: for.label becomes for.tooltip.
	 */
	private static String replaceSuffix(String s, String oldText, String newText) {
		int i = s.indexOf("."); //$NON-NLS-1$
		if (i < 0) {
			throw new RuntimeException("Internal error: suffix: " + oldText + "not found in input string: " + s + " to be replaced with: " + newText); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		return s.substring(0, i+1) + newText;
	}

}
