/*
 * Finds message definitions (MRMessage objects) across a flow project and its related projects,
 * and adds typed elements or nested groups to their XSD structure. To gather messages,
 * MessageFileCollector walks a project and keeps files with the message-file extension;
 * addProjectMessagesToList then reads each file through Scratchpad, and the getMessages* methods
 * repeat this over every related project. Edits resolve a parent, which is either an XSDModelGroup
 * or an MRMessage, to its schema and model group. They then insert a new particle and set its
 * occurrence, default and facets in assignElementTypeAttributes; saveMessageFile writes the
 * collection back inside a workspace operation. Parents are passed as Object, and a parent of
 * another type gives false, 0, -1, an empty list or null rather than an exception.
 */
package com.ibm.etools.sfm.util;

import com.ibm.etools.mft.cache.utils.MSGHeadersCacheManager;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.ComplexTypeDefinitionHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.terminal.common.util.COBOLNameValidator;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.scratchpad.Scratchpad;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;

public class MessageBuilderUtil {
	 /**
	  * Resource visitor that gathers message files during one project walk. Its list only grows,
	  * so each walk needs a new instance.
	  */
	 protected static class MessageFileCollector implements IResourceVisitor {

		/**
		 * Files in the order the walk reached them, and also the list handed out by getCollected.
		 */
		private Vector<IFile> collected = new Vector<IFile>();

		public MessageFileCollector() {
			super();
		}

		/**
		 * Returns the live Vector rather than a copy, so callers see files added by a walk that is
		 * still running.
		 */
		public List<IFile> getCollected() {
			return collected;
		}

		/**
		 * Files are never descended into, so they return false, while folders and projects return
		 * true so the walk continues below them. A file with no extension gets a null extension
		 * and is skipped. The extension to match is read from MsgsPlugin's string table on every
		 * visit.
		 */
		public boolean visit(IResource resource) throws CoreException {
			if (resource instanceof IFile) {
				IFile file = (IFile) resource;
				String extension = file.getFullPath().getFileExtension();
				if (extension != null && extension.equals(MsgsPlugin.getString("NEOVIEW_SCREEN_FILE_EXTENSION"))) { //$NON-NLS-1$
					this.collected.add(file);
				}
				return false;
			}
			return true;
		}
	 }
	/**
	 * toString gives the XSD built-in type name that insertElement resolves from the
	 * schema-for-schema. FLOAT maps to "decimal", not "float". GROUP's "group" is never resolved,
	 * because group elements take a separate branch that builds a complex type.
	 */
	public enum ElementType  {
		STRING {
			public String toString() {
				return "string" ; 
			}
		},
		INTEGER {
			public String toString() {
				return "integer" ; 
			}
		},
		FLOAT {
			public String toString() {
				return "decimal" ; 
			}

		},		
		GROUP  {
			public String toString() {
				return "group" ; 
			}
		}
	};
	/**
	 * Appends to messageList and never clears it, so callers can collect several projects into one
	 * list. If the walk fails, including on a null project, the error is logged and only the files
	 * found before the failure are read.
	 */
	public static void addProjectMessagesToList(IProject project, List<MRMessage> messageList) {
		
		MessageFileCollector messageFileCollector = new MessageFileCollector();
	
		try {
			project.accept(messageFileCollector);
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}
		
		Iterator<IFile> fileIter = messageFileCollector.getCollected().iterator();
		while (fileIter.hasNext()) {
			IFile mxsdFile = (IFile)fileIter.next();
			MRMsgCollection msgCollection = Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);
			// Messages are appended in the order the collection holds them, and nothing is
			// de-duplicated.
			Iterator msgIter = msgCollection.getMRMessage().iterator();
			while (msgIter.hasNext()) {
				messageList.add((MRMessage)msgIter.next());
			}				
		}		
	}
	
	/**
	 * Two messages count as equal when they have the same name and live in files with the same
	 * full workspace path, for example "ORDER" in /P/a.mxsd on both sides. Object identity is not
	 * compared, so copies loaded into different resource sets still match.
	 */
	public static boolean areMRMessagesEqual(MRMessage message1, MRMessage message2) {
		String name1 = MRMessageHelper.getInstance().getMRMessageName(message1);
		String name2 = MRMessageHelper.getInstance().getMRMessageName(message2);
		String path1 = MessageBuilderUtil.getMessageFileForEObject(message1).getFullPath().toString();
		String path2 = MessageBuilderUtil.getMessageFileForEObject(message2).getFullPath().toString();
		
		if (path1.equals(path2) && name1.equals(name2)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Projects are compared by reference, checking the flow project itself, its message, interface
	 * message and terminal application projects, then each custom invoke project. The first match
	 * returns true. Any exception from these lookups is logged and the result is false.
	 */
	public static boolean doesEntireProjectContainFile(IProject flowProject, IFile file) {		
		IProject fileProj = file.getProject();
		
		try {
			if (flowProject == fileProj) {
				return true;
			}
			if (ServiceFlowModelerUtils.getMessageProjectFromFlowProject(flowProject) == fileProj) {
				return true;
			}
			if (ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(flowProject) == fileProj) {
				return true;
			}
			if (ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(flowProject) == fileProj) {
				return true;
			}
			
			IProject[] projects = ServiceFlowModelerUtils.getAllCustomInvokeProjectsFromFlowProject(flowProject);
			
			for (IProject iProject : projects) {
				if (fileProj == iProject) {
					return true;
				}
			}
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}

		return false;
	}
	
	/**
	 * Reports whether a direct child of the parent already uses childName. A name matches when it
	 * is exactly equal, or when both names become the same after COBOL name conversion. So two
	 * names that only differ in ways the conversion normalises still count as a clash.
	 */
	public static boolean doesParentContainChildName(Object parentMRMessageOrGroup, String childName) {
		
		Iterator iter = null;
		
		if (childName == null) {
			return false;
		}
		
		String cobolChildName = COBOLNameValidator.convertToCobolName(childName);
				
		// A model group is scanned through getContents, while a message is scanned through the
		// particles of its complex type's model group. Any other parent leaves iter null and gives
		// false.
		if (parentMRMessageOrGroup instanceof XSDModelGroup){
			iter = ((XSDModelGroup)parentMRMessageOrGroup).getContents().iterator();			
		} else if (parentMRMessageOrGroup instanceof MRMessage) {
			XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)parentMRMessageOrGroup);
			if (complexType != null) {
				XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
				if (modelGroup != null) {
					iter = modelGroup.getParticles().iterator();
				}
			}
		} 

		if (iter != null) {
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof XSDParticle) {
					Object content = ((XSDParticle)obj).getContent();
					// Element and group references are resolved first, so a reference is checked
					// under the name of the declaration it points to.
					if (content instanceof  XSDElementDeclaration) {
						String name = ((XSDElementDeclaration)content).getResolvedElementDeclaration().getName();
						if (name != null && (name.equals(childName) || cobolChildName.equals(COBOLNameValidator.convertToCobolName(name)))) {
							return true;
						}
					} else if (content instanceof  XSDModelGroupDefinition) {
						String name = ((XSDModelGroupDefinition)content).getResolvedModelGroupDefinition().getName();
						if (name != null && (name.equals(childName) || cobolChildName.equals(COBOLNameValidator.convertToCobolName(name)))) {
							return true;
						}
					}
				}
			}
			return false;
		} 
		return false;
	}
	
	/**
	 * Scans only the top-level named model group definitions of the schema that holds eObject, and
	 * compares names exactly, without COBOL conversion. For a message, the schema comes from a
	 * fresh load of its file through getMRMsgCollection.
	 */
	public static boolean doesSchemaForEObjectContainGroupDefinitionName(EObject eObject, String name) {
		Iterator iter = null;
		if (eObject instanceof XSDModelGroupDefinition) {
			iter = ((XSDModelGroupDefinition)eObject).getSchema().getModelGroupDefinitions().iterator();			
		} else
		if (eObject instanceof XSDModelGroup) {
			iter = ((XSDModelGroup)eObject).getSchema().getModelGroupDefinitions().iterator();			
		} else if (eObject instanceof XSDElementDeclaration) {
			iter = ((XSDElementDeclaration)eObject).getSchema().getModelGroupDefinitions().iterator();						
		} else if (eObject instanceof MRMessage) {
			iter = getMRMsgCollection((MRMessage)eObject).getXSDSchema().getModelGroupDefinitions().iterator();						
		}

		if (iter != null) {
			while (iter.hasNext()) {
				Object obj = iter.next();
				if (obj instanceof XSDModelGroupDefinition) {
					XSDModelGroupDefinition group = ((XSDModelGroupDefinition)obj).getResolvedModelGroupDefinition();
					if (group.getName() != null) {
						if (group.getName().equals(name)) {
							return true;
						}
					}
				}
			}
			return false;
		} 
		return false;
		
	}
	
	/**
	 * Returns the position of elem among the parent's direct contents, or -1 when no particle
	 * refers to it. A parent of an unsupported type returns 0 and only writes a trace entry. A
	 * group definition parent is first unwrapped to its model group, so it behaves like that
	 * group.
	 */
	public static int getElementIndex(EObject elem, Object parentMRMessageOrGroup) {

		List list = null;
		
		if (parentMRMessageOrGroup instanceof XSDModelGroupDefinition) {
			try {
				Object obj =((XSDModelGroupDefinition)parentMRMessageOrGroup).getResolvedModelGroupDefinition().getModelGroup();
				if (obj != null) {
					parentMRMessageOrGroup = (XSDModelGroup)obj;
				}
			} catch (Exception e) {
				Ras.writeMsg(4, e.getMessage(), e);
			}
		}
		
		if (parentMRMessageOrGroup instanceof XSDModelGroup){
			list = ((XSDModelGroup)parentMRMessageOrGroup).getContents();			
		} else if (parentMRMessageOrGroup instanceof MRMessage) {
			XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)parentMRMessageOrGroup);
			if (complexType != null) {
				XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
				if (modelGroup != null) {
					list = modelGroup.getParticles();
				}
			}
		} 

		// Every entry is counted, including non-particle entries. For example, if the contents are
		// [p0, p1, p2] and p2's element resolves to elem, the result is 2.
		int index = 0;
				
		if (list != null) {
			Iterator iter = list.iterator();
			boolean assigned = false;
			
			while (iter.hasNext() && index < list.size()) {
				Object obj = iter.next();
				if (obj instanceof XSDParticle) {
					XSDParticle particle = (XSDParticle) obj;
					// A particle matches when its content is elem, when its content's resolved
					// element declaration is elem, or when its content's resolved group definition
					// or that definition's model group is elem.
					if (particle.getContent() == elem) {
						assigned = true;
					} else if ((particle.getContent() instanceof  XSDElementDeclaration) && 
						((XSDElementDeclaration)particle.getContent()).getResolvedElementDeclaration() == elem) {
						assigned = true;
					} else if ((particle.getContent() instanceof  XSDModelGroupDefinition) && 
						(((XSDModelGroupDefinition)particle.getContent()).getResolvedModelGroupDefinition() 
								== elem || ((XSDModelGroupDefinition)particle.getContent()).getResolvedModelGroupDefinition().getModelGroup() 
								== elem)) {
						assigned = true;
					}
					if (assigned) {
						break;
					}
				}
				index++;
			}
			if (!assigned) {
				index = -1;
			}
		} else {
			Ras.writeTrace(Level.FINEST.intValue(), new ClassCastException().getMessage(), new ClassCastException());
		}
		return index;
	}

	/**
	 * Unlike getElementIndex, this does not unwrap a model group definition, so such a parent
	 * counts as 0 children.
	 */
	public static int getChildrenElementCount(Object parentMRMessageOrGroup) {
			
			if (parentMRMessageOrGroup instanceof XSDModelGroup){
				return ((XSDModelGroup)parentMRMessageOrGroup).getContents().size();
			} else  if (parentMRMessageOrGroup instanceof MRMessage) {
				XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)parentMRMessageOrGroup);
				if (complexType != null) {
					XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
					if (modelGroup != null) {
						return modelGroup.getParticles().size();
					}
				}
			} 
		return 0;
		}
	/**
	 * Collects the element names of the type's top-level particles in order. Group references are
	 * skipped. For an element reference with no name of its own, the referenced declaration's name
	 * is used. Each entry of the particle list is cast to XSDParticle. A null type, or one without
	 * a model group, gives an empty list.
	 */
	public static List<String> getComplexTypeVariables(XSDComplexTypeDefinition complexType) {
		List<String> rc = new Vector<String>();
		if (complexType != null) {
			XSDModelGroup modelGroup = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			if (modelGroup != null) {
				List particles = modelGroup.getParticles();
				for (int j = 0; j < particles.size(); j++) {
					XSDParticle particle = (XSDParticle) particles.get(j);
					XSDParticleContent content = particle.getContent();

					if (content instanceof XSDElementDeclaration) {
						XSDElementDeclaration decl=(XSDElementDeclaration)content;
						String n = decl.getName();
						// A declaration that has no name and is not a reference adds a null entry
						// to the result.
						if(n==null && decl.isElementDeclarationReference()) {
							n=decl.getResolvedElementDeclaration().getName();
						}						
						rc.add(n	);
					}
				} 
				return rc;
			} 
		} else {
			return rc;
		}
		return rc;
		
	}
	/**
	 * Loads every message from every header message-set cache. It matches all of them with the "*"
	 * pattern and gives each one its own mapping domain and resource set.
	 */
	public static List<MRMessage> getIbmSystemMessages(final ResourceSet resourceSet) {
		final List<MRMessage> messages = new Vector<MRMessage>();
		final MSGHeadersCacheManager hdrs = MSGHeadersCacheManager.getInstance();
		final IMessageSetCache [] allCaches = hdrs.getAllMessageSetCaches() ;
		for (final IMessageSetCache cache : allCaches) {
			final String pattern = "*";
			for (final Object object : cache.getMRMessages(pattern)) {
				if (object instanceof MRMessageCache) {
					/**
					 * JUST INITIALLY GET THE CONVERTER SO WE CAN GET THE ROOT MESSAGE
					 */
					final MRMessageCache  messageCache = (MRMessageCache)object ;
					final TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();
					final TransformMappingDomain domain = new TransformMappingDomain();
					domain.setMappingRoot(root);
					// The message is first loaded into the caller's resourceSet only to find its
					// project. That project roots the workspace search path of the converter used
					// for the second load.
					final URIConverter converter = new PluggableURIConverter(new WorkspaceSearchPath(MessageBuilderUtil.getSubprojectForEObject(messageCache.getMRMessageObject(resourceSet))));
					final ResourceSet resourceSet2 = domain.getResourceSet();
					resourceSet2.setURIConverter(converter);
					// This second load, into the domain's own resource set, is the object that is
					// returned. Its references therefore resolve through the search path set up
					// above.
					final MRMessage message = messageCache.getMRMessageObject(resourceSet2);
					messages.add(message) ;
				}
			}
		}
		return messages;
	}
	
	/**
	 * Gathers messages from the flow project, then its interface message, terminal application and
	 * message projects, then each custom invoke project, in that order. If one step throws, the
	 * later projects are skipped and the partial list is returned. A project reached twice adds
	 * its messages twice.
	 */
	public static List<MRMessage> getMessagesFromProject(IProject project) {
		List<MRMessage> messageList = new ArrayList<MRMessage>();
		try {
			MessageBuilderUtil.addProjectMessagesToList(project, messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(project), messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(project), messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getMessageProjectFromFlowProject(project), messageList);
			
			IProject[] projects = ServiceFlowModelerUtils.getAllCustomInvokeProjectsFromFlowProject(project);
			
			for (IProject iProject : projects) {
				MessageBuilderUtil.addProjectMessagesToList(iProject, messageList);
			}
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}

		return messageList;	
	}
	
	/**
	 * A null message gives null, but a message without a complex type gives an empty list through
	 * getComplexTypeVariables.
	 */
	public static List<String> getMRMessageVariables(MRMessage message) {
		if (message == null) {
			return null;
		}
		XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);
		return MessageBuilderUtil.getComplexTypeVariables(complexType);
	}
	
	public static IFile getMessageFileForEObject(EObject eObject) {
		return ResourceLookupUtil.getFileForEObject(eObject);
	}	
	/**
	 * Walks the same projects in the same order as getMessagesFromProject, with the same handling
	 * of failures and duplicates.
	 */
	public static List<MRMessage> getMessagesFromEntireProject(IProject project) {
		List<MRMessage> messageList = new ArrayList<MRMessage>();
		try {
			MessageBuilderUtil.addProjectMessagesToList(project, messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(project), messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getTerminalAppProjectFromFlowProject(project), messageList);
			MessageBuilderUtil.addProjectMessagesToList(ServiceFlowModelerUtils.getMessageProjectFromFlowProject(project), messageList);
			
			IProject[] projects = ServiceFlowModelerUtils.getAllCustomInvokeProjectsFromFlowProject(project);
			
			for (IProject iProject : projects) {
				MessageBuilderUtil.addProjectMessagesToList(iProject, messageList);
			}
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}

		return messageList;	
	}
	
	/**
	 * Loads the collection again from the file that holds eObject, rather than returning the
	 * collection eObject already belongs to.
	 */
	public static MRMsgCollection getMRMsgCollection(EObject eObject) {
		return MessageBuilderUtil.getMRMsgCollection(MessageBuilderUtil.getMessageFileForEObject(eObject));
	}	
	
	/**
	 * Each call uses a new ResourceSetImpl, so the collection returned is a separate copy from any
	 * already loaded. Edits to it only persist through saveMessageFile. The result is null if the
	 * file fails to load or is not an MXSD resource.
	 */
	public static MRMsgCollection getMRMsgCollection(IFile mxsdFile) {
				
		URI uri = URI.createPlatformResourceURI(mxsdFile.getFullPath().toString()) ;
		Resource resource = null;
		final ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.setURIConverter(new PluggableURIConverter(mxsdFile));
		
		MRMsgCollection msgCollection = null;
		
		try {
			resource = resourceSet.createResource(uri);
			resource.load(resourceSet.getLoadOptions());

			if (resource instanceof MXSDResourceImpl) {
				MXSDResourceImpl mxsdResource = (MXSDResourceImpl)resource;
				msgCollection = mxsdResource.getMRMsgCollection();
			}
		} catch (IOException iox) {
			System.err.println("MessageBuilderUtil.getMRMsgCollection - error loading file " + mxsdFile.getFullPath().toString());
			Ras.writeMsg(4, iox.getMessage(), iox);
		}
		return msgCollection;
	}

	/**
	 * For a model group, the prefix is the name of the group definition that directly contains it.
	 * For a group definition it is that definition's name, and for a message it is the message
	 * name. Any other case, including a model group sitting directly inside a complex type, gives
	 * "".
	 */
	public static String getPrefixForGroupName(Object parentMRMessageOrGroup) {
		
		String parentName = "";
		
		if (parentMRMessageOrGroup instanceof XSDModelGroup){
	
			if (((XSDModelGroup)parentMRMessageOrGroup).getContainer() instanceof XSDModelGroupDefinition) {
				parentName = ((XSDModelGroupDefinition)((XSDModelGroup)parentMRMessageOrGroup).getContainer()).getResolvedModelGroupDefinition().getName();
			}
		} else
		if (parentMRMessageOrGroup instanceof XSDModelGroupDefinition) {
			parentName = ((XSDModelGroupDefinition)parentMRMessageOrGroup).getResolvedModelGroupDefinition().getName();
		}
		else if (parentMRMessageOrGroup instanceof MRMessage) {
			parentName = MRMessageHelper.getInstance().getMRMessageName((MRMessage)parentMRMessageOrGroup);
		} 

		return parentName;
	}
	
	/**
	 * For example, a message named ORDER and a group ITEM give "ORDER_ITEM". A group inside
	 * definition ORDER_ITEM then gets names such as "ORDER_ITEM_LINE".
	 */
	public static String getPrefixedGroupName(Object parentMRMessageOrGroup, String groupName) {
		return getPrefixForGroupName(parentMRMessageOrGroup) + "_" + groupName;
	}
	
	public static IProject getSubprojectForEObject(EObject eObject) {
		return MessageBuilderUtil.getMessageFileForEObject(eObject).getProject();
	}
	
	/**
	 * An integer element has no maximum length and no fraction digits, so those are passed as null
	 * and 0.
	 */
	public static XSDParticle insertIntegerElement(String elementName, Object parentMRMessageOrGroup, 
			int insertIndex, int occurs, int totalDigits, boolean signed, String defaultValue) {		

		return insertElement(elementName, ElementType.INTEGER, parentMRMessageOrGroup, insertIndex, 
				occurs, null, totalDigits, 0, signed, defaultValue);
	}
	
	/**
	 * The maximum length is passed on as a lexical string and becomes the maxLength facet as
	 * written. The digit settings do not apply to strings.
	 */
	public static XSDParticle insertStringElement(String elementName, Object parentMRMessageOrGroup, 
			int insertIndex, int occurs, String maxLength, String defaultValue) {		

		return insertElement(elementName, ElementType.STRING, parentMRMessageOrGroup, insertIndex, 
				occurs, maxLength, 0, 0, false, defaultValue);
	}
	
	public static XSDParticle insertFloatElement(String elementName, Object parentMRMessageOrGroup, 
			int insertIndex, int occurs, int totalDigits, int fractionDigits, boolean signed, String defaultValue) {		

		return insertElement(elementName, ElementType.FLOAT, parentMRMessageOrGroup, insertIndex, 
				occurs, null, totalDigits, fractionDigits, signed, defaultValue);
	}
	
	/**
	 * A group gets no default or facets, because its element is typed by a complex type that
	 * assignElementTypeAttributes skips.
	 */
	public static XSDParticle insertGroupElement(String elementName, Object parentMRMessageOrGroup, 
			int insertIndex, int occurs) {		

		return insertElement(elementName, ElementType.GROUP, parentMRMessageOrGroup, insertIndex, 
				occurs, null, 0, 0, false, null);
	}
	
	/**
	 * Creates and inserts the particle, then sets its attributes. If either step throws, the error
	 * is logged and null is returned. A failure while setting attributes still leaves the particle
	 * inserted.
	 */
	public static XSDParticle insertElement(String elementName, ElementType type, Object parentMRMessageOrGroup,
			int insertIndex, int occurs, String max, int totalDigits, int fractionDigits, boolean signed, String defaultValue) {
		XSDParticle particle = null;

		try {
			particle = insertElement(elementName, type, parentMRMessageOrGroup, insertIndex);
			MessageBuilderUtil.assignElementTypeAttributes(particle, type, occurs, max, totalDigits, fractionDigits, signed, defaultValue);
			return particle;
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Works out the schema and model group for the parent. For a message, the schema comes from
	 * its element declaration and the group from its complex type. Any other parent leaves both
	 * null, so the next call throws, and this method logs the error and returns null.
	 */
	public static XSDParticle insertElement(String elementName, ElementType type, Object parentMRMessageOrGroup,
			int insertIndex) {
		XSDParticle particle = null;
		try {
			XSDSchema xsdSchema = null;
			XSDModelGroup group = null;
			String parentName = MessageBuilderUtil.getPrefixForGroupName(parentMRMessageOrGroup);
			if (parentMRMessageOrGroup instanceof XSDModelGroup){
				group = (XSDModelGroup)parentMRMessageOrGroup;
				xsdSchema = group.getSchema();
			} else if (parentMRMessageOrGroup instanceof MRMessage) {

				XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration((MRMessage)parentMRMessageOrGroup);
				xsdSchema = decl.getSchema();
				XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition((MRMessage)parentMRMessageOrGroup);
				group = ComplexTypeDefinitionHelper.getInstance().getXSDModelGroup(complexType);
			} 
			particle = MessageBuilderUtil.insertElement(elementName, parentName, type, insertIndex, xsdSchema, group);
		} catch (Exception e) {
			Ras.writeMsg(4, e.getMessage(), e);
		}
		return particle;
	}
	
	/**
	 * insertIndex follows List.add, so it may range from 0 to the group's size, and a value
	 * outside that range throws. For groups, the definition and complex type are added to the
	 * schema before the particle is inserted. They therefore stay in the schema if the insertion
	 * fails.
	 */
	public static XSDParticle insertElement(String elementName, String parentName, ElementType type, int insertIndex,
			XSDSchema xsdSchema, XSDModelGroup group) {
		
		XSDParticle elemParticle = null;
		

		if (type == ElementType.GROUP) {
			// With no parent name the group is named "_" followed by elementName.
			if (parentName == null) {
				parentName = "";
			}
			/**
			 * Create a new model group definition
			 */
			XSDModelGroupDefinition groupDefinition = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
			// The definition and the complex type below share the name prefix_elementName. This is
			// the name that doesParentContainChildName and
			// doesSchemaForEObjectContainGroupDefinitionName later look for.
			groupDefinition.setName(parentName + "_" + elementName);
			xsdSchema.getContents().add(groupDefinition);
			/**
			 * Create a new model group
			 */
			XSDModelGroup addedGroup = XSDFactory.eINSTANCE.createXSDModelGroup();

			addedGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			groupDefinition.setModelGroup(addedGroup);

			/**
			 * Create a new model group definition that references the group definition above
			 */
			XSDModelGroupDefinition groupRef = XSDFactory.eINSTANCE.createXSDModelGroupDefinition();
			// The complex type holds a reference to the top-level definition, not the definition
			// itself. This lets the group be found among the schema's model group definitions,
			// while the element uses it through its type.
			groupRef.setResolvedModelGroupDefinition(groupDefinition);
			
			/**
			 * Create a particle that contains the referenced node
			 */
			XSDParticle typeParticle = XSDFactory.eINSTANCE.createXSDParticle();
			typeParticle.setContent(groupRef);
			/**
			 * Create a new type that contains the particle
			 */
	
			XSDComplexTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
			varDef.setName(parentName + "_" + elementName);
			varDef.setContent(typeParticle);
	
			xsdSchema.getContents().add(varDef);
			XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			elem.setName(elementName);

			elem.setTypeDefinition(varDef);

			elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
			elemParticle.setContent(elem);
		} else {
			// Simple elements get an anonymous restriction of the built-in type, for example
			// "integer". The facets are added to that restriction later, so the built-in type
			// itself stays unchanged.
			XSDSimpleTypeDefinition typeDef = xsdSchema.getSchemaForSchema().resolveSimpleTypeDefinition(type.toString()) ;
			XSDSimpleTypeDefinition varDef = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			varDef.setBaseTypeDefinition(typeDef);
			XSDElementDeclaration elem = XSDFactory.eINSTANCE.createXSDElementDeclaration();
			elem.setName(elementName);
			elem.setAnonymousTypeDefinition(varDef);
			elemParticle = XSDFactory.eINSTANCE.createXSDParticle();
			elemParticle.setContent(elem);
		}	
		group.getContents().add(insertIndex,elemParticle);
		return elemParticle;
	}
	
	/**
	 * Writes the collection to the workspace file that holds eObject.
	 */
	public static boolean saveMessageFileForEObject(EObject eObject, MRMsgCollection msgCollection) {
		return MessageBuilderUtil.saveMessageFile(ResourceLookupUtil.getFileForEObject(eObject), msgCollection);
	}

	/**
	 * The save runs inside a WorkspaceModifyOperation so that its resource changes are grouped
	 * into one workspace change. The method returns true on success. Any failure, including a
	 * rethrown CoreException or a wrapped InvocationTargetException, is logged and gives false.
	 */
	public static boolean saveMessageFile(final IFile mxsdFile, final MRMsgCollection msgCollection) {

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			public void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException {

				/**
				 * Save the message file
				 */
				ResourceSetHelper helper = MSGResourceSetHelperFactory.getResourceSetHelper(mxsdFile);
				try {
					helper.saveEMFFile(msgCollection, mxsdFile);
					// Sets the default editor for the saved file after each successful save.
					IDE.setDefaultEditor(mxsdFile, "com.ibm.etools.sfm.msg.editor.ui.edit.MXSDEditor.id"); //$NON-NLS-1$
				} catch (CoreException ce) {
					throw ce;
				} catch (Exception e) {
					throw new InvocationTargetException(e);
				}
			}
		};

		try {
			op.run(new NullProgressMonitor());
			return true;
		} catch (Exception e) {
			System.err.println("MessageBuilderUtil.saveMessageFile - Exception caught while saving" + mxsdFile.getFullPath().toString());
			Ras.writeMsg(4, e.getMessage(), e);
		}
		return false;
	}
	
	/**
	 * An occurs above 1 sets minOccurs and maxOccurs to the same value, giving a fixed count; 0 or
	 * 1 keeps the particle's defaults. Facets are only added when the element's type is simple, so
	 * group elements only get the occurrence and default settings.
	 */
	protected static void assignElementTypeAttributes(XSDParticle particle, ElementType type, int occurs, String max, int totalDigits, int fractionDigits, boolean signed, String defaultValue) {
		if (occurs > 1) {
			particle.setMaxOccurs(occurs);
			particle.setMinOccurs(occurs);
		}
		if (particle.getContent() instanceof XSDElementDeclaration) {
			XSDElementDeclaration elem = (XSDElementDeclaration)particle.getContent();
			// A non-null default becomes a default constraint whose value is stored as written,
			// with no check against the type.
			if (defaultValue != null) {
				elem.setConstraint(XSDConstraint.DEFAULT_LITERAL);
				elem.setLexicalValue(defaultValue.toString());
			}
			if (elem.getTypeDefinition() instanceof XSDSimpleTypeDefinition) {
				XSDSimpleTypeDefinition varDef = (XSDSimpleTypeDefinition)elem.getTypeDefinition();
				
				if (type == ElementType.STRING) {
					XSDMaxLengthFacet facet = XSDFactory.eINSTANCE.createXSDMaxLengthFacet();
					varDef.getFacetContents().add(facet);
					facet.setLexicalValue(max);
				} else if (type == ElementType.INTEGER) {
					XSDTotalDigitsFacet totalFacet = XSDFactory.eINSTANCE.createXSDTotalDigitsFacet();
					varDef.getFacetContents().add(totalFacet);
					totalFacet.setLexicalValue(new Integer(totalDigits).toString());
					XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
					varDef.getFacetContents().add(maxFacet);
					// The upper bound is totalDigits nines, with a leading plus when signed. For
					// example, 3 signed digits give "+999" and 4 unsigned digits give "9999". No
					// lower-bound facet is added.
					String maxVal = signed?"+":"";
					for (int i=0; i < totalDigits; i++) {
						maxVal += "9";
					}
					maxFacet.setLexicalValue(maxVal);
				} else if (type == ElementType.FLOAT) {
					XSDTotalDigitsFacet totalFacet = XSDFactory.eINSTANCE.createXSDTotalDigitsFacet();
					varDef.getFacetContents().add(totalFacet);
					totalFacet.setLexicalValue(new Integer(totalDigits).toString());
					XSDFractionDigitsFacet fractionFacet = XSDFactory.eINSTANCE.createXSDFractionDigitsFacet();
					varDef.getFacetContents().add(fractionFacet);
					fractionFacet.setLexicalValue(new Integer(fractionDigits).toString());
					
					XSDMaxInclusiveFacet maxFacet = XSDFactory.eINSTANCE.createXSDMaxInclusiveFacet();
					varDef.getFacetContents().add(maxFacet);

					// The integer part has totalDigits minus fractionDigits nines, followed by a
					// point and fractionDigits nines. For example, totalDigits 5 with
					// fractionDigits 2 gives "999.99", or "+999.99" when signed, and
					// fractionDigits 0 gives no point.
					String maxVal = signed?"+":"";
					for (int i=0; i < totalDigits - fractionDigits; i++) {
						maxVal += "9";
					}
					if (fractionDigits > 0) {
						maxVal += ".";
						for (int i=0; i < fractionDigits; i++) {
							maxVal += "9";
						}
					}
					maxFacet.setLexicalValue(maxVal);
				}
			}
		}
	}
}
