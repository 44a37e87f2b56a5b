package com.ibm.etools.sfm.obws.generation.deploy;

import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.custominvokes.ICustomDeploy;
import com.ibm.etools.sfm.generator.INeoRuntimeDeployer;
import com.ibm.etools.sfm.generator.INeoRuntimeLocation;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.sfm.obws.generation.properties.OBWSConstants;
import com.ibm.etools.sfm.runtime.cia.CiaRuntimeDeployer;
import com.ibm.etools.sfm.runtime.ciaz.CiazNavigatorNode;
import com.ibm.etools.sfm.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/**
 * OBWSDeploy handles the specifics of deploying the interface files (WSBIND and
 * WSDL files) required to invoke a service using OBWS.
 */
public class OBWSDeploy implements ICustomDeploy, OBWSConstants {

	public static final String copyright = "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2006, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Carries one file to deploy: the workspace file, its remote USS path, and its contents (a
	 * String for a WSDL, a byte[] for a WSBIND).
	 */
	class OBWSDeployPacket {
		public IFile file; // the source file
		public String remoteLocation; // where it is to be deployed
		public Object source; // the file contents (of type String or byte[])
	}

	public String getCustomInvokeExtensionId() {
		return "com.ibm.etools.sfm.obws";//$NON-NLS-1$
	}

	public boolean requiresUSSDeployment(INeoRuntimeDeployer deplBase,
			Node flowPropertiesNode) {

		// Looks for an OBWS invoke where both a remote location and a local
		// file are specified for either the WSBIND or the WSDL. If such an
		// invoke is found then a value of 'true' is returned, indicating
		// that USS deployment is needed. Otherwise 'false' is returned.

		NodeProperty np;
		boolean needUSS = false;
		// The cast assumes the flow properties node is a CiazNavigatorNode; any other Node type
		// throws ClassCastException.
		List childNodes = ((CiazNavigatorNode) flowPropertiesNode).getChildNodes();

		for (int j = 0; j < childNodes.size(); j++) {
			Node node = (Node) childNodes.get(j);
			np = node.get("invokeType"); //$NON-NLS-1$
			// If this Invoke uses OBWS...
			if (np != null && np.getValue() != null
					&& np.getValue().equals(OBWS_INVOKE_TYPE)) {

				// ...check whether a WSBIND file is to be deployed to a
				// remote location.
				np = node.get(OBWSConstants.OBWS_REMOTEWSBIND);
				// A WSBIND counts only when both its remote location and its local file path are
				// non-blank after trimming; either one alone does not need USS.
				if (np != null && np.getValue() != null
						&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
					np = node.get(OBWSConstants.OBWS_WSBINDFILE);
					needUSS = np != null && np.getValue() != null
							&& !np.getValue().trim().equals(""); //$NON-NLS-1$
				}
				// Returns on the first invoke that needs USS, so later invokes are not examined.
				if (needUSS) {
					return needUSS;
				}

				// we need to repeat the process for the WSDL Location property.
				np = node.get(OBWSConstants.OBWS_REMOTEWSDLLOCATION);
				// The WSDL check runs only when the WSBIND check did not already return true, so
				// needUSS is false on entry here.
				if (np != null && np.getValue() != null
						&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
					np = node.get(OBWSConstants.OBWS_WSDLFILE);
					needUSS = np != null && np.getValue() != null
							&& !np.getValue().trim().equals(""); //$NON-NLS-1$
				}
				if (needUSS) {
					return needUSS;
				}
			}
		}
		// Reached only when no OBWS invoke needed USS, so this is always false.
		return needUSS;
	}

	/**
	 * Gathers deployable WSDL and WSBIND files, but never adds anything to runtimeLocationVector,
	 * so every return path yields a zero-length array.
	 */
	public INeoRuntimeLocation[] getRuntimeLocations(INeoRuntimeDeployer depl,
			Node flowPropertiesNode, boolean isDeploymentEnabled) {

		// This method collects the WSDL and WSBIND files of the OBWS invokes
		// that have a remote location. No INeoRuntimeLocation is created for
		// them, so the returned array is always of 0 length.

		INeoRuntimeLocation[] runtimeLocationList = null;

		// if deployment is not enabled just create an empty list
		if (!isDeploymentEnabled) {
			runtimeLocationList = new INeoRuntimeLocation[0];
			return runtimeLocationList;
		}

		// The cast assumes a CiaRuntimeDeployer; another deployer type throws ClassCastException.
		CiaRuntimeDeployer deployer = (CiaRuntimeDeployer) depl;
		USSADMDeploymentSystem mq = deployer.getUSSADMDeploymentSystem();

		// if USS-ADM not connected just create an empty list
		if (mq == null) {
			runtimeLocationList = new INeoRuntimeLocation[0];
			return runtimeLocationList;
		}
		ISubSystem systems = mq.getUniversalFileSubsystem();
		if (systems == null) {
			runtimeLocationList = new INeoRuntimeLocation[0];
			return runtimeLocationList;
		}

		// Keyed by IFile so that a file referenced by several invokes is read and queued only
		// once; the first invoke that names it decides the remote location.
		Hashtable toBeDeployed = new Hashtable();
		Vector runtimeLocationVector = new Vector();

		List childNodes = ((CiazNavigatorNode) flowPropertiesNode).getChildNodes();

		// Loop through all the nodes and find the Invokes that use OBWS.
		// Then compile a list of all the WSDL and WSBIND files that need
		// to be deployed.
		for (int j = 0; j < childNodes.size(); j++) {
			Node node = (Node) childNodes.get(j);
			NodeProperty np = node.get("invokeType"); //$NON-NLS-1$
			if (np != null && np.getValue() != null
					&& np.getValue().equals(OBWS_INVOKE_TYPE)) {
				IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
						.getRoot();

				// Check where the WSDL is supposed to go. If there's a value,
				// assume it's
				// a USS overriding WSDL and add it and location to the
				// deployment list.
				np = node.get(OBWSConstants.OBWS_WSDLFILE);
				if (np != null && np.getValue() != null
						&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
					// The property holds a workspace-relative full path, such as one produced by
					// IFile.getFullPath().toString().
					IFile file = workspaceRoot.getFile(new Path(np.getValue()
							.trim()));
					// Paths that name no existing workspace file are skipped without any message.
					if (file.exists()) {
						if (toBeDeployed.get(file) == null) {
							np = node
									.get(OBWSConstants.OBWS_REMOTEWSDLLOCATION);
							if (np != null && np.getValue() != null
									&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
								try {
									// The WSDL is read as text and the WSBIND as raw bytes, so the
									// packet's source type tells the two apart.
									String fileContents = getStringFileContents(file);
									OBWSDeployPacket packet = new OBWSDeployPacket();
									packet.file = file;
									packet.remoteLocation = np.getValue()
											.trim();
									packet.source = fileContents;
									toBeDeployed.put(file, packet);
								} catch (Exception e) {
									// A read failure is logged and that file is skipped; the other
									// files are still collected.
									Ras.writeMsg(4, e.getMessage(), e);
								}
							}
						}
					}
				}

				// Check where the WSBIND is supposed to go. If there's a value,
				// assume it's
				// a USS overriding WSBIND and add it and location to the
				// deployment list.
				np = node.get(OBWSConstants.OBWS_WSBINDFILE);
				if (np != null && np.getValue() != null
						&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
					IFile file = null;
					file = workspaceRoot
							.getFile(new Path(np.getValue().trim()));
					if (file.exists()) {
						// When the same IFile was already queued, for example as a WSDL, this
						// entry is skipped and keeps the earlier packet.
						if (toBeDeployed.get(file) == null) {
							np = node.get(OBWSConstants.OBWS_REMOTEWSBIND);
							if (np != null && np.getValue() != null
									&& !np.getValue().trim().equals("")) { //$NON-NLS-1$
								try {
									byte[] fileContents = getByteArrayFileContents(file);
									OBWSDeployPacket packet = new OBWSDeployPacket();
									packet.file = file;
									packet.remoteLocation = np.getValue()
											.trim();
									packet.source = fileContents;
									toBeDeployed.put(file, packet);
								} catch (Exception e) {
									Ras.writeMsg(4, e.getMessage(), e);
								}
							}
						}
					}
				}
			}

		}

		// if there are no interface files to be deployed we create a zero
		// length array
		if (toBeDeployed.size() == 0) {
			runtimeLocationList = new INeoRuntimeLocation[0];
		} else {
			Enumeration en = toBeDeployed.elements();
			while (en.hasMoreElements()) {
				OBWSDeployPacket p = (OBWSDeployPacket) en.nextElement();
				// deploymentRoot is never assigned, so the directory check below never runs.
				IRemoteFile deploymentRoot = null;

				// verify destination directory
				if (deploymentRoot != null && deploymentRoot.exists()) {
					deploymentRoot.isDirectory();
				}
			}

			runtimeLocationList = (INeoRuntimeLocation[]) runtimeLocationVector
					.toArray(new INeoRuntimeLocation[0]);
		}

		return runtimeLocationList;
	}

	/**
	 * Reads the whole workspace file into memory. If reading throws, close is not reached and the
	 * stream stays open.
	 */
	public byte[] getByteArrayFileContents(IFile file) throws CoreException,
			IOException {
		byte[] bytes = null;
		bytes = (byte[]) null;
		InputStream inStream = null;
		inStream = file.getContents();
		bytes = StreamUtil.getBytesFromInputStream(inStream);
		inStream.close();
		return bytes;
	}

	/**
	 * Text counterpart of getByteArrayFileContents; the character decoding is whatever StreamUtil
	 * applies.
	 */
	public String getStringFileContents(IFile file) throws CoreException,
			IOException {
		String str = null;
		InputStream inStream = null;
		inStream = file.getContents();
		str = StreamUtil.convertInputStreamToString(inStream);
		inStream.close();
		return str;
	}
}
