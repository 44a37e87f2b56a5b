package com.ibm.etools.iseries.dds.dom.annotation;


/**
 * The 'WebSettingPersister' model interface of the DDS model.
 */
public interface WebSettingPersister extends AnnotationPersister {

	String getType();

	String getLevel();

}
