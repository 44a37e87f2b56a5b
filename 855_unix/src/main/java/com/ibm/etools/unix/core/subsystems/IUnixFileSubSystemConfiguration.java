/*
 * Empty marker interface for a Unix file subsystem configuration, adaptable through IAdaptable.
 */
package com.ibm.etools.unix.core.subsystems;

import org.eclipse.core.runtime.IAdaptable;

public abstract interface IUnixFileSubSystemConfiguration
  extends IAdaptable
{
	
}
