/*
 * Finds the installed WebSphere server version and offers helpers for paths and version strings.
 * The version comes from the was.install.root system property: a WASDirectory is opened there, and
 * the first product whose id matches one of the five ID_ constants is chosen. That product and its
 * version string are kept in static fields, so later calls skip the lookup. The version checks
 * test the cached string's prefix, and each "or later" check calls the next newer one in turn. The
 * other helpers switch path separators to the platform's and compare dotted version strings one
 * numeric piece at a time.
 */
package com.ibm.etools.utc.was;

import com.ibm.etools.utc.UTC;
import com.ibm.websphere.product.WASDirectory;
import com.ibm.websphere.product.WASProductInfo;

import java.io.File;
import java.util.StringTokenizer;

public class WasProductInfo {

	/**
	 * Stays null until a matching product is found, so a failed lookup is tried again on the next
	 * call.
	 */
	private static WASProductInfo productInfo = null;

	// cached product version
	private static String productVersion;

	/**
	 * Private so the class is used only through its static methods.
	 */
	private WasProductInfo() {

	}

	public static String getProductVersion() {
		// A null version is never cached, so each call retries the lookup until it returns a
		// product with a version.
		if (productVersion == null) {
			WASProductInfo curProductInfo = getProductInfo();
			productVersion = (curProductInfo == null ? null : curProductInfo.getVersion());
		}
		return productVersion;
	}

	public static boolean isWASv6Server() {
		String curProductVersion = getProductVersion();
		return (curProductVersion == null ? false : curProductVersion.startsWith("6.0"));
	}

	public static boolean isWASv61Server() {
		String curProductVersion = getProductVersion();
		return (curProductVersion == null ? false : curProductVersion.startsWith("6.1"));
	}

	public static boolean isWASv7Server() {
		String curProductVersion = getProductVersion();
		UTC.log("product Version=" + curProductVersion);
		return (curProductVersion == null ? false : curProductVersion.startsWith("7.0"));
	}

	public static boolean isWASv8Server() {
		String curProductVersion = getProductVersion();
		UTC.log("product Version=" + curProductVersion);
		return (curProductVersion == null ? false : curProductVersion.startsWith("8.0"));
	}

	public static boolean isWASv6orLater() {
		// True only when the version starts with 6.0, 6.1, 7.0 or 8.0.
		return (isWASv6Server() || isWASv61orLater());
	}

	public static boolean isWASv61orLater() {
		return (isWASv61Server() || isWASv7orLater());
	}

	public static boolean isWASv7orLater() {
		return (isWASv7Server() || isWASv8orLater());
	}

	public static boolean isWASv8orLater() {
		// The chain of "or later" checks ends here.
		return (isWASv8Server());
	}

	public static String normalizeLocationAccordingToPlatform(String sLocation, boolean trailSeparator) {
		if (sLocation != null) {

			// Both separator kinds are swapped, so on Linux "C:\was/bin\" becomes "C:/was/bin/"
			// before the trailing check runs.
			sLocation = sLocation.replace(C_WINDOWS_FILE_SEPARATOR, File.separatorChar);
			sLocation = sLocation.replace(C_LINUX_FILE_SEPARATOR, File.separatorChar);

			if (sLocation.endsWith(File.separator)) {
				if (!trailSeparator) {
					// Only one trailing separator is removed, so "a//" with false becomes "a/".
					sLocation = sLocation.substring(0, sLocation.length() - File.separator.length());
				}
			} else {
				if (trailSeparator) {
					sLocation = sLocation + File.separator;
				}
			}
		}
		return sLocation;
	}

	private static final char C_WINDOWS_FILE_SEPARATOR = '\\';
	private static final char C_LINUX_FILE_SEPARATOR = '/';
	public static final String ID_BASE = "BASE";
	public static final String ID_EXPRESS = "EXPRESS";
	public static final String ID_ND = "ND";
	public static final String ID_PME = "PME";
	public static final String ID_WBI = "WBI";

	// looks up the first known WAS product under was.install.root and caches it
	private static WASProductInfo getProductInfo() {
		UTC.log("getProductInfo() enter");
		if (productInfo == null) {
			// A missing property returns null without setting productInfo.
			String wasInstallRoot = System.getProperty("was.install.root");
			if (wasInstallRoot == null) {
				UTC.log("Unable to get was.install.root as the system property is empty or not-existing");
				return null;
			}

			WASDirectory product = null;
			try {
				// The trailing separator is stripped before the path is passed to WASDirectory,
				// and any exception during construction gives null.
				product = new WASDirectory(normalizeLocationAccordingToPlatform(wasInstallRoot, false));
			} catch (Exception e) {
				UTC.log("getProductInfo() exit.", e);
				return null;
			}

			WASProductInfo[] pInfo = product.getWASProductInfoInstances();

			if (pInfo != null) {

				for (int i = 0; i < pInfo.length; i++) {
					WASProductInfo curInfo = pInfo[i];
					String id = curInfo.getId();
					UTC.log("product id=" + id);
					// Ids are compared ignoring case, and the first match in the returned array
					// wins.
					if (id != null && (id.equalsIgnoreCase(ID_BASE) || id.equalsIgnoreCase(ID_EXPRESS)
							|| id.equalsIgnoreCase(ID_ND) || id.equalsIgnoreCase(ID_PME) || id.equalsIgnoreCase(ID_WBI))) {
						productInfo = curInfo;
						break;
					}
				}
			}

		}

		UTC.log("getProductInfo() exit.");
		return productInfo;
	}

	public static boolean isGreaterVersion(String baseVersion, String compareVersion) {
		// This is a reference comparison. Equal strings held in separate objects go on to the
		// loop, which returns false for them because no piece differs.
		if (baseVersion == compareVersion || compareVersion == null) {
			return false;
		} else {
			if (baseVersion == null) {
				return true;
			}
		}

		boolean result = false;
		StringTokenizer baseSt = new StringTokenizer(baseVersion, ".");
		StringTokenizer compareSt = new StringTokenizer(compareVersion, ".");

		int curBaseVersion = 0;
		int curCompareVersion = 0;
		boolean isFoundResult = false;
		// Stops at the first differing piece. For ("6.1", "6.1.1") the pieces 6 and 1 match, then
		// base runs out on the third compare piece, giving true. For ("6.1.1", "6.1") compare runs
		// out first, giving false.
		while (!isFoundResult && compareSt.hasMoreElements()) {
			try {
				curCompareVersion = Integer.parseInt(compareSt.nextToken());
			} catch (NumberFormatException e) {
				// example, "6.0.0.0" comparing "unknown version"
				result = false;
				isFoundResult = true;
				continue;
			}

			if (baseSt.hasMoreTokens()) {
				try {
					curBaseVersion = Integer.parseInt(baseSt.nextToken());
				} catch (NumberFormatException e) {
					// example, compare "unknown version" against "6.0"
					result = true;
					isFoundResult = true;
					continue;
				}

				if (curCompareVersion != curBaseVersion) {
					result = (curCompareVersion > curBaseVersion);
					isFoundResult = true;
				}
			} else {
				// example, compare 0.9.1 to 0.9
				result = true;
				isFoundResult = true;
			}
		}

		return result;
	}

	public static boolean isSmallerVersion(String baseVersion, String compareVersion) {
		if (baseVersion == compareVersion || compareVersion == null) {
			return false;
		} else {
			if (baseVersion == null) {
				return true;
			}
		}

		boolean result = false;
		StringTokenizer baseSt = new StringTokenizer(baseVersion, ".");
		StringTokenizer compareSt = new StringTokenizer(compareVersion, ".");

		int curBaseVersion = 0;
		int curCompareVersion = 0;
		boolean isFoundResult = false;
		while (!isFoundResult && compareSt.hasMoreElements()) {
			try {
				curCompareVersion = Integer.parseInt(compareSt.nextToken());
			} catch (NumberFormatException e) {
				result = false;
				isFoundResult = true;
				continue;
			}

			if (baseSt.hasMoreTokens()) {
				try {
					curBaseVersion = Integer.parseInt(baseSt.nextToken());
				} catch (NumberFormatException e) {
					result = true;
					isFoundResult = true;
					continue;
				}

				if (curCompareVersion != curBaseVersion) {
					result = (curCompareVersion < curBaseVersion);
					isFoundResult = true;
				}
			} else {
				// Base running out first means compare has more pieces, so it is not smaller:
				// ("6.1", "6.1.1") gives false.
				result = false;
				isFoundResult = true;
			}
		}

		// if the versions are similar, then
		// the version with the least number of chunks is considered to be smaller, ex.
		// 6.1 < 6.1.1

		if (!isFoundResult) {
			// this will be true if the base version has more tokens (its version number is larger) and the
			// compare version has no more tokens
			boolean baseVersionIsLarger = baseSt.hasMoreTokens() && !compareSt.hasMoreElements();
			// Reached only when compare ran out with no differing piece. ("6.1.1", "6.1") gives
			// true because base still has "1", while ("6.1", "6.1") gives false.
			result = baseVersionIsLarger;
		}

		return result;
	}

}
