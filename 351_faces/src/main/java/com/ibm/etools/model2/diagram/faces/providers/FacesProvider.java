/*
 * Static helpers that the faces diagram uses on top of WebProvider. They classify diagram elements
 * by their type string, find related workspace resources and prepare a JSP for Java page code. The
 * is... predicates compare TypedElement.getType() with fixed type identifiers, and isFacesEdge and
 * isFacesItem combine them. getDuplicateIndex walks a compartment's sorted items and asks each one
 * for a LinkToFacesActionHandle adapter to count earlier items with the same target. Handle
 * classes needed for getAdapter are looked up once by name and cached in the package-visible
 * static fields at the end of the class, which all callers share. createJavaPageCodeIfNecessary
 * opens an edit domain, may switch the page's code-behind language to Java, and releases the
 * domain in a finally block.
 */
package com.ibm.etools.model2.diagram.faces.providers;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.TypedElement;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.model2.diagram.faces.UICommandType;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.FacesPlugin;
import com.ibm.etools.model2.faces.index.facesconfig.FacesConfigFileHandle;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.faces.util.FacesWizardUtils;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.CodeBehindUtil;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.internal.ui.PageCodeConfirmation;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class FacesProvider extends WebProvider {
	/**
	 * Tag library namespace identifiers, one for the standard JSF HTML tags and one for a second
	 * HTML tag library, kept public for other classes to compare against.
	 */
	public static final String H_URI="http://java.sun.com/jsf/html";
	public static final String HX_URI="http://www.ibm.com/jsf/html_extended";
	
	/**
	 * Returns FacesImageUtility.getNameSegments for the same name with no further processing.
	 */
	public static List getNameSegments(String logicalName) {
		return FacesImageUtility.getNameSegments(logicalName);
	}
	
	/**
	 * Counts the items before the given one in its compartment that point to the same target.
	 * Returns -1 if the item's type does not match the command type.
	 */
	public static int getDuplicateIndex(Item item, IHandle targetHandle, UICommandType uicType ){
		// Only BUTTON_TYPE and LINK_TYPE check the item's own type; any other command type skips
		// this gate, so -1 comes back only for a mismatching button or link.
		if (uicType==UICommandType.BUTTON_TYPE) {
			if (!"com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(item.getType() )) {
				return -1;
			}
		} else if (uicType==UICommandType.LINK_TYPE){
			if (!"com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(item.getType())){
				return -1;
			}
		}
		int count=0;
		// Assumes the item sits directly in a Compartment; otherwise the cast throws
		// ClassCastException.
		Compartment parent=(Compartment)item.eContainer();
		// The sorted order decides which items count as before the given one; items after it are
		// never examined.
		List items=parent.getSortedItems();
		for (Iterator iter = items.iterator(); iter.hasNext();) {
			Item currentItem= (Item)iter.next();
			if (currentItem==item){
				break;  /* stop counting at current button */
			}
			String alternativeType = null;
			if (uicType==UICommandType.BUTTON_TYPE) alternativeType = "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem";
			else if (uicType==UICommandType.LINK_TYPE) alternativeType = "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem";
			
			if (item.getType().equals(currentItem.getType()) || (alternativeType != null && alternativeType.equals(currentItem.getType()))) {
				// Resolves the LinkToFacesActionHandle class on first use and caches it in
				// linkHandleClass for later calls.
				Class cl = linkHandleClass;
				if (cl == null) {
					try {
						cl = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					linkHandleClass = cl;
				}
								
				// Items that cannot adapt to a link handle are skipped and never counted.
				LinkToFacesActionHandle currentHandle = (LinkToFacesActionHandle)currentItem.getAdapter(cl);
				if (currentHandle!=null) {
					IHandle currentTarget = currentHandle.getTarget();
					// A null target matches only when the requested targetHandle is also null;
					// otherwise equals decides. Example: sorted items A, B, item, D, where A
					// targets T and B targets U, give 1 for targetHandle T, because D lies after
					// the item.
					if(currentTarget == null && targetHandle == currentTarget) count++;
					else if(currentTarget!=null && currentTarget.equals(targetHandle)){
						count++;
					}	
				}
			}	
		}
		return count;
	}
	
	
	
	/**
	 * Uses only the first faces config name returned for the node's project, so any other config
	 * files are ignored here; returns null when the project has none.
	 */
	public static FacesConfigFileHandle getDiagramFacesConfigFileHandle(MNode node) {
		IProject project = getFileForNode(node).getProject();
		List allFacesConfigs = Arrays.asList(FacesWizardUtils.getFacesConfigFileNames(project));
		if (allFacesConfigs.size()>0) {
			return FacesImageUtility.getFacesConfigFileHandle(project,(String)allFacesConfigs.get(0));
		}
		return null;
	}
	
	
	/**
	 * This method extends from Web to include FacesAction
	 */
	public static IHandle getHandleForNode(CommonElement node){
		// The web lookup wins; the faces action adapter is tried only when that lookup finds
		// nothing and the node's type is FacesActionNode.
		IHandle h = WebProvider.getHandleForNode(node);
		if (h==null && isFacesActionNode(node)) {
			Class cl = facesActionHandleClass;
			if (cl == null) {
				try {
					cl = Class.forName("com.ibm.etools.model2.faces.index.webtools.FacesActionHandle");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				facesActionHandleClass = cl;
			}
			
			// Can still be null if the node does not adapt to FacesActionHandle.
			return (IHandle)node.getAdapter(cl);
		}
		return h;
	}
	
	public static IProject getProjectForElement(CommonElement node){
		// A node not attached to a resource has no file, so there is no project to report.
		if (node.eResource()==null) {
			return null;
		}
		IFile file= WorkspaceSynchronizer.getFile((node.eResource()));
		return file.getProject();
	}
	
	/**
	 * Each predicate below returns false for null and otherwise compares the element's type string
	 * exactly, so any other spelling of the type does not match.
	 */
	public static boolean isFacesActionNode(TypedElement elem) {
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionNode".equals(elem.getType());
	}
	
	public static boolean isPageCodeOutcomeItem(TypedElement elem) {
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem".equals(elem.getType());
	}
	
	public static boolean isActionOutcomeEdge(TypedElement elem) {
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge".equals(elem.getType());
	}
	
	public static boolean isActionOutcomeItem(TypedElement elem) {
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionOutcomeSubItem".equals(elem.getType());
	}
	
	public static boolean isActionInvocationEdge(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge".equals(elem.getType());
	}
	
	public static boolean isActionInvocationItem(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem".equals(elem.getType());
	}
	
	public static boolean isFacesPageGlobalItem(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesPageGlobalActionItem".equals(elem.getType());
	}
	
	public static boolean isPageGlobalEdge(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.PageNavigationEdge".equals(elem.getType());
	}
	
	public static boolean isFacesActionFromViewItem(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesActionFromViewItem".equals(elem.getType());
	}
	
	public static boolean isFacesRequestLinkItem(TypedElement elem){
		if(elem == null) return false;
		return "com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem".equals(elem.getType());
	}
	
	public static boolean isFacesEdge(TypedElement elem){
		if(elem == null) return false;
		// Combines the three edge predicates: action outcome, action invocation and page
		// navigation edges.
		return isActionOutcomeEdge(elem) || isActionInvocationEdge(elem) || isPageGlobalEdge(elem);
	}

	public static boolean isFacesItem(TypedElement elem){
		if(elem == null) return false;
		
		// Covers five item types; FacesRequestLinkItem is not among them, so code that cares about
		// link items must check isFacesRequestLinkItem separately.
		return isActionInvocationItem(elem) || isActionOutcomeItem(elem) ||
			   isFacesActionFromViewItem(elem) || isPageCodeOutcomeItem(elem) || 
			   isFacesPageGlobalItem(elem);
	}
	
	
    public static  boolean isJsfPage(IAdaptable element) {
        MNode node = null;
        Class cl = eObjectClass;
        if(cl == null) {
            try {
                cl = Class.forName("org.eclipse.emf.ecore.EObject");
            } catch(ClassNotFoundException classnotfoundexception) {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            eObjectClass = cl;
        }
        // The element is adapted to EObject and then resolved to its owning MNode, either directly
        // or through an Item's node; any other adapter result leaves node null and gives false.
        EObject pnode = (EObject)element.getAdapter(cl);
        if(pnode instanceof MNode) {
            node = (MNode)pnode;
        } else if(pnode instanceof Item) {
            node = ((Item)pnode).getNode();
        }
        
        if(node != null) {
            IFile file = getFileForNode(node);
            if(file != null)
                return JsfComponentUtil.isJsfPage(file);
        }
        return false;
    }
    

	/**
	 * Scans compartments in list order and returns the first one typed as the web links
	 * compartment, or null when the node has none.
	 */
	public static Compartment getLinksCompartment(MNode node){
	  	EList compartmentList=node.getCompartments();
	  	for (int i=0;i<compartmentList.size();i++){
	  		EObject object=(EObject)compartmentList.get(i);
	  		if (object instanceof Compartment) {
	  			Compartment com=(Compartment)object;
	  			if (com.getType().equals("com.ibm.etools.model2.diagram.web.LinksCompartment")) {
	  				return com;
	  			}
	  		}
	  	}
	  	return null;
	}
	public static IResource getDefaultFacesFolder(CommonElement e) {
		
        
       // A null property means no default folder is set, and the project itself is returned;
       // otherwise the name is read as a path relative to the project.
       String name =  FacesProvider.getStringProperty("Faces Default Folder Key", e);
       
       if (name==null) return getProjectForElement(e);
       IPath f = new Path(name);
       // getFolder returns a handle without creating the folder, so the returned folder may not
       // exist yet.
       return getProjectForElement(e).getFolder(f);
    }
	
	  /**
	   * Returns false only when the user declines page code on the UI thread. Otherwise it returns
	   * true once the page uses Java code behind, including when it already did. A failure to
	   * build the web model becomes a CoreException carrying the FacesProvider_3 message.
	   */
	  public static boolean createJavaPageCodeIfNecessary(IProgressMonitor monitor, IFile file) throws CoreException,Exception {
	        HTMLEditDomain domain = null;
	        try {
	            domain = ModelUtil.getEditDomain(file);
	            IDOMDocument document = domain.getActiveModel().getDocument();
	            boolean canContinue = true;

	            // ask for page code confirmation only when running on the UI thread
	            if (PlatformUI.getWorkbench().getDisplay().getThread() == Thread.currentThread())
	                canContinue = PageCodeConfirmation.isPageCodeOK(PlatformUI.getWorkbench().getDisplay().getActiveShell(), document);
	            // Off the UI thread canContinue stays true, so no confirmation is asked and
	            // processing goes on.
	            if (!canContinue)
	                return false;
	  
				// Verify we're not already using java code behind
				ICBLanguage cb = CodeBehindUtil.getICBLanguage(document);
	            // Only a page whose code-behind language is not java is changed, so repeated calls
	            // do not regenerate the file.
	            if (!"java".equals(cb.getCBInfo().language)) {
					// Set code behind info
					ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java");
					// The location is computed before switching, so the same path is recorded in
					// the page and used to create the file.
					IPath location = factory.getLocationGenerator().getLocationForJSP(file);
	
					cb.switchLanguage("java", location, false);
					
					// Generate the code behind file
					factory.getLocationGenerator().createCodebehindFile(file, location);
				}
	        } catch (WebModelCreationException e) {
	            IStatus status = new Status(IStatus.ERROR, FacesPlugin.getPluginId(), IStatus.ERROR, ResourceHandler.FacesProvider_3, e); 
	            throw new CoreException(status);
	        } finally {
	            // Runs on every exit, including the early false return and thrown exceptions, so
	            // the edit domain obtained above is released and saved if needed.
	            ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
	        }
	        return true;
	    }
	  /**
	   * Lazily filled caches of Class objects for getHandleForNode, getDuplicateIndex and
	   * isJsfPage, package-visible and shared by all calls.
	   */
	  static Class facesActionHandleClass;
	  static Class linkHandleClass;
	  static Class eObjectClass;
	
	
}
