/*
 * Removes, from every JSF element of a page, the attributes whose value binding expression refers
 * to the page's code-behind managed bean. The bean name comes from the document's code-behind
 * adapter, through its language factory's location generator. When no adapter is attached and a
 * model was supplied, adapter factories are installed first. The expression helpers split
 * "#{bean.rest}" into its bean and method parts and are shared with SwitchCBBindingsCommand.
 */
package com.ibm.etools.webtools.codebehind.internal.commands;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.codebehind.api.CBLanguageInfo;
import com.ibm.etools.webtools.codebehind.api.CodeBehindLanguageRegistry;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.api.ICBLanguageFactory;
import com.ibm.etools.webtools.codebehind.api.ILocationGenerator;
import com.ibm.etools.webtools.codebehind.core.api.CodeBehindCoreUtil;
import com.ibm.etools.webtools.codebehind.internal.CBLanguageAdapterFactoryProvider;
import com.ibm.etools.webtools.codebehind.internal.util.Command;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class UnbindCBEventsCommand extends Command {
	protected IDOMDocument doc;
	/**
	 * Null with the one-argument constructor, which turns off the fallback that installs adapters.
	 */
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

	protected String getCodebehindBean(IDOMDocument xmlDoc) {
		String ret = null;
		ICBLanguage language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
		// Adapter factories are installed on the model only if the provider accepts its model
		// handler, and then the lookup is retried.
		if (language == null && model != null) {
			CBLanguageAdapterFactoryProvider adapterFactoryProvider = new CBLanguageAdapterFactoryProvider();
			if (adapterFactoryProvider.isFor(model.getModelHandler())) {
				adapterFactoryProvider.addAdapterFactories(model);
				language = CodeBehindCoreUtil.getICBLanguage(xmlDoc);
			}
		}
		// Any missing step (adapter, factory or location generator) leaves the result null.
		if (language != null) {
			CBLanguageInfo cbInfo = language.getCBInfo();
			ICBLanguageFactory factory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory(cbInfo.language);
			if (factory != null) {
				ILocationGenerator loc = factory.getLocationGenerator();
				// the factory may not provide a location generator
				if (loc != null) {
					ret = loc.getManagedBeanName(xmlDoc);
				}
			}
		}
		return ret;
	}

	public String getManagedBean(String vblExpression) {
		String ret = null;
		if (isVblExpression(vblExpression)) {
			// For "#{pc_Foo.doAction}", start is 2 and the first dot after it is at 8, giving
			// "pc_Foo". "#{bean}" has no dot and yields null.
			int startVbl = vblExpression.indexOf("#{") + "#{".length();
			int endSegment = vblExpression.indexOf('.', startVbl);
			if (endSegment != -1) {
				ret = vblExpression.substring(startVbl, endSegment);
			}
		}
		return ret;
	}

	public String getMethodBinding(String vblExpression) {
		String ret = null;
		if (isVblExpression(vblExpression)) {
			// For "#{pc_Foo.doAction}" this returns ".doAction": the text from the first dot up to
			// the first closing brace, with the dot included.
			int startVbl = vblExpression.indexOf("#{") + "#{".length();
			int endVbl = vblExpression.indexOf("}");
			int endSegment = vblExpression.indexOf('.', startVbl);
			if (endSegment != -1) {
				ret = vblExpression.substring(endSegment, endVbl);
			}
		}
		return ret;
	}

	protected static boolean isVblExpression(String reference) {
		if (reference == null)
			return false;
		// True only when "#{" occurs before the first '}', so "#{x}" is accepted and "a}#{b" is
		// rejected.
		if (reference.indexOf("#{") != -1 && reference.indexOf("#{") < reference.indexOf('}')) {
			return true;
		}
		return false;
	}

	public void execute() {
		String codebehindBean = getCodebehindBean(doc);
		if (codebehindBean == null)
			return;

		List jsfNodes = JsfComponentUtil.findJsfNodes(doc);
		Iterator nItr = jsfNodes.iterator();
		while (nItr.hasNext()) {
			IDOMElement jsfElement = (IDOMElement) nItr.next();
			NamedNodeMap attributes = jsfElement.getAttributes();
			// Names are collected first and removed after the scan, because removing from the live
			// attribute map while indexing it would shift later attributes and skip some.
			List toBeRemoved = new ArrayList();
			for (int i = 0; i < attributes.getLength(); i++) {
				Node attr = attributes.item(i);
				String value = attr.getNodeValue();
				if (isVblExpression(value)) {
					String managedBean = getManagedBean(value);
					// Only expressions whose leading segment equals the code-behind bean are
					// removed, and bindings to other beans stay.
					if (codebehindBean.equals(managedBean)) {
						toBeRemoved.add(attr.getNodeName());
					}
				}
			}
			Iterator rItr = toBeRemoved.iterator();
			while (rItr.hasNext()) {
				String nodeName = (String) rItr.next();
				attributes.removeNamedItem(nodeName);
			}
		}
	}
}
