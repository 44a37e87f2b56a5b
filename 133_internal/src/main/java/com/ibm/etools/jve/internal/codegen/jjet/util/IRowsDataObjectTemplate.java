/*
 * Emits the Java source for an IRowsDataObject interface that extends IBoundObject: constants
 * DESIGNTIME_ROWS (10) and ALL_ROWS (-1), a nested RowChangeEvent holding a row index with old and
 * new values, a RowChangeListener, and get, set, listener registration and getLength methods. The
 * template is obtained from create, which pins the line separator before field initialization, and
 * its output comes from generateClassContent. That method writes a single space, then the header
 * comment when info.fComments is non-null, then the package line when info.fPackageName is
 * non-null, then the fixed body.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

public class IRowsDataObjectTemplate implements
        org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate {

    /**
     * Static channel from create to the NL field initializer; shared by all threads and so guarded
     * by the lock on create.
     */
    protected static String nl;

    /**
     * Order matters: nl must be assigned before the constructor runs, since the field initializers
     * read it, and reset after, so the value never leaks into later instances.
     */
    public static synchronized IRowsDataObjectTemplate create(String lineSeparator) {
        nl = lineSeparator;
        IRowsDataObjectTemplate result = new IRowsDataObjectTemplate();
        // After this, an instance made with new directly gets the system line.separator.
        nl = null;
        return result;
    }

    /**
     * A separator such as "\r\n" passed to create makes every fragment below use "\r\n"; with no
     * separator given the system property decides.
     */
    protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl; //$NON-NLS-1$
    protected final String TEXT_1 = " "; //$NON-NLS-1$
    protected final String TEXT_2 = NL + "/**"; //$NON-NLS-1$
    protected final String TEXT_3 = NL + " * "; //$NON-NLS-1$
    /**
     * Ends each header comment line, placed after the caller's text and before the next line
     * break.
     */
    protected final String TEXT_4 = "	"; //$NON-NLS-1$
    protected final String TEXT_5 = NL + " *" + NL + " */    " + NL; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    protected final String TEXT_6 = NL + "package "; //$NON-NLS-1$
    protected final String TEXT_7 = ";"; //$NON-NLS-1$
    /**
     * Built once per instance from NL; the generated getLength documents -1 for a null array, and
     * ALL_ROWS (-1) is the index a RowChangeEvent reports when every row changes.
     */
    protected final String TEXT_8 = NL + NL
            + "/**"
            + NL
            + " * This interface represents an array (rows) of objects.  Individual elements in the array"
            + NL
            + " * can be accessed and modified by using the get() and set() methods.  Interested"
            + NL
            + " * parties can register as a RowChangeListener to be notified when the contents of"
            + NL
            + " * a particular row are changed.  When all rows change, the RowChangeEvent will report"
            + NL
            + " * {@link #ALL_ROWS ALL_ROWS} as the changed index. "
            + NL
            + " */"
            + NL
            + "public interface IRowsDataObject extends IBoundObject {"
            + NL
            + NL
            + "	/** Number of example rows to generate in design time */"
            + NL
            + "	public final static int DESIGNTIME_ROWS = 10;"
            + NL
            + NL
            + "	/** Row index used to indicate all rows changing in an RowChangeEvent */"
            + NL
            + "	public final static int ALL_ROWS = -1;"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * A RowChangeEvent is fired when the contents of a row changes in the array"
            + NL
            + "	 * maintained by the RowDataObject.  If the entire contents of the array is"
            + NL
            + "	 * changed or if the referenced object changes, a RowChangeEvent is fired with"
            + NL
            + "	 * {@link IRowsDataObject#ALL_ROWS ALL_ROWS} as the index."
            + NL
            + "	 */"
            + NL
            + "	public class RowChangeEvent extends java.util.EventObject {"
            + NL
            + "		int index;"
            + NL
            + NL
            + "		Object newValue, oldValue;"
            + NL
            + NL
            + "		/** "
            + NL
            + "		 * @param source for the event"
            + NL
            + "		 * @param index of row that was changed"
            + NL
            + "		 * @param oldValue"
            + NL
            + "		 * @param newValue"
            + NL
            + "		 */"
            + NL
            + "		public RowChangeEvent(Object source, int index, Object oldValue, Object newValue) {"
            + NL
            + "			super(source);"
            + NL
            + "			this.index = index;"
            + NL
            + "			this.newValue = newValue;"
            + NL
            + "			this.oldValue = oldValue;"
            + NL
            + "		}"
            + NL
            + NL
            + "		public int getIndex() {"
            + NL
            + "			return index;"
            + NL
            + "		}"
            + NL
            + NL
            + "		public Object getNewValue() {"
            + NL
            + "			return newValue;"
            + NL
            + "		}"
            + NL
            + NL
            + "		public Object getOldValue() {"
            + NL
            + "			return oldValue;"
            + NL
            + "		}"
            + NL
            + "	}"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Interface used to register for row change notification. "
            + NL
            + "	 */"
            + NL
            + "	public interface RowChangeListener extends java.util.EventListener {"
            + NL
            + "		/**"
            + NL
            + "		 * rowChange is called when the value of a particular row is changed, or"
            + NL
            + "		 * if the value of all rows are changed."
            + NL
            + "		 * "
            + NL
            + "		 * @param evt the RowChangeEvent"
            + NL
            + "		 */"
            + NL
            + "		void rowChange(RowChangeEvent evt);"
            + NL
            + "	}"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Retrieve the value of the row at the given index."
            + NL
            + "	 * @param index index of the row to retrieve "
            + NL
            + "	 */"
            + NL
            + "	public Object get(int index);"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Set the value at the given index"
            + NL
            + "	 * @param index the index to set"
            + NL
            + "	 * @param value the new value"
            + NL
            + "	 */"
            + NL
            + "	public void set(int index, Object value);"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Add a new row change listener to the listener list."
            + NL
            + "	 * @param l the new listener."
            + NL
            + "	 */"
            + NL
            + "	public void addRowChangeListener(RowChangeListener l);"
            + NL
            + NL
            + "	/**"
            + NL
            + "	 * Remove an existing row change listener from the listener list. "
            + NL
            + "	 * @param l the listener to be removed."
            + NL
            + "	 */"
            + NL
            + "	public void removeRowChangeListener(RowChangeListener l);"
            + NL
            + "	"
            + NL
            + "    /**"
            + NL
            + "     * Returns the number of rows in this array"
            + NL
            + "     * @return array length, or -1 if the value of the array is null."
            + NL
            + "     */"
            + NL
            + "    public int getLength();	" + NL + "}"; //$NON-NLS-1$

    /**
     * Returns a fresh string each call; the instance holds only final fields, so repeated calls
     * with the same info give identical output.
     */
    public String generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo info) {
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
        // With fPackageName "a.b" this adds "\npackage a.b;", so the statement starts on a new
        // line after the header or after the leading space.
        if (info.fPackageName != null) {
            stringBuffer.append(TEXT_6);
            stringBuffer.append(info.fPackageName);
            stringBuffer.append(TEXT_7);
        }

        // Always appended last, whether or not the header or package parts were written.
        stringBuffer.append(TEXT_8);
        return stringBuffer.toString();
    }
}
