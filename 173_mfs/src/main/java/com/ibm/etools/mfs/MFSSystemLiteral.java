/*
 * Defines twenty-five int constants numbered 0 through 24 in declaration order, with no gaps and
 * no duplicate values, in an interface that has no methods. Because the values are contiguous, a
 * single range check from 0 to 24 covers every defined code, and a new constant appended as 25
 * would keep that property.
 */
package com.ibm.etools.mfs;

/**
 * MFSSystemLiteral
 */
public interface MFSSystemLiteral {
/**
 * A static final String declared in an interface, so every type that implements this interface
 * inherits it as a compile-time constant.
 */
public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

/** LPAGENO = 0 */
public static final int LPAGENO = 0;
/** LTMSG = 1 */
public static final int LTMSG = 1;
/** LTNAME = 2 */
public static final int LTNAME = 2;
/** LTSEQ = 3 */
public static final int LTSEQ = 3;
/** TIME = 4 */
public static final int TIME = 4;
/** DATE1 = 5 */
public static final int DATE1 = 5;
/** YYDDD = 6 */
public static final int YYDDD = 6;
/** DATE2 = 7 */
public static final int DATE2 = 7;
/** MMDDYY = 8 */
public static final int MMDDYY = 8;
/** DATE3 = 9 */
public static final int DATE3 = 9;
/** DDMMYY = 10 */
public static final int DDMMYY = 10;
/** DATE4 = 11 */
public static final int DATE4 = 11;
/** YYMMDD = 12 */
public static final int YYMMDD = 12;
/** DATE1Y4 = 13 */
public static final int DATE1Y4 = 13;
/** YYYYDDD = 14 */
public static final int YYYYDDD = 14;
/** DATEJUL = 15 */
public static final int DATEJUL = 15;
/** DATE2Y4 = 16 */
public static final int DATE2Y4 = 16;
/** MMDDYYYY = 17 */
public static final int MMDDYYYY = 17;
/** DATEUSA = 18 */
public static final int DATEUSA = 18;
/** DATE3Y4 = 19 */
public static final int DATE3Y4 = 19;
/** DDMMYYYY = 20 */
public static final int DDMMYYYY = 20;
/** DATEEUR = 21 */
public static final int DATEEUR = 21;
/** DATE4Y4 = 22 */
public static final int DATE4Y4 = 22;
/** YYYYMMDD = 23 */
public static final int YYYYMMDD = 23;
/** DATEISO = 24 */
public static final int DATEISO = 24;
} // MFSSystemLiteral
