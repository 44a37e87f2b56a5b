package com.ibm.etools.mft.debug.command.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * This class contains static methods used to serialize/deserialize 
 * objects into/from a byte array.
 *
 * @generated
 */
public final class SerializerDeserializer {
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Serializes an object into an array of bytes.
	 *
	 * @generated
	 */
	public static final byte[] serialize(Object aObject) throws DebugCommException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		serialize(aObject, os);
		return os.toByteArray();
	}
	
	/**
	 * Serializes an object into an output stream.
	 *
	 * @generated
	 */
	private static final void serialize(Object aObject, OutputStream aOutputStream) throws DebugCommException {
		try{
			ObjectOutputStream oos = new ObjectOutputStream(aOutputStream);
			oos.writeObject(aObject);
			oos.close();
		}catch(IOException e){
			throw new DebugCommException(
					" cannot serialization debug command ");
		}
	}

	/**
	 * Deserializes an array of bytes into an object.
	 *
	 * @generated
	 */
	public static final Serializable deserialize(byte[] aSerializedData) throws DebugCommException {
		if (aSerializedData == null){
			return null;			
		}
		try{
			ByteArrayInputStream is = new ByteArrayInputStream(aSerializedData);
			return deserialize(is);
		}
		catch(Throwable e){
			throw new DebugCommException(" cannot deserialization debug command ");
		}
	}

	/**
	 * Deserializes a input stream into an object.
	 *
	 * @generated
	 */
	private static final Serializable deserialize(InputStream aSerializedDataStream) throws Throwable {
		Object obj = null;
		ObjectInputStream ois = new ObjectInputStream(aSerializedDataStream);
		obj = ois.readObject();
		ois.close();
		return (Serializable) obj;
	}
}
