// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: turns a debug message into bytes
// and back with Java serialization.
package com.ibm.wbi.debug.channel.serializers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializerDeserializer {

	protected SerializerDeserializer() {
	}

	public static byte[] serialize(Object message) throws VFDCommException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			write(message, bytes);
		} catch (IOException e) {
			throw new VFDCommException("Cannot serialize " + message, e); //$NON-NLS-1$
		}
		return bytes.toByteArray();
	}

	public static Serializable deserialize(byte[] bytes) throws VFDCommException {
		if (bytes == null)
			throw new VFDCommException("No bytes to deserialize", null); //$NON-NLS-1$
		try {
			return (Serializable) read(new ByteArrayInputStream(bytes));
		} catch (IOException e) {
			throw new VFDCommException("Cannot deserialize " + bytes.length + " bytes", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (ClassNotFoundException e) {
			throw new VFDCommException("Cannot deserialize " + bytes.length + " bytes", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	static void write(Object message, OutputStream out) throws IOException {
		ObjectOutputStream objects = new ObjectOutputStream(out);
		objects.writeObject(message);
		objects.flush();
	}

	static Object read(InputStream in) throws IOException, ClassNotFoundException {
		ObjectInputStream objects = new ObjectInputStream(in);
		return objects.readObject();
	}
}
