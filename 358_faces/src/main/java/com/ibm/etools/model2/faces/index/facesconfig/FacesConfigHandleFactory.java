/*
 * Builds index handles for faces config files and for the navigation rules, navigation cases,
 * managed beans and action objects inside them. Each createHandle overload wraps the model object
 * with its parent handle and registers the new handle with a FacesConfigHandleManager. That
 * manager is created only in setParent, so setParent must run before any createHandle call.
 * performCreateHandle calls a given method reflectively on this factory, passing the object and
 * its parent as the two arguments.
 */
package com.ibm.etools.model2.faces.index.facesconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.core.AbstractObjectTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IConfigBasedFileTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.jsf.facesconfig.emf.ManagedBeanType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationCaseType;
import com.ibm.etools.jsf.facesconfig.emf.NavigationRuleType;
import com.ibm.etools.jsf.facesconfig.util.JSFFacesConfigUtil;
import com.ibm.etools.model2.faces.index.webtools.FacesActionHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.core.resources.IFile;

public class FacesConfigHandleFactory
	extends AbstractObjectTypeHandleFactory
	implements IConfigBasedFileTypeHandleFactory {
    
    /**
     * Null until setParent runs; it is built from the parent factory's change manager.
     */
    private FacesConfigHandleManager manager;


	/**
	 * The method must accept exactly (object, parent), as the two-argument overloads below do.
	 */
	protected IHandle performCreateHandle(Method method, Object object, Object parent) {
		IHandle ret = null;

		try {
			// A null method gives a null result, and so does an access or invocation failure,
			// since both exceptions are swallowed.
			if (method != null)
				ret = (IHandle) method.invoke(this, new Object[] { object, parent });
		} catch (IllegalAccessException iae) {
		} catch (InvocationTargetException ite) {
		}
		return ret;
	}
    
    /**
     * @param struts faces config file
     */
    public IHandle createHandle(IFile struts) {
        IHandle ret = new FacesConfigFileHandle(struts, this);
        manager.addHandle((FacesConfigFileHandle)ret);
        return ret;
    }
	
    /**
     * @param navigationRule faces config navigation rule
     */
    public IHandle createHandle(NavigationRuleType navigationRule, Object parent) {
        IHandle ret = new NavigationRuleHandle(navigationRule, (IHandle)parent, this);
        manager.addHandle((NavigationRuleHandle)ret);
        return ret;
    }
    
    /**
     * @param actionMapping faces config managed bean
     */
    public IHandle createHandle(ManagedBeanType actionMapping, Object parent) {
        IHandle ret = new ManagedBeanHandle(actionMapping, (IHandle)parent, this);
        manager.addHandle((ManagedBeanHandle)ret);
        return ret;
    }

    /**
     * @param navigationCase faces config navigation case
     */
    public IHandle createHandle(
        NavigationCaseType navigationCase, Object parent) {
        IHandle ret = new NavigationCaseHandle(navigationCase, (IHandle)parent);
        manager.addHandle((NavigationCaseHandle)ret);
        return ret;
    }
	
	public IHandle createHandle(FacesActionObject action, Object parent) {
		IHandle ret = new FacesActionHandle(action, (IHandle)parent);
		manager.addHandle((FacesActionHandle)ret);
		return ret;
	}

	/**
	 * Lists the four model types that have a two-argument createHandle overload here; faces config
	 * files are matched by accept instead.
	 */
	public Class[] getClassesHandled() {
		return new Class[] {
            ManagedBeanType.class,
            NavigationRuleType.class,
            NavigationCaseType.class,
			FacesActionObject.class
		};
	}

	public boolean accept(IFile file) {
		return JSFFacesConfigUtil.isFacesConfigFile(file);
	}

	public Class overrides() {
		return null;
	}
    
   public void setParent(IHandleFactory parent) {
      super.setParent(parent);
      // Each call replaces the manager, so handles registered before a later setParent stay with
      // the old one.
      manager = new FacesConfigHandleManager(parent.getChangeManager(), this);
  }
   
   public void removeHandle(Object key){
    	super.removeHandle(key);
   }
    
}
