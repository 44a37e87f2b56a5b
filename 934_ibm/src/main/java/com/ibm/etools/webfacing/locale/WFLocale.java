package com.ibm.etools.webfacing.locale;

/**
 * The locales supported by WF.
 */
public class WFLocale extends LocaleKit {

	private static final String COPYRIGHT = new String("(C) Copyright IBM Corporation 2008 all rights reserved"); //$NON-NLS-1$
	
	
	/*
	 * All of the supported locales for WF.
	 */
	private static final String[] supportedLanguageCodes = 
		new String[] {"zh", "zh", "en", "es", "de", "fr", "ja", "ko", "it", "pt" };	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$  //$NON-NLS-10$
	private static final String[] supportedCountryCodes  = 
		new String[] {"", "TW", "", "", "", "", "", "", "", "BR" };	 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$  //$NON-NLS-8$  //$NON-NLS-9$ //$NON-NLS-10$
    private static final String[] supportedCountries =
        new String[] {"Chinese (Simplified)", "Chinese (Traditional)", "English", "Spanish", "German", "French", "Japanese", "Korean",
		  			 "Italian", "Portugese (Brazilian)" };     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$

	
	public static final String ACCEPT_LANGUAGE = "accept-language"; //$NON-NLS-1$
	
	
	public static final String PRIMARY_LOCALE = "primaryLocale";//$NON-NLS-1$
	
	/**
	 * Created during class initialisation; the constructor caches the default locale at that
	 * point.
	 */
	private static WFLocale wfLocale = new WFLocale();
	
	/**
	 * @return The one and only instance
	 */
	public static WFLocale getInstance() {
		return wfLocale;
	}
	
	/**
	 * Constructor
	 */
	public WFLocale() {
		super(supportedLanguageCodes, supportedCountryCodes, supportedCountries);
	}
	
}
