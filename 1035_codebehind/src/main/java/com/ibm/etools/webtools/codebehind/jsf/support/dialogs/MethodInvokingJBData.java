package com.ibm.etools.webtools.codebehind.jsf.support.dialogs;

import org.eclipse.jem.java.Method;

/**
 * Shared state of a wizard that invokes a JavaBean method: the method chosen for code
 * generation and the page code data of the bean that holds it.
 */
public class MethodInvokingJBData {

	/**
	 * Page code generation specific information: the bean field the page code holds, its class
	 * and the contents of its getter.
	 */
	public class JB2PageCodeData {

		protected String fGetterContents;
		protected String fBeanFieldName;
		protected String fBeanQualifiedName;

		/**
		 * @return the getter body to generate, or null to let the task build a lazily creating one.
		 */
		public String getGetterContents() {
			return fGetterContents;
		}

		public void setGetterContents(String getterContents) {
			fGetterContents = getterContents;
		}

		/**
		 * @return the name of the bean field in the page code.
		 */
		public String getBeanName() {
			return fBeanFieldName;
		}

		public void setBeanName(String beanName) {
			fBeanFieldName = beanName;
		}

		/**
		 * @return the fully qualified class name of the bean.
		 */
		public String getQualifiedName() {
			return fBeanQualifiedName;
		}

		public void setQualifiedName(String qualifiedName) {
			fBeanQualifiedName = qualifiedName;
		}
	}

	protected JB2PageCodeData fPCData;

	/** The method for which code is generated. */
	protected Method fSelectedMethod;

	/**
	 * Use this to get page code generation specific information; it is created on first use.
	 *
	 * @return the page code data of this wizard
	 */
	public JB2PageCodeData getPCData() {
		if (fPCData == null)
			fPCData = new JB2PageCodeData();
		return fPCData;
	}

	public Method getSelectedMethod() {
		return fSelectedMethod;
	}

	public void setSelectedMethod(Method selectedMethod) {
		fSelectedMethod = selectedMethod;
	}
}
