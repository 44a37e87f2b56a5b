package com.ibm.etools.systems.subsystems;

/**
 * The subsystem a remote element comes from: it names the profile and connection it belongs to.
 */
public interface ISubSystem {

	public String getSystemProfileName();

	public String getSystemConnectionName();
}
