/*
 * Stores a list of SSL cipher suite names, and a description for each, in the admin console
 * plug-in preference store. The list is packed into one string under a single key by joining the
 * names with the delimiter token, and it is split on that token when read back. Each description
 * is kept under its own key, made of a prefix followed by the suite name. Callers reach the code
 * through one lazily created shared instance.
 */
package com.ibm.etools.mft.admin.preferences;

import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MBDASSLPreferencePageHelper {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private
    static MBDASSLPreferencePageHelper fInstance;

    public
    static String
            _CIPHER_SUITES_ = "_CIPHER_SUITES_";
    public
    static String
            _CIPHER_SUITES_DESC_OF_ = "_CIPHER_SUITES_DESC_OF_";
    public static String _CIPHER_SUITES_DELIMITER_ = "_CIPHER_SUITES_DELIMITER_";

    private MBDASSLPreferencePageHelper() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MBDASSLPreferencePageHelper getInstance() {

        if (fInstance == null) {
            fInstance = new MBDASSLPreferencePageHelper();
        }

        return fInstance;
    }


    private String packCipherSuiteList(List cipherSuiteList) {
        StringBuffer sb = new StringBuffer();
        // The delimiter is appended after every suite, the last one included. For example,
        // ["A","B"] packs to "A", delimiter, "B", delimiter, and an empty list packs to "". Every
        // element must be a String, or the cast throws ClassCastException.
        for (int i = 0; i < cipherSuiteList.size(); sb.append(_CIPHER_SUITES_DELIMITER_), i++) {
            sb.append((String) cipherSuiteList.get(i));
        }
        return sb.toString();
    }

    public String setCipherSuiteList(List cipherSuiteList) {
        String packedString = packCipherSuiteList(cipherSuiteList);
        AdminConsolePluginUtil.getPreferenceStore().setValue(_CIPHER_SUITES_, packedString);
        return packedString;
    }

    public List getCustomCipherSuites() {
        String packedString = AdminConsolePluginUtil.getPreferenceStore().getString(
                _CIPHER_SUITES_);

        if (packedString == null || "".equals(packedString)) {
            return new ArrayList();
        } else {
            // String.split reads the delimiter as a regular expression, which matches literally
            // here because the token holds only letters and underscores. It also drops the empty
            // piece after the final delimiter. The list returned here is fixed-size, unlike the
            // empty ArrayList above.
            return Arrays.asList(packedString.split(_CIPHER_SUITES_DELIMITER_));
        }

    }

    public String getCipherSuiteDescription(String cipherSuite) {
        return AdminConsolePluginUtil.getPreferenceStore().getString(
                _CIPHER_SUITES_DESC_OF_ + cipherSuite);
    }

    public void setCipherSuiteDescription(String cipherSuite, String desc) {
        // A null description resets the key to its default instead of storing a value.
        if (desc != null) {
            AdminConsolePluginUtil.getPreferenceStore().setValue(
                    _CIPHER_SUITES_DESC_OF_ + cipherSuite, desc);
        } else {
            AdminConsolePluginUtil.getPreferenceStore().setToDefault(
                    _CIPHER_SUITES_DESC_OF_ + cipherSuite);
        }

    }


}
