package com.ibm.etools.portal.runtime.core.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the Eclipse config.ini and the Installation Manager's installed.xml to find Portal
 * installs and their versions.
 */
public class PortalInstallUtil {

  /** configuration dir */
  public static final String CONFIG_DIRECTORY = "configuration"; //$NON-NLS-1$

  /** config.ini */
  public static final String CONFIG_INI = "config.ini"; //$NON-NLS-1$

  /** installed.xml xml */
  public static final String INSTALLED_XML = "installed.xml"; //$NON-NLS-1$

  /** unix path separator */
  public static final String SEPARATOR = "/"; //$NON-NLS-1$

  /** location of installation manager metadata */
  public static final String IM_LOCATION = "cic.appDataLocation"; //$NON-NLS-1$

  /** cic.info.version */
  public final static String CIC_INFO_VERSION = "cic.info.version"; //$NON-NLS-1$

  /** kind attribute */
  public final static String ATTR_KIND = "kind"; //$NON-NLS-1$

  /** offering kind value */
  public final static String ATTR_KIND_VALUE = "offering"; //$NON-NLS-1$

  /** name attribute */
  public final static String ATTR_CIC_INFO_VERSION = "name"; //$NON-NLS-1$

  /** value attribute */
  public final static String ATTR_VALUE = "value"; //$NON-NLS-1$

  /** path attribute */
  public final static String ATTR_PATH = "path"; //$NON-NLS-1$

  /** package element */
  public static final String TAG_PACKAGE = "package"; //$NON-NLS-1$

  /** property element */
  public final static String TAG_PROPERTY = "property"; //$NON-NLS-1$

  /** location element */
  public final static String TAG_LOCATION = "location"; //$NON-NLS-1$

  /** location id */
  public static final String ATTR_ID = "id"; //$NON-NLS-1$

  /** COMMON_NAME_KEY_PORTAL */
  public static final String COMMON_NAME_KEY_PORTAL = "IBM WebSphere Portal"; //$NON-NLS-1$

  /**
   * Get Eclipse install location
   * 
   * @return Eclipse install location
   */
  public static String getInstallLocation() {
    // Returns null when the platform has no install location or its URL is null.
    Location loc = Platform.getInstallLocation();
    if (loc != null) {
      URL url = loc.getURL();
      if (loc.getURL() != null) {
        return url.getPath();
      }
    }
    return null;
  }

  /**
   * Get configuration location
   * 
   * @return config.ini file location
   */
  public static File getConfigFile() {
    String installLocation = getInstallLocation();
    if (installLocation != null) {

      // Backslashes are normalised before the check so a Windows path ending in '\' is not given a
      // second separator.
      if (installLocation.replace('\\', '/').endsWith(SEPARATOR) == false) {
        installLocation = installLocation + SEPARATOR;
      }

      installLocation = installLocation + CONFIG_DIRECTORY + SEPARATOR + CONFIG_INI;

      // Every separator ends up as '/', e.g. "C:\ide\" gives "C:/ide/configuration/config.ini".
      installLocation = installLocation.replace('\\', '/');

      File configFile = new File(installLocation);
      if (configFile.exists()) {
        return configFile;
      }
    }
    // Null when the install location is unknown or config.ini is absent.
    return null;
  }

  /**
   * Returns null for a missing file, an absent key, or any read or parse error.
   */
  public static String getConfigFileProperty(File configFile, String property) {
    if (configFile == null || configFile.exists() == false) {
      return null;
    }

    // Load property file config.ini
    Properties props = new Properties();
    try {
      // The input stream is never closed here.
      props.load(new FileInputStream(configFile));

      return props.getProperty(property);
    }

    catch (Exception e) {
      return null;
    }
  }

  /**
   * Get file location of installedXML.
   * 
   * @return installed.xml file.
   */
  public static File getInstallXMLFile() {

    // Chain: config.ini gives cic.appDataLocation, and installed.xml is looked for directly inside
    // that folder.
    File config = getConfigFile();
    String installLocation = getConfigFileProperty(config, IM_LOCATION);

    if (installLocation != null) {
      File installFile = new File(new StringBuilder(installLocation).append(SEPARATOR).append(INSTALLED_XML).toString());
      if (installFile.exists()) {
        return installFile;
      }
    }

    return null;
  }

  /**
   * Get the Portal installations from installed.xml
   * 
   * @param installedXML
   *          installed.xml file
   * @return portal locations
   */
  public static String[] getInstalledPortalPaths(File installedXML) {

    // A missing installed.xml gives an empty array, never null, so callers can loop without a
    // check.
    if (installedXML == null) {
      return new String[0];
    }

    ArrayList<String> packageList = null;
    packageList = new ArrayList<String>();
    Document doc;
    try {
      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(true);
      // do not resolve external entities
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
      domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
      domFactory.setExpandEntityReferences(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();
      doc = builder.parse(installedXML);
      NodeList nodes = doc.getElementsByTagName(TAG_LOCATION);
      int len = nodes.getLength();
      for (int i = 0; i < len; i++) {
        Element element = (Element) nodes.item(i);
        // search for portal locations..
        if (element.getAttribute(ATTR_ID).toString().contains(COMMON_NAME_KEY_PORTAL)) {
          packageList.add(element.getAttribute(ATTR_PATH));
        }
      }
    } catch (Exception e) {
      // Unable to read the locations, return empty array..
    }
    // On a parse error this returns the paths gathered before the failure, possibly none.
    return packageList.toArray(new String[0]);
  }

  /**
   * Get the portal versions from installed.xml for a perticular portal
   * installation
   * 
   * @param installedXML
   *          installed.xml file
   * @param portalLocation
   *          portal server installation location
   * @return portal versions
   */
  public static String getPortalVersionsFromIM(File installedXML, final String portalLocation) {
    // Returns null when the file is null or unreadable, when no location matches, or when no
    // offering package holds a cic.info.version property.
    String version = null;
    Document doc;
    try {

      DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
      domFactory.setNamespaceAware(true);
      // do not resolve external entities
      domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
      domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
      domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
      domFactory.setExpandEntityReferences(false);
      DocumentBuilder builder = domFactory.newDocumentBuilder();

      doc = builder.parse(installedXML);

      // create new XPathFactory
      XPathFactory factory = XPathFactory.newInstance();

      // Retrieve a new XPath Instance
      XPath xpath = factory.newXPath();

      // the location is passed as a variable, not spliced into the expression
      xpath.setXPathVariableResolver(new XPathVariableResolver() {
        @Override
        public Object resolveVariable(QName variableName) {
          // Every XPath variable resolves to the location, whatever its name.
          return portalLocation.toString();
        }
      });

      // Create the xPathExpression
      String xpathStr = null;

      // The path must match the attribute text exactly; a different case or trailing separator
      // will not match.
      xpathStr = "//location[@path=$portalLocation]"; //$NON-NLS-1$

      if (xpathStr != null) {

        XPathExpression expr = xpath.compile(xpathStr);

        Object result = expr.evaluate(doc, XPathConstants.NODESET);

        NodeList nodes = (NodeList) result;
        int len = nodes.getLength();

        for (int i = 0; i < len; i++) {
          Node childNode = nodes.item(i);
          Element location = (Element) childNode;
          NodeList childnodes = location.getElementsByTagName(TAG_PACKAGE);
          int length = childnodes.getLength();

          for (int j = 0; j < length; j++) {
            Element packageElement = (Element) childnodes.item(j);
            // Only packages whose kind is "offering" (any case) are searched for a version.
            if ((packageElement.hasAttribute(ATTR_KIND)) && packageElement.getAttribute(ATTR_KIND).equalsIgnoreCase(ATTR_KIND_VALUE)) {
              NodeList properties = packageElement.getElementsByTagName(TAG_PROPERTY);
              int lenProperty = properties.getLength();
              for (int k = 0; k < lenProperty; k++) {
                Element property = (Element) properties.item(k);
                if ((property.hasAttribute(ATTR_CIC_INFO_VERSION)) && property.getAttribute(ATTR_CIC_INFO_VERSION).equalsIgnoreCase(CIC_INFO_VERSION)) {
                  version = property.getAttribute(ATTR_VALUE);
                  // The first match in document order is returned; later offerings at the same
                  // location are ignored.
                  return version;
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
    }

    return version;
  }
}
