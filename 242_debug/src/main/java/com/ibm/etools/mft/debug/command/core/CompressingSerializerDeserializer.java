package com.ibm.etools.mft.debug.command.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * This class help in serializing and deserializing the objects between Hosts.
 * The objects are serialized into byte array and represented in zipped form.
 * 
 *  
 */
public final class CompressingSerializerDeserializer {
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2002, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Serialize a specified object
	 * 
	 * @return the resulting object in a byte array
	 * @param object Object instance to serialize
	 * @exception DebugCommException Thrown if any error occurs while serializing the object
	 */
	public static final byte[] serialize(
		Object object)
		throws DebugCommException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		serialize(object, out);
		return out.toByteArray();
	}

	/**
	 * Serialize the specified object in an output stream
	 * 
	 * @param object Object instance to serialize
	 * @param outputStream The resulting object to save into an output stream associated with a byte array
	 * @exception DebugCommException Thrown if any error occurs while serializing the object
	 */
	private static final void serialize(
		Object object,
		OutputStream outputStream)
		throws DebugCommException {
		try {
			GZIPOutputStream out = new GZIPOutputStream(outputStream);
			ObjectOutputStream objIOStream = new ObjectOutputStream(out);
			objIOStream.writeObject(object);
			objIOStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new DebugCommException(
				DebugCommException.SERIALIZATION_ERROR);
		}
	}

	/**
	 * Deserialize a Serializable from a byte array
	 * 
	 * @return the retrieved object
	 * @param obj Object serialized in a byte array
     * @exception DebugCommException Thrown if any error occurs while deserializing the bytes array
	 */
	public final static Serializable deserialize(byte[] obj)
		throws DebugCommException {
		if (obj == null)
			return null;
		try {
			return deserialize(new ByteArrayInputStream(obj));
		} catch (Throwable e) {
			e.printStackTrace();
			throw new DebugCommException(
				DebugCommException.DESERIALIZATION_ERROR);
		}
	}

	/**
	 * Deserialize a Serializable from an input stream
	 * 
	 * @return the retrieved object
	 * @param obj Object serialized in a byte array associated to a input stream
	 */
	private final static Serializable deserialize(InputStream obj)
		throws Throwable {
		Serializable result = null;

		GZIPInputStream in = new GZIPInputStream(obj);
		ObjectInputStream objIn = new ObjectInputStream(in);
		result = (Serializable) objIn.readObject();
		objIn.close();
		return result;
	}
}
