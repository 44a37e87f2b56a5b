// Stand-in for the component test framework's model serialisation helpers (com.ibm.wbit.comptest.common.utils,
// the maker's library). The stand-in models are plain serializable objects, so a model travels as its
// Java serial form in Base64 text; a model that cannot be written or read fails with an unchecked exception.
package com.ibm.wbit.comptest.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.Base64;

public class EMFUtils {

	public static String serializeModelToString(Object model) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(model);
			out.close();
			return Base64.getEncoder().encodeToString(bytes.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static Object deserializeModelFromString(String text) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
