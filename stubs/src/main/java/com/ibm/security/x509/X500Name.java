// Stand-in for the IBM JDK's X.500 distinguished name (com.ibm.security.x509.X500Name): parses an
// RFC 2253 / RFC 1779 name with javax.naming.ldap.LdapName and answers its attributes.
package com.ibm.security.x509;

import java.io.IOException;
import java.util.List;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

public class X500Name {

	private final LdapName name;

	public X500Name(String dname) throws IOException {
		try {
			name = new LdapName(dname);
		} catch (InvalidNameException e) {
			throw new IOException(e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}

	/** The value of the most specific CN attribute, or null when the name has none. */
	public String getCommonName() throws IOException {
		List<Rdn> rdns = name.getRdns();
		// LdapName lists the RDNs right to left: the last one found is the leftmost (most specific).
		String cn = null;
		for (Rdn rdn : rdns) {
			if ("CN".equalsIgnoreCase(rdn.getType())) {
				cn = String.valueOf(rdn.getValue());
			}
		}
		return cn;
	}

	public String toString() {
		return name.toString();
	}
}
