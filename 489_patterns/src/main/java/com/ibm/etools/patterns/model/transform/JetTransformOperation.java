/*
 * Runs a JET transformation on a DOM document. transform serializes the inherited input object to
 * a UTF-8 XML string. createContext loads that string back as an EMF model and wraps it in a
 * JET2Context, which JET2Platform.runTransform then runs with the inherited transform id. The
 * returned status is kept, and any exception is turned into an error status rather than thrown.
 */
package com.ibm.etools.patterns.model.transform;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternsPlugin;
import com.ibm.etools.patterns.utils.DomUtils;

import java.io.IOException;
import java.util.logging.Level;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Platform;
import org.eclipse.jet.internal.runtime.model.EMFXMLModelLoader;
import org.w3c.dom.Document;

/**
 * JetTransformOperation 
 * 
 * JET transform operation handle JET transformation process.
 */
public class JetTransformOperation extends AbstractTransformOperation {

	public JetTransformOperation() {
	}

	/**
	 * Initialize this operation . It can be used as initializer 
	 * for special <code>Transform</code>
	 */
	public void initialize() {
	}

	/**
	 * Transform using the JET transform process
	 * @param monitor
	 */
	public void transform(IProgressMonitor monitor) {
		// The input object must be a Document; any other type throws ClassCastException here,
		// before the try block can turn it into a status.
		Document inputDocument = (Document) inputObject;
		try {
			String outXML = DomUtils.createString(inputDocument,"UTF-8"); //$NON-NLS-1$
			JET2Context context = createContext(outXML);
			status= JET2Platform.runTransform(transformId, context, monitor);

		} catch (Exception e) {
			status = new Status(Status.ERROR,"com.ibm.etools.patterns",Status.ERROR,PatternMessages.Transform_JET_problemOccured,e); //$NON-NLS-1$
		}
		// Runs after success and after failure alike, because the catch block records a status and
		// does not rethrow.
		monitor.done();
	}

	/**
	 * Returns null when the loader gives no root or throws IOException; the IOException is logged,
	 * not rethrown.
	 */
	private JET2Context createContext(String outXML) {
		JET2Context context = null;
		try {
			EMFXMLModelLoader loader = new EMFXMLModelLoader();			
			Object  docRoot = loader.loadFromString(outXML, null);
			if (docRoot != null) {				
				context = new JET2Context(docRoot);
			}			
		} catch (IOException e) {
			PatternsPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
		return context;
	}

}
