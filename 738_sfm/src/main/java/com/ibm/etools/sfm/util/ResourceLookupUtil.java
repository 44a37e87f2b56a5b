/*
 * Static helpers that turn mapping, WSDL and message-model objects into workspace files, markers
 * and open editors. Most file lookups take an EMF URI path, drop its first segment and resolve the
 * rest against the workspace root, so a platform resource path "/resource/Proj/a.mfmap" becomes
 * "Proj/a.mfmap". The message lookups read the schema location of the first WSDL part, load that
 * schema into a new ResourceSet and match MR messages by element name. The open methods close any
 * editor already showing the file, set a default editor id and reopen it; for mapping declarations
 * a background job then selects the declaration once model loading is done. The marker helpers
 * store an operation's name and port type on a bookmark marker.
 */
package com.ibm.etools.sfm.util;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.internal.ui.editor.BackgroundModelLoadingJob;
import com.ibm.ccl.mapping.internal.ui.editor.MappingEditor;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.editor.edit.mxsd.MXSDEditor;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ServiceTerminalVisitor;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Element;

public class ResourceLookupUtil {
	public static final String copyright = "Licensed Materials - Property of Example Vendor "
		+ "AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2008 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";
	
	/**
	 * Attribute key under which createMarkerFor stores the WSDL operation name.
	 */
	public static final String OP_MARKER_NAME = "sfm.opname";

	/**
	 * Attribute key under which createMarkerFor stores the local part of the containing port
	 * type's QName.
	 */
	public static final String OP_MARKER_PORTTYPE = "sfm.porttype";
	public static final String OP_MARKER = "sfm.opmarker";

	/**
	 * Returns null for null input; otherwise the lookup is left entirely to MappingUtils.
	 */
	public static IFile getFileFor(com.ibm.ccl.mapping.MappingDeclaration mappingDeclaration) {
		if (mappingDeclaration==null) return null;
		
		return MappingUtils.getFileFor(mappingDeclaration);
	}
	/**
	 * Takes the routine's resource URI path and drops its first segment before resolving it in the
	 * workspace root; the routine must belong to a resource.
	 */
	public static  IFile getFileFor(MappingRoutine routine){
		IFile f = null;
		if(routine==null)
			return null;
		else{
			Resource r = routine.eResource();
			IPath path = new Path(r.getURI().path());
			f = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(1));
		}
		return f; 
	}
	/**
	 * Same path resolution as the MappingRoutine variant, applied to the collection's resource.
	 */
	public static  IFile getFileFor(MappingRoutineCollection col){
		IFile f = null;
		if(col==null)
			return null;
		else{
			Resource r = col.eResource();
			IPath path = new Path(r.getURI().path());
			f = ResourcesPlugin.getWorkspace().getRoot().getFile(path.removeFirstSegments(1));
		}
		return f; 
	}
	/**
	 * The routine must not be null, because getName is called on it even when getFileFor returns
	 * null.
	 */
	public static IEditorPart openMappingRoutineInEditor(MappingRoutine routine) { 
		IFile fileToOpen = null;
		fileToOpen = getFileFor(routine);
		String routineName = routine.getName();
		return openMappingRoutineInEditor(fileToOpen,routineName);
	}
	/**
	 * An editor already open on the file is saved, closed and the transform editor made the
	 * default, so that reopening through the routine marker uses that editor. Returns null after
	 * logging if the editor cannot be opened.
	 */
	public static IEditorPart openMappingRoutineInEditor(IFile fileToOpen, String routineName) { 
		IEditorPart mapEditor;
		mapEditor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new FileEditorInput(fileToOpen));
		if (mapEditor != null) {
			WorkbenchUtil.getActivePage().closeEditor( mapEditor, true );
			IDE.setDefaultEditor(fileToOpen, "com.ibm.etools.mft.esql.mapping.editor.TransformEditorID" );
		}
		try{	
			// The marker is what lets IDE.openEditor position the editor on the named routine
			// rather than just opening the file.
			IMarker marker = EsqlMarkerUtil.createMarkerForRoutine(fileToOpen,routineName);
		
			return IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(),marker);
		}
		catch(PartInitException e){
			Ras.writeMsg(4, e.getMessage(), e);
			return null;
		}		
	}
	
	/**
	 * A proxy declaration is resolved first so that both the file and the name come from the
	 * loaded object.
	 */
	public static IEditorPart openMappingDeclarationInEditor(com.ibm.ccl.mapping.MappingDeclaration mappingDeclaration) { 
		IFile fileToOpen = null;
		if(mappingDeclaration.eIsProxy()){
			mappingDeclaration = MappingUtils.resolveMappingDeclarationProxy(mappingDeclaration);
		}
		fileToOpen = getFileFor(mappingDeclaration);
		String mapDeclName = mappingDeclaration.getName();
		return openMappingDeclarationInEditor(fileToOpen, mapDeclName);
	}
	
	/**
	 * Returns whatever editor opens for the file; declaration selection only happens when it is a
	 * MappingEditor, and it happens later on another thread.
	 */
	public static IEditorPart openMappingDeclarationInEditor(IFile fileToOpen, String mapDeclName) { 
		IEditorPart editor;
		
		editor = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findEditor(new FileEditorInput(fileToOpen));
		if (editor != null) {
			// Closing with save=true keeps unsaved edits before the default editor is switched to
			// the mapping editor and the file is reopened.
			WorkbenchUtil.getActivePage().closeEditor( editor, true );
			IDE.setDefaultEditor(fileToOpen, "com.ibm.ccl.mapping.internal.ui.editor.MappingEditor" );
		}
	
		try {
			editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), fileToOpen);
			if(editor instanceof MappingEditor){
			final MappingEditor mappingEditor = (MappingEditor)editor;
			final String declName = mapDeclName;
			
			// Wait for the mapping model to load, then select the declaration on the UI thread
			Job selectDeclarationJob = new Job(new String()){
				// Blocks this job until all jobs in the mapping-load family finish, so
				// getMappingRoot sees a loaded model; cancellation or interruption is only logged
				// and the selection is still attempted.
				protected IStatus run(IProgressMonitor monitor) {
					
					try {
						Job.getJobManager().join(
								BackgroundModelLoadingJob.FAMILY_LOAD_MAPPING,
								new NullProgressMonitor());
					} catch (OperationCanceledException e) {
						Ras.writeMsg(4, e.getMessage(), e);
					} catch (InterruptedException e) {
						Ras.writeMsg(4, e.getMessage(), e);
					}
					// Editor access must run on the display thread, so the selection is posted
					// there asynchronously instead of being done on the job thread.
					Display.getDefault().asyncExec(new Runnable(){
						public void run(){
							MappingRoot root = mappingEditor.getMappingRoot();
							mappingEditor.select(MappingUtils.getMappingDeclaration(root, declName));
							
						}
					});
					// The job always reports OK, even when waiting for the load was cut short.
					return Status.OK_STATUS;
				}
			};
			selectDeclarationJob.schedule();
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	
		return editor;
	}
	
	/**
	 * The operation must be an instance of the Eclipse WSDL model, or the cast fails.
	 */
	public static IFile getFileFor(Operation op) {
		if (op == null) return null;
		
		return FlowOperationsFileUtil.getFileFor((org.eclipse.wst.wsdl.Operation)op);
	}

	/**
	 * Uses the file that getFileFor finds for the operation.
	 */
	public static IMarker createMarkerFor(Operation op){
		return createMarkerFor(op,getFileFor(op));
	}
	
	/**
	 * Creates a bookmark carrying the operation name and the port type local name; any exception,
	 * including a failed cast or a null file, is logged and null returned.
	 */
	public static IMarker createMarkerFor(Operation op, IFile f){
		IMarker markerRet;
		try {
			markerRet =
					f.createMarker(IMarker.BOOKMARK);
			markerRet.setAttribute(OP_MARKER_NAME, op.getName());
			markerRet.setAttribute(
			OP_MARKER_PORTTYPE,
			((PortType)((org.eclipse.wst.wsdl.Operation)op).eContainer()).
			getQName().getLocalPart());
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
			return null;
		}
			
			
			
		return markerRet;
	}
	/**
	 * Only the first part is consulted, and its element declaration's schema location overrides
	 * the type definition's when both exist. Example on a non-Linux host: "/Proj/x.xsd" becomes
	 * the platform URI path "/resource/Proj/x.xsd", and dropping one segment gives "Proj/x.xsd".
	 */
	public static IFile getFileFor(Message msg){
		
	IFile f = null;
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	if((m!=null)&&(m.getEParts().size()>0)){
		org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part)m.getEParts().get(0);
		String schemaLoc = null;
		if (p.getTypeDefinition()!=null)
			schemaLoc = p.getTypeDefinition().getSchema().getSchemaLocation();
		if (p.getElementDeclaration()!=null)
			 schemaLoc = p.getElementDeclaration().getSchema().getSchemaLocation();
		// Schemas contributed by plug-ins have no workspace file
		if (schemaLoc.startsWith("platform:/plugin")) return null;
		
		// On Linux the location is parsed as a plain URI; elsewhere it is treated as a platform
		// resource path; in both cases the first path segment is then removed.
		boolean isLinux = System.getProperty("os.name").startsWith("Linux");
		IPath schemapath = isLinux?new Path(URI.createURI(schemaLoc).path()).removeFirstSegments(1):
			new Path(URI.createPlatformResourceURI(schemaLoc,false).path()).removeFirstSegments(1);
		IFile schemaFile =
			ResourcesPlugin.getWorkspace().getRoot().getFile(schemapath);
		return schemaFile;
	}
	else
		return null;
	}
/**
 * Same location choice as the Message variant, but the location is always treated as a platform
 * resource path; schemas under platform:/plugin have no workspace file, so null is returned.
 */
public static IFile getFileFor(org.eclipse.wst.wsdl.Part p){
	if (p!=null){
		String schemaLoc = null;
		if (p.getTypeDefinition()!=null)
			schemaLoc = p.getTypeDefinition().getSchema().getSchemaLocation();
		if (p.getElementDeclaration()!=null)
			 schemaLoc = p.getElementDeclaration().getSchema().getSchemaLocation();
		if (schemaLoc.startsWith("platform:/plugin")) return null;
		
		IPath schemapath = new Path(URI.createPlatformResourceURI(schemaLoc).path()).removeFirstSegments(1);
		IFile schemaFile =
			ResourcesPlugin.getWorkspace().getRoot().getFile(schemapath);
		return schemaFile;
	} else return null;	
	}

/**
 * Resolves the file holding the message itself, not its schema; the message must be an EObject.
 */
public static IFile getWSDLFileFor(Message msg){

	return getFileForEObject((EObject)msg);

}


/**
 * Returns the full URI path with its leading segment; an unattached proxy uses its proxy URI,
 * while an unattached non-proxy gives null.
 */
public static IPath getPathForEObject(EObject eObject){
	IPath path = null;
	if(eObject==null)
		return null;
	Resource r = eObject.eResource();
	if(r==null){
		if(!eObject.eIsProxy()){
			return null;
		} else {
			URI proxy = ((InternalEObject)eObject).eProxyURI();
			path = new Path(proxy.path());
		}
	} else {
	path = new Path(r.getURI().path());
	}
	return path;
}

/**
 * Null when no path can be found; otherwise the first segment is removed before the workspace
 * lookup.
 */
public static IFile getFileForEObject(EObject eObject){
	IFile file = null;
	IPath path = getPathForEObject(eObject);
	if(path != null){
		path = path.removeFirstSegments(1);
		file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
	}
	return file;
}

/**
 * The wanted name is the first part's element name, so type-only parts give null. The schema is
 * loaded into a new ResourceSet on each call and the first MR message with an equal name is
 * returned; a load failure is logged and null returned.
 */
public static MRMessage getMRMessageFor(Message msg){
	MRMessage message = null;
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	String messageName = getMRMessageName(msg);
	if((messageName!=null)&&(m!=null)&&(m.getEParts().size()>0)){
		org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part)m.getEParts().get(0);
		String schemaLoc = null;
		if (p.getTypeDefinition()!=null)
			schemaLoc = p.getTypeDefinition().getSchema().getSchemaLocation();
		if (p.getElementDeclaration()!=null)
			 schemaLoc = p.getElementDeclaration().getSchema().getSchemaLocation();
		try {
			URI uri = URI.createURI(schemaLoc);
			ResourceSet rs =
				new ResourceSetImpl();
		Resource resource =
			rs.createResource(uri);
		// Loads with default options; an IOException leads to the null return below.
		resource.load(null);
		MRMsgCollection collection = CoreModelResourceHelper.getMRMsgCollection(resource);
		List messages = collection.getMRMessage();
		for(int i = 0; i < messages.size(); i ++){
			MRMessage mrmsg = (MRMessage)messages.get(i);
			String name = MRMessageHelper.getInstance().getMRMessageName(mrmsg);
			if(messageName.equals(name)){
				message = mrmsg;
				break;
			}
		}
		} catch (IOException e) {
			Ras.writeMsg(4, e.getMessage(), e);
			return null;
		}
	}
	return message;
}

/**
 * Names come from every part, but only the first part's schema is loaded. Never returns null; on
 * no names, no parts or a load error the vector is empty or partial.
 */
public static List<MRMessage> getMRMessagesFor(Message msg){
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	Vector<MRMessage> mrMessages = new Vector<MRMessage>();
	Vector<String> messageNames = getMRMessageNames(msg);
	if((messageNames.size()==0)||(m==null)||(m.getEParts().size()<=0))
		return mrMessages;
	
		org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part)m.getEParts().get(0);
		String schemaLoc = null;
		if (p.getTypeDefinition()!=null)
			schemaLoc = p.getTypeDefinition().getSchema().getSchemaLocation();
		if (p.getElementDeclaration()!=null)
			 schemaLoc = p.getElementDeclaration().getSchema().getSchemaLocation();
		try {
			URI uri = URI.createURI(schemaLoc);
			ResourceSet rs =
				new ResourceSetImpl();
		Resource resource =
			rs.createResource(uri);
		resource.load(null);
		MRMsgCollection collection = CoreModelResourceHelper.getMRMsgCollection(resource);
		List messages = collection.getMRMessage();
		for(int i = 0; i < messages.size(); i ++){
			MRMessage mrmsg = (MRMessage)messages.get(i);
			String name = MRMessageHelper.getInstance().getMRMessageName(mrmsg);
			// Breaking after the first match adds each MR message at most once, even when the same
			// name occurs in several parts.
			for(String msgName: messageNames){
			if(msgName.equals(name)){
				mrMessages.add(mrmsg);
				break;
			}
			}
		}
		} catch (IOException e) {
			Ras.writeMsg(4, e.getMessage(), e);
			return mrMessages;
		}
	
	return mrMessages;
}
/**
 * Opens the first part's schema file; if it opens in the message-set editor, the outline selects
 * the MR message whose schema element has the first part's element name.
 */
public static void openMessageInEditor(Message m){
	IFile f = ResourceLookupUtil.getFileFor(m);
	if(f!=null){
		IEditorPart editor = null;
		try {
			editor = IDE.openEditor(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage(), f);
		} catch (PartInitException e) {
			Ras.writeMsg(4, e.getMessage(), e);
			// When the editor fails to open, no selection is attempted.
			return;
		}
		String name = ResourceLookupUtil.getMRMessageName(m);
		if ((name!=null)&& editor instanceof MXSDEditor){
			MRMsgCollection coll = ((MXSDEditor)editor).getMXSDDomainModel().getRootMsgCollection();
			for(int i = 0; i < coll.getMRMessage().size(); i ++){
				if(name.equals(((XSDElementDeclaration)((MRMessage) coll.getMRMessage().get(i)).getMessageDefinition().getSchemaObject()).getName())){
					((MXSDEditor)editor).getContentOutlinePage().setSelection(new StructuredSelection(coll.getMRMessage().get(i)));
					break;
				}
				}
		}
	}
}
	
/**
 * Only the first part is checked, and only its element declaration counts.
 */
public static String getMRMessageName(Message msg){
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	if((m!=null)&&(m.getEParts().size()>0)){
		org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part)m.getEParts().get(0);
		if((p!=null)&&(p.getElementDeclaration()!=null)){
			return p.getElementDeclaration().getName();
		}
	} 
	return null;
}

/**
 * Parts without an element declaration are skipped; duplicate names are kept in part order, and
 * the result is never null.
 */
public static Vector<String> getMRMessageNames(Message msg){
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	Vector<String> names = new Vector<String>();
	if((m!=null)&&(m.getEParts().size()>0)){
		for (Object obj: m.getEParts()){
			org.eclipse.wst.wsdl.Part p = (org.eclipse.wst.wsdl.Part)obj;
			if((p!=null)&&(p.getElementDeclaration()!=null)){
				names.add(p.getElementDeclaration().getName());
			}
		} 
		return names;
	} 
	return names;
}

/** 
 * Returns true if the message has multiple parts
 * 
 */	
public static boolean isMultiPartMessage(Message msg) {
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	if((m!=null)&&(m.getEParts().size()>1)){
		return true;
	}
	else return false;
}

/** 
 * Returns the parts list for the message
 * 
 */	
public static List getPartsListFor(Message msg) {
	org.eclipse.wst.wsdl.Message m = (org.eclipse.wst.wsdl.Message)msg;
	if((m!=null)&&(m.getEParts().size()>0)){
		return m.getEParts();
	} else {
		return null;
	}
}

/**
 * Create a message set in the project's "Schema" folder if one does not exist, using
 * "SFMInterface" for interface projects and "SFMMessage" otherwise.
 * 
 */		
			public static void createMessageSetIfRequired(IProject project) {
				if (project == null) {
					return;
				}
				
				IFolder msetFolder = project.getFolder("Schema");
				
				ServiceTerminalVisitor visitor = new ServiceTerminalVisitor();
				try {
					// The project-type checks run in this order; the first match decides the name,
					// and a project matching none gets no message set.
					if (ServiceFlowModelerUtils.isNonTerminalProject(project)){
						visitor.createMSETFolderOrFile(msetFolder, "SFMMessage");
					} else if (ServiceFlowModelerUtils.isInterfaceProject(project)){
						visitor.createMSETFolderOrFile(msetFolder, "SFMInterface");
					} else if (ServiceFlowModelerUtils.isCustomInvokeProject(project)){
						visitor.createMSETFolderOrFile(msetFolder, "SFMMessage");
					}
				} catch (CoreException e) {
					// CoreException is logged and not passed to the caller.
					Ras.writeMsg(4, e.getMessage(), e);
				}
			}
			
		
			/**
			 * A file with no flow-operations definition gives false, because isGenPropsWSDL
			 * returns false for null.
			 */
			public static boolean isGenPropsFile(IFile file){
				Definition d = FlowOperationsFileUtil.getFlowOperationsDefinition(file);
				return ResourceLookupUtil.isGenPropsWSDL(d);
			}
			/**
			 * Return true if any binding operation of the given WSDL definition has a
			 * "cicssfr" or "hats" extensibility element
			 * 
			*/
			public static boolean isGenPropsWSDL(Definition definition){
				if (null == definition){
					return false;
				}
				// Every binding and binding operation is scanned, and the method returns as soon
				// as one matching element is found.
				Map bindings = definition.getBindings();
				Collection<Binding> b = bindings.values();
				for (Binding bindElem : b) {
				List<BindingOperation> bindOps = bindElem.getBindingOperations();
					for (BindingOperation bo: bindOps) {
						List<ExtensibilityElement> boEEs = bo.getExtensibilityElements();
						for (ExtensibilityElement boEE: boEEs) {
							Element boEE_element = boEE.getElement();
						// getTagName returns the qualified name, so a prefixed tag such as
						// "hats:binding" matches the prefix test.
						String tagname = boEE_element.getTagName();
						if (tagname.startsWith("cicssfr") || tagname.startsWith("hats")) { return true; }
						}
					}
				}
				return false;
			}
	
}
