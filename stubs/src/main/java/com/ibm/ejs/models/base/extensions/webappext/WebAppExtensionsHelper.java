/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): finds the extension (WEB-INF/ibm-web-ext.xmi) of a web module. The file is
 * read as XMI (namespace "webappext.xmi") into the web application's resource set; this stand-in's
 * model knows the reloadingEnabled attribute, and every other attribute or element of the file is
 * kept as read and written back on save.
 */
package com.ibm.ejs.models.base.extensions.webappext;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class WebAppExtensionsHelper {

	/** The namespace of the extension files. */
	public static final String NS_URI = "webappext.xmi"; //$NON-NLS-1$

	/** The file of a web module's extension, beside its deployment descriptor. */
	public static final String FILE_NAME = "ibm-web-ext.xmi"; //$NON-NLS-1$

	private static final EPackage PACKAGE;
	private static final EClass WEB_APP_EXTENSION;
	private static final EAttribute RELOADING_ENABLED;

	static {
		EcoreFactory f = EcoreFactory.eINSTANCE;
		WEB_APP_EXTENSION = f.createEClass();
		WEB_APP_EXTENSION.setName("WebAppExtension"); //$NON-NLS-1$
		RELOADING_ENABLED = f.createEAttribute();
		RELOADING_ENABLED.setName("reloadingEnabled"); //$NON-NLS-1$
		RELOADING_ENABLED.setEType(EcorePackage.eINSTANCE.getEBoolean());
		RELOADING_ENABLED.setUnsettable(true);
		WEB_APP_EXTENSION.getEStructuralFeatures().add(RELOADING_ENABLED);
		PACKAGE = f.createEPackage();
		PACKAGE.setName("webappext"); //$NON-NLS-1$
		PACKAGE.setNsPrefix("webappext"); //$NON-NLS-1$
		PACKAGE.setNsURI(NS_URI);
		PACKAGE.getEClassifiers().add(WEB_APP_EXTENSION);
		PACKAGE.setEFactoryInstance(new EFactoryImpl() {
			public EObject create(EClass eClass) {
				if (eClass == WEB_APP_EXTENSION)
					return new WebAppExtensionImpl();
				return super.create(eClass);
			}
		});
	}

	/** An extension object of this stand-in's model. */
	static class WebAppExtensionImpl extends DynamicEObjectImpl implements WebAppExtension {
		WebAppExtensionImpl() {
			super(WEB_APP_EXTENSION);
		}

		public void setReloadingEnabled(boolean value) {
			eSet(RELOADING_ENABLED, Boolean.valueOf(value));
		}
	}

	/**
	 * The extension of the web application: the WebAppExtension of the ibm-web-ext.xmi beside the
	 * application's deployment descriptor, read into the descriptor's resource set (once; later calls
	 * find the loaded resource). Null when the application is in no resource or the file holds no
	 * extension.
	 */
	public static WebAppExtension getWebAppExtension(EObject webApp) {
		Resource resource = getResource(webApp, FILE_NAME, PACKAGE);
		if (resource == null)
			return null;
		for (Iterator it = resource.getContents().iterator(); it.hasNext();) {
			Object o = it.next();
			if (o instanceof WebAppExtension)
				return (WebAppExtension) o;
		}
		return null;
	}

	/**
	 * The XMI resource of the file beside the descriptor of the object, in the descriptor's resource set; it is
	 * loaded when first asked for and the file exists. Unknown attributes and elements are kept on load and
	 * written on save.
	 */
	static Resource getResource(EObject descriptorObject, String fileName, EPackage ePackage) {
		Resource descriptor = descriptorObject == null ? null : descriptorObject.eResource();
		if (descriptor == null || descriptor.getURI() == null)
			return null;
		ResourceSet set = descriptor.getResourceSet();
		if (set == null)
			set = new ResourceSetImpl();
		set.getPackageRegistry().put(ePackage.getNsURI(), ePackage);
		URI uri = descriptor.getURI().trimSegments(1).appendSegment(fileName);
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
		return resource;
	}
}
