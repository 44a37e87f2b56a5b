/*
 * Decides whether the product may run by trying license sources in a fixed order: a VU license
 * from the product registration store (only when an IDz, OEM or Debug product is installed), then
 * an unconditional pass on macOS aarch64, then a PPA license request through LicenseCheck. Before
 * its first VU query, the class registers the product with registration info built from
 * Installation Manager offerings, which are cached in a static map. The returned expiry and range
 * are checked against a time window that also drives expiry-soon warnings. Notices are shown as
 * SWT dialogs on the display thread, or logged when no workbench window exists, and a non-quiet
 * failure ends in a thrown CoreException.
 */
package com.ibm.etools.rdz.license;

import com.ibm.cic.install.info.ILocation;
import com.ibm.cic.install.info.IPackage;
import com.ibm.cic.install.info.InstallInfoUtils;
import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.ftt.common.logging.LogUtil;
import com.ibm.ftt.common.tracing.Trace;
import com.ibm.ftt.configurations.registration.AbstractProductRegistrationInfo;
import com.ibm.ftt.configurations.registration.IProductRegistrationCallback;
import com.ibm.ftt.configurations.registration.IProductRegistrationInfo;
import com.ibm.ftt.configurations.registration.IVUValidationStatus;
import com.ibm.ftt.configurations.registration.ProductRegistrationStore;
import com.ibm.idz.system.util.ProductUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class RDzLicenseRequest {
	
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07, Copyright IBM Corp. 2013, 2025 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The package identifier for the product
	 */
	protected static final String PACKAGE_IDENTIFIER_RDz = "com.ibm.developer.zos.v170";

	/**
	 * The name of the VU Check routine
	 */
	protected static final String VU_CHECK_ROUTINE_RDZ = "com.ibm.etools.zos.server.rdz.VUChecker";

	protected static final String REGISTRATION_API_VERSION = "1.0";
	protected static final String PRODUCT_API_VERSION_CLIENT = "productAPIVersionClient";
	protected static final String PRODUCT_API_VERSION_HOST = "productAPIVersionHost";
	/**
	 * Set by registerProduct, so the VU checks register the product only on their first call;
	 * nothing here resets it.
	 */
	protected static boolean REGISTERED = false;
	/**
	 * Installed offering packages keyed by package id; loadInstalledOfferings fills it only while
	 * it is empty.
	 */
	protected static Map<String, IPackage> INSTALLED_OFFERINGS = new HashMap<String, IPackage>();
	/**
	 * 86,400,000 milliseconds, which still fits in an int.
	 */
	static final int ONE_DAY = 1000 * 60 * 60 * 24;
	
	/**
	 * Preference keys: the time in milliseconds of the last expiry warning, and the user's
	 * reminder choice.
	 */
	static final String LAST_NOTIFIED = "lastNotified"; //$NON-NLS-1$
	static final String NOTIFY_OPTION = "notifyOption"; //$NON-NLS-1$
	/**
	 * Values stored under NOTIFY_OPTION: 0 shows the expiry warning on every check, 1 limits it to
	 * once per day.
	 */
	static final int NOTIFY_ALWAYS = 0;
	static final int NOTIFY_TOMORROW = 1;
	
	/**
	 * A host whose VU status reports one of these as its productId is recorded in EEHosts.
	 */
	static final String[] IDZ_EE_PIDS = {"5755-AB1", "5755-AB5", "5755-A01", 
			"5755-A05", "5655-AC6", "5755-AC5",
			"5655-AC5"};
	/**
	 * Host names whose latest status passed to addLicenseInfo carried an EE product id; both
	 * isEELicense methods read it.
	 */
	static final Set<String> EEHosts = new HashSet<String>();

	/**
	 * Returns true as soon as one license source succeeds. When every source fails and quiet is
	 * false, processLicenseFailure throws, so false is returned only in quiet mode; a
	 * CoreException from the PPA request also propagates.
	 */
	public static boolean getRDzLicense(Plugin plugin, String componentID, String version, boolean quiet)
			throws CoreException {

		// Boolean.getBoolean is true only when this system property is set to "true"; it returns
		// before any other check runs.
		if (Boolean.getBoolean("com.ibm.cic.licensing.bypass.license.checking.internal.only")) { //$NON-NLS-1$
			LogUtil.log(IStatus.WARNING,
					"You are currently running IDz in Debug Mode with licensing disabled. This configuration is intended strictly for internal use only.", //$NON-NLS-1$
					"com.ibm.etools.rdz.license"); //$NON-NLS-1$
			return true;
		}
		final String internalUseOnly_msgText = "ComponentID: " + componentID + ", Version: " + version + ", Quiet: " + quiet;
		
		// Any value of this property, even an empty one, shows the request parameters in an
		// information dialog; asyncExec posts it without waiting for it to close.
		String licenseDisplay = System.getProperty("rdzLicenseCheckDisplay"); //$NON-NLS-1$
		if( licenseDisplay != null){
			final Display display = PlatformUI.getWorkbench().getDisplay();
			display.asyncExec( new Runnable() {
				public void run() {
					MessageDialog.openInformation(
							Display.getCurrent().getActiveShell(),
							"RDz License Request",
							internalUseOnly_msgText);
				}				
			});
		}
		
		// VU licensing is consulted only when one of these product kinds is installed, and the
		// same flag later decides whether the expired-VU notice can be shown.
		boolean isIDzDebugCA = 
				ProductUtils.containsIDzProduct() ||
				ProductUtils.containsOEMProduct() ||
				ProductUtils.containsDebugProduct();
		if (isIDzDebugCA) {
			if (getVULicense(plugin))
				return true;
		}
		

		// Checked after the VU attempt and before the PPA request, so on this platform neither the
		// PPA request nor failure handling runs.
		if (isMacAarch64()) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "You are using a Mac aarch64 machine.");
			return true;
		}

		if (getPPALicense(plugin, componentID, version, quiet))
			return true;
		// Reached only after the VU and PPA checks both failed. isVULicenseExpired returns true
		// both after expiry and before the window opens, so either case leads to the expired
		// notice here.
		if(isIDzDebugCA) {
			IVUValidationStatus status = getVUStatus(PACKAGE_IDENTIFIER_RDz);
			if (status != null && status.isValid() && isVULicenseExpired(status.getRange(), status.getExpiry()))
				processVUExpired();
		}
		// processLicenseFailure always throws, so a non-quiet caller gets a CoreException instead
		// of false.
		if (!quiet)
			processLicenseFailure(null);

		return false;

	}

	/**
	 * The mac match ignores case, while the architecture must equal "aarch64" exactly after
	 * lowercasing.
	 */
	private static boolean isMacAarch64() {
		String osName = System.getProperty("os.name").toLowerCase();
		String osArch = System.getProperty("os.arch").toLowerCase();
		if (osName.contains("mac") && osArch.equals("aarch64")) {
			return true;
		}
		return false;
	}

	/**
	 * Check to see if the product has a valid vu license
	 * 
	 * @param plugin
	 * @return true if product has a valid vu license
	 */
	protected static boolean getVULicense(Plugin plugin) {
		// Registers first so the store knows the product before its status is queried. Returns
		// true only for a non-null, valid status that isVULicenseExpired accepts; that check may
		// also show an expiring-soon warning.
		if (!REGISTERED)
			registerProduct();
		IVUValidationStatus status = getVUStatus(PACKAGE_IDENTIFIER_RDz);
		if (status == null) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "No VU status found");
			return false;
		}
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, printVUValidationStatus(status));
		if (!status.isValid()) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "No valid VU license found: " + status.getMessageId());
			return false;
		}
		
		if (!isVULicenseExpired(status.getRange(), status.getExpiry()))
			return true;
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU expiration is outside the specified limits");
		return false;
	}
	
	
	/**
	 * Check to see if the product has a valid vu license
	 * 
	 * @return true if product has a valid vu license
	 */
	public static boolean getVULicense() {
		// Same steps as the Plugin overload, for callers that have no plugin at hand.
		if (!REGISTERED)
			registerProduct();
		IVUValidationStatus status = getVUStatus(PACKAGE_IDENTIFIER_RDz);
		if (status == null) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "No VU status found");
			return false;
		}
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, printVUValidationStatus(status));
		if (!status.isValid()) {
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "No valid VU license found: " + status.getMessageId());
			return false;
		}
		
		if (!isVULicenseExpired(status.getRange(), status.getExpiry()))
			return true;
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU expiration is outside the specified limits");
		return false;
	}

	/**
	 * Get the current VU status for the product.
	 * 
	 * @param productID
	 * @return VUValidationStatus, or null if one could not be obtained
	 */
	protected static IVUValidationStatus getVUStatus(String productID) {
		// Null means the store had no status for this product id; the callers in this class treat
		// that as no license.
		return ProductRegistrationStore.getVUValidationStatus(productID);
	}

	/**
	 * 
	 * @param interval
	 * @param upperLimit
	 * @return true if the current time is either after the expiration date, or is
	 *         before the (expiration - interval)
	 */
	protected static boolean isVULicenseExpired(long interval, long upperLimit) {

		// interval is the VU range and upperLimit the expiry, both in milliseconds. The accepted
		// window runs from upperLimit - (interval + 14 hours) up to upperLimit. Example: a 7-day
		// range expiring at day 10 opens at 10 - 7 - 14/24 = day 2.42, so a check at day 2.5
		// passes and any check at day 10 or later fails.
		Date expiring = new Date(upperLimit);
		// The accepted window is widened by a few hours beyond the VU interval to allow
		// for client system time differences:
		// vu expiration time - interval <= current time <= vu expiration time
		double ONE_DAY = (1000.0 * 60 * 60 * 24);
		// ONE_DAY / 12 is 2 hours and ONE_DAY / 2 is 12 hours, which adds 14 hours to the
		// interval.
		long fuzzyInterval = (long) (interval + ONE_DAY / 12 + ONE_DAY / 2);
		long currentTime = System.currentTimeMillis();
		// Both bounds are inclusive, so a time equal to the expiry, or to the window start, counts
		// as outside the window.
		if (currentTime >= upperLimit || currentTime <= upperLimit - fuzzyInterval) {
			if (currentTime >= upperLimit) {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU license expired on " + expiring);
			} else if (currentTime <= upperLimit - fuzzyInterval) {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "Current time is outside the acceptable range: " +
						"Current Time: " + new Date(currentTime) +
						" Expiration: " + expiring + " Range: " + interval / ONE_DAY + " days.");
			}
			return true;
		} else {
			// remainingTime is positive in this branch.
			long remainingTime = upperLimit - currentTime;
			// With a zero interval the division by a double gives Infinity rather than throwing,
			// so only the one-day test can warn.
			double percentRemaining = remainingTime / (double) interval;
			// Warns when less than 10% of the range or less than a day remains. Example: a 30-day
			// range with 2 days left gives 0.067 and warns, and a 7-day range with 20 hours left
			// warns through the one-day test. A warning still counts as not expired.
			if (percentRemaining < 0.10 || remainingTime < ONE_DAY) {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU expiration is within the specified limits but will expire soon: " + expiring);
				processVUExpirationWarning(remainingTime);
			} else {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU expiration is within the acceptable range: " +
						"Expiration: " + expiring + " Range: " + interval / ONE_DAY + " days.");
			}
			return false;
		}
	}

	/**
	 * REGISTERED is set only after registerProduct returns, so if it throws the next VU check
	 * tries again.
	 */
	public static void registerProduct() {
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "Registering RDz for VU license checking");
		
		IProductRegistrationInfo productInfo = getProductRegistrationInfo(PACKAGE_IDENTIFIER_RDz);

		IProductRegistrationCallback callback = new RDzProductRegistrationCallback();
		ProductRegistrationStore.registerProduct(productInfo, callback);
		REGISTERED = true;
	}

	/**
	 * Fills fields only for the RDz package id. Any other id is traced and returns an info object
	 * with nothing set.
	 */
	protected static IProductRegistrationInfo getProductRegistrationInfo(String packageId) {
		AbstractProductRegistrationInfo info = new AbstractProductRegistrationInfo();

		loadInstalledOfferings();
		IPackage pkg = INSTALLED_OFFERINGS.get(packageId);

		// The id is lowercased before matching, and the case constant is already lowercase, so the
		// RDz id matches whatever its case. A null id makes the switch throw a
		// NullPointerException.
		switch (packageId.toLowerCase()) {
		case PACKAGE_IDENTIFIER_RDz:
			info.setAPIVersion(REGISTRATION_API_VERSION); // 1.0;
			info.setProductId(PACKAGE_IDENTIFIER_RDz);
			// Without Installation Manager data the product is described as version 17.0.0 with
			// qualifier idz170.
			if (pkg == null) {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "Unable to obtain package info for "+packageId+".  Using default values");
				info.setProductName(RDzLicenseResources.PRODUCT_NAME);
				info.setProductVersion(17);
				info.setProductRelease(0);
				info.setProductModification(0);
				info.setProductQualifier("idz170"); //$NON-NLS-1$
			}
			else {
				Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "Using cic package info for "+packageId);
				info.setProductName(pkg.getName());
				// The package version's major, minor and micro parts become the product version,
				// release and modification.
				info.setProductVersion(pkg.getVersion().getMajor());
				info.setProductRelease(pkg.getVersion().getMinor());
				info.setProductModification(pkg.getVersion().getMicro());
				info.setProductQualifier(pkg.getVersion().getQualifier());
			}
			info.setVUCheckRoutineName(VU_CHECK_ROUTINE_RDZ);
			// The client API property is "2.0" while the registration API version above is "1.0".
			info.setProperty(PRODUCT_API_VERSION_CLIENT, "2.0"); //$NON-NLS-1$
			info.setSMFSelection(getSMFSelection());
			info.setUUIDSelection(getUUIDSelection());
			info.setCRCSelection(getCRCSelection());
			info.setProperty("identifyVUCheck", "1"); //$NON-NLS-1$
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, printRegistrationInfo(info));
			break;
		default:
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "Invalid package ID" + packageId);
		}

		return info;
	}

	/**
	 * Runs only when cic.appDataLocation is set and the cache is empty. If no offerings are found,
	 * the cache stays empty and the next call queries again. On a CoreException the error is
	 * logged and the map keeps any entries already added.
	 */
	protected static void loadInstalledOfferings() {
		String loc = System.getProperty("cic.appDataLocation"); //$NON-NLS-1$
		if (loc != null && INSTALLED_OFFERINGS.isEmpty()) {
			try {
				// The result of getInstallInfo is not used; only the packages of
				// getCurrentLocation are read.
				InstallInfoUtils.getInstallInfo();
				ILocation location = InstallInfoUtils.getCurrentLocation();
				for(IPackage pkg : location.getPackages()) {
					// Only packages of kind "offering" are cached.
					if ("offering".equals(pkg.getKind())) { //$NON-NLS-1$
						INSTALLED_OFFERINGS.put(pkg.getId(), pkg);
					}
				}
			} catch (CoreException e) {
				String msg = "Exception thrown when obtaining Installation Manager data"; //$NON-NLS-1$
				LogUtil.log(IStatus.ERROR, "[RDzLicenseRequest#loadInstalledOfferings] " + msg, "com.ibm.etools.rdz.license", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Builds a multi-line trace text with one registration field per line.
	 */
	static String printRegistrationInfo(IProductRegistrationInfo registrationInfo) {
		String result = "\nProductResgistraionInfo";
		result += "\n     API:                 "
				+ registrationInfo.getAPIVersion();
		result += "\n     Id:                  "
				+ registrationInfo.getProductId();
		result += "\n     Name:                "
				+ registrationInfo.getProductName();
		result += "\n     Version:             "
				+ registrationInfo.getProductVersion();
		result += "\n     Release:             "
				+ registrationInfo.getProductRelease();
		result += "\n     Modification:        "
				+ registrationInfo.getProductModification();
		result += "\n     Qualifier:           "
				+ registrationInfo.getProductQualifier();
		result += "\n     VUCheck:             "
				+ registrationInfo.getVUCheckRoutineName();
		result += "\n     ClientIP:            "
				+ registrationInfo.getClientIP();
		result += "\n     ClientHostname:      "
				+ registrationInfo.getClientHostname();
		result += "\n     UserId:              "
				+ registrationInfo.getUserId();
		result += "\n     SMFSelection:        "
				+ registrationInfo.getSMFSelection();
		result += "\n     UUIDSelection:       "
				+ registrationInfo.getUUIDSelection();
		result += "\n     CRCSelection:        "
				+ registrationInfo.getCRCSelection();
		result += "\n     Properties:          "
				+ registrationInfo.getPropertyKeys();
		return result;
	}

	/**
	 * Accepts null and prints "null"; otherwise lists each status property on its own line.
	 */
	static String printVUValidationStatus(IVUValidationStatus status) {
		String result = "\nIVUValidationStatus";
		if (status != null) {
			result += "\n     API:          " + status.getAPIVersion();
			result += "\n     Expiry:       " + status.getExpiry();
			result += "\n     MessageId:    " + status.getMessageId();
			result += "\n     Range:        " + status.getRange();
			// The loop below assumes getPropertyKeys does not return null.
			Set<String> keys = status.getPropertyKeys();
			result += "\n     Properties:   ";
			for (String key : keys) {
				result += "\n                   " + key + ":     "
						+ status.getPropertyValue(key);
			}
		} else {
			result += "\n     null";
		}
		return result;
	}

	/**
	 * Check to see if the product has a valid ppa license.
	 * 
	 * @param plugin
	 * @param componentID
	 * @param version
	 * @param quiet
	 * @return true if product has a valid ppa license
	 * @throws CoreException
	 */
	protected static boolean getPPALicense(Plugin plugin, String componentID, String version, boolean quiet)
			throws CoreException {
		// The quiet flag only appears in the trace; the last argument to requestLicense is always
		// true.
		boolean gotLicense = LicenseCheck.requestLicense((Plugin) plugin, componentID, version, true);
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "License request for ComponentID: " + componentID 
				+ ", Version: " + version + ", Quiet: " + quiet + ", License obtained = " + gotLicense);
		return gotLicense;
	}

	/**
	 * Lets the user know that their license check failed
	 * 
	 * @param e
	 * @throws CoreException
	 */
	protected static void processLicenseFailure(CoreException e) throws CoreException {
		// Always ends by throwing. When e is null, it builds an ERROR status from the generic
		// message; otherwise it reuses e's status. The dialog is posted with asyncExec, so it runs
		// after this method has thrown.
		final String msgTitle = RDzLicenseResources.RDZ_LICENSE_ERROR_TITLE;
		final String msgText = RDzLicenseResources.RDZ_LICENSE_ERROR_GENERIC;
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				if (window != null) {
					Shell shell = window.getShell();
					MessageDialog.openError(shell, msgTitle, msgText);
				} else {
					LogUtil.log(IStatus.ERROR, "[RDzLicenseRequest#processLicenseFailure] " + msgText, "com.ibm.etools.rdz.license"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		});

		if (e == null)
			e = new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.rdz.license", msgText));
		// The new exception carries e's status but not e as its cause.
		throw new CoreException(e.getStatus());
	}
	
	/*
	 * Warn the user that the VU license will expire soon. The warning is shown every time
	 * unless the user chose not to be reminded again, in which case it is shown at most once a day.
	*/

	protected static void processVUExpirationWarning(long expiration) {
		// Missing preference values read as 0, so a first run counts as NOTIFY_ALWAYS with
		// lastNotified at 0.
		long currentTime = System.currentTimeMillis();
		IPreferenceStore store = RDzLicensePlugin.getDefault().getPreferenceStore();
		final int notifyOption = store.getInt(NOTIFY_OPTION);
		long lastNotified = store.getLong(LAST_NOTIFIED);
		
		// Example: with the once-a-day option, a last warning at 10:00 and a check at 09:00 the
		// next day, nothing is shown.
		if (currentTime > lastNotified + ONE_DAY || notifyOption == NOTIFY_ALWAYS ) {
			// Example: 1.5 days left is 129,600,000 ms, giving 1 day and 36 - 24 = 12 hours.
			long days = expiration / ONE_DAY;
			long hours = expiration/(1000 * 60 * 60);
			hours = hours - days*24;
			expiration = expiration / ONE_DAY;
			Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "The VU license will expire in " + days + " days and " + hours +" hours.");
			final String msgTitle = RDzLicenseResources.RDZ_LICENSE_EXPIRING_TITLE;
			final String msgText = NLS.bind(RDzLicenseResources.RDZ_LICENSE_EXPIRING_DETAILS, days, hours);
			final String msgDoNotShow = RDzLicenseResources.RDZ_LICENSE_EXPIRING_DO_NOT_SHOW;
			// syncExec makes the caller wait until the dialog closes, unlike the asynchronous
			// failure and expired notices. The toggle starts checked when the stored option is
			// once a day.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					IWorkbenchWindow window = PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow();
					if (window != null) {
						Shell shell = window.getShell();
						MessageDialogWithToggle dialog = MessageDialogWithToggle.openWarning(shell, msgTitle, msgText,
		                        msgDoNotShow, notifyOption == NOTIFY_TOMORROW, store, NOTIFY_OPTION);
						// The toggle chooses the stored option, and lastNotified is updated only
						// when the dialog was shown. Without a window the text is only logged, so
						// the warning is tried again on the next check.
						if (dialog.getToggleState()) {
							store.setValue(NOTIFY_OPTION, NOTIFY_TOMORROW);
						} else {
							store.setValue(NOTIFY_OPTION, NOTIFY_ALWAYS);
						}
						store.setValue(LAST_NOTIFIED, currentTime);
						store.needsSaving();
					} else {
						LogUtil.log(IStatus.WARNING, "[RDzLicenseRequest#processVUExpirationWarning] " + msgText, "com.ibm.etools.rdz.license"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			});
		}
	}

	/**
	 * Shows the expired warning without waiting for it, or logs the text when no workbench window
	 * exists.
	 */
	protected static void processVUExpired() {
		Trace.trace(RDzLicensePlugin.getDefault(), "com.ibm.etools.rdz.license", 1, "VU license has expired");
		final String msgTitle = RDzLicenseResources.RDZ_LICENSE_EXPIRED_TITLE;
		final String msgText = RDzLicenseResources.RDZ_LICENSE_EXPIRED_MSG;
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				if (window != null) {
					Shell shell = window.getShell();
					MessageDialog.openWarning(shell, msgTitle, msgText);
				} else {
					LogUtil.log(IStatus.WARNING, "[RDzLicenseRequest#processVUExpired] " + msgText, "com.ibm.etools.rdz.license"); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
			}
		});
	}

	/**
	 * Add key values that you want selected during processing of a SMF record
	 * 
	 * @return the SMF selection keys
	 */
	protected static String[] getSMFSelection() {
		// Keys to select from an SMF record, returned in this order.
		ArrayList<String> selectionList = new ArrayList<String>();
		selectionList.add("ProductName");
		selectionList.add("ProductVersion");
		selectionList.add("ProductRelease");
		selectionList.add("ProductModification");
		selectionList.add("zexplIP");
		selectionList.add("zexplHostname");
		selectionList.add("zexplUserid");
		selectionList.add("productAPIVersionClient");
		selectionList.add("zexplAPIVersionClient");
		selectionList.add("zexplAPIVersionHost");
		selectionList.add("productAPIVersionHost");
		selectionList.add("returnCode");

		return selectionList.toArray(new String[selectionList.size()]);
	}

	/**
	 * Add key values that you want selected during processing of lookup with UUID
	 * 
	 * @return the UUID selection keys
	 */
	protected static String[] getUUIDSelection() {
		// Keys to select in a UUID lookup.
		ArrayList<String> selectionList = new ArrayList<String>();
		selectionList.add("zexplUUID");
		selectionList.add("ProductVersion");
		selectionList.add("ProductRelease");

		return selectionList.toArray(new String[selectionList.size()]);
	}

	/**
	 * Add key values that you want selected during processing CRC to access the VSN
	 * file
	 * 
	 * @return the CRC selection keys
	 */
	protected static String[] getCRCSelection() {
		// Keys used in CRC processing, returned in this order.
		ArrayList<String> selectionList = new ArrayList<String>();
		selectionList.add("productId");
		selectionList.add("ProductName");
		selectionList.add("ProductVersion");
		selectionList.add("ProductRelease");
		selectionList.add("ProductModification");
		selectionList.add("ProductQualifier");
		selectionList.add("vuCheckRoutineName");
		selectionList.add("productAPIVersionClient");
		selectionList.add("zexplAPIVersionClient");
		selectionList.add("zexplAPIVersionHost");
		selectionList.add("SMFSelection");
		selectionList.add("UUIDSelection");
		selectionList.add("zexplUUID");
		selectionList.add("zexplIP");
		selectionList.add("zexplHostname");

		return selectionList.toArray(new String[selectionList.size()]);
	}
	
	/**
	 * Removes the host first, so a later status without an EE product id clears the earlier
	 * marking; the host is added back when productId matches an entry of IDZ_EE_PIDS.
	 */
	static void addLicenseInfo(IConnectorService connectorService, IVUValidationStatus status) {
		EEHosts.remove(connectorService.getHost().getHostName());
		for (String eePid : IDZ_EE_PIDS) {
			if (eePid.equals(status.getPropertyValue("productId"))) {
				EEHosts.add(connectorService.getHost().getHostName());
			}
		}
	}
	/*
	 * Check if one of the known IDz EE product ids has been found on the queried host.
	 */
	public static boolean isEELicense(String hostName) {
		// True only after addLicenseInfo saw an EE product id for this exact host name.
		return EEHosts.contains(hostName);
	}
	
	/**
	 * True when at least one host is currently marked as EE.
	 */
	public static boolean isEELicense() {
		if (EEHosts.size() > 0) {
			return true;
		}
		return false;
	}
}
