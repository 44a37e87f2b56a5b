// Stand-in for the broker's debug channel (com.ibm.wbi.debug, the maker's runtime library shipped with the
// integration broker and its toolkits), which no registry serves: serializes a debug message and
// GZIP-compresses the bytes (and the reverse).
package com.ibm.wbi.debug.channel.serializers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CompressingSerializerDeserializer {

	protected CompressingSerializerDeserializer() {
	}

	public static byte[] serialize(Object message) throws VFDCommException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			GZIPOutputStream zip = new GZIPOutputStream(bytes);
			SerializerDeserializer.write(message, zip);
			zip.finish();
			zip.close();
		} catch (IOException e) {
			throw new VFDCommException("Cannot serialize " + message, e); //$NON-NLS-1$
		}
		return bytes.toByteArray();
	}

	public static Serializable deserialize(byte[] bytes) throws VFDCommException {
		if (bytes == null)
			throw new VFDCommException("No bytes to deserialize", null); //$NON-NLS-1$
		try {
			return (Serializable) SerializerDeserializer.read(new GZIPInputStream(new ByteArrayInputStream(bytes)));
		} catch (IOException e) {
			throw new VFDCommException("Cannot deserialize " + bytes.length + " compressed bytes", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (ClassNotFoundException e) {
			throw new VFDCommException("Cannot deserialize " + bytes.length + " compressed bytes", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
