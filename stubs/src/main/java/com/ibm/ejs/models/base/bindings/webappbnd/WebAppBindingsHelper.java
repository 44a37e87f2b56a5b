/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): finds the bindings (WEB-INF/ibm-web-bnd.xmi) of a web module. The file is
 * read as XMI (namespace "webappbnd.xmi") into the web application's resource set; this stand-in's
 * model knows the resource reference bindings (their jndiName and bound resource-ref), and every
 * other attribute or element of the file is kept as read and written back on save.
 */
package com.ibm.ejs.models.base.bindings.webappbnd;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;

public class WebAppBindingsHelper {

	/** The namespace of the binding files. */
	public static final String NS_URI = "webappbnd.xmi"; //$NON-NLS-1$

	/** The file of a web module's bindings, beside its deployment descriptor. */
	public static final String FILE_NAME = "ibm-web-bnd.xmi"; //$NON-NLS-1$

	private static final EPackage PACKAGE;
	private static final EClass WEB_APP_BINDING;
	private static final EReference RES_REF_BINDINGS;
	private static final EClass RESOURCE_REF_BINDING;
	private static final EAttribute JNDI_NAME;
	private static final EReference BINDING_RESOURCE_REF;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		RESOURCE_REF_BINDING = f.createEClass();
		RESOURCE_REF_BINDING.setName("ResourceRefBinding"); //$NON-NLS-1$
		JNDI_NAME = f.createEAttribute();
		JNDI_NAME.setName("jndiName"); //$NON-NLS-1$
		JNDI_NAME.setEType(EcorePackage.eINSTANCE.getEString());
		RESOURCE_REF_BINDING.getEStructuralFeatures().add(JNDI_NAME);
		BINDING_RESOURCE_REF = f.createEReference();
		BINDING_RESOURCE_REF.setName("bindingResourceRef"); //$NON-NLS-1$
		BINDING_RESOURCE_REF.setEType(EcorePackage.eINSTANCE.getEObject());
		RESOURCE_REF_BINDING.getEStructuralFeatures().add(BINDING_RESOURCE_REF);

		WEB_APP_BINDING = f.createEClass();
		WEB_APP_BINDING.setName("WebAppBinding"); //$NON-NLS-1$
		RES_REF_BINDINGS = f.createEReference();
		RES_REF_BINDINGS.setName("resRefBindings"); //$NON-NLS-1$
		RES_REF_BINDINGS.setEType(RESOURCE_REF_BINDING);
		RES_REF_BINDINGS.setContainment(true);
		RES_REF_BINDINGS.setUpperBound(-1);
		WEB_APP_BINDING.getEStructuralFeatures().add(RES_REF_BINDINGS);

		PACKAGE = f.createEPackage();
		PACKAGE.setName("webappbnd"); //$NON-NLS-1$
		PACKAGE.setNsPrefix("webappbnd"); //$NON-NLS-1$
		PACKAGE.setNsURI(NS_URI);
		PACKAGE.getEClassifiers().add(WEB_APP_BINDING);
		PACKAGE.getEClassifiers().add(RESOURCE_REF_BINDING);
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == WEB_APP_BINDING)
					return new WebAppBindingImpl();
				if (eClass == RESOURCE_REF_BINDING)
					return new ResourceRefBindingImpl();
				return super.create(eClass);
			}
		});
	}

	/** A web module binding of this stand-in's model. */
	static class WebAppBindingImpl extends DynamicEObjectImpl implements WebAppBinding {
		WebAppBindingImpl() {
			super(WEB_APP_BINDING);
		}

		public EList getResRefBindings() {
			return (EList) eGet(RES_REF_BINDINGS);
		}
	}

	/** A resource reference binding of this stand-in's model. */
	static class ResourceRefBindingImpl extends DynamicEObjectImpl implements ResourceRefBinding {
		ResourceRefBindingImpl() {
			super(RESOURCE_REF_BINDING);
		}

		public String getJndiName() {
			return (String) eGet(JNDI_NAME);
		}

		public void setJndiName(String value) {
			eSet(JNDI_NAME, value);
		}

		public EObject getBindingResourceRef() {
			return (EObject) eGet(BINDING_RESOURCE_REF);
		}

		public void setBindingResourceRef(EObject value) {
			eSet(BINDING_RESOURCE_REF, value);
		}
	}

	/**
	 * The bindings of the web application: the WebAppBinding of the ibm-web-bnd.xmi beside the
	 * application's deployment descriptor, read into the descriptor's resource set (once; later calls
	 * find the loaded resource). Null when the application is in no resource or the file holds no
	 * bindings.
	 */
	public static WebAppBinding getWebAppBinding(EObject webApp) {
		Resource descriptor = webApp == null ? null : webApp.eResource();
		if (descriptor == null || descriptor.getURI() == null)
			return null;
		ResourceSet set = descriptor.getResourceSet();
		if (set == null)
			set = new ResourceSetImpl();
		set.getPackageRegistry().put(NS_URI, PACKAGE);
		URI uri = descriptor.getURI().trimSegments(1).appendSegment(FILE_NAME);
		Resource resource = set.getResource(uri, false);
		if (resource == null) {
			XMIResourceImpl xmi = new XMIResourceImpl(uri);
			xmi.getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
			xmi.getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
			set.getResources().add(xmi);
			resource = xmi;
			if (set.getURIConverter().exists(uri, null)) {
				try {
					resource.load(Collections.EMPTY_MAP);
				} catch (IOException e) {
					return null;
				}
			}
		}
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof WebAppBinding)
				return (WebAppBinding) o;
		}
		return null;
	}
}
