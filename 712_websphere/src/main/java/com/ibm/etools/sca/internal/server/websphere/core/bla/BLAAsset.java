package com.ibm.etools.sca.internal.server.websphere.core.bla;

import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Encapsulates the resources necessary to create an asset for BLA.
 */
public class BLAAsset {

	private ISCAAsset asset;
	private String supportedName;
	private boolean nameSupported;
	
	/**
	 * Constructs a new BLA asset with the given asset
	 * @param asset used to generate the BLA asset
	 */
	public BLAAsset(ISCAAsset asset) {
		if (asset == null) {
			throw new IllegalArgumentException("Asset can't be null");
		}

		this.asset = asset;
		// This is computed once at construction. If the asset is renamed later,
		// processNameSupported must be called again.
		processNameSupported();
	}

	/**
	 * Check whether the name of the asset doesn't contain characters not supported by BLA
	 * @return value of the nameSupported property
	 */
	public boolean isNameSupported() {
		return nameSupported;
	}
	
	/**
	 * Evaluate name of the asset and set the supportedName and nameSupported properties
	 * appropriately
	 */
	public void processNameSupported() {
		String assetName = asset.getAssetName();
		this.supportedName = BLAInfoFactory
				.getSupportedIdentifierName(assetName);
		// The name is treated as supported only when sanitizing left it unchanged.
		nameSupported = assetName.equals(supportedName);
	}

	/**
	 * Returns the location of this asset compatible with the name of the asset and BLA
	 * @return the location of the asset improved if necessary
	 */
	public String getAssetFileLocation() {
			if (nameSupported) {
				return asset.getAssetFileLocation();
			}
			else {
				// Each call with an unsupported name may copy the file, unless the copy already
				// exists.
				String supportedAssetLocation = copyToSupportedAsset();
				return supportedAssetLocation;
			}
	}
	
	/**
	 * Copy the asset to a file named with the supported name, in the same directory.
	 * @return the absolute path of the copy
	 */
	private String copyToSupportedAsset() {
		String assetLocation = asset.getAssetFileLocation();
		// This assumes the location contains File.separator. If it does not, index is -1 and
		// substring throws.
		int index = assetLocation.lastIndexOf(File.separator);
		assetLocation = assetLocation.substring(0, index);
		assetLocation += File.separator + supportedName;
		File supportedAssetFile = new File(assetLocation);
		// An existing file with the supported name is reused as-is, even if its contents are
		// stale.
		if (supportedAssetFile.exists()) {
			return supportedAssetFile.getAbsolutePath();
		}
		
		File assetFile = new File(asset.getAssetFileLocation());
		try {
			FileOutputStream fosSupported = new FileOutputStream(supportedAssetFile);
			FileInputStream fisAsset = new FileInputStream(assetFile);
			byte[] buf = new byte[1024];
			int len;
			try {
				while ((len = fisAsset.read(buf)) > 0) {
					fosSupported.write(buf, 0, len);
				}
			} finally {
				fosSupported.close();
				fisAsset.close();
			}

		} catch (FileNotFoundException x) {
			log(x);
		} catch (IOException x) {
			log(x);
		}
		
		// When the copy fails, the error is only traced, and the path returned may point to a
		// missing or partial file.
		return supportedAssetFile.getAbsolutePath();	
	}
	
	/**
	 * Gets the asset name compatible with BLA
	 * @return the asset name
	 */
	public String getAssetName() {
		return supportedName;
	}
	
	
	/**
	 * Internal method to simplify the logging of exception when debug option
	 * is on.
	 * @param e
	 */
	private void log(Exception e) {
		if (Trace.DEBUG) {
			Activator.getTrace().trace(null, e.getMessage());
		}
	}

	
	
}
