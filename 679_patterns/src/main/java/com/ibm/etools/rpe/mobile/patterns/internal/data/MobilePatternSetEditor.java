/*
 * Appends a mobilePattern entry to the pattern-set XML file in a project's web root, editing it
 * through the shared structured model manager. getPatternSetFile finds defaultMobilePatternSet.xml
 * only when the project has the static web facet. addPattern then gets an editable DOM model,
 * appends an element under the first category element, and saves. The edited model is kept in a
 * field between getDocumentForEdit and saveDomModel, so those two must run in that order on the
 * same instance.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@SuppressWarnings("restriction")
public class MobilePatternSetEditor {

	/**
	 * Facet id checked before the web root is looked up; a project without it yields no
	 * pattern-set file.
	 */
	private static final String STATIC_WEB_FACET = "wst.web"; //$NON-NLS-1$
	private IProject project;
	private IDOMModel domModel;
	
	public MobilePatternSetEditor(IProject project) {
		this.project = project;
	}
	
	/**
	 * Returns null when the facet is absent or a CoreException is raised; findMember also gives
	 * null when no member of that name exists in the web root.
	 */
	public IFile getPatternSetFile() {
		IVirtualComponent component;
		try {
			if (!FacetedProjectFramework.hasProjectFacet(project, STATIC_WEB_FACET))
				return null;
			
			component = ComponentCore.createComponent(project);
			IContainer webRootFolder = component.getRootFolder().getUnderlyingFolder();
			return (IFile) webRootFolder.findMember("defaultMobilePatternSet.xml"); //$NON-NLS-1$
		} catch (CoreException e) {
			return null;
		}
	}
	
	public void addPattern(String patternId) throws IOException, CoreException {
		IDOMDocument doc = getDocumentForEdit();
		// Only the first category element receives the new pattern, so the document must contain
		// at least one.
		Node category = doc.getElementsByTagName("category").item(0); //$NON-NLS-1$
		
		Element newPattern = doc.createElement("mobilePattern"); //$NON-NLS-1$
		newPattern.setAttribute("id", patternId); //$NON-NLS-1$
		
		category.appendChild(newPattern);
		
		saveDomModel();
	}
	
    private IDOMDocument getDocumentForEdit() throws IOException, CoreException {
		IFile patternSetFile = getPatternSetFile();
		// Each getModelForEdit call must be balanced by releaseFromEdit, which saveDomModel
		// performs.
		domModel = (IDOMModel) StructuredModelManager.getModelManager().getModelForEdit(patternSetFile);
		return domModel.getDocument();
    }
    
    private void saveDomModel() throws UnsupportedEncodingException, IOException, CoreException {
		try {
			domModel.save();
        } finally {
			// Releasing in finally keeps the edit reference balanced even when save throws.
			domModel.releaseFromEdit();
        }
    }
}
