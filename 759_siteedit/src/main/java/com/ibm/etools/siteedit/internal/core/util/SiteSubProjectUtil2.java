/*
 * Keeps site navigation models and component references in step when web project items are added
 * to or removed from a site navigation. Each public hook first collects the existing virtual
 * components behind the web project nodes in the given components. It then resolves the component
 * that owns the target's site model. On add, each sub component's navigation gets an uplink node
 * back to the container before the container gains references to the subs. On remove, link nodes
 * are dissolved in each sub navigation before the container's references to them are dropped.
 * Every site model container opened for read or edit is released in a finally block, since it
 * holds a save lock until released.
 */
package com.ibm.etools.siteedit.internal.core.util;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.SiteSubProjectUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * Utility to support sub projects in a site project.
 * Keeps the site navigation models and the component references of the
 * containing project and its sub web projects in sync when web project
 * items are added to or removed from a site navigation.
 */
public final class SiteSubProjectUtil2 implements SiteSubProjectUtil {
	public SiteSubProjectUtil2() {
	}
	/**
	 * Overwritten
	 * 
	 */
	public boolean confirmToAdd(SiteComponent target, SiteComponent[] components, Object shell) {
		// With no existing component behind any web project node, there is nothing to confirm.
		IVirtualComponent[] rel = getExistingComponentsUnder(components);
		if(rel.length == 0)
			return true;
		// Collects the targets with the website feature whose navigation has no node pointing back
		// at the container.
		IVirtualComponent[] modify = findComponentsWhoseNavigationNeedsToModifiedByAdd(getContainerComponent(target), rel);
		if(modify.length == 0)
			return true;
	
		return true;
	}
	/**
	 * Overwritten
	 * 
	 */
	public boolean confirmToRemove(SiteComponent target, SiteComponent[] components, Object shell) {
		return true;
	}


	
	/**
	 * Runs on the caller's thread with a NullProgressMonitor, unlike removal, which goes through a
	 * workspace operation. Any exception is logged and not rethrown, so a failure on one target
	 * skips the remaining targets and the reference update.
	 */
	public void modifyReferencesToAdd(SiteComponent target, SiteComponent[] components) {
		IVirtualComponent[] targets = getExistingComponentsUnder(components);
		if(targets == null || targets.length == 0)
			return;		// nothing to do
		
		IProgressMonitor monitor = new NullProgressMonitor();

			IVirtualComponent component = getContainerComponent(target);
			
			try {
				for(int i = 0; i<targets.length; i++) {
					// Uplinks are written before references are added. An uplink is only added
					// when the container's navigation already holds a nested link down to that
					// target.
					ensureUplinkInSiteNavigation(targets[i], component, monitor);
				}
				addComponentReferencesToComponentDescription(component, targets, monitor);
			} catch (Exception e) {
				Logger.log(e);
			}
	}
	
	/**
	 * Overwritten
	 * 
	 */
	public void modifyReferencesToRemove(SiteComponent target, SiteComponent[] components) {
		final IVirtualComponent[] targets = getExistingComponentsUnder(components);
		
		if(targets == null || targets.length == 0)
			return;		// nothing to do
		
		
		// The link removal and the reference removal run together inside one
		// WorkspaceModifyOperation, using the monitor that the progress service supplies.
		WorkspaceModifyOperation job = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				IVirtualComponent component = getContainerComponent(target);

				for (int i = 0; i < targets.length; i++) {
					removeLinkInSiteNavigation(targets[i], component, monitor);
				}

				removeComponentReferencesFromComponentDescription(component, targets, monitor);


			}
		};

		try {
			// runInUI runs the job against the active workbench window with a null scheduling
			// rule. Failure or cancellation is only logged.
			PlatformUI.getWorkbench().getProgressService().runInUI(PlatformUI.getWorkbench().getActiveWorkbenchWindow(), job, null);
		} catch (InvocationTargetException e) {
			Logger.log(e);
		} catch (InterruptedException e) {
			Logger.log(e);
		}
	}
	
	/**
	 * Matches on the component's encoded text, the same form that is stored as a web project
	 * node's SRC.
	 */
	private static WebprojectModel findTargetProjectModel(SiteComponent siteComponent, IVirtualComponent component) { 
		return findTargetProjectModel(siteComponent, WebComponentUtil.encodeComponentToText(component));
	}
	
	/**
	 * Depth-first search in which each child is checked before its own subtree, so the first match
	 * in tree order wins; returns null when nothing matches. src must be non-null because equals
	 * is called on it.
	 */
	private static WebprojectModel findTargetProjectModel(SiteComponent siteComponent, String src) {  
		Iterator it = siteComponent.iterator();
		while(it.hasNext()) {
			SiteComponent sc = (SiteComponent)it.next();
			if(sc instanceof WebprojectModel) {
				WebprojectModel wm = (WebprojectModel)sc;
				if(src.equals(wm.getSRC())) {
					return (WebprojectModel)sc;
				}
			}
			WebprojectModel wm = findTargetProjectModel(sc, src);
			if(wm != null)
				return wm;
		}
		return null;
	}
	
	/**
	 * Looks only at direct children, not descendants, and returns the first PageModel, or null if
	 * there is none.
	 */
	private static SiteComponent findFirstPageModel(SiteComponent siteComponent) {
		Iterator it = siteComponent.iterator();
		while(it.hasNext()) {
			SiteComponent sc = (SiteComponent)it.next();
			if(sc instanceof PageModel) {
				return sc;
			}
		}
		return null;
	}

	
	/**
	 * visit returns true, so the traversal continues and nested web project nodes are found too.
	 * Nodes whose SRC yields no component, or a component that does not exist, are skipped. Two
	 * nodes pointing at the same component both add it.
	 */
	private static IVirtualComponent[] getExistingComponentsUnder(SiteComponent[] scomps) {
		final ArrayList result = new ArrayList();
		for(int i = 0; i<scomps.length; i++) {
			
			scomps[i].accept(new SiteComponentVisitor() {
				public boolean visit(SiteComponent sc){
					if(sc.getType() == SiteComponentType.WEBPROJECT) {
						IVirtualComponent comp = findComponent((WebprojectModel)sc);
						if(comp != null && comp.exists())
							result.add(comp);
					}
					return true;  // continue.
				}
			});
		}
		return (IVirtualComponent[])result.toArray(new IVirtualComponent[result.size()]);
	}
	
	/**
	 * Requires that the model manager has a container for the target's site model, since the
	 * result is used without a null check.
	 */
	private static IVirtualComponent getContainerComponent(SiteComponent target) {
		SiteModelManager mm = SiteCorePlugin.getDefault().getSiteModelManager();
		SiteModel sm = target.getSiteModel();
		SiteModelContainer smc = mm.findModelContainerForTemp(sm);
		return smc.getComponent();
	}
	
	
	/**
	 * Callers treat a null result as meaning no component.
	 */
	public static IVirtualComponent findComponent(WebprojectModel model) {
		return WebComponentUtil.decodeComponentFromText(model.getSRC());
	}
	/**
	 * 
	 * @param component
	 * @param partner component can be null if partner is not realized.
	 * @param monitor
	 */
	private static void ensureUplinkInSiteNavigation(IVirtualComponent component, IVirtualComponent partner, IProgressMonitor monitor){
		// Edits the sub component's navigation. When the partner's navigation links down to this
		// component, this navigation must hold a web project node pointing back at the partner. A
		// new node adopts the first top-level page: a root with page index and no link becomes
		// root -> link -> index. The model is saved only when a node is created, and the realized
		// flag is set afterwards in either case.
		SiteModelManager mm = SiteModelManager.getDefault();
		// model holds save lock until its release.
		SiteModelContainer mc = mm.getModelContainerForEdit(component);

		try {
			if(mc == null || mc.getSiteModel() == null)
				return;
			
			// TODO should check if there is an uplink in other site model.
			// TODO also prevent infinite loop.
			if(hasDownlink(partner, component)) {	// otherwise bad project structure.
				
				// Searches the whole tree, so an existing link anywhere in the navigation counts
				// and no second node is made.
				WebprojectModel link = findTargetProjectModel(mc.getSiteModel(), partner);
				if(link == null) {
					SiteModel siteModel = mc.getSiteModel();
					
					link = siteModel.createWebproject();
					link.setSRC(WebComponentUtil.encodeComponentToText(partner));
					
					// if there is a page model, move it to the web project.
					SiteComponent pm = findFirstPageModel(siteModel);
					if(pm != null) {
						// The page is taken out of its old position before it is appended under
						// the new node. The new node then goes last among the site model's
						// top-level children.
						siteModel.removeChildAt(siteModel.indexOf(pm));
						link.appendChild(pm);
					}
					
					siteModel.appendChild(link);
					
					mc.save(monitor);
				}
				// Realized means the partner has the website feature.
				link.setRealized(isComponentRealized(partner));
			}
		} finally {
			if(mc != null)
				mc.release();
		}
	}

	/**
	 * True only when component's navigation has a node for partner that sits below another node. A
	 * node directly under the site model root does not count, which separates a downlink from an
	 * uplink such as the one built above.
	 */
	private static boolean hasDownlink(IVirtualComponent component, IVirtualComponent partner) {
		SiteModelManager mm = SiteModelManager.getDefault();
		// model holds save lock until its release.
		SiteModelContainer mc = mm.getModelContainerForRead(component);

		try {
			if(mc == null || mc.getSiteModel() == null)
				return false;
			
			WebprojectModel link = findTargetProjectModel(mc.getSiteModel(), partner);
			return link != null && !(link.getParent() instanceof SiteModel);
		} finally {
			if(mc != null)
				mc.release();
		}
	}	
	/**
	 * @param component		the only component which is guaranteed to existing component.
	 * @param partner	 not null.	
	 * @param monitor
	 */
	private static void removeLinkInSiteNavigation(IVirtualComponent component, IVirtualComponent partner, IProgressMonitor monitor){
		// Within component's navigation, replaces the node linking to partner with that node's own
		// children, placed at the same index.
		SiteModelManager mm = SiteModelManager.getDefault();
		// model holds save lock until its release.
		SiteModelContainer mc = mm.getModelContainerForEdit(component);

		try {
			if(mc == null)
				return;
			SiteModel siteModel = mc.getSiteModel();
			if(siteModel == null)	
				return;

			WebprojectModel link = findTargetProjectModel(siteModel, partner);
			if(link != null) {
				SiteComponent parent = link.getParent();
				int ndx = parent.indexOf(link);
				if(ndx >= 0) {
					parent.removeChildAt(ndx);
					
					// move the pages of sub web project to this navigation.
					for(int i = link.numberOfChildren()-1; i >= 0; i--) {
						parent.addChildAt(ndx, link.getChildAt(i));
					}
				}
				
			}
		} finally {
			if(mc != null)
				mc.release();
		}
	}
	
	private static IVirtualComponent[] addComponentReferencesToComponentDescription(IVirtualComponent current, IVirtualComponent[] targets, IProgressMonitor monitor) throws CoreException {
			// Adds a reference from current to each target that passes four checks: it is not yet
			// referenced, it is not repeated in targets, it is a web component, and it has the
			// website feature. Returns the components actually added, or an empty array when none
			// qualifies.
			List ref = Arrays.asList(getReferencedComponents(current));

			List newReferencedComponents = new ArrayList(targets.length);
			for(int i = 0; i<targets.length; i++) {
				IVirtualComponent comp = targets[i];
				if(!ref.contains(comp) && !newReferencedComponents.contains(comp) 
					&& WebComponentUtil.isWebComponent(comp) 
					&& WebComponentUtil.hasWebSiteFeature(comp)
				) {
					newReferencedComponents.add(comp);
				}
			}
			
			if(!newReferencedComponents.isEmpty()) {
				
				if(monitor == null) {
					monitor = new NullProgressMonitor();
				}
				try {
					ArrayList newRefs = new ArrayList(Arrays.asList(current.getReferences()));
					
					monitor.beginTask("", newRefs.size()); //$NON-NLS-1$

					for(Iterator it = newReferencedComponents.iterator(); it.hasNext();) {
						IVirtualComponent newReferencedComponent = (IVirtualComponent)it.next();
						// Each new reference is created and appended to a copy of the existing
						// ones. setReferences is then called once with the full list, so the
						// earlier references stay.
						IVirtualReference newRef = ComponentCore.createReference(current, newReferencedComponent);	// TODO Creation of ref and set on comp is rather costly.
						SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 1);
						newRef.create(0, subMonitor);
						
						newRefs.add(newRef);
					}
					current.setReferences((IVirtualReference[])newRefs.toArray(new IVirtualReference[newRefs.size()]));
					
	
				} finally {
					monitor.done();
				}
			}
		
		return (IVirtualComponent[])newReferencedComponents.toArray(new IVirtualComponent[newReferencedComponents.size()]);
	}
	

	private static IVirtualComponent[] removeComponentReferencesFromComponentDescription(IVirtualComponent current, IVirtualComponent[] targets, IProgressMonitor monitor) throws CoreException {
		// Removes only targets that current already references and that pass the same web
		// component and website feature checks used on add. Returns the removed components.
		List ref = Arrays.asList(getReferencedComponents(current));

		List removedComponents = new ArrayList(targets.length);
		for(int i = 0; i<targets.length; i++) {
			IVirtualComponent comp = targets[i];
			if(ref.contains(comp) && !removedComponents.contains(comp) 
					&& WebComponentUtil.isWebComponent(comp) 
					&& WebComponentUtil.hasWebSiteFeature(comp) 
			) {
				removedComponents.add(comp);
			}
		}
		
		if(!removedComponents.isEmpty()) {
			ArrayList newRefs = new ArrayList(Arrays.asList(current.getReferences()));
			
			// Removing through the iterator drops every reference to a removed component while
			// walking the list. The remaining list is then written back in one setReferences call.
			for(Iterator it = newRefs.iterator(); it.hasNext();) {
				IVirtualReference newRef = (IVirtualReference)it.next();	
				if(removedComponents.contains(newRef.getReferencedComponent())) {
					it.remove();
				}
			}		
			current.setReferences((IVirtualReference[])newRefs.toArray(new IVirtualReference[newRefs.size()]));
		}
	
	return (IVirtualComponent[])removedComponents.toArray(new IVirtualComponent[removedComponents.size()]);
}
	
	/**
	 * A target without a navigation container is left out, as is a target without the website
	 * feature.
	 */
	private static IVirtualComponent[] findComponentsWhoseNavigationNeedsToModifiedByAdd(IVirtualComponent current, IVirtualComponent[] targets) {
		ArrayList result = new ArrayList(targets.length);
		SiteModelManager mm = SiteCorePlugin.getDefault().getSiteModelManager();
		for(int i = 0; i<targets.length; i++) {
			if(WebComponentUtil.hasWebSiteFeature(targets[i])) {
				SiteModelContainer mc = mm.getModelContainerForRead(targets[i]);
				try {
					if(mc != null && findTargetProjectModel(mc.getSiteModel(), current) == null) {
						result.add(targets[i]);
					}
				} finally {
					if(mc != null) {
						mc.release();
					}
				}
			}
		}
		return (IVirtualComponent[])result.toArray(new IVirtualComponent[result.size()]);
	}

	public static boolean isComponentRealized(IVirtualComponent component) {
		return WebComponentUtil.hasWebSiteFeature(component);
	}
	

	public static IVirtualComponent[] getReferencedComponents(IVirtualComponent component) {
		// For a component that does not exist, returns an empty array instead of asking it for
		// references.
		IVirtualReference[] refs = component.exists() ? component.getReferences() :  new IVirtualReference[0];
		IVirtualComponent[] result = new IVirtualComponent[refs.length];
		for(int i = 0; i<refs.length; i++)
			result[i] = refs[i].getReferencedComponent();
		return result;
	}

	
}
