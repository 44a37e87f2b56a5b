package com.ibm.etools.mft.adapter.emd.ui;

import com.ibm.ws.sca.resources.util.ResourceSetImpl;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.SCDLPackage;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

public class ImportExportFileLoader {

	/** File extension for an import file. */
	public static final String IMPORT_EXTENSION = "import"; //$NON-NLS-1$

	/** File extension for an export file */
	public static final String EXPORT_EXTENSION = "export"; //$NON-NLS-1$

	/**
	 * <p>
	 * Attempts to determine if the supplied <code>IFile</code> has been
	 * deleted or not from the UI. The <code>IFile</code> is a resource
	 * reference for the file. When the file is physically deleted its
	 * associated UI resource entry is not removed until the next refresh,
	 * however, its physical file has been deleted. When a file is placed in
	 * version control, the UI resource entry is also not marked as being
	 * deleted, therefore any changes to the resource entry will not yield
	 * accurate results.
	 * </p>
	 * <p>
	 * To determine if a file has been physically deleted we will always go to
	 * the <code>java.io.File</code> location and check for
	 * existence.
	 * </p>
	 * 
	 * @param file
	 *            <code>IFile</code>
	 * @return boolean <code>true</code> if file not found
	 *         <code>false</code> if file exists
	 */
	private static boolean isDeleted(IFile file) {

		// getLocation() is null for files not in the local file system, which counts as deleted.
		IPath rawPath = file.getLocation();
		if (rawPath == null) {
			return true;
		}
		java.io.File jFile = rawPath.toFile();
		return !jFile.exists();
	}

	/**
	 * @param file
	 * @return Returns <code>null</code> or the EIS binding of the import or
	 *         export contained in the supplied file.
	 */
	public static EObject getEISBindingModel(IFile file) {

		EObject model = null;
		// Any failure, whether a missing file, a bad archive or a load error, yields null instead
		// of propagating.
		try {
			URI uri = getSCDLResourceURI(file);
			if (uri != null) {
				ResourceSetImpl rs = new ResourceSetImpl();
				Resource scdlResource = rs.getResource(uri, true);
				model = getEISBindingModel(scdlResource);
			}
		} catch (Exception ex) {
			// not loadable: no model
		}
		return model;
	}

	/**
	 * Returns the URI of the first import or export entry in the supplied
	 * archive file.
	 * 
	 * @param ifile
	 *            Archive to search for an entry ending in {@link ImportExportFileLoader#IMPORT_EXTENSION} or
	 *            {@link ImportExportFileLoader#EXPORT_EXTENSION}.
	 * @return the entry URI, or <code>null</code> if the file is deleted or has no such entry
	 * @throws IOException 
	 */
	public static URI getSCDLResourceURI(IFile ifile) throws IOException {
		URI uri = null;
		// The file is treated as a zip archive; it must exist on disk, otherwise null is returned
		// without opening it.
		if (!isDeleted(ifile)) {
			java.io.File jfile = ifile.getRawLocation().toFile();
			ZipFile zipFile = new ZipFile(jfile);
			Enumeration e = zipFile.entries();
			while (e.hasMoreElements()) {
				Object obj = e.nextElement();
				if (!(obj instanceof ZipEntry)) {
					continue;
				}
				ZipEntry entry = (ZipEntry) obj;
				String entryName = entry.getName();
				// Matches only the name suffix, so "a.myexport" also matches; the first matching
				// entry in archive order wins.
				if (entryName.endsWith(EXPORT_EXTENSION) || entryName.endsWith(IMPORT_EXTENSION)) {
					// EMF archive URI of the form "archive:file:/<location>!/<entry>", so the
					// entry is read straight from the zip.
					String uriString = "archive:file:/" + ifile.getLocation() + "!/" + entryName; //$NON-NLS-1$ //$NON-NLS-2$
					uri = URI.createURI(uriString);
					break;
				}
			}
			// Skipped if an exception is thrown mid-scan, leaving the zip open.
			zipFile.close();
		}
		return uri;
	}

	/**
	 * Returns the EMD model root from the supplied resource, i.e. the binding
	 * of its import or export.
	 * @param r
	 * @return EObject EMD model, always <code>null</code> if can not load or 
	 *         not given EMD model.
	 */
	public static EObject getEISBindingModel(Resource r) {
		if (r != null) {
			// get scdl root
			EObject root = getSCARoot(r);
			if (root == null)
				return null;
			// get the EIS binding eObject
			if (root instanceof Export) {
				Export scaRoot = (Export) root;
				EStructuralFeature sf = SCDLPackage.eINSTANCE.getExport_Binding();
				return (EObject) scaRoot.eGet(sf);
			} else if (root instanceof Import) {
				Import scaRoot = (Import) root;
				EStructuralFeature sf = SCDLPackage.eINSTANCE.getImport_Binding();
				return (EObject) scaRoot.eGet(sf);
			}
		}
		return null;
	}  
	
    /**
     * The getSCARoot method will iterate over a SCDL resource in order to find
     * the root element - this will either be an import or an export element.
     * 
     * @param resource
     *            - the SCDL resource
     * @return Returns <code>null</code> OR <code>Export</code> OR
     *         <code>Import</code> accordingly.
     */
    public static EObject getSCARoot(Resource resource) {

        SCDLPackage p = SCDLPackage.eINSTANCE;
        EClass nextEClass = null;

        // The file extension selects the EClass; an extension that is neither leaves the class
        // null, so no object matches and null is returned.
        String ext = resource.getURI().fileExtension();
        if (ext == null) {
            return null;
        }
        // Check first to see if we're looking in an export file
        if (ext.equals(EXPORT_EXTENSION)) {
            nextEClass = p.getExport();
        } else if (ext.equals(IMPORT_EXTENSION)) {
            nextEClass = p.getImport();
        }

        // Now go looking for the EClass
        EObject reqEObject = getFirstInstanceOfEObjectFromResource(nextEClass,
                resource);
        return reqEObject;
    }
    
    /**
     * Gets the first instance of an EClass as contained within the supplied
     * resource and returns the first instance of that EClass.
     * 
     * @param cls
     *            The scope of the search
     * @param r
     *            The considered resource
     * 
     * @return The first instance of the EClass
     */
    public static EObject getFirstInstanceOfEObjectFromResource(
            EClass cls, 
            Resource r) {
        if (r == null) {
            return null;
        }
        
        // Depth-first walk over the whole containment tree; the comparison is an exact EClass
        // match, so subclasses are not returned.
        TreeIterator iter = r.getAllContents();
        while (iter.hasNext()) {
            EObject next = (EObject) iter.next();
            
            /* 
             * Return when the EObject is of the right class.
             */
            if (next.eClass().equals(cls)) {
                return next;
            }
        }
        return null;
    }    
}
