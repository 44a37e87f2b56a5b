package com.ibm.etools.webtools.codebehind.jsf.wizards.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedataview.javabean.JavaBeanPageDataNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.traversal.DocumentTraversal;

/** The results pages build their code generation model from the wizard's bean when shown, only while the wizard is dirty. */
public class JBResultWizardPageTest {

	/** An interface instance answering the given values by method name, defaults otherwise. */
	static Object proxy(Class type, final Object... answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) {
				for (int i = 0; i < answers.length; i += 2)
					if (answers[i].equals(m.getName()))
						return answers[i + 1];
				Class r = m.getReturnType();
				if (r == boolean.class) return Boolean.FALSE;
				if (r == int.class) return Integer.valueOf(0);
				if (r == short.class) return Short.valueOf((short) 0);
				if (r == long.class) return Long.valueOf(0);
				return null;
			}
		});
	}

	/** A page document (a plain DOM page without page code) carrying the page data model adapter. */
	static IDOMDocument pageDocument(final PageDataModelAdapter adapter) {
		final Document dom;
		try {
			dom = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		dom.appendChild(dom.createElement("html"));
		return (IDOMDocument) Proxy.newProxyInstance(IDOMDocument.class.getClassLoader(), new Class[] { IDOMDocument.class, DocumentTraversal.class }, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] args) throws Throwable {
				if ("getAdapterFor".equals(m.getName()))
					return adapter;
				return m.invoke(dom, args);
			}
		});
	}

	static AbstractJSFJavaBeanWizard wizardFor(String className, String beanName) {
		IDOMDocument doc = pageDocument(new PageDataModelAdapter());
		IDOMModel model = (IDOMModel) proxy(IDOMModel.class, "getDocument", doc);
		final HTMLEditDomain domain = (HTMLEditDomain) proxy(HTMLEditDomain.class, "getActiveModel", model);
		JSP jsp = new JSP(new WebModel((IVirtualComponent) proxy(IVirtualComponent.class)), null);
		JSFJavaBeanDataModel data = new JSFJavaBeanDataModel(jsp) {
			public HTMLEditDomain getHtmlEditDomain() {
				return domain;
			}
		};
		data.setClassName(className);
		data.setBeanName(beanName);
		AbstractJSFJavaBeanWizard wizard = new AbstractJSFJavaBeanWizard();
		wizard.fDataModel = data;
		return wizard;
	}

	@Test
	public void shownWhileDirtyTheObjectResultPageBuildsAModelOfTheWizardsBean() {
		Shell shell = new Shell(Display.getDefault());
		try {
			AbstractJSFJavaBeanWizard wizard = wizardFor("com.acme.Customer", "customer");
			wizard.setDirty(true);
			JBResult_Object_WizardPage page = new JBResult_Object_WizardPage(wizard);
			assertTrue("a results page is complete without a model", page.isPageComplete());
			page.createControl(shell);
			page.setVisible(true);
			assertFalse(wizard.isDirty());
			ICodeGenModel model = page.fModel;
			assertNotNull(model);
			JavaBeanPageDataNode bean = (JavaBeanPageDataNode) model.getRoot().getEnclosedNode();
			assertEquals("com.acme.Customer", bean.getClassName());
			assertTrue(bean.getInstanceID(), bean.getInstanceID().endsWith(".customer"));

			// not dirty: shown again, the page keeps its model
			page.setVisible(false);
			page.setVisible(true);
			assertSame(model, page.fModel);
		} finally {
			shell.dispose();
		}
	}

	@Test
	public void shownWhileDirtyTheListResultPageBuildsAModelOfTheWizardsBean() {
		Shell shell = new Shell(Display.getDefault());
		try {
			AbstractJSFJavaBeanWizard wizard = wizardFor("com.acme.Order[]", "orders");
			JBResult_List_WizardPage page = new JBResult_List_WizardPage(wizard);
			page.createControl(shell);
			page.setVisible(true);
			assertEquals("not dirty: no model is built", null, page.fModel);
			wizard.setDirty(true);
			page.setVisible(true);
			assertFalse(wizard.isDirty());
			JavaBeanPageDataNode list = (JavaBeanPageDataNode) page.fModel.getRoot().getEnclosedNode();
			assertEquals("com.acme.Order[]", list.getClassName());
			assertTrue(list.getInstanceID(), list.getInstanceID().endsWith(".orders"));
		} finally {
			shell.dispose();
		}
	}
}
