/*
 * Constants that name the web-diagram DTD. They cover the public and system identifiers for three
 * DTD revisions, bundle-relative DTD file paths, a provider class name and two plain labels. The
 * migration handler's resolveEntity compares the incoming public ID with DTD_PUBLIC_ID_1_2 and
 * opens WEB_DIAGRAM_1_2_DTD from the bundle.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.migration;

public class DTDConstants {

	public static final String Signature_Generator = "Signature Generator"; //$NON-NLS-1$

	public static final String DTD_PUBLIC_ID_1_0 = "-//IBM//DTD Web MDiagram 1.0//EN"; //$NON-NLS-1$
	public static final String DTD_PUBLIC_ID_1_1 = "-//IBM//DTD Web MDiagram 1.1//EN"; //$NON-NLS-1$
	public static final String DTD_PUBLIC_ID_1_2 = "-//IBM//DTD Web MDiagram 1.2//EN"; //$NON-NLS-1$

	public static final String DTD_SYSTEM_ID_1_0 = "http://www.ibm.com/dtd/web-diagram_1_0.dtd"; //$NON-NLS-1$
	public static final String DTD_SYSTEM_ID_1_1 = "http://www.ibm.com/dtd/web-diagram_1_1.dtd"; //$NON-NLS-1$
	public static final String DTD_SYSTEM_ID_1_2 = "http://www.ibm.com/dtd/web-diagram_1_2.dtd"; //$NON-NLS-1$

	public static final String DTD_NAME = "web-diagram"; //$NON-NLS-1$

	/**
	 * The current identifiers alias the 1.2 pair, so changing the default revision means changing
	 * both lines together.
	 */
	public static final String DTD_PUBLIC_ID = DTD_PUBLIC_ID_1_2;
	public static final String DTD_SYSTEM_ID = DTD_SYSTEM_ID_1_2;
	public static final String WEB_DIAGRAM_PROVIDER_ID = "com.ibm.etools.web.diagram.internal.providers.model.WebDiagramProvider"; //$NON-NLS-1$

	/**
	 * These join at compile time into bundle-root-relative paths, e.g. "dtd/web-diagram_1_2.dtd",
	 * which FileLocator.openStream resolves.
	 */
	public static final String WEB_DIAGRAM_1_0_DTD = "dtd/web-diagram_1_0" + ".dtd"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String WEB_DIAGRAM_1_1_DTD = "dtd/web-diagram_1_1" + ".dtd"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String WEB_DIAGRAM_1_2_DTD = "dtd/web-diagram_1_2" + ".dtd"; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String description = "description"; //$NON-NLS-1$

}
