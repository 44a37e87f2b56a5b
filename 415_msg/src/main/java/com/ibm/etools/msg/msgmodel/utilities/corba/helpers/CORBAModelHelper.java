/*
 * Answers questions about the interfaces, operations and parameters of one parsed IDL model. It
 * either wraps a resource it is given or loads one through CORBAResourceHelper. Interfaces are
 * found by walking the file and its modules recursively, and each is keyed by a scoped name with
 * "::" between scopes. The map of supported interfaces is built once, on first use, and most
 * lookups reuse it. The operation and parameter queries go through getOperation, so an interface
 * name missing from that map gives an empty list or null rather than an error.
 */
package com.ibm.etools.msg.msgmodel.utilities.corba.helpers;

import com.ibm.broker.iiop.idl.constructs.IDLInterface;
import com.ibm.broker.iiop.idl.constructs.IDLInterfaceParent;
import com.ibm.broker.iiop.idl.constructs.IDLModule;
import com.ibm.broker.iiop.idl.constructs.IDLOperation;
import com.ibm.broker.iiop.idl.constructs.IDLParameter;
import com.ibm.broker.iiop.idl.parser.IDLFile;
import com.ibm.broker.iiop.idl.types.IDLType;
import com.ibm.etools.msg.msgmodel.utilities.corba.resource.IDLResourceImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 *  Utility functions that help with navigating the CORBA model of a loaded IDL resource.
 *  Loading the resource itself is done by CORBAResourceHelper.
 */
public class CORBAModelHelper
{
    
    /**
     * Used as the replacement text when dotted qualified names are turned into CORBA scoped names.
     */
    public static final String CORBA_SCOPE_DELIMITER = "::"; //$NON-NLS-1$
    /**
     * This is a regular expression, not a literal: the escaped dot matches one literal '.' in
     * replaceAll, where a bare dot would match every character.
     */
    public static final String QUALIFIED_NAME_SCOPE_DELIMITER = "\\."; //$NON-NLS-1$
    public static final String INTERFACE_OPERATIN_DELIMITER = "."; //$NON-NLS-1$



    /**
     * Null when the loading constructor could not produce an IDL resource; hasModel checks for
     * that case.
     */
    protected IDLResourceImpl fResource = null;
    /**
     * Filled lazily by getCachedInterfaces with supported interfaces only, and stays null until a
     * model is available.
     */
    protected Hashtable<String, IDLInterface> fCachedInterfaces = null;
    protected Hashtable<IPath, CORBAModelHelper> fCachedIncludes = null;
    
    
    public CORBAModelHelper(IDLResourceImpl resource)
    {
        super();
        fResource = resource;
    }
    
    /**
     * If loading fails or yields another resource type, fResource is null and the cause can be
     * read from CORBAResourceHelper.getException.
     */
    public CORBAModelHelper(ResourceSet rs, IPath path)
    {
        fResource = CORBAResourceHelper.getInstance().loadIDLFile(rs, path);
    }


    /**
     * Returns the supported interfaces in the IDL file, as CORBA scoped names.
     * @return the supported interfaces in the IDL file
     */
    public List<String> getAllInterfaces()
    {
        // Keys come in Hashtable enumeration order, so the list is not sorted.
        List<String> toReturn = new ArrayList<String>();
        for(Enumeration<String> enu = getCachedInterfaces().keys(); enu.hasMoreElements();)
        {
            toReturn.add(enu.nextElement());
        }
        return toReturn;
    }
    
    /**
     * Returns all interfaces in the IDL file including those that have unsupported types.
     * @return all interfaces in the IDL file, as CORBA scoped names
     */
    public List<String> getAllInterfacesIncludingUnsupportedOnes()
    {
        List<String> toReturn = new ArrayList<String>();
        // Builds a fresh map that keeps unsupported interfaces; nothing here is cached, so each
        // call walks the whole model again.
        for(Enumeration<String> enu = getAllInterfacesWithinParent(fResource.getModel(), true).keys(); enu.hasMoreElements();)
        {
            toReturn.add(enu.nextElement());
        }
        return toReturn;
    }

    
    public boolean hasModel()
    {
        if(fResource == null || fResource.getModel() == null)
        {
            return false;
        }
        return true;
    }


    
    protected Hashtable<String, IDLInterface> getCachedInterfaces()
    {
        if(fCachedInterfaces == null)
        {
            // Without a model, an empty map is returned but not stored, so a later call tries
            // again once the resource has a model.
            if(!hasModel())
            {
                return new Hashtable<String, IDLInterface>();
            }
            fCachedInterfaces = getAllInterfacesWithinParent(fResource.getModel(), false);
        }
        return fCachedInterfaces;
    }
    
    /**
     * Collects the interfaces declared directly in parent, then recurses into each of its modules
     * and merges their maps, so nested interfaces appear too. A parent that is neither an IDLFile
     * nor an IDLModule gives an empty map. Module results are merged after the parent's own
     * entries, so a duplicate key from a module replaces the earlier one.
     */
    protected Hashtable<String, IDLInterface> getAllInterfacesWithinParent(IDLInterfaceParent parent, boolean getAll)
    {
        Hashtable<String, IDLInterface> toReturn = new Hashtable<String, IDLInterface>();
        Collection<IDLInterface> col = new ArrayList<IDLInterface>();
        if(parent instanceof IDLFile)
        {
            col = ((IDLFile)parent).getAllInterfaces();
        }
        else if(parent instanceof IDLModule)
        {
            col = ((IDLModule)parent).getAllInterfaces();
        }
        for(IDLInterface intf : col)
        {
            // With getAll false, interfaces whose isInterfaceSupported is false are left out.
            if(getAll == false && !intf.isInterfaceSupported())
            {
                continue;
            }
            // For example, a qualified name Bank.Account becomes the key Bank::Account.
            toReturn.put(intf.getFullyQualifiedName().replaceAll(QUALIFIED_NAME_SCOPE_DELIMITER,  CORBA_SCOPE_DELIMITER), intf);
        } 
        Collection<IDLModule> modules = new ArrayList<IDLModule>();
        if(parent instanceof IDLFile)
        {
            modules.addAll(((IDLFile)parent).getAllModules());
        }
        else if(parent instanceof IDLModule)
        {
            modules.addAll(((IDLModule)parent).getAllModules());
        }
        for(IDLModule module : modules)
        {
            toReturn.putAll(getAllInterfacesWithinParent(module, getAll));
        }
        return toReturn;
    }

    

    /**
     * Returns the same list as getAllSupportedOperationsFromInterface.
     */
    public List<String> getAllPublicOperationsFromInterface(String interfaceName)
    {
        return getAllSupportedOperationsFromInterface(interfaceName);
    }

    
    public List<String> getAllSupportedOperationsFromInterface(String interfaceName)
    {
        List<String> toReturn = new ArrayList<String>();
        // Only the supported-interface cache is searched, so an unsupported or unknown interface
        // name gives an empty list.
        if (getCachedInterfaces().containsKey(interfaceName) == false)
        {
            return toReturn;
        }
        List<?> allUnlowFilteredOperations = getCachedInterfaces().get(interfaceName).getAllOperations();
        // Entries that are not IDLOperation instances are skipped, as are operations whose
        // isSupported is false.
        for(Object operation : allUnlowFilteredOperations)
        {
            if(operation instanceof IDLOperation && ((IDLOperation)operation).isSupported())
            {
                toReturn.add(((IDLOperation)operation).getName());
            }
        }
        return toReturn;
    }
    
    public List<String> getAllUnsupportedOperationsFromInterface(String interfaceName)
    {
        List<String> toReturn = new ArrayList<String>();
        // Unlike the supported lookups, this searches every interface, unsupported ones included,
        // using a map rebuilt on each call.
        Hashtable<String, IDLInterface> allInterfaces = getAllInterfacesWithinParent(fResource.getModel(), true);
        if(allInterfaces.containsKey(interfaceName) == false)
        {
            return toReturn;
        }
        List<?> allUnfilteredOperations = allInterfaces.get(interfaceName).getAllOperations();
        for(Object operation : allUnfilteredOperations)
        {
            if(operation instanceof IDLOperation && ((IDLOperation)operation).isSupported() == false)
            {
                toReturn.add(((IDLOperation)operation).getName());
            }
        }
        return toReturn;
    }
    
    public boolean doesInterfaceHasAtLeastOneOperation(String interfaceName)
    {
        boolean result = false;
        if (getCachedInterfaces().containsKey(interfaceName) == false)
        {
            return false;
        }
        List<?> ops = getCachedInterfaces().get(interfaceName).getAllOperations();
        // Stops at the first supported operation, so an interface whose operations are all
        // unsupported returns false.
        for(Iterator<?> it = ops.iterator();it.hasNext();)
        {
            Object op = it.next();
            if(op instanceof IDLOperation && ((IDLOperation)op).isSupported() == true)
            {
                result = true;
                break;
            }
        }
        return result;
    }



    public List<String> getAllInterfacesWhoHaveAtLeastOneOperation()
    {
        List<String> toReturn = new ArrayList<String>();
        for(Enumeration<String> enu = getCachedInterfaces().keys(); enu.hasMoreElements();)
        {
            String intfName = enu.nextElement();
            // Only interfaces from the supported cache are candidates, and each name is looked up
            // in that map again.
            if(doesInterfaceHasAtLeastOneOperation(intfName))
            {
                toReturn.add(intfName);
            }
        }
        return toReturn;
    }
    


    public IDLInterface getInterface(String interfaceName)
    {
        return getCachedInterfaces().get(interfaceName);
    }

    public IDLOperation getOperation(String interfaceName, String operationName)
    {
        IDLOperation toReturn = null;
        // Null for an interface outside the supported cache; finding the operation itself is left
        // to IDLInterface.getOperation.
        IDLInterface intf = getCachedInterfaces().get(interfaceName);
        if(intf == null)
        {
            return toReturn;
        }
        toReturn = intf.getOperation(operationName);
        return toReturn;
    }
    
    
    // Parameter directions: 1 = in, 2 = out, 3 = inout
    public List<String> getInputNames(String interfaceName, String operationName)
    {
        return getNames(interfaceName, operationName, 1);
    }
    
    public List<String> getOutputNames(String interfaceName, String operationName)
    {
        return getNames(interfaceName, operationName, 2);
    }
    
    public List<String> getInoutNames(String interfaceName, String operationName)
    {
        return getNames(interfaceName, operationName, 3);
    }
    
    /**
     * Names follow the order of the operation's parameter list. Only an exact direction match is
     * kept, so inout parameters never appear in the in or out lists.
     */
    protected List<String> getNames(String interfaceName, String operationName, int paramDirection)
    {
        List<String> toReturn = new ArrayList<String>();
        IDLOperation oper = getOperation(interfaceName, operationName);
        if(oper == null)
        {
            return toReturn;
        }
        for(IDLParameter par : (List<IDLParameter>) oper.getOperationParamList().getParamterList())
        {
            if(par.getDirection() == paramDirection)
            {
                toReturn.add(par.getName());
            }
        }
        return toReturn;
    }
    
    public IDLType getInputType(String interfaceName, String operationName, String parameterName)
    {
        return getType(interfaceName, operationName, parameterName, 1);
    }
    
    public IDLType getOutputType(String interfaceName, String operationName, String parameterName)
    {
        return getType(interfaceName, operationName, parameterName, 2);
    }
    
    public IDLType getInoutType(String interfaceName, String operationName, String parameterName)
    {
        return getType(interfaceName, operationName, parameterName, 3);
    }
    
    protected IDLType getType(String interfaceName, String operationName, String parameterName, int paramDirection)
    {
        IDLType toReturn = null;
        IDLOperation oper = getOperation(interfaceName, operationName);
        // A null or empty parameter name is rejected before any parameter is scanned.
        if(oper == null || parameterName == null || "".equals(parameterName)) //$NON-NLS-1$
        {
            return toReturn;
        }
        for(IDLParameter par : (List<IDLParameter>) oper.getOperationParamList().getParamterList())
        {
            if(parameterName.equals(par.getName()))
            {
                // The name and the direction must both match: asking getInputType for a parameter
                // declared out returns null, not its type.
                if(par.getDirection() == paramDirection)
                {
                    return par.getType();
                }
            }
        }
        return toReturn;
    }
    
    public IDLType getReturnType(String interfaceName, String operationName)
    {
        IDLType toReturn = null;
        IDLOperation oper = getOperation(interfaceName, operationName);
        if(oper == null)
        {
            // Null when the interface is not in the supported cache or the operation is not found.
            return toReturn;
        }
        return oper.getReturnType();
    }


    /**
     * Gives the resource's location relative to its project, with the workspace root and the first
     * segment removed. Returns null when there is no resource or the URI does not contain the
     * workspace location.
     */
    public String getFilePathStartingFromIDLFolder()
    {
        String toReturn = null;
        if(fResource == null)
            return toReturn;
        // Encoded spaces are undone so that the string can be matched against the plain workspace
        // path.
        String stringPath = fResource.getURI().toString().replaceAll("%20"," "); //$NON-NLS-1$//$NON-NLS-2$
        String wsPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().toPortableString();
        int indexOf = stringPath.indexOf(wsPath);
        
        if ( -1 !=indexOf) {
            // Example: URI file:/C:/ws/Proj/idl/a.idl with workspace location C:/ws leaves
            // /Proj/idl/a.idl, and dropping the first segment gives idl/a.idl.
            IPath ipath = new Path(stringPath.substring(indexOf+wsPath.length()));
            ipath = ipath.removeFirstSegments(1);
            
            toReturn = ipath.toPortableString();
        }
        return toReturn;
    }


    
}
