package com.ibm.etools.sca.internal.server.websphere.core.bla;

import java.util.HashMap;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IModule;

/**
 * Internal factory used to generate instances of BLAInfo for getting the
 * configuration of a BLA.
 * 
 * @ibm-private-in-use
 */
public final class BLAInfoFactory {

    private static final String JAR_EXTENSION = ".jar"; //$NON-NLS-1$

    private BLAInfoFactory() {
    }

    public static BLAInfo copyBLAInfo(BLAInfo blaInfo) {
        // The option maps are copied into new HashMaps, so editing the copy's options leaves the
        // source alone. The name, description, destination, type aspect, validate, relationship
        // and target id fields are not copied.
        BLAInfo copy = new BLAInfo();
        copy.setBlaID(blaInfo.getBlaID());
        copy.setBlaName(blaInfo.getBlaName());
        copy.setBlaDescription(blaInfo.getBlaDescription());
        copy.setBlaOptions(new HashMap<String,String>(blaInfo.getBlaOptions()));

        // Asset
        copy.setAssetID(blaInfo.getAssetID());
        copy.setAssetName(blaInfo.getAssetName());
        copy.setAssetOptions(new HashMap<String,String>(blaInfo.getAssetOptions()));
        copy.setAssetPath(blaInfo.getAssetPath());
        copy.setStorageType(blaInfo.getStorageType());
        copy.setFilePermission(blaInfo.getFilePermission());

        // CU
        copy.setCuID(blaInfo.getCuID());
        copy.setCuSourceID(blaInfo.getCuSourceID());
        copy.setCuOptions(new HashMap<String,String>(blaInfo.getCuOptions()));
        copy.setDeployableUnits(blaInfo.getDeployableUnits());
        
        // Create
        copy.setLocalCommandManager(blaInfo.isLocalCommandManager());
        copy.setForceDelete(blaInfo.isForceDelete());
        
        // Map target
        copy.setMapTargets(blaInfo.getMapTargets());

        return copy;
    }
    
    /**
     * Generate a configured BLAInfo using the provided <code>module</code> The
     * info generated can be used in the creation, import and addition of CUs.
     * 
     * @param module the module used to generate the <code>BLAInfo</code>
     * @return a configure <code>BLAInfo</code>.
     */
    public static BLAInfo configureBLAInfo(IModule module) {
        BLAInfo blaInfo = new BLAInfo();
        // A null module gets the unit-test defaults from the no-arg constructor.
        if (module == null) {
            return blaInfo;
        }
        String supportedName = getModuleAsIdentifierName(module);
        blaInfo.setBlaName(supportedName);  //name of the application or module - with limitations
        blaInfo.setBlaDescription(""); //$NON-NLS-1$
        blaInfo.setLocalCommandManager(false);
        blaInfo.setStorageType("FULL"); //$NON-NLS-1$
        // For a module named "my app", the BLA id is "WebSphere:blaname=my_app" and the asset name
        // is "my_app.jar".
        blaInfo.setBlaID("WebSphere:blaname=" + supportedName); //$NON-NLS-1$
        blaInfo.setCuID("WebSphere:cuname=" + supportedName); //$NON-NLS-1$
        blaInfo.setDeployableUnits("default"); //$NON-NLS-1$
        blaInfo.setCuSourceID("WebSphere:assetname=" + supportedName + JAR_EXTENSION); //$NON-NLS-1$

        // The node name should come from the cell configuration; until it is known,
        // a default target is used.
        blaInfo.setMapTargets("server1"); //$NON-NLS-1$
        blaInfo.setForceDelete(true);

        blaInfo.setAssetID("WebSphere:assetname=" + supportedName + JAR_EXTENSION); //$NON-NLS-1$
        blaInfo.setAssetName(supportedName + JAR_EXTENSION);
        
        blaInfo.getCuOptions().put("name", supportedName); //$NON-NLS-1$
        
        return blaInfo;
    }

    /**
     * Generate a configured BLAInfo using the provided <code>module</code> and
     * an <code>archivePath</code>. The info generated can be used in the
     * creation, import and addition of CUs.
     * 
     * @param archivePath the directory of the asset archive
     * @param module the module used to generate the <code>BLAInfo</code>
     * @return a configure <code>BLAInfo</code>.
     */
    public static BLAInfo configureBLAInfo(IPath archivePath, IModule module) {
        BLAInfo blaInfo = configureBLAInfo(module);
        String assetPath = null;
        if (archivePath != null) {
            // The asset path is the archive directory plus the asset name. For example, /d plus
            // "m.jar" gives "/d/m.jar".
            archivePath = archivePath.append(blaInfo.getAssetName());
            assetPath = archivePath.toPortableString();        
            blaInfo.setAssetPath(assetPath);
        }
        return blaInfo;
    }
    
    /**
     * Generate a configured BLAInfo using the provided <code>module</code> and
     * a <code>nodeName</code>. The info generated can be used in the
     * creation, import and addition of CUs.
     * 
     * @param module the module used to generate the <code>BLAInfo</code>
     * @param nodeName the map target
     * @return a configure <code>BLAInfo</code>.
     */
    public static BLAInfo configureBLAInfo(IModule module, String nodeName) {
        BLAInfo blaInfo = configureBLAInfo(module);
        blaInfo.setMapTargets(nodeName);
        return blaInfo;
    }

    /**
     * Generate a configured BLAInfo using the provided <code>module</code>,
     * <code>nodeName</code> and <code>archivePath</code>. 
     * 
     * @param module the module used to generate the <code>BLAInfo</code>
     * @param nodeName the map target, ignored if null
     * @param archivePath the directory of the asset archive
     * @return a configure <code>BLAInfo</code>.
     */
    public static BLAInfo configureBLAInfo(IModule module, String nodeName, IPath archivePath) {
        BLAInfo blaInfo = configureBLAInfo(archivePath, module);
        // Unlike the two-argument overload, this one keeps the default target when nodeName is
        // null.
        if (nodeName!=null) blaInfo.setMapTargets(nodeName);
        return blaInfo;
    }
    
    private static String getModuleAsIdentifierName(IModule module) {
        if (module == null) {
            return null;
        }
        String newSupportedName = module.getName(); 
        return getSupportedIdentifierName(newSupportedName);
    }
    
    /**
     * BLA has a set of constraints on the keys used for the blaName, cuName, ... There is no way to verify the constraints
     * of those names, so we have to apply some implicit rules which will make the name of the application compatible with the constraints 
     * of BLA. 
     * This method will convert most names (there may be cases where the conversion is not safe) to something which may work with BLA.
     * Leading dots are replaced by a single _, and each of the following characters is replaced by _
     *  space | \ | / | # | , | $ | @ | : | ; | " | * | ? | < | > | | | = | + | & | % | ' 
     * @param newSupportedName
     * @return the most suitable name for a blaID (or name) for our BLA.
     */
    public static String getSupportedIdentifierName(String newSupportedName) {
        // The input must not be null. Every rule maps a character to '_', so the length stays the
        // same except when a leading run of dots is collapsed.
        newSupportedName = newSupportedName.replace(' ', '_');
        // Only a leading run of dots becomes a single '_'. For example, "..a.b" becomes "_a.b",
        // while dots inside the name are kept.
        newSupportedName = newSupportedName.replaceFirst("^\\.+", "_");
        newSupportedName = newSupportedName.replace('\\', '_');
        newSupportedName = newSupportedName.replace('/', '_');
        newSupportedName = newSupportedName.replace('#', '_');
        newSupportedName = newSupportedName.replace(',', '_');
        newSupportedName = newSupportedName.replace('$', '_');
        newSupportedName = newSupportedName.replace('@', '_');
        newSupportedName = newSupportedName.replace(':', '_');
        newSupportedName = newSupportedName.replace(';', '_');
        newSupportedName = newSupportedName.replace('"', '_');
        newSupportedName = newSupportedName.replace('*', '_');
        newSupportedName = newSupportedName.replace('?', '_');
        newSupportedName = newSupportedName.replace('<', '_');
        newSupportedName = newSupportedName.replace('>', '_');
        newSupportedName = newSupportedName.replace('|', '_');
        newSupportedName = newSupportedName.replace('=', '_');
        newSupportedName = newSupportedName.replace('+', '_');
        newSupportedName = newSupportedName.replace('&', '_');
        newSupportedName = newSupportedName.replace('%', '_');
        newSupportedName = newSupportedName.replace('\'' , '_');
        return newSupportedName;
    }
}
