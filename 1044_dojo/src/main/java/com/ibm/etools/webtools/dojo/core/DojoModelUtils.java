package com.ibm.etools.webtools.dojo.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.wst.jsdt.core.dom.AST;
import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.core.dom.ASTParser;
import org.eclipse.wst.jsdt.core.dom.ASTVisitor;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;
import org.eclipse.wst.jsdt.web.core.javascript.JsTranslation;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** What a page's scripts already load of Dojo. */
public class DojoModelUtils {

	private static final Pattern ASYNC = Pattern.compile("\\basync\\s*:\\s*(true|1)\\b"); //$NON-NLS-1$

	private static final Pattern DOJO_REQUIRE = Pattern.compile("dojo\\.require\\s*\\(\\s*([\"'])([^\"']+)\\1"); //$NON-NLS-1$

	/** The module names of the page's dojo.require("...") calls, in page order, each once. */
	public static List<String> getExistingDojoRequires(IDOMModel model) {
		List<String> modules = new ArrayList<String>();
		if (model == null || model.getDocument() == null) {
			return modules;
		}
		NodeList scripts = model.getDocument().getElementsByTagName("script"); //$NON-NLS-1$
		if (scripts.getLength() == 0) {
			scripts = model.getDocument().getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		}
		for (int i = 0; i < scripts.getLength(); i++) {
			StringBuilder text = new StringBuilder();
			for (Node c = scripts.item(i).getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c.getNodeValue() != null) {
					text.append(c.getNodeValue());
				}
			}
			Matcher m = DOJO_REQUIRE.matcher(text);
			while (m.find()) {
				if (!modules.contains(m.group(2))) {
					modules.add(m.group(2));
				}
			}
		}
		return modules;
	}

	/** The JavaScript translation of the page's scripts, at the page's offsets; null without a model. */
	public static IJsTranslation getJsTranslationForPage(IDOMModel model) {
		return model == null ? null : new JsTranslation(model.getStructuredDocument(), null, false);
	}

	/** The parsed JavaScript of the page's scripts (an empty unit without a model). */
	public static ASTNode getASTForPage(IDOMModel model) {
		IJsTranslation translation = getJsTranslationForPage(model);
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setSource((translation == null ? "" : translation.getJsText()).toCharArray()); //$NON-NLS-1$
		return parser.createAST(null);
	}

	/** The text inside a single- or double-quoted string literal; other text unchanged; null for null. */
	public static String getQuotedValue(String escapedValue) {
		if (escapedValue != null && escapedValue.length() >= 2) {
			char q = escapedValue.charAt(0);
			if ((q == '"' || q == '\'') && escapedValue.charAt(escapedValue.length() - 1) == q) {
				return escapedValue.substring(1, escapedValue.length() - 1);
			}
		}
		return escapedValue;
	}

	/** The first AMD call require(...) (no receiver, at least one argument) in the tree, or null. */
	public static FunctionInvocation getExistingAmdRequireCall(ASTNode ast) {
		final FunctionInvocation[] found = new FunctionInvocation[1];
		if (ast != null) {
			ast.accept(new ASTVisitor() {
				public boolean visit(FunctionInvocation node) {
					if (found[0] == null && node.getExpression() == null && node.getName() != null
							&& "require".equals(node.getName().getIdentifier()) && !node.arguments().isEmpty()) { //$NON-NLS-1$
						found[0] = node;
					}
					return found[0] == null;
				}
			});
		}
		return found[0];
	}

	/** Whether the page's scripts already hold an AMD require(...) call. */
	public static boolean hasExistingAmdRequireCall(IDOMModel model) {
		return getExistingAmdRequireCall(getASTForPage(model)) != null;
	}

	/**
	 * Whether the page's Dojo loader runs in AMD mode: a script tag's loader configuration (data-dojo-config, or djConfig
	 * before Dojo 1.6; the attributes DojoAttributeUtils.setDojoConfig writes) sets async, as the bootstrap command does
	 * for Dojo 1.7 and later. Such a loader takes module requires only through require(...).
	 */
	public static boolean isAmdReady(IDOMModel model) {
		if (model == null || model.getDocument() == null) {
			return false;
		}
		NodeList scripts = model.getDocument().getElementsByTagName("script"); //$NON-NLS-1$
		if (scripts.getLength() == 0) {
			scripts = model.getDocument().getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		}
		for (int i = 0; i < scripts.getLength(); i++) {
			Element script = (Element) scripts.item(i);
			for (String name : new String[] { "data-dojo-config", "djConfig" }) { //$NON-NLS-1$ //$NON-NLS-2$
				String config = script.getAttribute(name);
				if (config != null && ASYNC.matcher(config).find()) {
					return true;
				}
			}
		}
		return false;
	}
}
