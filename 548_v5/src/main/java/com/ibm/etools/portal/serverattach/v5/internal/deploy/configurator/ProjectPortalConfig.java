/*
 * Keeps a project's portal topology in step with PortalConfiguration/ibm-portal-topology.xml under
 * the project's location. The constructor works out that file's path and, only when the file
 * exists, loads it and keeps the topology held by its document root. updateProjectConfig writes a
 * given topology back to the same path, then refreshes the workspace file, and caches the new
 * model only once every step has succeeded.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

public class ProjectPortalConfig extends PortalConfiguration {

	private org.eclipse.core.runtime.IPath path = null;

	public ProjectPortalConfig(org.eclipse.core.resources.IProject project) {
		super(project);
	
		path = project.getLocation();
		path = path.append("PortalConfiguration/ibm-portal-topology.xml");
		
		if (path.toFile().exists()) {
			paaModel = ((com.ibm.etools.portal.internal.model.topology.DocumentRoot)loadModel(path.toFile().toString())).getIbmPortalTopology();
		}
	}
	
	public boolean updateProjectConfig(com.ibm.etools.portal.internal.model.topology.IbmPortalTopology paaModel)
	{
		org.eclipse.emf.ecore.resource.ResourceSet rs = new org.eclipse.emf.ecore.resource.impl.ResourceSetImpl();
		rs.setResourceFactoryRegistry(com.ibm.etools.j2ee.common.impl.J2EEResourceFactoryRegistry.INSTANCE);

		org.eclipse.emf.ecore.resource.Resource res = rs.createResource(org.eclipse.emf.common.util.URI.createFileURI(path.toString()));
		
		// The topology's container, the document root, is what gets added, so the saved file has
		// the same root the constructor reads back; if the add is refused, nothing is saved.
		if (paaModel!=null && !res.getContents().add(paaModel.eContainer())) {
			return false;
		}

		org.eclipse.core.resources.IFile file = project.getFile("PortalConfiguration/ibm-portal-topology.xml");
		// The edit is checked before saving, so nothing is written to disk when validateEdit
		// refuses it.
		if (!validateEdit(file)) return false;
		
		java.util.Map map = new java.util.HashMap();
		try {
			res.save(map);					
		} catch (java.io.IOException ioe) {
			return false;
		}			
		
		try {
			file.refreshLocal(org.eclipse.core.resources.IResource.DEPTH_INFINITE, null);
		} catch (org.eclipse.core.runtime.CoreException ce) {
			return false;
		}

		this.paaModel = paaModel;
		return true;						
	}
}
