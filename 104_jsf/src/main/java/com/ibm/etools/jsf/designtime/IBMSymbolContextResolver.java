/*
 * Resolves EL symbols for a JSF page at design time, adding page-specific symbols on top of the
 * project's design-time application manager. Each public lookup first gets the page file from the
 * structured-document context through a lazily cached workspace resolver. Without a file, every
 * lookup yields null or an empty array. Variables named component, value or now, and the scope
 * names requestScope, sessionScope, applicationScope, flash and param, come back as component
 * instance symbols. getProperty, getProperties and getMethod recognise those symbols by type and
 * name and answer from the page's componentAttribute tags or from persisted scope variable lists,
 * while other symbols go to the manager's variable, property or method resolver.
 */
package com.ibm.etools.jsf.designtime;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.internal.pagedata.JsfPersistenceManager;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webtools.pagedataview.jspscripting.internal.JSPPersistenceManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.context.IModelContext;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IStructuredDocumentContextResolverFactory;
import org.eclipse.jst.jsf.context.resolver.structureddocument.IWorkspaceContextResolver;
import org.eclipse.jst.jsf.context.structureddocument.IStructuredDocumentContext;
import org.eclipse.jst.jsf.context.symbol.IBeanMethodSymbol;
import org.eclipse.jst.jsf.context.symbol.IBeanPropertySymbol;
import org.eclipse.jst.jsf.context.symbol.IJavaTypeDescriptor2;
import org.eclipse.jst.jsf.context.symbol.IMethodSymbol;
import org.eclipse.jst.jsf.context.symbol.IObjectSymbol;
import org.eclipse.jst.jsf.context.symbol.ISymbol;
import org.eclipse.jst.jsf.context.symbol.SymbolFactory;
import org.eclipse.jst.jsf.context.symbol.internal.impl.IInstanceSymbolImpl;
import org.eclipse.jst.jsf.designtime.DesignTimeApplicationManager;
import org.eclipse.jst.jsf.designtime.context.DTFacesContext;
import org.eclipse.jst.jsf.designtime.resolver.AbstractSymbolContextResolver;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeIterator;

/**
 * One instance serves one document context; the workspace resolver is cached, but the file it
 * points to is looked up again on every query.
 */
public final class IBMSymbolContextResolver extends
		AbstractSymbolContextResolver {
	
	/**
	 * Document context given at construction; the workspace resolver, and from it the page file,
	 * are derived from this.
	 */
	private final IStructuredDocumentContext context;
	/**
	 * Created on first use by getWorkspaceResolver() and reused afterwards; if the factory returns
	 * null it stays null and creation is retried on the next call.
	 */
	private IWorkspaceContextResolver workspaceContextResolver;
	/**
	 * Suffix that getVariable tests with endsWith, so any variable name ending in it gets the
	 * String-typed value symbol; getProperty compares the same text exactly against the symbol
	 * name.
	 */
	public static final String VALUE = "value"; //$NON-NLS-1$
	/**
	 * Suffix for the Long-typed now symbol; getProperty has no branch for that name, so properties
	 * of the now symbol resolve to null.
	 */
	public static final String NOW = "now"; //$NON-NLS-1$
	
	/**
	 * Stores only the context; no resolver or file lookup happens until the first query.
	 */
	public IBMSymbolContextResolver( final IStructuredDocumentContext context )
	{
		super();
		this.context = context;
	}

	/**
	 * Chooses a branch by name in a fixed order: the component suffix first, then the exact scope
	 * names, then the value and now suffixes, and otherwise the manager's resolver. The order
	 * matters because most tests are suffix matches; for example "mycomponent" is caught by the
	 * first test. A null name skips every named branch and is passed to the manager's resolver.
	 */
	public ISymbol getVariable(String name) {
		IFile file = getFile();
		if( file != null ) {
			if (name != null
					&& name.endsWith("component")) { //$NON-NLS-1$
				// The composite symbol is always named exactly component, whatever prefix the
				// requested name had, and that exact name is what getProperty and getMethod
				// compare against.
				return getCompositeSymbol( file );
			}
			else if (name != null
					&& 
					((name.equals("requestScope")) ||  //$NON-NLS-1$
							(name.equals("sessionScope")) ||  //$NON-NLS-1$
							(name.equals("applicationScope")) ||  //$NON-NLS-1$
							(name.equals("flash")) ||  //$NON-NLS-1$
					(name.equals("param")) )) //$NON-NLS-1$
            {
    			// Scope variables are first resolved by the standard resolver so that their type
    			// descriptor is kept.
    			DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());
    			ISymbol superSymbol = null;
    			
    			if (manager != null) {
    				DTFacesContext facesContext = manager.getFacesContext(file);

    				superSymbol = manager.getVariableResolver().resolveVariable(facesContext, name, file);
    				
    			} 
                // An instance symbol is rewrapped as a component instance symbol with the same
                // name and type, so later getProperty and getProperties calls take the scope
                // branches that read persisted variables; any other result is passed through
                // unchanged.
                if (superSymbol != null && superSymbol instanceof IInstanceSymbolImpl) {
                    IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(file);

                    symbol.setName(((IInstanceSymbolImpl)superSymbol).getName());
                    symbol.setTypeDescriptor(((IInstanceSymbolImpl)superSymbol).getTypeDescriptor());
                    return (ISymbol)symbol;
                } else {
                	return superSymbol;
                }
            }
			else if( name != null && 
					name.endsWith(VALUE)) {
				return getValueSymbol( file );
			}
			else if( name != null && 
					name.endsWith(NOW)) {
				return getNowSymbol( file );
			}
			else {
				// A project with no manager gives null, just as a missing file does.
				DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());
				if( manager != null ) {
					DTFacesContext facesContext = manager.getFacesContext(file);
					return manager.getVariableResolver().resolveVariable(facesContext, name, file);
				}
			}
		}
		return null;
	}

	/**
	 * Merges the manager's variables with the locally built symbols; resolver results are added
	 * first, then component, value and now as their conditions allow.
	 */
	public ISymbol[] getAllVariables() {
		
		List<ISymbol> allSymbols = new ArrayList<ISymbol>();
		ISymbol[] symbols = null;
		IFile file = getFile();
		
		if( file != null) {				
			DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(
					file.getProject());

			if (manager != null) {
				DTFacesContext facesContext = manager.getFacesContext(file);
				// Without a faces context no resolver variables are collected, but the local
				// symbols below are still added.
				if( facesContext != null ) {
					symbols = manager.getVariableResolver().getAllVariables(facesContext, file);
				}
			}
			
			for (int i = 0; symbols != null && i < symbols.length; i++) {
				allSymbols.add(symbols[i]);
			}

			IProject project = file.getProject();
			// The component symbol is listed only for composite projects, although getVariable
			// returns it for any name ending in component whatever the project kind.
			if (JsfProjectUtil.isCompositeProject(project)) {
				allSymbols.add(getCompositeSymbol(file)); 
			}

			// value and now are listed only when the project's tag mode check passes; getVariable
			// resolves them either way.
			if (JsfTagModeUtil.isUsingIbmTags(project)) {				
				allSymbols.add(getValueSymbol( file ));
				allSymbols.add(getNowSymbol( file ));
			}
		}
		
		// Returns an empty array, not null, when there is no file.
		return allSymbols.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
	}

	/**
	 * Component instance symbols are answered entirely here and never reach the manager's property
	 * resolver. component reads the page's componentAttribute tags, the five scope names read
	 * persisted variable lists, value yields a String property, and any other name, such as now,
	 * yields null. All other bases go to the manager.
	 */
	public ISymbol getProperty(ISymbol base, Object propertyId) {
        IFile file = getFile();
        if( file != null ) {
           
            if (base instanceof IComponentInstanceSymbol) {
                IComponentInstanceSymbol symbol = (IComponentInstanceSymbol)base;
                
                // Names are compared exactly, so among the locally built symbols only the one from
                // getCompositeSymbol, named component, enters this branch.
                if (symbol.getName().equals("component")) 
                {
                	try
                	{	
                		// Pages rejected by the JSF page check return null without reading a
                		// model.
                		if (JsfComponentUtil.isJsfPage(file))
                		{
                            IModelManager manager = StructuredModelManager.getModelManager();
                        	IStructuredModel model = null;
                        	try{                		
                	    		// The model is taken for read and released in the finally block on
                	    		// every path, including the early returns inside this try.
                	    		model = manager.getModelForRead(file);
                	    		if(model instanceof IDOMModel){
                	    		    Document doc =((IDOMModel)model).getDocument();
                				    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                		    	    // The prefix bound to the custom-component taglib on this page
                		    	    // decides which tag name is searched for; a page that does not
                		    	    // declare that taglib cannot match and gets null.
                		    	    String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$

                		    	    if (compPrefix == null)
                	                   	return null;
                		    	    else
                		    	    {
                		    	        DocumentTraversal docTrv = (DocumentTraversal) doc;
                		                int nodeType = Node.ELEMENT_NODE;
                			        	// Walks every element in document order with no filter;
                			        	// with prefix h, for example, it looks for
                			        	// h:componentAttribute tags.
                			        	NodeIterator iter = docTrv.createNodeIterator ( doc, nodeType, null, false );
                			    		Node node = iter.nextNode();
                			         
                			    		while (node != null) {
                			    		    if (FindNodeUtil.isSameTagName(node, node.getNodeName(), ( compPrefix + ":" +  "componentAttribute"))) { //$NON-NLS-1$ //$NON-NLS-2$
                			    		        String name = AttributeDataUtil.getAttributeValue(node, "name");    //$NON-NLS-1$
                			    		        
                			    		        // Match the attribute by name.
                			    		        if (name != null && name.length() != 0 && name.equalsIgnoreCase(propertyId.toString())) {
                			    		        	
                	                            	// The property id is matched case-insensitively
                	                            	// against the tag's name attribute through
                	                            	// toString(), so id Foo matches a tag named foo; the
                	                            	// returned symbol keeps the tag's spelling.
                	                            	String typestr = AttributeDataUtil.getAttributeValue(node, "type");   //$NON-NLS-1$
                			    		        	
                	                            	// Method-typed attributes are not resolved as properties
                			    		        	if( typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding")) //$NON-NLS-1$ //$NON-NLS-2$
                			    		        	{
                			    		        		// A name match with a method type is skipped rather
                			    		        		// than returned, so the walk goes on and a later tag
                			    		        		// with the same name and a value type can still
                			    		        		// match; getMethod handles method-typed attributes.
                			    		        		node = iter.nextNode();
                			    		        		continue;
                			    		        	}
                			    		        	
                	                            	boolean isArray = false;
                	                            	
                	                            	// If the type is array then strips out the []
                	                            	if (typestr.endsWith("[]")) //$NON-NLS-1$
                	                            	{
                	                           		 // A trailing [] is removed once: java.lang.String[]
                	                           		 // becomes java.lang.String with array count 1, while
                	                           		 // int[][] becomes int[] with array count 1.
                	                           		 typestr = typestr.substring(0, typestr.length()-2);
                	                           		 isArray =true;
                	                            	}
                			    		            IBeanPropertySymbol propSymbol = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                			    		            propSymbol.setName(name);
	                                     
		                                            // The type name is looked up in the page's Java
		                                            // project; when findType finds nothing, the
		                                            // descriptor gets a null type and the symbol is
		                                            // still returned.
		                                            IJavaProject javaProject = JavaCore.create( file.getProject());
		                                            IType javaType = javaProject.findType(typestr);

		                                            IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
		                                            type.setType(javaType);
		     	                                    type.setArrayCount(isArray?1:0);
		                                 
                			    		            propSymbol.setTypeDescriptor( type );
                			    		            // The type descriptor also serves as the owner, and
                			    		            // the property is marked readable and writable
                			    		            // whatever the tag says.
                			    		            propSymbol.setOwner(type);
                			    		            propSymbol.setReadable(true);
                			    		            propSymbol.setWritable(true);
                			    		            return propSymbol;
                			    		        }
                			    		    }
                			    		    node = iter.nextNode();
                			    		}
                		    	    }
                		    	}
                	            // Reached when no componentAttribute tag matches or when the model
                	            // is not a DOM model.
                	            return null;
                        	}
                        	finally {
                        		if(model != null)
                        			model.releaseFromRead();
                        	}
                		}
                	}
                	catch(Exception e)
                	{
                		// Any exception in the lookup, including one from findType, is logged and
                		// the method then returns null.
                		JsfPlugin.log(e);
                	}
                	return null;                
                }
                else if ((symbol.getName().equals("applicationScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("requestScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("sessionScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("flash")) || //$NON-NLS-1$
                		(symbol.getName().equals("param"))
                		) //$NON-NLS-1$
                {
            		// Each scope name selects its persisted variable source: application, session
            		// and flash entries come per project, request and param entries per page file.
            		List list = null;
                	if (symbol.getName().equals("applicationScope")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getApplicationVariables(file.getProject());
                	}
                	else if (symbol.getName().equals("requestScope")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getRequestVariables(file);
                	}
                	else if (symbol.getName().equals("sessionScope")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getSessionVariables(file.getProject());
                	}
                	else if (symbol.getName().equals("param")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getParamVariables(file);
                	}             	
                	else if (symbol.getName().equals("flash")) //$NON-NLS-1$
                	{
                		list = JsfPersistenceManager.getFlashObjects(file.getProject());
                	}
                	if (list != null)
                	{
                		for (int i = 0; i < list.size(); i++)
                		{
                			Element currentElem = (Element) list.get(i);
                			String attrName = currentElem.getAttribute("name"); //$NON-NLS-1$
                			// Unlike the component branch, matching here is exact and
                			// case-sensitive, and because String.equals receives the id object
                			// itself, an id that is not a String never matches.
                			if(attrName != null && attrName.equals(propertyId))
                			{
    		            		String attrType = currentElem.getAttribute("type"); //$NON-NLS-1$
                	
    		            		IBeanPropertySymbol propSymbol = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
    		            		
    		            		propSymbol.setName(attrName);

    		            		IJavaProject javaProject = JavaCore.create( file.getProject());
  		            		
                            	// A failed type lookup is logged and leaves the type null; the
                            	// symbol is still returned with a descriptor whose type is null.
                            	IType javaType = null;
                            	try {
                                   javaType = javaProject.findType(attrType);
                            	}			 
                            	catch (JavaModelException e) { JsfPlugin.log(e); }

                            	IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                            	type.setType(javaType);
                            	propSymbol.setTypeDescriptor( type );
                            	propSymbol.setOwner(type);
                            	propSymbol.setReadable(true);
                            	propSymbol.setWritable(true);
                            	return propSymbol;    			 
                			}    		           	
                		}
                	}
                } 
                else if (symbol.getName().equals("value")) { //$NON-NLS-1$
                    // Any property asked of the value symbol is accepted: it is named by the id's
                    // string form and typed as java.lang.String.
                    if (file.getProject() != null) {
                    	try {			 
                            IJavaProject javaProject = JavaCore.create( file.getProject());
                            IType javaType = javaProject.findType("java.lang.String"); //$NON-NLS-1$
                            
                            IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                            type.setType(javaType);

                            // The extended symbol keeps its base, and getProperties recognises
                            // this class to decide whether further properties exist.
                            ExtendedBeanPropertySymbol ret = new ExtendedBeanPropertySymbol(base);
                            ret.setName(propertyId.toString());
                            ret.setTypeDescriptor( type );
                            ret.setOwner(type);
                            ret.setReadable(true);
                            ret.setWritable(true);
                            return ret;
                    	}                    	
                    	catch (JavaModelException e) {
							// A Java model failure yields null here without being logged.
							return null;
                        }
                    }
                }
                // Reached for component instance symbols with no match, including the now symbol
                // and scope variables missing from the persisted list.
                return null;
            }
            
            // Bases that are not component instance symbols use the project's standard property
            // resolver.
            DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());

            if (manager != null) {
                return manager.getPropertyResolver().getProperty(base, propertyId);
            }
                
        }
		return null;
	}

	/**
	 * Lists properties with the same branches as getProperty, but tests the concrete
	 * ComponentInstanceSymbolImpl class instead of the interface. Names that no local branch
	 * answers, such as value and now, fall through to the manager's resolver instead of yielding
	 * nothing.
	 */
	public ISymbol[] getProperties(ISymbol base) {
		IFile file = getFile();
		if( file != null) {

			String typeSignature = null;
            
			if( base instanceof ExtendedBeanPropertySymbol ) {
				ExtendedBeanPropertySymbol symbol = (ExtendedBeanPropertySymbol)base;
				// A value-derived property has further properties only when its type signature is
				// exactly Ljava.util.List;. Any other signature gives an empty array, and a List
				// signature goes on to the manager's resolver below.
				typeSignature = symbol.getTypeDescriptor().getTypeSignature();

				// Only list-typed value properties expose further properties
				if( !typeSignature.equals("Ljava.util.List;"))  //$NON-NLS-1$
				{
					EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
					return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);
				}
			}
            else if (base instanceof ComponentInstanceSymbolImpl) {
                IComponentInstanceSymbol symbol = (IComponentInstanceSymbol)base;
                if (symbol.getName().equals("component")) //$NON-NLS-1$
                {
                	// Filled across all matching tags; if an exception occurs, whatever was
                	// gathered before it is still returned.
                	EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
                	try
                	{	
                		if (JsfComponentUtil.isJsfPage(file))
                		{
                            IModelManager manager = StructuredModelManager.getModelManager();
                            IStructuredModel model = null;
                            try{
                            	model = manager.getModelForRead(file);
                	    		if(model instanceof IDOMModel){
                	    		    Document doc =((IDOMModel)model).getDocument();
                				    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                		    	    String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$

                		    	    // A page without the custom-component taglib yields null here,
                		    	    // not the empty array returned elsewhere.
                		    	    if (compPrefix == null)
                	                   	return null;
                		    	    else
                		    	    {
                		    	        DocumentTraversal docTrv = (DocumentTraversal) doc;
                		                int nodeType = Node.ELEMENT_NODE;
                			        	NodeIterator iter = docTrv.createNodeIterator ( doc, nodeType, null, false );
                			    		Node node = iter.nextNode();
                			    		while (node != null) {
                			    		    if (FindNodeUtil.isSameTagName(node, node.getNodeName(), ( compPrefix + ":" + "componentAttribute"))) { //$NON-NLS-1$ //$NON-NLS-2$
                			    		        String name = AttributeDataUtil.getAttributeValue(node, "name");    //$NON-NLS-1$
                	                    
                	                            // Every componentAttribute tag is listed in document
                	                            // order, with no name filter and no removal of
                	                            // duplicate names; method-typed ones are skipped
                	                            // because getMethod resolves them.
                	                            String typestr = AttributeDataUtil.getAttributeValue(node, "type");    //$NON-NLS-1$
                	                            // Method-typed attributes are not listed as properties
                			    		        if( typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding")) //$NON-NLS-1$ //$NON-NLS-2$
                			    		        {
                			    		        	node = iter.nextNode();
                			    		        	continue;
                			    		        }
                			    		        
                	                            boolean isArray = false;
                	                            // If the type is array then strips out the []
                	                            if (typestr.endsWith("[]")) //$NON-NLS-1$
                	                            {
                	                           		 // Same array handling as getProperty: a trailing []
                	                           		 // is removed once and the array count is set to 1.
                	                           		 typestr = typestr.substring(0, typestr.length()-2);
                	                           		 isArray =true;
                	                            }
                			    		        IBeanPropertySymbol propSymbol = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();
                			    		        propSymbol.setName(name);
	                                     
		                                        IJavaProject javaProject = JavaCore.create( file.getProject());
		                                        IType javaType = javaProject.findType(typestr);

		                                        IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
		                                        type.setType(javaType);
		     	                                type.setArrayCount(isArray?1:0);
		                                 
                			    		        propSymbol.setTypeDescriptor( type );
                			    		        propSymbol.setOwner(type);
                			    		        propSymbol.setReadable(true);
                			    		        propSymbol.setWritable(true);
                			    		        symbolsList.add(propSymbol);
                			    		    }
                			    		    node = iter.nextNode();
                			    		}
                		    	    }
                	    		}
                            }	
                            finally {
                        	   if(model != null)
                        	  	 model.releaseFromRead();
                            }
                		}
                	}
                	catch(Exception e)
                	{
                		JsfPlugin.log(e);
                	}  
                	return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);                
                }
                else if((symbol.getName().equals("applicationScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("requestScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("sessionScope")) || //$NON-NLS-1$
                		(symbol.getName().equals("flash")) || //$NON-NLS-1$
                		(symbol.getName().equals("param"))
                		) //$NON-NLS-1$
                {
            		List list = null;
                	if (symbol.getName().equals("applicationScope") ) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getApplicationVariables(file.getProject());
                	}
                	else if (symbol.getName().equals("requestScope")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getRequestVariables(file);
                	}
                	else if (symbol.getName().equals("sessionScope")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getSessionVariables(file.getProject());
                	}
                	else if (symbol.getName().equals("param")) //$NON-NLS-1$
                	{
                		list = JSPPersistenceManager.getParamVariables(file);
                	}             	
                	else if (symbol.getName().equals("flash")) //$NON-NLS-1$
                	{
                		list = JsfPersistenceManager.getFlashObjects(file.getProject());
                	}
                	if (list != null)
                	{
                        // The result combines the manager's properties for the scope symbol with
                        // one entry per persisted variable; a name present in both appears twice.
                        EList<ISymbol> symbolsList = new BasicEList<ISymbol>();
                        
                        ISymbol[] superPropertySymbols = null;
            			DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());

            			if (manager != null) {
                			superPropertySymbols =manager.getPropertyResolver().getAllProperties(base);
            			}
                        
            			for (int i=0; superPropertySymbols != null && i <superPropertySymbols.length;i++) 
                            symbolsList.add(superPropertySymbols[i]);
            			
                		// Each persisted entry becomes a readable, writable property named by its
                		// name attribute and typed by its type attribute, with a null type when
                		// the lookup fails.
                		for (int i = 0; i < list.size(); i++)
                		{
                			Element currentElem = (Element) list.get(i);
                			String attrName = currentElem.getAttribute("name"); //$NON-NLS-1$
    		            	String attrType = currentElem.getAttribute("type"); //$NON-NLS-1$
         	
    		            	IBeanPropertySymbol propSymbol = SymbolFactory.eINSTANCE.createIBeanPropertySymbol();

    		            	propSymbol.setName(attrName);
    		            		
    		            	IJavaProject javaProject = JavaCore.create( file.getProject());
  		            		
                       	    IType javaType = null;
                       	    try {
                       	        javaType = javaProject.findType(attrType);
                       	    }
                       	    catch (JavaModelException e) { JsfPlugin.log(e); }
                       	    IJavaTypeDescriptor2 type = SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
                       	    type.setType(javaType);
                       	    propSymbol.setTypeDescriptor( type );
                       	    propSymbol.setOwner(type);
                       	    propSymbol.setReadable(true);
                       	    propSymbol.setWritable(true);
                       	    symbolsList.add(propSymbol);    			        		           	
                		}
                	
                        return (ISymbol[])symbolsList.toArray(ISymbol.EMPTY_SYMBOL_ARRAY);                
                	
                	}
                }
            }

			// Reached for every base not answered above, including List-typed value properties and
			// scope symbols whose persisted list is null.
			DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());

			if (manager != null) {
				return manager.getPropertyResolver().getAllProperties(base);
			}
				
		}
		// No file gives an empty array.
		return ISymbol.EMPTY_SYMBOL_ARRAY;
	}

	/**
	 * Only the component symbol is looked up locally: its componentAttribute tags with a method
	 * type become method symbols. When no such tag matches, the page is not a JSF page, or an
	 * exception is logged, the search falls through to the manager's method resolver. A page
	 * without the custom-component taglib instead returns null.
	 */
	public IMethodSymbol getMethod(IObjectSymbol base, Object methodId) {
        IFile file = getFile();
        if( file != null) {
            if( base instanceof IComponentInstanceSymbol ) {
                IComponentInstanceSymbol symbol = (IComponentInstanceSymbol)base;
                if (symbol.getName().equals("component")) 
                {
                	try
                	{	
                		if (JsfComponentUtil.isJsfPage(file))
                		{
                            IModelManager manager = StructuredModelManager.getModelManager();
                            IStructuredModel model = null;
                            try{
                            	model = manager.getModelForRead(file);
                	    		if(model instanceof IDOMModel){
                	    		    Document doc =((IDOMModel)model).getDocument();
                				    TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(doc);
                		    	    String compPrefix = mapper.getPrefixForUri("http://www.ibm.com/jsf/customcomponent"); //$NON-NLS-1$

                		    	    if (compPrefix == null)
                	                   	return null;
                		    	    else
                		    	    {
                		    	        DocumentTraversal docTrv = (DocumentTraversal) doc;
                		                int nodeType = Node.ELEMENT_NODE;
                			        	NodeIterator iter = docTrv.createNodeIterator ( doc, nodeType, null, false );
                			    		Node node = iter.nextNode();
                			         
                			    		while (node != null) {
                			    		    if (FindNodeUtil.isSameTagName(node, node.getNodeName(), ( compPrefix + ":" +  "componentAttribute"))) { //$NON-NLS-1$ //$NON-NLS-2$
                			    		        String name = AttributeDataUtil.getAttributeValue(node, "name");    //$NON-NLS-1$
                			    		        
                			    		        // Match the attribute by name.
                			    		        if (name != null && name.length() != 0 && name.equalsIgnoreCase(methodId.toString())) {
                			    		        	
                	                            	// The id is matched case-insensitively through
                	                            	// toString(), as in getProperty.
                	                            	String typestr = AttributeDataUtil.getAttributeValue(node, "type");   //$NON-NLS-1$
                			    		        	
                	                            	// Only method-typed attributes are resolved as methods
                			    		        	if( typestr.equals("javax.el.MethodExpression") || typestr.equals("javax.faces.el.MethodBinding")) //$NON-NLS-1$ //$NON-NLS-2$
                	                            	{
                			    		        		IBeanMethodSymbol methodSymbol = SymbolFactory.eINSTANCE.createIBeanMethodSymbol();
                			    		        		methodSymbol.setName(name);
                			    		        		// Signatures are set for four known attribute names;
                			    		        		// action, for example, gets ()Ljava.lang.String;,
                			    		        		// meaning no arguments and a String result. Any
                			    		        		// other method-typed name is returned without a
                			    		        		// signature.
                			    		        		if( name.equals("valueChangeListener")) //$NON-NLS-1$
                			    		        			methodSymbol.setSignature("(Ljavax.faces.event.ValueChangeEvent;)V"); //$NON-NLS-1$
                			    		        		else if( name.equals("action")) //$NON-NLS-1$
                			    		        			methodSymbol.setSignature("()Ljava.lang.String;"); //$NON-NLS-1$
                			    		        		else if( name.equals("actionListener")) //$NON-NLS-1$
                			    		        			methodSymbol.setSignature("(Ljavax.faces.event.ActionEvent;)V"); //$NON-NLS-1$
                			    		        		else if( name.equals("validator")) //$NON-NLS-1$
                			    		        			methodSymbol.setSignature("(Ljavax.faces.context.FacesContext;Ljavax.faces.component.UIComponent;Ljava.lang.Object;)V"); //$NON-NLS-1$
                			    		        		return methodSymbol;
                	                            	}
                			    		        	else
                			    		        	{
                			    		        		// A name match with a value type is skipped, so a
                			    		        		// later tag with the same name can still match.
                			    		        		node = iter.nextNode();
                			    		        		continue;
                			    		        	}
                			    		        }
                			    		    }
                			    		    node = iter.nextNode();
                			    		}
                		    	    }
                	    		}
                            }
                            finally {
                            	if(model != null)
                            		model.releaseFromRead();
                            }
                		}
                	}
                	catch(Exception e)
                	{
                		JsfPlugin.log(e);
                	}
                }
            }
            
            DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());
                
            if (manager != null) {
                // Also answers for scope, value and now symbols, because only component is
                // resolved locally.
                return manager.getMethodResolver().getMethod(base, methodId);
            }
        }
		return null;
	}

	/**
	 * Component attribute methods are never listed here; the manager's method resolver answers for
	 * every base, and the result is an empty array when there is no file or manager.
	 */
	public ISymbol[] getMethods(IObjectSymbol base) {
		IFile file = getFile();
		if( file != null ) {
			DesignTimeApplicationManager manager = DesignTimeApplicationManager.getInstance(file.getProject());

			if (manager != null) {
               return manager.getMethodResolver().getMethods(base);
            }
		}
        
		return new IMethodSymbol[0];
	}

	public boolean canResolveContext(IModelContext modelContext) {
		// Any model context that adapts to a structured document context is accepted.
		if( modelContext.getAdapter(IStructuredDocumentContext.class) != null ) {
			return true;
		}
		return false;
	}

	/**
	 * Lazily creates and caches the workspace resolver for the stored context.
	 */
	protected final IWorkspaceContextResolver getWorkspaceResolver()
	{
		if( workspaceContextResolver == null ) {
			workspaceContextResolver = getWorkspaceResolver(context);
		}
		return workspaceContextResolver;
	}
	
	private IWorkspaceContextResolver getWorkspaceResolver( final IStructuredDocumentContext context )
	{
		return IStructuredDocumentContextResolverFactory.INSTANCE
		.getWorkspaceContextResolver(context);
	}
	
	protected final IFile getFile()
	{
		return getFile( getWorkspaceResolver() );
	}
	
	/**
	 * Returns the resource only when it is a file; any other resource or a null resolver gives
	 * null, which makes every public query return its empty result.
	 */
	private IFile getFile( final IWorkspaceContextResolver resolver )
	{
		if( resolver != null )
		{
			final IResource curRes = resolver.getResource();
			if( curRes instanceof IFile )
			{
				return (IFile)curRes;
			}
		}
		return null;
	}


	/**
	 * Two contexts resolve alike when they map to equal files; the other context is cast and given
	 * its own workspace resolver, bypassing the cache.
	 */
	public boolean hasSameResolution(IModelContext modelContext) {
		if( canResolveContext(modelContext) ) {
			return getFile().equals(getFile(getWorkspaceResolver((IStructuredDocumentContext)modelContext) ) );
		}
		return false;
	}

	/**
	 * Builds the component symbol, named exactly component and typed by signature as
	 * java.lang.String; callers pass the page file, which is handed to the symbol's constructor.
	 */
	private ISymbol getCompositeSymbol( IAdaptable externalContextKey )
	{
		
		IJavaTypeDescriptor2 typeDesc = 
			SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
		typeDesc.setTypeSignatureDelegate("Ljava.lang.String;"); //$NON-NLS-1$

		IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
		symbol.setName("component"); //$NON-NLS-1$
		symbol.setTypeDescriptor(typeDesc);

		return (ISymbol)symbol;
	}

	/**
	 * Same shape as the component symbol but named value; getProperty turns any property asked of
	 * it into a String property.
	 */
	private ISymbol getValueSymbol( IAdaptable externalContextKey )
	{
		
		IJavaTypeDescriptor2 typeDesc = 
			SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
		typeDesc.setTypeSignatureDelegate("Ljava.lang.String;"); //$NON-NLS-1$

		IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
		symbol.setName(VALUE);
		symbol.setTypeDescriptor(typeDesc);

		return (ISymbol)symbol;
	}
	
	/**
	 * Named now and typed by signature as java.lang.Long; no local branch resolves properties of
	 * it.
	 */
	private ISymbol getNowSymbol( IAdaptable externalContextKey )
	{
		
		IJavaTypeDescriptor2 typeDesc = 
			SymbolFactory.eINSTANCE.createIJavaTypeDescriptor2();
		typeDesc.setTypeSignatureDelegate("Ljava.lang.Long;"); //$NON-NLS-1$

		IComponentInstanceSymbol symbol = new ComponentInstanceSymbolImpl(externalContextKey);
		symbol.setName(NOW);
		symbol.setTypeDescriptor(typeDesc);

		return (ISymbol)symbol;
	}	

}
