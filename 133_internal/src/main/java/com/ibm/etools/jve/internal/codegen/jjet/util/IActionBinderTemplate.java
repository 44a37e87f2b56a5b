/*
 * Produces the Java source of an interface named IActionBinder, which declares enablement action
 * types, enabled-state accessors, a nested event class and a nested listener interface with add
 * and remove methods. A caller builds an instance through create, which fixes the line separator.
 * The caller then calls generateClassContent with a ClassInfo whose comments and package name are
 * optional. Output is a leading space, the optional header comment, the optional package line and
 * the fixed interface body, in that order. Unlike the other two templates here, nothing follows
 * the closing brace, so the text ends without a line separator.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class IActionBinderTemplate implements IClassTemplate {

  /**
   * Carries the separator from create into the NL initializer; reset to null as soon as
   * construction finishes.
   */
  protected static String nl;

  /**
   * The static nl is shared by all callers, so setting it, constructing and clearing it are done
   * under the class lock. Otherwise two concurrent calls to create could give one instance the
   * other caller's separator. Passing null selects the system line.separator.
   */
  public static synchronized IActionBinderTemplate create(String lineSeparator) {
    nl = lineSeparator;
    IActionBinderTemplate result = new IActionBinderTemplate();
    // Cleared so that a later plain constructor call does not pick up this separator.
    nl = null;
    return result;
  }

  /**
   * Read by the TEXT initializers below, so it has to be declared first; instance fields
   * initialize top to bottom.
   */
  protected final String NL = nl == null
      ? System.getProperties().getProperty("line.separator")
      : nl; //$NON-NLS-1$
  /**
   * Every generated text starts with this single space, whatever ClassInfo holds.
   */
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  protected final String TEXT_2 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("/**").toString();
  protected final String TEXT_3 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append(" * ").toString();
  /**
   * Appended after every comment line, so each header line ends in a tab.
   */
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  protected final String TEXT_5 = new StringBuffer(new StringBuffer(new StringBuffer(
      new StringBuffer(NL)).append(" *").append(NL).append(" */    ")).append(//$NON-NLS-1$
      NL)).toString();
  protected final String TEXT_6 = new StringBuffer(new StringBuffer( //$NON-NLS-1$
      NL)).append("package ").toString();
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * Fixed interface body, preceded by a blank line. The generated action types are 0 to enable, 1
   * to disable and 2 to leave the bound visual unchanged when an argument changes.
   * ActionBinderEvent wraps only its source, and ActionBinderListener receives one call before and
   * one after the action is performed.
   */
  protected final String TEXT_8 = new StringBuffer(NL)
      .append(NL)
      .append("/**")
      .append(NL)
      .append(
          " * IActionBinder has the ability to automatically change an enabled state on")
      .append(NL)
      .append(
          " * an Action when the arguments for the Action change. The meaning of the")
      .append(NL)
      .append(
          " * argument and the changes that trigger an enabled state change are up to")
      .append(NL)
      .append(
          " * the implementation.  For example, an Action that invokes a service call could")
      .append(NL)
      .append(
          " * change its enabled state when the parameters for that service call change. ")
      .append(NL)
      .append(" */")
      .append(NL)
      .append("public interface IActionBinder {")
      .append(NL)
      .append(NL)
      .append("	/** Bound visual will be enabled when the argument is changed */")
      .append(NL)
      .append("	public final static int ENABLE_ENABLE_ACTION = 0;")
      .append(NL)
      .append(NL)
      .append("	/** Bound visual will be disabled when the argument is changed */")
      .append(NL)
      .append("	public final static int ENABLE_DISABLE_ACTION = 1;")
      .append(NL)
      .append(NL)
      .append("	/** Bound visual's enabled state will not change when the argument is changed */")
      .append(NL)
      .append("	public final static int ENABLE_NO_ACTION = 2;")
      .append(NL)
      .append(NL)
      .append("	/**")
      .append(NL)
      .append("	 * Get the type of the action")
      .append(NL)
      .append(
          "	 * @return the action type. Will be ENABLE_ENABLE_ACTION, ENABLE_DISABLE_ACTION or ENABLE_NO_ACTION")
      .append(NL).append("	 */").append(NL)
      .append("	public int getActionType();").append(NL).append(NL).append(
          "	/**").append(NL).append(
          "	 * Set the way the action binder will drive its enable").append(NL).append(
          "	 * state.  On {@link #ENABLE_ENABLE_ACTION ENABLE_ENABLE_ACTION} it will be enabled")
      .append(NL).append(
          "	 * when an its argument property has changed, and vice versa when the ")
      .append(NL).append(
          "	 * actionType is {@link #ENABLE_DISABLE_ACTION ENABLE_DISABLE_ACTION}.").append(NL)
      .append("	 * ").append(NL).append("	 * @param type the action type.").append(NL)
      .append("	 */").append(NL).append("	public void setActionType(int type);").append(NL)
      .append(NL).append("	/**").append(NL).append(
          "	 * Retrieves the enabled state of the action.").append(NL).append(
          "	 * @return true if the action is enabled, false if it is disabled.").append(NL)
      .append("	 */").append(NL).append("	public boolean isEnabled();").append(NL).append(
          NL).append("	/**").append(NL).append(
          "	 * Set the enabled state of the action.").append(NL).append(
          "	 * @param state true if the action should be enabled, false if disabled.").append(NL)
      .append("	 */").append(NL).append("	public void setEnabled(boolean state);").append(
          NL).append(NL).append("	/**").append(NL).append(
          "	 * A action binder event is fired before and after the ActionBinder's action")
      .append(NL).append(
          "	 * is performed.  This is useful to add pre and post processing logic").append(NL)
      .append("	 * that's triggered by performing the action. ").append(NL).append("	 */").append(
          NL).append("	public class ActionBinderEvent extends java.util.EventObject {").append(
          NL).append("		public ActionBinderEvent(Object source) {").append(NL).append(
          "			super(source);").append(NL).append("		}").append(NL).append(
          "	}").append(NL).append(NL).append("	/**").append(NL).append(
          "	 * Interface used to register for action triggering notification.").append(NL)
      .append("	 */").append(NL).append(
          "	public interface ActionBinderListener extends java.util.EventListener {").append(
          NL).append("		/**").append(NL).append(
          "		 * beforeActionPerformed is called before the ActionBinder's action").append(
          NL).append(
          "		 * occurs.  The meaning of actionPeformed is dependant on the Action").append(NL)
      .append("		 * implementation.").append(NL).append("		 * @param e the ActionBinderEvent")
      .append(NL).append("		 */").append(NL).append(
          "		public void beforeActionPerformed(ActionBinderEvent e);").append(NL)
      .append(NL).append("		/**").append(NL).append(
          "		 * afterActionPeformed is called after the ActionBinder's action")
      .append(NL).append(
          "		 * occurs.  The meaning of actionPeformed is dependant on the Action")
      .append(NL).append("		 * implementation.").append(NL).append(
          "		 * @param e the ActionBinderEvent").append(NL).append("		 */").append(NL)
      .append("		public void afterActionPerformed(ActionBinderEvent e);").append(NL).append(
          "	}").append(NL).append(NL).append("	/**").append(NL).append(
          "	 * Add a new ActionBinderListner to the listener list.").append(NL).append(
          "	 * @param l the new listener").append(NL).append("	 */").append(NL).append(
          "	public void addActionBinderListener(ActionBinderListener l);").append(NL)
      .append(NL).append("	/**").append(NL).append(
          "	 * Remove an existing ActionBinderListener from the listener list.")
      .append(NL).append("	 * @param l the listener to remove").append(NL).append("	 */").append(NL)
      .append("	public void removeActionBinderListener(ActionBinderListener l);").append(NL)
      .append("}").toString();

  public String generateClassContent(ClassInfo info) {
	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append(TEXT_1);
	// A null array skips the header; an empty array still writes the opening and closing lines of
	// an empty comment.
	if (info.fComments != null) {
	stringBuffer.append(TEXT_2);
	for(int i = 0; i < info.fComments.length; i++) {
	stringBuffer.append(TEXT_3);
	stringBuffer.append(info.fComments[i]);
	stringBuffer.append(TEXT_4);
	}
	stringBuffer.append(TEXT_5);
	}
	// The package name is copied as given between "package " and ";".
	if (info.fPackageName != null) {
	stringBuffer.append(TEXT_6);
	stringBuffer.append(info.fPackageName);
	stringBuffer.append(TEXT_7);
	}
	stringBuffer.append(TEXT_8);
	return stringBuffer.toString();
  }
}
