/*
 * Converts link text between the form a user wrote and a class file name by adding or removing a
 * trailing ".class". expand and contract are inverses only when the written text lacked the
 * suffix.
 */
package com.ibm.etools.references.web.internal.providers.transformers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.services.providers.ILinkTransformerProvider;
import com.ibm.etools.references.services.providers.ProviderArguments;
import com.ibm.etools.references.web.WebReferencesUtil;

import java.util.Set;

public class ImplicitClassTransformer implements ILinkTransformerProvider {

	/**
	 * Strips ".class" only when the written link text lacks it but the previous result has it:
	 * link text "com.Foo" with prevResult "com.Foo.class" yields "com.Foo". Any other combination,
	 * or a null argument, yields null.
	 */
	public String contract(ILink link, String prevResult, Set<ProviderArguments> providerArguments) {
		if (link != null && prevResult != null) {
			String noQuotes = WebReferencesUtil.trimQuotes(link.getLinkText());
			if (!noQuotes.endsWith(".class") && prevResult.endsWith(".class")) { //$NON-NLS-1$ //$NON-NLS-2$
				prevResult = prevResult.substring(0, prevResult.length() - ".class".length()); //$NON-NLS-1$
				return prevResult;
			}
			else {
				return null;
			}
		}
		return null;
	}

	public String expand(ILink link, String prevResult,	Set<ProviderArguments> providerArguments) {
		if(prevResult == null)
			return null;
		
		// remove any quotes
		String stripQuotePrevResult = WebReferencesUtil.trimQuotes(prevResult);
		
		// Text that already ends in ".class" passes through unchanged, so "com.Foo.class" and
		// "com.Foo" both expand to "com.Foo.class".
		if (!stripQuotePrevResult.endsWith(".class")) {
			stripQuotePrevResult = stripQuotePrevResult + ".class";  //$NON-NLS-1$
		}
		
		return stripQuotePrevResult;
	}

}
