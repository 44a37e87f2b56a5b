package com.ibm.etools.msg.trace.eclipse;

import com.ibm.etools.msg.trace.extensions.ITraceListener;
import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;

/**
 * This factory implements the ITraceListeners and the ITraceListenerFactory of the tracing package. <br/>
 *  <br/>
 * Entry and exit calls are ignored; messages of the other levels are printed to standard output
 * only when DEBUG is set.
 */
public class TraceListenerFactory implements ITraceListenerFactory, ITraceListener {

    /**
     * Off by default, so every message is dropped unless this is switched on in code; the level is
     * ignored either way.
     */
    private boolean DEBUG = false;
    
    private static String localHostIP;

    static {
        try {
            // Resolved once per class load; when the host name cannot be resolved the loopback
            // address is used instead.
            localHostIP = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException unknown) {
            localHostIP = "127.0.0.1";
        }
    }

    private static final String LOGGER_NAME = "com.ibm.etools.msg.trace.eclipse";

    private Class tracingClass;

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListenerFactory#register(java.lang.Class,
     *      java.lang.String)
     */
    public ITraceListener register(Class aClass, String aType) {

        // Also records the class on this factory, so the factory itself can trace as the last
        // class registered.
        tracingClass = aClass;
        // Each registration gets its own listener, so messages from different classes carry their
        // own prefix rather than sharing one.
        TraceListenerFactory factory = new TraceListenerFactory();
        factory.tracingClass = aClass;
        return factory;
    }

    /**
     * Print the message to standard output if DEBUG is turned on.
     */
    private void log(Level aLevel, String aMessage) {

        // Prints to standard output only, and does not go through java.util.logging despite taking
        // a Level.
        if (DEBUG) {
            System.out.println(aMessage);
        }

    }

    /**
     * Entry tracing is not recorded.
     * 
     * @param aMessage The name of the method that was called.
     */
    public void entry(String aMessage) {

    }

    /**
     * Entry tracing is not recorded.
     * 
     * @param aMessage The name of the method that was called
     * @param aParms An array of parms that were passed into the method that was called.
     */
    public void entry(String aMessage, Object[] aParms) {

    }

    /**
     * Exit tracing is not recorded.
     * 
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#exit(java.lang.String)
     */
    public void exit(String anID) {

    }

    /**
     * Exit tracing is not recorded.
     * 
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#exit(java.lang.String,java.lang.Object)
     */
    public void exit(String anID, Object aParm) {

    }

    // INFO
    public void info(String aMessage) {

        // Throws a NullPointerException if this listener was never returned by register or had
        // register called on it, because tracingClass is still null.
        log(Level.INFO, tracingClass.toString() + ": " + aMessage); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#info(java.lang.String,java.lang.Object[])
     */
    public void info(String aMessage, Object[] aParms) {

        StringBuffer sb = new StringBuffer();
        sb.append(tracingClass.toString());
        sb.append(": "); //$NON-NLS-1$
        sb.append(aMessage);
        sb.append(" { "); //$NON-NLS-1$
        // A null array throws a NullPointerException; an empty array gives "Class: msg {  }".
        appendObjects(sb, aParms);
        sb.append(" }"); //$NON-NLS-1$
        log(Level.INFO, sb.toString());
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#warning(java.lang.String)
     */
    public void warning(String aMessage) {

        log(Level.WARNING, tracingClass.toString() + ": " + aMessage); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#warning(java.lang.String,java.lang.Object[])
     */
    public void warning(String aMessage, Object[] aParms) {

        StringBuffer sb = new StringBuffer();
        sb.append(tracingClass.toString());
        sb.append(": "); //$NON-NLS-1$
        sb.append(aMessage);
        sb.append(" { "); //$NON-NLS-1$
        appendObjects(sb, aParms);
        sb.append(" }"); //$NON-NLS-1$
        log(Level.WARNING, sb.toString());
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#error(java.lang.String)
     */
    public void error(String aMessage) {

        log(Level.SEVERE, tracingClass.toString() + ": " + aMessage); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#error(java.lang.String,java.lang.Object[])
     */
    public void error(String aMessage, Object[] aParms) {

        StringBuffer sb = new StringBuffer();
        sb.append(tracingClass.toString());
        sb.append(": "); //$NON-NLS-1$
        sb.append(aMessage);
        sb.append(" { "); //$NON-NLS-1$
        appendObjects(sb, aParms);
        sb.append(" }"); //$NON-NLS-1$
        log(Level.SEVERE, sb.toString());
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#fatal(java.lang.String)
     */
    public void fatal(String aMessage) {

        // Fatal is reported at the same level as error; the two cannot be told apart in the
        // output.
        log(Level.SEVERE, tracingClass.toString() + ": " + aMessage); //$NON-NLS-1$
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#fatal(java.lang.String,java.lang.Object[])
     */
    public void fatal(String aMessage, Object[] aParms) {

        StringBuffer sb = new StringBuffer();
        sb.append(tracingClass.toString());
        sb.append(": "); //$NON-NLS-1$
        sb.append(aMessage);
        sb.append(" { "); //$NON-NLS-1$
        appendObjects(sb, aParms);
        sb.append(" }"); //$NON-NLS-1$
        log(Level.SEVERE, sb.toString());
    }

    /**
     * @see com.ibm.etools.msg.trace.extensions.ITraceListener#FFDC(java.lang.Exception,java.lang.String)
     */
    public void FFDC(Exception aE, String aLine) {

        StringBuffer msg = new StringBuffer();
        msg.append(tracingClass.toString());
        msg.append(": FFDC - "); //$NON-NLS-1$
        // Prints the exception's string form only, with no stack trace.
        msg.append(aE);
        msg.append(" at line "); //$NON-NLS-1$
        msg.append(aLine);
        // Logged at INFO rather than SEVERE, so it prints under the same DEBUG switch as
        // everything else.
        log(Level.INFO, msg.toString());
    }

    /**
     * Append the string representation of an array of objects to the specified StringBuffer.
     * 
     * @param aSB The StringBuffer to which to append all of the objects.
     * @param aParms The array of objects to output to the StringBuffer
     */
    private void appendObjects(StringBuffer aSB, Object[] aParms) {

        // Null elements print as "null". For example, {1, null, "a"} produces "1, null, a", with
        // no separator after the last element.
        for (int i = 0; i < aParms.length; i++) {
            if (aParms[i] != null) {
                aSB.append(aParms[i].toString());
            } else {
                aSB.append("null"); //$NON-NLS-1$
            }
            if (i != aParms.length - 1) {
                aSB.append(", "); //$NON-NLS-1$
            }
        }
    }

}
