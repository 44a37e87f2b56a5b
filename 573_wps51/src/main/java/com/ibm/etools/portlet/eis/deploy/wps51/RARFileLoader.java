/*
 * Opens a resource adapter archive at the given path read-only and copies its connector deployment
 * descriptor into a plain ConnectorInfo tree. License and resource adapter sections are filled
 * only when present. The adapter's authentication mechanisms, config properties and security
 * permissions become arrays only when their lists are non-empty; otherwise those array fields keep
 * their initial values. An archive that cannot be opened raises a CoreException, while one that
 * opens but is not a RAR yields null.
 */
package com.ibm.etools.portlet.eis.deploy.wps51;

import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.OpenFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveOptions;
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.CommonarchiveFactory;
import org.eclipse.jst.j2ee.commonarchivecore.internal.RARFile;
import org.eclipse.jst.j2ee.jca.AuthenticationMechanism;
import org.eclipse.jst.j2ee.jca.ConfigProperty;
import org.eclipse.jst.j2ee.jca.Connector;
import org.eclipse.jst.j2ee.jca.License;
import org.eclipse.jst.j2ee.jca.ResourceAdapter;
import org.eclipse.jst.j2ee.jca.SecurityPermission;
import com.ibm.etools.portlet.eis.deploy.core.IRARFileLoader;
import com.ibm.etools.portlet.eis.deploy.core.j2c.AuthenticationMechanismInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ConfigPropertyInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ConnectorInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.IconInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.LicenseInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ResourceAdapterInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.SecurityPermissionInfo;
import com.ibm.etools.portlet.eis.deploy.wps51.nls.ResourceHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Holds no state, so each extraction call is independent of earlier ones.
 */
public class RARFileLoader implements IRARFileLoader {

	/**
	 * The rarFile argument is the archive path handed straight to openArchive; the result is a
	 * fresh ConnectorInfo, or null for a non-RAR archive.
	 */
	public ConnectorInfo extractConnectorInfoFromRARFile(String rarFile) throws CoreException {
		ArchiveOptions options = new ArchiveOptions();
		// Only the descriptor is read, so the archive is opened without write access.
		options.setIsReadOnly(true);
		Archive archive = null;
		try {
			archive = CommonarchiveFactory.eINSTANCE.openArchive(options, rarFile); 
		} catch (OpenFailureException e) {
			// The open failure becomes the status cause, so the underlying exception stays
			// reachable from the thrown CoreException alongside the localized message and the
			// plugin's symbolic name.
			IStatus status = new Status(IStatus.ERROR, DeployPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.RARFileLoader_E_loadRAR, e);
			throw new CoreException(status);
		}
		// Any other archive kind has no connector descriptor to read and falls through to the null
		// return.
		if(archive instanceof RARFile) {
			RARFile rar = (RARFile)archive;
			Connector con = rar.getDeploymentDescriptor();
			ConnectorInfo cInfo = new ConnectorInfo();
			cInfo.description = con.getDescription();
			cInfo.displayName = con.getDisplayName();
			cInfo.eisType = con.getEisType();
			cInfo.specVersion = con.getSpecVersion();
			cInfo.vendorName = con.getVendorName();
			cInfo.version = con.getVersion();
			// Icon info is created unconditionally, even when both icon values are null.
			IconInfo iInfo = new IconInfo();
			iInfo.largeIcon = con.getLargeIcon();
			iInfo.smallIcon = con.getSmallIcon();
			cInfo.icon = iInfo;
			License lic = con.getLicense();
			if(lic != null) {
				LicenseInfo licInfo = new LicenseInfo();
				licInfo.description = lic.getDescription();
				licInfo.required = lic.isRequired();
				cInfo.license = licInfo;
			}
			ResourceAdapter adapter = con.getResourceAdapter();
			if(adapter != null) {
				ResourceAdapterInfo ai = new ResourceAdapterInfo();
				ai.connectionFactoryImplClass = adapter.getConnectionFactoryImplClass();
				ai.connectionFactoryInterface = adapter.getConnectionFactoryInterface();
				ai.connectionImplClass = adapter.getConnectionImplClass();
				ai.connectionInterface = adapter.getConnectionInterface();
				ai.managedConnectionFactoryClass = adapter.getManagedConnectionFactoryClass();
				ai.reauthenticationSupport = adapter.isReauthenticationSupport();
				// Transaction support is stored as the name of its enumeration literal, not the
				// literal itself.
				ai.transactionSupport = adapter.getTransactionSupport().getName();
				List auths = adapter.getAuthenticationMechanisms();
				// For example, a list of two mechanisms gives an array of length two in the same
				// order; a null or empty list leaves authMechanism unassigned.
				if(auths != null && auths.size() > 0) {
					List list = new ArrayList(auths.size());
					for(int i=0;i<auths.size();i++) {
						AuthenticationMechanism mechanism = (AuthenticationMechanism)auths.get(i);
						AuthenticationMechanismInfo mInfo = new AuthenticationMechanismInfo();
						mInfo.description = mechanism.getDescription();
						mInfo.type = mechanism.getAuthenticationMechanismType().getName();
						mInfo.credentionInterface = mechanism.getCredentialInterface();
						list.add(mInfo);
					}
					// Passing a zero-length typed array makes toArray allocate a correctly typed
					// array sized to the list.
					ai.authMechanism = (AuthenticationMechanismInfo[])list.toArray(new AuthenticationMechanismInfo[]{});
				}
				List props = adapter.getConfigProperties();
				if(props != null && props.size() > 0) {
					List list = new ArrayList(props.size());
					for(int i=0;i<props.size();i++) {
						ConfigProperty prop = (ConfigProperty)props.get(i);
						ConfigPropertyInfo pInfo = new ConfigPropertyInfo();
						pInfo.description = prop.getDescription();
						pInfo.name = prop.getName();
						pInfo.type = prop.getType();
						pInfo.value = prop.getValue();
						list.add(pInfo);
					}
					ai.configProperties = (ConfigPropertyInfo[])list.toArray(new ConfigPropertyInfo[]{});
				}
				List secrets = adapter.getSecurityPermissions();
				if(secrets != null && secrets.size() > 0) {
					List list = new ArrayList(secrets.size());
					for(int i=0;i<secrets.size();i++) {
						SecurityPermission permission = (SecurityPermission)secrets.get(i);
						SecurityPermissionInfo sInfo = new SecurityPermissionInfo();
						sInfo.description = permission.getDescription();
						// The permission's specification text is copied into the
						// securityPermissionSpec field.
						sInfo.securityPermissionSpec = permission.getSpecification();
						list.add(sInfo);
					}
					ai.securityPermissionInfo = (SecurityPermissionInfo[])list.toArray(new SecurityPermissionInfo[]{});
				}
				cInfo.resourceAdapter = ai;
			}
			return cInfo;
		} 
		// Callers must handle null, which signals that the path opened as something other than a
		// RAR archive.
		return null;
	}
}
