/*
 * Runs static no-argument methods inside the debugged VM on a suspended thread and decodes their
 * results: an Integer thread ID, or byte arrays deserialized into a runtime event or a string key.
 * Each remote call goes through callRemoteStaticMethod, and byte results go through
 * retrieveSerializedBytes. Failures become null or -1 rather than exceptions. The rest builds one
 * disabled, non-persisted method-entry breakpoint per registered transfer method, which callers
 * enable as a group and later remove from the target.
 */
package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.DebugCommConstants;
import com.ibm.wbi.debug.channel.serializers.SerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.VFDCommException;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.jdt.debug.core.IJavaArray;
import org.eclipse.jdt.debug.core.IJavaClassType;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaMethodEntryBreakpoint;
import org.eclipse.jdt.debug.core.IJavaObject;
import org.eclipse.jdt.debug.core.IJavaPrimitiveValue;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.debug.core.JDIDebugModel;

/**
 * This class provides some utility functions supporting JDI communication.
 * <p>
 */
public class JDICommUtilities {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."
            .intern();

    static Logger logger = Logger.getLogger(JDICommUtilities.class);
    
    /**
     * Timing totals shared by the two byte-returning calls. They are updated only after a
     * successful deserialization, so failed calls do not affect the logged average.
     */
    static long totalJDICallTime = 0;
    static long jdiCallCount = 0;

    public static int
    getThreadID(IJavaThread thread)
    {

        // "()Ljava/lang/Integer;" is the JVM descriptor of a method with no parameters that
        // returns an Integer.
        IJavaValue ref = callRemoteStaticMethod(thread, 
                                                JDICommConstants.debugIDClassName, 
                                                JDICommConstants.debugIDMethodName, 
                                                "()Ljava/lang/Integer;");
        // Null covers a class that is not loaded in the target, a type that is not a class, or a
        // failed invocation; -1 stands for every failure.
        if (ref == null) {
            return -1;
        }
        
        try {
            
            IJavaObject javaObj = (IJavaObject)ref;
            
            // The remote Integer is unboxed by reading the primitive held in its field named by
            // integerObjectValue, since the remote object cannot be cast locally.
            return ((IJavaPrimitiveValue)javaObj.getField(JDICommConstants.integerObjectValue, true).getValue()).getIntValue();
        } catch (DebugException e) {
            logger.debug("getThreadID: error retrieving field 'value' from Integer or value reference from that field.", e);
            return -1;
        }
    }
        
    /**
     * Returns the Java Debug Event containing the BPEL Stack Frame trace for the 
     * given java thread.
     * @param thread thread to return the BPEL Stack frame for.
     * @return BPEL Debug Runtime Event which holds the BPEL Stack Frame.
     * 
     */
    public static DebugRuntimeEvent
    getBPELStackFrameEvent(IJavaThread thread) throws DebugException
    {
        long start = new Date().getTime();
        // "()[B" selects a no-argument method that returns byte[]; the bytes hold a serialized
        // event.
        IJavaValue ref = callRemoteStaticMethod(thread, 
                                                JDICommConstants.messageBrokerClassName, 
                                                JDICommConstants.getBPELStackFrameMethodName, 
                                                "()[B");
        
        //Process the return value and deserialize...
        byte[] ba = null;
        DebugRuntimeEvent obj = null;
        if (ref != null) {
            ba = retrieveSerializedBytes(ref);
            // When no usable array comes back, for example an empty or non-primitive one, null is
            // returned before any timing is recorded.
            if (ba == null) {
                return null;
            } 

            //Deserialization may not be successful
            try {
                // Only the uncompressed serializer is used here. A failure is logged, and obj
                // stays null.
                obj = (DebugRuntimeEvent)SerializerDeserializer.deserialize(ba);
                long elapsedTime = new Date().getTime() - start;
                totalJDICallTime += elapsedTime;
                jdiCallCount++;
                logger.debug("getBPELStackFrameEvent done, elapsed time (ms)=" + elapsedTime + 
                             " average time (ms)=" + totalJDICallTime/jdiCallCount + 
                             " call count=" + jdiCallCount +
                             " total time (ms)=" + totalJDICallTime);
            } catch (VFDCommException e) {
                //Treat this as null
                logger.debug("getBPELStackFrameEvent: deserialization error", e);
            }
        }
        
        return obj;
    }

    /*
     * Returns the BPEL thread key of the given thread, or null if it cannot be retrieved.
     */
    public static String
    getBPELThreadKey(IJavaThread thread)
    {
        long start = new Date().getTime();
        IJavaValue ref = callRemoteStaticMethod(thread, 
                                                JDICommConstants.messageBrokerClassName, 
                                                JDICommConstants.getThreadKeyMethodName , 
                                                "()[B");
        
        //Process the return value and deserialize...
        byte[] ba = null;
        String key = null;
        if (ref != null) {
            ba = retrieveSerializedBytes(ref);
            if (ba == null) {
                return null;
            } 

            //Deserialization may not be successful
            try {
                // This follows the same path as getBPELStackFrameEvent, except that the payload is
                // a serialized String; both methods share the timing counters.
                key = (String)SerializerDeserializer.deserialize(ba);
                long elapsedTime = new Date().getTime() - start;
                totalJDICallTime += elapsedTime;
                jdiCallCount++;
                logger.debug("getBPELThreadKey done, elapsed time (ms)=" + elapsedTime +
                             " average JDI call time (ms)=" + totalJDICallTime/jdiCallCount + 
                             " jdi call count=" + jdiCallCount +
                             " total jdi call time (ms)=" + totalJDICallTime);
            } catch (VFDCommException e) {
                //Treat this as null
                logger.debug("getBPELThreadKey: deserialization error", e);
            }
        }
        
        return key;
    }
    
    /**
     * Call a remote static method which does not take any arguments.
     * @param thread      IJavaThread to run the method on
     * @param className   The fully qualified class name
     * @param methodName  The method name
     * @param signature   The signature
     * @return            A IJavaValue representing the reference to the result object, which should be cast to at least a java Object.
     */
    private static IJavaValue
    callRemoteStaticMethod(IJavaThread thread, String className, String methodName, String signature)
    {
        IJavaValue ref;
        try {
            IJavaDebugTarget debugTarget = (IJavaDebugTarget)thread.getDebugTarget();
            
            // getJavaTypes returns the types with that name loaded in the target. An empty array
            // means the class is not loaded; when several are returned, the first is used.
            IJavaType[] classType = debugTarget.getJavaTypes(className);

            if (classType.length == 0) {
                return null;
            }
             
            IJavaType javaClassType = classType[0];
            if (!(javaClassType instanceof IJavaClassType)) {
                return null;
            }

            IJavaClassType javaClsType = (IJavaClassType)javaClassType;
            
            // JDI runs the method in the given thread, so that thread must be suspended, and the
            // call waits for the remote method to return.
            ref = javaClsType.sendMessage(methodName, signature, new IJavaValue[0], thread);

        } catch (DebugException e) {
            logger.debug("callRemoteStaticMethod: error in sendMessage", e);
            return null;
        }
        
        return ref;
    }
    

    //Reads the bytes of a remote byte array, or returns null if the value is not a usable array
    private static byte[] retrieveSerializedBytes(IJavaValue ref) {
        
        //check type of object
        try {
            // A value with no type gives no bytes.
            if (ref.getJavaType() == null) {
                return null;
            }
        } catch (DebugException e1) {
            logger.debug("retrieveSerializedBytes: cannot get return type from remote JVM");
            return null;
        }
        
        if (!(ref instanceof IJavaArray)) {
            logger.debug("retrieveSerializedBytes: bad return type (not array) from remote JVM");
            return null;

        }

        IJavaArray refArray = (IJavaArray)ref;
        IJavaValue[] objects = null;
        
        //Retrieve all the bytes from the array reference
        try {
            // getValues fetches every element, and the bytes are then copied one element at a
            // time, unlike the bulk JDWP path in JDICommTransfer.
            objects = refArray.getValues();
        } catch (DebugException e1) {
            logger.debug("retrieveSerializedBytes: error retrieving values from remote java array reference", e1);
            return null;
        }
        
        // An empty array is rejected, so callers never deserialize a zero-length buffer.
        if (objects.length <= 0) {
            logger.debug("retrieveSerializedBytes: bad return type from remote JVM, array length is " + 
                objects.length);
            return null;
        }

        // Only the first element is type-checked before the loop casts all of them.
        if (!(objects[0] instanceof IJavaPrimitiveValue)) {
            logger.debug("retrieveSerializedBytes: bad return type from remote JVM, array type is not primitive, it is:" +
                objects[0]);
            return null;
        }
        
        // copy the byte values one by one
        byte[] buffer = new byte[objects.length];
        for (int i = 0; i < objects.length; i++) {
            buffer[i] = ((IJavaPrimitiveValue)objects[i]).getByteValue();
        }
        
        return buffer;
    }

    
    /**
     * Builds a method-entry breakpoint from the method info's class, name and signature, and
     * returns null if creation fails.
     */
    private static IBreakpoint 
    createMethodBreakpoint(IJavaDebugTarget target, JDICommMethodInfo methodCommInfo)
    {
        String typeName = methodCommInfo.getClassName();
        String methodName = methodCommInfo.getMethodName();
        String methodSignature = methodCommInfo.getSignature();

        // -1 for the character range and line, and 0 for the hit count, give no source range and
        // no hit count. register false leaves the breakpoint out of the breakpoint manager, so it
        // reaches only this target through breakpointAdded.
        int charEnd = -1;
        int charStart = -1;
        int hitCount = 0;       
        int lineNumber = -1;
        boolean register = false;
        
        IJavaMethodEntryBreakpoint jbp = null; 
        
        Map attributes= new HashMap(10);
        //Mark the breakpoint as a JDI Communication breakpoint
        attributes.put(DebugCommConstants.ATTR_JDI_COMM, Boolean.TRUE);
        
        try {
        //A thread is enlisted on the breakpoint and will see the 'hit' when it executes this method
            jbp = JDIDebugModel.createMethodEntryBreakpoint(ResourcesPlugin.getWorkspace().getRoot(), typeName, 
                                                            methodName, 
                                                            methodSignature, 
                                                            charStart, 
                                                            charEnd, 
                                                            lineNumber, 
                                                            hitCount, 
                                                            register,
                                                            attributes);
            // The breakpoint is not persisted, so it is not saved with the workspace. It is
            // disabled, so no thread stops on it until enableBreakpoints runs.
            jbp.setPersisted(false);   
            jbp.setEnabled(false);
            target.breakpointAdded(jbp);
        } catch (CoreException e1) {
            logger.debug(e1);
            return null;
        }
        
        logger.debug("Breakpoint created: " + methodName);
        
        return jbp;
    }
        
    public static List 
    createBreakpoints(IJavaDebugTarget target)
    {
        // Adds one entry per registered method, in getAllMethodInfo order. Failed creations add
        // null, so the list length always equals the method count.
        JDICommMethodInfo[] methodCommInfo = CommunicationManager.getInstance().getJdiMethodManager().getAllMethodInfo();
        List breakpoints = new ArrayList();
        for (int i = 0; i < methodCommInfo.length; i++) {
            breakpoints.add(createMethodBreakpoint(target, methodCommInfo[i]));
        }
        return breakpoints;
    }
    
    public static void 
    enableBreakpoints(List breakpoints)
    {
        // A null list is accepted, and null entries from failed creations are skipped.
        if (breakpoints == null) {
            return;
        }
        
        Iterator iterator = breakpoints.iterator();
        while (iterator.hasNext()) {
            IBreakpoint bp = (IBreakpoint)iterator.next();
            if (bp != null ) {
                try {
                    // An enabling failure is swallowed, leaving that breakpoint disabled with no
                    // log entry.
                    bp.setEnabled(true);
                    logger.debug("Breakpoint enabled: " + bp.isEnabled());
                } catch (CoreException e) {
                    //Swallow
                }
            }
        }
    }

    public static void 
    removeBreakpoints(IJavaDebugTarget target, List breakpoints)
    {
        // Each breakpoint is removed from the target with a null marker delta; the list itself is
        // left unchanged.
        Iterator iterator = breakpoints.iterator();
        while (iterator.hasNext()) {
            IBreakpoint bp = (IBreakpoint)iterator.next();
            target.breakpointRemoved(bp, null);
        }
    }
}
