/*
 * Collects the differences that a model comparison reports between a reference portal topology and
 * a compared one, and later writes them into the reference model. During the comparison, added
 * callbacks park each new compared object under its compared parent. Changed callbacks turn those
 * parked objects into AddContentCommand instances aimed at the matching reference parent, and
 * record one ChangeContentCommand per reference object. Matched, added and absent callbacks fill a
 * table that maps compared unique names to reference unique names. update() must run after the
 * comparison: it executes the change commands, then the add commands, and then rewrites name-based
 * references across the reference model through that table.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.utils.ElementRefUtil;
import com.ibm.etools.portal.server.tools.common.compare.NoOpDifferenceHandler;
import com.ibm.etools.portal.server.tools.common.compare.impl.ApplicationElementListWorker;
import com.ibm.etools.portal.server.tools.common.compare.impl.LayoutElementListWorker;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Difference handler that records the changes and additions found by a model
 * comparison and applies them to the reference model when update() is called.
 */
public class ProjectImportingHandler extends NoOpDifferenceHandler
{
	/**
	 * Maps a compared-model unique name to the reference-model unique name it stands for;
	 * fixupReference() reads it to rewrite references after the merge, and only
	 * setUniqueNameMapping() writes it.
	 */
	Hashtable uniqueNameTable = null;
	/**
	 * Root topology of the reference model, taken from the first reference object passed to
	 * changeContent(); it stays null when no change was reported, and then update() skips
	 * fixupReference().
	 */
	IbmPortalTopology model = null;
	/**
	 * Keys are compared-model parents (the eContainer() of each added object), and values list the
	 * added children waiting for changeContent() to name the matching reference parent; entries
	 * whose parent never appears as the compared side of a change stay here and update() does not
	 * apply them.
	 */
	Hashtable addsTable = null;
	/**
	 * AddContentCommand instances in the order changeContent() created them; update() runs them
	 * after all changes.
	 */
	List addsList = null;
	/**
	 * Reference object to its ChangeContentCommand, so each reference object gets at most one
	 * change command and a later report for the same reference object keeps the first compared
	 * object.
	 */
	Hashtable changesTable = null;
	/**
	 * The same change commands as changesTable, in creation order, which is the order update()
	 * runs them.
	 */
	List changesList = null;

	/**
	 * Creates a project importing handler instance.
	 */
	public ProjectImportingHandler()
	{
		// All collections start empty; model stays null until the first changeContent().
		uniqueNameTable = new Hashtable();
		addsTable = new Hashtable();
		addsList = new ArrayList();
		changesTable = new Hashtable();
		changesList = new ArrayList();
	}

	/**
	 * Copies one compared-model object into a reference-model parent when executed; before
	 * copying, addContent() may skip the object under layout rules, removes a reference object
	 * that is the same item at another place, and renames a reference object whose unique name
	 * would clash.
	 */
	private class AddContentCommand
	{
		/**
		 * Reference-model parent that receives the copy.
		 */
		EObject eContainer = null;
		/**
		 * Compared-model object; it is only read and copied, never inserted itself.
		 */
		EObject eContent = null;
		
		public AddContentCommand()
		{
			super();
		}

		public AddContentCommand(EObject container, EObject content)
		{
			super();
			eContainer = container;
			eContent = content;
		}

		/**
		 * The containment feature comes from the compared object and is applied to the reference
		 * parent, so the parent must own that feature.
		 */
		protected void addContent(EObject container, EObject content)
		{
			if( container == null || content == null )
				return;
			
			EReference feature = (EReference)content.eContainmentFeature();

			// A Container is not added to a LayoutElement that already holds anything in that
			// feature, nor to a Container when both type values are 0 or both are 1; a Window is
			// not added to a Container that has sub-containers. For example, a type-1 container
			// offered to a type-1 parent is dropped, while a type-1 container offered to a type-0
			// parent goes in.
			if( content instanceof Container )
			{
				if( container instanceof LayoutElement )
				{
					// The feature is read as a list, and any existing entry stops the add, so this
					// path never puts a second container into it.
					List list = (List)container.eGet(feature);
					if(list.size() > 0)
						return;
				}
				else if( container instanceof Container )
				{
					if( ((Container)container).getType().getValue() == 0 &&
							((Container)content).getType().getValue() == 0 )
						return;
					else if( ((Container)container).getType().getValue() == 1 &&
							((Container)content).getType().getValue() == 1 )
						return;
				}
			}
			else if( content instanceof Window )
			{
				if( container instanceof Container )
				{
				   // This checks the parent's sub-containers, not its windows: a container that
				   // already nests containers receives no windows.
				   EList containers = ((Container)container).getContainer();
				   if(containers != null && containers.size() > 0)
					   return;
				}
			}
			
			// If the reference model already holds the same item elsewhere (same objectid, see
			// getMovedObject), that item is removed first, so the copy below takes its place
			// instead of duplicating it.
			EObject moved = getMovedObject(ModelUtil.getRoot(container), content);
			if( moved != null )
				EcoreUtil.remove(moved);
			
			// A reference object that already uses the incoming unique name gets a fresh UID, so
			// the copy keeps its name and stays unique; the prefix given to getUID is the
			// element's type name, or "page" for layout elements and "window" for windows.
			String uniqueName = ModelUtil.getUniqueName(content);
			if( uniqueName != null )
			{
				EObject object = getObject(ModelUtil.getRoot(container), "uniquename", uniqueName);
				if( object != null )
				{
					if( object instanceof ApplicationElement )
					{
						ModelUtil.setParameter(((ApplicationElement)object).getParameter(), "uniquename", 
								ModelUtil.getUID(((ApplicationElement)object).getType().getName()));						
					}
					else
					if( object instanceof LayoutElement )
					{
						ModelUtil.setParameter(((LayoutElement)object).getParameter(), "uniquename", 
								ModelUtil.getUID("page"));						
					}
					else
					if( object instanceof Container )
					{
						ModelUtil.setParameter(((Container)object).getParameter(), "uniquename", 
								ModelUtil.getUID(((Container)object).getType().getName()));						
					}
					else
					if( object instanceof Window )
					{
						ModelUtil.setParameter(((Window)object).getParameter(), "uniquename", 
								ModelUtil.getUID("window"));						
					}
				}
			}
			
			// A many-valued feature gets the copy appended at the end; a single-valued one has its
			// old value replaced.
			if( feature.isMany() )
			{
				List list = (List)container.eGet(feature);
				list.add(EcoreUtil.copy(content));
			}
			else
			{
				container.eSet(feature, EcoreUtil.copy(content));
			}
		}
		
		/**
		 * Finds the reference object that is the same item as element by the "objectid" parameter;
		 * returns null when nothing matches, when root is null, or when element is not a
		 * NavigationElement, Container or Window.
		 */
		protected EObject getMovedObject(IbmPortalTopology root, EObject element)
		{
			if( root == null )
				return null;
			
			// A navigation element is identified by what it links to. Its target is resolved in
			// the reference root, and the method returns the first reference navigation element
			// whose own target is of the same kind (application element, layout element or window)
			// and has the same objectid. For example, an incoming node that links to a page with
			// objectid X returns a reference node that links to a page with objectid X.
			if( element instanceof NavigationElement )
			{
				EObject refElement = ElementRefUtil.getLinkedElement(root, (NavigationElement)element);
				if( refElement != null )
				{
					String objectid = ModelUtil.getObjectId(refElement);
					if( objectid != null )
					{
						Iterator iter = root.getNavigationElement().iterator();
						while(iter.hasNext())
						{
							NavigationElement ne = (NavigationElement)iter.next();
							if( ne != null )
							{
								// Only descendants of each top-level navigation element are
								// examined, since eAllContents() excludes the element it is called
								// on.
								TreeIterator iterator = ne.eAllContents();
								while(iterator.hasNext())
								{
									Object obj = iterator.next();
									if( obj instanceof NavigationElement )
									{
										EObject refObj= ElementRefUtil.getLinkedElement(root, (NavigationElement)obj);
										if( refElement instanceof ApplicationElement && refObj instanceof ApplicationElement )
										{
											ApplicationElement ae = (ApplicationElement)refObj;
											Object value = ModelUtil.getParameter(ae.getParameter(), "objectid");
											if( value != null && value.equals(objectid) )
												return (NavigationElement)obj;
										}
										else
										if( refElement instanceof LayoutElement && refObj instanceof LayoutElement )
										{
											LayoutElement le = (LayoutElement)refObj;
											Object value = ModelUtil.getParameter(le.getParameter(), "objectid");
											if( value != null && value.equals(objectid) )
												return (NavigationElement)obj;
										}
										else
										if( refElement instanceof Window && refObj instanceof Window )
										{
											Window window = (Window)refObj;
											Object value = ModelUtil.getParameter(window.getParameter(), "objectid");
											if( value != null && value.equals(objectid) )
												return (NavigationElement)obj;
										}
									}
								}
							}
						}
					}
				}
			}
			else
			if( element instanceof Container )
			{
				// Containers and windows carry their own objectid; the search covers everything
				// below the reference layout tree, and the first match in tree order wins.
				String objectid = ModelUtil.getObjectId(element);
				if( objectid != null )
				{
					TreeIterator iterator = root.getLayoutTree().eAllContents();
					while(iterator.hasNext())
					{
						Object obj = iterator.next();
						if( obj instanceof Container )
						{
							Container container = (Container)obj;
							Object value = ModelUtil.getParameter(container.getParameter(), "objectid");
							if( value != null && value.equals(objectid) )
								return container;
						}
					}
				}
			}
			else
			if( element instanceof Window )
			{
				String objectid = ModelUtil.getObjectId(element);
				if( objectid != null )
				{
					TreeIterator iterator = root.getLayoutTree().eAllContents();
					while(iterator.hasNext())
					{
						Object obj = iterator.next();
						if( obj instanceof Window )
						{
							Window window = (Window)obj;
							Object value = ModelUtil.getParameter(window.getParameter(), "objectid");
							if( value != null && value.equals(objectid) )
								return window;
						}
					}
				}
			}
			
			return null;
		}
		
		/**
		 * Returns the first reference object whose parameter paramName equals paramValue. The
		 * application tree is searched before the layout tree, and within the layout tree
		 * LayoutElement is tested before Container and Window; returns null when nothing matches
		 * or root is null.
		 */
		protected EObject getObject(IbmPortalTopology root, String paramName, String paramValue)
		{
			if( root == null )
				return null;
			
			TreeIterator iterator = root.getApplicationTree().eAllContents();
			while(iterator.hasNext())
			{
				Object obj = iterator.next();
				if( obj instanceof ApplicationElement )
				{
					ApplicationElement ae = (ApplicationElement)obj;
					Object value = ModelUtil.getParameter(ae.getParameter(), paramName);
					if( value != null && value.equals(paramValue) )
						return ae;
				}
			}
			
			iterator = root.getLayoutTree().eAllContents();
			while(iterator.hasNext())
			{
				Object obj = iterator.next();
				if( obj instanceof LayoutElement )
				{
					LayoutElement le = (LayoutElement)obj;
					Object value = ModelUtil.getParameter(le.getParameter(), paramName);
					if( value != null && value.equals(paramValue) )
						return le;
				}
				else
				if( obj instanceof Container )
				{
					Container container = (Container)obj;
					Object value = ModelUtil.getParameter(container.getParameter(), paramName);
					if( value != null && value.equals(paramValue) )
						return container;
				}
				else
				if( obj instanceof Window )
				{
					Window window = (Window)obj;
					Object value = ModelUtil.getParameter(window.getParameter(), paramName);
					if( value != null && value.equals(paramValue) )
						return window;
				}
			}

			return null;
		}
		
		/**
		 * Nothing happens unless both parent and content were given, so a command built with the
		 * no-argument constructor has no effect.
		 */
		public void execute()
		{
			if( eContainer == null || eContent == null )
				return;
			
			addContent(eContainer, eContent);
		}
	}
	
	/**
	 * Merges one compared object into its matched reference object in place; it extends
	 * AddContentCommand so that a part missing on the reference side, such as a description, is
	 * inserted under the same addContent() rules.
	 */
	private class ChangeContentCommand extends AddContentCommand
	{
		/**
		 * Reference object to update.
		 */
		EObject eRefContent = null;
		/**
		 * Compared object that supplies the new values.
		 */
		EObject eCompContent = null;

		public ChangeContentCommand()
		{
			super();
		}

		public ChangeContentCommand(EObject refContent, EObject compContent)
		{
			super();
			eRefContent = refContent;
			eCompContent = compContent;
		}
		
		/**
		 * Swaps refContent for a copy of compContent at the same place in its parent; an object
		 * with no parent is left as is.
		 */
		protected void replaceContent(EObject refContent, EObject compContent)
		{
			if( refContent == null || compContent == null || refContent.eContainer() == null )
				return;

			EcoreUtil.replace(refContent, (EObject)EcoreUtil.copy(compContent));
		}
		
		/**
		 * Dispatches on the pair of types. A topology takes the compared about page, application
		 * and layout elements merge only their descriptions, containers, windows and parameters
		 * have their own merges, and titles, descriptions and requires are replaced whole. Any
		 * other pair, including differing types, changes nothing.
		 */
		protected void mergeContent(EObject refContainer, EObject refContent, EObject compContent)
		{
			if( compContent == null )
				return;
			
			// With no counterpart on the reference side, the compared object is added under
			// refContainer instead; for instance, an application element without a description
			// receives a copy of the compared description.
			if( refContent == null )
			{
				if( refContainer != null )
					addContent(refContainer, compContent);
			}
			else 
			if( refContent instanceof IbmPortalTopology &&
					compContent instanceof IbmPortalTopology )
			{
				((IbmPortalTopology)refContent).setAboutPage(((IbmPortalTopology)compContent).getAboutPage());
			}
			else
			if( refContent instanceof ApplicationElement &&
					compContent instanceof ApplicationElement )
			{
				// Recursing with the element as parent lets a missing description be added and an
				// existing one be replaced.
				mergeContent(refContent, ((ApplicationElement)refContent).getDescription(), 
						((ApplicationElement)compContent).getDescription());
			}
			else
			if( refContent instanceof LayoutElement &&
					compContent instanceof LayoutElement )
			{
				mergeContent(refContent, ((LayoutElement)refContent).getDescription(), 
						((LayoutElement)compContent).getDescription());
			}
			else
			if( refContent instanceof Container &&
					compContent instanceof Container )
			{
				mergeContainer(refContent, compContent);
			}
			else
			if( refContent instanceof Window &&
					compContent instanceof Window )
			{
				mergeWindow((Window)refContent, (Window)compContent);
			}
			else
			if( refContent instanceof Parameter &&
					compContent instanceof Parameter )
			{
				mergeParameter((Parameter)refContent, (Parameter)compContent);
			}
			else
			if( refContent instanceof Title &&
					compContent instanceof Title )
			{
				replaceContent(refContent, compContent);
			}
			else
			if( refContent instanceof Description &&
					compContent instanceof Description )
			{
				replaceContent(refContent, compContent);
			}
			else
			if( refContent instanceof Requires &&
					compContent instanceof Requires )
			{
				replaceContent(refContent, compContent);
			}
		}
		
		/**
		 * Merges the description, then aligns the container type, comparing types by their string
		 * form.
		 */
		protected void mergeContainer(EObject ref, EObject comp)
		{
			Container refContainer = (Container)ref;
			Container compContainer = (Container)comp;

			mergeContent(refContainer, refContainer.getDescription(), compContainer.getDescription());
			
			ContainerType refType = refContainer.getType();
			ContainerType compType = compContainer.getType();
			// When the type changes, every sub-container of the reference container is removed.
			if( !refType.toString().equals(compType.toString()) )
			{
				refContainer.setType(compType);
				
				EList subContainers = refContainer.getContainer();
				// Removal changes the live EList, so the children are copied to an array before
				// the loop.
				Object[] subContainersArray = subContainers.toArray();
				for(int i = 0; i < subContainersArray.length; i++)
				{
					EObject subContainer = (EObject)subContainersArray[i];
					EcoreUtil.remove(subContainer);
				}
			}
		}
		
		/**
		 * Keeps each reference string when both strings resolve to elements that the list workers
		 * match, and otherwise takes the compared string, which fixupReference() may later map to
		 * a reference unique name.
		 */
		protected void mergeWindow(Window refWindow, Window compWindow)
		{
			mergeContent(refWindow, refWindow.getDescription(), compWindow.getDescription());
			
			String refStr = refWindow.getApplicationElementRef();
			String compStr = compWindow.getApplicationElementRef();
			// A reference that does not resolve on either side counts as a mismatch, so the
			// compared string is taken.
			if( !matchApplicationElementRef(refWindow, refStr, compWindow, compStr) )
				refWindow.setApplicationElementRef(compStr);
			
			refStr = refWindow.getLayoutElementRef();
			compStr = compWindow.getLayoutElementRef();
			if( !matchLayoutElementRef(refWindow, refStr, compWindow, compStr) )
				refWindow.setLayoutElementRef(compStr);
		}
		
		/**
		 * Replaces all values of the reference parameter with the compared values in their order
		 * while keeping the same list object; an empty compared list leaves the parameter with no
		 * values.
		 */
		protected void mergeParameter(Parameter refParameter, Parameter compParameter)
		{
			EList refValues = refParameter.getValue();
			EList compValues = compParameter.getValue();
			
			refValues.clear();
			Iterator iterator = compValues.iterator();
			while(iterator.hasNext())
			{
				refValues.add(iterator.next());
			}
		}

		/**
		 * Resolves each string in its own model and asks ApplicationElementListWorker whether the
		 * two elements match; returns false when either does not resolve.
		 */
		protected boolean matchApplicationElementRef(EObject ref, String refStr, EObject comp, String compStr)
		{
		    ApplicationElement refAppEl = ModelUtil.getApplicationElement(ref, refStr);
		    ApplicationElement compAppEl = ModelUtil.getApplicationElement(comp, compStr);
		    if(refAppEl != null && compAppEl != null) 
		    	return (new ApplicationElementListWorker(null)).matchObjects(refAppEl, compAppEl);
		    else 
		    	return false;
		}

		/**
		 * Same test as matchApplicationElementRef, for layout element references through
		 * LayoutElementListWorker.
		 */
		protected boolean matchLayoutElementRef(EObject ref, String refStr, EObject comp, String compStr)
		{
		    LayoutElement refLayoutEl = ModelUtil.getLayoutElement(ref, refStr);
		    LayoutElement compLayoutEl = ModelUtil.getLayoutElement(comp, compStr);
		    if(refLayoutEl != null && compLayoutEl != null) 
		    	return (new LayoutElementListWorker(null)).matchObjects(refLayoutEl, compLayoutEl);
		    else 
		    	return false;
		}

		@Override
		public void execute()
		{
			if( eRefContent == null || eCompContent == null )
				return;
			
			mergeContent(eRefContent.eContainer(), eRefContent, eCompContent);
		}
	}
	
	/**
	 * Execute commands.
	 */
	public void update()
	{
		// Changes run before adds because a container type change removes all sub-containers; if
		// adds ran first, newly copied sub-containers could be removed again, and windows would be
		// refused by parents that still had old sub-containers.
		for( int i = 0; i < changesList.size(); i++ )
		{
			ChangeContentCommand command = (ChangeContentCommand)changesList.get(i);
			command.execute();
		}

		for( int i = 0; i < addsList.size(); i++ )
		{
			AddContentCommand command = (AddContentCommand)addsList.get(i);
			command.execute();
		}
		
		// Reference rewriting runs last, over the whole reference model, so it also covers copies
		// made by the add commands and strings set by mergeWindow().
		if( model != null )
			fixupReference(model);
	}
	
	/**
	 * Fixup references to unique name.
	 */
	protected void fixupReference(EObject object)
	{
		// Window references name elements by unique name; each one is replaced by its mapped
		// reference name, and names missing from the table are kept.
		if( object instanceof Window )
		{
			String uniqueName = ((Window)object).getApplicationElementRef();
			if( uniqueName != null )
			{
				String fixedUniqueName = (String)uniqueNameTable.get(uniqueName);
				if( fixedUniqueName != null )
					((Window)object).setApplicationElementRef(fixedUniqueName);
			}
			
			uniqueName = ((Window)object).getLayoutElementRef();
			if( uniqueName != null )
			{
				String fixedUniqueName = (String)uniqueNameTable.get(uniqueName);
				if( fixedUniqueName != null )
					((Window)object).setLayoutElementRef(fixedUniqueName);
			}
		}
		else
		if( object instanceof Parameter )
		{
			String name = ((Parameter)object).getName();
			// Only these parameters hold unique names as values. Each value is mapped through
			// uniqueNameTable, unmapped values stay and null values are dropped; with entries
			// c1→r1 and r1→r1, the values [c1, x, null] become [r1, x].
			if( "allowed-skin".equals(name) ||
					"allowed-portlet".equals(name) ||
					"defaultskinref".equals(name) ||
					"skinref".equals(name) ||
					"themeref".equals(name) ||
					"derivation-parentref".equals(name) ||
					"shadowref".equals(name) ||
					"shadow-parentref".equals(name) ||
					"wireref".equals(name) ||
					"source-portletinstanceref".equals(name) ||
					"target-portletinstanceref".equals(name) )
			{
				EList uniqueNames = ((Parameter)object).getValue();
				List fixedUniqueNames = new ArrayList();
				ListIterator li = uniqueNames.listIterator();
				while(li.hasNext())
				{
					String uniqueName = (String)li.next();
					if( uniqueName != null )
					{
						String fixedUniqueName = (String)uniqueNameTable.get(uniqueName);
						if( fixedUniqueName != null )
							fixedUniqueNames.add(fixedUniqueName);
						else
							fixedUniqueNames.add(uniqueName);
					}
				}
				// The list is cleared and refilled, not edited during iteration, and the new
				// values keep the old order.
				uniqueNames.clear();
				if( fixedUniqueNames.size() > 0 )
				{
					Iterator iterator = fixedUniqueNames.iterator();
					while(iterator.hasNext())
					{
						uniqueNames.add(iterator.next());
					}
				}
			}
		}
		
		// Each descendant gets the same rewrite. Every recursive call walks its own descendants
		// again, so an object deep in the tree is rewritten once per ancestor; with entries c1→r1
		// and r1→r1, a second pass over r1 leaves r1.
		TreeIterator iterator = EcoreUtil.getAllContents(object.eContents());
		while(iterator.hasNext())
		{
			EObject next = (EObject) iterator.next();
			fixupReference(next);
		}
	}

	/*
	 * This is a helper to add content in the target model.
	 */
	protected void addContent(EObject content)
	{
		// Parks content under its compared-model parent until changeContent() learns the matching
		// reference parent; added children of one parent share a list in report order.
		List adds = (List)addsTable.get(content.eContainer());
		if( adds  == null )
		{
			adds = new ArrayList();
			addsTable.put(content.eContainer(), adds);
		}
		adds.add(content);		
	}
	
	/*
	 * This is a helper to change content in the target model.
	 */
	protected void changeContent(EObject ref, EObject comp)
	{
		// The reference root is taken from the first change only; fixupReference() later walks
		// this root.
		if( model == null )
			model = ModelUtil.getRoot(ref);
		
		// Adds parked under comp now get ref as their parent, and the entry is removed so another
		// change report for comp does not schedule them twice; adds reported later for the same
		// parent are parked again and need another change report.
		List adds = (List)addsTable.get(comp);
		if( adds != null )
		{
			for(int i = 0; i < adds.size(); i++)
			{
				AddContentCommand command = new AddContentCommand(ref, (EObject)adds.get(i));
				addsList.add(command);
			}
			addsTable.remove(comp);
		}
		
		// Only the first change report for a reference object creates a command, and its compared
		// object is the one merged.
		ChangeContentCommand command = (ChangeContentCommand)changesTable.get(ref);
		if( command == null )
		{
			command = new ChangeContentCommand(ref, comp);
			changesTable.put(ref, command);
			changesList.add(command);			
		}
	}
	
	/*
	 * This is a helper to set up table to keep track of different unique names.
	 */
	protected void setUniqueNameMapping(String refUniqueName, String compUniqueName)
	{
		// Null or empty names are not recorded. The compared name maps to the reference name, and
		// when they differ the reference name also maps to itself, so a lookup of an
		// already-translated name returns it unchanged unless a later mapping replaces that entry;
		// ref "r1" with comp "c1" gives c1→r1 and r1→r1.
		if( refUniqueName != null && refUniqueName.length() > 0 &&
				compUniqueName != null && compUniqueName.length() > 0 )
		{
			uniqueNameTable.put(compUniqueName, refUniqueName);
			if( !refUniqueName.equals(compUniqueName) )
				uniqueNameTable.put(refUniqueName, refUniqueName);
		}
	}
	
	@Override
	public void changedIbmPortalTopology(IbmPortalTopology ref, IbmPortalTopology test) 
	{
		// A topology change also schedules adds whose compared parent is the topology itself.
		changeContent(ref, test);
	}

	@Override
	public void changedTitle(Title ref, Title test) 
	{
		// The reference title is replaced by a copy of the compared one.
		changeContent(ref, test);
	}

	@Override
	public void addedTitle(Title title) 
	{
		addContent(title);
	}

	/**
	 * No action here; for a changed topology, mergeContent() copies the about page.
	 */
	@Override
	public void changedAboutPage() 
	{
	}

	@Override
	public void addedAboutPage() 
	{
	}

	@Override
	public void matchedApplicationElement(ApplicationElement ref, ApplicationElement comp)
	{
		// Matched elements may carry different unique names; recording comp→ref lets references
		// copied from the compared model point at the existing reference element.
		setUniqueNameMapping(ref.getUniqueName(), comp.getUniqueName());
	}
	
	@Override
	public void changedApplicationElement(ApplicationElement ref, ApplicationElement comp)
	{
		changeContent(ref, comp);
	}

	@Override
	public void addedApplicationElement(ApplicationElement ae)
	{
		// The identity entry overwrites any earlier mapping for this name, so references to the
		// added element are not redirected.
		setUniqueNameMapping(ae.getUniqueName(), ae.getUniqueName());
		addContent(ae);
	}
	
	@Override
	public void absentApplicationElement(ApplicationElement ae)
	{
		// An element present only in the reference model maps to itself in the same way; nothing
		// else is done with it, so it stays in the reference model.
		setUniqueNameMapping(ae.getUniqueName(), ae.getUniqueName());
	}

	@Override
	public void addedApplicationTree(ApplicationTree at)
	{
		setUniqueNameMapping(at.getUniqueName(), at.getUniqueName());
		// The tree is scheduled only once a change is reported for its compared parent.
		addContent(at);
	}

	@Override
	public void absentApplicationTree(ApplicationTree at)
	{
		setUniqueNameMapping(at.getUniqueName(), at.getUniqueName());
	}

	@Override
	public void matchedApplicationTree(ApplicationTree refat, ApplicationTree compat)
	{
		setUniqueNameMapping(refat.getUniqueName(), compat.getUniqueName());
	}

	@Override
	public void changedApplicationTree(ApplicationTree refat, ApplicationTree compat) 
	{
		changeContent(refat, compat);
	}
	
	@Override
	public void addedParameter(Parameter param)
	{
		// Parked under the compared owner; it is applied only when that owner is reported as
		// changed.
		addContent(param);
	}

	@Override
	public void changedParameter(Parameter ref, Parameter test)
	{
		// The reference parameter's values are replaced by the compared ones.
		changeContent(ref, test);
	}

	/**
	 * Compares references; currently always reports them as different.
	 */
	protected boolean compareReference(Parameter ref, Parameter test, String refStr, String compStr)
	{
		boolean ret = false;
		
		return ret;
	}
	
	@Override
	public void changedLayoutTree(LayoutTree ref, LayoutTree test)
	{
		changeContent(ref, test);
	}
	
	@Override
	public void addedLayoutTree(LayoutTree tree)
	{
		addContent(tree);
	}

	@Override
	public void matchedLayoutElement(LayoutElement ref, LayoutElement test) 
	{
		setUniqueNameMapping(ref.getUniqueName(), test.getUniqueName());
	}
	
	@Override
	public void changedLayoutElement(LayoutElement ref, LayoutElement test)
	{
		changeContent(ref, test);
	}

	@Override
	public void addedLayoutElement(LayoutElement le)
	{
		setUniqueNameMapping(le.getUniqueName(), le.getUniqueName());
		addContent(le);
	}

	@Override
	public void absentLayoutElement(LayoutElement le)
	{
		setUniqueNameMapping(le.getUniqueName(), le.getUniqueName());
	}
	
	@Override
	public void changedRequires(Requires ref, Requires test)
	{
		changeContent(ref, test);
	}
	
	@Override
	public void addedRequires(Requires r)
	{
		addContent(r);
	}

	@Override
	public void matchedNavigationElement(NavigationElement ref, NavigationElement test)
	{
		setUniqueNameMapping(ref.getUniqueName(), test.getUniqueName());
	}
	
	@Override
	public void changedNavigationElement(NavigationElement ref, NavigationElement test) 
	{
		changeContent(ref, test);
	}

	@Override
	public void addedNavigationElement(NavigationElement ne)
	{
		setUniqueNameMapping(ne.getUniqueName(), ne.getUniqueName());
		// When this add runs, getMovedObject() may remove a reference node that links to the same
		// target before the copy is inserted.
		addContent(ne);
	}

	@Override
	public void absentNavigationElement(NavigationElement ne)
	{
		setUniqueNameMapping(ne.getUniqueName(), ne.getUniqueName());
	}

	@Override
	public void matchedNavigationContent(NavigationContent ref, NavigationContent test)
	{
		setUniqueNameMapping(ref.getUniqueName(), test.getUniqueName());
	}
	
	@Override
	public void changedNavigationContent(NavigationContent ref, NavigationContent test)
	{
		changeContent(ref, test);
	}

	@Override
	public void addedNavigationContent(NavigationContent nc)
	{
		setUniqueNameMapping(nc.getUniqueName(), nc.getUniqueName());
		addContent(nc);
	}

	@Override
	public void absentNavigationContent(NavigationContent nc)
	{
		setUniqueNameMapping(nc.getUniqueName(), nc.getUniqueName());
	}


	@Override
	public void matchedContainer(Container ref, Container test) 
	{
		setUniqueNameMapping(ref.getUniqueName(), test.getUniqueName());
	}
	
	@Override
	public void changedContainer(Container ref, Container test)
	{
		// The merge may change the container type and remove every sub-container of the reference
		// container.
		changeContent(ref, test);
	}
	
	@Override
	public void addedContainer(Container c)
	{
		setUniqueNameMapping(c.getUniqueName(), c.getUniqueName());
		// Placement follows the layout rules in AddContentCommand.addContent(), which may drop the
		// container.
		addContent(c);
	}

	@Override
	public void absentContainer(Container c)
	{
		setUniqueNameMapping(c.getUniqueName(), c.getUniqueName());
	}

	@Override
	public void matchedWindow(Window ref, Window test) 
	{
		setUniqueNameMapping(ref.getUniqueName(), test.getUniqueName());
	}
		
	@Override
	public void changedWindow(Window ref, Window test)
	{
		// The merge may replace the window's application and layout element references with the
		// compared strings.
		changeContent(ref, test);
	}
	
	@Override
	public void addedWindow(Window w)
	{
		setUniqueNameMapping(w.getUniqueName(), w.getUniqueName());
		// The window is not added to a reference container that holds sub-containers.
		addContent(w);
	}

	@Override
	public void absentWindow(Window w)
	{
		setUniqueNameMapping(w.getUniqueName(), w.getUniqueName());
	}

	/**
	 * Version and id differences are not applied to the reference model.
	 */
	@Override
	public void differentPAAVersion(String ref, String test) 
	{
	}
	
	@Override
	public void differentAppID(String ref, String test) 
	{
	}

	@Override
	public void differentPAARef(String ref, String test) 
	{ 
	}
}
