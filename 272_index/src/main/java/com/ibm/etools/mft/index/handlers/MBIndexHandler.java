package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IFileRefHandler;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.model.indexers.builtin.AbstractEMFModelIndexer;
import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.writer.MBIndexWriterDelegate;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * This class is a central component for WMB model indexing. Based on the
 * interest of an element indexed by each subclass indexers (such as ESQL
 * indexer for .esql resources, map indexer for the message mapping resource,
 * etc), it calls the addElementDefinition() and addElementReference() methods
 * add a proper type of index information, such as, element definition, element
 * reference, file reference. A search engine will subsequently use these index
 * information when building an index.
 * 
 * Element definition: Identifies the element that is being defined. Element
 * reference: Identifies the reference made to an element. In our case here, an
 * element reference is also an element definition in itself. Therefore, there
 * will be at least one element definition (the reference element) associated
 * with an element . When a referenced element (element definition) is found, an
 * element reference is also recognized. File Reference: Identifies the
 * iResource (IFile) reference to an element. The File Reference associated with
 * an Element Reference if there is a file reference been made. This is used in
 * conjunction with the file index handlers that would validate whether the
 * referenced file exists in the workspace.
 * 
 */
public class MBIndexHandler extends AbstractEMFModelIndexer implements IFileRefHandler, MBIndexConstants {
	protected static final boolean DEBUG = false;

	public MBIndexHandler() {
		super();
	}

	public boolean addModelToIndex(EList rootResourceList) throws IndexException {
		// This handler never indexes from an EMF resource list; all work goes through
		// addFileToIndex.
		return false;
	}

	public IFile resolve(IFile file, String refName, String refType, IProgressMonitor monitor) throws IndexException {
		// No file reference is ever resolved here; callers always receive null.
		return null;
	}

	public boolean isFileTypeSupported(IFile file) {
		if (file != null) {
			String ext = file.getFileExtension();

			// Only these four extensions are indexed, compared without regard to case; a file with
			// no extension yields null and is rejected.
			if ("msgmap".equalsIgnoreCase(ext) || "esql".equalsIgnoreCase(ext) || "dbm".equalsIgnoreCase(ext) || "msgflow".equalsIgnoreCase(ext)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * This method is responsible for adding all the model elements collected by
	 * interest using interest elements.
	 * 
	 * @param indexWriter
	 *            : An instance of MBIndexWriterDelegate where the regular
	 *            Index Writer performs index operations on.
	 * @param resourceSet
	 *            : EMF ResourceSet not used here.
	 * @param monitor
	 *            : Progress monitor not used here by this method.
	 */
	public boolean addFileToIndex(IFile file, IIndexWriterDelegate indexWriter, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException {
		// Only the MB delegate carries the collected definitions map, so any other writer is
		// refused with false.
		if (!(indexWriter instanceof MBIndexWriterDelegate))
			return false;

		MBIndexWriterDelegate delegate = (MBIndexWriterDelegate) indexWriter; // Cast
																				// this
																				// index
																				// delegate.
		Map definitionsMap = delegate.getIndexInfoSet(); // Get the collected
															// index info data
															// from the
															// delegate.

		// For locating the element for indexing, if no such element exist,
		// there
		// is no onus on the handler to continue since no indexing information
		// was collected, exit out of this method.
		if (definitionsMap == null || definitionsMap.isEmpty())
			return false;

		// Keys are element definitions and each value is the set of references made from that
		// definition.
		Set definitions = definitionsMap.keySet(); // Get all top elements based
													// on element definitions.
		Iterator definitionKeys = definitions.iterator(); // Obtain all the
															// element
															// definitions
															// keys.

		// If there are element definitions, then process them one by one.
		while (definitionKeys.hasNext()) {
			ElementInfo element = (ElementInfo) definitionKeys.next(); // Get
																		// the
																		// element
																		// definitions
																		// key
																		// from
																		// this
																		// index
																		// info.

			// This definition gets all the information for the
			// 'element definition'.
			QName elementSpace = element.getElement().type; // Get the element
															// definition type
															// or namespace.
			QName elementName = element.getElement().name;
			Properties elementProperties = element.getProperties(); // Get the
																	// properties
																	// object,
																	// may be
																	// null.

			// Add the element definition and properties to the index map.
			if (elementProperties != null) {
				// Properties are passed only when present, choosing the writer overload that
				// accepts them.
				indexWriter.addElementDefinition(elementSpace, elementName, elementProperties);
			} else {
				indexWriter.addElementDefinition(elementSpace, elementName);
			}

			// The value is iterated without a null check, so every definition in the map must map
			// to a set, possibly empty.
			Set list = (Set) definitionsMap.get(element); // Get all references
															// for this element
															// definition.
			Iterator references = list.iterator(); // Get the references
													// iterator.

			// For all references for the given element definition, process it
			// one by one.
			while (references.hasNext()) { // Till we hit the end of the
											// reference list.
				// Then get all the information of an 'element reference'.
				ElementInfo refElement = (ElementInfo) references.next(); // Get
																			// the
																			// element
																			// references.
				QName refElemSpace = refElement.getElement().type; // Get the
																	// references
																	// namespace
																	// or type.
				QName refElemName = refElement.getElement().name;
				Properties refProperties = refElement.getProperties(); // Get
																		// the
																		// references
																		// properties.

				// Add the element reference with its namespace, type, its
				// container namespace and type, to the index.
				if (refProperties != null) {
					// Each reference is recorded against its containing definition, so the
					// definition is added before its references.
					indexWriter.addElementReference(refElemSpace, refElemName, elementSpace, elementName, refProperties);
				} else {
					indexWriter.addElementReference(refElemSpace, refElemName, elementSpace, elementName);
				}
			}
		}

		// True means at least one definition was written, since an empty or null map returned
		// false above.
		return true;
	}
}
