/*
 * Holds the shared state that one Struts configuration editor hands to its pages and sections:
 * widget factory, editing domain, artifact edit, selection listener, component, edit validator,
 * Java resource finder, version flag and the editor itself. Most values are stored by a setter and
 * returned unchanged by the matching getter, which yields null or false until that setter has run.
 * Three getters work out their answer from the artifact edit's file instead: its full workspace
 * path, its path relative to the web document root, and its module as found through the references
 * index. For this reason setStrutsArtifactEdit must run before any of those three is called.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import com.ibm.etools.emf.workbench.ui.listeners.IValidateEditListener;
import com.ibm.etools.model2.base.util.JavaResourceFinder;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.web.WebUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsSearchUtil;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jst.j2ee.internal.common.StructuredTextEditingDomain;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsconfigEditorData implements IStrutsconfigEditorData {

	private WidgetFactory fWf;
	private StructuredTextEditingDomain fEd;
	private StrutsArtifactEdit fSae;
	private ISelectionChangedListener fScl;
	private IVirtualComponent fC;
	private IValidateEditListener fEditabilityValidator;
	private JavaResourceFinder fJavaResourceFinder;
	/**
	 * A single flag answers both version queries; it defaults to false, so isStruts1_0 reports
	 * true until setIsStruts1_1OrHigher(true) is called.
	 */
	private boolean isStruts1_1OrHigher;
	private StrutsconfigEditor editor;

	public IVirtualComponent getComponent() {
		return fC;
	}
	public StructuredTextEditingDomain getEditingDomain() {
		return fEd;
	}
	public StrutsconfigEditor getEditor() {
		return editor;
	}
	public IValidateEditListener getEditValidator() {
		return fEditabilityValidator;
	}
	public String getFilename() {
		return getStrutsArtifactEdit().getFile().getFullPath().toString();
	}
	/**
	 * Strips the document root's leading segments from the file's full path. For example, with
	 * file /Proj/WebContent/WEB-INF/struts-config.xml and document root /Proj/WebContent, two
	 * segments match and the result is /WEB-INF/struts-config.xml.
	 */
	public String getInitParamFilename(){
		IFile file = getStrutsArtifactEdit().getFile();
		// Assumes the file sits inside a container that WebUtil reports as the document root.
		IContainer docRootContainer = WebUtil.getDocumentRootContainer(getStrutsArtifactEdit().getFile());
		int matchingSegs = getStrutsArtifactEdit().getFile().getFullPath().matchingFirstSegments(docRootContainer.getFullPath());
		IPath path = file.getFullPath().removeFirstSegments(matchingSegs).makeAbsolute();
		return path.toString();
	}		
	public JavaResourceFinder getJavaResourceFinder() {
		return fJavaResourceFinder;
	}
	/**
	 * Returns null when no Struts config link is found for the file, or when the module lookup
	 * throws ReferenceException; in that second case the stack trace is printed.
	 */
	public String getModuleName() {
		String module = null;
		ILink strutsLink = StrutsSearchUtil.getStrutsConfig(getStrutsArtifactEdit().getFile());
		if(null != strutsLink){
			try {
				module = StrutsReferencesUtil.getModuleForILink(strutsLink,null);
			} catch (ReferenceException e) {
				e.printStackTrace();
			}
		}
		return module;
	}
	public ISelectionChangedListener getSelectionChangedListener() {
		return fScl;
	}
	public StrutsArtifactEdit getStrutsArtifactEdit() {
		return fSae;
	}
	public WidgetFactory getWidgetFactory() {
		return fWf;
	}
	public boolean isStruts1_0() {
		return !isStruts1_1OrHigher;
	}
	public boolean isStruts1_1OrHigher() {
		return isStruts1_1OrHigher;
	}
	public void setComponent(IVirtualComponent c) {
		fC = c;
	}
	public void setEditingDomain(StructuredTextEditingDomain ed) {
		this.fEd = ed;
	}
	public void setEditor(StrutsconfigEditor editor) {
		this.editor = editor;
	}
	public void setEditValidator(IValidateEditListener editValidator) {
		this.fEditabilityValidator = editValidator;
	}
	public void setIsStruts1_1OrHigher(boolean isStruts1_1OrHigher) {
		this.isStruts1_1OrHigher = isStruts1_1OrHigher;
	}
	public void setJavaResourceFinder(JavaResourceFinder javaResourceFinder) {
		this.fJavaResourceFinder = javaResourceFinder;
	}
	public void setSelectionChangedListener(ISelectionChangedListener scl) {
		this.fScl = scl;		
	}
	public void setStrutsArtifactEdit(StrutsArtifactEdit strutsArtifactEdit) {
		this.fSae = strutsArtifactEdit;
	}
	public void setWidgetFactory(WidgetFactory wf) {
		this.fWf = wf;
	}
}
