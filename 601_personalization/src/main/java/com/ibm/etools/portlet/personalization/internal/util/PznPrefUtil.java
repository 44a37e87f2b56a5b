/*
 * Holds preference keys for remembering the last chosen protocol, resource type and LDAP URL, plus
 * a default LDAP URL pattern.
 */
package com.ibm.etools.portlet.personalization.internal.util;

/**
 * Utility class for plugin preferences
 * 
 */
public interface PznPrefUtil {

  public static final String PREF_LAST_SELECTED_PROTOCOL = "last.protocol"; //$NON-NLS-1$
  public static final String PREF_LAST_SELECTED_RESOURCE_TYPE = "last.resourceType"; //$NON-NLS-1$
  public static final String PREF_LAST_LDAP_URL = "last.ldapUrl"; //$NON-NLS-1$
  public static final String PREF_DEFAULT_LDAP_URL = "ldap[s]://[host]:[port]/[dn][???filter]"; //$NON-NLS-1$

  
}
