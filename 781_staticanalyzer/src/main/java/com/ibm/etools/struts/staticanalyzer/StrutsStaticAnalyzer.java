package com.ibm.etools.struts.staticanalyzer;

import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.utils.CFUtils;
import com.ibm.toad.utils.ClassPath;
import com.ibm.toad.utils.Strings;

import java.util.Vector;

/**
 * Access for analyzing Java Struts classes.
 */
public class StrutsStaticAnalyzer
{
  private String[] classpath; // e.g. "C:\STRUTS\classes"
  private String classpathAsString;

  /**
   * Specify where the .class files are located.
   * <code>classpath</code> must be in normal Java class path format.
   */
  public void setClasspath(String classpath)
  {
    // Kept verbatim for getClasspath, while the split form is what lookups use.
    this.classpathAsString = classpath;

    Strings.Enumeration elements =
      ClassPath.splitClassPath(classpath);
    Vector vElements = new Vector();
    while (elements.hasMoreElements())
      { vElements.add(elements.nextString()); }
    int n = vElements.size();
    this.classpath = new String[n];
    // Must be called before either analyze method; until then the split classpath is null.
    for (int i = 0; i < n; i++) { this.classpath[i] = vElements.get(i).toString(); }
  }

  /**
   * Returns the classpath exactly as it was given to
   * <code>setClasspath()</code>.
   */
  public String getClasspath() { return this.classpathAsString; }

  /**
   * Uses the given <code>classpath</code> to find the	Action class
   * with the fully qualified 
   * classname <code>className</code> and then analyzes it. 
   *
   * @param className
   * @return Result of the static analysis
   * @throws ClassNotFoundException if <code>className</code>
   * cannot be found using <code>classpath</code>.
   */
  public ActionClassInfo analyzeActionClass(String className)
    throws ClassNotFoundException
  {
    ClassFile classInfo = (ClassFile)
      CFUtils.forName(this.classpath, className, 3, true);
    // A null result from the lookup is reported as ClassNotFoundException, without a message.
    if (classInfo == null) { throw new ClassNotFoundException(); }

    // Analyze the class
    ActionClassInfoImpl acInfo = new ActionClassInfoImpl();
    acInfo.build(classInfo);
    return acInfo;
  }

  /**
   * Performs similar analysis as <code>analyzeActionClass()</code> on 
   * the specified ActionForm class.
   * @param className
   * @throws ClassNotFoundException if <code>className</code>
   * cannot be found using <code>classpath</code>.
   */
  public ActionFormClassInfo analyzeActionFormClass(String className)
    throws ClassNotFoundException
  {
    ClassFile classInfo = (ClassFile)
      CFUtils.forName(this.classpath, className, 3, true);
    if (classInfo == null) { throw new ClassNotFoundException(); }

    // Analyze the class
    ActionFormClassInfoImpl afcInfo = new ActionFormClassInfoImpl();
    afcInfo.build(classInfo);
    return afcInfo;
  }
}
