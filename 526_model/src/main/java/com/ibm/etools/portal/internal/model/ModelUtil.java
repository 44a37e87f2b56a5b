package com.ibm.etools.portal.internal.model;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.Window;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.edit.provider.DelegatingWrapperItemProvider;
import org.eclipse.emf.edit.provider.FeatureMapEntryWrapperItemProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

public class ModelUtil {
	
	//-------------------------------------------------------------------//
	// Application tree unique names for the elements get stored there   //
	//-------------------------------------------------------------------//
	public static final String APP_TREE_ID_PORTLET    = "wps.portletentity";
	public static final String APP_TREE_ID_SKIN       = "wps.skin";
	public static final String APP_TREE_ID_THEME      = "wps.theme";
	public static final String APP_TREE_ID_LABEL      = "wps.label";
	public static final String APP_TREE_ID_URL        = "wps.urlLink";
	public static final String APP_TREE_ID_ANY	      = "wps.any";
	public static final String APP_TREE_ID_WIRE	      = "wps.wire";
	public static final String APP_TREE_ID_WSRP_PRODUCER = "wps.wsrp-producer";
	public static final String APP_TREE_ID_CROSS_PAGE_WIRE = "wps.cross-page-wire";
	public static final String APP_TREE_ID_TRANSFORMATION = "wps.transformation";
	
	public static final String ELEMENT_ID_GLOBALSETTINGS  = "wps.any.globalsettings";	

    public static final String DEFAULT_LANG = "en";

    
    private static TopologyFactory topologyFactory = TopologyFactory.eINSTANCE;
    private static BaseFactory baseFactory = BaseFactory.eINSTANCE;

    //-------------------------------------------------------------------//
    // List of the content metadata parameters that get the             //
    // "com.ibm.portal." parameter name prefix                           //
    //-------------------------------------------------------------------//
    public static final String [] INTERNAL_CONTENT_METADATA_LIST = {
    		"bookmarkable",
    		"remote-cache-scope",
    		"remote-cache-expiry",
    		"IgnoreAccessControlInCaches",
			"ThemePolicy",
			"PageIcon",
			"Hidden",
			"internalurl.refobjectid",
			"static.page.file.name.html",
			"layoutnode.localname",
			"friendly.name"
	};

    //-------------------------------------------------------------------//
    // Maps content metadata parameter names to the names used in the    //
    // model                                                             //
    //-------------------------------------------------------------------//
    public static final String [][] CONTENT_METADATA_NAMEMAP = {
    		{"ignore-access-control-in-caches","IgnoreAccessControlInCaches"}
	};

    
	//-------------------------------------------------------------------//
	// Find or create ApplicationTree. 
	//-------------------------------------------------------------------//
	public static ApplicationTree addApplicationTree(IbmPortalTopology model, String uniqueName) {
		// get root application tree
		ApplicationTree root = model.getApplicationTree();
		// Creates the root application tree lazily, so later lookups through getRoot always find
		// one.
		if (root == null) {
			root = topologyFactory.createApplicationTree();
			model.setApplicationTree(root);
		}
		
		// find application tree for uniqueName
		ApplicationTree appTree = getApplicationTree(model, uniqueName);
		
		// if not found, create a new one
		if (appTree == null) {
			appTree = topologyFactory.createApplicationTree();
			if (appTree != null) {
				// set unique name
				appTree.setUniqueName(uniqueName);
				// add application to root application tree
				root.getApplicationTree().add(appTree);
			}
		}
		
		return appTree;
	}
	

	//-------------------------------------------------------------------//
	// Add application trees for all uniqueNames. The uniqueNames is an  //
	// array of Strings containing the unique application tree names.    //
	//-------------------------------------------------------------------//
    public static void addApplicationTree(IbmPortalTopology model, String[] uniqueNames) {
        // Order follows the array. Names repeated in the array map to the same subtree.
        for (int i=0; i < uniqueNames.length; i++) {
            addApplicationTree(model, uniqueNames[i]);
        }        
    }
	

	//-------------------------------------------------------------------//
	// Find portlet application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getPortletApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_PORTLET);
	}
	
	
	//-------------------------------------------------------------------//
	// Find skin application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getSkinApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_SKIN);
	}
	
	
	//-------------------------------------------------------------------//
	// Find theme application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getThemeApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_THEME);
	}
	
	
	//-------------------------------------------------------------------//
	// Find label application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getLabelApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_LABEL);
	}
	
	
	//-------------------------------------------------------------------//
	// Find url application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getUrlApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_URL);
	}
	
	
	//-------------------------------------------------------------------//
	// Find "any" application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getAnyApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_ANY);
	}
	
	
	//-------------------------------------------------------------------//
	// Find wire application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getWireApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_WIRE);
	}
	
	
	//-------------------------------------------------------------------//
	// Find wsrp producer application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getProducerApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_WSRP_PRODUCER);
	}
	
	
	//-------------------------------------------------------------------//
	// Find cross page wire application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getCrossPageWireApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_CROSS_PAGE_WIRE);
	}

	
	//-------------------------------------------------------------------//
	// Find transformation application tree
	//-------------------------------------------------------------------//
	public static ApplicationTree getTransformationApplicationTree(EObject model) {
		return getApplicationTree(model, APP_TREE_ID_TRANSFORMATION);
	}

	
	//-------------------------------------------------------------------//
	// Find the ApplicationTree for the given uniqueName. 
	//-------------------------------------------------------------------//
	private static ApplicationTree getApplicationTree(EObject model, String uniqueName)
	{
		ApplicationTree appTree = null;

		// get root application tree
		if (getRoot(model) == null)
		{
			return null;
		}
		// Only the direct children of the root tree are searched, not deeper levels.
		ApplicationTree root = getRoot(model).getApplicationTree();
		if (root != null)
		{
			// search all sub application trees
			for (Iterator iter = root.getApplicationTree().iterator(); iter.hasNext(); )
			{
				ApplicationTree tree = (ApplicationTree)iter.next();
				// check uniqueName
				if (tree.getUniqueName().equals(uniqueName))
				{
					appTree = tree;
					break;
				}
			}
		}
		
		return appTree;
	}
	
	
	//-------------------------------------------------------------------//
	// Find the ApplicationElement for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static ApplicationElement getApplicationElement(EObject model, String uniqueName)
    {
        ApplicationElement element = null;
        // search all ApplicationElements for uniqueName
        if (getRoot(model) == null)
        {
        	return null;
        }
        // getRoot already returned non-null here, so model is non-null too, and this check never
        // fails.
        if (model != null)
        {
            // Searches every descendant of the root application tree, depth-first, and returns the
            // first element whose unique name matches.
            for (TreeIterator iter = getRoot(model).getApplicationTree().eAllContents(); iter.hasNext(); )
            {
            	Object obj = iter.next();
                if (obj instanceof ApplicationElement)
                {
                	ApplicationElement aet = (ApplicationElement)obj;

                    // check uniqueName
                    if (aet.getUniqueName().equals(uniqueName))
                    {
                        element = aet;
                        break;
                    }
                }
            }
        }
        
        return element;
    }    
    
    
	//-------------------------------------------------------------------//
	// Find the ApplicationElement for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static ApplicationElement getApplicationElement(IbmPortalTopology model,
			ApplicationElementType type, String uniqueName)
    {
        ApplicationElement element = null;
        // search all ApplicationElements for uniqueName
        if (model != null)
        {
            for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
            {
            	Object obj = iter.next();
                if (obj instanceof ApplicationElement)
                {
                	ApplicationElement aet = (ApplicationElement)obj;
                	
                    // check type
                    if (aet.getType().equals(type))
                    {
                        // check uniqueName
                        if (aet.getUniqueName().equals(uniqueName))
                        {
                            element = aet;
                            break;
                        }
                    }
                }
            }
        }
        
        return element;
    }     
    
    
	//-------------------------------------------------------------------//
	// Find the ApplicationElement of a certain type
	//-------------------------------------------------------------------//
    public static List getApplicationElements(IbmPortalTopology model, ApplicationElementType type)
    {
    	// Returns null, not an empty list, when model is null. Callers that iterate the result
    	// directly fail on a null model.
    	List list = null;

        // search all ApplicationElements
        if (model != null)
        {
        	list = new ArrayList();
            for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
            {
            	Object obj = iter.next();
                if (obj instanceof ApplicationElement)
                {
                	ApplicationElement element = (ApplicationElement)obj;
                	
                    // check type
                    if (element.getType().equals(type))
                    {
                    	list.add(element);
                    }
                }
            }
        }
        
        return list;
    }    
    
    
	//-------------------------------------------------------------------//
	// Find the LayoutElement for the given uniqueName. 
	//-------------------------------------------------------------------//
	public static LayoutElement getLayoutElement(EObject obj, String uniqueName)
    {
		if (getRoot(obj) == null)
		{
			return null;
		}
    	return getLayoutElement(getRoot(obj), uniqueName);
    }
	
    //-------------------------------------------------------------------//
    // Find the LayoutElement for the given uniqueName. 
    //-------------------------------------------------------------------//
    public static LayoutElement getLayoutElement(IbmPortalTopology model, String uniqueName)
    {
        LayoutElement element = null;
        if ((model == null) || (uniqueName == null))
        {
        	return element;
        }
        // Only the layout tree is searched. Elements with the same unique name in the application
        // tree are not found here.
        for (TreeIterator iter = model.getLayoutTree().eAllContents(); iter.hasNext(); )
        {
        	Object obj = iter.next();
            if (obj instanceof LayoutElement)
            {
            	LayoutElement let = (LayoutElement)obj;
                // check uniqueName
                if (let.getUniqueName().equals(uniqueName))
                {
                	element = let;
                    break;
                }
            }
        }
        
        return element;
    }
    
    
	//-------------------------------------------------------------------//
    // Find the Container for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static Container getContainer(EObject obj, String uniqueName)
    {
		if (getRoot(obj) == null)
		{
			return null;
		}
		return getContainer(getRoot(obj), uniqueName);
    }
	
	
	//-------------------------------------------------------------------//
    // Find the Container for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static Container getContainer(IbmPortalTopology model, String uniqueName)
    {
        Container container = null;
        if ((model == null) || (uniqueName == null))
        {
        	return container;
        }
        
        for (TreeIterator iter = model.getLayoutTree().eAllContents(); iter.hasNext(); )
        {
        	Object obj = iter.next();
            if (obj instanceof Container)
            {
            	Container cont = (Container)obj;
                // check uniqueName
                if ((cont != null) && (cont.getUniqueName().equals(uniqueName)))
                {
                	container = cont;
                    break;
                }
            }
        }
        
        return container;
    }
    
    
	//-------------------------------------------------------------------//
    // Find the Window for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static Window getWindow(EObject obj, String uniqueName)
    {
		if (getRoot(obj) == null)
		{
			return null;
		}
		return getWindow(getRoot(obj), uniqueName);
    }
	
	
	//-------------------------------------------------------------------//
    // Find the Window for the given uniqueName. 
	//-------------------------------------------------------------------//
    public static Window getWindow(IbmPortalTopology model, String uniqueName)
    {
        Window window = null;
        if ((model == null) || (uniqueName == null))
        {
        	return window;
        }
        for (TreeIterator iter = model.getLayoutTree().eAllContents(); iter.hasNext(); )
        {
        	Object obj = iter.next();
            if (obj instanceof Window)
            {
            	Window w = (Window)obj;
                // check uniqueName
                if ((w != null) && (w.getUniqueName().equals(uniqueName)))
                {
                	window = w;
                    break;
                }
            }
        }
        
        return window;
    }
    
    
	//-------------------------------------------------------------------//
	// Search for the navigation element with uniqueName uniqueName.
	//-------------------------------------------------------------------//
    public static NavigationElement getNavigationElement(EObject obj, String uniqueName)
    {
    	if (getRoot(obj) == null)
        {
    		return null;
        }
    	return getNavigationElement(getRoot(obj), uniqueName);
    }

    
	//-------------------------------------------------------------------//
	// Search for the navigation element with uniqueName uniqueName.
	//-------------------------------------------------------------------//
    public static NavigationElement getNavigationElement(IbmPortalTopology model, String uniqueName)
    {
        if ((model == null) || (uniqueName == null))
        {
        	return null;
        }
        // Each top-level navigation element is checked, then all of its descendants, before moving
        // on to the next top-level element. The first match in this order is returned.
        for (Iterator iter = model.getNavigationElement().iterator(); iter.hasNext(); )
        {
            NavigationElement ne = (NavigationElement)iter.next();
            // The comparison starts from uniqueName, so an element with a null unique name is
            // skipped instead of throwing.
            if (uniqueName.equals(ne.getUniqueName()))
            {
                return ne;
            }
            
			for (TreeIterator iter2 = ne.eAllContents(); iter2.hasNext(); )
			{
				Object obj = iter2.next();
	            if (obj instanceof NavigationElement)
	            {
	                NavigationElement ne2 = (NavigationElement)obj;
					if (uniqueName.equals(ne2.getUniqueName()))
					{
						return ne2;
					}
	            }
			}
        }

        return null;
    }
    
    
	//-------------------------------------------------------------------//
    // Search for the navigation element for a application or layout 
    // element within a model.
	//-------------------------------------------------------------------//
    public static NavigationElement getNavigationElementFor(EObject obj)
    {
        NavigationElement element = null;

        IbmPortalTopology model = getRoot(obj);
        if (model != null)
        {
			String uniqueName = null;
			String layoutElementRef = null;
			boolean isLayoutElement = false;
			boolean found = false;

	        if (obj instanceof ApplicationElement)
	        {
	        	uniqueName = ((ApplicationElement)obj).getUniqueName();
	        }
	        // look for object within a layout element
	        else if (obj instanceof LayoutElement)
	        {
			    uniqueName = ((LayoutElement)obj).getUniqueName();
			    isLayoutElement = true;
	        }
	        
	        Iterator iter = model.getNavigationElement().iterator();
	        while (!found && iter.hasNext())
			{
				NavigationElement ne = (NavigationElement)iter.next();
				if (isLayoutElement)
				{
					layoutElementRef = ne.getLayoutElementRef();
					if (layoutElementRef != null)
					{
						// layoutElementRef is compared against uniqueName, so a null unique name
						// on the layout element never matches.
						if (layoutElementRef.equals(uniqueName))
						{
							element = ne;
							found = true;
						}
					}
				}
				else
				{
					EList list = ne.getNavigationContent();
					if (list != null)
					{
						Iterator iter3 = list.iterator();
						Object o = null;
						while (!found && iter3.hasNext())
						{
							o = iter3.next();
							if (o instanceof NavigationContent)
							{
								// Throws a NullPointerException if a NavigationContent has no
								// applicationElementRef.
								if (((NavigationContent)o).getApplicationElementRef().equals(uniqueName))
								{
									element = ne;
									found = true;
								}
							}
						}
					}
				}
				
				// Descendants are searched even after the top-level element was checked, and the
				// loop stops as soon as found is set.
				for (TreeIterator iter2 = ne.eAllContents(); !found && iter2.hasNext(); )
				{
					Object o = iter2.next();
		            if (o instanceof NavigationElement)
		            {
		            	NavigationElement ne2 = (NavigationElement)o;

		            	if (isLayoutElement)
						{
							layoutElementRef = ne2.getLayoutElementRef();
							if (layoutElementRef != null)
							{
								if (layoutElementRef.equals(uniqueName))
								{
									element = ne2;
									found = true;
								}
							}
						}
						else
						{
							EList list = ne2.getNavigationContent();
							if (list != null)
							{
								Iterator iter3 = list.iterator();
								Object o2 = null;
								while (!found && iter3.hasNext())
								{
									o2 = iter3.next();
									if (o2 instanceof NavigationContent)
									{
										if (((NavigationContent)o2).getApplicationElementRef().equals(uniqueName))
										{
											element = ne2;
											found = true;
										}
									}
								}
							}
						}		            	
		            }
				}
			}
        }
        
        return element;
    }
    
    public static boolean isTPLTransformationExist(EObject model, String transUniqueName)
    {
    	boolean bFound = false;
    	ApplicationElement ae = getTPLTransformationElement(model, transUniqueName);
    	if(ae !=null)
    		bFound = true;
    	
    	return bFound;
    }
    
    public static ApplicationElement getTPLTransformationElement(EObject model, String transUniqueName)
    {
    	ApplicationTree appTree = getTransformationApplicationTree(model);
    	ApplicationElement tansElement = null;
    	
    	boolean bFound = false;
    	if (appTree != null)
		{
    		for (Iterator iter = appTree.getApplicationElement().iterator(); iter.hasNext(); )
    		{
    			tansElement = (ApplicationElement)iter.next();
    			// Transformations are matched on their "uniquename" parameter, not on
    			// getUniqueName(). An element without that parameter throws a NullPointerException
    			// here.
    			String TPLTransElement = (String)getParameter(tansElement.getParameter(), "uniquename");
     			if(TPLTransElement.equals(transUniqueName))
     			{
     				bFound = true;
     				break;
     			}
    		}
		}
    	
    	// If the loop ends without a match, tansElement still holds the last element iterated, so
    	// it is reset to null.
    	if (bFound == false)
    	{
    		tansElement = null;
    	}
    	return tansElement;
    }
    
    
	//-------------------------------------------------------------------//
    // Create a parameter with a single value. 
	//-------------------------------------------------------------------//
    public static Parameter createParameter(String name, Object value)
    {
        return createParameter(name, Collections.singleton(value));
    }
    
    
	//-------------------------------------------------------------------//
    // Create a parameter with collection of values. 
	//-------------------------------------------------------------------//
    public static Parameter createParameter(String name, Collection collection)
    {
        Parameter parameter = baseFactory.createParameter();
        if (parameter != null)
        {
        	parameter.setName(name);
        	parameter.getValue().addAll(collection);
        }
        
        return parameter;
    }
    
    
	//-------------------------------------------------------------------//
    // Check existence of a parameter. 
	//-------------------------------------------------------------------//
    public static boolean hasParameter(List parameters, String name)
    {
        // Parameter names are compared with equals on getName(), so a parameter with a null name
        // throws a NullPointerException. This holds for all the name-based helpers below.
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
            	return true;
            }
        }
        
        return false;
    }


	//-------------------------------------------------------------------//
    // Return the values of the parameter with the given name 
	//-------------------------------------------------------------------//
    public static List getParameters(List parameters, String name)
    {
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
            	// Returns the live value list of the parameter, so changes made by the caller
            	// change the model.
            	return parameter.getValue();
            }
        }
        
        // When the name is absent this returns the shared immutable empty list, never null. Adding
        // to the result in that case throws an UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }
    
    
	//-------------------------------------------------------------------//
    // Return the first value of the parameter with the given name. 
	//-------------------------------------------------------------------//
    public static Object getParameter(List parameters, String name)
    {
    	Object value = null;
    	// Takes only the first value. A parameter with several values, for example several
    	// "allowed-skin" values, needs getParameters instead.
    	List values = getParameters(parameters, name);
    	if ((values != null) && (!values.isEmpty()))
    	{
    		value = values.get(0);
    	}
        
    	return value;
    }
    
    
	//-------------------------------------------------------------------//
    // Set a parameter with a single value. 
	//-------------------------------------------------------------------//
    public static void setParameter(List parameters, String name, Object value)
    {
        setParameter(parameters, name, Collections.singleton(value));
    }


	//-------------------------------------------------------------------//
    // Set a parameter with a collection of values. 
	//-------------------------------------------------------------------//
    public static void setParameter(List parameters, String name, Collection collection)
    {
		// A null anywhere in the new values removes the whole parameter, rather than storing null.
		// So setParameter(list, name, (Object)null) deletes name.
		if (collection.contains(null))
		{
			removeParameter(parameters, name);
			return;
		}

		for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            // Only the first parameter with this name is changed. Later duplicates with the same
            // name are left untouched.
            if (parameter.getName().equals(name))
            {
                // The existing Parameter object is reused, with its values replaced, so references
                // to it stay valid.
                parameter.getValue().clear();
                parameter.getValue().addAll(collection);
                return;
            }
        }
        
        parameters.add(createParameter(name, collection));
    }
    
    
	//-------------------------------------------------------------------//
    // Clears the values of a parameter. 
	//-------------------------------------------------------------------//
    public static void clearParameter(List parameters, String name)
    {
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
                parameter.getValue().clear();
                return;
            }
        }
    }
	
	
    //-------------------------------------------------------------------//
    // Add a parameter with a single value. 
	//-------------------------------------------------------------------//
    public static void addParameter(List parameters, String name, Object value)
    {
        addParameter(parameters, name, Collections.singleton(value));
    }
    

	//-------------------------------------------------------------------//
    // Add a parameter with a collection of values. 
	//-------------------------------------------------------------------//
    public static void addParameter(List parameters, String name, Collection collection)
    {
        // Merges the new values into the first parameter with this name and skips values already
        // present, so repeating a call adds no duplicates. It creates a new parameter only when
        // none has this name.
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
                for (Iterator iter2 = collection.iterator(); iter2.hasNext(); )
                {
                	Object o = iter2.next();
                    if (!parameter.getValue().contains(o))
                    {
                        parameter.getValue().add(o);
                    }
                }
                return;
            }
        }
        
        parameters.add(createParameter(name, collection));
    }
    
    
    //-------------------------------------------------------------------//
    // Remove a single value from a parameter. 
    //-------------------------------------------------------------------//
    public static void removeParameter(List parameters, String name, Object value)
    {
        removeParameter(parameters, name, Collections.singleton(value));
    }


	//-------------------------------------------------------------------//
    // Remove a collection of values from a parameter; the parameter is
    // removed when no value is left. 
	//-------------------------------------------------------------------//
    public static void removeParameter(List parameters, String name, Collection collection)
    {
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
                // Removing the last value also removes the Parameter itself, so an empty parameter
                // is never left behind. Removing inside the loop is safe only because the method
                // returns right after.
                parameter.getValue().removeAll(collection);
                if (parameter.getValue().isEmpty())
                {
                    parameters.remove(parameter);
                }
                return;
            }
        }
    }


	//-------------------------------------------------------------------//
    // Remove a parameter. 
	//-------------------------------------------------------------------//
    public static void removeParameter(List parameters, String name)
    {
        for (Iterator iter = parameters.iterator(); iter.hasNext(); )
        {
            Parameter parameter = (Parameter)iter.next();
            if (parameter.getName().equals(name))
            {
            	// Removes the first match only, then returns before the iterator is used again,
            	// which avoids a ConcurrentModificationException.
            	parameters.remove(parameter);
            	return;
            }
        }
    }
    

	//-------------------------------------------------------------------//
	// adds a content metadata parameter. if the parameter needs another
	// prefix, it gets converted in the metamodel names.
	//-------------------------------------------------------------------//
    public static void addMetadataParameter(List parameters,
			        						String name,
			        						Object value,
			        						boolean needPrefix)
    {
    	if (needPrefix)
    	{
    		name = convertMetadataName(name);
    	}
    	
    	addParameter(parameters, name, Collections.singleton(value));
    }
    
    
	//-------------------------------------------------------------------//
	// creates a content metadata parameter. if the parameter needs another
	// prefix, it gets converted in the metamodel names.
	//-------------------------------------------------------------------//
    public static Parameter createMetadataParameter(String name,
				    								Object value,
				    								boolean needPrefix)
    {
    	if (needPrefix)
    	{
    		name = convertMetadataName(name);
    	}
    	
    	return createParameter(name, Collections.singleton(value));
    }
    
    
	//-------------------------------------------------------------------//
	// converts a content metadata name into the prefixed parameter name.
	//-------------------------------------------------------------------//
    public static String convertMetadataName(String name)
    {
    	boolean needConvert = false;

    	
    	// The name map is applied before the internal-list lookup, so
    	// "ignore-access-control-in-caches" is first renamed to "IgnoreAccessControlInCaches" and
    	// then matched in INTERNAL_CONTENT_METADATA_LIST. The result is
    	// "CONTENT_METADATA_com.ibm.portal.IgnoreAccessControlInCaches". A name not in the list
    	// gets only "CONTENT_METADATA_", for example "foo" becomes "CONTENT_METADATA_foo".
    	for(int i=0; i<CONTENT_METADATA_NAMEMAP.length; i++)
    	{
    		if(CONTENT_METADATA_NAMEMAP[i][0].equals(name))
    		{
    			name = CONTENT_METADATA_NAMEMAP[i][1];
    			break;
    		}
    	}
    	
    	for (int i=0; i<INTERNAL_CONTENT_METADATA_LIST.length; i++)
    	{
    		if(INTERNAL_CONTENT_METADATA_LIST[i].equals(name))
    		{
    			needConvert = true;
    			break;
    		}
    	}
    	
    	
    	return (needConvert) ?
    			createInternalContentMetadataName(name) :
    			createContentMetadataName(name);
    }
    
    
    public static String createContentMetadataName(String name)
    {
    	return ("CONTENT_METADATA_" + name);
    }
    
    public static String createInternalContentMetadataName(String name)
    {
    	return ("CONTENT_METADATA_com.ibm.portal." + name);
    }

    
    public static boolean isContentMetaDataName(String name)
    {
    	// An internal name also starts with this prefix, so this returns true for both kinds. Test
    	// isInternalContentMetadataName first when the two must be told apart.
    	if(name.startsWith("CONTENT_METADATA_"))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    public static boolean isInternalContentMetadataName(String name)
    {
    	if(name.startsWith("CONTENT_METADATA_com.ibm.portal."))
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    
    public static String removeContentMetadataPrefix(String name)
    {
    	// Assumes the prefix is present. On an internal name this leaves "com.ibm.portal.xxx", not
    	// the bare name.
    	return name.substring("CONTENT_METADATA_" . length());
    }
    
    public static String removeInternalContentMetadataPrefix(String name)
    {
    	return name.substring("CONTENT_METADATA_com.ibm.portal." . length());
    }
    
    
	//-------------------------------------------------------------------//
	// check method for unique names
	//-------------------------------------------------------------------//
    public static boolean isUnique(IbmPortalTopology model, String uniquename)
	{
		return isParameterUnique(model, "uniquename", uniquename);
	}
	
	//-------------------------------------------------------------------//
	// check method for unique object ids
	//-------------------------------------------------------------------//
    public static boolean isObjectidUnique(IbmPortalTopology model, String objectid)
	{
		return isParameterUnique(model, "objectid", objectid);
	}
	
	//-------------------------------------------------------------------//
	// check method for unique parameter values
	//-------------------------------------------------------------------//
    public static boolean isParameterUnique(IbmPortalTopology model, 
                                            String paramName,
                                            String paramValue)
	{
        // search application tree
		TreeIterator iterator = model.getApplicationTree().eAllContents();
		// Only the first value of each parameter is compared. A match in a later value of a
		// multi-valued parameter is not seen.
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			if (obj instanceof ApplicationElement)
			{
				ApplicationElement ae = (ApplicationElement)obj;

				Object value = getParameter(ae.getParameter(), paramName);
				if (value != null)
				{
	                if (value.equals(paramValue))
	                {
	                	return false;
	                }
				}
			}
		}

        // search layout tree
        TreeIterator iterator1 = model.getLayoutTree().eAllContents();
        while (iterator1.hasNext())
        {
        	Object obj = iterator1.next();
            if (obj instanceof LayoutElement)
            {
            	LayoutElement le = (LayoutElement)obj;

				Object value = getParameter(le.getParameter(), paramName);
				if(value != null)
				{
					if (value.equals(paramValue))
					{
						return false;
					}
				}
            }
            else if (obj instanceof Container)
            {
            	Container container = (Container)obj;

				Object value = getParameter(container.getParameter(), paramName);
				if (value != null)
				{
					if (value.equals(paramValue))
					{
						return false;
					}
				}
            }
            else if (obj instanceof Window)
            {
            	Window window = (Window)obj;

				Object value = getParameter(window.getParameter(), paramName);
				if (value != null)
				{
					if (value.equals(paramValue))
					{
						return false;
					}
				}
            }
        }
        return true;
	}
	
	//-------------------------------------------------------------------//
	// Creates and initializes a nls string element from the model.
	//-------------------------------------------------------------------//
	public static NlsString createNlsString(String lang, String value)
	{
	    NlsString nlsString = baseFactory.createNlsString();
	    if (nlsString != null)
	    {
	        nlsString.setLang(lang);
	        nlsString.setValue(value);
	    }
	    
	    return nlsString;
	}
	
	//-------------------------------------------------------------------//
	// Creates and initializes a title element from the model.
	//-------------------------------------------------------------------//
	public static Title createTitle(String lang, String value)
	{
	    Title title = baseFactory.createTitle();
	    if (title != null)
	    {
		    NlsString nlsString = createNlsString(lang, value);
		    if (nlsString != null)
		    {
		        title.getNlsString().add(nlsString);
		    }
	    }
		
		return title;
	}
	
	//-------------------------------------------------------------------//
	// Creates and initializes a description element from the model.
	//-------------------------------------------------------------------//
	public static Description createDescription(String lang, String value)
	{
	    Description desc = baseFactory.createDescription();
	    if (desc != null)
	    {
		    NlsString nlsString = createNlsString(lang, value);
		    if (nlsString != null)
		    {
		        desc.getNlsString().add(nlsString);
		    }
	    }
		
		return desc;
	}
    
    
	//-------------------------------------------------------------------//
	// get IbmPortalTopology root of object obj
	//-------------------------------------------------------------------//
	public static IbmPortalTopology getRoot(EObject obj) {
		EObject root = obj;
		// Walks up eContainer() until it reaches an IbmPortalTopology. It returns null for a null
		// object or for an object not contained under a topology.
		while ((root != null) && !(root instanceof IbmPortalTopology)) {
			root = root.eContainer();
		}
		// The cast is safe here: root is either null or an IbmPortalTopology.
		return (IbmPortalTopology)root;
	}
	
   //-------------------------------------------------------------------//
    // method for adding a new portlet
    //-------------------------------------------------------------------//
	public static void addPortlet(ApplicationTree model,
								  String webAppUID, 
								  String portletAppUID,
								  String portletName,
								  String uniqueName) {
		ApplicationElement portlet = topologyFactory.createApplicationElement();
		if(portlet != null)
		{
			Title title = createTitle(DEFAULT_LANG, portletName);
			portlet.setTitle(title);
			portlet.setType(ApplicationElementType.PORTLETENTITY_LITERAL);
			portlet.setUniqueName(uniqueName);
			// general params for portlet entity definition 
			portlet.getParameter().add(createParameter("web-app-uid", webAppUID));
			portlet.getParameter().add(createParameter("portlet-app-uid", portletAppUID));
			portlet.getParameter().add(createParameter("portlet-name", portletName));
	
			model.getApplicationElement().add(portlet);
		}
	}
	
	
	//-------------------------------------------------------------------//
	// returns the resource root of the default theme. 
	//-------------------------------------------------------------------//
    public static String getDefaultTheme(IbmPortalTopology model)
    {
        for (Iterator iter = getApplicationElements(model, ApplicationElementType.THEME_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement theme = (ApplicationElement)iter.next();

            // The first theme with "default" equal to "true" wins. If there is none, the result is
            // "", which getTheme then fails to match.
            String value = (String)getParameter(theme.getParameter(), "default");
            if ((value != null) && value.equals("true"))
            {
                return (String)getParameter(theme.getParameter(), "resourceroot");
            }
        }
        
        return "";
    }
    
	//-------------------------------------------------------------------//
	// returns the ApplicationElement of the default theme. 
	//-------------------------------------------------------------------//
    public static ApplicationElement getDefaultThemeElement(IbmPortalTopology model)
    {
    	ApplicationElement defaultTheme = null;

		for (Iterator iter = getApplicationElements(model, ApplicationElementType.THEME_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement theme = (ApplicationElement)iter.next();

            String value = (String)getParameter(theme.getParameter(), "default");
            if ((value != null) && value.equals("true"))
            {
            	defaultTheme = theme;
            	break;
            }
        }
        
        return defaultTheme;
    }


	//-------------------------------------------------------------------//
	// returns the resource root of the default skin. 
	//-------------------------------------------------------------------//
    public static String getDefaultSkin(IbmPortalTopology model)
    {
        // search theme
        ApplicationElement theme = (ApplicationElement)getTheme(model, getDefaultTheme(model));
        if (theme == null)
        {
            return "";
        }
        
        // search reference of default skin in theme
        String skinref = (String)getParameter(theme.getParameter(), "defaultskinref");
        
        // search skin for uniqueName skinref
        for (Iterator iter = getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement skin = (ApplicationElement)iter.next();
            // skinref may be null when the theme has no "defaultskinref". equals(null) is then
            // false, so the loop falls through to "".
            if (skin.getUniqueName().equals(skinref))
            {
                return (String)getParameter(skin.getParameter(), "resourceroot");
            }
        }
        
        return "";
    }
    

	//-------------------------------------------------------------------//
	// returns the respective skin element of the default skin. 
	//-------------------------------------------------------------------//
    public static ApplicationElement getDefaultSkinElement(IbmPortalTopology model)
    {
    	ApplicationElement defaultSkin = null;

    	for (Iterator iter = getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement skin = (ApplicationElement)iter.next();

            String value = (String)getParameter(skin.getParameter(), "default");
            if ((value != null) && value.equals("true"))
            {
            	defaultSkin = skin;
            	break;
            }
        }

        return defaultSkin;
    }
    
	//-------------------------------------------------------------------//
	// returns the resource root of all themes. 
	//-------------------------------------------------------------------//
    public static List getThemes(IbmPortalTopology model)
    {
        List list = new ArrayList();
        
        for (Iterator iter = getApplicationElements(model, ApplicationElementType.THEME_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement theme = (ApplicationElement)iter.next();
            list.add(getParameter(theme.getParameter(), "resourceroot"));
        }
        
        return list;
    }
	

	//-------------------------------------------------------------------//
	// returns the resource roots of all allowed skins 
	//-------------------------------------------------------------------//
    public static List getAllowedSkins(IbmPortalTopology model)
    {
        List list = new ArrayList();
        
        // search theme
        ApplicationElement theme = (ApplicationElement)getTheme(model, getDefaultTheme(model));
        if (theme == null)
        {
            return list;
        }
        
        // get list of allowed skin unique names of theme
        List allowedSkins = getParameters(theme.getParameter(), "allowed-skin");

        // all skins of the skin application tree
        EList skins = getSkinApplicationTree(model).getApplicationElement();

        // search for skin properites for each allowed skin
        for (Iterator iter = allowedSkins.iterator(); iter.hasNext(); )
        {
            String skinUniqueName = (String)iter.next();

            for (Iterator iter2 = skins.iterator(); iter2.hasNext(); )
            {
                ApplicationElement skin = (ApplicationElement)iter2.next();
                if (skin.getUniqueName().equals(skinUniqueName))
                {
                    list.add(getParameter(skin.getParameter(), "resourceroot"));
                }
            }
        }
        
        return list;
    }


	/**
	 * returns the theme with resource root themeLocation.
	 */
    public static EObject getTheme(IbmPortalTopology model, String themeLocation)
    {
        
        for (Iterator iter = getApplicationElements(model, ApplicationElementType.THEME_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement theme = (ApplicationElement)iter.next();

            String value = (String)getParameter(theme.getParameter(), "resourceroot");
            if ((value != null) && value.equals(themeLocation))
            {
                return theme;
            }
        }
        
        return null;
    }
    
    
	//-------------------------------------------------------------------//
	// Find theme element by Uniquename 
	//-------------------------------------------------------------------//
    public static EObject getThemeByUniqueName(IbmPortalTopology model, String uniqueName)
    {
        List themes = getApplicationElements(model, ApplicationElementType.THEME_LITERAL);
        if(themes != null)
        {
	        for (Iterator iter = themes.iterator(); iter.hasNext(); )
	        {
	            ApplicationElement theme = (ApplicationElement)iter.next();
	
	            if (theme.getUniqueName().equals(uniqueName))
	            {
	                return theme;
	            }
	        }
        }
        return null;
    }
    
    
	//-------------------------------------------------------------------//
	/**
	 * returns all theme ApplicationElements with the model.
	 */
	public static List getThemeElements(IbmPortalTopology model) {
		List themeList = getApplicationElements(model, ApplicationElementType.THEME_LITERAL);
		return themeList;
	}
    
	//-------------------------------------------------------------------//
	/**
	 * returns the skin with resource root skinLocation.
	 */
    public static EObject getSkin(IbmPortalTopology model, String skinLocation)
    {
  
        for (Iterator iter = getApplicationElements(model, ApplicationElementType.SKIN_LITERAL).iterator(); iter.hasNext(); )
        {
            ApplicationElement skin = (ApplicationElement)iter.next();

            String value = (String)getParameter(skin.getParameter(), "resourceroot");
            if ((value != null) && value.equals(skinLocation))
            {
                return skin;
            }
        }
        
        return null;
    }


	//-------------------------------------------------------------------//
	/**
	 * returns all skin ApplicationElements within the model.
	 */
	public static List getSkinElements(IbmPortalTopology model) {
		List skinList = getApplicationElements(model, ApplicationElementType.SKIN_LITERAL);
		return skinList;
	}
    
    //-------------------------------------------------------------------//
    //  Returns the portlet name of the application element with the
    //  given unique name
    //-------------------------------------------------------------------//
    public static String getPortletName(IbmPortalTopology model, String uid)
    {
    	String name = "";
    	if (model == null)
    	{
    		return name;
    	}
    	
        for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
        {
            Object obj = iter.next();
            if (!(obj instanceof ApplicationElement))
            {
                continue;
            }
            ApplicationElement aet = (ApplicationElement)obj;

            // check type and unique name
            if ((aet.getType().getValue() == 1) &&
            	(uid.equals(aet.getUniqueName())))
            {
            	name = (String)getParameter(aet.getParameter(), "portlet-name");
            	break;
            }
        }
        
        return name;
    }

    //-------------------------------------------------------------------//
    //  Returns the web app uid of the application element with the
    //  given unique name
    //-------------------------------------------------------------------//
    public static String getPortletWebAppUid(IbmPortalTopology model, String uid)
    {
    	String name = "";
    	if (model == null)
    	{
    		return name;
    	}
    	
        for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
        {
            Object obj = iter.next();
            if (!(obj instanceof ApplicationElement))
            {
                continue;
            }
            ApplicationElement aet = (ApplicationElement)obj;

            // check type and unique name
            if ((aet.getType().getValue() == 1) &&
            	(uid.equals(aet.getUniqueName())))
            {
            	name = (String)getParameter(aet.getParameter(), "web-app-uid");
            	break;
            }
        }
        
        return name;
    }
    
    //-------------------------------------------------------------------//
    //  Returns the transformation name of a transformation
    //  application element
    //-------------------------------------------------------------------//
    public static String getTransformationName(IbmPortalTopology model, String uid)
    {
    	String name = "";
    	if (model == null)
    	{
    		return name;
    	}
    	
        for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
        {
            Object obj = iter.next();
            if (!(obj instanceof ApplicationElement))
            {
                continue;
            }
            ApplicationElement aet = (ApplicationElement)obj;

            // check type and unique name
            if ((aet.getType().getValue() == 1) &&
            	(uid.equals(aet.getUniqueName())))
            {
            	// Returns null when the matching element has no such parameter, and "" when none
            	// matches.
            	name = (String)getParameter(aet.getParameter(), "transformation-name");
            	break;
            }
        }
        
        return name;
    }

    //-------------------------------------------------------------------//
    //  Creates a time based hex id, strictly increasing per call
    //-------------------------------------------------------------------//
    private static long lastTime = 0;
    /**
     * Builds a 16-digit hex id from the current time in milliseconds. Ids never repeat or go
     * backwards within one run: a timestamp at or below the last one issued is bumped to last+1.
     * The lastTime check and update are not synchronized, so concurrent callers can receive the
     * same value.
     */
    private static String getUID()
    {
        long timeStamp = (new GregorianCalendar()).getTime().getTime();
        if (timeStamp <= lastTime)
        {
            timeStamp = lastTime + 1;
        }
        lastTime = timeStamp;

        StringBuffer outputBuff = new StringBuffer();

        // hex value for number
        for (int i=0; i < 16; i++)
        {
            // toHexString of a value masked to 0..15 is always one character. The substring keeps
            // just that last character.
            String s = Long.toHexString(timeStamp & 0x0f);
            outputBuff.append(s.substring(s.length()-1));
            timeStamp /=16;
        }
        
        return outputBuff.toString();
    }
    
    
    //-------------------------------------------------------------------//
    //  Creates an id, prefixed with s and a dot if s is given
    //-------------------------------------------------------------------//
    public static String getUID(String s)
    {
        String head = (s == null || s.length() == 0) ? "" : (s + ".");
        // Keeps only the first 10 reversed hex digits, which are the low 40 bits of the timestamp,
        // so ids repeat after about 2^40 ms. With s = "page" the result looks like
        // "page.B2A1000000"; with a null or empty s it is the bare 10 digits.
        return head + getUID().substring(0, 10);
    }
	
	
	//-------------------------------------------------------------------//
	// This method returns the unique name of the theme found based on
	// the incoming ISelection. For non theme objects the "themeref"
	// parameter is used. Parents are not looked at.
	//-------------------------------------------------------------------//
	public static String getDefaultTheme(ISelection selection)
	{
		return getDefaultTheme(selection, false);
	}

	
	//-------------------------------------------------------------------//
	// This method returns the unique name of the theme found based on
	// the incoming ISelection. If lookAtParent is set, the parents are
	// searched when the object has no theme. The value will default to
	// "undefined" if not found.
	//-------------------------------------------------------------------//
	public static String getDefaultTheme(ISelection selection, boolean lookAtParent)
	{
                String retVal = "undefined";
                String tempRetVal = null;
                if (selection instanceof IStructuredSelection)
                {
                        // Only the first selected element is used. Wrapper item providers are
                        // unwrapped to the model object.
                        Object o = ((IStructuredSelection)selection).getFirstElement();
                        o = getModelObject(o);
						if (o instanceof EObject)
						{
							tempRetVal = findDefaultTheme((EObject)o, lookAtParent);
                        	if (tempRetVal != null)
                        	{
                                retVal = tempRetVal;
                        	}
						}
                }
                return retVal;
	}

	/**
	 * Returns the unique name of the theme that applies to o, or "undefined". A theme element
	 * returns its own unique name. Other elements use "themeref". A LayoutElement, a label, or a
	 * non-theme ApplicationElement falls back to its parent when lookAtParent is set.
	 */
	private static String findDefaultTheme(EObject o, boolean lookAtParent)
	{
                String retVal = "undefined"; 
				boolean isLabel = false;
				boolean isPage = false;
                
                if (o instanceof IbmPortalTopology)
                {
					// The top-level object will default to the system
					// wide default, so we don't look at its parent...
					// its parent doesn't even exist.
					lookAtParent = false;
					// The root delegates to its default theme element. If there is none, it
					// recurses with null and returns "undefined".
					retVal = findDefaultTheme(ModelUtil.getDefaultThemeElement((IbmPortalTopology)o), lookAtParent);
                }
				else if (o instanceof ApplicationElement)
				{
					ApplicationElementType aet = ((ApplicationElement)o).getType();
					// If we have NOT been handed in a theme element, we will
					// pick up the theme reference from the "themeref" param...
					if (ApplicationElementType.THEME_LITERAL.equals(aet))
					{
						retVal = ((ApplicationElement)o).getUniqueName();
					}
					else
					{
						retVal = (String)getParameter(((ApplicationElement)o).getParameter(), "themeref");
						// Does this ApplicationElement represent a label?
						if (ApplicationElementType.LABEL_LITERAL.equals(aet))
						{
							isLabel = true;
						}
					}
				}
				else if (o instanceof LayoutElement)
				{
                    retVal = (String)getParameter(((LayoutElement)o).getParameter(), "themeref");
					isPage = true;
				}
				
				// If the object does not have a default defined, we go up
				// to its parent to see if the parent has one...if the parent
				// does have one, all of its children will default to that one.
				if (retVal == null || "undefined".equals(retVal))
				{
					if (o != null && lookAtParent)
					{
						EObject parent = o.eContainer();
						// Pages and labels are not nested by containment the way navigation is, so
						// their parent is found through the navigation tree. The parent is the
						// layout element, or else the first content's application element, of the
						// enclosing navigation element.
						if(isPage || isLabel)
						{
							String uniqueName = null;
							NavigationElement ne = getNavigationElementFor(o);
							if (ne != null)
							{
								// The parent of the navigation element should
								// be another navigation element...
								parent = ne.eContainer();
								if (parent instanceof NavigationElement)
								{
									ne = (NavigationElement)parent;
									uniqueName = ne.getLayoutElementRef();
									if (uniqueName != null && uniqueName.length() > 0)
									{
										parent = getLayoutElement(o, uniqueName);
									}
									else
									{
										EList list = ne.getNavigationContent();
										if (list != null)
										{
											boolean found = false;
											Object obj = null;
											Iterator iter = list.iterator();
											while (!found && iter.hasNext())
											{
												obj = iter.next();
												if (obj instanceof NavigationContent)
												{
													uniqueName = ((NavigationContent)obj).getApplicationElementRef();
													parent = getApplicationElement(o, uniqueName);
													found = true;
												}
											}
										}
									}
								}
							}
						}
						// parent may be null or a non-model object. The recursion then returns
						// "undefined" and stops, because o is null or lookAtParent stays set only
						// for model elements with parents.
						retVal = findDefaultTheme(parent, lookAtParent);
					}
				}
				
				return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the skin reference of the object found based
	// on the incoming ISelection, or the unique name of the default skin
	// for the topology root. The value will be empty string if not found.
	//-------------------------------------------------------------------//
	public static String getDefaultSkin(ISelection selection)
	{
                String retVal = "";
                String tempRetVal = null;
				String parameterConstant = "skinref";

                if (selection instanceof IStructuredSelection)
                {
                        Object o = ((IStructuredSelection)selection).getFirstElement();
                        o = getModelObject(o);

						EList list = null;

						if (o instanceof IbmPortalTopology)
						{
							ApplicationElement defaultSkin = ModelUtil.getDefaultSkinElement((IbmPortalTopology)o);
							if (defaultSkin != null)
							{
								retVal = defaultSkin.getUniqueName();
							}
						}
                        else if (o instanceof ApplicationElement)
						{
							list = ((ApplicationElement)o).getParameter();
							if(ApplicationElementType.THEME_LITERAL.equals(((ApplicationElement)o).getType()))
							{
								parameterConstant = "defaultskinref";
							}
						}
						else if (o instanceof Container)
						{
							list = ((Container)o).getParameter();
						}
						else if (o instanceof LayoutElement)
						{
							list = ((LayoutElement)o).getParameter();
						}
						else if (o instanceof Window)
						{
							list = ((Window)o).getParameter();
						}
						
						if(list != null)
						{
							tempRetVal = (String)getParameter(list, parameterConstant);
							if (tempRetVal != null)
							{
								retVal = tempRetVal;
							}
						}
                }

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "active".
	// The default value will be "true" - if the parameter is not found it
	// is treated just like one with the value "true".
	//-------------------------------------------------------------------//
	public static String getActive(ISelection selection)
	{
                String retVal = Boolean.TRUE.toString();
                String value = getParameter(selection, "active");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "default".
	// The default value will be "false" - if the parameter is not found it
	// is treated just like one with the value "false".
	//-------------------------------------------------------------------//
	public static String getDefault(ISelection selection)
	{
                String retVal = Boolean.FALSE.toString();
                String value = getParameter(selection, "default");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "uniquename".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getUniqueName(EObject object)
	{
                String retVal = getParameter(object, "uniquename");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "uniquename".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getUniqueName(ISelection selection)
	{
                String retVal = getParameter(selection, "uniquename");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the Version attribute of the IbmPortalTopology
	// object from the incoming ISelection. The default value will be "".
	//-------------------------------------------------------------------//
	public static String getVersion(ISelection selection)
	{
                String retVal = "";
                if (selection instanceof IStructuredSelection)
                {
                        Object o = ((IStructuredSelection)selection).getFirstElement();
                        o = getModelObject(o);
						if (o instanceof IbmPortalTopology)
						{
                        	retVal = ((IbmPortalTopology)o).getVersion();
						}
                }
                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "objectid".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getObjectId(EObject object)
	{
                String retVal = getParameter(object, "objectid");

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "objectid".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getObjectId(ISelection selection)
	{
                String retVal = getParameter(selection, "objectid");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "ordinal".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getOrdinal(ISelection selection)
	{
                String retVal = getParameter(selection, "ordinal");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "supported-markup".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getSupportedMarkup(ISelection selection)
	{
                String retVal = getParameter(selection, "supported-markup");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "width".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getWidth(ISelection selection)
	{
                String retVal = getParameter(selection, "width");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "remote-cache-expiry".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getRemoteCacheExpiry(ISelection selection)
	{
                String retVal = getParameter(selection, "remote-cache-expiry");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "remote-cache-scope".
	// The default value will be "undefined".
	//-------------------------------------------------------------------//
	public static String getRemoteCacheScope(ISelection selection)
	{
                String retVal = "undefined";
				String value = getParameter(selection, "remote-cache-scope");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}

	//-------------------------------------------------------------------//
	// Returns the Title of the object.
	//-------------------------------------------------------------------//
	public static Title getTitle(EObject o)
	{
		Title retVal = null;
        
		if (o instanceof IbmPortalTopology)
		{
			retVal = ((IbmPortalTopology)o).getTitle();
		}
		else if (o instanceof ApplicationElement)
		{
				retVal = ((ApplicationElement)o).getTitle();
		}
		else if (o instanceof LayoutElement)
		{
				retVal = ((LayoutElement)o).getTitle();
		}
		else if (o instanceof Title)
		{
			retVal = (Title)o;
		}
		return retVal;
	}

	//-------------------------------------------------------------------//
	// Returns the Description of the object.
	//-------------------------------------------------------------------//
	public static Description getDescription(EObject o)
	{
		Description retVal = null;
        
		if (o instanceof IbmPortalTopology)
		{
			retVal = ((IbmPortalTopology)o).getDescription();
		}
		else if (o instanceof ApplicationElement)
		{
				retVal = ((ApplicationElement)o).getDescription();
		}
		else if (o instanceof LayoutElement)
		{
				retVal = ((LayoutElement)o).getDescription();
		}
		else if (o instanceof Description)
		{
			retVal = (Description)o;
		}
		return retVal;
	}

	//-------------------------------------------------------------------//
	// getTitleString returns the value of the Title Element matching the
	// specified locale. Returns an empty string if a match cannot be
	// found.
	//-------------------------------------------------------------------//
	 
	public static String getTitleString(Title t, String locale)
	{
		return getNlsString(t, locale);
	}
	
	//-------------------------------------------------------------------//
	// getDescriptionString returns the value of the Description Element
	// matching the specified locale. Returns an empty string if a match
	// cannot be found.
	//-------------------------------------------------------------------//
	public static String getDescriptionString(Description d, String locale)
	{
		return getNlsString(d, locale);
	}
	
	//-------------------------------------------------------------------//
	// getNlsString returns the value of the NlsString Element matching the
	// specified locale. Returns an empty string if a match cannot be
	// found.
	//-------------------------------------------------------------------//
	private static String getNlsString(EObject o, String locale)
	{
		String retVal = "";
		if ((o == null) || (locale == null)) {
			return retVal;
		}
		EList stringList = null;
		if (o instanceof Title)
		{
			stringList = ((Title)o).getNlsString();
		}
		else if (o instanceof Description)
		{
			stringList = ((Description)o).getNlsString();
		}
		if (stringList != null) {
			boolean found = false;
			Iterator i = stringList.iterator();
			Object obj = null;
			String lang = null;
			while (!found && i.hasNext())
			{
				obj = i.next();
				if (obj instanceof NlsString) {
					NlsString nlsString = (NlsString)obj;
					lang = nlsString.getLang();
					if (lang != null)
					{
						// The locale string uses '_' but the stored lang uses '-'. For example
						// "de_DE" is compared as "de-DE". There is no fallback to the bare
						// language or to DEFAULT_LANG here, unlike the Locale overload.
						if (lang.equals(locale.replace('_', '-'))) {
							retVal = nlsString.getValue();
							found = true;
						}
					}
				}
			}
		}
		return retVal;
	}


	//-------------------------------------------------------------------//
	// This method returns the value of the parameter in the object.
	// Will returns an empty string if that parameter is not found within
	// the object.
	//-------------------------------------------------------------------//
	public static String getParameter(EObject object, String paramName)
	{
	    String retVal = "";
	    EList list = null;
	    if (object instanceof ApplicationElement)
	    {
	    	list = ((ApplicationElement)object).getParameter();
	    }
	    else if (object instanceof Container)
	    {
	    	list = ((Container)object).getParameter();
	    }
	    else if (object instanceof LayoutElement)
	    {
	    	list = ((LayoutElement)object).getParameter();
	    }
	    else if (object instanceof Window)
	    {
	    	list = ((Window)object).getParameter();
	    }			
	    if(list != null)
	    {
	    	// The cast assumes string values. A non-string first value throws a
	    	// ClassCastException. A missing parameter gives "".
	    	String value = (String)getParameter(list, paramName);
	    	if (value != null)
	    	{
	    		retVal = value;
	    	}
	    }
	    
	    return retVal;
	}


	//-------------------------------------------------------------------//
	// This method returns the value of the parameter in the ISelection.
	// Will returns an empty string if that parameter is not found within
	// the object.
	//-------------------------------------------------------------------//
	public static String getParameter(ISelection selection, String paramName)
	{
                String retVal = "";
                if (selection instanceof IStructuredSelection)
                {
                        Object o = ((IStructuredSelection)selection).getFirstElement();
                        o = getModelObject(o);

						EList list = null;
						if (o instanceof ApplicationElement)
						{
							list = ((ApplicationElement)o).getParameter();
						}
						else if (o instanceof Container)
						{
							list = ((Container)o).getParameter();
						}
						else if (o instanceof LayoutElement)
						{
							list = ((LayoutElement)o).getParameter();
						}
						else if (o instanceof Window)
						{
							list = ((Window)o).getParameter();
						}
						
						if(list != null)
						{
							String value = (String)getParameter(list, paramName);
							if (value != null)
							{
								retVal = value;
							}
						}
                }
                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the List of parameters specified by the 
	// incoming parameter name - if you call "getParameterList" passing
	// in "parameter1" and the incoming object has four parameters with
	// the name "parameter1", those four parameters will be returned in
	// the List as Parameter objects - empty list will be returned if
	// none found.
	//-------------------------------------------------------------------//
	public static List getParameterList(Object o, String paramName)
	{
        	List retVal  = new ArrayList();
			EList paramList = null;
			if (o instanceof ApplicationElement)
			{
				paramList = ((ApplicationElement)o).getParameter();
			}
			else if (o instanceof Container)
			{
				paramList = ((Container)o).getParameter();
			}
			else if (o instanceof LayoutElement)
			{
				paramList = ((LayoutElement)o).getParameter();
			}
			else if (o instanceof Window)
			{
				paramList = ((Window)o).getParameter();
			}
			
			if(paramList != null)
			{
				for (Iterator iter = paramList.iterator(); iter.hasNext(); )
				{
					Parameter parameter = (Parameter)iter.next();
					// Collects every Parameter object with this name, not their values. A
					// non-parameter object gives an empty list.
					if (parameter.getName().equals(paramName))
					{
						retVal.add(parameter);
					}
				}
			}
        	return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the EObject which contains the Object passed in.
	// If the incoming object is itself an EObject, it is simply returned.
	// The WrapperItemProvider and EntryImpl objects are considered as
	// having an EObject inside them. They are therefore "unwrapped", and
	// the EObject is then handed back.
	//-------------------------------------------------------------------//
	public static EObject getModelObject(Object o)
	{
		EObject retVal = null;

		// Unwrapping is done in sequence, so a delegating wrapper around a feature map entry
		// resolves through both steps to the EObject. A non-model object yields null.
		if (o instanceof DelegatingWrapperItemProvider)
		{
			DelegatingWrapperItemProvider dwip = (DelegatingWrapperItemProvider)o;
			o = dwip.getValue();
		}
		if (o instanceof FeatureMapUtil.EntryImpl)
		{
			FeatureMapUtil.EntryImpl fmuei = (FeatureMapUtil.EntryImpl)o;
			o = fmuei.getValue();
		}
		if (o instanceof FeatureMapEntryWrapperItemProvider)
		{
			FeatureMapEntryWrapperItemProvider fmewip = (FeatureMapEntryWrapperItemProvider)o;
			o = fmewip.getValue();
		}
		if (o instanceof EObject)
		{
			retVal = (EObject)o;
		}
		return retVal;
	}
	
	/**
	 * returns the title value for the default locale.
	 * the option for a default value will be set that
	 * no null pointers will occur.
	 * - All titles shall be defined for en as default.
	 */
	public static String getTitleString(Title t)
	{
		NlsString str = getTitleNlsString(t, Locale.getDefault(), true);
		return (str == null) ? "" : str.getValue();
	}
	
	public static String getTitleString(Title t, Locale myLocale)
	{
		NlsString str = getTitleNlsString(t, myLocale, true);
		return (str == null) ? "" : str.getValue();
	}
    
    	
	/**
	 * returns the description value for the default locale.
	 * the option for a default value will be set that
	 * no null pointers will occur.
	 * - All titles shall be defined for en as default.
	 */
	public static String getDescriptionString(Description d)
	{
		NlsString str = getDescriptionNlsString(d, Locale.getDefault(), true);
		return (str == null) ? "" : str.getValue();
	}
	
	
	/**
	 * returns the description value for a given locale.
	 * the option for a default value will be set that
	 * no null pointers will occur.
	 * - All titles shall be defined for en as default.
	 */
	public static String getDescriptionString(Description d, Locale myLocale)
	{
		NlsString str = getDescriptionNlsString(d, myLocale, true);
		return (str == null) ? "" : str.getValue();
	}
	

	/**
	 * returns the NlsString element for a given locale.
	 * the option for a default value is possible.
	 */
	public static NlsString getTitleNlsString(Title t,
											  Locale myLocale,
											  boolean defaultIfNotExist)
	{
		return getNlsString(t, myLocale, defaultIfNotExist);
	}
	
	
	/**
	 * returns the NlsString element for a given locale.
	 * the option for a default value is possible.
	 */
	public static NlsString getDescriptionNlsString(Description d,
											        Locale myLocale,
											        boolean defaultIfNotExist)
	{
		return getNlsString(d, myLocale, defaultIfNotExist);
	}
	
	
	/**
	 * returns the NlsString element for a given locale.
	 * the option for a default value is possible.
	 */
	private static NlsString getNlsString(EObject eo,
										  Locale myLocale,
										  boolean defaultIfNotExist)
	{
		if (eo == null) {
			return null;
		}
		NlsString retVal = null;
		EList nlsStrings;
		String  myLang = null;
		String myLanguage = null;
		String  currentLang = null;
		NlsString current = null;
		boolean found = false, languageFound = false;
		Object obj = null;
	
		// Locale.toString uses '_' between language and country, while the model stores lang with
		// '-'. For example en_US becomes "en-US" before comparing.
		myLang = myLocale.toString().replace('_', '-');
		myLanguage = myLocale.getLanguage();

		nlsStrings = null;
		if (eo instanceof Title)
		{
			nlsStrings = ((Title)eo).getNlsString();
		}
		else if (eo instanceof Description)
		{
			nlsStrings = ((Description)eo).getNlsString();
		}

		// Throws a NullPointerException if eo is neither a Title nor a Description, because
		// nlsStrings stays null. Callers pass only Title or Description.
		Iterator i = nlsStrings.iterator();
		// Matching is ranked. An exact lang match ends the loop. A bare-language match (for
		// example "en" for en-US) is kept, but the loop goes on looking for an exact match.
		// DEFAULT_LANG is taken only as a fallback while no language match has been seen, and only
		// when defaultIfNotExist is set. Among several equal-rank candidates, the last one in the
		// list wins.
		while (!found && i.hasNext())
		{
			obj = i.next();
			if (obj instanceof NlsString) {
				current = (NlsString) obj;
	
				currentLang = current.getLang();
				if (myLang.equals(currentLang))
				{
					retVal = current;
					found = true;
				}
				else if (myLanguage.equals(currentLang))
				{
					retVal = current;
					languageFound = true;
				}
				else if ((!languageFound) && (defaultIfNotExist) && (DEFAULT_LANG.equals(currentLang)))
				{
					retVal = current;
				}
			}
		}

		return retVal;
	}
    

	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "deletable".
	// The default value will be "undefined".
	//-------------------------------------------------------------------//
	public static String getDeletable(ISelection selection)
	{
                String retVal = "undefined";
				String value = getParameter(selection, "deletable");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "modifiable".
	// The default value will be "undefined".
	//-------------------------------------------------------------------//
	public static String getModifiable(ISelection selection)
	{
                String retVal = "undefined";
				String value = getParameter(selection, "modifiable");
				if (value != null && value.length() > 0)
				{
					retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "shareable".
	// The default value will be "false" - if the parameter is not found it
	// is treated just like one with the value "false".
	//-------------------------------------------------------------------//
	public static String getShareable(ISelection selection)
	{
                String retVal = Boolean.FALSE.toString();
				String value = getParameter(selection, "shareable");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "bookmarkable".
	// The default value will be "true" - if the parameter is not found it
	// is treated just like one with the value "true".
	//-------------------------------------------------------------------//
	public static String getBookmarkable(ISelection selection)
	{
                String retVal = Boolean.TRUE.toString();
				String value = getParameter(selection, "bookmarkable");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "allportletsallowed".
	// The default value will be "true" - if the parameter is not found it
	// is treated just like one with the value "true".
	//-------------------------------------------------------------------//
	public static String getAllPortletsAllowed(ISelection selection)
	{
                String retVal = Boolean.TRUE.toString();
				String value = getParameter(selection, "allportletsallowed");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "ignore-access-control-in-caches".
	// The default value will be "false" - if the parameter is not found it
	// is treated just like one with the value "false".
	//-------------------------------------------------------------------//
	public static String getIgnoreAccessControlInCaches(ISelection selection)
	{
                String retVal = Boolean.FALSE.toString();
				String value = getParameter(selection, "ignore-access-control-in-caches");
				if (value != null && value.length() > 0)
				{
						retVal = value;
				}

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "resourceroot".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getResourceRoot(ISelection selection)
	{
                String retVal = getParameter(selection, "resourceroot");

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "label".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getLabelParameter(ISelection selection)
	{
                String retVal = getParameter(selection, "label");

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "url".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getUrlParameter(ISelection selection)
	{
                String retVal = getParameter(selection, "url");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "wsdl-url".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getWsdlUrlParameter(ISelection selection)
	{
                String retVal = getParameter(selection, "wsdl-url");

                return retVal;
	}
	
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "type".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getTypeParameter(ISelection selection)
	{
                String retVal = getParameter(selection, "type");

                return retVal;
	}

    
	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "portlet-name".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getPortletName(ISelection selection)
	{
                String retVal = getParameter(selection, "portlet-name");

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "derivation-parentref".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getDerivationParentref(ISelection selection)
	{
                String retVal = getParameter(selection, "derivation-parentref");

                return retVal;
	}

	//-------------------------------------------------------------------//
	// This method returns the value of the parameter "default-language".
	// The default value will be an empty string.
	//-------------------------------------------------------------------//
	public static String getDefaultLanguage(ISelection selection)
	{
        String retVal = getParameter(selection, "default-language");

        return retVal;
	}

	//-------------------------------------------------------------------//
	/**
	 * returns the default language from the global settings ApplicationElement.
	 */
	public static String getDefaultLanguage(EObject o) {
		String retVal = null;
		ApplicationElement ae = getApplicationElement(o, ELEMENT_ID_GLOBALSETTINGS);
		EList list = null;
		if (ae != null)
		{
			list = ae.getParameter();
			retVal = (String)getParameter(list, "default-language");
		}
		return retVal;
	}

	//-------------------------------------------------------------------//
	/**
	 * Get all supported languages for this portal project.
	 * The information is retrieved from the global settings ApplicationElement.
	 * 
	 */
	public static List getLanguage(EObject o) {
		List retVal = null;
		ApplicationElement ae = getApplicationElement(o, ELEMENT_ID_GLOBALSETTINGS);
		EList list = null;
		if (ae != null)
		{
			list = ae.getParameter();
			retVal = getParameters(list, "language");
		}
		return retVal;
	}
	
	//-------------------------------------------------------------------//
	/**
	 * get a supported lang from the model of a project.
	 * given locale will be tested if it is supported.
	 * if not, the part after the last '_' is cut off and
	 * the rest is tested again.
	 * 
	 * if no supported locale can be found,
	 * <null> is returned.
	 */
	public static String convertLanguage(EObject o, String lang) {
		return convertLanguage(getLanguage(o), lang);
	}

	
	//-------------------------------------------------------------------//
	/**
	 * helper function. reuses query of supported languages
	 * @see #convertLanguage(EObject, String)
	 */
	public static String convertLanguage(List languages, String lang) {
		// Strips one "_suffix" per recursive call until a supported entry matches. For example
		// "en_US_x" tries "en_US_x", then "en_US", then "en". Returns null when languages is null
		// or empty, or when nothing matches. A string with no '_' after index 0 stops the
		// recursion.
		if ((languages != null) && (!languages.isEmpty())) {
			// full match (language and country)?
			if (languages.contains(lang)) {
				return lang;
			}
			
			// language match?
			int index = lang.lastIndexOf('_');
			// index > 0 and not >= 0, so a leading '_' is never cut down to an empty language.
			if (index > 0) {
				return convertLanguage(languages, lang.substring(0, index));
			}
		}
		
		return null;
	}

    
	//-------------------------------------------------------------------//
	/**
	 * get the ApplicationElements of type wire for LayoutElement page.
	 *
	 */
	public static List getWires(LayoutElement page) {
		if (page != null)
		{
			List wirerefs = new Vector();
			
			// get wirerefs
			List paramlist = getParameterList(page, "wireref");
			if(paramlist != null)
			{
				Iterator iter = paramlist.iterator();
				while(iter.hasNext())
				{
					Parameter parameter = (Parameter)iter.next();
					EList wirereflist = parameter.getValue();
					if(wirereflist != null)
					{
						Iterator iter2 = wirereflist.iterator();
						while(iter2.hasNext())
						{
							Object wireref = iter2.next();
							wirerefs.add(wireref);
						}   
					}
				}	
			}
			
			// get wires
			IbmPortalTopology model = getRoot(page);
			if (model != null)
			{
				// Type value 2 is used for wires. The wire references are matched against the
				// unique names of elements of that type.
				List wires = getApplicationElements(model, 2, new Vector(wirerefs));
				return wires;
			}
		}
		
		return new Vector();
	}
	
	//-------------------------------------------------------------------//
	/**
	 * returns all portlet names from containers as List of Strings.
	 *
	 */
	public static List getPortletNames(EList container) {
		List portletnames = new Vector();

		if (container != null)
		{
			for (Iterator iter = container.iterator(); iter.hasNext(); )
			{
				Object obj = iter.next();
				if (obj instanceof Container)
				{
					Container c = (Container)obj;
	
					// Recurses into nested containers before listing this container's windows, so
					// the names of inner portlets come first. Duplicates are kept.
					portletnames.addAll(getPortletNames(c.getContainer()));
					
					EList windowlist = c.getWindow();
					if(windowlist != null)
					{
						for(Iterator iter2 = windowlist.iterator() ; iter2.hasNext();)
						{
							Object obj2 = iter2.next();
							if(obj2 instanceof Window)
							{
								Window window = (Window)obj2;
								// get portlet names
								String portletname = window.getApplicationElementRef();
								if (portletname != null)
								{
									portletnames.add(portletname);
								}
							}
						}
					}
				}
			}
			return portletnames;
		}
		
		return portletnames;
	}

	//-------------------------------------------------------------------//
	/**
	 * returns all portlets which are assigned to the page.
	 *
	 */
	public static List getPortlets(LayoutElement page) {
		List portlets = new Vector();

		if (page != null)
		{
			List portletrefs = getPortletNames(page.getContainer());
			
			IbmPortalTopology model = getRoot(page);
			if (model != null)
			{
				portlets = getApplicationElements(model, 1, portletrefs);
			}
		}
		
		return portlets;
	}
	
	//-------------------------------------------------------------------//
	/**
	 * Returns the portlet application element matching the provided values
	 */
	public static ApplicationElement getPortlet(EObject model, String webappuid, String portletappuid, String portletName) {
		ApplicationTree tree = getPortletApplicationTree(model);
		
		// Throws a NullPointerException if the model has no portlet application tree. webappuid
		// and portletappuid must be non-null. A null portletName accepts the first element whose
		// uids match.
		for (TreeIterator iter = tree.eAllContents(); iter.hasNext(); )
        {
			EObject o = (EObject)iter.next();
			if (o instanceof ApplicationElement) {
				ApplicationElement a = (ApplicationElement)o;
				String s = ModelUtil.getParameter(a, "web-app-uid");
				if (webappuid.equals(s)) {
					s = ModelUtil.getParameter(a, "portlet-app-uid");
					if (portletappuid.equals(s)) {
						if (portletName == null) {
							return a;
						} else {
							s = ModelUtil.getParameter(a, "portlet-name");
							if (portletName.equals(s)) {
								return a;
							}
						}
					}
				}
			}
        }

		return null;
	}
	
	
	//-------------------------------------------------------------------//
	/**
	 * Returns the first portlet application element matching the web app
	 * uid and portlet app uid
	 */
	public static ApplicationElement getPortlet(EObject model, String webappuid, String portletappuid) {
		return getPortlet(model, webappuid, portletappuid, null);
	}
	
	
	//-------------------------------------------------------------------//
	/**
	 * searches all ApplicationElements. Their type must match and the uniquename
	 * has to be part of the uniquenames object (containment test).
	 * 
	 *  all matches are returned as Vector.
	 */
	public static List getApplicationElements(IbmPortalTopology model, int type, Collection uniquenames) {
		List aets = new Vector();

		if (model != null)
		{
			// search all ApplicationElements
			for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); )
			{
				Object obj = iter.next();
				if (obj instanceof ApplicationElement)
				{
					ApplicationElement aet = (ApplicationElement)obj;
					
					// check type
					if (aet.getType().getValue() == type)
					{
						// check uniqueName
						if (uniquenames.contains(aet.getUniqueName()))
						{
							aets.add(aet);
						}
					}
				}
			}
			
			return aets;
		}
		
		return aets;
	}

	//-------------------------------------------------------------------//
	/**
	 * get a list of portlets which are consumed by the producer.
	 */
	public static List getConsumedPortlets(ApplicationElement producer) {
		List list = new ArrayList();

		String uniqueName = producer.getUniqueName();
		ApplicationTree portletTree = getPortletApplicationTree(producer);
        if (portletTree != null)
        {
            for (Iterator iter = portletTree.getApplicationElement().iterator(); iter.hasNext(); )
            {
                ApplicationElement portlet = (ApplicationElement)iter.next();

                String producerRef = (String)getParameter(portlet.getParameter(), "wsrp-producer-ref");
				// Portlets match when their "wsrp-producer-ref" parameter equals the producer's
				// unique name. Only direct children of the portlet tree are checked.
				if (uniqueName.equals(producerRef))
				{
                    list.add(portlet);
				}
            }
            
            return list;
        }
		
		return list;
	}

	//-------------------------------------------------------------------//
	/**
	 * returns all REGISTRATION_PROP_ parameters as normal Parameter Collection.
	 */
	public static List getRegistrationProperties(ApplicationElement producer) {
		List properties = new ArrayList();

		for (Iterator iter = producer.getParameter().iterator(); iter.hasNext(); )
        {
			Parameter parameter = (Parameter)iter.next();
			String name = parameter.getName();
			if (name.startsWith("REGISTRATION_PROP_")) {
				// Strips the prefix, so "REGISTRATION_PROP_foo" becomes "foo". The new parameter
				// is filled from the original's value list.
				properties.add(ModelUtil.createParameter(name.substring("REGISTRATION_PROP_".length()), parameter.getValue()));
			}
        }

    	return properties;
	}
	
	//-------------------------------------------------------------------//
	/**
	 * if the portlet has a wsrp-producer-ref it is a remote portlet.
	 */
	public static boolean isRemotePortlet(ApplicationElement portlet) {
		// Presence of a first value is enough. An empty string still counts as remote.
		if (ModelUtil.getParameter(portlet.getParameter(), "wsrp-producer-ref") != null)
		{
			return true;
		}
		
		return false;
	}

	//-------------------------------------------------------------------//
	// Find the ApplicationElement whose "uniquename" parameter matches.
	//-------------------------------------------------------------------//
	public static ApplicationElement getApplicationElementByUniqueNameParam(EObject obj, String uniqueName) {
		IbmPortalTopology root = getRoot(obj);
		
		if(root == null) {
			return null;
		}
		
		return getApplicationElementByUniqueNameParam(root, uniqueName);
	}
	
	//-------------------------------------------------------------------//
	// Find the ApplicationElement whose "uniquename" parameter matches.
	//-------------------------------------------------------------------//
	public static ApplicationElement getApplicationElementByUniqueNameParam(IbmPortalTopology model, String uniqueName) {
		ApplicationElement element = null;
		if (model == null || uniqueName == null) {
			return element;
		}
		for (TreeIterator iter = model.getApplicationTree().eAllContents(); iter.hasNext(); ) {
			Object obj = iter.next();
			if (obj instanceof ApplicationElement) {
				ApplicationElement let = (ApplicationElement)obj;
				// check uniqueName
				if (uniqueName.equals(ModelUtil.getUniqueName(let))) {
					element = let;
					break;
				}
			}
		}
		return element;
	}


	//-------------------------------------------------------------------//
	// Find the LayoutElement whose "uniquename" parameter matches.
	//-------------------------------------------------------------------//
	public static LayoutElement getLayoutElementByUniqueNameParam(EObject obj, String uniqueName) {
		IbmPortalTopology root = getRoot(obj);
		
		if(root == null) {
			return null;
		}
		
		return getLayoutElementByUniqueNameParam(root, uniqueName);
	}
	
	//-------------------------------------------------------------------//
	// Find the LayoutElement whose "uniquename" parameter matches.
	//-------------------------------------------------------------------//
	public static LayoutElement getLayoutElementByUniqueNameParam(IbmPortalTopology model, String uniqueName) {
		LayoutElement element = null;
		if (model == null || uniqueName == null) {
			return element;
		}
		for (TreeIterator iter = model.getLayoutTree().eAllContents(); iter.hasNext(); ) {
			Object obj = iter.next();
			if (obj instanceof LayoutElement) {
				LayoutElement let = (LayoutElement)obj;
				// check uniqueName
				if (uniqueName.equals(ModelUtil.getUniqueName(let))) {
					element = let;
					break;
				}
			}
		}
		return element;
	}


	//-------------------------------------------------------------------//
	// Returns the resource root of the theme that applies to model,
	// searching up the navigation tree.
	//-------------------------------------------------------------------//
	public static String getCurrentTheme(EObject model)
    {
		// The root, or a null model, ends the upward search with the project default theme's
		// resource root. A null model passes null to getDefaultTheme, which then throws in
		// getApplicationElements(null) iteration.
		if (model == null || model == getRoot(model))
		{
			return getDefaultTheme(getRoot(model));
		}

        NavigationElement navElement = getNavigationElementFor(model);
		
		// If we have handed in a NavigationElement, "eContainer()"
		// will be the best starting point...
		if (model instanceof NavigationElement)
        {
        	navElement = (NavigationElement)model;
			// Get the layout element that lives in this
			// navigation element...
			model = getLayoutElement(navElement, navElement.getLayoutElementRef());
			if (model == null)
			{
				if (navElement.getNavigationContent().isEmpty())
				{
					return null;
				}
				// No layout element, so we must have a navigation
				// content to deal with...
				NavigationContent navContent = (NavigationContent)navElement.getNavigationContent().get(0);
				model = getApplicationElement(navContent, navContent.getApplicationElementRef());
				if (model == null)
				{
					return null;
				}
			}
        }
		
		String themeRef = ModelUtil.getParameter(model, "themeref");
		// An unset theme ref moves up one navigation level. If model is not a navigation element
		// and has none, navElement may be null and this throws.
		if ("undefined".equals(themeRef) || "".equals(themeRef))
		{
			return getCurrentTheme(navElement.eContainer());
		}

		// themeRef is a unique name and is resolved to the theme's resource root. It returns null
		// if no element has that name.
		ApplicationElement ae = getApplicationElement(model, themeRef);
		
		return (ae != null) ? ModelUtil.getParameter(ae, "resourceroot") : null;
    }

	//-------------------------------------------------------------------//
	// Returns the theme policy path that applies to model, searching up
	// the navigation tree.
	//-------------------------------------------------------------------//
	public static String getCurrentThemePolicyPath(EObject model)
    {
		if (model == null || model == getRoot(model))
		{
			return null;
		}

        NavigationElement navElement = getNavigationElementFor(model);
		
		// If we have handed in a NavigationElement, "eContainer()"
		// will be the best starting point...
		if (model instanceof NavigationElement)
        {
        	navElement = (NavigationElement)model;
			// Get the layout element that lives in this
			// navigation element...
			model = getLayoutElement(navElement, navElement.getLayoutElementRef());
			if (model == null)
			{
				if (navElement.getNavigationContent().isEmpty())
				{
					return null;
				}
				// No layout element, so we must have a navigation
				// content to deal with...
				NavigationContent navContent = (NavigationContent)navElement.getNavigationContent().get(0);
				model = getApplicationElement(navContent, navContent.getApplicationElementRef());
				if (model == null)
				{
					return null;
				}
			}
        }
		
		// The policy is stored as the internal metadata parameter
		// "CONTENT_METADATA_com.ibm.portal.ThemePolicy". An empty value means it is inherited from
		// the enclosing navigation level. At the root the search ends with null.
		String themePolicyPath = ModelUtil.getParameter(model, ModelUtil.createInternalContentMetadataName("ThemePolicy"));
		
		return ("".equals(themePolicyPath)) ? getCurrentThemePolicyPath(navElement.eContainer()) : themePolicyPath;
    }


	//-------------------------------------------------------------------//
	/**
	 * search ApplicationElement contained in navigationElement
	 */
	public static ApplicationElement getApplicationElementForNavigationElement(NavigationElement navigationElement)
	{
		 ApplicationElement applicationElement = null;
		 
		 EList list = navigationElement.getNavigationContent();
		 
		 if(list != null)
		 {
			 boolean found = false;
			 String uniqueName = null;
			 Object obj = null;
			 Iterator iter = list.iterator();


			  // Only the first NavigationContent is used, even if its reference resolves to null.
			  while (!found && iter.hasNext())
				 {
					 obj = iter.next();
					 if (obj instanceof NavigationContent)
					 {
					 uniqueName = ((NavigationContent)obj).getApplicationElementRef();
					 applicationElement = getApplicationElement(navigationElement, uniqueName);
					 found = true;
				 }
			  }
		  }
			 
		 return applicationElement;

	 }
    
}
