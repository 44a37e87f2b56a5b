/* Own gap (older WSDL model, see com.ibm.etools.wsdl.WSDLPackage): a definition's types, a wsdl4j Types whose
 * extensibility elements are also reachable as a model list, with the XSD model schemas it contains. */
package com.ibm.etools.wsdl.impl;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class TypesImpl extends com.ibm.wsdl.TypesImpl implements com.ibm.etools.wsdl.Types {
	private static final long serialVersionUID = 1L;
	private final EList schemas = new BasicEList();
	private final EList eExtensibilityElements = new BasicEList() {
		private static final long serialVersionUID = 1L;

		protected void didAdd(int index, Object element) {
			addExtensibilityElement((ExtensibilityElement) element);
		}

		protected void didRemove(int index, Object element) {
			removeExtensibilityElement((ExtensibilityElement) element);
		}
	};

	/** The extensibility elements (schemas) as a list; adding or removing changes the wsdl4j types too. */
	public EList getEExtensibilityElements() {
		return eExtensibilityElements;
	}

	/** The XSD model schemas held by these types. */
	public EList getSchemas() {
		return schemas;
	}
}
