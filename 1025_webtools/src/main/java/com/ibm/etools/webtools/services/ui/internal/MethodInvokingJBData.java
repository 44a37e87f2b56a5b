package com.ibm.etools.webtools.services.ui.internal;

import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webtools.model.ModelManager;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.CodeGenModelFactory;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanMethodPDN;
import com.ibm.etools.webtools.pagedataview.javabean.IJavaBeanPageDataNode;
import com.ibm.etools.webtools.services.api.objects.IServiceInvocationGenerator;
import com.ibm.etools.webtools.services.api.objects.ServiceData;
import com.ibm.etools.webtools.services.api.objects.ServiceMethodData;
import com.ibm.etools.webtools.services.ui.internal.wizard.Controller;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * This is a data holder abstraction for the method-invoking java bean wizard.
 */
public class MethodInvokingJBData {
	/** values used for initialization style; -1 means not yet determined */
	private byte fInitializationStyle = -1;
	/** allow project selection without needing codegenmodel */
	protected boolean fAllowProjectSelection;
	/** the codegen model being managed */
	protected ICodeGenModel fCgModel;
	/** the pdn we start with (Existing or new) */
	protected IJavaBeanPageDataNode fPageDataNode;
	/** the wizard controller to use for the pdn */
	public Controller fController;
	/** is this bean managed or nonmanaged */
	protected boolean fIsManagedBean;
	/** the method that will be invoked */
	protected IJavaBeanMethodPDN fMethodToInvokePDN;
	/** The component */
	protected IVirtualComponent fVirtualComponent;
	/** this will always be the artifact edit associate with the component--use getArtifactEdit to obtain this. */
	private ArtifactEdit fArtifactEdit;
	/** is UI generation for JSP to be included */
	protected boolean fIsGenerateUI;
	protected ServiceData fSelectedService;
	protected ServiceMethodData fSelectedMethod;
	protected JSP fJSP;
	private HTMLEditDomain fEditDomain;
	/** An object that can be subclassed to define rules for when the root page data node should be instantiated in service code that is generated */
	AddJavaBeanMethodTask.InitializationHelper fInitializationHelper;
	private IServiceInvocationGenerator.GenerationData fGenData;
	public boolean allowProjectSelection(){
		return fAllowProjectSelection;
	}
	/**
	 * Releases the edit domain. It saves the artifact edit only when it is writable, then disposes
	 * it. fArtifactEdit is not cleared here, so this object should not be used after dispose.
	 */
	public void dispose(){
		ModelUtil.releaseEditDomain(fEditDomain);
		fEditDomain = null;
		if(fArtifactEdit != null){
			if(!fArtifactEdit.isReadOnly()){
				fArtifactEdit.saveIfNecessary(null);
			}
			fArtifactEdit.dispose();
		}
	}
	/**
	 * The artifact edit is created lazily for write, from the component current at first call.
	 * Changing the component afterwards does not replace it.
	 */
	public ArtifactEdit getArtifactEdit() {
		if(fArtifactEdit == null){
			fArtifactEdit = ArtifactEdit.getArtifactEditForWrite(getComponent());
		}
		return fArtifactEdit;
	}
	public ICodeGenModel getCgModel() {
		return fCgModel;
	}
	public IVirtualComponent getComponent() {
		return fVirtualComponent;
	}
	public Controller getController() {
		return fController;
	}
	/**
	 * Falls back to the active HTML editor only when project selection is off. In
	 * project-selection mode this stays null until setJSP or setEditDomain is called.
	 */
	public HTMLEditDomain getEditDomain(){
		if(fEditDomain == null && !allowProjectSelection()){
			fEditDomain = ActionUtil.getActiveHTMLEditDomain();
		}
		return fEditDomain;
	}
	/**
	 * The same GenerationData instance is reused, but it is refreshed from the current wizard
	 * state on every call. Earlier callers therefore see the updated values.
	 */
	public IServiceInvocationGenerator.GenerationData getGenerationData(){
		if(fGenData == null){
			fGenData = new IServiceInvocationGenerator.GenerationData();
		}
		fGenData.setEditDomain(getEditDomain());
		fGenData.setCodeGenModel(getCgModel());
		fGenData.setGenerateUI(isGenerateUI());
		fGenData.setServiceMethod(getSelectedMethod());
		
		return fGenData;
	}
	/**
	 * Computed once and cached. It stays -1 and is retried on each call while there is no page
	 * data node, no method node, or no model. The cast assumes the start node is an IPageDataNode.
	 */
	public byte getInitializationStyle(){
		if(fInitializationStyle == -1){
			Object startBean = getPageDataNode();
			if(startBean == null){
				startBean = getMethodToInvokePDN();
			}
			IPageDataModel pdm = null;
			if(startBean != null){
				pdm = ((IPageDataNode)startBean).getPageDataModel();
				if(pdm != null)
					fInitializationStyle = AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(pdm);
			}
		}
		return fInitializationStyle;
	}
	public JSP getJSP(){
		return fJSP;
	}
	public IJavaBeanMethodPDN getMethodToInvokePDN() {
		return fMethodToInvokePDN;
	}
	public IJavaBeanPageDataNode getPageDataNode() {
		return fPageDataNode;
	}
	public IProject getProject() {
		return fVirtualComponent == null ? null : fVirtualComponent.getProject();
	}
	public ServiceMethodData getSelectedMethod(){
		return fSelectedMethod;
	}
	public ServiceData getSelectedService(){
		return fSelectedService;
	}
	public boolean isGenerateUI() {
		return fIsGenerateUI;
	}
	/**
	 * No edit domain is fetched from the active editor when allow project selection is true,
	 * user must specify projects in UI
	 * @param allow Setter for allowProjectSelection
	 */
	public void setAllowProjectSelection(boolean allow) {
		this.fAllowProjectSelection = allow;
	}
	public void setCgModel(ICodeGenModel cgModel) {
		fCgModel = cgModel;
	}
	/**
	 * Set a component for the wizard
	 * @param project
	 */
	public void setComponent(final IProject project) {
		IVirtualComponent vc = project == null ? null : ComponentCore.createComponent(project);
		setComponent(vc);
	}
	/**
	 * Set a component for the wizard
	 * @param component
	 */
	public void setComponent(final IVirtualComponent component) {
		fVirtualComponent = component;
	}
	/**
	 * Set the wizard controller--this is what will be used by the PDN(s) involved.
	 * @param wizardController
	 */
	public void setController(final Controller wizardController) {
		fController = wizardController;
	}
	public void setEditDomain(HTMLEditDomain editdomain){
		fEditDomain = editdomain;
	}
	public void setGenerateUI(boolean generateUI) {
		fIsGenerateUI = generateUI;
	}
	public void setInitializationStyle(byte style){
		fInitializationStyle = style;
	}
	/**
	 * Releases any previous edit domain before taking the one for the new JSP, so a domain is not
	 * held twice.
	 */
	public void setJSP(JSP jsp){
		fJSP = jsp;
		if(fEditDomain != null){
			ModelUtil.releaseEditDomain(fEditDomain);
		}
		fEditDomain = ModelUtil.getEditDomain(jsp);
	}
	public void setMethodToInvokePDN(IJavaBeanMethodPDN methodPDN) {
		fMethodToInvokePDN = methodPDN;
	}
	/**
	 * Set the page data node and build the codegen model from it.
	 * @param pageDataNode
	 */
	public void setPageDataNode(final IJavaBeanPageDataNode pageDataNode) {
		fPageDataNode = pageDataNode;
		
		// The codegen factory takes an array of nodes, so the single node is wrapped in a
		// one-element array.
		IPageDataNode[] pdnArray = new IPageDataNode[1];
		pdnArray[0] = pageDataNode;
		try{
			final IFile file = pageDataNode.getPageDataModel().getResource();
			final JSP jspMod = ModelManager.getModel(file).getJSP(file);
			setCgModel(CodeGenModelFactory.createCodeGenModel(pdnArray, pageDataNode, jspMod, "JSF", true));

		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**
	 * Set the selected method
	 * @param methodData
	 */
	public void setSelectedMethod(ServiceMethodData methodData){
		fSelectedMethod = methodData;
	}
	public void setSelectedService(ServiceData serviceData){
		fSelectedService = serviceData;
	}
}
