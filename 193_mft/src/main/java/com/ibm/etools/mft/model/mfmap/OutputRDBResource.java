package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.OutputRDBResource;
import com.ibm.etools.mft.model.mfmap.OutputResource;
import org.eclipse.emf.common.util.EList;

/**
 * The OutputRDBResource type of the model (interface of OutputRDBResourceImpl; written from the implementation and the
 * package metadata).
 */
public interface OutputRDBResource extends RDBResource, OutputResource {

	EList getMappings();

}
