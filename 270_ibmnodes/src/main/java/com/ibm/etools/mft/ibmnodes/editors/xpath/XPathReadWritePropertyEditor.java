package com.ibm.etools.mft.ibmnodes.editors.xpath;

import com.ibm.etools.mft.flow.properties.StringPropertyEditor;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesPlugin;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

import javax.xml.namespace.NamespaceContext;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

/**
 * Editor of a node property holding an XPath expression, typed into a text field. A non-empty
 * expression must parse as an XPath 1.0 expression (prefixes are taken as declared, as the node's
 * namespace table declares them at deployment); a required property may not be empty.
 */
public class XPathReadWritePropertyEditor extends StringPropertyEditor {

	/** Id of this editor variant, passed to the validation so its messages name the variant. */
	public String getXPathPropertyEditorId() {
		return getClass().getName();
	}

	/** Controls laid out in a radio-button group are made the same way. */
	public void createControls(Composite parent, boolean hasGroupedRadioGrp) {
		createControls(parent);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (text != null && !text.isDisposed()) {
			text.setEnabled(enabled);
		}
	}

	public String isValid() {
		String msg = super.isValid();
		Object value = getValue();
		if (msg == null && value != null) {
			IStatus status = isXPathExpressionValid(value.toString(), getXPathPropertyEditorId());
			if (!status.isOK()) {
				msg = status.getMessage();
			}
		}
		return msg;
	}

	/** OK for an empty or well-formed XPath 1.0 expression, else an error naming the parser's complaint. */
	public IStatus isXPathExpressionValid(String expression, String editorId) {
		if (expression == null || expression.trim().length() == 0) {
			return Status.OK_STATUS;
		}
		try {
			javax.xml.xpath.XPath xpath = XPathFactory.newInstance().newXPath();
			xpath.setNamespaceContext(new NamespaceContext() {
				public String getNamespaceURI(String prefix) {
					return "urn:" + prefix; //$NON-NLS-1$
				}
				public String getPrefix(String namespaceURI) {
					return null;
				}
				public Iterator getPrefixes(String namespaceURI) {
					return Collections.emptyList().iterator();
				}
			});
			xpath.compile(expression);
			return Status.OK_STATUS;
		} catch (XPathExpressionException e) {
			String reason = e.getCause() != null && e.getCause().getMessage() != null ? e.getCause().getMessage() : String.valueOf(e.getMessage());
			return new Status(IStatus.ERROR, IBMNodesPlugin.PLUGIN_ID, 0, IBMNodesResources.getString(
					"XPathPropertyEditor.invalidExpression", new Object[] { expression, reason }), e); //$NON-NLS-1$
		}
	}
}
