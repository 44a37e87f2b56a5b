package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.etools.mft.debug.comm.DebugCommConstants;
import com.ibm.wbi.debug.channel.serializers.SerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.VFDCommException;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;
import com.ibm.wbit.debug.logger.Logger;

import java.util.ArrayList;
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
import org.eclipse.jdt.debug.core.IJavaFieldVariable;
import org.eclipse.jdt.debug.core.IJavaMethodEntryBreakpoint;
import org.eclipse.jdt.debug.core.IJavaObject;
import org.eclipse.jdt.debug.core.IJavaPrimitiveValue;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.debug.core.JDIDebugModel;

/**
 * This class provides utility methods that are 
 * used to communicate with the target process through 
 * a JDI call.
 * 
 *
 */
public class JDICommUtilities {
	
	static Logger logger = Logger.getLogger(JDICommUtilities.class);

	/**
	 * Returns the integer that uniquely identifies the
	 * thread in the target VM.
	 *  
	 * @param thread the thread being queried
	 * @return the thread id in the VM, or -1 if unable to find it.
	 */
	public static int getThreadID(IJavaThread thread) {

		// The remote method returns a boxed Integer, so its primitive is read from the Integer's
		// value field.
		IJavaValue retVal = callRemoteStaticMethod(thread,JDICommConstants.debugIDClassName,
			JDICommConstants.debugIDMethodName, "()Ljava/lang/Integer;");

		// Stays -1 when the class is not loaded, the call fails or the field cannot be read.
		int tid = -1;

		if (retVal != null) {

			IJavaObject jobj = (IJavaObject)retVal;

			try {
				// get the value field within class java.lang.Integer
				IJavaFieldVariable javaIntegerValueFV = jobj.getField(
						JDICommConstants.integerObjectValue, true);
				IJavaValue javaIntegerValue = javaIntegerValueFV.getValue();

				tid = ((IJavaPrimitiveValue)(javaIntegerValue)).getIntValue();
			}
			catch (DebugException e) {
				logger.debug("getThreadID: error retrieving field 'value' from Integer or value reference from that field.", e);
			}
		}

		return tid;
	}
	
	// Timing stats
    static long totalJDICallTime = 0;
    static long jdiCallCount = 0;


	/**
	 * Returns a deserialized BPEL debug event.
	 * 
	 * Arguments: None
	 * Return type: byte[]
	 * 
	 * @param thread the thread being queried
	 * @return the call stack and other debug information
	 *         representing the state of the BPEL function, or null on failure
	 */
	public static DebugRuntimeEvent getBPELStackFrameEvent(IJavaThread thread) throws DebugException {

    	final long start = new java.util.Date().getTime();

		IJavaValue retVal = callRemoteStaticMethod(thread,JDICommConstants.messageBrokerClassName,
			JDICommConstants.getBPELStackFrameMethodName, "()[B");

		DebugRuntimeEvent event = null;

		if (retVal != null) {
			byte[] serializedBytes = retrieveSerializedBytes(retVal);
			// A null, non-array, empty or non-primitive result from the remote call yields null
			// rather than an exception.
			if (serializedBytes == null) return null;

			// now de-serialize with appropriate method 

			try {
				event = (DebugRuntimeEvent)SerializerDeserializer.deserialize(serializedBytes);				

           		// timing stats
        	    final long elapsedTimeInMsec = new java.util.Date().getTime() - start;
        	    totalJDICallTime += elapsedTimeInMsec;
        	    jdiCallCount += 1;
        	    
        	    logger.debug("getBPELStackFrameEvent done, elapsed time (ms)=" + elapsedTimeInMsec + " average time (ms)=" + (totalJDICallTime/jdiCallCount) + " call count=" + jdiCallCount + " total time (ms)=" + totalJDICallTime);
			}
			catch (VFDCommException vfdException) {  // bad return type or byte encoding etc
				logger.debug("getBPELStackFrameEvent: deserialization error", vfdException);
			}
		}
		return event;
	}
	
	
	/**
	 * Returns the BPEL Thread Key.
	 * 
	 * Arguments: None
	 * Return type: java String (marshalled as a byte[])
	 * 
	 * @param thread the thread being queried
	 * @return the BPEL thread key
	 */
	public static String getBPELThreadKey(IJavaThread thread) {

    	final long start = new java.util.Date().getTime();

		IJavaValue retVal = callRemoteStaticMethod(thread,JDICommConstants.messageBrokerClassName,
			JDICommConstants.getThreadKeyMethodName, "()[B");

		String key = null;

		if (retVal != null) {
			byte[] serializedBytes = retrieveSerializedBytes(retVal);
			if (serializedBytes == null) return null;

			// now de-serialize with appropriate method 
			try {
				key = (String)SerializerDeserializer.deserialize(serializedBytes);
           		// timing stats
           		
        	    final long elapsedTimeInMsec = new java.util.Date().getTime() - start;
        	    totalJDICallTime += elapsedTimeInMsec;
        	    jdiCallCount += 1;
        	    
        	    logger.debug("getBPELThreadKey done, elapsed time (ms)=" + elapsedTimeInMsec + " average JDI call time (ms)=" + (totalJDICallTime/jdiCallCount) + " jdi call count=" + jdiCallCount + " total jdi call time (ms)=" + totalJDICallTime);
			}
			catch (VFDCommException vfdException) {  // bad return type or byte encoding etc
				logger.debug("getBPELThreadKey: deserialization error", vfdException);
			}
		}

		return key;
	}


	// private shared methods ------------------------

	/**
	 * Remotely calls a static method in another JVM.
	 * 
	 * This method is an abstraction of the sendMessage method in JDI.
	 * 
	 * @param thread the thread in which the method is invoked
	 * @param clsName the class name of the method being called
	 * @param mthodName the name of the method to be called
	 * @param signature the method signature
	 * @return the remote method call return value, or null on failure.
	 */
	private static IJavaValue callRemoteStaticMethod(IJavaThread thread, String clsName, String mthodName, String signature) {

		IJavaValue retVal = null;

		try {
			IJavaDebugTarget target = (IJavaDebugTarget) thread.getDebugTarget();

			IJavaType [] classes = target.getJavaTypes(clsName);
			//first check if class exists
			if (classes.length == 0) {
				return null;
			}
			
			// Only the first type found is used when several class loaders load the same name.
			final IJavaType javaType = classes[0];

			if (javaType instanceof IJavaClassType) {
				final IJavaClassType javaClassType = (IJavaClassType)javaType;

				// The invocation runs in the given thread, which must be suspended; it takes no
				// arguments, so the signature must start with ().
				retVal = javaClassType.sendMessage(mthodName, signature, new IJavaValue[0], thread);
			}

		} catch (DebugException e) {
			logger.debug("callRemoteStaticMethod: error in sendMessage",e);
		}

		return retVal;
	}

	/**
	 * Retrieves a byte array that may be deserialized into a java object.
	 * 
	 * @param retVal the raw return value from the remote invocation
	 * @return the serialized form of an object.
	 */
	private static byte[] retrieveSerializedBytes(IJavaValue retVal) {

		try {
			// A null type means the remote method returned null.
			if (retVal.getJavaType() == null) {
				return null;
			}
		} catch (DebugException e) {
			logger.debug("retrieveSerializedBytes: cannot get return type from remote JVM"); //$NON-NLS-1$
			return null;
		}

		if (!( retVal instanceof IJavaArray)) {
			logger.debug("retrieveSerializedBytes: bad return type (not array) from remote JVM"); //$NON-NLS-1$
			return null;
		}

		IJavaArray jValue = (IJavaArray)retVal;
		
        byte [] retrievedBytes = null;
        IJavaValue [] javaValues;

	    try {
	        javaValues = jValue.getValues();
	    } catch (DebugException e) {
			logger.debug("retrieveSerializedBytes: error retrieving values from remote java array reference", e);
			return null;
	    }

	    if (javaValues.length <=0) {
			logger.debug("retrieveSerializedBytes: bad return type from remote JVM, array length is " + javaValues.length); //$NON-NLS-1$
			return null;        	
        }
        
        // array elements must be primitive type
        if (!(javaValues[0] instanceof IJavaPrimitiveValue)) {
			logger.debug("retrieveSerializedBytes: bad return type from remote JVM, array type is not primitive, it is:" + javaValues[0]); //$NON-NLS-1$
			return null;        	
        }
        
        // Elements are copied one by one, each a separate remote read, unlike the bulk JDWP path
        // used for transfers.
        retrievedBytes = new byte[javaValues.length];
        // copy the remote byte values into retrievedBytes
        for (int ii=0; ii<javaValues.length; ii++) {
        	retrievedBytes[ii] = ((IJavaPrimitiveValue)(javaValues[ii])).getByteValue();
        }

        return retrievedBytes;
	}
	
	/**
	 * The list holds one entry per registered method, with null where creation failed;
	 * enableBreakpoints skips those nulls.
	 */
	public static List createBreakpoints(IJavaDebugTarget target) {
		List results = new ArrayList ();
		
		// Create a breakpoint for each method described in this method manager 
        JDICommMethodManager mthdMgr = CommunicationManager.getInstance().getJdiMethodManager();
        JDICommMethodInfo[] mthdInfos = mthdMgr.getAllMethodInfo();
        for (int ii=0; ii<mthdInfos.length; ii++) {
        	results.add(createMethodBreakpoint(target, mthdInfos[ii]));
        }
		
        return results;
	}
	
	public static void enableBreakpoints(List breakpoints) {
		
		if (breakpoints == null) return;
        for (Iterator iter = breakpoints.iterator(); iter.hasNext();) {
            IBreakpoint breakpoint = (IBreakpoint)iter.next();
            if (breakpoint != null) {
	            try {       
                    breakpoint.setEnabled(true);
                    logger.debug("Breakpoint enabled: " + breakpoint.isEnabled());
	            } catch (CoreException ce) {
	            }
	        }
        }    	
	}
	
	/**
	 * The list must not be null here, unlike enableBreakpoints; null elements are passed on to the
	 * target as they are.
	 */
	public static void removeBreakpoints(IJavaDebugTarget target, List breakpoints) {
		
		for (Iterator iter = breakpoints.iterator(); iter.hasNext();) {
			IBreakpoint breakpoint = (IBreakpoint)iter.next();
			target.breakpointRemoved(breakpoint, null);
		}
	}
    
    /**
	 * Creates a disabled, non-persisted method entry breakpoint for the
	 * described method and adds it to the target.
	 * 
	 * @param target the debug target
	 * @param dbgMethodInfo the method description
	 * @return the breakpoint, or null if it could not be created
	 */
	private static IBreakpoint createMethodBreakpoint(IJavaDebugTarget target, JDICommMethodInfo dbgMethodInfo) {

		// Breakpoints are created disabled so that none fires before the caller has created them
		// all and enables them.
		final boolean enabled = false;	// create enabled by caller
		
 
		final String typeName = dbgMethodInfo.getClassName();
		final String methodName = dbgMethodInfo.getMethodName();
		final String methodSignature = dbgMethodInfo.getSignature();
		
		final int linenumber = -1;	// these are "don't care" values for the method parameters of the java method entry breakpoint
		final int charstart = -1;
		final int charend = -1;
		final int hitcount = 0;
		// Not registering and not persisting keeps these internal breakpoints out of the workspace
		// breakpoint manager and out of saved state; they are only added to this one target.
		final boolean register = false;
		
		Map attributes = new HashMap(10);
		// mark the breakpoint as a communication breakpoint
		attributes.put(DebugCommConstants.ATTR_JDI_COMM, Boolean.TRUE);

		IJavaMethodEntryBreakpoint mthdBreakpoint;
		try {
			mthdBreakpoint = JDIDebugModel.createMethodEntryBreakpoint(
			ResourcesPlugin.getWorkspace().getRoot(),
			typeName, methodName, methodSignature, 
			linenumber, charstart, charend,
			hitcount, register, attributes);
			mthdBreakpoint.setPersisted(false);
			
			// Created disabled, it is enabled later by the caller
            mthdBreakpoint.setEnabled(enabled);
            
            // Add the breakpoint to the target
            target.breakpointAdded(mthdBreakpoint);
		} catch (CoreException e) {
			logger.debug(e);
			return null;
		}
		logger.debug("Breakpoint created: " + methodName);	
		
		return mthdBreakpoint;
	}    
}
