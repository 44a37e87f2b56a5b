package com.ibm.etools.sca.internal.core.packaging;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.packaging.impl.ArchiveWriter;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;

/**
 * The implementation of an SCA Asset.
 * 
 * @see ISCAAsset
 */
public class SCAAsset implements ISCAAsset {

    /**
     * Appended to asset names for the archive file name, the map keys and the value getAssetName
     * returns.
     */
    private final static String JAR_EXT = ".jar";

    private PackagingModel model;

    private String assetName;

    private String location;

    private String filename;

    /**
     * Nested assets keyed by their name with the '.jar' suffix, so getAsset must add the suffix
     * before looking up.
     */
    private Map<String, ISCAAsset> assetsByAssetName;

    // overwrite is applied only at time of persistence - not when adding
    // contents
    private boolean overwrite;
    
    /**
     * Constructor for this class.
     * 
     * @param model
     *            The packaging model.
     * @param assetName
     *            The name of the SCA asset, without the '.jar' extension.
     * @param location
     *            The location.
     * @param overwrite
     *            Whether to overwrite.
     */
    public SCAAsset(PackagingModel model, String assetName, String location,
            boolean overwrite) {
        super();
        this.model = model;
        this.location = location;
        this.assetsByAssetName = new HashMap<String, ISCAAsset>();
        this.overwrite = overwrite;
        this.assetName = assetName;
        // The archive path is fixed here, for example location "/out" and name "app" give
        // "/out/app.jar".
        this.filename = location + '/' + this.assetName + JAR_EXT;
    }

    /**
     * Creates a new SCA asset.
     * 
     * @param assetModel
     *            The packaging model.
     * @param assetName
     *            The name of the SCA asset, without the '.jar' extension.
     * @param location
     *            The location.
     * @param overwrite
     *            Whether to overwrite an existing asset archive with this name.
     * @return The {@link ISCAAsset} instance.
     */
    public static ISCAAsset createAsset(PackagingModel assetModel,
            String assetName, String location, boolean overwrite) {
        
    	return new SCAAsset(assetModel, assetName, location, overwrite);
    }

    /**
     * Creates a new nested SCA asset.
     * 
     * @param asset
     *            The asset.
     * @param assetName
     *            The name of the SCA asset, without the '.jar' extension.
     * @return The {@link ISCAAsset} instance.
     */
    public static ISCAAsset createNestedAsset(ISCAAsset asset, String assetName) {
        ISCAAsset nestedAsset = asset.getAsset(assetName);
        boolean overwrite = asset.isOverwrite();
        if (nestedAsset == null) {
            PackagingModel nestedAssetModel = new PackagingModel();
            // Nested jars are first written under the plugin state location and then copied into
            // the parent archive.
            String location = Activator.getStateLocation().toOSString();
            nestedAsset = new SCAAsset(nestedAssetModel, assetName, location,
                    overwrite);
            asset.addNestedAsset(nestedAsset);
        }
        return nestedAsset;
    }

    /**
	 * Creates a new sibling (shared contribution) asset.
	 * 
	 * @param asset
	 *            The asset.
	 * @param assetName
	 *            The name of the SCA asset, without the '.jar' extension.
	 * @return The {@link ISCAAsset} instance.
	 */
	public static ISCAAsset createSiblingAsset(ISCAAsset asset,
			String assetName) {
		PackagingModel newAssetModel = new PackagingModel();
		String location = asset.getAssetFileLocation();
		IPath locationPath = new Path(location);
		// Dropping the last segment of the parent's archive path gives the parent's directory, so
		// the sibling jar is written next to it.
		locationPath = locationPath.removeLastSegments(1);
		location = locationPath.toOSString();
		boolean overwrite = asset.isOverwrite();
		
		ISCAAsset newAsset = new SCAAsset(newAssetModel, assetName, location,
				overwrite);

		return newAsset;

	}
    

    /**
     * Returns the name of this asset, without the '.jar' extension.
     * 
     * @param asset
     *            The asset.
     * @return The name, or <code>null</code> if the asset is <code>null</code>.
     */
    public static String getAssetNameWithNoSuffix(ISCAAsset asset) {
        if (asset == null) {
            return null;
        }
        String assetName = asset.getAssetName();
        // Throws if the name holds no '.jar', because lastIndexOf then returns -1; for "lib.jar"
        // the result is "lib".
        assetName = assetName.substring(0, assetName.lastIndexOf(JAR_EXT));
        return assetName;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#addNestedAsset(com.ibm.etools.sca.internal.core.packaging.ISCAAsset)
     */
    public void addNestedAsset(ISCAAsset asset)
    {
    	// A second instance with the same name but not equal to the first still replaces the first
    	// under that key.
    	if (!assetsByAssetName.containsValue(asset)) {
            String assetName = asset.getAssetName();
            assetsByAssetName.put(assetName, asset);
        }
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#getModel()
     */
    public PackagingModel getModel() {
        return model;
    }

    /**
     * {@inheritDoc}
     * 
     * @throws CoreException
     *             If overwrite is not true and the archive file already exists.
     * @throws IOException
     *             If the archive cannot be written.
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#persist(boolean)
     */
    public void persist(boolean useCompression) throws IOException, CoreException {
        File checkFile = new File(filename);
        // Checked before the writer is opened, because opening a FileOutputStream truncates an
        // existing file.
        if (checkFile.exists() && !overwrite) {
            String msg = Messages.bind(Messages.SCA_TARGET_FILE_ALREADY_EXISTS_MESSAGE,filename);
            IStatus status = StatusUtil.errorStatus(msg);
            throw new CoreException(status);
        }
       
        // The output file is created before the nested assets are written, so if one of them
        // fails, a partial or empty archive is left behind.
        ArchiveWriter archiver = new ArchiveWriter(filename,useCompression);

        if (!assetsByAssetName.isEmpty()) {
            Collection<ISCAAsset> nestedAssets = assetsByAssetName.values();
            for (ISCAAsset nestedAsset : nestedAssets) {
                // Each nested jar must be written to disk before its file is added to this model
                // as a root entry of this archive.
                nestedAsset.persist(useCompression);
                String assetLocation = nestedAsset.getAssetFileLocation();
                IPath path = new Path(""); //$NON-NLS-1$
                File file = new File(assetLocation);
                // This changes the model, so persisting again adds the nested jars a second time.
                model.addFile(path, file);
            }
        }

        try {
            archiver.write(model);
        } finally {
            // Closing the zip stream writes the central directory, so it must run even if writing
            // fails.
            archiver.finished();
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#getAssetFileLocation()
     */
    public String getAssetFileLocation() {
        return filename;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#getAssetName()
     */
    public String getAssetName() {
        return assetName + JAR_EXT;
    }

    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#getAsset(java.lang.String)
     */
    public ISCAAsset getAsset(String assetName) {
        assetName = assetName + JAR_EXT;
        return assetsByAssetName.get(assetName);
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#getNestedAssets()
     */
    public List<ISCAAsset> getNestedAssets() {
    	return new ArrayList<ISCAAsset>(assetsByAssetName.values());
    }
    
    /**
     * {@inheritDoc}
     * 
     * @see com.ibm.etools.sca.internal.core.packaging.ISCAAsset#isOverwrite()
     */
    public boolean isOverwrite(){
	return overwrite;
    }
   
}
