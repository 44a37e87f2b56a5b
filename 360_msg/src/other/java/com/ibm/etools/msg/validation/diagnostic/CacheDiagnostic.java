package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

/**
 * Diagnostic for a component known only through the cache, located by its href and carrying the
 * resolved file, name and namespace.
 */
public class CacheDiagnostic extends MSGDiagnostic {
	
	private IFile fMSDFile;
	private String fName;
	private String fTargetNamespace;
	
	public CacheDiagnostic(IFolder msetFolder, IMSGNamedComponent namedComp, String errorMsg, int severity) {
		super(namedComp.getHref(), errorMsg, severity);
		// The file is resolved against the message set folder from the component's href.
		setCachedFile(MSGResourceHelper.getIFileFromURI(namedComp.getMXSDFileHref(), msetFolder));
		setName(namedComp.getName());
		setTargetNamespace(namedComp.getTargetNamespace());
	}

	/**
	 * Returns the msdFile.
	 * @return IFile
	 */
	public IFile getCachedFile() {
		return fMSDFile;
	}

	/**
	 * Sets the msdFile.
	 * @param msdFile The msdFile to set
	 */
	public void setCachedFile(IFile msdFile) {
		this.fMSDFile = msdFile;
	}

	/**
	 * Returns the name.
	 * @return String
	 */
	public String getName() {
		return fName;
	}

	/**
	 * Returns the targetNamespace.
	 * @return String
	 */
	public String getTargetNamespace() {
		return fTargetNamespace;
	}

	/**
	 * Sets the name.
	 * @param name The name to set
	 */
	public void setName(String name) {
		this.fName = name;
	}

	/**
	 * Sets the targetNamespace.
	 * @param targetNamespace The targetNamespace to set
	 */
	public void setTargetNamespace(String targetNamespace) {
		this.fTargetNamespace = targetNamespace;
	}
	
	/**
	 * The component name stands as the location name, unlike EMFObjectDiagnostic, which builds a
	 * schema path.
	 */
	public String getLocationName() {
		return getName();
	}


}
