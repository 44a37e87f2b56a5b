package com.ibm.etools.jsf.client.vct.model;

import com.ibm.etools.jsf.client.vct.command.InsertODCSolidCommand;
import com.ibm.etools.jsf.client.vct.command.ODCGenericNodeFactory;
import com.ibm.etools.jsf.client.vct.command.ODCNodeFactory;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

/**
 * JSF Converter like <f:>, <hx:>
 *
 */
public abstract class ODCJSFConverter extends AbstractODCControl {

	/**
	 * controlName is ignored; subclasses return their name from getControlName instead.
	 */
	public ODCJSFConverter(String controlName) {
	}

	public void setConverterAttribute(String name, String value) {
		setAttribute(name, value);
	}

	/**
	 * @see AbstractODCControl#getInsertCommand(NodeFactory)
	 */
	protected HTMLCommand getInsertCommand(NodeFactory odcFactory) {
		return new InsertODCSolidCommand(odcFactory);
	}

	/**
	 * Get namespace URI associated with this converter.
	 * @return
	 */
	protected abstract String getNamespaceURI();

	/**
	 * Get default prefix for this converter, e.g. "f" for <f:convertNumber>.
	 * @return
	 */
	protected abstract String getDefaultPrefix();

	/**
	 * Get node factory.
	 * @return
	 */
	protected ODCNodeFactory getNodeFactory() {
		// Builds a fresh factory each call, using the prefix the document already maps to this
		// converter's namespace.
		ODCGenericNodeFactory scrap = new ODCGenericNodeFactory();
		TaglibPrefixUtil taglibPrefixUtil = 
			TaglibPrefixUtil.getMapperUtil(getDocument());
		String prefix = taglibPrefixUtil.getPrefixForUri(getNamespaceURI());
		// When the page declares no prefix for the namespace, the converter's default prefix is
		// used.
		if(prefix==null){
			prefix = getDefaultPrefix();
		}
		scrap.setPreferredPrefix(prefix);
		return scrap;
	}
	
}
