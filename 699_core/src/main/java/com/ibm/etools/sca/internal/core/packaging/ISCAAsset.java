package com.ibm.etools.sca.internal.core.packaging;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.runtime.CoreException;

/**
 * 
 * SCA asset. An asset is a structure that represents how the resources will be 
 * packaged into a file. It is analogous to the jar files in a JEE project.
 * An asset may have a list of nested assets, which represent the nested jar files
 * of the current jar file.
 *
 */
public interface ISCAAsset {

	/**
	 * Nested assets stand for jars inside this asset's jar.
	 */
	public void addNestedAsset(ISCAAsset asset);

	/**
	 * @return the packaging model of this asset
	 */
	public PackagingModel getModel();

	/**
	 * compress selects whether the written archive is compressed.
	 */
	public void persist(boolean compress) throws IOException, CoreException;

	/**
	 * @return the assetFileLocation
	 */
	public String getAssetFileLocation();

	/**
	 * @return the assetName
	 */
	public String getAssetName();

	/**
	 * Looks up an asset by name.
	 */
	public ISCAAsset getAsset(String assetName);
	
	/**
	 * @return the nestedAssets
	 */
	public List<ISCAAsset> getNestedAssets();

	/**
	 * @return the overwrite
	 */
	public boolean isOverwrite();

}
