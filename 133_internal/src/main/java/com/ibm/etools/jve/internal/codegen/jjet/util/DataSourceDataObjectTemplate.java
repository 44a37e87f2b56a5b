/*
 * Produces the Java source of a DataSourceDataObject class, a subclass of the generated
 * BasicDataObject whose source object comes from invoking a service on a data source. Generation
 * works as in its sibling template. create passes a line separator to the field initializers
 * through the static nl. Every fragment is built from NL. generateClassContent wraps the fixed
 * class body with the optional comment block and package line read from ClassInfo. Only the
 * comments and the package name vary between outputs; the generated class itself is identical on
 * every call.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

public class DataSourceDataObjectTemplate implements IClassTemplate {
	/**
	 * Holds the separator given to create only while the constructor runs; otherwise it is null.
	 */
	protected static String nl;
	/**
	 * The lock keeps concurrent callers from swapping nl between assignment and construction.
	 * Resetting nl afterwards makes instances created with plain new use the system separator.
	 */
	public static synchronized DataSourceDataObjectTemplate create(String lineSeparator)
	{
		nl = lineSeparator;
		DataSourceDataObjectTemplate result = new DataSourceDataObjectTemplate();
		nl = null;
		return result;
	}
	
	/**
	 * Must stay above the TEXT_ fields: initializers run top to bottom, and every fragment below
	 * concatenates NL.
	 */
	protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
	protected final String TEXT_1 = " ";
	protected final String TEXT_2 = NL + "/**";
	protected final String TEXT_3 = NL + " * ";
	/**
	 * Tab appended after each comment line inside the generated Javadoc.
	 */
	protected final String TEXT_4 = "	";
	/**
	 * Ends the comment block with an empty " *" line, the closing marker and NL, so whatever
	 * follows starts on its own line.
	 */
	protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
	protected final String TEXT_6 = NL + "package ";
	protected final String TEXT_7 = ";";
	/**
	 * First half of the generated class. Its argsListener refreshes on any argument change while
	 * autoRefresh is true, which is the default. getObject fetches lazily: outside design time,
	 * with initialized false and no source object, it calls refresh. refresh sets initialized
	 * before the service call, so a getObject reached during that fetch does not start another
	 * one. setDataSource and setServiceSignature clear the source object and only then set
	 * initialized to false. This order is needed because setSourceObject sets it to true; the next
	 * getObject therefore queries the service again.
	 */
	protected final String TEXT_8 = NL + NL + "import java.beans.*;" + NL + "import java.io.InvalidObjectException;" + NL + NL + "/**" + NL + " * Default implementation of a data object that is retrieved by a service call on" + NL + " * a Data Source. " + NL + " */" + NL + "public class DataSourceDataObject extends BasicDataObject implements IDataSourceService {" + NL + NL + "    private boolean autoRefresh = true;" + NL + NL + "    protected boolean initialized = false;" + NL + NL + "    private Class type;" + NL + NL + "    private PropertyChangeListener argsListener = new PropertyChangeListener() {" + NL + "        public void propertyChange(PropertyChangeEvent evt) {" + NL + "            //TODO: need to be smarter and only refresh if our arg was changed" + NL + "            if (isAutoRefresh())" + NL + "                refresh();" + NL + "        }" + NL + "    };" + NL + NL + "    DataSourceService dsData = new DataSourceService(argsListener);" + NL + NL + "    /**" + NL + "     * Use the service provider to retrive an object." + NL + "     * " + NL + "     * Assume service/args are already set" + NL + "     * " + NL + "     * @return service result" + NL + "     */" + NL + "    protected void createObjectFromDataSouce() {" + NL + "        try {" + NL + "            setSourceObject(dsData.invokeDataSourceService());" + NL + "            log((String)null);" + NL + "        } catch (IllegalStateException e) {" + NL + "            log(e);" + NL + "            setSourceObject(null);" + NL + "        }" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the referenced object.  If the object hasn't been " + NL + "     * initialized and the service is set up properly, the service will" + NL + "     * be queried for its value." + NL + "     */" + NL + "    public Object getObject() {" + NL + "        if (!Beans.isDesignTime()) {" + NL + "            if (!initialized && getSourceObject() == null)" + NL + "                refresh();" + NL + "            return super.getObject();" + NL + "        }" + NL + "        return null;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Refresh the value of the referenced object.  This involves " + NL + "     * querying the service with the current values of the service args." + NL + "     * A PropertyChangedEvent will be fired with " + NL + "     * {@link jve.generated.IBoundObject#PROPERTY_OBJ_CHANGED PROPERTY_OBJ_CHANGED}" + NL + "     * as the property." + NL + "     */" + NL + "    public void refresh() {" + NL + "        // mark ourself initialized here, as a refresh, may call as" + NL + "        // object call our getObject() which may want to refresh again." + NL + "        initialized = true;" + NL + NL + "        type = null;" + NL + NL + "        if (!Beans.isDesignTime()) {" + NL + "            dsData.refresh();" + NL + "            createObjectFromDataSouce();" + NL + "        } else" + NL + "            return;" + NL + NL + "        super.refresh();" + NL + NL + "    }" + NL + NL + "    /**" + NL + "     * Set the object referenced by this data object." + NL + "     * @param obj the referenced object" + NL + "     */" + NL + "    public void setSourceObject(Object obj) {" + NL + "        super.setSourceObject(obj);" + NL + "        type = null;" + NL + "        initialized = true;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Set the data source against which the service call will be performed." + NL + "     * " + NL + "     * @param source provider the data source" + NL + "     */" + NL + "    public void setDataSource(IDataSource source) {" + NL + "        dsData.setDataSource(source);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the value of the given property from the referenced object." + NL + "     * If the object hasn't been initialized and the service is set up " + NL + "     * properly, the service will be queried for its value." + NL + "     * " + NL + "     * @param property the property value to query on the referenced object." + NL + "     */" + NL + "    public Object getValue(String property) {" + NL + "        getObject();" + NL + "        return super.getValue(property);" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the string signature of the service method." + NL + "     * @return method signature" + NL + "     */" + NL + "    public String getServiceSignature() {" + NL + "        return dsData.getServiceSignature();" + NL + "    }" + NL + NL + "    /**" + NL + "     * Set the service method with the given method signature.  The" + NL + "     * arguments of the method must be included in this method signature." + NL + "     * For example: \"getEmployeeRecord(Integer id)\" " + NL + "     * " + NL + "     * @param service the service method signature" + NL + "     */" + NL + "    public void setServiceSignature(String service) {" + NL + "        dsData.setServiceSignature(service);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }";
	/**
	 * Rest of the generated class, through its closing brace. The generated actionPerformed is
	 * synchronized and stores the action in processedAction. When connected objects pass the same
	 * action back, the repeated call returns at once, and finally clears the field so a later
	 * delivery is handled. setServiceArgument resets state in the same order as the other setters.
	 * getType caches its result, falling back to the data source's type and, when a property is
	 * set, to that property's type. refresh and the source, data-source, signature and argument
	 * setters all reset the cache to null.
	 */
	protected final String TEXT_9 = NL + "    private IActionBinder processedAction = null;" + NL + NL + "    /**" + NL + "     * React to an action that may impact this ActionDataObject and its" + NL + "     * arguments.  This implementation will refresh this ActionDataObject" + NL + "     * and pass the action onto all of its service arguments. " + NL + "     */" + NL + "    public synchronized void actionPerformed(IActionBinder action) {" + NL + "        // Avoid looping from inter-connected objects" + NL + "        if (processedAction == action)" + NL + "            return;" + NL + NL + "        processedAction = action;" + NL + "        try {" + NL + "            dsData.actionPerformed(action);" + NL + "            refresh();" + NL + "        } finally {" + NL + "            processedAction = null;" + NL + "        }" + NL + "    }" + NL + NL + "    /**" + NL + "     * Set the service argument for the service call." + NL + "     * Currently, ActionDataObjects only support service methods with a single" + NL + "     * argument." + NL + "     * " + NL + "     * @param arg an object reference to the service argument." + NL + "     */" + NL + "    public void setServiceArgument(final ObjectReference arg) {" + NL + "        dsData.setServiceArgument(arg);" + NL + "        setSourceObject(null);" + NL + "        type = null;" + NL + "        initialized = false;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get a string representation of the ActionDataObject." + NL + "     * @return a string representation" + NL + "     */" + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + NL + "        if (getErrorMessage() != null) {" + NL + "            sb.append(\"***Error**: \");" + NL + "            sb.append(getErrorMessage());" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + NL + "        sb.append(\"DataSourceDataObject\\n\\tType: \");" + NL + "        try {" + NL + "            sb.append(getType());" + NL + "        } catch (IllegalStateException e) {" + NL + "            sb.append(e.getMessage());" + NL + "        }" + NL + "        sb.append(\"\\n\\tObject: \");" + NL + "        sb.append(getSourceObject());" + NL + "        sb.append(\"\\n\\tService:\");" + NL + "        sb.append(dsData.toString());" + NL + "        sb.append(\"\\n\");" + NL + "        return sb.toString();" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get an object reference to the service argument." + NL + "     * @return the service argument" + NL + "     */" + NL + "    public ObjectReference getServiceArgument() {" + NL + "        return dsData.getServiceArgument();" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the data source against which the service call will be performed." + NL + "     * @return the data source" + NL + "     */" + NL + "    public IDataSource getDataSource() {" + NL + "        return dsData.getDataSource();" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the class type of the referenced data object, which should be" + NL + "     * the return value of the service method." + NL + "     * " + NL + "     * @return the class type" + NL + "     * @throws InvalidObjectException if the service is not properly configured or the type can't be resolved." + NL + "     */" + NL + "    public Class getType() throws IllegalStateException {" + NL + "        if (type != null)" + NL + "            return type;" + NL + "        try {" + NL + "            type = super.getType();" + NL + "        } catch (IllegalStateException e) {" + NL + "            type = null;" + NL + "        }" + NL + "        if (type == null) {" + NL + "            //  Object/Class were not set.  " + NL + "            //  Find the class from the data source" + NL + "            type = dsData.getType();" + NL + "            if (getProperty() != null)" + NL + "                type = PropertyHelper.getType(type, getProperty());" + NL + "        }" + NL + "        return type;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Get the value of the autoRefresh property." + NL + "     * @return Returns the autoRefresh." + NL + "     * @see #setAutoRefresh(boolean)" + NL + "     */" + NL + "    public boolean isAutoRefresh() {" + NL + "        return autoRefresh;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Sets the autoRefresh property.  If autoRefresh is enabled, the" + NL + "     * data object will refresh its value (perform the service call on the data source)" + NL + "     * whenever it receives a property change event on any of its service arguments." + NL + "     *  " + NL + "     * @param autoRefresh true to enable autoRefresh, false otherwise." + NL + "     */" + NL + "    public void setAutoRefresh(boolean autoRefresh) {" + NL + "        this.autoRefresh = autoRefresh;" + NL + "    }" + NL + "}";
  
	/* (non-Javadoc)
	 * @see org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate#generateClassContent(org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo)
	 */
	public String generateClassContent(ClassInfo info) {
		// Writes a leading space, the optional comment block, the optional package line and then
		// both body fragments. Example with NL "\r\n", null comments and package "p": "
		// \r\npackage p;\r\n\r\nimport java.beans.*;" and the rest of the class.
		StringBuffer stringBuffer = new StringBuffer();
    
        stringBuffer.append(TEXT_1);
        if (info.fComments != null) {
          stringBuffer.append(TEXT_2);
          // Each entry produces one " * " line with a trailing tab; a null entry is appended by
          // StringBuffer as the text "null".
          for (int i = 0; i < info.fComments.length; i++) {
            stringBuffer.append(TEXT_3);
            stringBuffer.append(info.fComments[i]);
            stringBuffer.append(TEXT_4);
          }
          stringBuffer.append(TEXT_5);
        }
        // Without a package name, the class starts right after the comment block and lands in the
        // default package.
        if (info.fPackageName != null) {
          stringBuffer.append(TEXT_6);
          stringBuffer.append(info.fPackageName);
          stringBuffer.append(TEXT_7);
        }
        // The body fragments are appended on every call; no field of info affects them.
        stringBuffer.append(TEXT_8);
        stringBuffer.append(TEXT_9);
    
		return stringBuffer.toString();
	}
}
