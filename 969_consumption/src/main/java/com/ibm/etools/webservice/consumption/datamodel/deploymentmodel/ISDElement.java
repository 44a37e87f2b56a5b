/*
 * A deployment-descriptor node in the web service data model, reached through named relationships.
 * The static lookups find the client or server descriptor attached to the model's web service
 * element, or create and connect one if none is attached. Paired accessors read and write
 * properties either on this element or on the service, provider or Java element that their static
 * lookups return. The setters add a property when it is absent and overwrite it only when the
 * stored value differs. The filename and skeleton properties live directly on this element and are
 * set unconditionally.
 */
package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.BasicModel;
import com.ibm.etools.webservice.datamodel.BasicProperty;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

import java.util.Enumeration;

public class ISDElement extends BasicElement {

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";
	
	/**
	 * The label given to descriptors built by shallowClone and by the two static lookups; it is
	 * not final.
	 */
	public static String ISD_LABEL = "isd_element";

	public final static String REL_SERVICES = "services";
	public final static String REL_OWNER = "isd_owner";
	public final static String REL_SERVER_ISD = "rel_server_isd";
	public final static String REL_CLIENT_ISD = "rel_client_isd";

	/**
	 * Creates a fresh BasicModel named "ISDModel", so the element does not join any existing
	 * model.
	 */
	public ISDElement(String label) {
		this(label, new BasicModel("ISDModel"));
	}

	public ISDElement(String label, Model model) {
		super(label, model);
	}

	/**
	 * Builds the copy from ISD_LABEL rather than from this element's own label, and shares this
	 * element's model.
	 */
	public Element shallowClone() {
		return new ISDElement(ISDElement.ISD_LABEL, this.getModel());
	}

	public int getNumberOfServices() {
		return ((BasicElement) this).getNumberOfElements(REL_SERVICES);
	}

	public Enumeration getServices() {
		return ((BasicElement) this).getElements(REL_SERVICES);
	}

	/**
	 * Walks every element under REL_CLIENT_ISD and keeps the last one, so if several are connected
	 * the final one wins. With none, a new descriptor is created in the model and connected to the
	 * web service element, using REL_OWNER and REL_CLIENT_ISD as the relationship names.
	 */
	public static ISDElement getISDElement(Model model) {
		BasicElement wse = WebServiceElement.getWebServiceElement(model);
		Enumeration enumeration = (Enumeration) wse.getElements(REL_CLIENT_ISD);
		ISDElement isd = null;
		while (enumeration.hasMoreElements()) {
			isd = (ISDElement) enumeration.nextElement();
		}

		if (isd == null) {
			isd = new ISDElement(ISDElement.ISD_LABEL, model);
			isd.connect((Element) wse, ISDElement.REL_OWNER, ISDElement.REL_CLIENT_ISD);
		}
		return (isd);
	}

	/**
	 * Same find-or-create steps as getISDElement, but under REL_SERVER_ISD, so the server
	 * descriptor is looked up separately from the client one.
	 */
	public static ISDElement getServerISDElement(Model model) {
		ISDElement isd = null;
		BasicElement wse = WebServiceElement.getWebServiceElement(model);

		Enumeration enumeration = (Enumeration) wse.getElements(REL_SERVER_ISD);
		while (enumeration.hasMoreElements()) {
			isd = (ISDElement) enumeration.nextElement();
		}

		if (isd == null) {
			isd = new ISDElement(ISDElement.ISD_LABEL, model);
			isd.connect((Element) wse, ISDElement.REL_OWNER, ISDElement.REL_SERVER_ISD);
		}

		return (isd);
	}

	/**
	 * The key string "id=\"" is used exactly as written, so setId and any other reader must use
	 * the identical key.
	 */
	public String getId() {
		BasicElement service = ServiceElement.getServiceElement(this);
		return service.getPropertyAsString("id=\"");

	}

	/**
	 * A null current value adds a new property. An equal value is left alone. A different value,
	 * including a null id, is overwritten.
	 */
	public void setId(String id) {
		BasicElement service = ServiceElement.getServiceElement(this);
		String serviceId = service.getPropertyAsString("id=\"");
		if (serviceId != null) {
			if (!serviceId.equals(id))
				service.setPropertyAsString("id=\"", id);
		} else
			service.setProperty(new BasicProperty("id=\"", id));


	}

	/**
	 * Reads from the provider element returned for this descriptor, not from this element.
	 */
	public String getScope() {
		BasicElement provider = ProviderElement.getProviderElement(this);
		return provider.getPropertyAsString(ProviderElement.SCOPE);

	}

	public void setScope(String scope) {
		BasicElement provider = ProviderElement.getProviderElement(this);
		String providerScope = provider.getPropertyAsString(ProviderElement.SCOPE);
		if (providerScope != null) {
			if (!providerScope.equals(scope))
				provider.setPropertyAsString(ProviderElement.SCOPE, scope);
		} else
			provider.setProperty(new BasicProperty(ProviderElement.SCOPE, scope));


	}

	/**
	 * Reads from the Java element returned for this descriptor.
	 */
	public String getStaticFlag() {
		BasicElement javaElement = JavaElement.getJavaElement(this);
		return javaElement.getPropertyAsString(JavaElement.STATIC);

	}

	public void setStaticFlag(String staticFlag) {
		BasicElement javaElement = JavaElement.getJavaElement(this);
		String s = javaElement.getPropertyAsString(JavaElement.STATIC);
		if (s != null) {
			if (!s.equals(staticFlag))
				javaElement.setPropertyAsString(JavaElement.STATIC, staticFlag);
		} else
			javaElement.setProperty(new BasicProperty(JavaElement.STATIC, staticFlag));


	}

	/**
	 * Stored on the service element under the key "url".
	 */
	public String getUrl() {
		BasicElement serviceElement = ServiceElement.getServiceElement(this);
		return serviceElement.getPropertyAsString("url");

	}

	public void setUrl(String url) {
		BasicElement serviceElement = ServiceElement.getServiceElement(this);
		String proUrl = serviceElement.getPropertyAsString("url");
		if (proUrl != null) {
			if (!proUrl.equals(url))
				serviceElement.setPropertyAsString("url", url);
		} else
			serviceElement.setProperty(new BasicProperty("url", url));


	}


	/**
	 * Not final, unlike ISD_FILENAME.
	 */
	public static String BEAN_NAME = "bean_name";
	public static final String ISD_FILENAME = "ISD_filename";

	/**
	 * Reads from the client descriptor of this element's model, not necessarily from this element.
	 * On a server descriptor it therefore returns the client's value, and if no client descriptor
	 * exists it creates one as a side effect.
	 */
	public String getJavaBeanName() {
		ISDElement serviceDescriptionElement = getISDElement(this.getModel());
		return ((BasicElement) serviceDescriptionElement).getPropertyAsString(BEAN_NAME);
	}

	/**
	 * Writes to the same client descriptor that getJavaBeanName reads, using the same
	 * add-or-overwrite rule as the other setters.
	 */
	public void setJavaBeanName(String beanName) {
		ISDElement serviceDescriptionElement = getISDElement(this.getModel());
		String servicejavaBean = ((BasicElement) serviceDescriptionElement).getPropertyAsString(BEAN_NAME);
		if (servicejavaBean != null) {
			if (!servicejavaBean.equals(beanName))
				((BasicElement) serviceDescriptionElement).setPropertyAsString(BEAN_NAME, beanName);
		} else
			((BasicElement) serviceDescriptionElement).setProperty(new BasicProperty(BEAN_NAME, beanName));


	}

	/*
	 * Set the filename representing this element s property.
	 */
	public void setISDFilename(String filename) {
		((BasicElement) this).setPropertyAsString(ISDElement.ISD_FILENAME, filename);
	}

	/**
	 * Stored on this element itself, unlike the service, provider and Java properties.
	 */
	public String getISDFilename() {
		return ((BasicElement) this).getPropertyAsString(ISDElement.ISD_FILENAME);
	}

	/**
	 * Like the other skeleton setters, this writes straight to this element with no check of the
	 * stored value.
	 */
	public static String SKELETON_FOLDER_PATHNAME = "skeletonFolderPathname";
	public void setSkeletonFolderPathname(String pathname) {
		((BasicElement)this).setPropertyAsString(SKELETON_FOLDER_PATHNAME, pathname);
	}
	public String getSkeletonFolderPathname() {
		return ((BasicElement)this).getPropertyAsString(SKELETON_FOLDER_PATHNAME);
	}

	public static String SKELETON_PACKAGE_PATHNAME = "skeletonPackagePathname";
	public void setSkeletonPackagePathname(String pathname) {
		((BasicElement)this).setPropertyAsString(SKELETON_PACKAGE_PATHNAME, pathname);
	}
	public String getSkeletonPackagePathname() {
		return ((BasicElement)this).getPropertyAsString(SKELETON_PACKAGE_PATHNAME);
	}

	public static String SKELETON_BASENAME = "skeletonBasename";
	public void setSkeletonBasename(String basename) {
		((BasicElement)this).setPropertyAsString(SKELETON_BASENAME, basename);
	}
	public String getSkeletonBasename() {
		return ((BasicElement)this).getPropertyAsString(SKELETON_BASENAME);
	}


}
