package com.ibm.etools.terminal.beans;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.swt.widgets.Composite;

public abstract class HODPanelBean extends Composite implements HODConstants, PropertyChangeListener, Cloneable, TraceProducer {
	private static final String Copyright = "Copyright IBM 2004, 2005";
	/** property name for trace level */
	public final static String TRACE_LEVEL = "traceLevel";
	public static final int TRACE_NONE = 0;
	public static final int TRACE_MINIMUM = 1;
	public static final int TRACE_NORMAL = 2;
	public static final int TRACE_MAXIMUM = 3;

	/**
	 * return whether Beans are compiled for debugging
	 */
	public final static boolean DEBUG = true;

	/**
	 * types of log messages being sent as part of <code>QueueStreamEvent</code>
	 */
	protected final static int INFO = 1;

	/** triggered when a warning has occurred */
	protected final static int WARNING = 2;

	/** triggered when an error has occurred */
	protected final static int ERROR = 3;

	/** types of trace messages being sent */
	protected final static int TRACE = 4;
	
	/**
	 * name for version property of Bean
	 */
	public static final String BEAN_VERSION_STRING = "BEAN_VERSION";
	
	////////////////////////////////////////////////////////////////////////////// 
	// Fields    
	////////////////////////////////////////////////////////////////////////////// 
	/** evenet source of this Bean; typically itself
	 *  JavaBeans specification requires to use the Bean itself as source
	 *  for events;
	 *  in nested Beans this changes to the most outer Bean, thus event source has to be stored
	 *  event source used in firing events and to compare with event source of received events
	*/
	protected Object eventSrc = this;

	/**
	 * properties of this Bean
	 */
	protected Properties properties;

	/** trace level of this Bean
	 * needed for performance reasons to minimize call overhead
	 * use <code>set/getTraceLevel()</code> to access this field
	*/
	public int traceLevel = TRACE_NONE;

	/** PropertyChanges listeners */
	private PropertyChangeSupport changes;
	/** VetoableChange listeners */
	private VetoableChangeSupport vetos;

	/** correlator of this Bean supplied by controller */
	private String correlator;

	/** registered trace listeners */
	protected Vector traceListener;

	/** A table of relfection Set methods for faster access.
	 * Keys = property name, values  = Reflection Method object */
	private Hashtable setMethods;

	/* Another table of reflection methods for check methods */
	private Hashtable checkMethods;

	/** Constructor
	 *  must call beanInit at end of constructor
	*/
	protected HODPanelBean(Composite parent, Properties props, int style) throws PropertyVetoException {
		// The parent Composite and style are passed straight to SWT before any bean state exists.
		super(parent, style);

		// Defaults from the subclass are combined with the given properties before beanInit,
		// because beanInit reads sessionID and traceLevel from this set.
		properties = BeanUtil.combine(initDefaults(), props);

		// beanInit must run before setProperties, since the setters fire events through the change
		// and veto supports it creates.
		beanInit();

		this.setProperties(props);
	}

	/**
	 * Nested beans pass the outer bean as event source and share its properties object as given;
	 * setProperties is not called here.
	 */
	protected HODPanelBean(Composite parent, Object eventSrc, Properties props, int style) {
		super(parent, style);
		this.eventSrc = eventSrc;
		properties = props;

		beanInit();

	}

	protected void beanInit() {
		// Both supports are built on eventSrc, so listeners see the outer bean as source in nested
		// use.
		changes = new PropertyChangeSupport(eventSrc);
		vetos = new VetoableChangeSupport(eventSrc);

		Vector listeners = BeanTrace.getTraceListeners();
		// listeners.size() is called before the null check below, so a null vector from BeanTrace
		// fails here.
		traceListener = new Vector(listeners.size());
		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				// Each added listener receives a registration trace event with type 0.
				this.addTraceListener((TraceListener) (listeners.elementAt(i)));
			}
		}

		// properties must be non-null here, even though the trace level lookup below checks for
		// null.
		correlator = (String) properties.get("sessionID");
		// Trace events need a correlator, so "?" stands in until a sessionID arrives through
		// propertyChange.
		if (correlator == null)
			correlator = "?";

		String str = null;
		if (properties != null)
			str = properties.getProperty(TRACE_LEVEL);
		if (null != str) {
			try {
				// A traceLevel value that is not a number is ignored and leaves the level at
				// TRACE_NONE.
				this.setTraceLevel(Integer.parseInt(str));
			} catch (Exception ex) {
			}
		} else {
			//default tracelevel is none (=0)
			properties.put(TRACE_LEVEL, "0");
			traceLevel = TRACE_NONE;
		}

		// init runs last, so subclasses can rely on listeners, the correlator and the trace level
		// already being set.
		this.init();
	}

	/**
	 * Finalize this Bean
	 * Handles the Bean shutdown code shared among every HOD Java Bean
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		// Traces only when some trace level is set; listeners may already be gone at finalization.
		if (traceLevel >= TRACE_MINIMUM) {
			traceMessage("Finalize(): = => " + this.getClass().getName() + "< = =");
		}
	}

	protected abstract void init();

	protected abstract Properties initDefaults();

	/**
	 * set the property to the specified value
	 * CheckMethods are used for the the properties to stop property changes .
	 * The result of this method can be determined by first reading the old value
	 * of the property.
	 * for properties like Boolean which have just two permitted values the veto may be less
	 * noticeable, as this property just toggles
	 *
	 * <P>exit-messages
	 *<DL>
	 *<DT>PropertyVetoException</DT>
	 *<DD>if check-method suggests new value is not allowed</DD>
	 * </DL>
	 * <P>entry-condition
	 *<DL>
	 * propName is present in propertyList
	 *</DL>
	 * <P>exit-condition
	 *<DL>
	 * property has been set to new value
	 *</DL>
	 */
	protected boolean setProperty(String propName, String newVal) throws PropertyVetoException {
		String oldVal;

		// A property with no value yet is stored directly, with no check method, veto or change
		// event.
		oldVal = this.getProperty(propName);

		if (oldVal == null) {
			properties.put(propName, newVal);
			if (traceLevel >= TRACE_NORMAL) {
				traceMessage("setProperty():1: " + propName + "=" + newVal);
			}
			return true;

		} else if (oldVal.equals(newVal)) {
			// Setting the same value again is a no-op and returns false, so no events fire.
			return false;
		} else {
			// The check method table is built lazily once per instance, by reflection on the
			// concrete class.
			if (checkMethods == null) {
				checkMethods = BeanUtil.getAllCheckMethods(this.getClass());
			}

			// A check method may throw PropertyVetoException before listeners are asked.
			BeanUtil.invokeCheckMethod(propName, newVal, oldVal, this, checkMethods, this);

			// if no exception was raised, so far new value is allowed
			vetos.fireVetoableChange(propName, oldVal, newVal);

			// The value is stored only after both the check method and the veto listeners accept
			// it.
			properties.put(propName, newVal);

			changes.firePropertyChange(propName, oldVal, newVal);

			if (traceLevel >= TRACE_NORMAL) {
				// The password value is masked in the trace output.
				if ("password".equals(propName)) {
					traceMessage("setProperty():2: " + propName + "=xxxxxx");
				} else {
					traceMessage("setProperty():2: " + propName + "=" + newVal);
				}
			}
			return true;
		}

	} // end setProperty

	protected String getProperty(String propName) {
		// - allow read-access to property, if the property was not yet defined
		// 	 a value of null is returned
		//   rationale, it might just not have been set yet
		// - allow undefined properties for Application developers, it might be helpful for them

		return properties.getProperty(propName);
	}

	/**
	 * set a Boolean valued property to a Boolean value
	 * internal, converts value to string and invokes setProperty()
	 * 
	 */
	protected boolean setBooleanProperty(String propName, boolean newVal) throws PropertyVetoException {

		return setProperty(propName, String.valueOf(newVal));
	}

	protected boolean getBooleanProperty(String propName) {

		// A missing property reads as false, because Boolean.valueOf(null) is false.
		return Boolean.valueOf(getProperty(propName)).booleanValue();
	}

	/**
	 * set a Integer lavled property to a integer value
	 * internal, converts value to string and invokes setProperty()
	 *
	 */
	protected boolean setIntegerProperty(String propName, int newVal) throws PropertyVetoException {

		return setProperty(propName, String.valueOf(newVal));
	}

	protected int getIntegerProperty(String propName) {

		// A missing or non-numeric property throws NumberFormatException.
		return Integer.valueOf(getProperty(propName)).intValue();

	}

	/** for enumerated properties to ensure only permitted values are accepted
	 * <DL>
	 * sets the new value, if value is allowed
	 * </DL>
	 * <P><B>exit-messages:</B>
	 * <DD> PropertyVetoException - illegal enumeration value or illegal property value</DD>
	 * <P><B>exit-conditions:</B>
	 * <DL>
	 *   property has given value</DL>
	 * </P>
	 */
	protected boolean setEnumProperty(String propName, Object newVal, Enumeration possVals) throws PropertyVetoException {
		return setEnumProperty(propName, newVal, possVals, false);
	}

	/**
	* Overloaded method for integer arguments
	 */
	protected boolean setEnumProperty(String propName, Object newVal, Enumeration possVals, boolean isIntArg) throws PropertyVetoException {

		// to check validity of integer values; 

		boolean integralCorrect = true;

		if (isIntArg) {
			try {
				// Only tests that newVal parses as an int; the parsed value is not used.
				int integralValue = Integer.valueOf(newVal.toString()).intValue();
			} catch (NumberFormatException gone) {
				integralCorrect = false;
			}
		}

		if (integralCorrect) {
			try {
				while (possVals.hasMoreElements()) {
					Object now = possVals.nextElement();

					if (isIntArg) {
						// compare only the integer values, do not compare the strings
						if ((Integer.valueOf(now.toString()).intValue() == Integer.valueOf(newVal.toString()).intValue())) {
							return (setProperty(propName, newVal.toString()));
						}
					} else {
						// Without isIntArg, equals must match exactly, including type; Integer 5
						// does not equal "5".
						if (newVal.equals(now)) {
							return (setProperty(propName, newVal.toString()));
						}
					}
				}
			} catch (ClassCastException stopWasteful) {
			}

			// code page 290 is always accepted, even if not among the permitted values
			if (propName.equals("codePage") && (Integer.valueOf(newVal.toString()).intValue() == 290)) {
				return (setProperty(propName, newVal.toString()));
			}
		}

		// An unparseable integer or a value not among the permitted ones ends here as a veto.
		throw new PropertyVetoException(this + " Veto " + propName + ":" + newVal, new PropertyChangeEvent(this, propName, getProperty(propName), newVal));
	}

	/**
	 *  This method is used to set multiple properties simultaneously
	 *
	 */
	public void setProperties(Properties props) throws PropertyVetoException {
		// The setter table is cached per instance after the first call.
		if (setMethods == null) {
			setMethods = BeanUtil.getAllSetMethods(this.getClass());
		}

		if (checkMethods == null) {
			checkMethods = BeanUtil.getAllCheckMethods(this.getClass());
		}

		// Phase 1 -- if sessionType and codePage are both provided, do sessionType first
		String sessionTypeVal = props.getProperty("sessionType");
		if (sessionTypeVal != null)
			invokeSetMethod("sessionType", sessionTypeVal);

		String codePageVal = props.getProperty("codePage");
		if (codePageVal != null)
			invokeSetMethod("codePage", codePageVal);

		// Phase 2  -- do the rest of the properties
		Enumeration keys = props.propertyNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			// getProperty also returns values that come from defaults of props.
			String value = props.getProperty(key);
			// These two keys were already handled in phase 1 and are skipped so they are not set
			// twice.
			if (key.equals("sessionType") || key.equals("codePage"))
				continue;
			invokeSetMethod(key, value);
		}
	}

	/**
	 *  This method is used to obtain the defined property values
	 *
	 */
	public Properties getProperties() {
		if (traceLevel >= TRACE_NORMAL) {
			traceMessage("getProperties():" + properties.toString());
		}
		// A clone is returned, so changing it does not change the bean.
		return (Properties) properties.clone();
	}

	/**
	 *  This method sets a single property on the bean
	 *  Note, caller will need to do error handling for propertyVetoException
	 */
	void invokeSetMethod(String propName, String newVal) throws PropertyVetoException {
		try {
			BeanUtil.invokeSetMethod(propName, newVal, getProperty(propName), this, setMethods);
		} catch (NoSuchMethodException g) { // property is supplied but Bean has no setter
			// Properties that have no setter are stored through unknownProperty, not rejected.
			unknownProperty(propName, newVal);
		} catch (InvocationTargetException g) {
			g.getTargetException().printStackTrace();
			if (g.getTargetException() instanceof PropertyVetoException) {
				// Only a veto from the setter is rethrown; any other setter exception is printed
				// and dropped.
				throw (PropertyVetoException) g.getTargetException();
			}
		}
	}

	///////////////////////////////////////////////////////////////////////////////

	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
	}

	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	// to receive property changes
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("sessionID")) {
			// Keeps trace events tagged with the current session.
			correlator = (String) evt.getNewValue();
		}
	}

	/**
	 * This method is used to handle unknown properties in the case that reflection fails
	 */

	protected void unknownProperty(String name, Object value) {
		if (traceLevel >= TRACE_MAXIMUM) {
			traceMessage("unknownProperty(): " + name + "=" + value);
		}

		// A value that is not a String throws ClassCastException.
		properties.put(name, (String) value);
	}

	/** returns the values of the defined properties, one by one, separated by a newline
	 * @return A String representation of Bean defined properties and their values
	 */
	public String toString() {
		String result = super.toString() + "\n";

		Enumeration e = (Enumeration) properties.keys();
		while (e.hasMoreElements()) {
			String s = (String) e.nextElement();
			result = result + s + " = " + properties.getProperty(s) + "\n";
		}
		return result;
	}

	/**
	 *  This method makes a new copy of the existing HODPanelBean 
	 */
	public Object clone() {
		try {
			Class cl = this.getClass();
			// Needs a public constructor that takes only Properties; the constructors here also
			// need a parent Composite, so a subclass without one makes clone return null.
			Constructor cons = cl.getConstructor(new Class[] { Properties.class });
			Object o = cons.newInstance(new Object[] { properties });
			return o;
		} catch (Exception ex) {
			System.out.println(ex);
		}
		return null;
	}

	////////////////////////////////////////////////////////////////////////////// 
	// Trace interface  
	////////////////////////////////////////////////////////////////////////////// 

	/**
	 * This method returns the bean<number> used by bean to identify itself during tracing
	 */
	public abstract String getTraceName();

	/** name as used in identifying the Bean during tracing */
	public String getComponent() {
		return getTraceName();
	}

	/** name of function/product for tracing() */
	public String getFunction() {
		return "Host On-Demand";
	}

	/** get the current trace level
     * <P>
     * <B>Exit-Conditions</B><DD> <B>result</B> current tracelevel
     * <P>
     * <DT><B>Notes:</B>
     * <DL> not yet defined for global logging</DL>
     * </DT>
     */
	public int getTraceLevel() {

		// Reads the stored property again, so a value written straight into properties takes
		// effect here.
		traceLevel = getIntegerProperty(TRACE_LEVEL);
		return traceLevel;

	}

	/**
	* This method indicates the level of trace information that is generated
	*The higher the value of this property, the more extensive the trace information
	 *
	 * <P>exit-messages
	 *<DL>
	 *<DT>PropertyVetoException</DT>
	 *<DD>not in allowed range</DD>
	 *</DL>
	 *
	 * <P>exit-conditions:</P>
	 * <DL>
	 * on change 
	 *<DD>receivers of property change events and trace messages</DD>
	 * logging from bean is affected</DL>
	 */
	public void setTraceLevel(int newLevel) throws PropertyVetoException {
		// Compared with the cached field, so asking for the current level fires nothing.
		if (newLevel == traceLevel)
			return;

		// The property is stored, with its own check and events, before the second veto round
		// below. If that round vetoes, the property keeps newLevel while the field stays old.
		setIntegerProperty(TRACE_LEVEL, newLevel);

		int oldLevel = traceLevel;

		vetos.fireVetoableChange(TRACE_LEVEL, String.valueOf(oldLevel), String.valueOf(newLevel));

		traceLevel = newLevel;

		changes.firePropertyChange(TRACE_LEVEL, String.valueOf(oldLevel), String.valueOf(traceLevel));
		// Trace event type 12 tells listeners that the level has changed.
		fireTraceEvents(new TraceEvent(eventSrc, this, 12, correlator));
	}

	/** add a listener for the fired traceEvents
    * <DL>
    * if no listeners were installed procuders must print to <code>System.out</code>
    * the TraceListeners
    * </DL>
    * <P>order of trace listeners does not matter
    * <P>
    * no exceptions are defined
    *
    */
	public void addTraceListener(com.ibm.eNetwork.beans.HOD.trace.TraceListener l) {
		// Duplicates are ignored, so a listener added twice is notified once.
		if (!traceListener.contains(l)) {
			traceListener.addElement(l);
			if (correlator == null)
				correlator = "?";
			fireTraceEvents(new TraceEvent(eventSrc, this, 0,
					correlator));
		}
	}

	/** remove a listener for the fired traceEvents
	* <DL>
	* no message fired about removal of TraceListeners
	* <P>order of trace listeners does not matter
	* <P>
	* no exceptions are defined
	*
	 */
	public void removeTraceListener(com.ibm.eNetwork.beans.HOD.trace.TraceListener l) {
		traceListener.removeElement(l);
	}

	/**  to broadcast TraceEvents to registered listeners
	 */
	public synchronized void dispose() {
		// Type 1 is sent only when listeners exist; the SWT dispose of the superclass is not
		// called here.
		if (!traceListener.isEmpty()) {
			fireTraceEvents(new TraceEvent(eventSrc, this, 1, correlator));
		}
	}

	/** transmits a Trace String to registered listeners
	* <DL>
	* if there are no trace listeners the default output-stream
	* is used to transmit the trace message
	* </DL>
	* <P><B>exit-messages:</B>
	* <DL>
	* <DD>errors in calling receivers raised by them are passed through</DD></DL>
	*
    */
	public void traceMessage(String message) {
		if (!traceListener.isEmpty()) {
			fireTraceEvents(new TraceEvent(eventSrc, this, 4, correlator, message));
		} else {
			// With no listeners, messages go to standard output with the trace name in front.
			System.out.println(getTraceName() + "." + message);
		}

	}

	/** logs an exception to registered <code>TraceListener</code> objects
	* if no logging-listeners has been set up, the stack-trace is shown on Sysout
	* @param siteFunction name of site and function where exception occured
	* @param exception exception to be printed
	 *
	 */
	public void logException(String siteFunction, Exception exception) {

		if (!traceListener.isEmpty()) {
			fireTraceEvents(new TraceEvent(eventSrc, this, 5, correlator, siteFunction, exception));
		} else {
			System.out.print(siteFunction + ":  ");
			exception.printStackTrace();
		}

	}

	protected void logMessage(String function, int severity, String message) {
		if (!traceListener.isEmpty()) {
			fireTraceEvents(new TraceEvent(eventSrc, this, 6, correlator, function, severity, message));
		} else { // send messages to Sysout
			System.out.println(function + ":sev=" + severity + ": " + message);
		}
	}

	/**  to broadcast TraceEvents to registered listeners
	 *
	 * careful, order of traceListener isn't defined
	 *
	 */
	public void fireTraceEvents(TraceEvent e) {
		// to avoid sync with the whole Vector object 
		Vector v;

		synchronized (traceListener) {
			// A copy is taken under the lock, so a listener may add or remove listeners while it
			// handles the event. An exception from a listener stops delivery to the rest.
			v = (Vector) traceListener.clone();
		}

		for (int i = 0; i < v.size(); i++) {
			TraceListener tl = (TraceListener) v.elementAt(i);
			tl.traceEvent(e);
		}
	}

	/**
	* return the debugging state for the Bean, controlled by the definition of DEBUG
	* debugging state cannot be changed during runtime
    * not available during initDefault()
	 */
	public static boolean getDebugFlag() {
		if (DEBUG)
			return true;
		else
			return false;
	}

	/**
	* return the version number as a Beans property
	*/
	public int getVersion() {
		try {
			int value = getIntegerProperty(BEAN_VERSION_STRING);
			return value;
		} catch (Exception e) {
			// A missing or non-numeric version gives -1.
			return -1;
		}
	}

	/**
	* sets the version number as a Beans property
	*/
	public boolean setVersion(int value) throws PropertyVetoException {
		return setIntegerProperty(BEAN_VERSION_STRING, value);
	}

}
