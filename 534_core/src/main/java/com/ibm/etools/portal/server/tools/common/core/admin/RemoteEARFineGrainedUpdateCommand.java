package com.ibm.etools.portal.server.tools.common.core.admin;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonCorePlugin;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.exception.AdminException;

import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.management.NotificationFilterSupport;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An application management command to publish fine-grained updates to an
 * installed application through the WAS AppManagement MBean
 */
public class RemoteEARFineGrainedUpdateCommand extends
		AbstractAdminClientCommand {

	protected String zipPath = null;
	protected String appPath = null;
	protected Map<String, List<String>> localUpdateContents = null;
	boolean deleteSourceEar = true;

	private String appName;

	/**
	 * @param appName Label for the application in WAS.
	 * @param zipPath Path to a temporary zip file used to store the update content.
	 */
	public RemoteEARFineGrainedUpdateCommand(String appName, String zipPath) {
		this.appName = appName;
		this.zipPath = zipPath;
	}

	/**
	 * @param appName Label for the application in WAS.
	 * @param zipPath Path to a temporary zip file used to store the update content.
	 * @param appPath Path to directory in workspace mimicking original application
	 * @param localUpdateContents Content map of update items
	 */
	public RemoteEARFineGrainedUpdateCommand(String appName, String zipPath,
			String appPath, Map<String, List<String>> localUpdateContents) {
		this(appName,zipPath);

		this.appPath = appPath;
		this.localUpdateContents = localUpdateContents;
	}

	public void execute() throws CoreException {
		try {
			AppManagement mgmt = this.getConnection().getAppManagementProxy();
			NotificationFilterSupport myFilter = new NotificationFilterSupport();

			myFilter.enableType("websphere.admin.appmgmt");
			// The sync type is enabled as well as the plain appmgmt type, so the mediator also
			// sees node synchronization events.
			myFilter.enableType("websphere.admin.appmgmt.sync");

			// Start listening to the appman progress notifications so that we
			// know when command completes.
			WPSNotificationMediator listener = new WPSNotificationMediator(
					this.getConnection().getAdminClient(), myFilter, "Install: "
							+ appName, "InstallApplication");

			mgmt.updateApplication(appName, appPath, zipPath, "addupdate", this
					.getProperties(), null);

			// Waits up to 600 for completion. Unlike the other commands, failures here are
			// rethrown as CoreException.
			listener.waitForNotification(600);
		} catch (AdminException e) {
			throw new CoreException(new Status(IStatus.ERROR,
					WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		} catch (Exception e) {
			throw new CoreException(new Status(IStatus.ERROR,
					WPSCommonCorePlugin.PLUGIN_ID, 0, e.getMessage(), e));
		}
	}

	public Hashtable getDefaultProperties() {

		// initialize a Hashtable object
		Hashtable props = new Hashtable();
		props.put("contenttype", "partialapp");
		props.put("app.client.locale", Locale.getDefault());
		props.put("DeleteSourceEar", Boolean.TRUE);
		props.put("archive.upload", Boolean.TRUE);

		// Requires the four-argument constructor; with the two-argument one, localUpdateContents
		// is null and this line throws. Keys that are absent put null, which Hashtable rejects
		// with NullPointerException, so the map must contain ADD, UPDATE and DELETE.
		props.put("add", localUpdateContents.get("ADD"));
		props.put("update", localUpdateContents.get("UPDATE"));
		props.put("delete", localUpdateContents.get("DELETE"));

		return props;
	}

	public String getCommandSuccessMessage() {

		return "APP_UPDATE_COMPLETE";
	}

	public String getCommandFailedMessage() {

		return "APP_UPDATE_FAIL " + appName;
	}
}
