package com.ibm.etools.jsf.facelet.internal.templates.javascript.contexttypes;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateVariable;
import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.internal.corext.template.java.JavaContext;

/**
 * Customized context type for javascript completion. It can evaluate template
 * for all that have the same number of delimiters .
 * 
 */
@SuppressWarnings("restriction")
public class JsfJavaScriptContext extends JavaContext {

    private static final String SCRIPT_DELIMITER = "\\."; //$NON-NLS-1$

    /**
	 * Create a JavaContext.
	 * 
	 * @param type
	 *            the context type.
	 * @param document
	 *            the document.
	 * @param completionOffset
	 *            the completion offset within the document.
	 * @param completionLength
	 *            the completion length within the document.
	 * @param compilationUnit
	 *            the compilation unit (may be <code>null</code>).
	 */
	public JsfJavaScriptContext(TemplateContextType type, IDocument document, int completionOffset, int completionLength, IJavaScriptUnit compilationUnit) {
		super(type, document, completionOffset, completionLength, compilationUnit);
	}

	/**
	 * Create a JavaContext.
	 * 
	 * @param type
	 *            the context type.
	 * @param document
	 *            the document.
	 * @param completionPosition
	 *            a Position object specifying the completion offset and length
	 *            within the document.
	 * @param compilationUnit
	 *            the compilation unit
	 * 
	 */
	public JsfJavaScriptContext(TemplateContextType type, IDocument document, Position completionPosition,
			IJavaScriptUnit compilationUnit) {
		super(type, document, completionPosition, compilationUnit);
	}

	/** 
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.text.templates.TemplateContext#getStart()
	 */
	public int getStart() {
		IDocument doc = getDocument();
		
		int start = super.getStart();
		int offset = super.getCompletionOffset();
		
		int keyuffixLength = 0;
		
		try {
			
			// When start lies past the completion offset, the key text is taken as empty and the
			// start is left unchanged.
			String str = (start > offset) ? "" : doc.get(start, offset - start);
			
			// Matches any single non-word character; dots are skipped below so that a dotted key
			// such as "jsf.ajax" stays whole.
			Pattern pattern = Pattern.compile("[\\W]");
			
			Matcher matcher = pattern.matcher(str);
			
			while (matcher.find())	{
				String match = matcher.group();
				
				// The start moves just past the last non-dot, non-word character. For "x=jsf.aj"
				// the "=" ends at index 2, so the key becomes "jsf.aj".
				if (!match.equals(".")) {
					keyuffixLength = matcher.end();
				}
			
			}
		} catch (BadLocationException e) {
			
			// If the document range cannot be read, the superclass start is used as it is.
			e.printStackTrace();
			return super.getStart();
		}
		
		return start + keyuffixLength;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.text.templates.TemplateContext#canEvaluate(org.eclipse.jface.text.templates.Template)
	 */
	public boolean canEvaluate(Template template) {
		// A forced evaluation accepts every template without checking its name.
		if (fForceEvaluation)
			return true;
		String key = getKey();
		String prefixTxt = null;
		
		// With an empty key, only the template named "jsf" (any case) is offered.
		if (key.equalsIgnoreCase("") && template.getName().equalsIgnoreCase("jsf")) {
			return true;
		}

		// When the key holds a quote, only the text after the first quote is used as the prefix.
		// For "\"jsf" that is "jsf". A key that ends in its only quote yields no second part, so
		// split throws here.
		if (key.contains("\"")) {
			prefixTxt = key.split("\"")[1];
		} else {
			prefixTxt = key;
		}
		
		int keyDelimiterNum = getNumberOfDelimiiter(prefixTxt);
		
		int templeateDelimiterNum = getNumberOfDelimiiter(template.getName());
		
		
		// An empty prefix matches nothing, apart from the "jsf" case handled above.
		if (prefixTxt.length() == 0) {
			return false;
		} 
		
		// A template matches when its name starts with the prefix, ignoring case, and has the same
		// number of dots. "jsf.a" matches "jsf.ajax" but not "jsf.ajax.request".
		if (template.getName().toLowerCase().startsWith(prefixTxt.toLowerCase())
				&& (keyDelimiterNum == templeateDelimiterNum)){
			return true;
		} else {
			return false;
		}
		
	}

	/**
	 * Counts the literal dots in the string, for example 2 for "a.b.c" and 0 for "".
	 */
	private int getNumberOfDelimiiter(String fNumberStr) {
		Pattern pattern = Pattern.compile(SCRIPT_DELIMITER);
		Matcher matcher = pattern.matcher(fNumberStr);

		int counter = 0;
		
		while (matcher.find()) {
			counter = counter + 1;
		}
		
		return counter;
	}

	/** 
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.text.templates.TemplateContext#evaluate(org.eclipse.jface.text.templates.Template)
	 */
	public TemplateBuffer evaluate(Template template) throws BadLocationException, TemplateException {
		
		TemplateBuffer templateBuffer = super.evaluate(template);
		
		String str = templateBuffer.getString();
		
		TemplateVariable[] variables = templateBuffer.getVariables();
		
		// Leading and trailing whitespace is removed from the expanded text. Variables stay with
		// the same list, so their offsets are not shifted for any leading whitespace that was
		// removed.
		str = str.trim();
		
		templateBuffer.setContent(str, variables);
		
		return templateBuffer;
	}
}
