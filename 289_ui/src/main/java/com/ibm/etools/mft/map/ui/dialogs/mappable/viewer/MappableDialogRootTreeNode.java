package com.ibm.etools.mft.map.ui.dialogs.mappable.viewer;

import com.ibm.etools.mft.applib.intf.IMBLibrary;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * Invisible root of the mappable dialog tree. It has no text or image, and its children are built
 * from the map project's kind and from the mappableKinds bit filter.
 */
public class MappableDialogRootTreeNode extends AbstractMappableDialogTreeNode{
	
	/**
	 * Root ordering is application project first, then library projects, then plain projects, then
	 * the predefined message and component folders, then message sets. Anything left, including
	 * two nodes of the same rank, is ordered by case-insensitive text.
	 */
	public class RootSiblingsComparator implements Comparator<AbstractMappableDialogTreeNode> {
		public int compare(AbstractMappableDialogTreeNode object1,AbstractMappableDialogTreeNode object2) {
			
			if (object1 instanceof ApplicationProjectTreeNode && object2 instanceof LibraryProjectTreeNode) {

				//Always put a Primary project above an Library ( primary or referenced).
				return -1;
			}
			if (object1 instanceof LibraryProjectTreeNode && object2 instanceof ApplicationProjectTreeNode) {
				//Always put a Primary project above an Library ( primary or referenced).
				return 1;
			}
			if (object1 instanceof ApplicationProjectTreeNode && object2 instanceof MessageSetsFolderNode) {
				//Always place a Primary Project above a message sets
				return -1;
			}
			
			if (object1 instanceof MessageSetsFolderNode  && object2 instanceof ApplicationProjectTreeNode) {
				//Always place a Primary Project above a message sets
				return 1;
			}			
								
			if (object1 instanceof MessageSetsFolderNode  && object2 instanceof LibraryProjectTreeNode) {
				//Always place an Library project above a message sets
				return 1;
			}
			if (object1 instanceof LibraryProjectTreeNode && object2 instanceof MessageSetsFolderNode) {
				//Always place an Library project above a message sets
				return -1;
			}						
			
			if (object1 instanceof MessageSetsFolderNode  && object2 instanceof PredefinedMessageFolderNode) {
				//Always place predefinedMessage folder node above a message sets node
				return 1;
			}
			if (object1 instanceof PredefinedMessageFolderNode  && object2 instanceof MessageSetsFolderNode) {
				//Always place predefinedMessage folder node above a msg set node
				return -1;
			}
			
			if (object1 instanceof MessageSetsFolderNode && object2 instanceof PredefinedComponentFolderNode) {
				//Always place predefind component folder node above a message sets node
				return 1;
			}
			if (object1 instanceof PredefinedComponentFolderNode && object2 instanceof MessageSetsFolderNode) {
				//Always place predefind component folder node above a message sets node
				return -1;
			}
			
			
			
			
			// Plain projects are ProjectFolderNode but not LibraryProjectTreeNode. The library
			// exclusion keeps these checks from overriding the library ordering above.
			if (object1 instanceof ProjectFolderNode  && !(object1 instanceof LibraryProjectTreeNode) && object2 instanceof LibraryProjectTreeNode) {
				//Always place an Library project  below the normal project
				return -1;
			}
			if (object1 instanceof LibraryProjectTreeNode  && object2 instanceof ProjectFolderNode  && !(object2 instanceof LibraryProjectTreeNode) ) {
				//Always place an Library project  below the normal project
				return 1;
			}			
			
			
			if (object1 instanceof ProjectFolderNode && !(object1 instanceof LibraryProjectTreeNode) && object2 instanceof MessageSetsFolderNode) {
				//Always place a project above a message sets
				return -1;
			}
			if (object1 instanceof MessageSetsFolderNode && object2 instanceof ProjectFolderNode && !(object2 instanceof LibraryProjectTreeNode)) {
				//Always place a project above a message sets
				return 1;
			}
			
			// Reached only after the library checks, so this covers plain, application and library
			// projects alike.
			if (object1 instanceof ProjectFolderNode && object2 instanceof PredefinedMessageFolderNode) {
				//Always place predefinedMessage folder node below a project node
				return -1;
			}
			if (object1 instanceof PredefinedMessageFolderNode && object2 instanceof ProjectFolderNode) {
				//Always place predefinedMessage folder node below a project node
				return 1;
			}
			
			if (object1 instanceof ProjectFolderNode && object2 instanceof PredefinedComponentFolderNode) {
				//Always place predefind component folder node below a project node
				return -1;
			}
			if (object1 instanceof PredefinedComponentFolderNode && object2 instanceof ProjectFolderNode) {
				//Always place predefind component folder node below a project node
				return 1;
			}
			
			
			String s1 = object1.getText();
			String s2 = object2.getText();
			
			// Both nodes must have non-null text here. The root itself returns null from getText,
			// so it must never be one of the sorted siblings.
			return s1.toUpperCase().compareTo(s2.toUpperCase());
		}
		
	}
	

	
	private final int mappableKinds;  // The filter to be applied on the dialog viewer

	private IProject mapProject;
	private List<XSDSimpleTypeDefinition> simpleTypeDefinitionsList = null;

	private ResourceSet       resourceSet;
	
	// When true, only JSON types from this project are shown.
	private boolean showJSONTypesOnlyForThisProject = false;

	public MappableDialogRootTreeNode(int mappableKinds, IProject mapProject, ResourceSet resourceSet) {
		// The resource set is assigned after construction; this path never sets
		// showJSONTypesOnlyForThisProject, so it stays false.
		this(mappableKinds, mapProject);
		this.resourceSet = resourceSet;
	}
	
	public MappableDialogRootTreeNode(int kinds, IProject proj) {
		this(kinds, proj, false);
	}
	
	public MappableDialogRootTreeNode(int kinds, IProject proj, boolean onlyCurrentProjectMessages) {
		super(null);  // must call super right away
		mappableKinds = kinds;
		mapProject = proj;
		showJSONTypesOnlyForThisProject = onlyCurrentProjectMessages;
	}
	
	/**
	 * With this constructor, showJSONTypesOnlyForThisProject stays false and the resource set
	 * stays null.
	 */
	public MappableDialogRootTreeNode(int kinds, IProject proj, List<XSDSimpleTypeDefinition> simpleTypeDefList) {
		super(null);  // must call super right away
		mappableKinds = kinds;
		mapProject = proj;
		simpleTypeDefinitionsList = simpleTypeDefList;
	}

	protected ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getText() {
		return null;
	}

	/**
	 * Rebuilt on every call and sorted with RootSiblingsComparator before it is returned.
	 * Predefined folders are added only when their bit is set in mappableKinds and they have
	 * children.
	 */
	protected List<AbstractMappableDialogTreeNode> internalGetChildren() {
		List<AbstractMappableDialogTreeNode> res = new ArrayList<AbstractMappableDialogTreeNode>();
		boolean isMapProjectAnApplication = NavigatorUtils.projectHasThisNature(mapProject, "com.ibm.etools.msgbroker.tooling.applicationNature", true); //$NON-NLS-1$
		boolean isMapProjectALibrary = NavigatorUtils.projectHasThisNature(mapProject, "com.ibm.etools.msgbroker.tooling.libraryNature", true);    //$NON-NLS-1$
		
		
		if (isMapProjectAnApplication) {
			// if this project is an Application then add it as the root
			res.add(new ApplicationProjectTreeNode(this,mapProject,this.mappableKinds));
			this.addReferencedLibrariesAsSiblings(res, mapProject);
		} else if (isMapProjectALibrary){
			res.add(new LibraryProjectTreeNode(this,mapProject,this.mappableKinds));
			this.addReferencedLibrariesAsSiblings(res, mapProject);
			
		} else {
			// if this project is neither an Application nor a Library, add its referenced libraries and message sets
			ProjectFolderNode projectNode = new ProjectFolderNode(this,mapProject,this.mappableKinds);
			this.addReferencedLibrariesAsSiblings(res, mapProject);
			addMessageSetsCategoryAsSiblingToProject(res,this,projectNode);
		}
		// Add the special predefined (Built In) message category
		if (bitset(mappableKinds, 4)) {
			PredefinedMessageFolderNode predefinedMessageCategory = new PredefinedMessageFolderNode(this);
			//Check if the predefinedMessage folder actually has predefined messages
			if(predefinedMessageCategory.getChildren().size()>0){
				res.add(predefinedMessageCategory);
			}else{
				//Dont add predefined Messages
				predefinedMessageCategory = null;
			}
		}
		// Add the predefined (Built In) component category.
		if (bitset(mappableKinds, 32)){
			PredefinedComponentFolderNode predefinedComponentCategory = new PredefinedComponentFolderNode(this);
			//Check if the predefinedComponent actually has predefined components
			if(predefinedComponentCategory.getChildren().size()>0){
				res.add(predefinedComponentCategory);
			}else{
				//Dont add predefined Components
				predefinedComponentCategory = null;
			}
		}
		
		// The simple XML schema types folder is added only when it was given a non-empty list, and
		// its own children are not checked.
		if (simpleTypeDefinitionsList != null && simpleTypeDefinitionsList.size() > 0)
			addSimpleXMLSchemaTypesCategoryAsSiblingToProject(res,this,simpleTypeDefinitionsList);
		Collections.sort(res, new RootSiblingsComparator());
		return res;
	}

	public IProject getMapProject() {
		return mapProject;
	}
	
	/**
	 * Only libraries that resolve to a project and have at least one child become siblings. The
	 * order of the set does not matter because the caller sorts the list afterwards.
	 */
	private void addReferencedLibrariesAsSiblings(List<AbstractMappableDialogTreeNode> parentList,IProject project) {
		HashSet<IMBLibrary> libraries 	= ApplicationLibraryHelper.getAllLibrariesReferencedByProject(project);
		if (libraries == null || libraries.size() <= 0){
			return ;
		}
		Iterator<IMBLibrary> iterator 			= null;
		IMBLibrary libReference					= null;
		IProject libRefProject						= null;
		LibraryProjectTreeNode treeNode			= null;
		iterator = libraries.iterator();
		//Now search for all library references.
		while(iterator.hasNext()){
			libReference 		= iterator.next();
			libRefProject 		= libReference.getProject();
			if(libRefProject!=null){
				//Creating the libraryProjTreenode should take care of the children
				treeNode = new LibraryProjectTreeNode(this,libRefProject,this.mappableKinds);
				//Also do we have any children for this Node ?
				if(treeNode.hasChildren())
					//Now add to the parentList
					parentList.add(treeNode);			
			}
		}
	}

	/**
	 * Searches message set references recursively through the project's descendants; the category
	 * is added only if it has children.
	 */
	protected void addMessageSetsCategoryAsSiblingToProject(List<AbstractMappableDialogTreeNode> rootNodes, MappableDialogRootTreeNode root,ProjectFolderNode projectNode){
		//Get the message set projects referenced by this project.
		IProject[] messageSetRefProjects = projectNode.getReferencedMessageSetProjectsRecursively();
		if (messageSetRefProjects == null || messageSetRefProjects.length <= 0){
			//this project doesn't have message set references in any of its descends.
			return;
		}
		MessageSetsFolderNode messageSetsProjectNode = new MessageSetsFolderNode(root,messageSetRefProjects,mappableKinds);
		if(messageSetsProjectNode.hasChildren()){
			rootNodes.add(messageSetsProjectNode);
		}else{
			messageSetsProjectNode = null;
		}
	}
	
	protected void addSimpleXMLSchemaTypesCategoryAsSiblingToProject(List<AbstractMappableDialogTreeNode> rootNodes, MappableDialogRootTreeNode root, List<XSDSimpleTypeDefinition> simpleTypeDefinitions){
		SimpleXMLSchemaTypesFolder simpleXMLSchemaDataGroup = new SimpleXMLSchemaTypesFolder(root, simpleTypeDefinitions);
		rootNodes.add(simpleXMLSchemaDataGroup);
	}
	
public ResourceSet getResourceSet() {
		return resourceSet;
	}
	
	protected boolean showJSONTypesOnlyForThisProject() {
		return this.showJSONTypesOnlyForThisProject;
	}
}
