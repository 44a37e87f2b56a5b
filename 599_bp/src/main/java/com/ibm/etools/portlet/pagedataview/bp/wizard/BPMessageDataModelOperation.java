/*
 * Generates page code for the input and output messages of a business-process operation in a
 * portlet project, driven by properties read from the wizard's IDataModel. execute reads the
 * portlet type and each WSDL message reference, flattens every message into an ordered list of
 * TreeNode entries through the recursive getOrderedMessageParts, and passes the lists and
 * operation names to a PageCodeGenerationTask run as a blocking Java task. For JSR286 portlets it
 * also generates helper and proxy classes, registers a session-scoped managed bean per message,
 * and, unless the action flag is set, inserts task-selection code into the portlet class's
 * processEvent method. setContext supplies the runnable context that the bean registration and the
 * blocking task receive.
 */
package com.ibm.etools.portlet.pagedataview.bp.wizard;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.pagedataview.bp.pagedata.MessagePartPageDataNode;
import com.ibm.etools.portlet.pagedataview.bp.pagedata.WBIMessagePageDataNode;
import com.ibm.etools.portlet.pagedataview.bp.templates.IGenerationReceiveTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.JSRProcessEventMethodTemplate;
import com.ibm.etools.portlet.pagedataview.bp.templates.ProcessEventTemplate;
import com.ibm.etools.portlet.wizard.ibm.internal.BPCommonUtil;
import com.ibm.etools.webedit.dialogs.insert.InsertElementImpl;
import com.ibm.etools.javamodel.model.JavaModel;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.internal.RootPageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EAttributePageDataNode;
import com.ibm.etools.webtools.pagedataview.ecore.EReferencePageDataNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.MessageReference;
import org.eclipse.wst.wsdl.Output;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

@SuppressWarnings("restriction")
public class BPMessageDataModelOperation extends AbstractDataModelOperation implements
		IBPMessageDataModelProperties {
	/**
	 * Set only through setContext; passed to property-list building, bean registration and
	 * runBlockingJavaTask.
	 */
	private IRunnableContext context;
	/**
	 * Page document used to find the JSP whose beans are registered; only the two-argument
	 * constructor sets it.
	 */
	private IDOMDocument xmldoc;
	private static String JSR286 = "JSR286"; //$NON-NLS-1$
	/**
	 * Statement that marks where generated processEvent code is inserted; the method body is cut
	 * just before it and it is re-appended after the new code.
	 */
	private static String CONTEXT_RELEASE = "facesContext.release();"; //$NON-NLS-1$
	/**
	 * Finding this text in processEvent means the task-selection code is already there, so
	 * generateProcessEvent leaves the method alone.
	 */
	private static String TASK_SELECTION="TaskSelection"; //$NON-NLS-1$

	/**
	 * Leaves xmldoc unset; the other constructor supplies the page document that
	 * parseBeanDataAndregister reads.
	 */
	public BPMessageDataModelOperation(IDataModel model) {
		super(model);
	}

	public BPMessageDataModelOperation(IDataModel model, IDOMDocument xmldoc) {
		super(model);
		this.xmldoc = xmldoc;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		JavaModel jmodel = (JavaModel) model.getProperty("DataModel.javamodel")
				; //$NON-NLS-1$
		boolean action = model.getBooleanProperty("DataModel.initiateAction")
				; //$NON-NLS-1$
		// Read from the project's portlet artifact by getportletType.
		String portletType = getportletType();
		IRuntime runtime=null;
		// If the facet lookup fails the exception is printed and a null runtime is handed on to
		// the generation model.
		try {
			runtime = ProjectFacetsManager.create(jmodel.getProject())
					.getPrimaryRuntime();
		} catch (CoreException e1) {
			e1.printStackTrace();
		}
		// JSR168 and JSR286 both count as JSR portlets for the generation model, but only JSR286
		// gets helper classes, proxies, beans and processEvent code below.
		boolean isJSRPortlet = "JSR168".equals(portletType) //$NON-NLS-1$
				|| "JSR286".equals(portletType); //$NON-NLS-1$
		if(portletType.equals(JSR286)){
			BPCommonUtil.generateHelperClasses(jmodel.getProject(),monitor,action);
			BPMessageDataModelOperationUtil.generateProxyFiles(jmodel,model);
		}
		// Each entry is a WSDL MessageReference; null entries are skipped, and a later Input or
		// Output replaces the ids and names set by an earlier one of the same kind.
		Object[] refs = (Object[]) model
				.getProperty("DataModel.messageRefs"); //$NON-NLS-1$
		String inputMessageId = null;
		String outputMessageId = null;
		List orderedInputMessageParts = new ArrayList();
		List orderedOutputMessageParts = new ArrayList();
		String inputOperation = null;
		String outputOperation = null;
		// Stay empty when no Input reference is given, since only the Input branch resolves port
		// type and namespace.
		String portTypeName = ""; //$NON-NLS-1$
		String intfURI = ""; //$NON-NLS-1$
		for (int i = 0; i < refs.length; i++) {
			MessageReference ref = (MessageReference) refs[i];
			if (ref != null) {
				String qname = ref.getEMessage().getQName().toString();
				if (ref instanceof Input) {
					inputMessageId = qname;
					inputOperation = BPMessageDataModelOperationUtil.getOperationName(ref,"localPart"); //$NON-NLS-1$
					Definition def = ref.getEnclosingDefinition();
					portTypeName = BPMessageDataModelOperationUtil.findPortTypeName(def,"portType",inputOperation); //$NON-NLS-1$
					intfURI = BPMessageDataModelOperationUtil.findPortTypeName(def,"NS",inputOperation); //$NON-NLS-1$
					// Appends the flattened parts of the input message to its list, which the bean
					// registration below then reads.
					getOrderedMessageParts(ref, orderedInputMessageParts);
					if (portletType.equals("JSR286")) {//$NON-NLS-1$
						parseBeanDataAndregister(ref, orderedInputMessageParts,monitor);
					}
				} else if (ref instanceof Output) {
					outputMessageId = qname;
					outputOperation = BPMessageDataModelOperationUtil.getOperationName(ref,"localPart"); //$NON-NLS-1$
					getOrderedMessageParts(ref, orderedOutputMessageParts);
					if (portletType.equals("JSR286")) {//$NON-NLS-1$
						parseBeanDataAndregister(ref, orderedOutputMessageParts,monitor);
					}
				}

			}
		}
		String schemaLocation = model.getStringProperty("DataModel.schema")
				; //$NON-NLS-1$
		IVirtualComponent component = ComponentCore.createComponent(jmodel.getProject());
		// processEvent is only rewritten for JSR286 portlets when the action flag is false.
		if (portletType.equals(JSR286) && !action) {
			generateProcessEvent(monitor,component,inputOperation);
			
		}
		PageCodeGenerationModel cgenModel = new PageCodeGenerationModel(
				inputMessageId, outputMessageId, orderedInputMessageParts,
				orderedOutputMessageParts, isJSRPortlet, schemaLocation,
				action, portletType,runtime,inputOperation,outputOperation,"","",jmodel.getProject(),portTypeName,intfURI); //$NON-NLS-1$ //$NON-NLS-2$
		PageCodeGenerationTask task = new PageCodeGenerationTask(cgenModel);
		// Blocks until code generation finishes, using the context set through setContext.
		jmodel.runBlockingJavaTask(task, context, monitor);

		// A cancelled monitor turns the result into a warning status instead of OK.
		if (!monitor.isCanceled())
			return WTPCommonPlugin.OK_STATUS;
		else
			return WTPCommonPlugin
					.createWarningStatus("Code generation operation is canceled."); //$NON-NLS-1$
	}
	
	/**
	 * Registers a session-scoped JSF managed bean for one message: the bean name is the message's
	 * local part, its package form comes from the namespace and that name, and its properties are
	 * built from the ordered parts.
	 */
	private void parseBeanDataAndregister(Object element,List orderedInputMessageParts,IProgressMonitor monitor)
	{
		IFile jspFile = CodeBehindUtil.getFileForPage(xmldoc);
		JSP jsp = null;
		WebModel webModel= null;
		try {
			// On failure the exception is only printed and webModel stays null.
			webModel = ModelUtil.getModel(jspFile);
		} catch (WebModelCreationException e) {
			e.printStackTrace();
		}
		jsp= webModel.getJSP(jspFile);
		JSFJavaBeanDataModel jsfModel = new JSFJavaBeanDataModel(jsp);
		String NS = BPMessageDataModelOperationUtil.getOperationName(element,"NS"); //$NON-NLS-1$
		String name = BPMessageDataModelOperationUtil.getOperationName(element,"localPart"); //$NON-NLS-1$
		NS =BPMessageDataModelOperationUtil.convertToPackageNameForm(NS,name);
		List<InsertElementImpl> beanProperties = null;
		beanProperties = BPMessageDataModelOperationUtil.getPropertyList(element,orderedInputMessageParts,xmldoc,context);
		jsfModel = BPMessageDataModelOperationUtil.doSetModel(jsfModel,name,NS,"session",beanProperties); //$NON-NLS-1$
		BPMessageDataModelOperationUtil.registerManagedBean(jsfModel,context);
	}


	/**
	 * Flattens a message into parts in depth-first pre-order, each entry a TreeNode linked to the
	 * TreeNode of its parent node. A MessageReference is not added itself; its parts, or for
	 * doc-literal wrapped messages the attribute and reference children of each wrapper part, are
	 * recursed into. Other nodes are added only when they have children, so a node whose
	 * getChildren is null or empty adds nothing. Example: part p with reference child r that has
	 * attribute a gives entries p then r (parent p), while a adds none.
	 */
	private void getOrderedMessageParts(Object element, List parts) {
		Object[] children = null;
		if (element instanceof MessageReference) {
			List eParts = ((MessageReference) element).getEMessage()
					.getEParts();
			children = new Object[eParts.size()];
			int idx =0;
			for (Iterator itr = eParts.iterator(); itr.hasNext();) {
							Part part = (Part) itr.next();
							if (WBIMessagePageDataNode
									.isDocLiteralWrapped(part
											.getEnclosingDefinition())) {
								// The wrapper part is unwrapped: its children become the top-level
								// entries in place of the part itself.
								List part_children = new MessagePartPageDataNode(
										new RootPageDataNode(null, null), part)
										.getChildren();
								children = new Object[part_children.size()];
								for (int i=0; i<part_children.size();i++) {
									if (part_children.get(i) instanceof EAttributePageDataNode) {
										EAttributePageDataNode node = (EAttributePageDataNode)part_children.get(i);
										// A fresh RootPageDataNode parent is never in the list, so
										// the parent lookup below finds nothing and these children
										// become top-level entries with a null parent.
										node.setParent(new RootPageDataNode(
														null, null));
										children[idx++] = node;
									}
									else if (part_children.get(i) instanceof EReferencePageDataNode) {
										EReferencePageDataNode node = (EReferencePageDataNode)part_children.get(i);
										node.setParent(new RootPageDataNode(
														null, null));
										children[idx++] = node;
									}
								}
							} else {
								// Without doc-literal wrapping each part is wrapped in its own
								// node under a fresh root and recursed into.
								children[idx++] = new MessagePartPageDataNode(
										new RootPageDataNode(null, null), part);
							}
				}
				
		} else if (element != null) {
			// a reference whose type repeats its parent's or grandparent's type is added as a leaf to stop recursion
			if (element instanceof EReferencePageDataNode) {
				String elementTypeName = ((EReferencePageDataNode)element).getEReferenceType().getName();
				if (((IPageDataNode)element).getParent() instanceof EReferencePageDataNode) {
					String parentType = ((EReferencePageDataNode)((IPageDataNode)element).getParent()).getEReferenceType().getName();
					if (parentType!=null && parentType.equals(elementTypeName)) {
						TreeNode parent =null;
						// The repeated-type reference is added with a null parent TreeNode and its
						// children are not visited.
						parts.add(new TreeNode(parent,(IPageDataNode)element));
						return;
					}
				}
				// Same check one level higher, so a type repeating every second level also stops
				// recursion.
				if (((IPageDataNode)element).getParent().getParent() instanceof EReferencePageDataNode) {
					String superparentType = ((EReferencePageDataNode)((IPageDataNode)element).getParent().getParent()).getEReferenceType().getName();
					if (superparentType!=null && superparentType.equals(elementTypeName)) {
						TreeNode parent =null;
						parts.add(new TreeNode(parent,(IPageDataNode)element));
						return;
					}
				}
			}
			List list = ((IPageDataNode) element).getChildren();
			if (list != null)
				children = (Object[]) list.toArray();
		}

		// Slots left null in children, from children that are neither attribute nor reference
		// nodes, are harmless: the recursive call with null sets no children and adds nothing.
		if (children != null && children.length > 0) {
			if (!(element instanceof MessageReference)) {
				TreeNode parent = null;
				// Finds the parent's entry by identity; the first match wins, and a parent never
				// added leaves parent null.
				for(Iterator itr=parts.iterator();itr.hasNext();){
					TreeNode node = (TreeNode)itr.next();
					if (node.getData() == ((IPageDataNode) element).getParent()){
						parent= node;
						break;
					}
				}
				// The node is added before its children are visited, so each child's lookup can
				// find it.
				parts.add(new TreeNode(parent,(IPageDataNode) element));
			}
			for (int i = 0; i < children.length; ++i) {
				getOrderedMessageParts(children[i], parts);
			}
		}
	}
	
	/**
	 * Adds task-selection code to the processEvent(EventRequest, EventResponse) method of the
	 * portlet class named by the Portlet.ID property. It adds imports, gets or creates the method,
	 * rebuilds its body with template code placed before facesContext.release(), replaces the old
	 * method and then saves or commits the compilation unit. Nothing happens when the class file
	 * is not found.
	 */
	private void generateProcessEvent(IProgressMonitor monitor,IVirtualComponent component, String inputOperation)
	{
		String portletClassName = com.ibm.etools.portlet.ibm.util.Portlet20Util.
		getPortletClassName(component,model.getStringProperty("Portlet.ID")); //$NON-NLS-1$
		ICompilationUnit cu = getICompilationUtilForClass(component,portletClassName);
		if(cu!=null){
			IType type = cu.findPrimaryType();
			IGenerationReceiveTemplate template = null;
			template = new ProcessEventTemplate();
			StringBuffer buf = new StringBuffer();
			try {
				// Each createImport failure is printed and the remaining steps still run.
				cu.createImport("javax.faces.context.FacesContext", null,monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.portal.bp.helper.HTMWPSSecurityHelper",null,monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.xmlns.prod.websphere.bpc_common.types._7.UserDataType",null,monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSPortType",null,monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.HTMJAXWSService",null,monitor); //$NON-NLS-1$
				cu.createImport("com.ibm.xmlns.prod.websphere.human_task.services._7_0.binding.TaskFaultMsg",null,monitor); //$NON-NLS-1$
				cu.createImport("javax.xml.bind.JAXBContext",null,monitor); //$NON-NLS-1$
				cu.createImport("javax.xml.bind.Unmarshaller",null,monitor); //$NON-NLS-1$
				cu.createImport("org.w3c.dom.Node",null,monitor); //$NON-NLS-1$
				// Wildcard import of the package holding the generated property classes.
				cu.createImport(BPMessageDataModelOperationUtil.getPropertyPackage()+".*",null,monitor); //$NON-NLS-1$
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
	    	
			IMethod actionMethod = null;
			// Signatures use simple unqualified names, so this matches a processEvent declared
			// with those simple type names.
			actionMethod = type.getMethod("processEvent", //$NON-NLS-1$
					new String[] {
							Signature.createTypeSignature("EventRequest", false), Signature.createTypeSignature("EventResponse", false)}); //$NON-NLS-1$ //$NON-NLS-2$
			// An existing processEvent is kept as is and edited below.
			if (actionMethod != null && actionMethod.exists()) {
			}
			
			else{
				try {
					// The generated method is appended to the type, with force set so it is
					// created even if a matching member exists.
					actionMethod = type.createMethod(new JSRProcessEventMethodTemplate().generate(null,true), null, true, monitor);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
			if (actionMethod != null && actionMethod.exists()) {
				String source= null;
				try {
					source = actionMethod.getSource();
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				// An early return here leaves the method unchanged.
				if (source!= null && source.indexOf(TASK_SELECTION)>1)
					return;
				// Everything before the release call is kept; anything that followed it in the old
				// body is not carried over.
				int index = source.indexOf(CONTEXT_RELEASE);
				StringBuffer newSource = null;
				newSource = new StringBuffer(source.substring(0,index));
				if (template != null) {
					StringBuffer bufinput = new StringBuffer();
					// Capitalizes the operation name for the template, e.g. "approveLoan" becomes
					// "ApproveLoan".
					bufinput.append(Character
							.toUpperCase(inputOperation.charAt(0)));
					bufinput.append(inputOperation.substring(1));
					String sourceStr = new ProcessEventTemplate().generate(TASK_SELECTION,
							"sampleEvent","sampleProcessObject",bufinput.toString(),"",""); //$NON-NLS-1$ //$NON-NLS-2$
					buf.append(sourceStr);
					buf.append("\n"); //$NON-NLS-1$
				}
				newSource.append(buf.toString());
				// The release call and the method's closing brace are added back after the
				// generated code.
				newSource.append(CONTEXT_RELEASE);
				newSource.append("\n"); //$NON-NLS-1$
				newSource.append("}"); //$NON-NLS-1$
				try {
					// The old method is deleted before the rebuilt source is added as a new method
					// with the same signature.
					actionMethod.delete(true, monitor); 
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
				try {
					type.createMethod(newSource
							.toString(), null, true, monitor);
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}
		if (cu == null)
			return;
		// A working copy is committed to its buffer owner; otherwise the compilation unit is saved
		// directly.
		if (cu.isWorkingCopy()) {
			try {
				cu.commitWorkingCopy(true, monitor);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		} else {
			try {
				cu.save(monitor, true);
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
	}	
	
	/**
	 * Opens the portlet artifact edit read-only and disposes it in the finally block, even when
	 * reading the type fails. Returns null when the project's component does not exist or no edit
	 * is available.
	 */
	private String getportletType() {
		JavaModel jmodel = (JavaModel) model
		.getProperty("DataModel.javamodel"); //$NON-NLS-1$
		IVirtualComponent component = ComponentCore.createComponent(jmodel.getProject());
		if (!component.exists())
			return null;
		String portletType = null;
		PortletArtifactEdit portletArtifactEdit = null;
		try {
			portletArtifactEdit = PortletArtifactEdit
					.getPortletArtifactEditForRead(component);
			if (portletArtifactEdit != null)
				portletType = portletArtifactEdit.getPortletType();
		} finally {
			if (portletArtifactEdit != null)
				portletArtifactEdit.dispose();
		}
		return portletType;
	}

	public void setContext(IRunnableContext context) {
		this.context = context;
	}

	/**
	 * Neither redo nor undo is supported; both just return null.
	 */
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	// Looks up the class's source file in the module's Java source folders.
	public static ICompilationUnit getICompilationUtilForClass(
			IVirtualComponent module, String className) {

		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				// Maps a qualified class name to a source-relative path, e.g. "com.x.MyPortlet"
				// becomes "com/x/MyPortlet.java".
				String classPath = className.replace('.', '/');
				classPath += ".java"; //$NON-NLS-1$
				// The first source folder holding the file wins.
				for (int j = 0; j < folders.length; j++) {
					IFile temp = folders[j].getFile(classPath);
					if (temp.exists()) {
						javaClass = temp;
						break;
					}
				}
			}
			// Returns null when no folder holds the file or when the Java model throws.
			if (javaClass != null)
		    	cUtil = JavaCore.createCompilationUnitFrom(javaClass);
			return cUtil;
		} catch (JavaModelException e) {
			return null;
		}
	}
	
}
