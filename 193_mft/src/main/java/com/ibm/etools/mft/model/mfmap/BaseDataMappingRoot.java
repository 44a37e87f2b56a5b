package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.BaseDataMappingRoot;
import com.ibm.etools.mft.model.mfmap.BaseMFTTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import java.util.Collection;
import org.eclipse.emf.mapping.Mapping;

/**
 * The BaseDataMappingRoot type of the model (interface of BaseDataMappingRootImpl; written from the implementation and the
 * package metadata).
 */
public interface BaseDataMappingRoot extends TransformMappingRoot {

	Collection getMappingsToDescendantsOf(BaseMFTTreeNode parentNode);

	Collection getAllMappings();

	boolean hasRepeatableChildren(MessageTreeNode groupNode);

	boolean canCreateMapping(Collection sourceCollection, Collection targetCollection, Mapping mapping);

}
