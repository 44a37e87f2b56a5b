package com.ibm.etools.wcg.model.xjcl.util;

import com.ibm.etools.wcg.model.xjcl.DocumentRoot;
import com.ibm.etools.wcg.model.xjcl.JobType;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

/**
 * <!-- begin-user-doc -->
 * The <b>Resource </b> associated with the package.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.wcg.model.xjcl.util.xJCLResourceFactoryImpl
 * @generated
 */
public class xJCLResourceImpl extends XMLResourceImpl {
	/**
	 * Creates an instance of the resource.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param uri the URI of the new resource.
	 * @generated
	 */
	public xJCLResourceImpl(URI uri) {
		super(uri);
	}
	
	public EObject getRootObject() {
		if (contents==null || contents.isEmpty()) {
			return null;
		}
		Object rootObj=getContents().get(0);
		if (rootObj==null) {
			return null;
		}
		else return (EObject)rootObj;
	}
	
	/**
	 * use this to get the job node.
	 */
	public JobType getJob() {
		DocumentRoot root=(DocumentRoot)getRootObject();	
		return (root!=null)?root.getJob():null; 
	}
	
	public void save(Map options, boolean force) throws IOException {
		IFile file = WorkbenchResourceHelper.getFile(this);
		if (!force && (file == null || !file.exists())) 
			return; 

		super.save(options);
		if (force) {
			if (this.getResourceSet() != null && this.getResourceSet().getResources() != null)
				this.getResourceSet().getResources().remove(this);
			this.unload();
		}
	}
}
