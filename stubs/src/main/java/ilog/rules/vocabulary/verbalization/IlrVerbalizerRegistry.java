/*
 * Stand-in for the maker's rule vocabulary verbalizer registry (ilog.rules.vocabulary.verbalization,
 * ODM), which no registry serves. It lists the locales that have a verbalizer; this stand-in carries
 * the base verbalizer only, English. Only the members the project calls are present.
 */
package ilog.rules.vocabulary.verbalization;

import java.util.Locale;

public class IlrVerbalizerRegistry {

	private static final IlrVerbalizerRegistry DEFAULT = new IlrVerbalizerRegistry(new Locale[] { Locale.ENGLISH });

	private final Locale[] locales;

	private IlrVerbalizerRegistry(Locale[] locales) {
		this.locales = locales;
	}

	public static IlrVerbalizerRegistry getDefault() {
		return DEFAULT;
	}

	/** the locales a verbalizer is registered for */
	public Locale[] getLocales() {
		return locales.clone();
	}
}
