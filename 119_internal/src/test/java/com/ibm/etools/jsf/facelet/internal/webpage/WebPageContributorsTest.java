/*
 * Tests the web page wizard contributors with JDK dynamic proxies in place of workbench objects.
 * It covers CompositeTemplateValidator, FaceletCompositeEditor, and FaceletDataModelContributor
 * with FaceletTemplateValidator. proxy answers one named method with a fixed value and forwards
 * the rest to a delegate, while wizardModel fakes a wizard model that answers only getProperty.
 * The last test instead uses a real data model from DataModelFactory, so setting its template
 * property shows the contributor's changes through plain getters.
 */
package com.ibm.etools.jsf.facelet.internal.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;
import com.ibm.etools.webtools.wizards.markuplanguage.IMarkupLanguage;

public class WebPageContributorsTest {

	/**
	 * Decides in this order: a call to the named method returns answer, even if the delegate has
	 * that method. Otherwise the call goes to the delegate when it implements the declaring type,
	 * and an InvocationTargetException is unwrapped so the original exception reaches the caller.
	 * getNestingModels gets an empty set, and anything else gets null. For example,
	 * proxy(IDOMDocument.class, doc, "", null) matches no method name, so every DOM call reaches
	 * doc.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Object delegate, String method, Object answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			if (m.getName().equals(method)) return answer;
			if (delegate != null && m.getDeclaringClass().isInstance(delegate)) {
				try { return m.invoke(delegate, a); } catch (InvocationTargetException e) { throw e.getCause(); }
			}
			if (m.getName().equals("getNestingModels")) return Collections.emptySet();
			return null;
		});
	}

	/**
	 * getProperty returns the folder for any property name ending in "FOLDER" and the project
	 * proxy, whose getName is "web", for every other name; getNestingModels gets an empty set and
	 * the rest get null.
	 */
	private static IDataModel wizardModel(String folder) {
		IProject project = proxy(IProject.class, null, "getName", "web");
		return (IDataModel) Proxy.newProxyInstance(IDataModel.class.getClassLoader(), new Class<?>[] { IDataModel.class }, (p, m, a) -> {
			if (m.getName().equals("getProperty")) return ((String) a[0]).endsWith("FOLDER") ? folder : project;
			return m.getName().equals("getNestingModels") ? Collections.emptySet() : null;
		});
	}

	@Test
	public void compositeLocationMustBeOneFolderUnderResources() {
		CompositeTemplateValidator validator = new CompositeTemplateValidator();
		// Only a single folder level directly under /web/WebContent/resources is valid (null
		// status). Two levels below it, a folder outside resources, or a null folder each give an
		// error status.
		assertNull(validator.validate(wizardModel("/web/WebContent/resources/comp")));
		assertNotNull(validator.validate(wizardModel("/web/WebContent/resources/a/b")));
		assertNotNull(validator.validate(wizardModel("/web/WebContent/pages")));
		assertNotNull(validator.validate(wizardModel(null)));
	}

	@Test
	public void compositeEditorTurnsPageIntoInterfaceAndImplementation() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element html = doc.createElement("html");
		doc.appendChild(html);
		html.appendChild(doc.createElement("head"));
		html.appendChild(doc.createElement("body"));
		// The domain's getActiveModel returns the model, whose getDocument returns an IDOMDocument
		// proxy that forwards every DOM call to the plain doc.
		IDOMModel model = proxy(IDOMModel.class, null, "getDocument", proxy(IDOMDocument.class, doc, "", null));
		assertTrue(new FaceletCompositeEditor().editDocument(proxy(HTMLEditDomain.class, null, "getActiveModel", model)));
		// After the edit the html element declares the composite namespace, head and body are
		// gone, composite:interface comes first and there is one composite:implementation.
		assertEquals("http://java.sun.com/jsf/composite", html.getAttribute("xmlns:composite"));
		assertEquals(0, doc.getElementsByTagName("head").getLength() + doc.getElementsByTagName("body").getLength());
		assertEquals("composite:interface", html.getFirstChild().getNodeName());
		assertEquals(1, doc.getElementsByTagName("composite:implementation").getLength());
	}

	/**
	 * The descriptor answers getID with the id, equals by identity and hashCode from the id.
	 * Answering equals and hashCode avoids a null return, which a proxy cannot convert to a
	 * primitive result.
	 */
	private static ITemplateDescriptor template(String id) {
		return (ITemplateDescriptor) Proxy.newProxyInstance(ITemplateDescriptor.class.getClassLoader(), new Class<?>[] { ITemplateDescriptor.class },
				(p, m, a) -> m.getName().equals("getID") ? id : m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("hashCode") ? (Object) id.hashCode() : null);
	}

	@Test
	public void faceletTemplateTurnsPageIntoUtf8XhtmlAndBackAgain() {
		FaceletDataModelContributor contributor = new FaceletDataModelContributor();
		IDataModel facelet = contributor.getDataModel();
		// Before init the contributed model's Facelet flag is false, and the validator accepts
		// that model.
		assertFalse(facelet.getBooleanProperty(FaceletDataModelProvider.FACELET_PROPERTY));
		assertNull(new FaceletTemplateValidator().validate(facelet));
		// Registers the five wizard property names, each prefixed "IWebPageDataModelProperties.",
		// so the real data model accepts setProperty on them.
		IDataModel wizard = DataModelFactory.createDataModel(new AbstractDataModelProvider() {
			public java.util.Set getPropertyNames() {
				java.util.Set names = super.getPropertyNames();
				for (String n : new String[] { "TEMPLATE", "MARKUP_LANGUAGE", "ENCODING", "CONTENT_TYPE", "DOCTYPE" })
					names.add("IWebPageDataModelProperties." + n);
				return names;
			}
		});
		// Links the contributor to this wizard model; every template change below is made after
		// this call.
		contributor.init(wizard);
		wizard.setProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE", "html");
		wizard.setProperty("IWebPageDataModelProperties.ENCODING", "ISO-8859-1");
		// Choosing the Facelet template sets the flag and switches the markup to an
		// IMarkupLanguage with id "xhtml" and the encoding to "UTF-8".
		wizard.setProperty("IWebPageDataModelProperties.TEMPLATE", template("com.ibm.etools.jsf.facelet.FaceletTemplate"));
		assertTrue(facelet.getBooleanProperty(FaceletDataModelProvider.FACELET_PROPERTY));
		assertEquals("xhtml", ((IMarkupLanguage) wizard.getProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE")).getID());
		assertEquals("UTF-8", wizard.getProperty("IWebPageDataModelProperties.ENCODING"));
		// Another template clears the flag and brings back the values set before, the plain string
		// "html" and "ISO-8859-1", not a markup language object.
		wizard.setProperty("IWebPageDataModelProperties.TEMPLATE", template("plain.html"));
		assertFalse(facelet.getBooleanProperty(FaceletDataModelProvider.FACELET_PROPERTY));
		assertEquals("html", wizard.getProperty("IWebPageDataModelProperties.MARKUP_LANGUAGE"));
		assertEquals("ISO-8859-1", wizard.getProperty("IWebPageDataModelProperties.ENCODING"));
	}
}
