/*
 * Finds runtime installations listed in an install properties file and keeps those whose profile
 * script declares a positive MQSI_FAD level. In that file each key is an install location and each
 * value is a version (VRMF) string. findRuntimePaths reads the file named by the shared static
 * installPropertiesFilename. For each location it reads <location>/bin/<script>, takes the first
 * MQSI_FAD=<digits> as the level, and orders the survivors newest version first.
 * getVersionsForFadLevel builds on that list, subclasses supply the script name and how settings
 * reach a wizard, and main and testAll self-check the text parser.
 */
package com.ibm.etools.mft.eou.operations;

import com.ibm.etools.mft.eou.util.EouUtil;
import com.ibm.etools.mft.eou.wizards.IEouWizard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class EouFindRuntimes {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final int iFilseSz = 2400;
	private static final String FADKey = "MQSI_FAD=";

	/**
	 * Shared by every instance and subclass; findRuntimePaths returns an empty Vector when the
	 * file it names yields null or no properties.
	 */
	protected static String installPropertiesFilename;

	/**
	 * Each element is an Object[] of {version string, install location, Integer FAD level};
	 * locations whose profile cannot be read (level -1) or that declare level 0 are dropped.
	 */
	public Vector findRuntimePaths() {
		Properties iprops = EouUtil
				.getPropertiesFromFilename(installPropertiesFilename);
		if (iprops == null || iprops.size() == 0) {
			return new Vector();
		}

		final Vector returnVec = new Vector();
		// Orders the Object[] entries by the version string at index 0, handing the comparison to
		// VrmfComparator.
		final Comparator vrmfCompare = new Comparator() {

			private final VrmfComparator vCmp = new VrmfComparator();

			public int compare(Object arg0, Object arg1) {
				String vrmf1 = (String) ((Object[]) arg0)[0];
				String vrmf2 = (String) ((Object[]) arg1)[0];
				return vCmp.compare(vrmf1, vrmf2);
			}
		};

		Object[] ikeys = iprops.keySet().toArray();
		for (int ik = 0; ik < ikeys.length; ik++) {
			String key = (String) ikeys[ik];
			String vrmf = iprops.getProperty(key);
			Integer ifadlvl = deriveFadLevelForLocation(key);
			if (ifadlvl.intValue() > 0) {
				returnVec.add(new Object[] { vrmf, key, ifadlvl });
			}
		}

		// Sorting ascending and then reversing leaves the highest version first, which is the
		// order getVersionsForFadLevel passes on.
		Collections.sort(returnVec, vrmfCompare);
		Collections.reverse(returnVec);
		return returnVec;
	}

	/**
	 * Each call runs a full findRuntimePaths scan, so the profile files are read again; matching
	 * is on the exact level, the result keeps the descending version order, and it is empty when
	 * nothing matches.
	 */
	public String[] getVersionsForFadLevel(int fadLevel) {
		List runtimes = findRuntimePaths();
		List vrmfsForFadLevel = new ArrayList();

		for (Iterator iter = runtimes.iterator(); iter.hasNext();) {
			Object[] element = (Object[]) iter.next();
			Integer ifl = (Integer) element[2];
			if (ifl.intValue() == fadLevel) {
				vrmfsForFadLevel.add((String) element[0]);
			}
		}

		// Be aware that the sort order for this should be biggest (in terms of
		// the vrmf)
		// first

		return (String[]) vrmfsForFadLevel.toArray(new String[0]);
	}

	public abstract void setRuntimesSettings(IEouWizard wiz);

	protected abstract String mqsiProfileScriptName();

	private Integer extractFadLevelFromProfile(String profPath) {
		String profCont = null;
		try {
			profCont = EouUtil.getTextFromFilename(profPath);
		} catch (IOException e) {
			return new Integer(-1);
		}
		return extractFadLevelFromProfileString(profCont);
	}

	/**
	 * Only the first match counts; for example "blah blah\n\nMQSI_FAD=0 \n" yields 0, and text
	 * without the key yields -1.
	 */
	private Integer extractFadLevelFromProfileString(String profCont) {
		Integer iretVal = new Integer(-1);
		Pattern linePattern = Pattern.compile(FADKey + "(\\d+)");
		Matcher lineMatcher = linePattern.matcher(profCont);

		if (lineMatcher.find()) {
			iretVal = Integer.valueOf(lineMatcher.group(1));
		}
		return iretVal;
	}

	/**
	 * For a location L this builds L/bin/<script> with the platform separator; a read failure
	 * becomes -1 in extractFadLevelFromProfile.
	 */
	private Integer deriveFadLevelForLocation(String location) {
		String profPath = location + File.separator + "bin" + File.separator
				+ mqsiProfileScriptName();
		return extractFadLevelFromProfile(profPath);
	}

	public static void main(String[] args) {
		int irc = testAll();
		System.out.println("Error total: " + irc);
		return;
	}

	/**
	 * Returns the number of failed checks; the anonymous subclass needs no real script name
	 * because only the string parser is exercised.
	 */
	public static int testAll() {
		int irc = 0;

		EouFindRuntimes frts = new EouFindRuntimes() {

			protected String mqsiProfileScriptName() {
				return null;
			}

			public void setRuntimesSettings(IEouWizard wiz) {
			}

		};
		irc = irc + frts.test_extractFadLevelFromProfileString();
		return irc;
	}

	private int test_extractFadLevelFromProfileString() {
		int irc = 0;
		irc = irc + testOnce_extractFadLevelFromProfileString("", new Integer(-1));
		irc = irc + testOnce_extractFadLevelFromProfileString(FADKey + "1", new Integer(1));
		irc = irc + testOnce_extractFadLevelFromProfileString("blah blah\n\n" + FADKey + "0 \nblah blah\n", new Integer(0));
		return irc;
	}

	/**
	 * Prints the expected and actual values and returns 1 when the parsed level differs from exp,
	 * otherwise returns 0.
	 */
	private int testOnce_extractFadLevelFromProfileString(String txtVal, Integer exp) {
		Integer result = extractFadLevelFromProfileString(txtVal);
		if (!result.equals(exp)) {
			System.out.println("Failed: exp=" + exp + " : actual = " + result);
			return 1;
		}
		return 0;
	}

}
