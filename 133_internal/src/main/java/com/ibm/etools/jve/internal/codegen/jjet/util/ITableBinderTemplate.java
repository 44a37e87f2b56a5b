/*
 * Builds the Java source text of an ITableBinder interface for a class generator. A caller gets an
 * instance from create, which fixes the line separator used by every text fragment, then calls
 * generateClassContent with a ClassInfo. That method joins the fixed fragments TEXT_1 to TEXT_8
 * and returns the result. It inserts an optional Javadoc header from fComments and an optional
 * package declaration from fPackageName. The fragments are built once per instance by field
 * initializers and never change, so one instance can serve many calls.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class ITableBinderTemplate implements IClassTemplate{
  /**
   * Carries the requested separator from create into the instance field initializers. It is
   * non-null only while create is constructing; a plain constructor call sees null and falls back
   * to the system separator.
   */
  protected static String nl;
  // The separator is handed to the field initializers through the static field.
  public static synchronized ITableBinderTemplate create(String lineSeparator)
  {
    // Must be set before the constructor runs, because NL is computed from it during field
    // initialization. The synchronized lock stops a concurrent create from overwriting it
    // mid-construction.
    nl = lineSeparator;
    ITableBinderTemplate result = new ITableBinderTemplate();
    // Cleared so that a later direct construction does not inherit this separator; the new
    // instance already holds its own value in NL.
    nl = null;
    return result;
  }

  protected final String NL = nl == null ? System.getProperties().getProperty("line.separator") : nl; //$NON-NLS-2$ //$NON-NLS-1$
  protected final String TEXT_1 = " "; //$NON-NLS-1$
  /**
   * Opens the generated Javadoc header on a fresh line. TEXT_3 and TEXT_4 then wrap each comment
   * line, and TEXT_5 closes the header.
   */
  protected final String TEXT_2 = new StringBuffer(NL).append("/**").toString(); //$NON-NLS-1$
  protected final String TEXT_3 = new StringBuffer(NL).append(" * ").toString(); //$NON-NLS-1$
  protected final String TEXT_4 = "	"; //$NON-NLS-1$
  /**
   * Ends the header with an empty star line, the closing marker and a line break, so the package
   * statement or body that follows starts on its own line.
   */
  protected final String TEXT_5 = new StringBuffer(NL)
    .append(" *").append(NL).append(" */    ")
    .append(NL).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
  /**
   * Together with TEXT_7 this surrounds the package name, producing a line such as package p.q; on
   * a new line after the header.
   */
  protected final String TEXT_6 = new StringBuffer(NL)
    .append("package ").toString(); //$NON-NLS-1$
  protected final String TEXT_7 = ";"; //$NON-NLS-1$
  /**
   * The fixed body: an import of java.util.EventListener and the whole ITableBinder interface with
   * its nested SelectionChangedEvent and SelectionChangedListener types. Nothing from ClassInfo is
   * inserted here. Because EventListener is the only import, IDataObject and IFilterBinder in the
   * text have to resolve from the generated package itself.
   */
  protected final String TEXT_8 = new StringBuffer(NL)
    .append(NL)
    .append("import java.util.EventListener;")
    .append(NL)
    .append(NL)
    .append("/**")
    .append(NL)
    .append(" * ")
    .append(NL)
    .append(" * A Table binder represets an array of objects (rows) that are the basis for")
    .append(NL)
    .append(" * a table model.  This model will be bound to a service or another ")
    .append(NL)
    .append(" * object.")
    .append(NL)
    .append(" * <p>")
    .append(NL)
    .append(" * A Table binder also exports an Object (from the IDataObject interface)")
    .append(NL)
    .append(" * that represents the selected object (row[selectedIndex]) in the visual table. Because")
    .append(NL)
    .append(" * of this, a ITableBinder can only be associated with a single visual table.")
    .append(NL)
    .append(" * <p>")
    .append(NL)
    .append(" * If the visual table is setup to allow multiple row selections, the selection object")
    .append(NL)
    .append(" * will be the first selected row.")
    .append(NL)
    .append(" */")
    .append(NL)
    .append("public interface ITableBinder extends IDataObject {")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the value of the given cell in the table.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @param rowIndex  the cell's row")
    .append(NL)
    .append("     * @param columnIndex the cell's column")
    .append(NL)
    .append("     * @return the Object in that cell")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public Object getValueAt(int rowIndex, int columnIndex);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the value of the given property from the object at the given row (index in")
    .append(NL)
    .append("     * the array of objects.)")
    .append(NL)
    .append("     * @param rowIndex the index of the object in the array")
    .append(NL)
    .append("     * @param property the property of the object")
    .append(NL)
    .append("     * @return the value of the property on the object in the row")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public Object getValueAt(int rowIndex, String property);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the name of the given column.  This text is usually displayed on a")
    .append(NL)
    .append("     * table column header.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @param column the column index")
    .append(NL)
    .append("     * @return the name of the column")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public String getColumnName(int column);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the number of rows in the table.  This number reflects the number")
    .append(NL)
    .append("     * of rows after filtering, if filtering is enabled.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @return number of rows")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public int getRowCount();")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the number of columns available for the table.  If the")
    .append(NL)
    .append("     * binder is initialized properly, this will reflect the number")
    .append(NL)
    .append("     * of properties available on the row object type.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @return the number of available rows.")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public int getColumnCount();")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Notice of a change of selection in the ITableBinder's visual table.")
    .append(NL)
    .append("     * The new selected object can be retrieved from the source's <code>getObject()</code>")
    .append(NL)
    .append("     * method. ")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public interface SelectionChangedEvent {")
    .append(NL)
    .append("        /**")
    .append(NL)
    .append("         * Get the source ITableBinder (may cast).")
    .append(NL)
    .append("         * @return the source ITableBinder")
    .append(NL)
    .append("         */")
    .append(NL)
    .append("        public Object getSource();")
    .append(NL)
    .append(NL)
    .append("        /**")
    .append(NL)
    .append("         * This returns the index of the selected row in the visual table.")
    .append(NL)
    .append("         * @return the index, or -1 if no selection.")
    .append(NL)
    .append("         */")
    .append(NL)
    .append("        public int getSelectionIndex();")
    .append(NL)
    .append("    }")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Listen for changes to the ITableBinder's selected object. ")
    .append(NL)
    .append("     *")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public interface SelectionChangedListener extends EventListener {")
    .append(NL)
    .append(NL)
    .append("        /**")
    .append(NL)
    .append("         * Callback notification for selected object changes")
    .append(NL)
    .append("         * @param e the SelectionChangedEvent.")
    .append(NL)
    .append("         */")
    .append(NL)
    .append("        void selectionChanged(SelectionChangedEvent e);")
    .append(NL)
    .append("    }")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * This returns the index of the selected row in the visual table.")
    .append(NL)
    .append("     * @return the index, or -1 if no selection.")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public int getSelectedIndex();")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the selected object for the currently selected row in the visual table.")
    .append(NL)
    .append("     * @return the selected object, null if there's no selection.")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public Object getSelectedObject();")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Add a listener for table selection changes")
    .append(NL)
    .append("     * @param l the SelectionChangedListener")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public void addSelectionChangedListener(SelectionChangedListener l);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Remove an existing table selection listener")
    .append(NL)
    .append("     * @param l the listener to remove")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public void removeSelectionChangedListener(SelectionChangedListener l);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Set a filter to attatch to this table.  This is optional.")
    .append(NL)
    .append("     * @param filter the filter to use with this table.")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public void setFilter(IFilterBinder filter);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the filter used by this table.")
    .append(NL)
    .append("     * @return the filter, null if none is set.")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public IFilterBinder getFilter();")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the index of the row data associated with this table binder ")
    .append(NL)
    .append("     * that corresponds to the given index in the visual table.  ")
    .append(NL)
    .append("     * These values may not be equal due to filtering and sorting ")
    .append(NL)
    .append("     * of the rows on the visual table.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @param index the row index from the visual table")
    .append(NL)
    .append("     * @return the corresponding row index from the row data")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public int getDataIndexFromVisualIndex(int index);")
    .append(NL)
    .append(NL)
    .append("    /**")
    .append(NL)
    .append("     * Get the index of the visual table row that corresponds to the")
    .append(NL)
    .append("     * given index in the row data associated with this table binder.")
    .append(NL)
    .append("     * These values may not be equal due to filtering and sorting ")
    .append(NL)
    .append("     * of the rows on the visual table.")
    .append(NL)
    .append("     * ")
    .append(NL)
    .append("     * @param index the row index from the row data")
    .append(NL)
    .append("     * @return the corresponding row index from the visual table")
    .append(NL)
    .append("     */")
    .append(NL)
    .append("    public int getVisualIndexFromDataIndex(int index);")
    .append(NL)
    .append("}").toString(); //$NON-NLS-1$

  public String generateClassContent(ClassInfo info)
  {
    StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // A null fComments omits the header entirely, while an empty array still emits the opening and
    // closing markers with no text lines between them.
    if (info.fComments != null) {
       stringBuffer.append(TEXT_2);
         // Each entry becomes one line inside the header, in array order, prefixed by the
         // separator and a space, star and space.
         for (int i = 0; i < info.fComments.length; i++) {
       stringBuffer.append(TEXT_3);
       stringBuffer.append(info.fComments[i]);
       stringBuffer.append(TEXT_4);
         }
       stringBuffer.append(TEXT_5);
     }
    // With a null fPackageName no package statement is written and the body follows the header
    // directly, so the generated code declares no package.
    if (info.fPackageName != null) {
       stringBuffer.append(TEXT_6);
       stringBuffer.append(info.fPackageName);
       stringBuffer.append(TEXT_7);
     }
    // The body is appended unconditionally and last, so the result always ends with the closing
    // brace of ITableBinder.
    stringBuffer.append(TEXT_8);
    return stringBuffer.toString();
  }
}
