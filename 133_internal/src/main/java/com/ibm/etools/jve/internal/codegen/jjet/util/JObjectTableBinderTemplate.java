/*
 * Produces the source text of a JObjectTableBinder class, a SwingTableBinder subclass whose rows
 * come from a property of another object held in an ObjectReference. Construction through create
 * fixes the line separator for every fragment. generateClassContent joins an optional Javadoc
 * header, an optional package statement and the fixed class body into one string. The generated
 * class takes nothing from ClassInfo except the header lines and the package name.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class JObjectTableBinderTemplate implements IClassTemplate {
  /**
   * Holds the separator only during create. The synchronized factory sets it, constructs the
   * instance and resets it to null, so NL alone keeps the value.
   */
  protected static String nl;

  // The separator is handed to the field initializers through the static field.
  public static synchronized JObjectTableBinderTemplate create(String lineSeparator) {
    nl = lineSeparator;
    JObjectTableBinderTemplate result = new JObjectTableBinderTemplate();
    nl = null;
    return result;
  }

  /**
   * Computed before the TEXT fields that use it, since initializers run top to bottom. When no
   * separator is passed in, the system line.separator property is used.
   */
  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl; //$NON-NLS-2$ //$NON-NLS-1$
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  protected final String TEXT_2 = new StringBuffer(NL).append("/**").toString(); //$NON-NLS-1$
  protected final String TEXT_3 = new StringBuffer(NL).append(" * ").toString(); //$NON-NLS-1$
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  protected final String TEXT_5 = new StringBuffer(NL).append(" *")
      .append(NL)
      .append(" */    ")
      .append(NL)
      .toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  protected final String TEXT_6 = new StringBuffer(NL).append("package ").toString(); //$NON-NLS-1$
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * In the generated class, the constructor registers delegateListener with refObject; this works
   * because field initializers such as delegateListener run before the constructor body. Any
   * property change then refreshes the reference and calls reset(true). primGetRows lets null
   * through and throws InvalidParameterException for any value that is not an Object array. So a
   * String value fails while a String array is accepted.
   */
  protected final String TEXT_8 = new StringBuffer(NL).append(NL)
      .append("import java.beans.PropertyChangeEvent;")
      .append(NL)
      .append("import java.beans.PropertyChangeListener;")
      .append(NL)
      .append("import java.security.InvalidParameterException;")
      .append(NL)
      .append(NL)
      .append("/**")
      .append(NL)
      .append(" * This is a Swing Table binder whose row data is a property of another DataObject.")
      .append(NL)
      .append(" */")
      .append(NL)
      .append("public class JObjectTableBinder extends SwingTableBinder {")
      .append(NL)
      .append(NL)
      .append("	protected ObjectReference refObject = null; // referenced object")
      .append(NL)
      .append(NL)
      .append("	public JObjectTableBinder() {")
      .append(NL)
      .append("		super();")
      .append(NL)
      .append("		refObject = new ObjectReference();")
      .append(NL)
      .append("		refObject.addPropertyChangeListener(delegateListener);")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	/**")
      .append(NL)
      .append("	 * @return Returns the property.")
      .append(NL)
      .append("	 */")
      .append(NL)
      .append("	public String getProperty() {")
      .append(NL)
      .append("		return refObject.getProperty();")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	/**")
      .append(NL)
      .append("	 * @param property The property to set.")
      .append(NL)
      .append("	 */")
      .append(NL)
      .append("	public void setProperty(String property) {")
      .append(NL)
      .append("		refObject.setProperty(property);")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	/**")
      .append(NL)
      .append("	 * @return Returns the sourceObject.")
      .append(NL)
      .append("	 */")
      .append(NL)
      .append("	public Object getSourceObject() {")
      .append(NL)
      .append("		return refObject.getSourceObject();")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	/**")
      .append(NL)
      .append("	 * @param sourceObject The sourceObject to set.")
      .append(NL)
      .append("	 */")
      .append(NL)
      .append("	public void setSourceObject(Object sourceObject) {")
      .append(NL)
      .append("		refObject.setSourceObject(sourceObject);")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	PropertyChangeListener delegateListener = new PropertyChangeListener() {")
      .append(NL)
      .append("		public void propertyChange(PropertyChangeEvent evt) {")
      .append(NL)
      .append("			refObject.refresh();")
      .append(NL)
      .append("			reset(true);")
      .append(NL)
      .append("		}")
      .append(NL)
      .append("	};")
      .append(NL)
      .append(NL)
      .append("	protected IBoundObject getBoundObject() {")
      .append(NL)
      .append("		return refObject;")
      .append(NL)
      .append("	}")
      .append(NL)
      .append(NL)
      .append("	protected Object[] primGetRows() {")
      .append(NL)
      .append("		Object val = refObject.getObject();")
      .append(NL)
      .append("		if (val != null && !(val instanceof Object[]))")
      .append(NL)
      .append("			throw new InvalidParameterException(\"Invalid return type\");")
      .append(NL)
      .append("		return (Object[]) val;")
      .append(NL)
      .append("	}")
      .append(NL)
      .append("}")
      .toString(); //$NON-NLS-1$

  /**
   * Output order is a leading space, the header when fComments is non-null, the package line when
   * fPackageName is non-null, and then the body. For example, a null fComments with package p.q
   * gives a space, a line break, package p.q; and the body.
   */
  public String generateClassContent(ClassInfo info) {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // An empty but non-null fComments still yields the opening and closing markers around no text
    // lines.
    if (info.fComments != null) {
      stringBuffer.append(TEXT_2);
      for (int i = 0; i < info.fComments.length; i++) {
        stringBuffer.append(TEXT_3);
        stringBuffer.append(info.fComments[i]);
        stringBuffer.append(TEXT_4);
      }
      stringBuffer.append(TEXT_5);
    }
    if (info.fPackageName != null) {
      stringBuffer.append(TEXT_6);
      stringBuffer.append(info.fPackageName);
      stringBuffer.append(TEXT_7);
    }
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
