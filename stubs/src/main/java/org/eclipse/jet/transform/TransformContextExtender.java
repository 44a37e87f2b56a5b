/*
 * Stand-in for JET's transformation context helper (org.eclipse.jet.transform
 * .TransformContextExtender, EMF Model-to-Text), which no registry serves. Only loadModel is
 * present: it reads the document at a URL with the XML model loader (org.eclipse.jet.emfxml, the
 * one loader this stand-in knows).
 */
package org.eclipse.jet.transform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.jet.CoreJETException;
import org.eclipse.jet.internal.runtime.model.EMFXMLModelLoader;

public class TransformContextExtender {

	private static final String EMF_XML_LOADER = "org.eclipse.jet.emfxml"; //$NON-NLS-1$

	/**
	 * Loads the model at a URL.
	 * @param modelUrl where the document is
	 * @param modelLoaderId the model loader to use
	 * @param modelType the model kind (file extension)
	 * @return the loaded model
	 * @throws IOException when the document cannot be read or parsed
	 * @throws CoreJETException when the model loader is not known
	 */
	public static Object loadModel(URL modelUrl, String modelLoaderId, String modelType)
			throws IOException, CoreJETException {
		if (!EMF_XML_LOADER.equals(modelLoaderId)) {
			throw new CoreJETException("Unknown model loader: " + modelLoaderId); //$NON-NLS-1$
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = modelUrl.openStream();
		try {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return new EMFXMLModelLoader().loadFromString(bytes.toString("UTF-8"), modelType); //$NON-NLS-1$
	}
}
