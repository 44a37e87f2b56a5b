package com.ibm.etools.sca.util;

import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/**
 * An SCA document (composite, component type, definitions, contribution) read and written as XML
 * of the SCA 1.1 assembly namespace and of the extension models registered with EMF (bindings,
 * implementations, interfaces), whose elements stand in for the abstract ones by substitution.
 */
public class ScaResourceImpl extends XMLResourceImpl {

	/** The option under which the platform hands in its {@link ScaSerializationConfigurator}. */
	public static final String OPTION_SERIALIZATION_CONFIGURATOR = "SCA_SERIALIZATION_CONFIGURATOR"; //$NON-NLS-1$

	public ScaResourceImpl(URI uri) {
		super(uri);
		for (Map<Object, Object> options : new Map[] { getDefaultLoadOptions(), getDefaultSaveOptions() }) {
			options.put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
			options.put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		}
		getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		getDefaultLoadOptions().put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		getDefaultSaveOptions().put(XMLResource.OPTION_ENCODING, "UTF-8"); //$NON-NLS-1$
	}

	/** The configurator given in the options, if any. */
	public static ScaSerializationConfigurator getSerializationConfigurator(Map<?, ?> options) {
		Object c = options == null ? null : options.get(OPTION_SERIALIZATION_CONFIGURATOR);
		return c instanceof ScaSerializationConfigurator ? (ScaSerializationConfigurator) c : null;
	}
}
