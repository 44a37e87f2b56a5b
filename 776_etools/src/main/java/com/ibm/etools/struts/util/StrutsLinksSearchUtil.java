package com.ibm.etools.struts.util;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.SpecializedType;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.wst.common.internal.emf.resource.EMF2DOMAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

public class StrutsLinksSearchUtil {
	

	
	@SuppressWarnings("unchecked")
	public static final Set<String> getActionMappingIncomingReferences(IProject project, String actionPath, String module, IProgressMonitor monitor) throws ReferenceException {
		// One unit of work is split into a new child for each reference being depatterned.
		SubMonitor mon = SubMonitor.convert(monitor,1);		
		Set<String> result = new HashSet<String>();
		Set<IResolvedReference> actionIncomingReferenceLinks = StrutsSearchUtil.getActionMappingIncomingReferences(project, actionPath, module, monitor);
		String rawResolvedRef;
		for(IResolvedReference l : actionIncomingReferenceLinks) {
			rawResolvedRef = l.getFragmentText();
			// References without fragment text cannot be turned into a path and are skipped.
			if(rawResolvedRef == null)
				continue;
			String depatternedResolvedRef = StrutsReferencesUtil.depatternActionString(project,
					rawResolvedRef, mon.newChild(1));
			if (depatternedResolvedRef != null) {
      			// Paths are normalized to start with "/", so "login.do" and "/login.do" collapse
      			// into one set entry.
      			if (!depatternedResolvedRef.startsWith("/")) { //$NON-NLS-1$
      				depatternedResolvedRef = "/" + depatternedResolvedRef; //$NON-NLS-1$
      			}
      			result.add(depatternedResolvedRef);
			}
		}			
		return result;
	}
	/**
	 * <oo>
	 * This method returns a set of Strings representing runtime paths
	 * that can be used to access a given ActionMapping instance.  If the
	 * ActionMapping element is not referenced within JSPs, then an empty
	 * set will be returned.  
	 * </oo>
	 */
	public static final Set<String> getActionMappingRuntimePaths (IProject project, ActionMapping action) {
		// The module is looked up from the config file that holds the action.
		String module = getStrutsModule(action, null);
		return getActionMappingIncomingReferences(project, action.getPath(), module, null);
	}
	
	/**
	 * <oo>
	 * This method returns a set of Strings representing runtime paths
	 * that can be used to access a given ActionMapping instance.  If the
	 * ActionMapping element is not referenced within JSPs, then an empty
	 * set will be returned.  
	 * </oo>
	 */
	public static final Set<String> getActionMappingRuntimePaths (IProject project, String path, String module) {
		return getActionMappingIncomingReferences(project, path, module, new NullProgressMonitor());
	}	
	
	/**
	 * <p>
	 * Compare the provided ILink with the nodes of specified EObject type Object Graph [EObject]
	 * until the relevant EObject of the specified type for the given ILink is found.
	 * </p>
	 * @param eclass type of the EObject required
	 * @param root root to search from
	 * @param link ILink to get EObject for
	 * @return the EObject whose XML element contains the link, or null if none is found
	 */
	public static final EObject getCorrespondingEObject (EClass eclass, EObject root, ILink link) {
		// Without a link there is no location to match against, so the search ends at once.
		if(link == null)
			return null;
		//ensure indexing is done on this resource
	
		ReferenceManager.getReferenceManager().waitForIndexing(null, SearchEngine.createSearchScope(new IResource[]{link.getContainer().getResource()}));	
		
		TreeIterator<EObject> itr = root.eAllContents();	
		while (itr.hasNext()) {
			EObject eo = itr.next();
			// Only objects of exactly the requested class are candidates; subclasses do not match.
			if (eclass.equals(eo.eClass())) {
				Adapter a = EcoreUtil.getExistingAdapter(eo, EMF2DOMAdapter.ADAPTER_CLASS);
				if (a instanceof EMF2DOMAdapter) {
					Node n = ((EMF2DOMAdapter)a).getNode();
					if (n instanceof IDOMElement) {
						
						IDOMElement domElement = (IDOMElement)n;		
						//evaluate element boundries;
						int contextStartOffset = domElement.getStartOffset();
						// The element length is measured from start to end offset, so the range
						// spans the whole XML element including its children.
						int contextLength = domElement.getEndOffset() - contextStartOffset;
						
						// elementRange represents the range within which the EObject exists
						// within the backing XML file
						TextRange elementRange = new TextRange(contextStartOffset, contextLength, 0);
						
						// if the backing XML location where the Link occurred contains the EObject
						// that holds this Link instance, then it is the EObject
						// that we want, so return it
						if (elementRange.contains(link.getContextLocation()))
							return eo;
					}
				}
			}
		}
		return null;
	}
	

	
	
	public static final String getFormBeanType (ILink beanLink) {
		// to keep track of those FormBeans whose type we have already visited.
		// this is to break chains that might continue forever (i.e. A extends B
		// and B extends A)
		HashSet<String> visitedBeans = new HashSet<String>();
		if (beanLink != null) {
			// The starting bean is marked as visited first, so a chain that returns to it stops.
			visitedBeans.add(beanLink.getName());
			return getFormBeanType(beanLink, visitedBeans);
		} else
			return ""; //$NON-NLS-1$
	}
	
	private static final String getFormBeanType(ILink beanLink, Set<String> visitedBeans) {
		// Check the type of the current ILink
		String typeName = AbstractWebProvider.trimQuotes(beanLink.getLinkText());
		// A type set directly on the bean takes precedence over any type it would inherit through
		// extends.
		if ((typeName != null) && (typeName.length() > 0)) {
			return typeName;
		}
		// if no type was set on the current FormBean, check if it extends
		// another bean for it's type.  This can recurse.
		else {
			ILink extendsBeanLink = StrutsSearchUtil.getFormBeanExtendsLinkForFormBean(beanLink);
			if (extendsBeanLink != null) {
				extendsBeanLink = StrutsSearchUtil.getFormBeanTargetForFormBeanLink(extendsBeanLink);
				if (extendsBeanLink != null) {
					String beanName = extendsBeanLink.getName();
					// if the name of the bean we are going to check is already
					// in the set then we are most likely in an edited file where
					// we have a FormBeanA that extends BeanB and we have a
					// FormBeanB that extends BeanA.  Instead of chasing our tails
					// we return null;
					if (!visitedBeans.contains(beanName)) {
						// add the current bean to the set then check it's type
						visitedBeans.add(beanName);					
						// Recurses along the extends chain; the visited set keeps it finite when
						// beans extend each other in a loop.
						return getFormBeanType(extendsBeanLink, visitedBeans);					
					}
				}
				
			}
		}
		// Null means no type was found, whereas the public overload returns "" for a null link.
		return null;
	}
	
	public static final ILink getLink (EObject eo) { 
		ILink result = null;
		if (eo != null) {
			// The project is taken from the workspace file backing the object's resource.
			IProject project = WorkspaceSynchronizer.getFile(eo.eResource()).getProject();
			if (eo instanceof ActionMapping) {
				ActionMapping am = (ActionMapping)eo;
				result = StrutsSearchUtil.getActionMappingLink(project, am.getPath(), getStrutsModule(am, null), null);
			} else
			if (eo instanceof Exception0) {
				Exception0 ex = (Exception0)eo;
				result = StrutsSearchUtil.getExceptionLink(project, ex.getType(), getStrutsModule(ex, null), null);
			} else
			if (eo instanceof Forward) {
				Forward fd = (Forward)eo;
				result = StrutsSearchUtil.getForwardLink(project, fd.getName(), getStrutsModule(fd, null), null);
			} else
			if (eo instanceof FormBean) {
				FormBean fb = (FormBean)eo;
				result = StrutsSearchUtil.getFormBeanLink(project, fb.getName(), getStrutsModule(fb, null), null);
			}		
		}
		return result;
	}
	
	public static final Set<String> getProjectStrutsConfigFiles (IProject project) {
		HashSet<String> ret = new HashSet<String>();
		if (project != null) {
			Set<ILink> links = StrutsReferencesUtil.getStrutsConfigFileLinks(project, null);
			// Only file names are kept, so config files with the same name in different folders
			// count once.
			if (links != null && links.size() > 0) {
				for (ILink l : links) 
					ret.add(l.getContainer().getResource().getName());
			} 
		}
		return ret;
	}
		
	public static final String getStrutsModule(EObject obj, IProgressMonitor theMonitor) {
		ReferenceManager manager = ReferenceManager.getReferenceManager();
		// Takes the first file link of the config file; getting a link assumes the file is indexed
		// and has at least one.
		ILink strutsFile = (ILink)manager.getLinkNode(WorkspaceSynchronizer.getFile(obj.eResource())).getLinks(manager.getLinkType("builtin.file.nodeid"), SpecializedType.Depth.ZERO, theMonitor).iterator().next(); //$NON-NLS-1$
		return StrutsReferencesUtil.getModuleForILink(strutsFile, theMonitor);
	}
	
	/**
	 * Same as the EObject overload, but starts from the config file directly.
	 */
	public static final String getStrutsModule(IFile strutsConfig) {
		ReferenceManager manager = ReferenceManager.getReferenceManager();
		ILink strutsFile = (ILink)manager.getLinkNode(strutsConfig).getLinks(manager.getLinkType("builtin.file.nodeid"), SpecializedType.Depth.ZERO, new NullProgressMonitor()).iterator().next(); //$NON-NLS-1$
		return StrutsReferencesUtil.getModuleForILink(strutsFile, null);
	}	
	
	public static final void log (Throwable e) {
		StrutsPlugin.getLogger().log(e);
	}
}
