/*
 * Keeps a cached list of GroupContent objects, one for each entry found in the web application's
 * WEB-INF/classes/groups directory. The constructor derives the paths and scans at once. When a
 * SOAP engine name is given, an entry is kept only if web.xml assigns the servlet of the same name
 * to that engine. The scan time in updateTime is later compared with the directory's modification
 * time, so updateGroupDirContent either refreshes the cached groups in place or rebuilds the list.
 */
package com.ibm.etools.webservice.rt.util;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.logger.WORFLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class GroupDirectoryContent {
  /**
   * Time of the last scan or refresh in milliseconds; a directory modified after this time makes
   * the cache stale.
   */
  private long updateTime;
  private String groupDirPath;
  private Vector groupDirContent;
  private String web_xml_path;
  
  //soapEngine = null means groups are not checked against a SOAP engine
  private String soapEngine = null;
  
  /**
   * A null path throws InternalError. Otherwise a trailing separator is added, so on a system
   * whose separator is / the path /app becomes /app/ and the groups directory becomes
   * /app/WEB-INF/classes/groups/.
   */
  public GroupDirectoryContent(String groupPath, String soapEngineName) {
	WORFLogger.getLogger().log((short) 4, this,"GroupDirectoryContent(String, String)", "trace entry");
    if (groupPath == null) throw new InternalError(WORFMessages.getMessage("WORF_MSG_046: group path is null"));
    if (!groupPath.endsWith(File.separator)) {
      groupPath = groupPath.concat(File.separator);
    }
    this.web_xml_path = groupPath.concat("WEB-INF" + File.separator + "web.xml");
    this.groupDirPath = groupPath.concat("WEB-INF" + File.separator + "classes" + File.separator + "groups" + File.separator);
    this.soapEngine = soapEngineName;
    groupDirContent = new Vector();
    findGroupDirContent();
  }
  private void findGroupDirContent() {
	WORFLogger.getLogger().log((short) 4, this,"findGroupDirContent()", "trace entry");
    Document web_xml_doc = getWebXml(this.web_xml_path);
    // The time is taken before the directory is listed, so a change made during the scan leaves
    // the directory newer than updateTime and forces a rescan on the next update.
    this.updateTime = System.currentTimeMillis();
    File groupDir = new File(this.groupDirPath);
    String[] groupList = groupDir.list();
    groupDirContent.clear();
    for (int i = 0; i < groupList.length; i++) {
      //check if the groups depending on engine name
      if (soapEngine != null) {
        if (checkGroupForSOAPEngine(groupList[i], web_xml_doc)) {
          groupDirContent.add(new GroupContent(this.groupDirPath + groupList[i]));
        }
      }
      //do not check
      else {
        groupDirContent.add(new GroupContent(this.groupDirPath + groupList[i]));
      }
    }
    web_xml_doc = null;
  }
  public Object[] getGroupDirContent() {
	WORFLogger.getLogger().log((short) 4, this,"getGroupDirContent()", "trace entry");
    return groupDirContent.toArray();
  }
  /**
   * Returns the first group whose name equals groupName after refreshing it with
   * updateGroupContent, or null when no group matches.
   */
  public GroupContent getGroupContent(String groupName) {
	WORFLogger.getLogger().log((short) 4, this,"getGroupContent(String)", "trace entry");
    GroupContent contentobject = null;
    for (Enumeration e = groupDirContent.elements(); e.hasMoreElements();) {
      contentobject = (GroupContent) e.nextElement();
      if (contentobject != null) {
        if (contentobject.getName().equals(groupName)) {
          contentobject.updateGroupContent();
          return contentobject;
        }
      }
    }
    return null;
  }
  public void updateGroupDirContent() {
    WORFLogger.getLogger().log((short) 4, this,"updategroupDirContent()", "trace entry");
    // If the directory is unchanged, the same GroupContent objects are kept and only refreshed.
    // For example, with updateTime 1000, a directory modified at 900 needs no rescan, while one
    // modified at 1500 triggers findGroupDirContent.
    if (isActual()) {
      Enumeration e = groupDirContent.elements();
      this.updateTime = System.currentTimeMillis();
      GroupContent contentobject;
      while (e.hasMoreElements()) {
        contentobject = (GroupContent) e.nextElement();
        contentobject.updateGroupContent();
      }      
      return;
    }
    this.updateTime = System.currentTimeMillis();
    findGroupDirContent();
  }
  /**
   * A directory that does not exist reports lastModified 0, so it always counts as current.
   */
  private boolean isActual() {
	WORFLogger.getLogger().log((short) 4, this,"isActual()", "trace entry");
    File groupDir = new File(this.groupDirPath);
    if (groupDir.lastModified() > this.updateTime) return false;
    return true;
  }
  /**
   * Finds a servlet whose first servlet-name text equals the group name, then reads its
   * init-params in order; the first one named soap-engine decides, giving true only if its value
   * equals soapEngine. Without such a parameter the group matches only when soapEngine is
   * Factory's default engine name; otherwise later servlets are still checked. Any exception,
   * including one from a null document, is logged and counts as no match.
   */
  private boolean checkGroupForSOAPEngine(String currentGroup, Document web_xml) {
	WORFLogger.getLogger().log((short) 4, this,"checkGroupForSOAPEngine(String, Document)", "trace entry");
    try {
      // get the first element
      Element webapp = (Element)(web_xml.getElementsByTagName("web-app").item(0));
      // get list of servlets
      NodeList servlets = webapp.getElementsByTagName("servlet");
      for (int i = 0; i < servlets.getLength(); i++) {//enumerate all servlet-tags
        Element servlet = (Element) servlets.item(i);
        if (
          servlet
            .getElementsByTagName("servlet-name")
            .item(0)
            .getFirstChild()
            .getNodeValue()
            .equals(
            currentGroup)) {
          // get list of servlet initialization parameters
          NodeList initParameters = servlet.getElementsByTagName("init-param");
          for (int j = 0; j < initParameters.getLength(); j++) {//enumerate all init-param-tags
            Element init = (Element) initParameters.item(j);
            if (
              init
                .getElementsByTagName("param-name")
                .item(0)
                .getFirstChild()
                .getNodeValue()
                .equals(
                "soap-engine")) {
              if (
                init
                  .getElementsByTagName("param-value")
                  .item(0)
                  .getFirstChild()
                  .getNodeValue()
                  .equals(
                  this.soapEngine)) {
                return true;
              } else {
                return false;
              }
            }
          }
          // no soap-engine parameter: the group belongs to the default engine
          if (this.soapEngine.equals(Factory.getDefaultSOAPEngineName())) {
            return true;
          }
        }
      }
      return false;
    } catch (Exception e) {
      WORFLogger.getLogger().log((short) 7, "GroupDirectoryContent", "checkGroupForSOAPEngine(String, Document)", e);
    }
    return false;
  }
  private Document getWebXml(String ServerConfigPath) {
	WORFLogger.getLogger().log((short) 4, this,"getWebXml(String)", "trace entry");
    try {
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      // Turns off loading of external DTDs, so web.xml parses without reading any DTD its DOCTYPE
      // names.
      dbFactory.setAttribute(
        "http://apache.org/xml/features/nonvalidating/load-external-dtd",
        new java.lang.Boolean(false));
      DocumentBuilder dbuilder = dbFactory.newDocumentBuilder();
      InputStream is = new FileInputStream(ServerConfigPath);
      Document retDoc = dbuilder.parse(is);
      is.close();
      return retDoc;
    } catch (Exception e) {
      // A failure to open or parse the file is logged and printed, and null is returned, which
      // makes every engine check fail.
      WORFLogger.getLogger().log((short) 6, this,"getWebXml(String)", "error parsing: " + ServerConfigPath);  
      System.err.println(e.getMessage());
    }
    return null;
  }
}
