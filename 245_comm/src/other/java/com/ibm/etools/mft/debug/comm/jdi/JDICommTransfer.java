package com.ibm.etools.mft.debug.comm.jdi;

import com.ibm.etools.mft.debug.comm.CommPlugin;
import com.ibm.etools.mft.debug.comm.CommunicationManager;
import com.ibm.wbi.debug.channel.serializers.CompressingSerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.SerializerDeserializer;
import com.ibm.wbi.debug.channel.serializers.VFDCommException;
import com.ibm.wbit.debug.logger.Logger;
import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.InvalidTypeException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IStackFrame;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.jdi.internal.ArrayReferenceImpl;
import org.eclipse.jdi.internal.JDIMessages;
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
 * Contains methods to optimize transfer of a message 
 * between debugger and the debugee process.
 *
 */
public class JDICommTransfer {

	static Logger logger = Logger.getLogger(JDICommTransfer.class);
    static final boolean USE_JDWP = true;

    /**
     * Writes the next queued message into a local variable of the
     * suspended thread, then resumes the thread.
     *  
     * @param thread the thread used to write the object
     * @param fifoQueue the queue of messages to transfer
     * @param use_compression whether the message is serialized with compression
     */
    public static void transferObjectDown(IJavaThread thread, List fifoQueue, boolean use_compression) {
    	logger.debug("JDICommTransfer.transferObjectDown: look for message to transfer to thread " + thread);

    	// Nothing to do
    	if (fifoQueue.isEmpty()) {
    		logger.debug("JDICommTransfer.transferObjectDown:\t\t\tNothing to send");
    		return;
    	}
    	
        final IJavaDebugTarget target = (IJavaDebugTarget) thread.getDebugTarget();
        
        // Only send messages if suspended (otherwise, the messages will be resent once we receive a suspended event).
        if (!thread.isSuspended()) {
    		logger.debug("JDICommTransfer.transferObjectDown:\t\t\tThread is not suspended");
        	// Registering with a null message keeps the target known to CommandSender so the queue
        	// is retried on the next suspend event.
        	CommandSender.register(target, null);	// just register this target to give it a fair try again at the next suspension
        	
        	return;
        }
        
        // The transfer only runs on a suspended thread because stack frames and local variables
        // can be read or written only while it is suspended.
        doTransferObjectDown(target, thread, fifoQueue, use_compression);
        
    	// Check that the thread is still suspended after the transfer
        
        try {
        	if (!thread.isSuspended()) {
        		logger.error("JDICommTransfer.transferObjectDown: Error: transfer thread " + thread.getName() + " was suspended but is now no longer suspended. Current thread is "+Thread.currentThread().getName());
        	}
        } catch (DebugException e) {
        	// The thread name is not available, e.g. when the thread is terminated
        	logger.error("JDICommTransfer.transferObjectDown: Error: transfer thread <name n/a> was suspended but is now no longer suspended. Current thread is "+Thread.currentThread().getName());
        }

        CommandSender.register(target, null);
        
        // The thread is resumed even when the transfer failed, so the debuggee is never left
        // stopped; a failed message stays queued.
        resume(thread);
    }
    
    /**
     * Timing statistics for messages transferred down to the debugee.
     **/
    static long downTotalTime = 0;
    static long downCallCount = 0;
    
    

    
    /**
     * Serializes the first message of the queue and stores it as a byte array
     * in the local variable of the top stack frame of the thread. On success
     * the message listener is notified and the message is removed from the queue.
     * 
     * @param target the debug target
     * @param thread the suspended thread
     * @param fifoQueue the queue of messages to transfer
     * @param use_compression whether the message is serialized with compression
     */
    public static void doTransferObjectDown(IJavaDebugTarget target, IJavaThread thread, List fifoQueue, boolean use_compression) {

    	// Elapsed times below are all measured from this start, so each logged figure is
    	// cumulative, not per step.
    	final long start = new java.util.Date().getTime();
    	
    	CommandSender.MessageHolder msgHolder = (CommandSender.MessageHolder)fifoQueue.get(0);	// next message to send

        try {
        	
        	logger.debug("JDICommTransfer.transferObjectDown: compressed=" + use_compression + ", will transfer object with toString()=" + msgHolder.getMessage().toString());

        	Object msgObject = msgHolder.getMessage();
        	byte [] msgBytes = null;

        	// Serialize the message to a byte array in this JVM
        	
        	if (use_compression) {
        		msgBytes = CompressingSerializerDeserializer.serialize(msgObject);
        	} else {
        		msgBytes = SerializerDeserializer.serialize(msgObject);
        	}

            final long msgSerializeTimeMS = new java.util.Date().getTime() - start;
    	    logger.debug("JDICommTransfer.transferObjectDown: message serialize time(ms): " + msgSerializeTimeMS);

    	    	// Retrieve a reference to the top stack frame
                IStackFrame topStack = thread.getTopStackFrame();
              
                if (!(topStack instanceof IJavaStackFrame)) {
                	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectDown: top stack frame is not IJavaStackFrame, stack=" + topStack, null));
                }
              
                IJavaStackFrame javaStack = (IJavaStackFrame) topStack;
              
                // Look up the local variable that receives the message bytes in the method of the top stack frame
              
                final String methodClass = javaStack.getDeclaringTypeName();
                final String methodName = javaStack.getMethodName();
              
                JDICommMethodInfo info = CommunicationManager.getInstance().getJdiMethodManager().get(methodClass, methodName);
                final String localVarName = info.getLocalVarName();
              
                IJavaVariable localVar = javaStack.findVariable(localVarName);
                if (localVar == null) {
                	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectDown: local variable not found in top stack frame, local var name=" + localVarName, null));
                }
              
                IJavaType javaType = localVar.getJavaType(); 
                if (!(javaType instanceof IJavaArrayType)) {
                	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectDown: local variable top stack frame is not IJavaStackFrame, stack=" + topStack, null));
                }                
              
              	IJavaArray newArray = ((IJavaArrayType) javaType).newInstance(msgBytes.length);

                final long msgTransferTimeMS = new java.util.Date().getTime() - start;
        	    logger.debug("JDICommTransfer.transferObjectDown: ready to create message byte array time(ms): " + msgTransferTimeMS);
              	
              	// The bulk JDWP path needs the underlying ArrayReferenceImpl, which only
              	// JDIArrayValue exposes; any other array implementation falls back to one remote
              	// call per element, which is far slower for large messages.
              	if (! (newArray instanceof JDIArrayValue)) {
              		// set the elements one by one
                 	for (int ii=0; ii<msgBytes.length; ii++) {
                 		newArray.setValue(ii, target.newValue(msgBytes[ii]));
                 	}              		
              	} else {
              		JDIArrayValue jdiArrayValue = (JDIArrayValue) newArray;
              		setAllValues((ArrayReferenceImpl) jdiArrayValue.getUnderlyingObject(), msgBytes);
              	}
              	
                final long msgCreateTimeMS = new java.util.Date().getTime() - start;
        	    logger.debug("JDICommTransfer.transferObjectDown: message byte array created time(ms): " + msgCreateTimeMS);
                
                // The array is built fully before being assigned, so the debuggee never sees a
                // partly filled message in its local variable.
                localVar.setValue(newArray);
                
                final long msgTransferTimeMSDowm = new java.util.Date().getTime() - start;
                downTotalTime += msgTransferTimeMSDowm;
                downCallCount ++;
        	    // The averages use integer division; for example 250 ms over 3 calls logs 83.
        	    logger.debug("JDICommTransfer.transferObjectDown: new message size(bytes): " + msgBytes.length + " created total time(ms): " + msgTransferTimeMSDowm + " Total time transferring down(ms):" + downTotalTime + " average time per down message(ms):" + downTotalTime/downCallCount + " average time for up and down messages(ms):" + ((downTotalTime + upTotalTime)/(downCallCount + upCallCount)) );
        	    
                // The message is removed from the queue only after a successful write; on any
                // exception it stays at the head and is sent again at the next suspension.
                if (msgHolder.getListener() != null) msgHolder.getListener().messageSent(msgHolder.getMessage());       
                fifoQueue.remove(0);
        }
        catch (DebugException de) {
        	logger.debug(de);	
        }
        catch (VFDCommException vfde) {
        	logger.debug(vfde);	
        }
        catch (Exception de) {
        	logger.debug(de);	
        }    
	    
    }

    /**
     * Reads an object from the storage area in the suspended thread,
     * then resumes the thread.
     * 
     * @param thread the thread used to read the object
     * @param use_compression whether the message was serialized with compression
     * @return the transferred object, or null on failure
     */
    public static Object transferObjectUp(IJavaThread thread, boolean use_compression) {
    	
    	Object rspObject = doTransferObjectUp(thread, use_compression);

    	// Resume happens whether or not reading succeeded, so a failed read returns null but still
    	// lets the debuggee continue.
    	resume(thread);

    	logger.debug("JDICommTransfer.transferObjectUp: transferred object String: " + (rspObject == null ? "null" : rspObject.toString()));
    	return rspObject;
    }
    
    /**
     * Timing statistics for messages transferred up from the debugee.
     **/
    static long upTotalTime = 0;
    static long upCallCount = 0;
    
    /**
     * Reads the byte array held in the registered local variable of the top frame and deserializes
     * it; returns null if the thread is not suspended or any step fails, and does not resume the
     * thread.
     */
    public static Object doTransferObjectUp(IJavaThread thread, boolean use_compression) {
    	
    	if (!thread.isSuspended()) {
    		logger.debug("JDICommTransfer.transferObjectUp: thread is not suspended!");
    		return null;
    	}

    	Object rspObject = null;

    	final long start = new java.util.Date().getTime();
    	
    	try {
        	logger.debug("JDICommTransfer.transferObjectUp: compressed=" + use_compression + 
        			" transfer message from suspended thread " + thread.getName());
        	
        	final byte[] retrievedBytes;
        	
           	// Retrieve a reference to the top stack frame
            IStackFrame topStack = thread.getTopStackFrame();
          
            if (!(topStack instanceof IJavaStackFrame)) {
            	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp: top stack frame is not IJavaStackFrame, stack=" + topStack, null));
            }
          
            IJavaStackFrame javaStack = (IJavaStackFrame) topStack;
          
            // Look up the local variable holding the message bytes in the method of the top stack frame
          
            final String methodClass = javaStack.getDeclaringTypeName();
            final String methodName = javaStack.getMethodName();
          
            JDICommMethodInfo info = CommunicationManager.getInstance().getJdiMethodManager().get(methodClass, methodName);
            // A null entry means the thread stopped in a method that has no registered local
            // variable, so there is nothing to read.
            if (info == null) {	// the thread is suspended in a method that is not a communication method
            	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp: method on stack is not com.ibm.bpel.debug.bpel.MessageFacadeJDI.SendMessage, class.method=" + methodClass + "." + methodName, null));
            }
            final String localVarName = info.getLocalVarName();
          
            IJavaVariable localVar = javaStack.findVariable(localVarName);
            if (localVar == null) {
            	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp: local variable not found in com.ibm.bpel.debug.bpel.MessageFacadeJDI.SendMessage, expected var=" + localVarName, null));
            }
          
           final IValue value = localVar.getValue();
           // A null local, meaning the debuggee has not set a message, also ends here since null
           // is not an IJavaArray.
           if (!(value instanceof IJavaArray)) {	// send failed
           		throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp: message available in Sender is not array (message == null? " + (value == null) +")", null));
           }
           
           if (! (value instanceof JDIArrayValue)) {
            
	            final IJavaArray array = (IJavaArray) value;
	            
	            final IJavaValue[] arrayElements = array.getValues();
	            // An empty array is rejected because it cannot hold a serialized object; the first
	            // element's type is taken as the type of all elements.
	            if (arrayElements.length <= 0) {
	            	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp:  size of array from remote JVM <= 0, size=" + arrayElements.length, null));
	            }
	            
	            if (! (arrayElements[0] instanceof IJavaPrimitiveValue)) {
	            	throw new DebugException(new Status(IStatus.ERROR, CommPlugin.getPluginId(), 0, "JDICommTransfer.transferObjectUp:  bad return type (not byte[]) from remote JVM", null));
	            }
	            
	            retrievedBytes = new byte[arrayElements.length];
	            for (int i=0; i<arrayElements.length; i++) {
	            	retrievedBytes[i] = ((IJavaPrimitiveValue)(arrayElements[i])).getByteValue();
	            }	
           } else {
        	   retrievedBytes = getAllValues((ArrayReferenceImpl) ((JDIArrayValue) value).getUnderlyingObject());
           }

           final long msgTransferTimeMS = new java.util.Date().getTime() - start;
    	   logger.debug("JDICommTransfer.transferObjectUp: message transfer time(ms): " + msgTransferTimeMS);
    	   
           // deserialize with appropriate method 
           if (use_compression) {
        	   rspObject = CompressingSerializerDeserializer.deserialize(retrievedBytes);
           } else {
        	   rspObject = SerializerDeserializer.deserialize(retrievedBytes);
           }

           final long msgTransferTimeMSUp = new java.util.Date().getTime() - start;
           upTotalTime += msgTransferTimeMSUp;
           upCallCount ++;
           logger.debug("JDICommTransfer.transferObjectUp: message size(bytes): " + retrievedBytes.length + " transfer time including deserialise(ms): " + msgTransferTimeMSUp + " Total time transferring up(ms):" + upTotalTime + " average time per up message(ms):" + upTotalTime/upCallCount + " average time for up and down messages(ms):" + ((downTotalTime + upTotalTime)/(downCallCount + upCallCount)));
           
    	} catch (DebugException e) {
    		logger.debug(e);
    	} catch (VFDCommException e) {		// bad byte encoding etc
    		logger.error("JDICommTransfer.transferObjectUp:  deserialization error");
    		logger.debug(e);
    	} catch (Exception e) {
    		logger.debug(e);
    	}    	
    	
    	return rspObject;
    }
    
    /**
     * Resumes the thread without reading or writing, leaving any message for a later suspension.
     */
    public static void transferObjectLater(IJavaThread thread, boolean use_compression) {
    	resume(thread);
    }
    
    private static void resume(IJavaThread thread) {
        try {
        	logger.debug("JDICommTransfer.resume: thread=" + thread.getName());
        	thread.resume();
        } catch (DebugException de) {
        	logger.error("JDICommTransfer.resume: error calling thread.resumeQuiet(), thread=" + thread);
			logger.debug(de);
        }        
    }
      
    /**
     * Reads all elements of a remote byte array with a single
     * JDWP ArrayReference.GetValues request.
     */
    private static byte[] getAllValues(ArrayReferenceImpl arrayRef) throws IOException {    	
        int length = arrayRef.length();

        // The request must be bracketed by initJdwpRequest and handledJdwpRequest, so the finally
        // block below always releases it even when reading the reply throws.
        arrayRef.initJdwpRequest();
        try {
            ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
            DataOutputStream outData = new DataOutputStream(outBytes);
            arrayRef.write(arrayRef, outData);
            // GetValues request body is the array id, then the first index and the element count;
            // asking for 0..length reads the whole array in one round trip instead of one per
            // element.
            arrayRef.writeInt(0, "firstIndex", outData);
            arrayRef.writeInt(length, "length", outData);

            // 3330: JDWP ArrayReference.GetValues
            JdwpReplyPacket replyPacket = arrayRef.requestVM(3330, outBytes);
            switch (replyPacket.errorCode()) {
                case JdwpReplyPacket.INVALID_INDEX:
                    throw new IndexOutOfBoundsException(JDIMessages.ArrayReferenceImpl_Invalid_index_of_array_reference_given_1); 
                default:
                	arrayRef.defaultReplyErrorHandler(replyPacket.errorCode());
                	break;
            }
            DataInputStream reply = replyPacket.dataInStream();
            // The reply starts with a type tag byte, which is read only to advance the stream; the
            // length is then read again from the reply so the result matches what the VM sent.
            arrayRef.readByte("type", JdwpID.tagMap(), reply);
            length = arrayRef.readInt("length", reply);
            final byte[] result = arrayRef.readByteArray(length, "value", reply);
            return result;
        } finally {
        	arrayRef.handledJdwpRequest();
        }
    }  
    
    /**
     * Writes all elements of a remote byte array with a single
     * JDWP ArrayReference.SetValues request.
     * @param arrayRef
     * @param values
     * @throws ClassNotLoadedException
     * @throws InvalidTypeException
     * @throws IOException
     */
    private static void setAllValues(ArrayReferenceImpl arrayRef, byte[] values)
    throws IOException, InvalidTypeException, ClassNotLoadedException {

        
        int length = values.length;

        arrayRef.initJdwpRequest();
        try {
            ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
            DataOutputStream outData = new DataOutputStream(outBytes);
            // SetValues request body is the array id, start index and count, followed by the raw
            // element values; for a byte array each value is written as one untagged byte.
            arrayRef.write(arrayRef, outData);
            arrayRef.writeInt(0, "index", outData);
            arrayRef.writeInt(length, "length", outData);
            
            for (int ii=0; ii<values.length; ii++) {
            	outData.write(values[ii]);
            }

            // 3331: JDWP ArrayReference.SetValues
            JdwpReplyPacket replyPacket = arrayRef.requestVM(3331, outBytes);
            // INVALID_CLASS and TYPE_MISMATCH get the JDI exceptions the caller declares; every
            // other code, including success, goes to the default handler.
            switch (replyPacket.errorCode()) {
            	case JdwpReplyPacket.INVALID_CLASS:
            		throw new ClassNotLoadedException(arrayRef.type().name());
            	case JdwpReplyPacket.TYPE_MISMATCH:
            		throw new InvalidTypeException();
            	default:
            		arrayRef.defaultReplyErrorHandler(replyPacket.errorCode());
            }
        } catch (IOException ee) {
        	arrayRef.defaultIOExceptionHandler(ee);
        } finally {
        	arrayRef.handledJdwpRequest();
        }
    }  
}
