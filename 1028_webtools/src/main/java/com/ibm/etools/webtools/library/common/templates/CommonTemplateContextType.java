package com.ibm.etools.webtools.library.common.templates;

import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateBuffer;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.templates.TemplateBuffer;
import org.eclipse.jface.text.templates.TemplateContextType;
import org.eclipse.jface.text.templates.TemplateException;
import org.eclipse.jface.text.templates.TemplateVariableResolver;

/**
 * Context type of the library templates framework: holds the variable resolvers and resolves a
 * translated buffer against a context (Eclipse text templates behaviour).
 */
public class CommonTemplateContextType extends TemplateContextType {

	public CommonTemplateContextType() {
		super();
	}

	public CommonTemplateContextType(String id, String name) {
		super(id, name);
	}

	/**
	 * Lets the resolvers fill in the buffer's variables and replaces the buffer's text and variables
	 * with the resolved ones.
	 */
	public void resolve(CommonTemplateBuffer buffer, CommonTemplateContext context) throws BadLocationException, TemplateException {
		TemplateBuffer resolved = new TemplateBuffer(buffer.getString(), buffer.getVariables());
		super.resolve(resolved, context);
		buffer.setContent(resolved.getString(), resolved.getVariables());
	}

	/** Adds each resolver of the list (a null list adds none). */
	public void addResolvers(List<? extends CommonTemplateVariableResolver> resolvers) {
		if (resolvers != null)
			for (CommonTemplateVariableResolver resolver : resolvers)
				addResolver(resolver);
	}

	/**
	 * The framework's resolvers of this context type by variable type, as a view: removing an entry
	 * through the entry set's iterator removes that resolver from the context type.
	 */
	public Map<String, CommonTemplateVariableResolver> getResolvers() {
		return new AbstractMap<String, CommonTemplateVariableResolver>() {
			public Set<Map.Entry<String, CommonTemplateVariableResolver>> entrySet() {
				return new AbstractSet<Map.Entry<String, CommonTemplateVariableResolver>>() {
					public Iterator<Map.Entry<String, CommonTemplateVariableResolver>> iterator() {
						final Iterator<Map.Entry<String, CommonTemplateVariableResolver>> entries = currentResolvers().iterator();
						return new Iterator<Map.Entry<String, CommonTemplateVariableResolver>>() {
							private Map.Entry<String, CommonTemplateVariableResolver> current;

							public boolean hasNext() {
								return entries.hasNext();
							}

							public Map.Entry<String, CommonTemplateVariableResolver> next() {
								current = entries.next();
								return current;
							}

							public void remove() {
								if (current == null)
									throw new IllegalStateException();
								removeResolver(current.getValue());
								current = null;
							}
						};
					}

					public int size() {
						return currentResolvers().size();
					}
				};
			}
		};
	}

	private List<Map.Entry<String, CommonTemplateVariableResolver>> currentResolvers() {
		List<Map.Entry<String, CommonTemplateVariableResolver>> list = new ArrayList<Map.Entry<String, CommonTemplateVariableResolver>>();
		for (Iterator<TemplateVariableResolver> i = resolvers(); i.hasNext();) {
			TemplateVariableResolver resolver = i.next();
			if (resolver instanceof CommonTemplateVariableResolver)
				list.add(new AbstractMap.SimpleImmutableEntry<String, CommonTemplateVariableResolver>(resolver.getType(), (CommonTemplateVariableResolver) resolver));
		}
		return list;
	}
}
