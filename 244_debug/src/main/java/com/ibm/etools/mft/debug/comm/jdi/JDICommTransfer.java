/*
 * Moves serialized messages between the debugger and a suspended thread in the debugged VM through
 * a byte[] local variable of the method at the top of that thread's stack. The frame's class and
 * method select, through the JDI method manager, which variable is used. Going down, the first
 * queued message is serialized, optionally compressed, written into a new remote array, assigned
 * to that variable, and the thread is resumed. Going up, the variable's array is read back and
 * deserialized before resuming. When the array is a JDT JDIArrayValue, the bytes move in one JDWP
 * packet instead of one request per element.
 */
package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.comm.CommPlugin;
import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.wbi.debug.channel.serializers.CompressingSerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.SerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.VFDCommException;
import com.ibm.etools.mft.debug.logger.Logger;
import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.InvalidTypeException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.jdi.internal.ArrayReferenceImpl;
import org.eclipse.jdi.internal.JDIMessages;
import org.eclipse.jdi.internal.jdwp.JdwpCommandPacket;
import org.eclipse.jdi.internal.jdwp.JdwpID;
import org.eclipse.jdi.internal.jdwp.JdwpReplyPacket;
import org.eclipse.jdt.debug.core.IJavaArray;
import org.eclipse.jdt.debug.core.IJavaArrayType;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaPrimitiveValue;
import org.eclipse.jdt.debug.core.IJavaStackFrame;
import org.eclipse.jdt.debug.core.IJavaThread;
import org.eclipse.jdt.debug.core.IJavaType;
import org.eclipse.jdt.debug.core.IJavaValue;
import org.eclipse.jdt.debug.core.IJavaVariable;
import org.eclipse.jdt.internal.debug.core.model.JDIArrayValue;

/**
 * This class implements JDI logic to transfer byte data 
 * to and from the BPEL engine.
 * 
 * This is achieved by using an intermediary handover object.
 */
public class JDICommTransfer {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved."
            .intern();

    static Logger logger = Logger.getLogger(JDICommTransfer.class);

    static final boolean USE_JDWP = true;

    /**
     * Running totals of elapsed milliseconds and call counts for each direction. They are updated
     * only after a transfer fully succeeds and are used only for the averages in debug logs. They
     * are static, so every thread and debug target shares them.
     */
    static long downTotalTime = 0;
    static long downCallCount = 0;
    static long upTotalTime = 0;
    static long upCallCount = 0;
    
    /**
     * Transfer the specified object down to the BPEL engine, 
     * using the intermediary hand-over object in the BPEL engine.
     * This method will attempt to resume the thread once the transfer is complete.
     * See method resume() below for details
     *
     * @param javaThread 
     * @param messageHolders List of MessageHolder objects. 
     * @param compressed 
     */
    public static void 
    transferObjectDown(IJavaThread javaThread, 
                       List messageHolders,
                       boolean compressed)
    {
        logger.debug("JDICommTransfer.transferObjectDown: look for message to transfer to thread " + javaThread);
        
        // An empty queue returns at once without touching the thread, so neither the register call
        // nor resume happens in this case.
        if (messageHolders.isEmpty()) {
            logger.debug("JDICommTransfer.transferObjectDown:\t\t\tNothing to send");
            return;
        }

        // The target is passed on so that byte values can be created in the same VM as the thread.
        IJavaDebugTarget javaDebugTarget = (IJavaDebugTarget)javaThread.getDebugTarget();
        
        // Reading or writing locals needs a suspended thread, so a running thread gets no
        // transfer; only the null registration is made, and resume is not called.
        if (!javaThread.isSuspended()) {
            logger.debug("JDICommTransfer.transferObjectDown:\t\t\tThread is not suspended");
            CommandSender.register(javaDebugTarget, null);
            return;
        }
        
        // Only the first holder is sent per call, and it is removed from the list only on success,
        // so the caller can call again for the rest. Failures are logged inside, and the message
        // stays at the head of the list.
        doTransferObjectDown(javaDebugTarget, javaThread, messageHolders, compressed);
        
        try {
            // The thread should still be suspended after the variable write. Losing suspension is
            // only logged, and the code carries on to the resume regardless.
            if (!javaThread.isSuspended()) {
                logger.error("JDICommTransfer.transferObjectDown: Error: transfer thread " + 
                        javaThread.getName() + 
                        " was suspended but is now no longer suspended. Current thread is " + 
                        Thread.currentThread().getName());
            }
        } catch (DebugException e) {
            logger.error("JDICommTransfer.transferObjectDown: Error: transfer thread <name n/a>" +
                    " was suspended but is now no longer suspended. Current thread is " + 
                    Thread.currentThread().getName());
        }
        
        //
        // The transfer is complete, the call has returned, remove the register of the 
        // 'wait for call' and resume...
        //
        
        CommandSender.register(javaDebugTarget, null);
        // Resume runs even when the transfer failed, in which case the remote method continues
        // with its variable unchanged.
        resume(javaThread); 
    }

    //
    // Serializes the first queued message and writes it into the hand-over variable
    // of the top stack frame, logging the time taken.
    //
    
    public static void
    doTransferObjectDown(IJavaDebugTarget javaDebugTarget, 
                         IJavaThread      javaThread,
                         List             messageHolders,
                         boolean          compressed)
    {       
        // Wall-clock start. Each later log prints the time elapsed since this point, so the step
        // figures are cumulative, not per step.
        long startTime = new Date().getTime();
        
        // A direct caller must pass a non-empty list, because get(0) runs outside the try and its
        // exception would propagate.
        CommandSender.MessageHolder messageHolder = (CommandSender.MessageHolder)messageHolders.get(0);
        
        try {
            logger.debug("JDICommTransfer.transferObjectDown: compressed=" + 
                    compressed + 
                    ", will transfer object with toString()=" + messageHolder.getMessage().toString());
        
            byte[] buffer = null;

            // The compressed flag must match how the receiving side deserializes; the up direction
            // uses the same flag to choose between the two serializers.
            if (compressed) {
                buffer = CompressingSerializerDeserializer.serialize(messageHolder.getMessage());
            } else {
                buffer = SerializerDeserializer.serialize(messageHolder.getMessage());
            }

            long deserialiseCompletedTime = new Date().getTime();
            logger.debug("JDICommTransfer.transferObjectDown: message serialize time(ms): " +
                    (deserialiseCompletedTime - startTime));
            
            IStackFrame stackFrame = javaThread.getTopStackFrame();
            if (!(stackFrame instanceof IJavaStackFrame)) {
                throw new DebugException(new Status (IStatus.ERROR, 
                        CommPlugin.getPluginId(), 
                        0, 
                        "JDICommTransfer.transferObjectDown: top stack frame is not IJavaStackFrame, stack=" + stackFrame, 
                        null) );    
            }

            IJavaStackFrame topJavaStackFrame = (IJavaStackFrame)stackFrame;

            String className  = topJavaStackFrame.getDeclaringTypeName();
            String methodName = topJavaStackFrame.getMethodName();
            // The frame's declaring class and method name are the key for the local variable that
            // carries the message, so the thread must be stopped inside one of the registered
            // transfer methods.
            JDICommMethodInfo methodInfo = CommunicationManager.getInstance().getJdiMethodManager().get(className, methodName);
            String localVar = methodInfo.getLocalVarName();
            
            IJavaVariable javaVariable = topJavaStackFrame.findVariable(localVar);
            
            if (javaVariable == null) {
                throw new DebugException(
                        new Status(IStatus.ERROR, 
                                CommPlugin.getPluginId(), 
                                0, 
                                "JDICommTransfer.transferObjectDown: local variable not found in top stack frame, local var name=" + 
                                localVar, //From static lookup
                                null )
                );
            }
            
            IJavaType javaType = javaVariable.getJavaType();
            
            // The variable must have an array type, expected to be byte[], because a fresh remote
            // array of that same type is created and assigned to it.
            if (!(javaType instanceof IJavaArrayType)) {
                throw new DebugException(new Status (IStatus.ERROR, 
                                                     CommPlugin.getPluginId(), 
                                                     0, 
                                                     "JDICommTransfer.transferObjectDown: local variable top stack frame is not IJavaStackFrame, stack=" + stackFrame, 
                                                     null) );  
            
            }
            
            // The variable is a byte[], get it!
            
            IJavaArrayType conttainerType = (IJavaArrayType)javaType;
            
            // Creates a new array in the remote VM sized to the payload; for example, a 1200-byte
            // buffer gives a 1200-element remote array. The variable's old array is not reused.
            IJavaArray newValue = (IJavaArray)conttainerType.newInstance(buffer.length);
            
            long createMessageArrayCompletedTime = new Date().getTime();
            logger.debug("JDICommTransfer.transferObjectDown: ready to create message byte array time(ms): " + 
                    (createMessageArrayCompletedTime - startTime));

            // JDIArrayValue exposes the underlying JDI ArrayReferenceImpl, which allows the bulk
            // path. Other implementations fall back to one setValue round trip per byte.
            if (!(newValue instanceof JDIArrayValue)){
    	        // Calling setValue() for each element of the array is expensive in 
    	        // terms of performance under anything but the smallest loads.
    	        for (int j = 0; j < buffer.length; j++){
                    newValue.setValue(j, javaDebugTarget.newValue(buffer[j]));
                }
            } else {
                // A single SetValues packet writes all the bytes starting at index 0.
                setAllValues((ArrayReferenceImpl)((JDIArrayValue)newValue).getUnderlyingObject(), 
                             buffer);
            }
            
            long setInputCompletedTime = new Date().getTime();
            logger.debug("JDICommTransfer.transferObjectDown: message byte array created time(ms): " + 
                    (setInputCompletedTime - startTime));
            
            // Assigns the new array to the suspended method's variable, where the method sees it
            // once the thread resumes.
            javaVariable.setValue(newValue);
            
            long currentTime = new Date().getTime();
            long totalCallTime = currentTime - startTime; 
            // The counters move only on success. The combined average divides by the sum of both
            // counts, which is at least one here. For example, down 30 ms over 4 calls and up 10
            // ms over 1 call logs 7 ms down and 8 ms combined, using integer division.
            downTotalTime += totalCallTime;
            downCallCount++;
            
            logger.debug("JDICommTransfer.transferObjectDown:" +            
                " new message size(bytes): " + 
                buffer.length +
                " created total time(ms): " +
                totalCallTime +
                " Total time transferring down(ms):" +
                downTotalTime +
                " average time per down message(ms):" +
                downTotalTime/downCallCount +
                " average time for up and down messages(ms):" +
                (downTotalTime+upTotalTime)/(downCallCount+upCallCount));
            
            // The message was transferred, invoke the callback
            if (messageHolder.getListener() != null) {
                // The listener runs before the message is removed. If it throws, the general catch
                // below logs the exception and the message stays queued, so it is sent again on
                // the next call.
                messageHolder.getListener().messageSent(messageHolder.getMessage());
            }

            messageHolders.remove(0);
        } catch (DebugException e1) {
            // Every failure ends in one of these catches and is only logged at debug level.
            // Nothing is rethrown, so a caller can tell success only by the shrinking list.
            logger.debug(e1);
        } catch (VFDCommException e) {
            logger.debug(e);
        } catch (Exception e2){
        	// There can be a number of VM target exceptions that are being
        	// swallowed here. (BPEL) Target gone, breakpoint timed-out...
        	logger.debug(e2);
        }
    }

    
    /**
     * Transfers an object from the BPEL engine up to the tool implementing the transfer.
     * The tool is blocked until all data is transferred.
     *
     * The BPEL engine is resumed from blocked state once the data has been transferred to the tool.
     * @param javaThread      The thread to retrieve the message from.
     * @param compressed      Flag indicating if the message is compressed or not.
     * @return Object         The object transferred from the BPEL engine, or null if no message is being transferred.
     */
    public static Object 
    transferObjectUp(IJavaThread javaThread, boolean compressed)
    {
              
        // Reading comes first and resuming second, because the variable can be read only while the
        // thread is suspended. The thread is resumed even when nothing could be read and null is
        // returned.
        Object transferredMessage = doTransferObjectUp(javaThread, compressed);
        
        //Resume the thread
        resume(javaThread);
        logger.debug("JDICommTransfer.transferObjectUp: transferred object String: " + 
                ((transferredMessage==null) ? "null" : transferredMessage.toString()));
        
        return transferredMessage;
         
    }

    public static Object
    doTransferObjectUp(IJavaThread javaThread, boolean compressed)
    {
        long startTime = 0;
        
        // A running thread yields null, and the wrapper still calls resume on it.
        if (!javaThread.isSuspended()) {
            logger.debug("JDICommTransfer.transferObjectUp: thread is not suspended!");
            return null;
        }

        Serializable deserializedObject = null;

        startTime = new Date().getTime();
        
        try {
            
            byte[] buffer = null;
            logger.debug("JDICommTransfer.transferObjectUp: compressed=" + 
                    compressed + 
                    " transfer message from suspended thread " + 
                    javaThread.getName());

            IStackFrame stackFrame = javaThread.getTopStackFrame();
            if (!(stackFrame instanceof IJavaStackFrame)) {
                throw new DebugException(
                        new Status (IStatus.ERROR, 
                                CommPlugin.getPluginId(), 
                                0, 
                                "JDICommTransfer.transferObjectUp: top stack frame is not IJavaStackFrame, stack=" + stackFrame, 
                                null) 
                );
            }
            
            IJavaStackFrame topJavaStackFrame = (IJavaStackFrame)stackFrame;

            String className  = topJavaStackFrame.getDeclaringTypeName();
            String methodName = topJavaStackFrame.getMethodName();
            
            //
            // Get the local variable that used to hold the message.
            //
            
            JDICommMethodInfo methodInfo = CommunicationManager.getInstance().getJdiMethodManager().get(className, methodName);
            // A missing registration for the frame's class and method means the thread is stopped
            // somewhere that carries no message. This is raised as a DebugException and so ends as
            // a null result.
            if (methodInfo == null) {
                throw new DebugException(new Status (IStatus.ERROR, 
                        CommPlugin.getPluginId(), 
                        0, 
                        "JDICommTransfer.transferObjectUp: method on stack is not com.ibm.bpel.debug.bpel.MessageFacadeJDI.SendMessage, class.method=" + className + "." + methodName, 
                        null) );            
            }
            String localVar = methodInfo.getLocalVarName();
            
            IJavaVariable javaVariable = topJavaStackFrame.findVariable(localVar);
            
            if (javaVariable == null) {
                throw new DebugException(new Status (IStatus.ERROR, 
                        CommPlugin.getPluginId(), 
                        0, 
                        "JDICommTransfer.transferObjectUp: local variable not found in com.ibm.bpel.debug.bpel.MessageFacadeJDI.SendMessage, expected var=" + 
                        localVar, 
                        null) );    
            }
            
            //
            // Get the byte array.
            //
            
            IValue message = javaVariable.getValue();
            
            // A null variable value also fails this check, so an unset variable yields null.
            if (!(message instanceof IJavaArray)){
                throw new DebugException(new Status (IStatus.ERROR, 
                        CommPlugin.getPluginId(), 
                        0, 
                        "JDICommTransfer.transferObjectUp: message available in Sender is not array (message == null? " + 
                        (message == null) + ")", 
                        null) );    
            }
            
            // Retrieve all objects from the array
            IJavaArray messageArray = (IJavaArray)message;
            
            // The bulk path reads the whole array in one GetValues packet. It does not reject an
            // empty array the way the element-by-element path below does.
            if (messageArray instanceof JDIArrayValue){
                buffer = getAllValues((ArrayReferenceImpl)((JDIArrayValue)messageArray).getUnderlyingObject());
            } else {
                IJavaValue[] objects = messageArray.getValues();
                
                if (objects.length <= 0) {
                    throw new DebugException(new Status (IStatus.ERROR, 
                            CommPlugin.getPluginId(), 
                            0, 
                            "JDICommTransfer.transferObjectUp:  size of array from remote JVM <= 0, size=" + 
                            objects.length, 
                            null) );    
                }

                // Only the first element's type is checked. The loop then casts every element, and
                // any failure there falls to the general catch.
                if (!(objects[0] instanceof IJavaPrimitiveValue)) {
                    throw new DebugException(new Status (IStatus.ERROR, 
                            CommPlugin.getPluginId(), 
                            0, 
                            "JDICommTransfer.transferObjectUp:  bad return type (not byte[]) from remote JVM", 
                            null) );    
                }
                
                buffer = new byte[objects.length];
                for (int i = 0; i < objects.length; i++) {
                    // getByteValue narrows each primitive to a byte, rebuilding the exact payload
                    // that was serialized in the target.
                    buffer[i] = ((IJavaPrimitiveValue)objects[i]).getByteValue();
                }
            }
            
            long transferredCompletedTime = new Date().getTime();
            logger.debug("JDICommTransfer.transferObjectUp: message transfer time(ms): " + 
                    (transferredCompletedTime - startTime));
           
            // The flag must match how the target serialized the bytes; a mismatch surfaces as a
            // VFDCommException and a null result.
            if (compressed) {
                deserializedObject = CompressingSerializerDeserializer.deserialize(buffer);
            } else {
                deserializedObject = SerializerDeserializer.deserialize(buffer);
            }

            long currentTime = new Date().getTime();
            long totalCallTime = currentTime - startTime; 
            // As on the down path, the counters only advance once deserialization has succeeded.
            upTotalTime += totalCallTime;
            upCallCount++;
            
            logger.debug("JDICommTransfer.transferObjectUp: message size(bytes): " + 
                buffer.length + 
                " transfer time including deserialise(ms): " +
                totalCallTime +
                " Total time transferring up(ms):" +
                upTotalTime + 
                " average time per up message(ms):" + 
                upTotalTime/upCallCount + 
                " average time for up and down messages(ms):" + 
                (downTotalTime+upTotalTime)/(downCallCount+upCallCount));

        } catch (DebugException e1) {
            logger.debug(e1);
        } catch (VFDCommException e) {
            // Deserialization failures are the only errors here logged at error level; the stack
            // trace goes to debug.
            logger.error("JDICommTransfer.transferObjectUp:  deserialization error");
            logger.debug(e);
        } catch (Exception e2){
        	// There can be a number of VM target exceptions that are being
        	// swallowed here. (BPEL) Target gone, breakpoint timed-out...
        	logger.debug(e2);
        }
        // Null on every failure path, since the catches leave the initial null in place.
        return (deserializedObject);
    }
        

    /**
     * Resumes the thread without transferring any data.
     * 
     * @param javaThread      The thread to resume.
     * @param compressed      Flag indicating if the message is compressed or not.
     */
    public static void 
    transferObjectLater(IJavaThread javaThread, boolean compressed)
    {
        // compressed is not used. The thread simply continues without a message, leaving its
        // variable unchanged.
        resume(javaThread);
        return;
    }

    /**
     * A DebugException from resume is logged and swallowed, so callers always proceed as though
     * the thread resumed.
     */
    private static void resume(IJavaThread javaThread) {
        try {
            logger.debug("JDICommTransfer.resume: thread=" + javaThread.getName());
            javaThread.resume();
        } catch (DebugException e1) {
            logger.error("JDICommTransfer.resume: error calling thread.resumeQuiet(), thread=" + 
                    javaThread);
            logger.debug(e1);
        }
    }
    
    /**
     * Get all values of a byte array in a single JDWP request.
     */
    private static byte[] getAllValues(ArrayReferenceImpl arrayReference) throws IOException {
        
        byte[] bytes = null;
        
		// The length is read first so that the whole array, from index 0, is fetched in a single
		// GetValues command.
		int length = arrayReference.length();
		
		// initJdwpRequest and handledJdwpRequest bracket the request. The finally ensures the
		// second runs even when the reply carries an error.
		arrayReference.initJdwpRequest();
		try {
			ByteArrayOutputStream bytesOut= new ByteArrayOutputStream();
			DataOutputStream dataOut= new DataOutputStream(bytesOut);
			// The command data is the array object ID, the first index and the count, in the order
			// JDWP ArrayReference GetValues expects.
			arrayReference.write(arrayReference, dataOut);
			arrayReference.writeInt(0, "firstIndex", dataOut);	//$NON-NLS-1$
			arrayReference.writeInt(length, "length", dataOut);		//$NON-NLS-1$
			JdwpReplyPacket replyPacket= arrayReference.requestVM(JdwpCommandPacket.AR_GET_VALUES, bytesOut);
			switch (replyPacket.errorCode()) {
				// An INVALID_INDEX reply becomes an IndexOutOfBoundsException. Other codes go to
				// the default handler, which throws on an error.
				case JdwpReplyPacket.INVALID_INDEX:
					throw new IndexOutOfBoundsException(JDIMessages.ArrayReferenceImpl_Invalid_index_of_array_reference_given_1); 
				default:
				 	arrayReference.defaultReplyErrorHandler(replyPacket.errorCode());
				 	// The reply holds a type tag, the length and then the values
            		DataInputStream replyDataStream = replyPacket.dataInStream();
            		arrayReference.readByte("type", JdwpID.tagMap(), replyDataStream);
                	// Elements of a primitive array arrive untagged, so for byte[] the values are
                	// exactly lengthReturned raw bytes and can be read in one call. The leading
                	// tag byte is read and discarded.
                	int lengthReturned = arrayReference.readInt("length", replyDataStream); //$NON-NLS-1$
				    //read the bytes on one hit
					bytes = arrayReference.readByteArray(lengthReturned, "value", replyDataStream);
					break;
			}
		} finally {
			arrayReference.handledJdwpRequest();
		}
		
        return bytes;
    }
    
    //Sets all values of a byte array in a single JDWP request.
    private static void setAllValues(ArrayReferenceImpl arrayReference, byte[] values) throws IOException, InvalidTypeException, ClassNotLoadedException{

        // This request uses the same init and handled pairing as getAllValues, closed in the
        // finally.
        arrayReference.initJdwpRequest();
		try {
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			DataOutputStream dataOut = new DataOutputStream(bytesOut);
			arrayReference.write(arrayReference, dataOut);
			arrayReference.writeInt(0, "index", dataOut);	//$NON-NLS-1$
			// Writes start at index 0 for values.length elements, so the remote array must be at
			// least that long; transferObjectDown creates it with exactly that length. Byte
			// elements travel untagged, one byte each, so the buffer can follow the header as is.
			arrayReference.writeInt(values.length, "length", dataOut); //$NON-NLS-1$
			
			//Block-write the values here
			dataOut.write(values);
    
			// INVALID_CLASS and TYPE_MISMATCH replies are mapped to the matching JDI exceptions;
			// other codes go to the default handler.
			JdwpReplyPacket replyPacket = arrayReference.requestVM(JdwpCommandPacket.AR_SET_VALUES, bytesOut);
			switch (replyPacket.errorCode()) {
				case JdwpReplyPacket.INVALID_CLASS:
					throw new ClassNotLoadedException(arrayReference.type().name());
				case JdwpReplyPacket.TYPE_MISMATCH:
					throw new InvalidTypeException();
				default:
					arrayReference.defaultReplyErrorHandler(replyPacket.errorCode());
					break;
			}
		} catch (IOException e) {
			// I/O errors while building or sending the packet go to the array's default handler
			// rather than straight to the caller.
			arrayReference.defaultIOExceptionHandler(e);
		} finally {
			arrayReference.handledJdwpRequest();
		}
    }
}
