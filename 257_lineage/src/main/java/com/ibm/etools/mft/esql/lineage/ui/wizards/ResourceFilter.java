/*
 * Decides which navigator elements a JFace viewer shows. Files are matched against wildcard name
 * patterns, while projects, namespaces, model collections and ESQL modules are matched against
 * named filter constants held in the same pattern set. The show flag decides whether a match keeps
 * or hides the element. A selection whose first element is a project limits matched files to that
 * project, and mainFlowOnly further limits them to files the flow compiler reports as input flows.
 * Element kinds not handled here are always kept, and isFilterProperty makes the viewer re-filter
 * projects when they open or close.
 */
package com.ibm.etools.mft.esql.lineage.ui.wizards;

import com.ibm.etools.mft.flow.compiler.MessageFlowCompiler;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.DefaultMessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.ElementAndAttributeCollection;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.GroupCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageCollection;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.TypeCollection;
import com.ibm.etools.mft.navigator.resource.element.lib.ElementAndAttributeCollectionForFile;
import com.ibm.etools.mft.navigator.resource.element.lib.GroupCollectionForFile;
import com.ibm.etools.mft.navigator.resource.element.lib.MessageCollectionForFile;
import com.ibm.etools.mft.navigator.resource.element.lib.TypeCollectionForFile;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderInlineSchemas;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class ResourceFilter extends ViewerFilter {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Holds both file-name wildcards ("*.ext" or "prefix*") and filter constant IDs; select tests
	 * membership for the constants and ignores entries without a star when matching files.
	 * Duplicates collapse because it is a set.
	 */
	protected Set<String> patterns;
	/**
	 * When true, elements that match are shown; when false, matches are hidden. Files accepted
	 * through the project-selection check skip this inversion.
	 */
	protected boolean show;
	
	/**
	 * Only used when its first element is an IProject; then matching files from other projects are
	 * rejected.
	 */
	private IStructuredSelection selection;
	/**
	 * Restricts matching files in the selected project to those
	 * MessageFlowCompiler.checkInputtness accepts; it has no effect without a project selection.
	 */
	private boolean mainFlowOnly;
	
	/**
	 * Property name that isFilterProperty reports as relevant for projects, so updates carrying it
	 * make the viewer re-filter the project.
	 */
	public static final String OPEN_OR_CLOSE_PROJECT= "com.ibm.etools.mft.navigator.RefreshFilterChangeListener"; //$NON-NLS-1$
	
	
	public ResourceFilter(String[] patterns, boolean show, IStructuredSelection selection, boolean mainFlowOnly) {
		// A null array becomes an empty set rather than null, so select still runs its per-element
		// checks.
		if (patterns != null) {
			this.patterns = new HashSet<String>(Arrays.asList(patterns));
		}else{
			this.patterns = new HashSet<String>();
		}
		
		this.show = show;
		this.selection = selection;
		this.mainFlowOnly = mainFlowOnly;
	}
	
	
	/**
	 * Same as the four-argument form with no selection and mainFlowOnly off, so file matching is
	 * not limited to any project.
	 */
	public ResourceFilter(String[] patterns, boolean show) {
		if (patterns != null) {
			this.patterns = new HashSet<String>(Arrays.asList(patterns));
		}else{
			this.patterns = new HashSet<String>();
		}
		
		this.show = show;
		this.selection = null;
		this.mainFlowOnly = false;
	}

	/*
	 * @see ViewerFilter.isFilterProperty(Object, String)
	 */	
	public boolean isFilterProperty(Object element, String property) {

		// Only the open/close property on a project triggers re-filtering; any other property
		// change keeps the current result.
		if(element instanceof IProject){
			if(property.equals(OPEN_OR_CLOSE_PROJECT)){
				return true;								
			}
		}

		return false;
	}
	

	public boolean select(Viewer viewer, Object parent, Object element) {

		// The field is protected, so a subclass can set it to null; a null set turns filtering off
		// and every element passes.
		if (patterns == null) {
			return true;
		}
		boolean doSelect= false;
		
		IResource resource= NavigatorUtils.getAdaptedResource(element);

		
		if (resource instanceof IFile) {
			
			
				String name= ((IFile) resource).getName();
				
				// Stops at the first matching pattern. A leading star means a suffix match and a
				// trailing star a prefix match: "*.msgflow" accepts "main.msgflow" and "Lib*"
				// accepts "LibA.esql". A lone "*" matches every name, and entries with no star at
				// either end never match a file.
				for (Iterator it= patterns.iterator(); it.hasNext() && !doSelect;) {
	
					String pattern= (String) it.next();
					if (pattern.startsWith("*")) { //$NON-NLS-1$
						if (name.endsWith(pattern.substring(1))) {
							doSelect= true;
						}
					} else if (pattern.endsWith("*")) { //$NON-NLS-1$
						if (name.startsWith(pattern.substring(0, pattern.length() - 1))) {
							doSelect= true;
						}
					}
				}
							
			// For a matched file under a project selection the result is returned directly,
			// bypassing the show inversion: files in other projects are rejected, and with
			// mainFlowOnly only input flows are kept. With no such selection, or when no pattern
			// matched, the file falls through to the final show test.
			if (doSelect && ( selection != null && selection.getFirstElement() instanceof IProject)) {
				
				if(((IFile) resource).getProject().equals((IProject) selection.getFirstElement())){
					
					if(mainFlowOnly){
						boolean isInput = MessageFlowCompiler.checkInputtness(resource);
						if(isInput){			
							return true;
						}
						else return false;					
					}
					else return true;
				}
				else return false;
			}

		} else if(resource instanceof IProject){
			IProject project= (IProject) resource;
			// A closed project counts as a match only when the closed-projects constant is
			// present; otherwise, if the non-broker-project constant is absent, the project is
			// shown unconditionally.
			if (!project.isOpen() && patterns.contains(IFilterConstants.CLOSED_PROJECTS_FILTER)) {
				doSelect=true;
			}else if (!patterns.contains(IFilterConstants.NON_MBT_PROJECT_FILTER)) {
				return true;
			}
			else{
					try {					
						// A project with none of the three natures counts as a match. getNature
						// throws CoreException for a project that is not open, so a closed project
						// that reaches this check stays unmatched.
						if(project.getNature("com.ibm.etools.mft.flow.messageflownature") == null && //$NON-NLS-1$
						   project.getNature("com.ibm.etools.msg.validation.msetnature") == null && //$NON-NLS-1$
						   project.getNature("com.ibm.etools.patterns.PatternInstanceNature") == null ){ //$NON-NLS-1$
							doSelect=true;
						}
					} catch (CoreException e) {
					}
					
			}
			
		} else if (element instanceof ESQLModule){
			if (patterns.contains(IFilterConstants.ESQL_MODULE_FILTER)){
				doSelect=true;
			}
		}else if (element instanceof  VirtualFolderInlineSchemas){
			// The inline-schemas folder matches only when all four library category constants are
			// present.
			if (patterns.contains(IFilterConstants.MESSAGE_FILTER_FOR_LIBRARY) &&				
			patterns.contains(IFilterConstants.TYPE_FILTER_FOR_LIBRARY) &&				
			patterns.contains(IFilterConstants.GROUP_FILTER_FOR_LIBRARY) &&
			patterns.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER_FOR_LIBRARY))
			{
				doSelect=true;
			}
		}
		else if (element instanceof MessageCollection)
			{
				// Each model collection type matches on its own constant; the plain and ForFile
				// variants use separate workspace and library constants.
				if (patterns.contains(IFilterConstants.MESSAGE_FILTER))
				{
					doSelect=true;
				}
			}else if (element instanceof MessageCollectionForFile)
			{
				if (patterns.contains(IFilterConstants.MESSAGE_FILTER_FOR_LIBRARY))
				{
					doSelect=true;
				}
			}
			else if (element instanceof TypeCollection)
			{
				if (patterns.contains(IFilterConstants.TYPE_FILTER))
				{
					doSelect=true;
				}
			}else if (element instanceof TypeCollectionForFile)
			{
				if (patterns.contains(IFilterConstants.TYPE_FILTER_FOR_LIBRARY))
				{
					doSelect=true;
				}
			}
			else if (element instanceof GroupCollection)
			{
				if (patterns.contains(IFilterConstants.GROUP_FILTER))
				{
					doSelect=true;
				}
			}
			else if (element instanceof GroupCollectionForFile)
			{
				if (patterns.contains(IFilterConstants.GROUP_FILTER_FOR_LIBRARY))
				{
					doSelect=true;
				}
			}
			else if (element instanceof ElementAndAttributeCollection)
			{
				if (patterns.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER))
				{
					doSelect=true;
				}
			}
			else if (element instanceof ElementAndAttributeCollectionForFile)
			{
				if (patterns.contains(IFilterConstants.ELEMENT_AND_ATTRIBUTE_FILTER_FOR_LIBRARY))
				{
					doSelect=true;
				}
			}
		
			else if (element instanceof FlowNamespace )
		{
				// The default namespace, and any namespace that still has children, are always
				// shown regardless of show.
				if(element instanceof DefaultFlowNamespace){
					return true;
				}
				
				FlowNamespace flowNamespace = (FlowNamespace)element;
				Object[] objects = flowNamespace.getChildren();
				if(objects.length > 0){
					return true;				
				}
				boolean validSchemaFound = false;
				try {
					IFolder folder= null;
					// With categories hidden, the element's adapted resource serves as the folder;
					// otherwise the namespace's own adapted resource is used. A failed cast or a
					// members() error keeps the namespace visible.
					if(VirtualFolderUtils.isHideCategories()){
						folder = (IFolder)resource;
					}else {
						folder = (IFolder)((FlowNamespace)element).getAdaptedResource();
					}
					
					IResource [] children = folder.members();
					for(int i =0; i< children.length;i++){
						if(children[i].getType() == IResource.FOLDER){
							
							if(NavigatorFlowUtils.isValidSchema((IFolder)children[i])){
								validSchemaFound = true;
								break;
							}
						}
					}
				} catch (Exception e) {
					return true;
				}
				
				// Only an empty namespace whose folder holds at least one valid schema subfolder
				// can be filtered, through the empty broker namespace constant; every other case
				// has already returned true.
				if(!validSchemaFound) return true;
				
				if(patterns.contains(IFilterConstants.EMPTY_BROKER_NAMESPACES_FILTER)){
					doSelect=true;
				}
		}
			else if (element instanceof MessageNamespace)
			{
				// Same rules as the flow namespace branch, except that any subfolder counts and no
				// schema validity check is made.
				if(element instanceof DefaultMessageNamespace){
					return true;
				}
				MessageNamespace messageNamespace = (MessageNamespace)element;
				Object[] objects = messageNamespace.getChildren();
				if(objects.length > 0){
					return true;				
				}
				boolean validSchemaFound = false;
				try {
					IFolder folder= null;
					if(VirtualFolderUtils.isHideCategories()){
						folder = (IFolder)resource;
					}else {
						folder = (IFolder)((MessageNamespace)element).getAdaptedResource();
					}
					
					IResource [] children = folder.members();
					for(int i =0; i< children.length;i++){
						if(children[i].getType() == IResource.FOLDER){
							
								validSchemaFound = true;
								break;
							
						}
					}
				} catch (Exception e) {
					return true;
				}
				
				if(!validSchemaFound) return true;
				
				// Matches only under the empty message namespace constant.
				if(patterns.contains(IFilterConstants.EMPTY_MESSAGE_NAMESPACES_FILTER)){
					doSelect=true;
				}
				
			}
			else {
				// Elements of any other kind, including resources that are neither files nor
				// projects, are always shown.
				return true;
			}
	
			// show true keeps matches and show false keeps non-matches; for example, a closed
			// project with the closed-projects constant is hidden when show is false.
			return show ? doSelect : !doSelect;
	}

	/**
	 * Returns a new array whose order is unspecified, because patterns is a HashSet.
	 */
	public String[] getPatterns() {
		return patterns.toArray(new String[0]);
	}

}
