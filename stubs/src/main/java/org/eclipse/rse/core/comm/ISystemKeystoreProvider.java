// Stand-in for RSE's key store provider (org.eclipse.rse.core.comm.ISystemKeystoreProvider, Eclipse
// Target Management, not served by Maven Central or Debian): where the key store of trusted host
// certificates lies and its password.
package org.eclipse.rse.core.comm;

public interface ISystemKeystoreProvider {

	public String getKeyStorePath();

	public String getKeyStorePassword();
}
