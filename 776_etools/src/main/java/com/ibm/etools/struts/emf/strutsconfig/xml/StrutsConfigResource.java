package com.ibm.etools.struts.emf.strutsconfig.xml;

import java.util.Map;

import org.eclipse.wst.common.internal.emf.resource.TranslatorResource;

/** The XML resource of a struts-config file. */
public interface StrutsConfigResource extends TranslatorResource {

	/** Object to synchronize loads of this shared resource on. */
	Object getLock();

	/** Options of the last load (null before the first). */
	Map getLastLoadOptions();
}
