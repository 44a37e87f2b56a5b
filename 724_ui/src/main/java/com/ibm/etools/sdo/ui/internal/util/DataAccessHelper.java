package com.ibm.etools.sdo.ui.internal.util;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.equinox.security.storage.ISecurePreferences;
import org.eclipse.equinox.security.storage.SecurePreferencesFactory;

public class DataAccessHelper {

    /**
     * A fixed key URL used for all values; the constructor cannot fail on this literal, so the
     * catch is never reached.
     */
    private static final URL URL_KEY;
	static {
		URL temp = null;
		try {
			temp = new URL("http://com.ibm.etools.sdo.ui");
		}
		catch (MalformedURLException e) {
			// shouldn't happen
		}
		URL_KEY = temp;
	}
    /**
     * Returns the value stored under the given id in the
     * authorization info of the realm.
     * @param realm the realm, "localhost" if null
     * @param id the key of the stored value
     * @return String representation of the value, or null if none is stored
     */
    public static String recvData(String realm, String id) {
        String password = null;
        try {
            if (realm== null) {
                realm = "localhost";
            }
            // Empty scheme string; realm and id together select the stored entry.
            Map authInfo = getAuthorizationInfo(URL_KEY,realm,"");
            if (authInfo!=null) {
                // The stored value is returned as text via toString; a lookup failure is printed
                // and null is returned.
                Object ret = authInfo.get(id);
                if(ret!=null) {
                    password = ret.toString();
                }
            }
           
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
        return password;
    }
    /**
     * Checks whether a value has been stored under the given id
     * in the authorization info of the realm.
     * @param realm the realm, "localhost" if null
     * @param id the key of the stored value
     * @return true if the value for that id has been persisted previously
     */
    public static boolean isValid(String realm, String id) {
        boolean ret = false;
        try {
            if (realm== null) {
                realm = "localhost";
            }
            Map authInfo = getAuthorizationInfo(URL_KEY,realm,"");
            // True when the key exists, even if the value stored under it is null.
            if (authInfo!=null && authInfo.containsKey(id)){
                ret = true;      
            }
           
        } catch (Exception ex) {
            ex.printStackTrace();
        } 
        return ret;
    }
    /**
     * Stores the password under the given id in the authorization
     * info of the realm.
     * @param realm - the realm, "localhost" if null
     * @param id - the key of the stored value
     * @param password
     */
    public static void sendData(String realm, String id, String password) {
          
        try {
            if (realm== null) {
                realm = "localhost";
            }
            Map authInfo = getAuthorizationInfo(URL_KEY,realm,"");
            // Creates a new map when nothing is stored yet; the whole map is written back so
            // earlier ids in the realm are kept.
            if (authInfo==null){
                authInfo = new HashMap(4);
            } 
            authInfo.put(id,password);
               
            addAuthorizationInfo(URL_KEY,realm,"",authInfo);
        } catch (Exception ex) {
            // Failures are printed and not rethrown, so callers cannot tell whether the store
            // worked.
            ex.printStackTrace();
        } 
    }

    // The platform's authorization database (Platform.get/addAuthorizationInfo) is gone from Eclipse 4;
    // the same map per URL and realm is kept in the secure storage.
    private static ISecurePreferences authNode(URL url, String realm) {
        return SecurePreferencesFactory.getDefault().node("com.ibm.etools.sdo.ui/" + url.getHost() + "/" + realm); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static Map getAuthorizationInfo(URL url, String realm, String scheme) throws Exception {
        ISecurePreferences node = authNode(url, realm);
        String[] keys = node.keys();
        if (keys.length == 0) {
            return null;
        }
        Map info = new HashMap(keys.length);
        for (int i = 0; i < keys.length; i++) {
            info.put(keys[i], node.get(keys[i], null));
        }
        return info;
    }

    private static void addAuthorizationInfo(URL url, String realm, String scheme, Map info) throws Exception {
        ISecurePreferences node = authNode(url, realm);
        for (java.util.Iterator i = info.entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            node.put((String) e.getKey(), e.getValue() == null ? null : e.getValue().toString(), true);
        }
        node.flush();
    }

}
