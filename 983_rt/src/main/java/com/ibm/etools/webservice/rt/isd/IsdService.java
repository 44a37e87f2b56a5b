/*
 * Builds a service from an Apache SOAP deployment descriptor. Only Java providers are accepted.
 * The provider class is loaded through the group manager's class loader and introspected as a
 * JavaBean. Each method named in the descriptor is matched to a method descriptor and turned into
 * an IsdOperation, stored by name in the operations table. Load, introspection and lookup failures
 * surface as IllegalArgumentException, so a bad descriptor yields no service.
 */
package com.ibm.etools.webservice.rt.isd;

import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.framework.apache.ApacheDeploymentDescriptor;
import com.ibm.etools.webservice.rt.resource.ClassResourceLoader;
import com.ibm.etools.webservice.rt.resource.ResourceDescriptor;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.util.Hashtable;

import org.apache.soap.server.DeploymentDescriptor;

public class IsdService extends Service
{
    public IsdService(IsdGroup group, ResourceDescriptor rd, DeploymentDescriptor dd)
        throws Exception
    {
        super(group, rd);
        int providerType = dd.getProviderType();

        // only Java providers (type 0) are supported
        if (providerType != 0)
            throw new IllegalArgumentException("provider type must be Java");

        setDeploymentDescriptor(new ApacheDeploymentDescriptor(dd));

        Hashtable operations = new Hashtable();

        // The table is handed over empty; the loop below fills it.
        setOperations(operations);

        String      className = dd.getProviderClass();

        Class       serviceClass = null;

        BeanInfo    beanInfo = null;
        MethodDescriptor mds[];
        IsdOperation op;

        try
        {
            GroupManager manager = group.getManager();
            // Requires the manager's loader to be a ClassResourceLoader.
            ClassResourceLoader loader = (ClassResourceLoader) manager.getLoader();
            // Loaded through the group manager's class loader, not this class's loader.
            serviceClass = loader.getClassLoader().loadClass(className);
        }
        catch (ClassNotFoundException cnfE)
        {
            throw new IllegalArgumentException("unable to load class: " + className);
        }

        try
        {
            beanInfo = Introspector.getBeanInfo(serviceClass);
        }
        catch (IntrospectionException iE)
        {
            throw new IllegalArgumentException("unable to introspect class: " + serviceClass);
        }

        String documentation = null;
        BeanDescriptor bd = beanInfo.getBeanDescriptor();

        // Without a bean descriptor the service documentation stays null.
        if (bd != null)
            documentation = bd.getShortDescription();

        wsdlDocumentation.setXmlFragment( documentation );
        mds = beanInfo.getMethodDescriptors();

        // One mapping registry is built here and shared by every operation.
        TypeMappingRegistry smr = buildSoapMappingRegistry();
        String opName;
        String[] opNames = dd.getMethods();

        for (int i = 0; i < opNames.length; ++i)
        {
            opName = opNames[i];
            MethodDescriptor md = null;

            // Matches by name only; for overloaded methods the first descriptor with that name is
            // used.
            for (int j = 0; j < mds.length; ++j)
            {
                if (opName.equals( mds[j].getName() ))
                {
                    md = mds[j];
                    break;
                }
            }

            // A single unknown name aborts construction of the whole service.
            if (md == null)
                throw new IllegalArgumentException("unknown operation: " + opName);

            md.getMethod();

            op = new IsdOperation(this, md, smr);
            // A name listed twice replaces the earlier entry.
            operations.put(opName, op);
        }
    }

    /**
     * Returns null for any base URL and namespace.
     */
    public String locateNamespace(String baseURL, String namespace) throws Exception
    {
        return null;
    }
}
