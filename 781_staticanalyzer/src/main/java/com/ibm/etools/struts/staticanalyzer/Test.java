/*
 * Runs the static analyzer over a fixed list of form classes and prints each result. Each helper
 * prints a header and analyzes the class. It then casts the result to the implementation type so
 * dump can be called, and ends with two blank lines. main reuses one analyzer, resetting its
 * classpath before each group of classes.
 */
package com.ibm.etools.struts.staticanalyzer;

class Test
{
  // Analyze the given Action class
  static void analyzeActionClass(StrutsStaticAnalyzer ssa, String className)
  {
    System.out.println("Action class: " + className + ":");

    // Only ClassNotFoundException is handled here; any other exception from the analysis leaves
    // this method and ends main.
    try
    {
      // Static analyzer main access point
      ActionClassInfoImpl acInfo = (ActionClassInfoImpl) ssa.analyzeActionClass(className);

      // Debugging
      acInfo.dump();
    }
    catch (ClassNotFoundException x)
    {
      // The missing class is reported in place of its dump, and the run goes on to the next class.
      System.out.println(" Not found.");
    }
    System.out.println();
    System.out.println();
  }

  // Analyze the given ActionForm class
  static void analyzeActionFormClass(StrutsStaticAnalyzer ssa, String className)
  {
    System.out.println("ActionForm class: " + className + ":");

    try
    {
      // Static analyzer main access point
      ActionFormClassInfoImpl afcInfo =
	(ActionFormClassInfoImpl) ssa.analyzeActionFormClass(className);

      // Debugging
      afcInfo.dump();
    }
    catch (ClassNotFoundException x)
    {
      System.out.println(" Not found.");
    }
    System.out.println();
    System.out.println();
  }

  public static void main(String[] args)
  {
    StrutsStaticAnalyzer ssa = new StrutsStaticAnalyzer();

    // Test using the "Struts-example" application
    System.out.println("Struts Example:");
    System.out.println("---------------");
    ssa.setClasspath("c:\\tools\\jakarta-tomcat-3.2.3\\webapps\\struts-example\\WEB-INF\\classes");

    analyzeActionFormClass(ssa, "org.apache.struts.webapp.example.LogonForm");
    analyzeActionFormClass(ssa, "org.apache.struts.webapp.example.RegistrationForm");
    analyzeActionFormClass(ssa, "org.apache.struts.webapp.example.SubscriptionForm");

    // Test using "Struts WebLog" application
    System.out.println("Struts WebLog:");
    System.out.println("--------------");

    // This group is looked up on the JVM's own launch class path, so those classes must be on it
    // when the test is started.
    ssa.setClasspath(System.getProperty("java.class.path"));
    
    analyzeActionFormClass(ssa, "weblog.loginForm");
    analyzeActionFormClass(ssa, "weblog.msgForm");
    analyzeActionFormClass(ssa, "weblog.msgIDForm");
    analyzeActionFormClass(ssa, "weblog.passwordForm");
    analyzeActionFormClass(ssa, "weblog.preferenceForm");
    analyzeActionFormClass(ssa, "weblog.userForm");
  }
}
