/*
 * Resolves the id template variable to a component id that is unique within the page and within
 * the ids already issued during this generation. The optional pattern is the attribute text around
 * ${id}; the literal text before and after it inside the quotes becomes the prefix and suffix, and
 * uniqueness is checked on the combined string while only the bare id is returned. A precomputed
 * id left by ForResolver takes precedence and is used once.
 */
package com.ibm.etools.jsf.internal.databind.templates.resolvers;

import com.ibm.etools.jsf.internal.databind.CommandUtil;
import com.ibm.etools.jsf.internal.databind.templates.contexts.IterativeContext;
import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver;
import com.ibm.etools.webtools.library.common.templates.eclipse.CommonTemplateContext;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class IdResolver extends CommonTemplateVariableResolver{
	
	private BaseVariableResolver baseResolver = null;
	private String pattern = null;
	/**
	 * Position of ${id} in the pattern; -1 until resolve sees a non-null pattern, and in that
	 * state prefix and suffix stay empty.
	 */
	private int offset = -1;

	public IdResolver(final BaseVariableResolver resolver){
		super("id", Messages.Databind_Variable_IdDesc); //$NON-NLS-1$
		baseResolver = resolver;
	}
	
	public void setPattern( String pattern ){
		this.pattern = pattern;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.library.common.templates.CommonTemplateVariableResolver#resolve()
	 */
	protected String resolve(CommonTemplateContext context){
		
		String id = new String(""); //$NON-NLS-1$
		String pdnName = ((IBindingAttribute) baseResolver.getPageDataNode().getAdapter(IBindingAttribute.ADAPTER_KEY)).getName(baseResolver.getPageDataNode());
		
		// The offset is recalculated on each resolve only when a pattern is set, so it has to be
		// set before resolve runs.
		if(pattern!=null){
			offset = pattern.indexOf( "${id}" ); //$NON-NLS-1$
		}
		String prefix = getIdPrefix();
		String suffix = getIdSuffix();
		
		id = getId(pdnName, context, prefix, suffix, baseResolver);
		
		return id;
	}
	
	/**
	 * Static so that ForResolver can compute an id the same way; issued ids are tracked in the
	 * model's id_list property, created on first use.
	 */
	public static String getId(String preferredId, CommonTemplateContext context, String idPrefix, String idSuffix, BaseVariableResolver baseVariableResolver) {
		// First check to ensure that the id has not been precomputed
		String presetId = (String) baseVariableResolver.getCodeGenModel().getCustomProperty("precomputed_id"); //$NON-NLS-1$
		// A non-empty precomputed id is returned as-is and then cleared, so it serves exactly one
		// request.
		if (!"".equals(presetId) && (presetId != null)) { //$NON-NLS-1$
			// Redirect the id resolver to use the precomputed id instead of computing it again
			// Remove the map entry for the precomputed id since it is only good for the 
			// one instance that requested it
			baseVariableResolver.getCodeGenModel().addCustomProperty("precomputed_id", null); //$NON-NLS-1$
			return presetId;
		}
		
		IDOMDocument document = CommandUtil.getDocument(baseVariableResolver.getCodeGenModel().getRoot().getEnclosedNode());
	
		List<String> newIds = null;
		newIds = (List<String>) baseVariableResolver.getCodeGenModel().getCustomProperty("id_list"); //$NON-NLS-1$
		if (newIds == null) {
			newIds = new ArrayList<String>();
			baseVariableResolver.getCodeGenModel().addCustomProperty("id_list", newIds); //$NON-NLS-1$
		}
		
		// The preferred name is first fixed up and made unique against the page and issued ids,
		// then checked again below with the prefix and suffix applied.
		String id = JsfComponentUtil.fixupId(preferredId);
		id = JsfComponentUtil.generateUniqueId(document, id, newIds);
		int increment = 1;
		int length = id.length();
		if (length > 0) {
			char c = id.charAt(length - 1);
			// The last character sets the starting counter: a trailing digit 3 gives 3, while a
			// character with no numeric value gives -1, which becomes 1 below.
			increment = Character.getNumericValue(c);
			if (increment <= 0) {
				increment = 1;
			}
		}
	
		String entireId = new StringBuilder(String.valueOf(idPrefix)).append(id)
				.append(idSuffix).toString();
		// Each clash replaces the last character with the next counter value; with prefix in,
		// suffix Field and id text3 already taken as intext3Field, the id becomes text4, then
		// text5, until the full string is free.
		while (!JsfComponentUtil.isIdUnique(document, entireId, newIds)) {
			id = new StringBuilder(String.valueOf(id.substring(0, id.length() - 1)))
					.append(++increment).toString();
			entireId = new StringBuilder(String.valueOf(idPrefix)).append(id)
					.append(idSuffix).toString();
		}
	
		// Ids resolved in an IterativeContext are not recorded, so repeated resolution in that
		// context does not block the same id.
		if (!(context instanceof IterativeContext)) {
			newIds.add(id);
		}
		
		return id;
	}
	
	private String getIdPrefix() {
		String prefix = ""; //$NON-NLS-1$
		
		if(offset!=-1 && pattern!=null){
			int idQuote = 0;

			// Walks quotes from the start and keeps the last one before ${id}; the prefix is the
			// text between that quote and the next dollar sign.
			int currQuote = pattern.indexOf('"');
			while ((currQuote < offset) && (currQuote != -1)) {
				// keep the last quote found before ${id}

				idQuote = currQuote;
				currQuote = pattern.indexOf('"', currQuote + 1);
			}

			int dollarSign = pattern.indexOf('$', idQuote);
			if ((idQuote != -1) && (dollarSign != -1) && (idQuote < dollarSign)) {
				// For the pattern id="in${id}Field" this gives the prefix in.
				prefix = pattern.substring(idQuote + 1, dollarSign);
			}
		}
		
		return prefix;
	}
	
	private String getIdSuffix() {
		String suffix = ""; //$NON-NLS-1$
		
		if(offset!=-1 && pattern!=null){
			// The suffix runs from the closing brace after ${id} to the next quote; for
			// id="in${id}Field" it is Field.
			String offsetToEnd = pattern.substring(offset);
			
			// go from ${id} to the next quote
			int endBrace = offsetToEnd.indexOf('}');
			// Without a closing brace or a closing quote after it the suffix stays empty.
			if (endBrace == -1) {
				return suffix;
			}
			
			String braceToEnd = offsetToEnd.substring(endBrace);
			int endQuote = braceToEnd.indexOf('"');
			if (endQuote == -1) {
				// No end quote for the id
				
				return suffix;
			}
			
			suffix = braceToEnd.substring(1, endQuote);
		}
		
		return suffix;
	}

}
