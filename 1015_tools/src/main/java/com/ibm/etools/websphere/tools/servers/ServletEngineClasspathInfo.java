/*
 * Holds two string lists, project entries and extra classpath entries, which package code sets and
 * reads back. The no-argument constructor starts both as empty arrays, while the other constructor
 * and the setters store whatever array is given, null included. printClasspathInfo writes both
 * lists to standard output and skips a list that is null.
 */
package com.ibm.etools.websphere.tools.servers;

class ServletEngineClasspathInfo
{
  public static final String copyright = "(c) Copyright IBM Corporation 2001.";

  String projectLst[] = null;
  String extraClasspathLst[] = null;
  
	public ServletEngineClasspathInfo() {
		projectLst = new String[0];
		extraClasspathLst = new String[0];
	}

  public ServletEngineClasspathInfo(
      String[] projList, 
      String[] extraClasspathList) 
  {
    // Stores the caller's array references as they are, so later changes made through those arrays
    // show up here.
    projectLst = projList;
    extraClasspathLst = extraClasspathList;
  }

  String[] getExtraClasspathLst() {
    return extraClasspathLst;
  }

  String[] getProjectLst() {
    return projectLst;
  }

  void printClasspathInfo()
  {
    System.out.println("The classpath settings list is: ");
    System.out.println("\tProjects:");
    String[] list = getProjectLst();
    if (list != null)
    {
      for (int i = 0; i < list.length; i++ )
      {
        System.out.println("\t" + list[i]);
      }
    }
    // Extra classpath entries print under the same Projects heading, with no label of their own.
    list = getExtraClasspathLst();
    if (list != null)
    {
      for (int i = 0; i < list.length; i++ )
      {
        System.out.println("\t" + list[i]);
      }
    }
  } 
    
  void setExtraClasspathLst(String[] strings) {
    extraClasspathLst = strings;
  }

  void setProjectLst(String[] strings) {
    projectLst = strings;
  }

}
