/*
 * Streams one WSDL or XSD workspace file with StAX and reads its root targetNamespace. It then
 * scans the file for WSDL and XML Schema import elements. For each import that names a namespace,
 * a MiniResolver runs, which may add more parsers to the shared InternalState queue. The reader
 * and stream stay open from the first namespace lookup until close, so callers must close every
 * parser, whether or not it ran.
 */
package com.ibm.etools.sca.internal.ws.core.model.resolver;

import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.Trace;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

public class MiniParser {
	
	private static final QName WSDL_IMPORT = new QName("http://schemas.xmlsoap.org/wsdl/", "import"); //$NON-NLS-1$ //$NON-NLS-2$
	
	private static final QName SCHEMA_IMPORT = new QName("http://www.w3.org/2001/XMLSchema", "import"); //$NON-NLS-1$ //$NON-NLS-2$
	
	private static final String NAMESPACE = "namespace"; //$NON-NLS-1$
	private static final String LOCATION = "location"; //$NON-NLS-1$
	private static final String SCHEMA_LOCATION = "schemaLocation"; //$NON-NLS-1$


	/**
	 * Holds the shared StAX factory, URI resolver and work queue, which are owned by the
	 * WSDLResolver driving the whole traversal.
	 */
	private WSDLResolver.InternalState state;
    private IResource resource;
	
	private InputStream stream = null;
	private XMLStreamReader reader = null;
	
	private String targetNamespace = null;
	
	protected MiniParser(WSDLResolver.InternalState state, IResource resource) {
		this.state = state;
		this.resource = resource;
		
	}
	
	/**
	 * Casts the resource to IFile, so only files can be parsed. Any failure is traced and
	 * swallowed, which leaves targetNamespace null.
	 */
	private void initReader() {
		try {
            stream = ((IFile)resource).getContents();
			reader = state.xmlFactory.createXMLStreamReader(stream);
			// Moves to the root start tag, so the targetNamespace is read from the root element
			// and run later continues parsing after it.
			reader.nextTag();
			targetNamespace = reader.getAttributeValue(null, "targetNamespace"); //$NON-NLS-1$
        } catch (Exception e) {
            if (Trace.WS_RESOLVER) {
                Activator.getTrace().trace(null, "Can't initialize the reader for " + resource.getName(), e); //$NON-NLS-1$
            }
        }
	}
	
	/**
	 * Opens the file lazily on first use, because the project search only needs the namespace of
	 * files that may never be parsed further.
	 */
	public String getTargetNamespace() {
		if (targetNamespace == null) {
			initReader();
		}
		return targetNamespace;
	}
	
	public IResource getResource() {
		return resource;
	}
	
	/**
	 * Returns a pair of namespace and location; both are null for any element other than the two
	 * import forms. WSDL imports take the location from "location" and schema imports from
	 * "schemaLocation".
	 */
	private String[] readAttributes() {
		String[] attributes = new String[2];
		// import
		QName name = reader.getName();
		if (name.equals(WSDL_IMPORT)) {
			attributes[0] = reader.getAttributeValue(null, NAMESPACE);
			attributes[1] = reader.getAttributeValue(null, LOCATION);
		} else if (name.equals(SCHEMA_IMPORT)) {
			attributes[0] = reader.getAttributeValue(null, NAMESPACE);
			attributes[1] = reader.getAttributeValue(null, SCHEMA_LOCATION);
		}
		return attributes;
	}
	
	public void run(IProgressMonitor monitor) {
		// A file whose root has no targetNamespace, or that cannot be opened, is not scanned for
		// imports.
		if (getTargetNamespace() == null) {
			return;
		}
		
		try {
			while (reader.hasNext()) {
				// The monitor is checked before each event, so a cancel stops the scan at the next
				// element.
				if (monitor != null && monitor.isCanceled() == true) {
					break;
				}
				int event = reader.next();
				switch (event) {
				case XMLStreamReader.START_ELEMENT:
					String[] attributes = readAttributes();
					// Skips non-import elements and imports that have no namespace, because
					// resolution matches files by namespace.
					if (attributes[0] == null) {
						continue;
					}
					// Resolution runs inline while the reader stays on this element. Any files
					// found are only queued here, not parsed yet.
					MiniResolver resolver = new MiniResolver(state, resource, attributes);
					resolver.run(monitor);
				}
			}
		} catch (XMLStreamException e) {
            if (Trace.WS_RESOLVER) {
                Activator.getTrace().trace(null, "Exception while parsing " + resource.getName(), e); //$NON-NLS-1$
            }
		} 
	}
	
	public void close() {
		if (reader != null) {
			try {
	            // Closing the StAX reader does not close the underlying input stream, so the
	            // stream is closed separately below.
	            reader.close();
            } catch (XMLStreamException e) {
                if (Trace.WS_RESOLVER) {
                    Activator.getTrace().trace(null, "Exception while closing stream for " + resource.getName(), e); //$NON-NLS-1$
                }
            } finally {
            	// Nulling both fields in finally makes a second close a no-op.
            	reader = null;
            }
		}
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
                if (Trace.WS_RESOLVER) {
                    Activator.getTrace().trace(null, "Exception while closing stream for " + resource.getName(), e); //$NON-NLS-1$
                }
			} finally {
				stream = null;
			}
		}
	}
}
