/*
 * Generates the source of a JRowTableBinder class, a SwingTableBinder subclass that takes its rows
 * from an IRowsDataObject and resets itself whenever that source reports a row change. create
 * fixes the separator. generateClassContent then writes an optional header, an optional package
 * line, an import line built from the package name, and the class body.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class JRowTableBinderTemplate implements IClassTemplate{
  protected static String nl;
  // The separator is handed to the field initializers through the static field.
  public static synchronized JRowTableBinderTemplate create(String lineSeparator)
  {
    // Setting the static before construction lets the NL initializer pick up the separator. The
    // lock keeps parallel create calls from mixing separators.
    nl = lineSeparator;
    JRowTableBinderTemplate result = new JRowTableBinderTemplate();
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl; //$NON-NLS-2$ //$NON-NLS-1$
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  protected final String TEXT_2 = new StringBuffer(NL).append("/**").toString(); //$NON-NLS-1$
  protected final String TEXT_3 = new StringBuffer(NL).append(" * ").toString(); //$NON-NLS-1$
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  protected final String TEXT_5 = new StringBuffer(NL)
    .append(" *").append(NL).append(" */    ")
    .append(NL).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  protected final String TEXT_6 = new StringBuffer(NL)
    .append("package ").toString(); //$NON-NLS-1$
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * The body is split here so that generateClassContent can insert the package name between the
   * import keyword and the rest of the import path.
   */
  protected final String TEXT_8 = new StringBuffer(NL)
    .append(NL)
    .append("import ").toString(); //$NON-NLS-1$
  /**
   * Completes the import of the nested RowChangeEvent type and carries the class body. Its
   * setRowBinder removes the listener from the previous source before adding it to the new one, so
   * a replaced source stops triggering resets. It calls reset(true) even when the new source is
   * null. primGetRows casts the source's object to an Object array.
   */
  protected final String TEXT_9 = new StringBuffer(".IRowsDataObject.RowChangeEvent;")
    .append(NL)
    .append(NL)
    .append("/**")
    .append(NL)
    .append(" * This table binder get its source from a {@link jve.generated.IRowsDataObject IRowsDataObject}.")
    .append(NL)
    .append(" */")
    .append(NL)
    .append("public class JRowTableBinder extends SwingTableBinder {")
    .append(NL)
    .append(NL)
    .append("	protected IRowsDataObject fRowBinder = null; // Data Source")
    .append(NL)
    .append(NL)
    .append("	// Listeners")
    .append(NL)
    .append("	IRowsDataObject.RowChangeListener fRowChangeListener = new IRowsDataObject.RowChangeListener() {")
    .append(NL)
    .append(NL)
    .append("		public void rowChange(RowChangeEvent evt) {")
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
    .append("		return fRowBinder;")
    .append(NL)
    .append("	}")
    .append(NL)
    .append(NL)
    .append("	protected Object[] primGetRows() {")
    .append(NL)
    .append("		return (Object[]) fRowBinder.getObject();")
    .append(NL)
    .append("	}")
    .append(NL)
    .append(NL)
    .append("	/**")
    .append(NL)
    .append("	 * Get the IRowsDataObject this binder is bound to.")
    .append(NL)
    .append("	 * @return the bound rows.")
    .append(NL)
    .append("	 */")
    .append(NL)
    .append("	public IRowsDataObject getRowBinder() {")
    .append(NL)
    .append("		return fRowBinder;")
    .append(NL)
    .append("	}")
    .append(NL)
    .append(NL)
    .append("	/**")
    .append(NL)
    .append("	 * Set the rows data object associated with this binder.")
    .append(NL)
    .append("	 * @param rowBinder the rows data object")
    .append(NL)
    .append("	 */")
    .append(NL)
    .append("	public void setRowBinder(IRowsDataObject rowBinder) {")
    .append(NL)
    .append("		if (fRowBinder != null)")
    .append(NL)
    .append("			fRowBinder.removeRowChangeListener(fRowChangeListener);")
    .append(NL)
    .append("		fRowBinder = rowBinder;")
    .append(NL)
    .append("		if (fRowBinder != null)")
    .append(NL)
    .append("			fRowBinder.addRowChangeListener(fRowChangeListener);")
    .append(NL)
    .append("		reset(true);")
    .append(NL)
    .append("	}")
    .append(NL)
    .append("}").toString(); //$NON-NLS-1$

  /**
   * fPackageName is written twice: once in the package statement behind the null check, and once
   * more inside the import line without one. With p.q the tail reads package p.q; followed by
   * import p.q.IRowsDataObject.RowChangeEvent;.
   */
  public String generateClassContent(ClassInfo info)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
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
    // Inserts the package name between TEXT_8 and TEXT_9 so the import targets IRowsDataObject in
    // the same package as the generated class.
    stringBuffer.append(info.fPackageName);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
