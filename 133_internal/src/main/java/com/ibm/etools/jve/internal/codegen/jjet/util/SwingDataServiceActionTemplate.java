/*
 * Produces the source text of a Swing action class, SwingDataServiceAction, as one string. A
 * caller gets an instance from create with the line separator to use, then calls
 * generateClassContent with a ClassInfo. That method optionally writes a Javadoc-style header from
 * the info's comment lines and a package clause, then appends two fixed blocks holding the imports
 * and the whole class body. Every fragment is built from the instance's NL value, which is fixed
 * when the object is constructed. The static nl field passes the chosen separator from create to
 * the field initializers.
 */
package com.ibm.etools.jve.internal.codegen.jjet.util;

import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.ClassInfo;
import org.eclipse.ve.internal.java.codegen.util.AbstractClassGenerator.IClassTemplate;

/**
 * Holds no per-call state: all text fragments are final instance fields, so one instance can
 * generate any number of classes with the same line separator.
 */
public class SwingDataServiceActionTemplate implements IClassTemplate {

  /**
   * Used only while create runs, to hand a separator to the NL initializer; it is null at all
   * other times, so instances built directly with new fall back to the system separator.
   */
  protected static String nl;
  /**
   * Synchronized because the nl hand-off is static: without the lock, two concurrent calls could
   * each construct an instance that picks up the other's separator.
   */
  public static synchronized SwingDataServiceActionTemplate create(String lineSeparator) {
    nl = lineSeparator;
    // The field initializers, including NL, run during this constructor call, so they read the nl
    // value set just above.
    SwingDataServiceActionTemplate result = new SwingDataServiceActionTemplate();
    // Cleared so a later plain constructor call does not inherit this separator.
    nl = null;
    return result;
  }

  /**
   * Evaluated once per instance before the TEXT fields, which concatenate it; for example,
   * create("\n") makes every fragment use "\n" even on a platform whose line.separator is "\r\n".
   */
  protected final String NL = nl == null ? (System.getProperties().getProperty("line.separator")) : nl;
  /**
   * Leading space written before everything else, whether or not a header or package follows.
   */
  protected final String TEXT_1 = " ";
  /**
   * Opens the header comment block; emitted only when comment lines are supplied.
   */
  protected final String TEXT_2 = NL + "/**";
  /**
   * Prefix placed before each supplied comment line.
   */
  protected final String TEXT_3 = NL + " * ";
  /**
   * A tab appended after each comment line.
   */
  protected final String TEXT_4 = "	";
  /**
   * Closes the header block with an empty " *" line and trailing spaces after the closing marker.
   */
  protected final String TEXT_5 = NL + " *" + NL + " */    " + NL;
  /**
   * Package clause starts on a new line; the name and the TEXT_7 semicolon follow it.
   */
  protected final String TEXT_6 = NL + "package ";
  protected final String TEXT_7 = ";";
  /**
   * First half of the generated class: imports, fields, the flag-driven property listener,
   * logging, actionPerformed and the data-source accessors. In the emitted listener, an
   * object-changed event with a non-null value yields FLAGS_OBJECT_CHANGE and validArg true. The
   * action is then enabled if enableFlags has that bit, else disabled if disableFlags has it, so
   * enable wins when both match. The emitted actionPerformed notifies before-listeners, invokes
   * the service, and logs and swallows any IllegalStateException. It then forwards to the service
   * arguments, applies the performed-object or performed-null flag, and notifies after-listeners.
   */
  protected final String TEXT_8 = NL + NL + "import java.awt.event.ActionEvent;" + NL + "import java.beans.PropertyChangeEvent;" + NL + "import java.beans.PropertyChangeListener;" + NL + "import java.util.ArrayList;" + NL + "import java.util.Iterator;" + NL + "import java.util.List;" + NL + NL + "import javax.swing.AbstractAction;" + NL + NL + "/**" + NL + " * This action will execute a data source service with a single argument.  The argument is specified" + NL + " * by a ObjectReference." + NL + " */" + NL + "public class SwingDataServiceAction extends AbstractAction implements IActionBinder1, IDataSourceService, IDataObject {" + NL + NL + "    protected String fdebugMsg = null;" + NL + NL + "    public static boolean debug = System.getProperty(\"jve.debug\") != null;" + NL + NL + "    private int disableFlags = FLAGS_NONE;" + NL + NL + "    private int enableFlags = FLAGS_NONE;" + NL + NL + "    boolean validArg = false;" + NL + NL + "    private IDataObject actionResult = new BasicDataObject();" + NL + NL + "    protected List actionBinderListeners = new ArrayList();" + NL + NL + "    protected ActionBinderEvent actionBinderEvent = new ActionBinderEvent(this);" + NL + NL + "    private static int allFlags = FLAGS_ACTION_PERFORMED | FLAGS_OBJECT_CHANGE | FLAGS_NULL_OBJECT_CHANGE" + NL + "            | FLAGS_PROPERTY_CHANGE | FLAGS_NULL_PROPERTY_CHANGE;" + NL + NL + "    protected PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {" + NL + "        public void propertyChange(PropertyChangeEvent evt) {" + NL + "            int currentFlags = FLAGS_NONE;" + NL + "            if (evt.getPropertyName().equals(IBoundObject.PROPERTY_OBJ_CHANGED)) {" + NL + "                // Object Changed" + NL + "                if (evt.getNewValue() != null) {" + NL + "                    currentFlags |= FLAGS_OBJECT_CHANGE;" + NL + "                    validArg = true;" + NL + "                } else {" + NL + "                    currentFlags |= FLAGS_NULL_OBJECT_CHANGE;" + NL + "                    validArg = false;" + NL + "                }" + NL + "            } else {" + NL + "                // Preperty Changed" + NL + "                if (evt.getNewValue() != null) {" + NL + "                    currentFlags = FLAGS_PROPERTY_CHANGE;" + NL + "                    validArg = true;" + NL + "                } else {" + NL + "                    currentFlags = FLAGS_NULL_PROPERTY_CHANGE;" + NL + "                    validArg = false;" + NL + "                }" + NL + "            }" + NL + NL + "            // enable will be used in the case of collision. " + NL + "            if ((currentFlags & enableFlags) != 0)" + NL + "                setEnabled(true);" + NL + "            else if ((currentFlags & disableFlags) != 0)" + NL + "                setEnabled(false);" + NL + "        }" + NL + "    };" + NL + NL + "    protected DataSourceService dsData = new DataSourceService(propertyChangeListener);" + NL + NL + "    /**" + NL + "     * The log(xxx) methods are called in case of a failure.  " + NL + "     * Data Objects and binders do not intend to provide any error " + NL + "     * validation framework. The default logging support will " + NL + "     * use the error stream if the -Djve.debug system property" + NL + "     * is defined." + NL + "     * " + NL + "     * One can override these methods to hook up to a particular error " + NL + "     * validation/framework" + NL + "     *" + NL + "     * @param t Exceptions" + NL + "     */" + NL + "    protected void log(Throwable t) {" + NL + "        if (debug && t != null) {" + NL + "            t.printStackTrace();" + NL + "        }" + NL + "        if (t != null)" + NL + "            fdebugMsg = t.getMessage();" + NL + "        else" + NL + "            fdebugMsg = null;" + NL + "    }" + NL + NL + "    protected void log(String s) {" + NL + "        if (debug && s != null)" + NL + "            System.err.println(s);" + NL + "        fdebugMsg = s;" + NL + "    }" + NL + NL + "    /**" + NL + "     * Respond to an action, by invoking the data source service.  Before the service is invoked," + NL + "     * the registered ActionBinderListners will be notified by the beforeActionPerformed event.  " + NL + "     * After the service call is complete, the registered listeners will be notified by the " + NL + "     * afterActionPerformed event." + NL + "     */" + NL + "    public void actionPerformed(ActionEvent e) {" + NL + "        fireBeforeActionPerformed();" + NL + "        try {" + NL + "            Object result = dsData.invokeDataSourceService();" + NL + "            log((String) null);" + NL + "            if (dsData.getType() != null) {" + NL + "                actionResult.setSourceObject(result);" + NL + "            }" + NL + "        } catch (IllegalStateException err) {" + NL + "            log(err);" + NL + "        }" + NL + "        fireActionPerformed();" + NL + NL + "        int currentFlags = validArg ? FLAGS_ACTION_PERFORMED_OBJECT : FLAGS_ACTION_PERFORMED_NULL_OBJECT;" + NL + "        // enable will be used in the case of collision. " + NL + "        if ((enableFlags & currentFlags) != 0)" + NL + "            setEnabled(true);" + NL + "        else if ((disableFlags & currentFlags) != 0)" + NL + "            setEnabled(false);" + NL + "        fireAfterActionPerformed();" + NL + "    }" + NL + NL + "    /**" + NL + "     * Fire an actionPeformed event.  This will call actionPerformed on all of the" + NL + "     * service method's arguments." + NL + "     */" + NL + "    protected void fireActionPerformed() {" + NL + "        dsData.actionPerformed(this);" + NL + "    }" + NL + NL + "    /**" + NL + "     * Send a beforeActionPerformed event to all of the registered ActionBinderListeners." + NL + "     *" + NL + "     */" + NL + "    protected void fireBeforeActionPerformed() {" + NL + "        Iterator itr = actionBinderListeners.iterator();" + NL + "        while (itr.hasNext()) {" + NL + "            ((ActionBinderListener) itr.next()).beforeActionPerformed(actionBinderEvent);" + NL + "        }" + NL + "    }" + NL + NL + "    /**" + NL + "     * Send a afterActionPerformed event to all of the registered ActionBinderListeners." + NL + "     *" + NL + "     */" + NL + "    protected void fireAfterActionPerformed() {" + NL + "        Iterator itr = actionBinderListeners.iterator();" + NL + "        while (itr.hasNext()) {" + NL + "            ((ActionBinderListener) itr.next()).afterActionPerformed(actionBinderEvent);" + NL + "        }" + NL + "    }" + NL + NL + "    public String getServiceSignature() {" + NL + "        return dsData.getServiceSignature();" + NL + "    }" + NL + NL + "    public void setServiceSignature(String signature) {" + NL + "        dsData.setServiceSignature(signature);" + NL + "    }" + NL + NL + "    public IDataSource getDataSource() {" + NL + "        return dsData.getDataSource();" + NL + "    }" + NL + NL + "    public void setDataSource(IDataSource datasource) {" + NL + "        dsData.setDataSource(datasource);" + NL + "    }" + NL + NL + "    /**" + NL + "     * @deprecated - use getEnableFlags or getEnableflags" + NL + "     */" + NL + "    public int getActionType() {" + NL + "        return -1;" + NL + "    }";
  /**
   * Second half of the generated class, concatenated directly after TEXT_8. It emits the
   * deprecated setActionType mapping; for example, ENABLE_DISABLE_ACTION enables only on object
   * change and disables on the other three change kinds, and any other value throws
   * IllegalArgumentException. It also emits the flag setters, which reject bits outside allFlags.
   * The emitted setEnabled sets the opposite state first so a change is always seen. The
   * IDataObject methods are read-only: they delegate reads to actionResult, and every setter
   * throws IllegalAccessError.
   */
  protected final String TEXT_9 = NL + "    /**" + NL + "     * @deprecated - use setEnableFlags or setDisableflags" + NL + "     */" + NL + "    public void setActionType(int type) {" + NL + "        switch (type) {" + NL + "        case ENABLE_NO_ACTION:" + NL + "            setEnableFlags(FLAGS_NONE);" + NL + "            setDisableFlags(FLAGS_NONE);" + NL + "            break;" + NL + "        case ENABLE_ENABLE_ACTION:" + NL + "            setEnableFlags(FLAGS_PROPERTY_CHANGE | FLAGS_ACTION_PERFORMED);" + NL + "            setDisableFlags(FLAGS_OBJECT_CHANGE | FLAGS_NULL_OBJECT_CHANGE | FLAGS_NULL_PROPERTY_CHANGE);" + NL + "            break;" + NL + "        case ENABLE_DISABLE_ACTION:" + NL + "            setEnableFlags(FLAGS_OBJECT_CHANGE);" + NL + "            setDisableFlags(FLAGS_NULL_OBJECT_CHANGE | FLAGS_NULL_PROPERTY_CHANGE | FLAGS_PROPERTY_CHANGE);" + NL + "            break;" + NL + "        default:" + NL + "            throw new IllegalArgumentException();" + NL + "        }" + NL + "    }" + NL + NL + "    public void setServiceArgument(ObjectReference arg) {" + NL + "        dsData.setServiceArgument(arg);" + NL + "    }" + NL + NL + "    public ObjectReference getServiceArgument() {" + NL + "        return dsData.getServiceArgument();" + NL + "    }" + NL + NL + "    public void setEnabled(boolean newValue) {" + NL + "        // Binder may be out of step with the visual... " + NL + "        // so make sure that they are in sync" + NL + "        super.setEnabled(!newValue);" + NL + "        super.setEnabled(newValue);" + NL + "    }" + NL + NL + "    public void removeActionBinderListener(ActionBinderListener l) {" + NL + "        actionBinderListeners.remove(l);" + NL + "    }" + NL + NL + "    public void setDisableFlags(int flags) {" + NL + "        // valid and no conflict" + NL + "        if ((flags & ~allFlags) != 0 || (flags & enableFlags) != 0)" + NL + "            throw new IllegalArgumentException();" + NL + "        disableFlags = flags;" + NL + "    }" + NL + NL + "	/**" + NL + "	 * Returns the flags which configure when the binder will " + NL + "	 * disable the visual." + NL + "	 * " + NL + "	 * @return Disable flags" + NL + "	 */" + NL + "    public int getDisableFlags() {" + NL + "        return disableFlags;" + NL + "    }" + NL + NL + "    public void setEnableFlags(int flags) {" + NL + "        // valid and no conflict" + NL + "        if ((flags & ~allFlags) != 0 || (flags & enableFlags) != 0)" + NL + "            throw new IllegalArgumentException();" + NL + "        enableFlags = flags;" + NL + "    }" + NL + NL + "	/**" + NL + "	 * Returns the flags which configure when the binder will " + NL + "	 * enable the visual." + NL + "	 * " + NL + "	 * @return Enable flags" + NL + "	 */" + NL + "    public int getEnableFlags() {" + NL + "        return enableFlags;" + NL + "    }" + NL + NL + "    protected String getErrorMessage() {" + NL + "        return fdebugMsg;" + NL + "    }" + NL + NL + "    public String toString() {" + NL + "        StringBuffer sb = new StringBuffer();" + NL + "        if (getErrorMessage() != null) {" + NL + "            sb.append(\"***Error***: \");" + NL + "            sb.append(getErrorMessage());" + NL + "            sb.append(\"\\n\");" + NL + "        }" + NL + "        sb.append(\"SwingDataServiceAction\\nFlags:\\n\");" + NL + "        sb.append(\"\\tenable: \" + Integer.toHexString(enableFlags));" + NL + "        sb.append(\"\\n\\tdisable: \" + Integer.toHexString(disableFlags));" + NL + "        sb.append(\"\\n\");" + NL + "        sb.append(\"Result\\n\");" + NL + "        sb.append(actionResult.toString());" + NL + "        return sb.toString();" + NL + "    }" + NL + NL + "    public void setValue(String property, Object value) {" + NL + "        throw new IllegalAccessError(\"can not change action's result\");" + NL + "    }" + NL + NL + "    public boolean isReadOnly(String property) throws IllegalArgumentException {" + NL + "        return actionResult.isReadOnly(property);" + NL + "    }" + NL + NL + "    public boolean isPrimitive(String property) throws IllegalArgumentException {" + NL + "        return actionResult.isPrimitive(property);" + NL + "    }" + NL + NL + "    public void setProperty(String property) {" + NL + "        throw new IllegalAccessError(\"can not change action's result\");" + NL + "    }" + NL + NL + "    public String getProperty() {" + NL + "        return null;" + NL + "    }" + NL + NL + "    public void setSourceObject(Object object) {" + NL + "        throw new IllegalAccessError(\"can not change action's result\");" + NL + "    }" + NL + NL + "    public void setSourceObject(Object object, String property) {" + NL + "        throw new IllegalAccessError(\"can not change action's result\");" + NL + "    }" + NL + NL + "    public Object getSourceObject() {" + NL + "        return getObject();" + NL + "    }" + NL + NL + "    public Object getObject() {" + NL + "        return actionResult.getObject();" + NL + "    }" + NL + NL + "    public void actionPerformed(IActionBinder action) {" + NL + "    }" + NL + NL + "    public void refresh() {" + NL + "    }" + NL + NL + "    public Class getType() throws IllegalStateException {" + NL + "        return dsData.getType();" + NL + "    }" + NL + NL + "    public void addActionBinderListener(ActionBinderListener l) {" + NL + "        if (!actionBinderListeners.contains(l))" + NL + "            actionBinderListeners.add(l);" + NL + "    }" + NL + NL + "    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {" + NL + "        super.addPropertyChangeListener(listener);" + NL + "        actionResult.addPropertyChangeListener(listener);" + NL + "    }" + NL + NL + "    public Object getValue(String property) {" + NL + "        return actionResult.getValue(property);" + NL + "    }" + NL + "}";

  public String generateClassContent(ClassInfo info)
  {
    // A fresh buffer per call, so calls share no output state.
    final StringBuffer stringBuffer = new StringBuffer();
    stringBuffer.append(TEXT_1);
// A null comment array skips the header entirely, but an empty array still emits an opening and
// closing marker with no lines between them.
if (info.fComments != null){
    stringBuffer.append(TEXT_2);
	// Each element becomes one " * " line in the given order; a null element is appended as the
	// text "null" by StringBuffer.
	for (int i=0; i< info.fComments.length; i++) {
    stringBuffer.append(TEXT_3);
    stringBuffer.append(info.fComments[i]);
    stringBuffer.append(TEXT_4);
	}
    stringBuffer.append(TEXT_5);
}
// With no package name the clause is omitted, leaving the generated class in the default package.
if (info.fPackageName != null){
    stringBuffer.append(TEXT_6);
    stringBuffer.append(info.fPackageName);
    stringBuffer.append(TEXT_7);
}
    // The two body fragments are always appended, and in this order, since TEXT_9 continues the
    // class that TEXT_8 opens and only TEXT_9 ends with the closing brace.
    stringBuffer.append(TEXT_8);
    stringBuffer.append(TEXT_9);
    return stringBuffer.toString();
  }
}
