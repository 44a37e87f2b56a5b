// Stand-in for outside code: org.eclipse.wst.jsdt.ui's JavaContext (JSDT UI, not served by any registry).
package org.eclipse.wst.jsdt.internal.corext.template.java;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateTranslator;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.jface.text.templates.TemplateVariableType;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;

/** JavaScript template context: its variables are JavaVariables; names used by resolvers are recorded. */
public class JavaContext extends CompilationUnitContext {

	private final Set<String> fUsedNames = new HashSet<String>();

	public JavaContext(TemplateContextType type, IDocument document, int completionOffset, int completionLength, IJavaScriptUnit compilationUnit) {
		super(type, document, completionOffset, completionLength, compilationUnit);
	}

	public JavaContext(TemplateContextType type, IDocument document, Position completionPosition, IJavaScriptUnit compilationUnit) {
		super(type, document, completionPosition, compilationUnit);
	}

	public boolean canEvaluate(Template template) {
		if (fForceEvaluation)
			return true;
		String key = getKey();
		return template.matches(key, getContextType().getId()) && key.length() != 0
				&& template.getName().toLowerCase().startsWith(key.toLowerCase());
	}

	public TemplateBuffer evaluate(Template template) throws BadLocationException, TemplateException {
		if (!canEvaluate(template))
			return null;
		TemplateTranslator translator = new TemplateTranslator() {
			protected TemplateVariable createVariable(TemplateVariableType type, String name, int[] offsets) {
				return new JavaVariable(type, name, offsets);
			}
		};
		TemplateBuffer buffer = translator.translate(template);
		getContextType().resolve(buffer, this);
		return buffer;
	}

	/** Records a name as taken, so that later proposals avoid it. */
	public void markAsUsed(String name) {
		fUsedNames.add(name);
	}
}
