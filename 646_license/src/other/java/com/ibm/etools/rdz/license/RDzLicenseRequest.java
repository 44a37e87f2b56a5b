/*
 * Decides whether the product may run. getRDzLicense first registers the product and checks a VU
 * validation status read from ProductRegistrationStore, then falls back to a PPA request through
 * LicenseCheck. If both fail, it warns about an expired VU license and, unless quiet, shows an
 * error and throws. Two static caches persist across calls: the REGISTERED flag, so registration
 * with an RDzProductRegistrationCallback happens once, and a map of installed offerings read from
 * Installation Manager data. Expiry checks also open dialogs, and the preference store records
 * when the expiring-soon warning was last shown and whether the user asked to suppress it for a
 * day.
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

import java.util.Date;
import java.util.HashMap;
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
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RDzLicenseRequest {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of IBM, 5724-T07," +												 //$NON-NLS-1$
	" Copyright IBM Corp. 2013, 2015 All rights reserved.  US Government Users Restricted Rights -" +				 //$NON-NLS-1$
	" Use, duplication or disclosure restricted by GSA ADP Schedule" +												 //$NON-NLS-1$
	" Contract with IBM Corp.";																						 //$NON-NLS-1$

	//Constants
	protected static final String PACKAGE_IDENTIFIER_RDz = "com.ibm.rational.developer.systemz.v95"; //$NON-NLS-1$
	/**
	 * Class name given to the registration store as the VU check routine in the RDz registration
	 * info built below.
	 */
	protected static final String VU_CHECK_ROUTINE_RDZ = "com.ibm.etools.zos.server.rdz.VUChecker";	 //$NON-NLS-1$
	protected static final String REGISTRATION_API_VERSION = "1.0"; 								 //$NON-NLS-1$

	/**
	 * This class only ever sets it to true, so once registration succeeds getVULicense does not
	 * register again.
	 */
	protected static boolean REGISTERED = false;
	/**
	 * Offering packages keyed by package ID, filled lazily by loadInstalledOfferings and only
	 * while the map is empty.
	 */
	protected static Map<String, IPackage> INSTALLED_OFFERINGS = new HashMap<String, IPackage>();

	// One day in milliseconds
	static final int ONE_DAY = 1000 * 60 * 60 * 24;

	// Tag names
	static final String LAST_NOTIFIED = "lastNotified"; //$NON-NLS-1$
	/**
	 * Preference keys: LAST_NOTIFIED holds the millisecond time of the last expiring-soon dialog,
	 * and NOTIFY_OPTION holds one of the two options below.
	 */
	static final String NOTIFY_OPTION = "notifyOption"; //$NON-NLS-1$

	// Notification options
	static final int NOTIFY_ALWAYS = 0;
	/**
	 * NOTIFY_ALWAYS is 0, which is also what an unset integer preference reads as by default, so
	 * the warning shows on every check until the user ticks the toggle.
	 */
	static final int NOTIFY_TOMORROW = 1;

	/**
	 * Requests a PPA (Per Processor Actuated) license or a VU license for the product.
	 *
	 * @param plugin The plugin from where the license is requested
	 * @param componentID The component ID to be checked.
	 * @param version The version of the code being requested.
	 * @param quiet Boolean, true for no dialogs
	 * @return boolean True if a license was obtained successfully
	 * @throws CoreException if no license was obtained and quiet is false
	 */
	public static boolean getRDzLicense(Plugin plugin, String componentID, String version, boolean quiet) throws CoreException {

		//Tracing
		final String internalUseOnly_msgText = "ComponentID: " + componentID + ", Version: " + version + ", Quiet: " + quiet; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		// Any value of this system property, even an empty one, opens an information dialog
		// echoing the request arguments; asyncExec queues it, so the check does not wait for it.
		final String licenseDisplay = System.getProperty("rdzLicenseCheckDisplay"); //$NON-NLS-1$
		if (licenseDisplay != null) {
			Display defaultDisplay = PlatformUI.getWorkbench().getDisplay();
			defaultDisplay.asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openInformation(Display.getCurrent().getActiveShell(), "RDz License Request", internalUseOnly_msgText); //$NON-NLS-1$
				}
			});
		}

		/*
		 * Check for a VU license.  Note: This should be called first.  It registers the
		 * product.
		 */
		if (getVULicense(plugin)) {
			return true;
		}

		/*
		 * Check for a PPA license.
		 */
		if (getPPALicense(plugin, componentID, version, quiet)) {
			return true;
		}

		/*
		 * Notify the user if on a VU license that has expired
		 */
		IVUValidationStatus status = getVUStatus(PACKAGE_IDENTIFIER_RDz);
		// getVULicense has already returned false here, so this repeats the expiry test on a
		// freshly read status; only a valid status that fails it gets the expired dialog, and a
		// missing or invalid status gets none.
		if (status != null && status.isValid()) {
			if (isVULicenseExpired(status.getRange(), status.getExpiry())) {
				processVUExpired();
			}
		}

		/*
		 * Show the error message and fail with an exception
		 */
		if (!quiet) {
			// processLicenseFailure always throws, so false is returned only in quiet mode.
			processLicenseFailure(null);
		}
		return false;
	}

	/**
	 * Returns true only when a status exists, is valid, and isVULicenseExpired reports it
	 * unexpired; registration runs first while REGISTERED is still false.
	 */
	protected static boolean getVULicense(Plugin plugin) {
		if (!REGISTERED) {
			registerProduct();
		}

		// check for a vu license
		IVUValidationStatus status = getVUStatus(PACKAGE_IDENTIFIER_RDz);
		if (status == null) {
			// no vu license found...
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "No VU status found"); //$NON-NLS-1$
			return false;
		}
		// trace the status...
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, printVUValidationStatus(status));
		if (!status.isValid()) {
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "No valid VU license found: " + status.getMessageId()); //$NON-NLS-1$
			return false;
		}
		// This call may also open the expiring-soon dialog as a side effect, even when it returns
		// false and the license is granted.
		if (isVULicenseExpired(status.getRange(), status.getExpiry())) {
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "VU expiration is outside the specified limits"); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	protected static IVUValidationStatus getVUStatus(String productID) {
		return ProductRegistrationStore.getVUValidationStatus(productID);
	}

	/**
	 * interval is the status range and upperLimit the expiry, both in milliseconds; the result is
	 * false only when the current time lies strictly between expiry minus range minus two hours
	 * and expiry.
	 */
	protected static boolean isVULicenseExpired(long interval, long upperLimit) {
		Date expiring = new Date(upperLimit);
		// the accepted range is the interval plus two hours
		long oneDay = 1000 * 60 * 60 * 24;
		// oneDay / 12 is 7,200,000 ms. For example, a 30-day range opens the window 30 days and 2
		// hours before expiry, and a current time earlier than that also counts as expired.
		long fuzzyInterval = (interval + (oneDay / 12));

		long currentTime = System.currentTimeMillis();
		// within range?
		if (currentTime < upperLimit && currentTime > (upperLimit - fuzzyInterval)) {
			// yes - but about to expire?
			long remainingTime = upperLimit - currentTime;

			// Example with a 30-day range: 2 days left gives 2/30, about 0.067, so the warning
			// fires; 5 days left gives about 0.167 and more than one day, so only a trace is
			// written.
			double percentRemaining = (double) (remainingTime) / (double) (interval);
			// With a range of 0 the ratio is infinite, but the window is then only the last two
			// hours, so the one-day test still triggers the warning.
			if (percentRemaining < 0.1 || remainingTime < oneDay) {
				Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
						"VU expiration is within the specified limits but will expire soon: " + expiring); //$NON-NLS-1$
				processVUExpirationWarning(remainingTime);
			} else {
				Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "VU expiration is within the acceptable range: Expiration: " //$NON-NLS-1$
						+ expiring + " Range: " + ((double) interval / (double) oneDay) + " days."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			// Both branches report not expired; showing the warning does not change the result.
			return false;
		}
		// Outside the window the license counts as expired either way; these branches only choose
		// the trace text.
		if (currentTime >= upperLimit) {
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "VU license expired on " + expiring); //$NON-NLS-1$
		} else if (currentTime <= (upperLimit - fuzzyInterval)) {
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
					"Current time is outside the acceptable range: Current Time: " + new Date(currentTime) + " Expiration: " + expiring + " Range: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
							+ ((double) interval / (double) oneDay) + " days."); //$NON-NLS-1$
		}
		return true;
	}

	/**
	 * Builds registration info for the fixed RDz package ID and registers it with a new callback;
	 * REGISTERED is set last, so if registration throws, the next getVULicense call tries again.
	 */
	public static void registerProduct() {
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "Registering RDz for VU license checking"); //$NON-NLS-1$

		IProductRegistrationInfo productInfo = getProductRegistrationInfo(PACKAGE_IDENTIFIER_RDz);
		IProductRegistrationCallback callback = new RDzProductRegistrationCallback();
		ProductRegistrationStore.registerProduct(productInfo, callback);
		REGISTERED = true;
	}

	protected static IProductRegistrationInfo getProductRegistrationInfo(
			String packageId) {

		AbstractProductRegistrationInfo info = new AbstractProductRegistrationInfo();
		// The offering cache has to be filled before the lookup; a missing entry leads to the
		// built-in default values below.
		loadInstalledOfferings();
		IPackage pkg = INSTALLED_OFFERINGS.get(packageId);
		// The switch matches the lowercased ID against an all-lowercase constant, while the map
		// lookup above uses the ID exactly as given.
		switch (packageId.toLowerCase()) {
		case PACKAGE_IDENTIFIER_RDz:
			info.setAPIVersion(REGISTRATION_API_VERSION);
			info.setProductId(PACKAGE_IDENTIFIER_RDz);
			if (pkg == null) {
				Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
						"Unable to obtain package info for " + packageId + ".  Using default values"); //$NON-NLS-1$ //$NON-NLS-2$
				info.setProductName("IBM\ufffd Rational\ufffd Developer for z Systems\ufffd"); //$NON-NLS-1$
				info.setProductVersion(9);
				info.setProductRelease(5);
				info.setProductModification(1);
				info.setProductQualifier("rdz951"); //$NON-NLS-1$
			} else {
				Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
						"Using cic package info for " + packageId); //$NON-NLS-1$
				info.setProductName(pkg.getName());
				// The installed offering's major, minor and micro version parts become version,
				// release and modification, and its version qualifier becomes the product
				// qualifier.
				info.setProductVersion(pkg.getVersion().getMajor());
				info.setProductRelease(pkg.getVersion().getMinor());
				info.setProductModification(pkg.getVersion().getMicro());
				info.setProductQualifier(pkg.getVersion().getQualifier());
			}
			info.setVUCheckRoutineName(VU_CHECK_ROUTINE_RDZ);

			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
					printRegistrationInfo(info));
			return info;

		// Any other ID only produces a trace and gets back an info object with none of its fields
		// set.
		default:
			Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
					"Invalid package ID" + packageId); //$NON-NLS-1$

		}
		return info;

	}

	protected static void loadInstalledOfferings() {

		// An empty result, from a failed read or a location with no offerings, leaves the map
		// empty, so the next call reads Installation Manager data again.
		if (INSTALLED_OFFERINGS.isEmpty()) {
			try {
				ILocation location = InstallInfoUtils.getCurrentLocation();
				for (IPackage pkg : location.getPackages()) {
					// Only packages whose kind is "offering" are kept; a later package with the
					// same ID replaces an earlier one.
					if ("offering".equals(pkg.getKind())) { //$NON-NLS-1$
						INSTALLED_OFFERINGS.put(pkg.getId(), pkg);
					}
				}
			} catch (CoreException e) {
				// Only log it, default package values are used when no package is found
				String msg = "Exception thrown when obtaining Installation Manager data"; //$NON-NLS-1$
				LogUtil.log(IStatus.ERROR, "[RDzLicenseRequest#loadInstalledOfferings] " + msg, RDzLicensePlugin.PLUGIN_ID, e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Builds multi-line trace text; unlike printVUValidationStatus, it calls getters on its
	 * argument without a null check.
	 */
	static String printRegistrationInfo(IProductRegistrationInfo registrationInfo) {
		String result = "\nProductResgistraionInfo";
		result += "\n     API:          " + registrationInfo.getAPIVersion(); //$NON-NLS-1$
		result += "\n     Id:           " + registrationInfo.getProductId(); //$NON-NLS-1$
		result += "\n     Name:         " + registrationInfo.getProductName(); //$NON-NLS-1$
		result += "\n     Version:      " + registrationInfo.getProductVersion(); //$NON-NLS-1$
		result += "\n     Release:      " + registrationInfo.getProductRelease(); //$NON-NLS-1$
		result += "\n     Modification: " + registrationInfo.getProductModification(); //$NON-NLS-1$
		result += "\n     Qualifier:    " + registrationInfo.getProductQualifier(); //$NON-NLS-1$
		result += "\n     VUCheck:      " + registrationInfo.getVUCheckRoutineName(); //$NON-NLS-1$
		result += "\n     Properties:   " + registrationInfo.getPropertyKeys(); //$NON-NLS-1$

		return result;
	}

	static String printVUValidationStatus(IVUValidationStatus status) {
		String result = "\nIVUValidationStatus"; //$NON-NLS-1$
		if (status != null) {
			result += "\n     API:          " + status.getAPIVersion(); //$NON-NLS-1$
			result += "\n     Expiry:       " + status.getExpiry(); //$NON-NLS-1$
			result += "\n     MessageId:    " + status.getMessageId(); //$NON-NLS-1$
			result += "\n     Range:        " + status.getRange(); //$NON-NLS-1$

			// Each property key gets its own indented line, followed by its value read back from
			// the status.
			Set<String> keys = status.getPropertyKeys();
			result += "\n     Properties:   "; //$NON-NLS-1$
			for (String key : keys) {
				result += "\n                   " + key + ":     " + status.getPropertyValue(key); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		else {
			result += "\n     null";  //$NON-NLS-1$
		}

		return result;
	}

	protected static boolean getPPALicense(Plugin plugin, String componentID, String version, boolean quiet) throws CoreException {
		// The last argument is always true, whatever quiet is; quiet only appears in the trace. A
		// CoreException from LicenseCheck propagates out of getRDzLicense.
		boolean gotLicense = LicenseCheck.requestLicense(plugin, componentID, version, true);
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "License request for ComponentID: " + componentID + ", Version: " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				+ version + ", Quiet: " + quiet + ", License obtained = " + gotLicense); //$NON-NLS-1$ //$NON-NLS-2$
		return gotLicense;
	}

	protected static void processLicenseFailure(CoreException e) throws CoreException {
		final String msgTitle = RDzLicenseResources.RDZ_LICENSE_ERROR_TITLE;
		final String msgText = RDzLicenseResources.RDZ_LICENSE_ERROR_DETAILS;

		// The error dialog is queued asynchronously, so it appears after this method has already
		// thrown.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openError(shell, msgTitle, msgText);
			}
		});

		// When there is no exception, one is built with an error status carrying the same detail
		// text shown in the dialog.
		if (e == null) {
			// If there is no CoreException make one.
			e = new CoreException(new Status(IStatus.ERROR, RDzLicensePlugin.PLUGIN_ID, msgText));
		}
		// Always throws a new CoreException that carries the given exception's status.
		throw new CoreException(e.getStatus());
	}

	// This alerts the user of an about to expire license
	protected static void processVUExpirationWarning(long expiration) {
		// expiration is the remaining time in milliseconds as passed by isVULicenseExpired, not an
		// absolute time; currentTime is captured once, so the throttle test and the saved
		// timestamp agree.
		final long currentTime = System.currentTimeMillis();

		// Get the notification option and when we previously notified
		final IPreferenceStore store = RDzLicensePlugin.getDefault().getPreferenceStore();
		final int notifyOption = store.getInt(NOTIFY_OPTION);
		long lastNotified = store.getLong(LAST_NOTIFIED);

		// If we have notified recently,  forget about it
		if (currentTime <= (lastNotified + ONE_DAY) && notifyOption != NOTIFY_ALWAYS) {
			// Skips only when the stored option is NOTIFY_TOMORROW and the last dialog was at most
			// 24 hours ago; under NOTIFY_ALWAYS the dialog shows on every check.
			return;
		}

		// Example: 129,600,000 ms left (1.5 days) gives 1 day, and 36 total hours minus 24 gives
		// 12 hours.
		long days = expiration / ONE_DAY;
		long hours = (expiration / (1000l * 60l * 60l)) - (days * 24l);
		expiration = expiration / (1000l * 60l * 60l * 24l);
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1,
				"The VU license will expire in " + days + " days and " + hours + " hours."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		final String msgTitle = RDzLicenseResources.RDZ_LICENSE_EXPIRING_TITLE;
		final String msgText = NLS.bind(RDzLicenseResources.RDZ_LICENSE_EXPIRING_DETAILS, new Object[] {
				days, hours
		});
		final String msgDoNotShow = RDzLicenseResources.RDZ_LICENSE_EXPIRING_DO_NOT_SHOW;
		// syncExec blocks the license check until the user closes the warning, so the preference
		// updates below are made before this method returns.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

				// Get explicit notification preference
				MessageDialogWithToggle dialog = MessageDialogWithToggle.openWarning(
						shell, msgTitle, msgText, msgDoNotShow, (notifyOption == NOTIFY_TOMORROW), store, NOTIFY_OPTION);

				// Save explicit notification preference
				if (dialog.getToggleState()) {
					// The toggle starts ticked when the stored option is NOTIFY_TOMORROW; after
					// the dialog closes, the option is rewritten as one of the two integer values
					// according to the toggle's final state.
					store.setValue(NOTIFY_OPTION, NOTIFY_TOMORROW);
				} else {
					store.setValue(NOTIFY_OPTION, NOTIFY_ALWAYS);
				}

				// Save last notification date
				store.setValue(LAST_NOTIFIED, currentTime);
				// The timestamp is stored whichever option was chosen, so a later suppression
				// counts its day from this dialog.
				store.needsSaving();
			}
		});
	}

	protected static void processVUExpired() {
		// Only queues a warning dialog; getRDzLicense then continues to its failure handling.
		Trace.trace(RDzLicensePlugin.getDefault(), RDzLicensePlugin.TRACE_ID, 1, "VU license has expired"); //$NON-NLS-1$
		final String msgTitle = RDzLicenseResources.RDZ_LICENSE_EXPIRED_TITLE;
		final String msgText = RDzLicenseResources.RDZ_LICENSE_EXPIRED_MSG;

		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				MessageDialog.openWarning(shell, msgTitle, msgText);
			}
		});
	}

}
