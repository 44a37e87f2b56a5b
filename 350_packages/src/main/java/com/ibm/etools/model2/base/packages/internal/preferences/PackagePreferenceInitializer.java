/*
 * Seeds the default workspace package prefix from the local host name by reversing its last two
 * dot-separated labels; any failure yields an empty string, which means no default package.
 */
package com.ibm.etools.model2.base.packages.internal.preferences;

import com.ibm.etools.model2.base.packages.internal.Constants;
import com.ibm.etools.model2.base.packages.internal.PackagesPlugin;

import java.net.InetAddress;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;

public class PackagePreferenceInitializer extends AbstractPreferenceInitializer
{
  /*
   * (non-Javadoc)
   * 
   * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences()
   */
  public void initializeDefaultPreferences()
  {
    PackagesPlugin.getDefault().getPreferenceStore().setDefault(Constants.P_PACKAGE, getDefaultPackagePrefix());
  }

  private static String getDefaultPackagePrefix() {
    try {
    	InetAddress localAddr = InetAddress.getLocalHost();
        String hostAddress = localAddr.getHostAddress();
    	InetAddress addr = InetAddress.getByName(hostAddress);
    	String hostname = addr.getHostName();
    	// A name starting with a digit, as numeric address text would, gives no prefix.
    	if(Character.isDigit(hostname.charAt(0)))
    		return ""; //$NON-NLS-1$
    	int index = hostname.lastIndexOf('.');
    	// With one dot, as in a.b, index is 1 and index2 is -1, giving org b and user a, so b.a;
    	// with no dot the substring below throws and the catch returns empty.
    	int index2 = hostname.lastIndexOf('.', index-1);
    	String org = hostname.substring(index+1);
    	String user = hostname.substring(index2+1, index);
    	String prefix = new StringBuffer(org).append('.').append(user).toString();
    	return prefix.length()>1? prefix.toLowerCase(): ""; //$NON-NLS-1$
    } catch(Exception e) {
    	return ""; //$NON-NLS-1$
    }
  }
}
