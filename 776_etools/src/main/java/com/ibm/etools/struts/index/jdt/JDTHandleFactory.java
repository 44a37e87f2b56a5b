/*
 * Handle factory for JDT IType objects that keeps one JavaClassHandle per type name in a
 * JDTHandleManager, which it builds when a parent is set. setParent must therefore run before
 * createHandle.
 */
package com.ibm.etools.struts.index.jdt;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.core.AbstractObjectTypeHandleFactory;
import com.ibm.etools.image.extensible.core.IHandleFactory;
import com.ibm.etools.web.diagram.core.providers.image.jdt.JavaClassHandle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.eclipse.jdt.core.IType;

public class JDTHandleFactory extends AbstractObjectTypeHandleFactory {

	private JDTHandleManager manager;

	/* (non-Javadoc)
	 * @see com.ibm.etools.image.extensible.core.IHandleFactory#setParent(IHandleFactory)
	 */
	public void setParent(IHandleFactory parent) {
		super.setParent(parent);
		// The new manager registers its events with the parent's change manager.
		manager = new JDTHandleManager(parent.getChangeManager(), this);
	}
	
	public IHandle performCreateHandle(Method m, Object natElemParent, Object natElem) {
		IHandle ret = null;
		if (m != null) {
			try {
				// Invocation and access failures are swallowed, so the caller gets null, just as
				// when the method is null.
				ret = (IHandle) m.invoke(this, new Object[] {natElemParent, natElem});
			} catch (InvocationTargetException e) {
			} catch (IllegalAccessException e) {
			}
		}
		return ret;
	}

	public IHandle createHandle(IType javaClassType, Object notificationSource) {
		JavaClassHandle handle = (JavaClassHandle) manager.lookupHandle(javaClassType);
		// Reuses the handle tracked for the type's fully qualified name, and creates and registers
		// one only when none exists.
		if (handle == null) {
			handle = new JavaClassHandle(javaClassType, null);
			manager.addHandle(handle);
		}
		return handle;
	}

	// Lazily resolved class object for IType
	static Class ITypeClass = null;
	public Class[] getClassesHandled() {
		Class[] cs = new Class[1];
		// The IType class is resolved once into the static field, and a lookup failure surfaces as
		// NoClassDefFoundError.
		Class c = ITypeClass;
		if (c == null) {
			try {
				c = Class.forName("org.eclipse.jdt.core.IType"); //$NON-NLS-1$
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			ITypeClass = c;
		}
		cs[0] = c;
		return cs;
	}

}
