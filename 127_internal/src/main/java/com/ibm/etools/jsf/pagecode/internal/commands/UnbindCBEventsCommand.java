package com.ibm.etools.jsf.pagecode.internal.commands;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.api.ICBLanguageFactory;
import com.ibm.etools.jsf.pagecode.api.ILocationGenerator;
import com.ibm.etools.jsf.pagecode.core.api.CodeBehindCoreUtil;
import com.ibm.etools.jsf.pagecode.internal.CBLanguageAdapterFactoryProvider;
import com.ibm.etools.jsf.pagecode.internal.util.Command;
import com.ibm.etools.jsf.util.JsfComponentUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Command that removes the attributes of the JSF components on the page whose
 * binding expressions refer to the code behind managed bean. Also provides
 * utility methods to examine binding expressions.
 */
public class UnbindCBEventsCommand extends Command {
	protected IDOMDocument doc;
	protected IStructuredModel model;
	
	public UnbindCBEventsCommand(IDOMDocument doc) {
		super("");
		this.doc = doc;
	}

	public UnbindCBEventsCommand(IDOMDocument doc, IStructuredModel model) {
		super("");
		this.doc = doc;
		this.model = model;
	}

	/**
	 * Returns the managed bean name of the page's code behind, or null when there is no adapter,
	 * no registered factory or no location generator.
	 */
	protected String getCodebehindBean(IDOMDocument xmlDoc) {
		String ret = null;
		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		if (language == null) {
			// The code behind adapters may not have been added to the
			// model yet; try adding the adapter factories and look again
			if (model != null) {
				CBLanguageAdapterFactoryProvider adapterFactoryProvider = 
					new CBLanguageAdapterFactoryProvider();
				// Adapter factories can only be added when a model was supplied to the
				// constructor.
				if (adapterFactoryProvider.isFor(model.getModelHandler())) {
					adapterFactoryProvider.addAdapterFactories(model);
					language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);						
				}
			}
			
			if (language == null) {
				// Adapter not available; Presume there is no
				// codebehind file to update
				return null;
			}
		}
		CBLanguageInfo cbInfo = language.getCBInfo();
		ICBLanguageFactory factory = 
				CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(cbInfo.language);
		if (factory != null) {
			ILocationGenerator loc = factory.getLocationGenerator(); 
			if (loc != null) {
				ret = loc.getManagedBeanName(xmlDoc);
			}
		}
		return ret;
	}
	
	/**
	 * @param vblExpression, a string of the form "#{<managed-bean>.<methodbinding>}"
	 * @return <manged-bean>, the segment of the expression before the first '.'
	 */
	public String getManagedBean(String vblExpression) {
		// Returns null when no '.' follows "#{". For example, "#{pc_A.doIt}" yields "pc_A".
		String ret = null;
		if (isVblExpression(vblExpression)) {
			int startVbl = vblExpression.indexOf("#{")+("#{".length()); // $NON-NLS-1$ // $NON-NLS-2$
			int endSegment = vblExpression.indexOf('.',startVbl);
			if (endSegment != -1)
				ret = vblExpression.substring(startVbl,endSegment);
		}
		return ret;
	}

	/**
	 * @param vblExpression, a string of the form "#{<managed-bean>.<methodbinding>}"
	 * @return the segment from the first '.' up to the first '}'
	 *    <code>null</code> is returned if there is no '.' included.
	 *    (so can't determine if expressed as a methodbinding or valuebinding)
	 */
	public String getMethodBinding(String vblExpression) {
		String ret = null;
		if (isVblExpression(vblExpression)) {
			int startVbl = vblExpression.indexOf("#{")+("#{".length()); // $NON-NLS-1$ // $NON-NLS-2$
			int endVbl = vblExpression.indexOf("}");
			int endSegment = vblExpression.indexOf('.',startVbl);
			if (endSegment != -1)
				ret = vblExpression.substring(endSegment,endVbl);
		}
		return ret;
	}
	
	/**
	 * @param reference, a vbl expression or other unrelated string
	 * @return true if <code>reference</code> contains a "#{"  and "#{"
	 * is before "}"
	 */
	protected static boolean isVblExpression(String reference) {
		if (reference == null) {
			return false;
		}
		// Compares against the first '}' anywhere in the string, so "}#{" is rejected and "#{"
		// with no '}' returns false.
		if ( (reference.indexOf("#{")!=-1) && 
			 (reference.indexOf("#{")<reference.indexOf('}')) ) {
			return true;
		}
		return false;
	}

	@Override
	public void execute() {
		String codebehindBean = getCodebehindBean(doc);
		if (codebehindBean == null) {
			return;
		}
		List jsfNodes = JsfComponentUtil.findJsfNodes(doc);
		Iterator nItr = jsfNodes.iterator();
		
		while (nItr.hasNext()) {
			IDOMElement jsfElement = (IDOMElement)nItr.next();
			NamedNodeMap attributes = jsfElement.getAttributes();
			// Attribute names are collected first and removed after the scan. Removing during the
			// indexed loop would shift the NamedNodeMap and skip entries.
			List toBeRemoved = new ArrayList();
			for (int i=0; i<attributes.getLength(); i++) {
				Node attr = attributes.item(i);
				String value = attr.getNodeValue();
				if (isVblExpression(value)) {
					String managedBean = getManagedBean(value);
					if (codebehindBean.equals(managedBean)) {
						toBeRemoved.add(attr.getNodeName());
					}
				}
			}
			Iterator rItr = toBeRemoved.iterator();
			while (rItr.hasNext()) {
				String nodeName = (String)rItr.next();
				attributes.removeNamedItem(nodeName);
			}
		}
	}
		
}
