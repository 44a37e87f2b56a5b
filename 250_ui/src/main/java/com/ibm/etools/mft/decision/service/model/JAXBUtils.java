package com.ibm.etools.mft.decision.service.model;

import com.ibm.wmb.rulesmodel.DecisionService;
import com.ibm.wmb.rulesmodel.DecisionServiceKind;
import com.ibm.wmb.rulesmodel.ImportedFileContents;
import com.ibm.wmb.rulesmodel.Parameter;
import com.ibm.wmb.rulesmodel.ParameterKind;
import com.ibm.wmb.rulesmodel.Parameters;
import com.ibm.wmb.rulesmodel.Rule;
import com.ibm.wmb.rulesmodel.RuleSet;
import com.ibm.wmb.rulesmodel.RuleSets;
import com.ibm.wmb.rulesmodel.Rules;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes the decision service model of a .rules file as an XML document: a decisionService
 * element holding its properties, its rule sets (each with parameters and rules) and any imported file.
 */
public class JAXBUtils {

	private static final String DECISION_SERVICE = "decisionService"; //$NON-NLS-1$
	private static final String RULE_SETS = "ruleSets"; //$NON-NLS-1$
	private static final String RULE_SET = "ruleSet"; //$NON-NLS-1$
	private static final String PARAMETERS = "parameters"; //$NON-NLS-1$
	private static final String PARAMETER = "parameter"; //$NON-NLS-1$
	private static final String RULES = "rules"; //$NON-NLS-1$
	private static final String RULE = "rule"; //$NON-NLS-1$
	private static final String IMPORTED_FILE_CONTENTS = "importedFileContents"; //$NON-NLS-1$

	/** Reads the decision service held in the given .rules file. */
	public static DecisionService deserialize_DecisionService(IFile file) throws Exception {
		InputStream in = file.getContents(true);
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			doc = factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}
		Element root = doc.getDocumentElement();
		if (!DECISION_SERVICE.equals(root.getNodeName())) {
			throw new IllegalArgumentException(file.getFullPath() + ": " + root.getNodeName()); //$NON-NLS-1$
		}
		DecisionService ds = new DecisionService();
		ds.setName(text(root, "name")); //$NON-NLS-1$
		ds.setVersion(text(root, "version")); //$NON-NLS-1$
		ds.setDescription(text(root, "description")); //$NON-NLS-1$
		ds.setLastModified(text(root, "lastModified")); //$NON-NLS-1$
		String type = text(root, "type"); //$NON-NLS-1$
		if (type != null) {
			ds.setType(DecisionServiceKind.fromValue(type));
		}
		Element ruleSets = child(root, RULE_SETS);
		if (ruleSets != null) {
			ds.setRuleSets(new RuleSets());
			for (Element rs : children(ruleSets, RULE_SET)) {
				RuleSet ruleSet = new RuleSet();
				ruleSet.setName(text(rs, "name")); //$NON-NLS-1$
				ruleSet.setPackage(text(rs, "package")); //$NON-NLS-1$
				Element params = child(rs, PARAMETERS);
				if (params != null) {
					ruleSet.setParameters(new Parameters());
					for (Element p : children(params, PARAMETER)) {
						Parameter param = new Parameter();
						param.setName(text(p, "name")); //$NON-NLS-1$
						String paramType = text(p, "type"); //$NON-NLS-1$
						if (paramType != null) {
							param.setType(QName.valueOf(paramType));
						}
						String kind = text(p, "kind"); //$NON-NLS-1$
						if (kind != null) {
							param.setKind(ParameterKind.fromValue(kind));
						}
						param.setVerbalization(text(p, "verbalization")); //$NON-NLS-1$
						param.setLocale(text(p, "locale")); //$NON-NLS-1$
						ruleSet.getParameters().getParameter().add(param);
					}
				}
				Element rules = child(rs, RULES);
				if (rules != null) {
					ruleSet.setRules(new Rules());
					for (Element r : children(rules, RULE)) {
						Rule rule = new Rule();
						rule.setName(text(r, "name")); //$NON-NLS-1$
						String seq = text(r, "sequenceNumber"); //$NON-NLS-1$
						if (seq != null) {
							rule.setSequenceNumber(Integer.parseInt(seq.trim()));
						}
						rule.setLocale(text(r, "locale")); //$NON-NLS-1$
						rule.setDefinition(text(r, "definition")); //$NON-NLS-1$
						ruleSet.getRules().getRule().add(rule);
					}
				}
				ds.getRuleSets().getRuleSet().add(ruleSet);
			}
		}
		Element imported = child(root, IMPORTED_FILE_CONTENTS);
		if (imported != null) {
			ImportedFileContents contents = new ImportedFileContents();
			contents.setFileName(text(imported, "fileName")); //$NON-NLS-1$
			contents.setEncoding(text(imported, "encoding")); //$NON-NLS-1$
			contents.setValue(text(imported, "value")); //$NON-NLS-1$
			ds.setImportedFileContents(contents);
		}
		return ds;
	}

	/**
	 * Writes the decision service to the given .rules file; create says whether the file is new
	 * (created) or already there (its contents replaced).
	 */
	public static void serialize_DecisionService(IFile file, DecisionService ds, boolean create) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement(DECISION_SERVICE);
		doc.appendChild(root);
		leaf(root, "name", ds.getName()); //$NON-NLS-1$
		leaf(root, "version", ds.getVersion()); //$NON-NLS-1$
		leaf(root, "description", ds.getDescription()); //$NON-NLS-1$
		leaf(root, "lastModified", ds.getLastModified()); //$NON-NLS-1$
		if (ds.getType() != null) {
			leaf(root, "type", ds.getType().value()); //$NON-NLS-1$
		}
		if (ds.getRuleSets() != null) {
			Element ruleSets = add(root, RULE_SETS, null);
			for (RuleSet ruleSet : ds.getRuleSets().getRuleSet()) {
				Element rs = add(ruleSets, RULE_SET, null);
				leaf(rs, "name", ruleSet.getName()); //$NON-NLS-1$
				leaf(rs, "package", ruleSet.getPackage()); //$NON-NLS-1$
				if (ruleSet.getParameters() != null) {
					Element params = add(rs, PARAMETERS, null);
					for (Parameter param : ruleSet.getParameters().getParameter()) {
						Element p = add(params, PARAMETER, null);
						leaf(p, "name", param.getName()); //$NON-NLS-1$
						if (param.getType() != null) {
							leaf(p, "type", param.getType().toString()); //$NON-NLS-1$
						}
						if (param.getKind() != null) {
							leaf(p, "kind", param.getKind().value()); //$NON-NLS-1$
						}
						leaf(p, "verbalization", param.getVerbalization()); //$NON-NLS-1$
						leaf(p, "locale", param.getLocale()); //$NON-NLS-1$
					}
				}
				if (ruleSet.getRules() != null) {
					Element rules = add(rs, RULES, null);
					for (Rule rule : ruleSet.getRules().getRule()) {
						Element r = add(rules, RULE, null);
						leaf(r, "name", rule.getName()); //$NON-NLS-1$
						leaf(r, "sequenceNumber", String.valueOf(rule.getSequenceNumber())); //$NON-NLS-1$
						leaf(r, "locale", rule.getLocale()); //$NON-NLS-1$
						leaf(r, "definition", rule.getDefinition()); //$NON-NLS-1$
					}
				}
			}
		}
		ImportedFileContents contents = ds.getImportedFileContents();
		if (contents != null) {
			Element imported = add(root, IMPORTED_FILE_CONTENTS, null);
			leaf(imported, "fileName", contents.getFileName()); //$NON-NLS-1$
			leaf(imported, "encoding", contents.getEncoding()); //$NON-NLS-1$
			leaf(imported, "value", contents.getValue()); //$NON-NLS-1$
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
		transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
		transformer.transform(new DOMSource(doc), new StreamResult(out));
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		if (create) {
			file.create(in, true, null);
		} else {
			file.setContents(in, true, true, null);
		}
	}

	private static Element add(Element parent, String name, String value) {
		Element e = parent.getOwnerDocument().createElement(name);
		if (value != null) {
			e.setTextContent(value);
		}
		parent.appendChild(e);
		return e;
	}

	/** a text element, left out when the value is null */
	private static void leaf(Element parent, String name, String value) {
		if (value != null) {
			add(parent, name, value);
		}
	}

	private static Element child(Element parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				return (Element) n;
			}
		}
		return null;
	}

	private static java.util.List<Element> children(Element parent, String name) {
		java.util.List<Element> list = new java.util.ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName())) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent();
	}
}
