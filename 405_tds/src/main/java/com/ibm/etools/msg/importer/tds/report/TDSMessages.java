/*
 * Resolves numbered report messages to text. A static initializer has Eclipse NLS fill the public
 * String fields from the message bundle, matching each field name to a bundle key. Later lookups
 * find a field by name through reflection rather than reading the bundle again. Message number n
 * maps to a situation key SITn and a reason key REAn, and the resolved pattern is filled with
 * NLS.bind. When a name matches no field, the key itself is used as the text, so callers always
 * get a string back.
 */
package com.ibm.etools.msg.importer.tds.report;

import java.lang.reflect.Field;
import java.util.MissingResourceException;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for the TDS importer report. Each message number has a situation
 * (SIT) and a reason (REA) text loaded from the message bundle.
 */
public final class TDSMessages {
	public static final String copyright = "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
			"IA7D " + //$NON-NLS-1$
			"(c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use,duplication or disclosure"
			+ //$NON-NLS-1$
			" restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	
	/**
	 * Created lazily by getInstance; the object has no instance fields, so it only serves as a
	 * handle to the lookup methods.
	 */
	private static TDSMessages instance;
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.tds.report.Messages"; //$NON-NLS-1$

	// Populated by NLS from the message bundle; looked up by field name.
	public static String SIT137;
	public static String REA137;
	public static String SIT1210;
	public static String REA1210;
	public static String SIT1211;
	public static String REA1211;
	public static String SIT1213;
	public static String REA1213;
	public static String SIT1214;
	public static String REA1214;
	public static String SIT1215;
	public static String REA1215;
	public static String SIT1216;
	public static String REA1216;
	public static String SIT1219;
	public static String REA1219;
	public static String SIT1220;
	public static String REA1220;
	public static String SIT1221;
	public static String REA1221;
	public static String SIT1258;
	public static String REA1258;
	public static String SIT1981;
	public static String REA1981;
	public static String SIT1982;
	public static String REA1982;
	public static String SIT1983;
	public static String REA1983;
	public static String SIT1984;
	public static String REA1984;
	public static String SIT1985;
	public static String REA1985;
	public static String SIT1986;
	public static String REA1986;
	public static String SIT1988;
	public static String REA1988;
	public static String SIT1992;
	public static String REA1992;
	public static String SIT1993;
	public static String REA1993;
	public static String SIT1994;
	public static String REA1994;
	public static String SIT1995;
	public static String REA1995;
	public static String SIT1996;
	public static String REA1996;
	public static String SIT1997;
	public static String REA1997;
	public static String SIT1998;
	public static String REA1998;
	public static String SIT1999;
	public static String REA1999;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, TDSMessages.class);
	}

	private TDSMessages() {
	}
	
	/**
	 * Builds the situation key from a number, e.g. 1210 gives "SIT1210", which is the name of the
	 * matching static field.
	 */
	private String  createSkey(int msgNum) {
		return new StringBuffer("SIT").append(new Integer(msgNum)).toString(); //$NON-NLS-1$
	}
	
	/**
	 * Same as createSkey with the reason prefix, e.g. 1210 gives "REA1210".
	 */
	private String  createRkey(int msgNum) {
		return new StringBuffer("REA").append(new Integer(msgNum)).toString(); //$NON-NLS-1$
	}
	
	public static TDSMessages getInstance() {
		if (instance == null){
			instance = new TDSMessages();
		}
		return instance;
	}
	
	/**
	 * Scans every declared field, not only the message fields, and returns the value of the first
	 * one whose name equals key, so "BUNDLE_NAME" yields the bundle name. If no name matches, or
	 * reading the value fails (the non-String instance field fails the cast, for example), the key
	 * itself is returned, so an unknown key such as "SIT1500" comes back as "SIT1500".
	 */
	private static String _getString(String key) {
		Field fld[] = TDSMessages.class.getDeclaredFields();
		for(int i = 0;i < fld.length;i++) {
			if(fld[i].getName().equals(key)) {
				try {
					return (String) fld[i].get(null);
				} catch(Exception e) {
					return key;
				}
			}
		}
		return key;
	}
	
	/**
	 * Returns the raw pattern for key without substituting any arguments.
	 */
	public final String getString(String key) {
		String rc;
		try {
			rc = _getString(key);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
	
	/**
	 * Resolves SITn and fills its placeholders from parms in order, with {0} taking parms[0]. For
	 * an unknown number the pattern is the key itself, e.g. "SIT1500", which bind returns
	 * unchanged because it has no placeholders.
	 */
	public final String getSituation(int msgNum,Object[] parms) {
		String rc;
		String skey = createSkey(msgNum);
		try {
			String basemsgfmt = _getString(skey);
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = skey;
		}
		return rc;
	}
	
	/**
	 * Mirror of getSituation for the reason text REAn; callers pass the same parms to both, so a
	 * situation and its reason share argument positions.
	 */
	public final String getReason(int msgNum,Object[] parms) {
		String rc;
		String rkey = createRkey(msgNum);
		try {
			String basemsgfmt = _getString(rkey);
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = rkey;
		}
		return rc;
	}
	
	/**
	 * Formats any key, not only SIT or REA keys, with a caller-supplied argument array; nulls in
	 * parms are passed to bind as they are.
	 */
	public final String getString(String key, Object[] parms) {
		String rc;
		try {
			String basemsgfmt = _getString(key);
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
	
	public final String getString(String key, String parm1) {
		String rc;
		try {
			String basemsgfmt = _getString(key);
			Object[] parms = new Object[1];
			// A null argument is replaced with an empty string so its placeholder renders as
			// nothing; the overloads below apply the same rule to every argument.
			if (parm1 == null) {
				parm1 = new String(""); //$NON-NLS-1$
			}
			parms[0] = parm1;
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
	public final String getString(String key, String parm1, String parm2) {
		String rc;
		try {
			String basemsgfmt = _getString(key);
			Object[] parms = new Object[2];
			if (parm1 == null) {
				parm1 = new String(""); //$NON-NLS-1$
			}
			if (parm2 == null) {
				parm2 = new String(""); //$NON-NLS-1$
			}
			parms[0] = parm1;
			parms[1] = parm2;
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
	public final String getString(String key, String parm1, String parm2, String parm3) {
		String rc;
		try {
			String basemsgfmt = _getString(key);
			Object[] parms = new Object[3];
			if (parm1 == null) {
				parm1 = new String(""); //$NON-NLS-1$
			}
			if (parm2 == null) {
				parm2 = new String(""); //$NON-NLS-1$
			}
			if (parm3 == null) {
				parm3 = new String(""); //$NON-NLS-1$
			}
			parms[0] = parm1;
			parms[1] = parm2;
			parms[2] = parm3;
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
	/**
	 * Four-argument form; parm1 to parm4 fill {0} to {3}.
	 */
	public final String getString(String key, String parm1, String parm2, String parm3,String parm4) {
		String rc;
		try {
			String basemsgfmt = _getString(key);
			Object[] parms = new Object[4];
			if (parm1 == null) {
				parm1 = new String(""); //$NON-NLS-1$
			}
			if (parm2 == null) {
				parm2 = new String(""); //$NON-NLS-1$
			}
			if (parm3 == null) {
				parm3 = new String(""); //$NON-NLS-1$
			}
			if (parm4 == null) {
				parm4 = new String(""); //$NON-NLS-1$
			}
			parms[0] = parm1;
			parms[1] = parm2;
			parms[2] = parm3;
			parms[3] = parm4;
			rc = NLS.bind(basemsgfmt,parms);
		} catch (MissingResourceException e) {
			rc = key;
		}
		return rc;
	}
}
