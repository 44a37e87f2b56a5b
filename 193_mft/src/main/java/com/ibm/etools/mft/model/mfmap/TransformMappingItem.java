package com.ibm.etools.mft.model.mfmap;

import com.ibm.etools.mft.model.mfmap.TransformMappingItem;

/**
 * The TransformMappingItem type of the model (interface of TransformMappingItemImpl; written from the implementation and the
 * package metadata).
 */
public interface TransformMappingItem extends org.eclipse.emf.ecore.EObject {

	String getParentPath();

	void setParentPath(String newParentPath);

	void unsetParentPath();

	boolean isSetParentPath();

	String getName();

	void setName(String newName);

	void unsetName();

	boolean isSetName();

	String getEsqlPath();

	void setEsqlPath(String newEsqlPath);

	void unsetEsqlPath();

	boolean isSetEsqlPath();

	TransformMappingItem createCopyForRuntime();

	TransformMappingItem deepClone();

	String getTreePath();

	void modifyNamespacePrefix(String oldPrefix, String newPrefix);

}
