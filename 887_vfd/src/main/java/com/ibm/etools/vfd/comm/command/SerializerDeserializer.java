// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Commands travel as Java-serialized objects. */
public class SerializerDeserializer {
	public static byte[] serialize(Serializable object) throws VFDCommException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new VFDCommException("Cannot serialize " + object, e);
		}
	}

	public static Serializable deserialize(byte[] data) throws VFDCommException {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
			return (Serializable) in.readObject();
		} catch (IOException e) {
			throw new VFDCommException("Cannot deserialize a command", e);
		} catch (ClassNotFoundException e) {
			throw new VFDCommException("Unknown command class", e);
		}
	}
}
