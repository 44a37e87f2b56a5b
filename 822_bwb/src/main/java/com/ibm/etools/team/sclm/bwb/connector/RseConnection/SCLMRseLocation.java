package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.QualifiedName;

/**
 * The SCLM location of the RSE transport: the name of the RSE connection (remote system) that
 * reaches the z/OS host. Kept on a mapped project as a persistent property.
 */
public class SCLMRseLocation implements ISCLMLocation {

	public static QualifiedName Qremotesys = new QualifiedName(
			"com.ibm.etools.team.sclm.bwb.provider.SCLMProvider", "RemoteSystem"); //$NON-NLS-1$ //$NON-NLS-2$

	private String remotesys;

	public SCLMRseLocation(String remotesys) {
		this.remotesys = remotesys;
	}

	/** The location a resource's project was mapped to (empty when it has none). */
	public SCLMRseLocation(IResource res) {
		remotesys = PrptyMng.getPersistentProperty(res.getProject(), Qremotesys);
	}

	public String getRemotesys() {
		return remotesys;
	}

	public void setRemotesys(String remotesys) {
		this.remotesys = remotesys;
	}

	public void setProperties(IResource res) {
		PrptyMng.setPersistentProperty(res, Qremotesys, remotesys);
	}

	public void removeProperties(IResource res) {
		PrptyMng.setPersistentProperty(res, Qremotesys, null);
	}

	public String getProperties(IResource res) {
		try {
			return "Properties managed by [" + getClass().getName() + "]\n\n" //$NON-NLS-1$ //$NON-NLS-2$
					+ "Property name [persistent]  [session]\n" //$NON-NLS-1$
					+ "RemoteSystem [" + res.getPersistentProperty(Qremotesys) //$NON-NLS-1$
					+ "]  [" + res.getSessionProperty(Qremotesys) + "]\n"; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/** The remote system name; createLocationFromString reads it back. */
	public String toString() {
		return remotesys == null ? "" : remotesys; //$NON-NLS-1$
	}

	public boolean equals(Object o) {
		return o instanceof SCLMRseLocation && toString().equalsIgnoreCase(o.toString());
	}

	public int hashCode() {
		return toString().toUpperCase().hashCode();
	}
}
