// Stand-in for the maker's XML utility class com.ibm.etools.xmlutility.uri.URIHelper (no registry serves
// it): string helpers for workspace/file URIs, here only prefixing the platform resource protocol and
// normalizing a URI (forward slashes, "." and ".." segments resolved).
package com.ibm.etools.xmlutility.uri;

import java.util.LinkedList;

public class URIHelper {

  public static final String PLATFORM_RESOURCE_PROTOCOL = "platform:/resource";

  /** The workspace path as a platform resource URI. */
  public static String prependPlatformResourceProtocol(String path) {
    String p = path.replace('\\', '/');
    return PLATFORM_RESOURCE_PROTOCOL + (p.startsWith("/") ? p : "/" + p);
  }

  /** The URI with backslashes turned to slashes and its "." and ".." segments resolved. */
  public static String normalize(String uri) {
    if (uri == null)
      return null;
    String u = uri.replace('\\', '/');
    int start = u.indexOf(":/") + 1;
    String prefix = u.substring(0, start);
    String rest = u.substring(start);
    boolean lead = rest.startsWith("/");
    LinkedList<String> out = new LinkedList<String>();
    for (String s : rest.split("/")) {
      if (s.length() == 0 || s.equals("."))
        continue;
      if (s.equals("..") && !out.isEmpty() && !out.getLast().equals(".."))
        out.removeLast();
      else
        out.add(s);
    }
    StringBuilder b = new StringBuilder(prefix);
    if (lead)
      b.append('/');
    for (int i = 0; i < out.size(); i++) {
      if (i > 0)
        b.append('/');
      b.append(out.get(i));
    }
    if (rest.endsWith("/") && !out.isEmpty())
      b.append('/');
    return b.toString();
  }
}
