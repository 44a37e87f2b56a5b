/*
 * Produces the Java source of an interface named IActionBinder1 that extends IActionBinder and
 * declares bit flags plus setters for when a bound visual is enabled or disabled. create fixes the
 * line separator used by every fragment. generateClassContent then writes a leading space, an
 * optional header comment from fComments, an optional package line from fPackageName, the fixed
 * interface body and a final line separator, in that order.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IActionBinder1Template implements IClassTemplate {

  /**
   * Set only while create builds an instance, so the NL initializer can read the requested
   * separator; null otherwise.
   */
  protected static String nl;

  /**
   * Synchronized so that the set, construct and clear steps on the shared static nl cannot
   * interleave between callers; a null separator falls back to the system line.separator.
   */
  public static synchronized IActionBinder1Template create(String lineSeparator) {
    nl = lineSeparator;
    IActionBinder1Template result = new IActionBinder1Template();
    nl = null;
    return result;
  }

  /**
   * Must stay above the TEXT fields that read it, since field initializers run in textual order.
   */
  protected final String NL = nl == null
      ? System.getProperties().getProperty("line.separator")
      : nl; //$NON-NLS-1$
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  protected final String TEXT_2 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("/**").toString();
  protected final String TEXT_3 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append(" * ").toString();
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  protected final String TEXT_5 = new StringBuffer(new StringBuffer(new StringBuffer(
      new StringBuffer(NL)).append(" *").append(NL).append(" */    ")).append(//$NON-NLS-1$
      NL)).toString();
  protected final String TEXT_6 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("package ").toString();
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * The generated flags are distinct bits, so they can be combined with bitwise OR;
   * FLAGS_ACTION_PERFORMED is 0x10 | 0x20 = 0x30, which covers an action performed with either a
   * valid or a null argument. The IActionBinder it extends matches the interface that
   * IActionBinderTemplate generates.
   */
  protected final String TEXT_8 = new StringBuffer(NL)
      .append(NL)
      .append("public interface IActionBinder1 extends IActionBinder {")
      .append(NL)
      .append("    ").append(NL)
      .append(
          "    // The following are option flags for enabling or disabling the action visual")
      .append(NL)
      .append(
          "    // as a reaction to an argument change, or a performed action")
      .append(NL)
      .append("    public final static int FLAGS_NONE = 0x0;")
      .append(NL)
      .append("    ").append(NL)
      .append(
          "    // A property of an argument has changed (e.g., the 'name' property of a UserObject)")
      .append(NL)
      .append("    public final static int FLAGS_PROPERTY_CHANGE = 0x1;")
      .append(NL)
      .append("    // A property of an argument has been unset (set to null).")
      .append(NL)
      .append("    public final static int FLAGS_NULL_PROPERTY_CHANGE = 0x2;")
      .append(NL)
      .append(
          "    // The value of an argument itself is changed (e.g., argument now points to a different UserObject)")
      .append(NL)
      .append("    public final static int FLAGS_OBJECT_CHANGE = 0x4;")
      .append(NL)
      .append(
          "    // The value of an argument itself has been set to null")
      .append(NL)
      .append("    public final static int FLAGS_NULL_OBJECT_CHANGE = 0x8;")
      .append(NL)
      .append("    // The action is executed")
      .append(NL)
      .append("    public final static int FLAGS_ACTION_PERFORMED_OBJECT = 0x10;")
      .append(NL)
      .append(
          "    // The action is executed where the argument or its property is null")
      .append(NL)
      .append("    public final static int FLAGS_ACTION_PERFORMED_NULL_OBJECT = 0x20;   ")
      .append(NL)
      .append(
          "    // The action is performed either with a valid or null argument     ")
      .append(NL)
      .append("    public final static int FLAGS_ACTION_PERFORMED = FLAGS_ACTION_PERFORMED_OBJECT|FLAGS_ACTION_PERFORMED_NULL_OBJECT;")
      .append(NL).append("    ").append(NL)
      .append("    /**").append(NL).append(
          "     * This method is used to configure when the binder will disable")
      .append(NL).append("     * the visual.").append(NL)
      .append("     * ").append(NL).append("     * @param flags").append(
          NL).append("     */").append(NL).append(
          "    public void setDisableFlags(int flags);").append(NL).append("    /**")
      .append(NL).append(
          "     * This method is used to configure when the  binder will enable")
      .append(NL).append("     * the visual.").append(NL).append(
          "     * @param flags").append(NL).append("     */").append(NL).append(
          "    public void setEnableFlags(int flags);").append(NL).append("}")
      .toString();
  /**
   * Trailing line separator written after the interface's closing brace.
   */
  protected final String TEXT_9 = NL;

  public String generateClassContent(ClassInfo info) {
	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append(TEXT_1);
	if (info.fComments != null) {
	stringBuffer.append(TEXT_2);
	for(int i = 0; i < info.fComments.length; i++) {
	// Each comment entry becomes its own " * " line, with a tab appended after the text.
	stringBuffer.append(TEXT_3);
	stringBuffer.append(info.fComments[i]);
	stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	}
	// With fPackageName "p" and NL "\n" this writes "\npackage p;", and TEXT_8 then adds two line
	// breaks before the interface.
	if (info.fPackageName != null) {
	stringBuffer.append(TEXT_6);
	stringBuffer.append(info.fPackageName);
	stringBuffer.append(TEXT_7);
	}
	stringBuffer.append(TEXT_8);
	stringBuffer.append(TEXT_9);
	return stringBuffer.toString();
  }
}
