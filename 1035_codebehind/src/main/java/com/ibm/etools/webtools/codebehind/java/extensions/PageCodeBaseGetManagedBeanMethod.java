/*
 * Generates the Java source text of a getManagedBean method that wraps a bean name in #{...} and
 * resolves it; generate ignores its argument and returns that fixed text.
 */
package com.ibm.etools.webtools.codebehind.java.extensions;

public class PageCodeBaseGetManagedBeanMethod
{
  protected static String nl;
  /**
   * Sets the static nl only while the constructor runs, so NL takes the given separator;
   * synchronized keeps concurrent calls from reading each other's value.
   */
  public static synchronized PageCodeBaseGetManagedBeanMethod create(String lineSeparator)
  {
    nl = lineSeparator;
    PageCodeBaseGetManagedBeanMethod result = new PageCodeBaseGetManagedBeanMethod();
    nl = null;
    return result;
  }
  
  /**
   * Falls back to the system line separator when the class is constructed directly.
   */
  public final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = "/**" + NL + " * Return the managed bean with the given name" + NL + " * " + NL + " * @param mgdBeanName   the name of the managed bean to retrieve" + NL + " * @return" + NL + " */\t" + NL + "protected Object getManagedBean( String mgdBeanName ) {" + NL + "\tString expression = \"#{\" + mgdBeanName + \"}\";" + NL + "\treturn resolveExpression(expression);" + NL + "}";
  
  public String generate(Object argument)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    return stringBuffer.toString();
  }
}
