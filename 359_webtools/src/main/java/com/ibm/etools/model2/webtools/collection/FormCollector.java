/*
 * Builds flat-model filters that find forms in a structured document, based on the collectors
 * contributed through the "formcollector" extension point. The first factory or list request reads
 * the extension registry. It wraps each contributed IFormCollector in a FormType and loads them
 * all into one FormFilterRule, held in the static rule map. Every FormCollector instance filters
 * with that shared map. filter records the file being scanned so that setProperties can pass it to
 * the FormFilterRule, which uses it to match taglib URIs.
 */
package com.ibm.etools.model2.webtools.collection;

import com.ibm.etools.model2.base.flatmodel.FlatModelFilter;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRule;
import com.ibm.etools.model2.base.flatmodel.NodeFilterRuleMap;
import com.ibm.etools.model2.webtools.WebToolsPlugin;
import com.ibm.etools.model2.webtools.handles.FormType;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;

/**
 * This class collects the form information of a single structured document,
 * using the form collectors contributed through the "formcollector"
 * extension point.
 */
public class FormCollector extends FlatModelFilter {
	/**
	 * Shared by every instance; once it holds the form rule, createFormCollector no longer calls
	 * initialize.
	 */
	private static final NodeFilterRuleMap rules = new NodeFilterRuleMap();

	/**
	 * Stays null until initialize runs; getFormList uses the null to trigger the registry read.
	 */
	private static ArrayList formList = null;

	/**
	 * The file last passed to filter; setProperties copies it into the FormFilterRule.
	 */
	private IFile collectorFile;

	private FormCollector() {
		super(rules);
	}

	static void initialize() {
		try {
			formList = new ArrayList();
			IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint(WebToolsPlugin.getPluginId(), "formcollector");
			IExtension[] extensions = extensionPoint.getExtensions();

			FormFilterRule formRule = new FormFilterRule();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					Object obj = elements[j].createExecutableExtension("formcollector");
					String taglib = elements[j].getAttribute("taglib");
					String tagname = elements[j].getAttribute("tagname");
					// Boolean.parseBoolean yields false when the attribute is absent or is
					// anything other than "true", ignoring case.
					boolean caseSensitive = Boolean.parseBoolean(elements[j].getAttribute("caseSensitive"));
					// Elements whose executable extension is not an IFormCollector are skipped,
					// and their taglib, tagname and caseSensitive values are dropped.
					if (obj instanceof IFormCollector) {
						IFormCollector fc = (IFormCollector) obj;
						FormType type = new FormType(taglib, tagname, fc, caseSensitive);
						formList.add(type);
						formRule.addTag(type);
					}
				}
			}
			rules.addRule(formRule);

		} catch (CoreException e) {
			WebToolsPlugin.getLogger().log(e);
		}
	}

	public static FormCollector createFormCollector() {
		if (rules.isEmpty())
			initialize();
		return (new FormCollector());
	}

	public static ArrayList getFormList() {
		if (formList == null)
			initialize();
		return formList;
	}

	/**
	 * The file is stored before delegating, so that setProperties gives FormFilterRule the file
	 * being scanned for its taglib URI matching.
	 */
	public IStructuredDocumentRegion[] filter(IStructuredDocument model, IFile file) {
		collectorFile = file;
		return super.filter(model, file);
	}

	/*
	 * Returns the file for this FormCollector.
	 */
	public IFile getCollectorFile() {
		return collectorFile;
	}

	/**
	 * Other rule types are left unchanged; only a FormFilterRule receives the current file.
	 */
	public void setProperties(NodeFilterRule rule) {
		if (rule instanceof FormFilterRule) {
			FormFilterRule formRule = (FormFilterRule) rule;
			formRule.setFile(this.collectorFile);
		}
	}
}
