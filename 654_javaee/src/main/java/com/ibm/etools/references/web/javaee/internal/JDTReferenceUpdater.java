/*
 * Listens to Java model change events and turns them into link updates for the reference manager.
 * Each event's delta tree is walked breadth-first and processItem classifies each node. Links of
 * removed or closed elements are removed at once, while link deltas are collected for added or
 * changed units and packages, and projects with classpath changes are gathered. The collected
 * deltas are applied in a finally block, with external readiness off for the walk and back on
 * after. start must run before events arrive; stop unregisters the listener and waits for events
 * in progress.
 */
package com.ibm.etools.references.web.javaee.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.events.ErrorEvent;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.web.javaee.WebEEConstants;
import com.ibm.etools.references.web.javaee.internal.nls.Messages;
import com.ibm.etools.references.web.javaee.internal.providers.node.JavaNodeProvider;
import com.ibm.etools.references.web.javaee.providers.resolvers.SearchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.osgi.service.runnable.ParameterizedRunnable;

@SuppressWarnings("deprecation")
public class JDTReferenceUpdater implements IElementChangedListener {
	
	/**
	 * Result for one delta node: link deltas to apply and projects whose classpath changed.
	 * processItem starts both as immutable empty collections and replaces them, so callers only
	 * read them.
	 */
	private static class ItemReturnType
	{
		Set<IJavaProject> triggerClassPaths;
		List<InternalAPI.LinkDelta> deltas;
		
	}
	
	/**
	 * Number of elementChanged calls in progress; waitUntilDone waits on SYNC until it is zero.
	 */
	private final AtomicInteger activeCount = new AtomicInteger();
	private final Object SYNC = new Object();
	/**
	 * Set by start and cleared by stop, and cast to InternalReferenceManagerAccess wherever it is
	 * used.
	 */
	private ReferenceManager manager;

	public InternalAPI.LinkDelta getClasspathDelta()
	{
		// The path argument is the workspace root, so this one delta spans the whole workspace
		// rather than a single type.
		return (((InternalAPI.InternalReferenceManagerAccess)manager).newLinkDelta(Messages.UpdateJavaTypeLinks_status_msg, ReferenceManager.getReferenceManager().getLinkType(WebEEConstants.REFTYPE_JDTTYPE), "jdt.link.passthrough", "jdt:", 1,ResourcesPlugin.getWorkspace().getRoot().getFullPath()));
	}
	
	/**
	 * Loops rather than waiting once, because another event may raise the count again before the
	 * waiter wakes. An interrupt does not end the wait; it is remembered and re-asserted
	 * afterwards.
	 */
	public void waitUntilDone()
	{
		boolean interrupted = false;
		while (activeCount.get() > 0) {
			synchronized(SYNC)
			{
				try 
				{
					SYNC.wait();
				} 
				catch (InterruptedException e) 
				{
					interrupted = true;
				}
			}
		}
		
		if (interrupted) 
			Thread.currentThread().interrupt();
	}
	
	public void elementChanged(ElementChangedEvent event) 
	{
		// Incremented before handling and decremented in finally, so the count stays balanced even
		// if handling throws.
		activeCount.incrementAndGet();
		try
		{
			handleEvent(event);
		} 
		finally 
		{
			int newCount = activeCount.decrementAndGet();
			// Only the drop to zero wakes waiters, which is all waitUntilDone needs.
			if (newCount == 0) 
			{
				synchronized (SYNC) 
				{
					SYNC.notifyAll();
				}
			}
		}
	}
	

	private void handleEvent(ElementChangedEvent event)
	{
		// While the manager is suspended, events are dropped entirely and nothing is queued for
		// later.
		if (ReferenceManager.getReferenceManager().isSuspended())
		{
			return;
		}
       
		IJavaElementDelta delta = event.getDelta();
		if(delta != null)
		{
			List<InternalAPI.LinkDelta> deltas = new ArrayList<InternalAPI.LinkDelta>();
			try
			{

				// External readiness is turned off for the whole walk and restored in finally,
				// even if the walk throws.
				Set<IJavaProject> triggerClassPaths = new HashSet<IJavaProject>();
				((InternalAPI.InternalReferenceManagerAccess)manager).setExternalReadiness(false);
					
				List<IJavaElementDelta> children = new ArrayList<IJavaElementDelta>();
				children.add(delta);
				
				// Every node is processed and then its affected children are queued, whatever the
				// result. A project delta is therefore handled before its roots, packages and
				// units.
				while(!children.isEmpty())
				{
					IJavaElementDelta child = children.remove(0);
					ItemReturnType type = processItem(child);
					deltas.addAll(type.deltas);
					triggerClassPaths.addAll(type.triggerClassPaths);
					children.addAll(Arrays.asList(child.getAffectedChildren()));
	   		 	}
							    	
				// Only one classpath delta is added, however many projects changed their
				// classpath.
				if(!triggerClassPaths.isEmpty())
				{
					deltas.add(getClasspathDelta());
				}
					    	
				// Each changed project also requests the classpath trigger separately; null
				// projects are skipped.
				for(IJavaProject jp : triggerClassPaths)
				{
					if (jp != null)
						ReferenceManager.getReferenceManager().requestTriggeredEnablement(Collections.singleton(jp.getProject()), WebEEConstants.TRIGGER_CLASSPATH, Collections.emptyMap(), null);
				}
			}
			finally
			{
				// Runs even after a failure, so deltas collected before it are still applied.
				SearchUtil.processLinkDelta(deltas, manager);
				((InternalAPI.InternalReferenceManagerAccess)manager).setExternalReadiness(true);
			}
		}
	} 
	
	private ItemReturnType processItem(IJavaElementDelta child)
	{
		ItemReturnType returnType = new ItemReturnType();
		returnType.deltas = Collections.emptyList();
		returnType.triggerClassPaths = Collections.emptySet();
		try 
		{
			IJavaElement element = child.getElement();
			if(element.getElementType() == IJavaElement.JAVA_PROJECT)
			{

				// True when either classpath flag is set. This branch wins, so a project whose
				// classpath changed and that was also closed only gets the trigger, not link
				// removal.
				if(!(((child.getFlags() & IJavaElementDelta.F_CLASSPATH_CHANGED) == 0)
						&& (child.getFlags() & IJavaElementDelta.F_RESOLVED_CLASSPATH_CHANGED) == 0))
				{
					returnType.triggerClassPaths = Collections.singleton(element.getJavaProject());
				}
				else if(child.getKind() == IJavaElementDelta.REMOVED)
				{
					removeLinksForElement(element,manager);
				}
				else if(child.getKind() == IJavaElementDelta.CHANGED
						&& (child.getFlags() & IJavaElementDelta.F_CLOSED) != 0)
				{
					removeLinksForElement(element,manager);
				}
				return returnType;
			}
			else if(element.getElementType() == IJavaElement.PACKAGE_FRAGMENT_ROOT)
			{
				if(child.getKind() == IJavaElementDelta.REMOVED)
				{
					removeLinksForElement(element,manager);
					return returnType;
				}
				else if (child.getKind() == IJavaElementDelta.CHANGED)
				{
					//check for removal from the classpath
					if((child.getFlags() & IJavaElementDelta.F_REMOVED_FROM_CLASSPATH) != 0)
					{
						removeLinksForElement(element,manager);
					}
					return returnType;
				}	
			}
			else if (element.getElementType() == IJavaElement.PACKAGE_FRAGMENT)
			{
				if(child.getKind() == IJavaElementDelta.REMOVED)
				{
					removeLinksForElement(element,manager);
					return returnType;
				}
				else if(child.getKind() == IJavaElementDelta.ADDED)
				{
					IPackageFragment frag = (IPackageFragment) element;
					ICompilationUnit[] compilationUnits = frag.getCompilationUnits();
					List<InternalAPI.LinkDelta> newDeltas = new ArrayList<InternalAPI.LinkDelta>();
					for (ICompilationUnit compilationUnit : compilationUnits)
					{	
						List<InternalAPI.LinkDelta> methodDeltas = addMethodLinksForCU(compilationUnit);
						newDeltas.addAll(methodDeltas);
					}
					returnType.deltas = newDeltas;
					return returnType;
				}
			}
			else if (element.getElementType() == IJavaElement.METHOD)
			{
				//do nothing for individual methods here
				return returnType;
			}
			
			else if (element.getElementType() == IJavaElement.FIELD)
			{
				//do nothing for individual fields here
				return returnType;
			}
			else if (element.getElementType() == IJavaElement.TYPE)
			{
				//removal is done in the CU
				//processing is done in the CU
				return returnType;
			}
			else if (element.getElementType() == IJavaElement.COMPILATION_UNIT)
			{
				if(child.getKind() == IJavaElementDelta.REMOVED)
				{
					// Removals of units ignored by shouldIgnore leave their links in place.
					ICompilationUnit cu = (ICompilationUnit)child.getElement();
					boolean ignore = shouldIgnore(cu);
					if(ignore)
					{
						//DO NOTHING
						return returnType;
					}
					removeLinksForElement(element,manager);
					return returnType;
				}
				else if(child.getKind() == IJavaElementDelta.ADDED)
				{
					ICompilationUnit cu = (ICompilationUnit)child.getElement();
					boolean ignore = shouldIgnore(cu);
					if(!ignore)
					{
						// Looks up the type named after the file, e.g. Foo for Foo.java, to give
						// the delta a path. The path stays null when no name or type is found.
						String typeName = JavaNodeProvider.getNameWithoutJavaLikeExtension(cu.getElementName());
						IPath path = null;
						if( typeName != null )
						{
						  IType type = cu.getType(typeName);
						  if( type != null )
						  	path = SearchUtil.extractPath(type);
						  
						}

						
						// An added unit yields one type-link delta keyed by its fully qualified
						// name and model instance id; method links are not built in this branch.
						returnType.deltas = Collections.singletonList(((InternalAPI.InternalReferenceManagerAccess)manager).newLinkDelta(JavaNodeProvider.getFullyQualifiedName(cu), ReferenceManager.getReferenceManager().getLinkType(WebEEConstants.REFTYPE_JDTTYPE), "jdt.link.passthrough", SearchUtil.getModelInstanceId((ICompilationUnit)child.getElement()),1,path));
						return returnType;
					}
				}
				else if(child.getKind() == IJavaElementDelta.CHANGED)
				{
					//check for workingCopy changes
					//ignore the case where the working copy becomes a commited copy.
					boolean updateLinks = true;
					// A primary working copy change is skipped while the unit is still a working
					// copy. Any other change synchronizes the methods of every type in the unit.
					if(((child.getFlags() & IJavaElementDelta.F_PRIMARY_WORKING_COPY) == IJavaElementDelta.F_PRIMARY_WORKING_COPY))
					{
						if(((ICompilationUnit)element).isWorkingCopy())
							updateLinks = false;						
					}
					if(updateLinks)
					{
						returnType.deltas = addMethodLinksForCU((ICompilationUnit)element);
						return returnType;
					}
				}
			}
			else
			{
				//Child is something else
				return returnType;
			}
		} 
		catch (JavaModelException e) 
		{
			// elements that no longer exist are silently ignored
			if(!e.getJavaModelStatus().isDoesNotExist())
			{
				// Other Java model errors are logged. Like does-not-exist errors, the node then
				// yields empty results, so the walk goes on.
				InternalAPI.handleContributionException(Messages.errorMsg_ignoring_exception, InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(), e,EnumSet.of(ErrorEvent.PresentationHints.LOG));
			}
			return returnType;
		} 
		catch (Exception e ) 
		{
			// Any other exception is logged too, without stopping the walk of the remaining nodes.
			InternalAPI.handleContributionException(Messages.errorMsg_ignoring_exception, InternalAPI.Compatibility.getBundle(getClass()).getSymbolicName(), e,EnumSet.of(ErrorEvent.PresentationHints.LOG));
			return returnType;
		}
		return returnType;
	}
	
	/**
	 * Only working copies with a non-null owner are ignored; a unit that is not a working copy is
	 * always tracked.
	 */
	private boolean shouldIgnore(ICompilationUnit compilationUnit) {
		boolean ignore = false;
		if( compilationUnit.isWorkingCopy())
		{
			//working copies with an owner are not tracked
			 ignore = (compilationUnit.getOwner() != null); 
		}
		return ignore;
	}
	

	private List<InternalAPI.LinkDelta> addMethodLinksForCU(
			ICompilationUnit compilationUnit) throws JavaModelException {
		List<InternalAPI.LinkDelta> deltas = new ArrayList<InternalAPI.LinkDelta>();
		// getAllTypes includes member types, so the methods of nested classes are synchronized
		// too.
		IType[] types = compilationUnit.getAllTypes();
		for (IType type : types) {
			deltas.addAll(SearchUtil.synchronizeTypeMethods(type, manager));
		}
		return deltas;
	}

	private void removeLinksForElement(IJavaElement element,ReferenceManager manager)
	{
		SearchUtil.removeLinksForJavaElement(element,manager);
	}

	public void start(final ReferenceManager manager) {
		this.manager = manager;
		JavaCore.addElementChangedListener(this);
		
		// The runnable's context must be a Set handed to SearchUtil.removeLinks.
		// DeferredJDTReferenceUpdater removes it by the same name on unbind.
		InternalAPI.addRunnable("removeLinks", new ParameterizedRunnable(){

			@SuppressWarnings({ "unchecked", "rawtypes" })
			public Object run(Object context) throws Exception {
				SearchUtil.removeLinks((Set)context, manager);
				return null;
			}});
	}

	/**
	 * Clears the manager, unregisters the listener, then blocks until events in progress finish.
	 */
	public void stop(ReferenceManager manager) {
		this.manager = null;
		JavaCore.removeElementChangedListener(this);
		waitUntilDone();
	}

}
