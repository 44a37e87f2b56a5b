/*
 * Produces the Java source text of a DataSourceDataRows class that exposes an Object[] fetched
 * from a data source service as indexed rows. The static create method fixes the line separator
 * that the instance field initializers use to build constant text fragments. generateClassContent
 * then joins an optional comment header, an optional package line and a fixed class body into one
 * string. Only the header and the package name vary with the ClassInfo passed in.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

/**
 * The IClassTemplate implementation. Each instance fixes its line separator at construction, so
 * one instance always emits the same separator.
 */
public class DataSourceDataRowsTemplate implements IClassTemplate{

  /**
   * Holds a separator only while create is running. The NL field initializer reads it during
   * construction, and outside create it is null.
   */
  protected static String nl;
  /**
   * Synchronized because nl is shared static state. Without the lock, two concurrent calls could
   * construct their instances with each other's separator.
   */
  public static synchronized DataSourceDataRowsTemplate create(String lineSeparator)
  {
    // Must be set before construction, because the NL field initializer runs inside the
    // constructor and reads nl there.
    nl = lineSeparator;
    DataSourceDataRowsTemplate result = new DataSourceDataRowsTemplate();
    // Reset so that an instance later built with a plain new falls back to the system separator
    // rather than a stale one.
    nl = null;
    return result;
  }

  /**
   * Chosen once per instance. For example, create("\r\n") gives NL of "\r\n", while new with nl
   * null takes the line.separator system property. All later fragments embed this value.
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  protected final String TEXT_1 = " ";
  protected final String TEXT_2 = NL + "/**";
  protected final String TEXT_3 = NL + " * ";
  /**
   * A tab, appended after every comment line the header writes.
   */
  protected final String TEXT_4 = "	";
  /**
   * Closes the comment block. The trailing NL separates the header from the package line or the
   * imports.
   */
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  /**
   * Starts on a new line so that the package statement follows the header cleanly.
   */
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * Imports plus the first part of the generated class. There, refresh sets initialized before
   * anything else so that a nested getObject does not refresh again. At design time refresh
   * returns early. It fires an ALL_ROWS change only when the object reference differs after the
   * refresh. Each setter for the signature or the argument clears the source, the cached type and
   * the flag, so the next getObject refreshes again. setSourceObject accepts only null or an
   * Object[], and it rejects any value once a property is set.
   */
  protected final String TEXT_8 = NL + NL + "import java.beans.Beans;" + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.beans.PropertyChangeListener;" + NL + "import java.security.InvalidParameterException;" + NL + "import java.util.ArrayList;" + NL + "import java.util.List;" + NL + NL + "/**" + NL + " * Default implementation of a row data object that is retrieved by a service call on" + NL + " * a Data Source. " + NL + " */" + NL + "public class DataSourceDataRows extends ObjectReference implements IRowsDataObject, IDataSourceService {" + NL + NL + "    protected boolean initialized = false;" + NL + NL + "    protected List listeners = new ArrayList();" + NL + NL + "    private Object previousObject = null;" + NL + NL + "    private PropertyChangeListener argsListener = new PropertyChangeListener() {" + NL + "        public void propertyChange(PropertyChangeEvent evt) {" + NL + "            refresh();" + NL + "        }" + NL + "    };" + NL + NL + "    DataSourceService dsData = new DataSourceService(argsListener);" + NL + NL + "    private Class type = null;" + NL + NL + "    /**" + NL + "     * Retrive the rows object by invoking the service method on the data source." + NL + "     */" + NL + "    protected void createRowsFromDataSouce() {" + NL + "        try {" + NL + "            setSourceObject(dsData.invokeDataSourceService());" + NL + "            log((String)null);" + NL + "        } catch (IllegalStateException e) {" + NL + "            log(e);" + NL + "            setSourceObject(null);" + NL + "        }" + NL + "    }" + NL + NL + "    public Object getObject() {" + NL + "        if (!Beans.isDesignTime()) {" + NL + "            if (!initialized && getSourceObject() == null)" + NL + "                refresh();" + NL + "            return super.getObject();" + NL + "        }" + NL + "        return null;" + NL + "    }" + NL + NL + "    public void setSourceObject(Object rows) {" + NL + NL + "        if (rows != null && !(rows instanceof Object[]))" + NL + "            throw new IllegalArgumentException(\"Object Array Expected\");" + NL + NL + "        if (getProperty() != null)" + NL + "            throw new IllegalArgumentException(\"property is set\");" + NL + NL + "        super.setSourceObject(rows);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    public void setServiceSignature(String service) {" + NL + "        dsData.setServiceSignature(service);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    public String getServiceSignature() {" + NL + "        return dsData.getServiceSignature();" + NL + "    }" + NL + NL + "    public void setServiceArgument(ObjectReference arg) {" + NL + "        dsData.setServiceArgument(arg);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    public ObjectReference getServiceArgument() {" + NL + "        return dsData.getServiceArgument();" + NL + "    }" + NL + NL + "    public void refresh() {" + NL + "        // mark ourself initialized here, as a refresh, may call as" + NL + "        // object call our getObject() which may want to refresh again." + NL + "        initialized = true;" + NL + NL + "        Object old = super.getObject();" + NL + "        type = null;" + NL + NL + "        if (!Beans.isDesignTime()) {" + NL + "            dsData.refresh();" + NL + "            createRowsFromDataSouce();" + NL + "        } else" + NL + "            return;" + NL + NL + "        super.refresh();" + NL + NL + "        if (old != super.getObject()) {" + NL + "            fireRowChanged(ALL_ROWS, previousObject, super.getObject());" + NL + "        }" + NL + "    }";
  /**
   * Remainder of the generated class. get returns null for an index past the end, while set throws
   * InvalidParameterException there and notifies listeners of the old and new value.
   * actionPerformed ignores the same action while it is already being processed, which stops loops
   * between connected objects. getType caches its result, falls back to the service's type,
   * resolves the property and unwraps an array to its component type. getLength returns -1 when
   * there are no rows.
   */
  protected final String TEXT_9 = NL + "    public Object get(int index) {" + NL + "        Object[] rows = (Object[]) getObject();" + NL + "        if (rows != null && rows.length > index)" + NL + "            return rows[index];" + NL + "        return null;" + NL + "    }" + NL + NL + "    public void set(int index, Object value) {" + NL + "        Object current = get(index);" + NL + "        Object[] rows = (Object[]) getObject();" + NL + "        if (rows == null || rows.length <= index)" + NL + "            throw new InvalidParameterException(\"Row[\" + index + \"] does not exists\");" + NL + "        rows[index] = value;" + NL + "        fireRowChanged(index, current, value);" + NL + "    }" + NL + NL + "    private IActionBinder processedAction = null;" + NL + NL + "    public synchronized void actionPerformed(IActionBinder action) {" + NL + "        // Avoid looping from inter-connected objects" + NL + "        if (processedAction == action)" + NL + "            return;" + NL + NL + "        processedAction = action;" + NL + "        try {" + NL + "            dsData.actionPerformed(action);" + NL + "            refresh();" + NL + "        } finally {" + NL + "            processedAction = null;" + NL + "        }" + NL + "    }" + NL + NL + "    public void setDataSource(IDataSource source) {" + NL + "        dsData.setDataSource(source);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    protected void fireRowChanged(int index, Object oldVal, Object newVal) {" + NL + "        RowChangeEvent event = new RowChangeEvent(this, index, oldVal, newVal);" + NL + "        for (int i = 0; i < listeners.size(); i++) {" + NL + "            ((RowChangeListener) listeners.get(i)).rowChange(event);" + NL + "        }" + NL + "    }" + NL + NL + "    public void addRowChangeListener(RowChangeListener l) {" + NL + "        if (!listeners.contains(l))" + NL + "            listeners.add(l);" + NL + "    }" + NL + NL + "    public void removeRowChangeListener(RowChangeListener l) {" + NL + "        listeners.remove(l);" + NL + "    }" + NL + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + "        if (getErrorMessage() != null) {" + NL + "            sb.append(\"***Error**: \");" + NL + "            sb.append(getErrorMessage());" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + NL + "        sb.append(\"DataSourceDataRows\\n\\tType: \");" + NL + "        try {" + NL + "            sb.append(getType());" + NL + "        } catch (IllegalStateException e) {" + NL + "            sb.append(e.getMessage());" + NL + "        }" + NL + "        sb.append(\"\\n\\tObject: \");" + NL + "        sb.append(getSourceObject());" + NL + "        sb.append(\"\\n\\tService:\");" + NL + "        sb.append(dsData.toString());" + NL + "        sb.append(\"\\n\");" + NL + "        return sb.toString();" + NL + "    }" + NL + NL + "    public IDataSource getDataSource() {" + NL + "        return dsData.getDataSource();" + NL + "    }" + NL + NL + "    /**" + NL + "     * @return ComponentType of the Array" + NL + "     */" + NL + "    public Class getType() throws IllegalStateException {" + NL + "        if (type != null)" + NL + "            return type;" + NL + "        try {" + NL + "            type = super.getType();" + NL + "        } catch (IllegalStateException e) {" + NL + "            type = null;" + NL + "        }" + NL + "        if (type == null) {" + NL + "            //  Object/Class were not set.  " + NL + "            //  Find the class from the data source" + NL + "            type = dsData.getType();" + NL + "        }" + NL + NL + "        if (getProperty() != null) {" + NL + "            type = PropertyHelper.getType(type, getProperty());" + NL + "        }" + NL + "        if (type.isArray())" + NL + "            type = type.getComponentType();" + NL + "        return type;" + NL + "    }" + NL + "    " + NL + "    /** " + NL + "     * @return the number of rows, or -1 if the array is null" + NL + "     */" + NL + "    public int getLength() {" + NL + "        Object[] rows = (Object[]) getObject();" + NL + "        if (rows != null) return rows.length;" + NL + "        return -1;" + NL + "    }" + NL + "}";

  /**
   * Appends the fragments in a fixed order: a leading space, the header, the package, then the
   * body. Reordering them would produce source that does not compile.
   */
  public String generateClassContent(ClassInfo info)
  {
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
    // A null fComments skips the header entirely. An empty array still emits the opening and
    // closing of the comment block with nothing inside.
    if (info.fComments != null) {
    stringBuffer.append(TEXT_2);
    for (int i=0; i<info.fComments.length; i++) {
    stringBuffer.append(TEXT_3);
    stringBuffer.append( info.fComments[i] );
    stringBuffer.append(TEXT_4);
    }
    stringBuffer.append(TEXT_5);
    }
    // With no package name, no package statement is written and the generated class sits in the
    // default package.
    if (info.fPackageName != null) {
    stringBuffer.append(TEXT_6);
    stringBuffer.append( info.fPackageName );
    stringBuffer.append(TEXT_7);
    }
    // The imports and class body are appended whatever ClassInfo holds, so the class name and
    // members never vary.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    // The result is the complete source of one compilation unit, with every line break taken from
    // NL.
    return stringBuffer.toString();
  }
}
