package com.ibm.etools.webservice.discovery.core.datamodel;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A service found in a UDDI registry. Its WSDL URL is what the registry's answer already held (the fast URL)
 * until a full lookup reads the service's binding templates and their tModels' overview documents.
 * The URL placeholders are the literal constants below, which callers compare by identity.
 */
public class UDDIServiceResource extends WebServiceResource {
	public static final String URI_NONE = "UDDIServiceResource.uriNone"; //$NON-NLS-1$
	public static final String URL_LOOKING_UP = "UDDIServiceResource.urlLookingUp"; //$NON-NLS-1$
	public static final String URL_UNKNOWN = "wsdl:temp.wsdl"; //$NON-NLS-1$

	private final String name;
	private final String serviceKey;
	private final String inquiryURL;
	private final String fastURL;
	private volatile boolean fastLookupDoesFullLookup;
	private volatile boolean extendedLoaded;
	private volatile String extendedURL;

	public UDDIServiceResource(String name, String description, String serviceKey, String inquiryURL, String fastURL) {
		super(inquiryURL, description);
		this.name = name;
		this.serviceKey = serviceKey;
		this.inquiryURL = inquiryURL;
		this.fastURL = fastURL;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return documentation;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public boolean isFastLookupDoesFullLookup() {
		return fastLookupDoesFullLookup;
	}

	public void setFastLookupDoesFullLookup(boolean b) {
		fastLookupDoesFullLookup = b;
	}

	/** The WSDL URL known so far, or one of the placeholders URL_UNKNOWN, URL_LOOKING_UP, URI_NONE. */
	public String getFastURL() {
		if (extendedLoaded)
			return extendedURL != null ? extendedURL : URI_NONE;
		if (fastURL != null)
			return fastURL;
		return fastLookupDoesFullLookup ? URL_LOOKING_UP : URL_UNKNOWN;
	}

	/** The full lookup: the service's detail, then the overview documents of the tModels its bindings use. */
	public synchronized void loadExtendedURL() {
		if (extendedLoaded)
			return;
		String url = fastURL;
		try {
			if (url == null) {
				Element detail = UDDIQueryServiceResource.inquire(inquiryURL, "<get_serviceDetail generic=\"2.0\" xmlns=\"" //$NON-NLS-1$
					+ UDDIQueryServiceResource.NS_UDDI_V2 + "\"><serviceKey>" + UDDIQueryServiceResource.escape(serviceKey) //$NON-NLS-1$
					+ "</serviceKey></get_serviceDetail>"); //$NON-NLS-1$
				url = overviewURL(detail);
				if (url == null) {
					Set<String> keys = new LinkedHashSet<String>();
					NodeList infos = detail.getElementsByTagNameNS("*", "tModelInstanceInfo"); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < infos.getLength(); i++)
						keys.add(((Element) infos.item(i)).getAttribute("tModelKey")); //$NON-NLS-1$
					if (!keys.isEmpty()) {
						StringBuilder message = new StringBuilder("<get_tModelDetail generic=\"2.0\" xmlns=\"") //$NON-NLS-1$
							.append(UDDIQueryServiceResource.NS_UDDI_V2).append("\">"); //$NON-NLS-1$
						for (String key : keys)
							message.append("<tModelKey>").append(UDDIQueryServiceResource.escape(key)).append("</tModelKey>"); //$NON-NLS-1$ //$NON-NLS-2$
						message.append("</get_tModelDetail>"); //$NON-NLS-1$
						url = overviewURL(UDDIQueryServiceResource.inquire(inquiryURL, message.toString()));
					}
				}
			}
		} catch (Exception e) {
			url = null;
		}
		extendedURL = url;
		extendedLoaded = true;
	}

	/** The first non-empty overviewURL under the element, or null. */
	static String overviewURL(Element element) {
		NodeList urls = element.getElementsByTagNameNS("*", "overviewURL"); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < urls.getLength(); i++) {
			String text = urls.item(i).getTextContent().trim();
			if (text.length() > 0)
				return text;
		}
		return null;
	}

	/** A service lists no further resources; its WSDL is reached through its URL. */
	public WebServiceResource[] getLinkedResources() {
		return new WebServiceResource[0];
	}
}
