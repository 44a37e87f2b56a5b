/*
 * Static helpers for the BPM-to-XSD conversion. They make names valid for XML and WSDL, choose the
 * target namespace for a process or class, build tw.local and tw.env variable paths, shorten
 * names, produce timestamps and test a package's build version by prefix. The methods keep no
 * state between calls.
 */
package com.ibm.etools.mft.bpm.utils;

import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.TWClass;
import com.ibm.etools.mft.bpm.model.TWObject;
import com.ibm.etools.mft.bpm.model.TWProcess;
import com.ibm.etools.mft.bpm.model.twx.TWXFile;
import com.ibm.etools.mft.bpm.model.twx.TWXPackage;

import java.io.File;
import java.sql.Timestamp;
import java.util.Date;

import org.apache.xerces.util.XMLChar;

public class TWXUtils {

    public static final String BUILD_VERSION_7x = "7."; //$NON-NLS-1$
    public static final String BUILD_VERSION_8x = "8."; //$NON-NLS-1$
    public static final String BUILD_VERSION_85x = "8.5."; //$NON-NLS-1$

    public static final char UNDERSCORE = '_';

    public static final String TW_LOCAL_VARIABLE_PREFIX = "tw.local."; //$NON-NLS-1$
    public static final String TW_ENV_VAR_PREFIX = "tw.env."; //$NON-NLS-1$

    /**
     * Builds a new TWXFile from the path on every call and hands the lookup to it; a TWXException
     * from either step reaches the caller.
     */
    public static Object findObjectById(String path, String id) throws TWXException {
        File file = new File(path);
        TWXFile twx = new TWXFile(file);
        return twx.findObjectById(id);
    }

    /**
     * Only plain spaces are stripped before the NCName check, so "Get Order" becomes "GetOrder",
     * which is valid and returned as is; a tab would instead become '_' in convertToNCName.
     */
    public static String getValidWSDLOperationName(String name) {
        name = name.replaceAll(" ", ""); //$NON-NLS-1$ //$NON-NLS-2$
        return convertToNCName(name);
    }

    /**
     * A valid name is returned unchanged; otherwise the length is kept and each offending
     * character becomes '_', with the first character tested against the stricter start rule.
     * Example: "1a:b" fails on the leading digit and the colon, giving "_a_b".
     */
    public static String convertToNCName(String name) {
        char currentChar;
        if (XMLChar.isValidNCName(name)) {
            return name;
        }
        StringBuffer buffer = new StringBuffer(name);
        currentChar = buffer.charAt(0);
        if (!XMLChar.isNCNameStart(currentChar)) {
            buffer.setCharAt(0, UNDERSCORE); // replace invalid start character with
            // '_'
        }
        for (int i = 1; i < buffer.length(); i++) {
            // now check the non-starting characters
            currentChar = buffer.charAt(i);
            if (!XMLChar.isNCName(currentChar)) {
                buffer.setCharAt(i, UNDERSCORE);
            }

        }
        return buffer.toString();
    }

    /**
     * Processes take their parent package's namespace. For classes, system or non-complex ones
     * give null, a namespace set on the class wins, and the parent package is the fallback. Any
     * other TWObject leaves pkg null and yields null.
     */
    public static String getNamespaceFor(TWObject twObject) throws TWXException {
        TWXPackage pkg = null;

        if (twObject instanceof TWProcess) {
            TWProcess process = (TWProcess) twObject;
            pkg = process.getParentPackage();
        } else if (twObject instanceof TWClass) {
            TWClass refdClass = (TWClass) twObject;

            if (refdClass.isSystem() || !refdClass.isComplexType())
                return null;

            // if the class has an ns annotation, then use
            // it

            String temp = refdClass.getNamespace();
            if (temp != null) {
                return temp;
            }
            pkg = refdClass.getParentPackage();

        }

        if (pkg != null) {
            return pkg.getNamespace();
        } else {
            return null;
        }
    }

    public static String getBPMLocalVariableFor(String name) {
        return TW_LOCAL_VARIABLE_PREFIX + name;
    }

    public static String getBPMEnvVariableFor(String name) {
        return TW_ENV_VAR_PREFIX + name;
    }

    /**
     * Keeps at most the first eight characters, so "ProcessApp" becomes "ProcessA".
     */
    public static String getAcronym(String name) {

        if (name.length() <= 8)
            return name;
        else
            return name.substring(0, 8);

    }

    public static Timestamp getCurrentTimestamp() {

        Date currentDate = new Date();
        Timestamp currentTimestamp = new Timestamp(currentDate.getTime());
        return currentTimestamp;
    }

    public static String getCurrentTimestampAsString() {
        // Milliseconds since the epoch as a decimal string, not a formatted date.
        return String.valueOf(getCurrentTimestamp().getTime());
    }

    public static boolean isTWXVersion7x(TWXPackage twxPackage) {
        return twxPackage.getBuildVersion().startsWith(BUILD_VERSION_7x);
    }

    /**
     * The prefixes overlap: a build string starting with "8.5." also passes this test, so callers
     * that must tell 8.5 apart test isTWXVersion85x first.
     */
    public static boolean isTWXVersion8x(TWXPackage twxPackage) {
        return twxPackage.getBuildVersion().startsWith(BUILD_VERSION_8x);
    }

    public static boolean isTWXVersion85x(TWXPackage twxPackage) {
        return twxPackage.getBuildVersion().startsWith(BUILD_VERSION_85x);
    }

}
