package com.ibm.etools.adm;

import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import com.ibm.etools.adm.resources.ADMDeploymentManifest;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDeploymentSystem;
import com.ibm.etools.adm.wdz.contributors.uss.USSADMDeploymentSystem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Publishes to and reads from remote deployment systems. No z/OS system can be reached from here
 * (a plain stand-in for the host): every deployment is answered with return code 8 and a message
 * naming the system.
 */
public class ApplicationDeploymentManager {

	public static final int RC_NO_CONNECTION = 8;

	/** The deployment system of the given connection alias and kind. */
	public IADMDeploymentSystem getDeploymentSystem(final String alias, final String type) {
		if (MVSADMDeploymentSystem.TYPE.equals(type))
			return new MVSADMDeploymentSystem(alias);
		if (USSADMDeploymentSystem.TYPE.equals(type))
			return new USSADMDeploymentSystem(alias);
		return new IADMDeploymentSystem() {
			public String getName() {
				return alias;
			}

			public String getType() {
				return type;
			}
		};
	}

	/**
	 * The systems defined for a category ("WDZ-MVS", "WDZ-USS"): the z/OS connections the system
	 * definitions name. No z/OS system definitions can be read here, so there are none.
	 */
	public List getDeploymentSystemsForCategory(String category) {
		return new ArrayList();
	}

	/** Runs the deployment; answers one response per destination. */
	public ArrayList publish(ADMDeployment deployment) {
		IADMDeploymentSystem system = deployment.getDestination().getDeploymentSystem();
		ArrayList responses = new ArrayList();
		responses.add(new ADMDeploymentResponse(RC_NO_CONNECTION, null, "No connection to " + system.getName() //$NON-NLS-1$
				+ " (" + system.getType() + "): no z/OS system is reachable for " + deployment.getDestination())); //$NON-NLS-1$ //$NON-NLS-2$
		return responses;
	}

	/** Runs each deployment of the manifest, in order; answers their responses. */
	public List publish(ADMDeploymentManifest manifest) {
		List responses = new ArrayList();
		for (Iterator it = manifest.getDeployments().iterator(); it.hasNext();)
			responses.addAll(publish((ADMDeployment) it.next()));
		return responses;
	}

	/** The manifest as XML (UTF-8): each deployment with where it comes from and where it goes. */
	public InputStream getManifestAsInputStream(ADMDeploymentManifest manifest) {
		StringBuffer xml = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<deploymentManifest>\n"); //$NON-NLS-1$
		for (Iterator it = manifest.getDeployments().iterator(); it.hasNext();) {
			ADMDeployment deployment = (ADMDeployment) it.next();
			xml.append("  <deployment>\n"); //$NON-NLS-1$
			if (deployment.getOrigination() != null)
				xml.append("    <origination>").append(escape(deployment.getOrigination().toString())).append("</origination>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			IADMDestination destination = deployment.getDestination();
			xml.append("    <destination system=\"").append(escape(destination.getDeploymentSystem() == null ? "" : destination.getDeploymentSystem().getName())) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\">").append(escape(destination.toString())).append("</destination>\n"); //$NON-NLS-1$ //$NON-NLS-2$
			xml.append("  </deployment>\n"); //$NON-NLS-1$
		}
		xml.append("</deploymentManifest>\n"); //$NON-NLS-1$
		try {
			return new ByteArrayInputStream(xml.toString().getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	private static String escape(String text) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '<') out.append("&lt;"); //$NON-NLS-1$
			else if (c == '>') out.append("&gt;"); //$NON-NLS-1$
			else if (c == '&') out.append("&amp;"); //$NON-NLS-1$
			else if (c == '"') out.append("&quot;"); //$NON-NLS-1$
			else out.append(c);
		}
		return out.toString();
	}
}
