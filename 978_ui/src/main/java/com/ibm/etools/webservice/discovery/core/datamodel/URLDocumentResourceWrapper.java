package com.ibm.etools.webservice.discovery.core.datamodel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.wst.ws.internal.parser.wsil.WWWAuthenticationException;
import org.eclipse.wst.ws.internal.wsfinder.WebServiceCategory;
import org.eclipse.wst.ws.internal.wsfinder.WebServiceFinder;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;
import org.w3c.dom.Element;

/**
 * The Web service resource at a URL the user entered, of a kind found by reading it: a WSDL, WSIL or DISCO
 * document, an HTML page that points to DISCO or WSIL documents, or (for a ws: URL) the WSDL documents the
 * workspace's Web service locators find in the chosen category.
 */
public class URLDocumentResourceWrapper {
	public static final byte TYPE_UNKNOWN = 0;
	public static final byte TYPE_WSDL = 1;
	public static final byte TYPE_WSIL = 2;
	public static final byte TYPE_DISCO = 3;
	public static final byte TYPE_HTML = 4;
	public static final byte TYPE_WORKSPACE = 5;

	private static final String WORKSPACE_SCHEME = "ws:"; //$NON-NLS-1$
	private static final String NS_DISCO = "http://schemas.xmlsoap.org/disco/"; //$NON-NLS-1$

	private final String url;
	private final String userId;
	private final String password;
	private final WebServiceCategory category;
	private byte actualType = TYPE_UNKNOWN;
	private WebServiceResource actualResource;

	public URLDocumentResourceWrapper(String url, WebServiceCategory category) {
		this(url, null, null, category);
	}

	public URLDocumentResourceWrapper(String url, String userId, String password, WebServiceCategory category) {
		this.url = url;
		this.userId = userId;
		this.password = password;
		this.category = category;
	}

	/** The kind of resource found (a TYPE_ constant); TYPE_UNKNOWN before getLinkedResources or when none was found. */
	public byte getActualType() {
		return actualType;
	}

	/** The resource found at the URL, or null. */
	public WebServiceResource getActualWebServiceResource() {
		return actualResource;
	}

	/** Reads the URL, decides what it holds and returns the resources that resource lists. */
	public WebServiceResource[] getLinkedResources() throws WWWAuthenticationException, Exception {
		if (url.startsWith(WORKSPACE_SCHEME)) {
			actualType = TYPE_WORKSPACE;
			actualResource = new WorkspaceResource(url, category);
		} else {
			Document probe = new Document(url);
			probe.setUserId(userId);
			probe.setPassword(password);
			byte[] content = probe.read();
			actualType = typeOf(content);
			switch (actualType) {
			case TYPE_WSDL:
				actualResource = new WSDLResource(url);
				break;
			case TYPE_WSIL:
				actualResource = new WSILResource(url);
				break;
			case TYPE_DISCO:
				actualResource = new DISCOResource(url);
				break;
			case TYPE_HTML:
				actualResource = new HTMLResource(url, new String(content, StandardCharsets.ISO_8859_1));
				break;
			default:
				actualResource = null;
				return null;
			}
			actualResource.setUserId(userId);
			actualResource.setPassword(password);
		}
		return actualResource.getLinkedResources();
	}

	/** WSDL, WSIL or DISCO by the root element of an XML document; HTML when the content is no such document but has an html tag. */
	private static byte typeOf(byte[] content) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getDocumentElement();
			String ns = root.getNamespaceURI();
			if ("definitions".equals(root.getLocalName()) && WSILResource.NS_WSDL.equals(ns)) //$NON-NLS-1$
				return TYPE_WSDL;
			if ("inspection".equals(root.getLocalName()) && WSILResource.NS_WSIL.equals(ns)) //$NON-NLS-1$
				return TYPE_WSIL;
			if ("discovery".equals(root.getLocalName()) && NS_DISCO.equals(ns)) //$NON-NLS-1$
				return TYPE_DISCO;
			if ("html".equalsIgnoreCase(root.getLocalName())) //$NON-NLS-1$
				return TYPE_HTML;
			return TYPE_UNKNOWN;
		} catch (Exception e) {
			String text = new String(content, StandardCharsets.ISO_8859_1).toLowerCase();
			return text.contains("<html") ? TYPE_HTML : TYPE_UNKNOWN; //$NON-NLS-1$
		}
	}

	/** The document at the URL, read whole with the credentials. */
	private static class Document extends WebServiceResource {
		Document(String uri) {
			super(uri, null);
		}

		byte[] read() throws Exception {
			try (InputStream in = openStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;)
					out.write(buf, 0, n);
				return out.toByteArray();
			}
		}

		public WebServiceResource[] getLinkedResources() {
			return new WebServiceResource[0];
		}
	}

	/**
	 * An HTML page: it links DISCO documents by link elements (rel alternate, type text/xml) and WSIL documents by
	 * meta elements named serviceInspection.
	 */
	private static class HTMLResource extends WebServiceResource {
		private static final Pattern TAG = Pattern.compile("<(link|meta)\\s([^>]*)>", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$
		private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))"); //$NON-NLS-1$
		private final String html;

		HTMLResource(String uri, String html) {
			super(uri, null);
			this.html = html;
		}

		public WebServiceResource[] getLinkedResources() {
			List<WebServiceResource> result = new ArrayList<WebServiceResource>();
			Matcher tag = TAG.matcher(html);
			while (tag.find()) {
				String rel = null, type = null, href = null, name = null, content = null;
				Matcher a = ATTRIBUTE.matcher(tag.group(2));
				while (a.find()) {
					String value = a.group(3) != null ? a.group(3) : a.group(4) != null ? a.group(4) : a.group(5);
					String key = a.group(1).toLowerCase();
					if ("rel".equals(key)) rel = value; //$NON-NLS-1$
					else if ("type".equals(key)) type = value; //$NON-NLS-1$
					else if ("href".equals(key)) href = value; //$NON-NLS-1$
					else if ("name".equals(key)) name = value; //$NON-NLS-1$
					else if ("content".equals(key)) content = value; //$NON-NLS-1$
				}
				if ("link".equalsIgnoreCase(tag.group(1))) { //$NON-NLS-1$
					if (href != null && "alternate".equalsIgnoreCase(rel) && "text/xml".equalsIgnoreCase(type)) //$NON-NLS-1$ //$NON-NLS-2$
						result.add(new DISCOResource(resolve(href)));
				} else if (content != null && "serviceInspection".equalsIgnoreCase(name)) { //$NON-NLS-1$
					result.add(new WSILResource(resolve(content)));
				}
			}
			return result.toArray(new WebServiceResource[result.size()]);
		}
	}

	/** The workspace: the WSDL documents the Web service locators of the category find. */
	private static class WorkspaceResource extends WebServiceResource {
		private final WebServiceCategory category;

		WorkspaceResource(String uri, WebServiceCategory category) {
			super(uri, null);
			this.category = category;
		}

		public WebServiceResource[] getLinkedResources() {
			List<WebServiceResource> result = new ArrayList<WebServiceResource>();
			for (Iterator<?> it = WebServiceFinder.instance().getWebServices(category == null ? null : category.getId()); it.hasNext();) {
				Object info = it.next();
				if (info instanceof WebServiceInfo && ((WebServiceInfo) info).getWsdlURL() != null)
					result.add(new WSDLResource(((WebServiceInfo) info).getWsdlURL()));
			}
			return result.toArray(new WebServiceResource[result.size()]);
		}
	}
}
