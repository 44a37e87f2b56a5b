package com.ibm.etools.iwd.core.internal.signature;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mutable description of a server signature: identity, versions, pattern types, plugins, kind and
 * stage. Maps and lists are held by reference and start as null.
 */
public class IWDSignature
{
    /**
     * Kind values start at 1, so a kind of 0 means setKind was never called.
     */
    public static final short SIGNATURE_KIND_TEMPLATE = 1;

    public static final short SIGNATURE_KIND_COMPOSITE = 2;

    public static final short SIGNATURE_KIND_CUSTOMIZED = 3;

    public static final short SIGNATURE_KIND_INSTANCE = 4;

    /**
     * Stage values start at 1; an unset stage reads as 0.
     */
    public static final short SIGNATURE_STAGE_COMPLETE = 1;

    public static final short SIGNATURE_STAGE_BUILDING = 2;

    public static final short SIGNATURE_STAGE_INCOMPLETE = 3;

    protected String id_;

    protected String name_;

    protected String desc_;

    protected String version_;

    protected String lowestVersion_;

    // Whether the signature supports cloud groups; true by default.
    protected boolean supportCloudGroup_ = true;

    /**
     * False by default, unlike cloud group support, which defaults to true.
     */
    protected boolean supportEnvProfile_;

    // Lists of pattern types keyed by short name
    protected Map<String, List<IWDPatternType>> patternTypes_;

    // All known plugins keyed by short name
    protected Map<String, IWDPlugin> plugins_;

    // This field describes the kind of signature such as template, composite and so forth
    protected int kind_;

    // Contains information about the last update such date of the update stored into a signature
    protected String lastModified_;

    // The list of languages that the signature supports like en_US, fr_CA and so forth
    protected List<String> supportedLanguages_;

    // The signature stage, one of the SIGNATURE_STAGE_ constants
    protected int stage_;

    protected IWDSignature()
    {
    }

    protected IWDSignature( final String id, final String name, final String desc )
    {
        this();

        this.id_ = id;
        this.name_ = name;
        this.desc_ = desc;
    }

    /**
     * Returns ID. The ID is the signature's internal short name.
     *
     * @return The signature ID.
     */
    public String getID()
    {
        return this.id_;
    }

    /**
     * Sets signature's ID
     *
     * @param id A non null signature ID.
     */
    public void setID( final String id )
    {
        this.id_ = id;
    }

    /**
     * Returns signature's name. The name is the signature's display name.
     *
     * @return The signature name.
     */
    public String getName()
    {
        return this.name_;
    }

    /**
     * Sets signature's name.
     *
     * @param name A non null signature name.
     */
    public void setName( final String name )
    {
        this.name_ = name;
    }

    /**
     * Returns the signature's description.
     *
     * @return A signature's description.
     */
    public String getDescription()
    {
        return this.desc_;
    }

    /**
     * Sets signature's description.
     *
     * @param desc A non null signature description.
     */
    public void setDescription( final String desc )
    {
        this.desc_ = desc;
    }

    /**
     * Returns the signature's version.
     *
     * @return The signature's version like 1.6.0
     */
    public String getVersion()
    {
        return this.version_;
    }

    /**
     * Sets signature's version.
     *
     * @param version A non null signature's version like 1.6.0
     */
    public void setVersion( final String version )
    {
        this.version_ = version;
    }

    /**
     * Returns the signature's lowestVersion.
     *
     * @return the signature's lowestVersion
     */
    public String getLowestVersion()
    {
        return this.lowestVersion_;
    }

    /**
     * Sets signature's lowestVersion.
     *
     * @param lowestVersion a non null signature's lowest version like 1.6.0
     */
    public void setLowestVersion( final String lowestVersion )
    {
        this.lowestVersion_ = lowestVersion;
    }

    /**
     * Returns the lists of pattern types keyed by pattern type short name.
     *
     * @return The pattern type map.
     */
    public Map<String, List<IWDPatternType>> getPatternTypes()
    {
        return this.patternTypes_;
    }

    /**
     * Sets signature's pattern types map.
     *
     * @param patternTypes A non null pattern type map.
     */
    public void setPatternTypes( final Map<String, List<IWDPatternType>> patternTypes )
    {
        this.patternTypes_ = patternTypes;
    }

    /**
     * Returns the plugins defined into that signature.
     *
     * @return The plugin map.
     */
    public Map<String, IWDPlugin> getPlugins()
    {
        return this.plugins_;
    }

    /**
     * Sets the signature's plugins into that signature. The key is the plugin short
     * name.
     *
     * @param plugins A non null signature's plugin map.
     */
    public void setPlugins( final Map<String, IWDPlugin> plugins )
    {
        this.plugins_ = plugins;
    }

    /**
     * Returns the kind of signature (template, composite and so forth).
     *
     * @return One of the defined constants (i.e. IWDSignature.SIGNATURE_KIND_ ).
     */
    public int getKind()
    {
        return this.kind_;
    }

    /**
     * Sets signature'stype
     *
     * @param kind The kind of signature.
     */
    public void setKind( final int kind )
    {
        this.kind_ = kind;
    }

    /**
     * Returns the last update information.
     *
     * @return last update information for instance "5/17/12 7:39 PM."
     */
    public String getLastUpdateInfo()
    {
        return this.lastModified_;
    }

    /**
     * Sets signature's last update information.
     *
     * @param info last update information.
     */
    public void setLastUpdateInfo( final String info )
    {
        this.lastModified_ = info;
    }

    /**
     * Returns the supported languages.
     *
     * @return A list of languages strings such as en_US, en_CA, fr_FA and so forth
     */
    public List<String> getSupportedLanguages()
    {
        return this.supportedLanguages_;
    }

    /**
     * Sets the supported languages.
     *
     * @param languages a non null list of languages strings such as en_US, en_CA, fr_FA and so forth
     */
    public void setSupportedLanguages( final List<String> languages )
    {
        this.supportedLanguages_ = languages;
    }

    /**
     * Returns signature's stage.
     *
     * @return One of the defined constants (i.e. IWDSignature.SIGNATURE_STAGE_ ).
     */
    public int getSignatureStage()
    {
        return this.stage_;
    }

    /**
     * Sets the signature's stage.
     *
     * @param stage the signature stage
     */
    public void setSignatureStage( final int stage )
    {
        this.stage_ = stage;
    }

    /**
     * Returns true if the cloud group feature is supported otherwise false.
     *
     * @return true if signature's support cloud groups supported otherwise false.
     */
    public boolean supportCloudGroup()
    {
        return this.supportCloudGroup_;
    }

    /**
     * Indicates whether signatures support cloud groups. Note that by default a signature supports
     * cloudGroups hence by default it's TRUE.
     *
     * @param support true to indicate that signature support cloud group otherwise false.
     */
    public void setSupportCloudGroup( final boolean support )
    {
        this.supportCloudGroup_ = support;
    }

    /**
     * Returns signature does support environmental profile. The default value is false hence
     * environmental profile is not supported.
     *
     * @return true if signature's support EP otherwise false.
     */
    public boolean supportEnvironmentProfile()
    {
        return this.supportEnvProfile_;
    }

    /**
     * Indicates whether signatures support EP or NOT. Note that by default a signature does not manage
     * EP.
     *
     * @param support true to indicate that EP is supported otherwise false.
     */
    public void setSupportEnvironmentProfile( final boolean support )
    {
        this.supportEnvProfile_ = support;
    }

    /**
     * Returns the pattern type characterized by the provided short and version names.
     *
     * @param patternTypeShortName The pattern type short name
     * @param patternTypeVersion The pattern type version.
     *
     * @return null if no patternType matches the provided arguments.
     */
    public IWDPatternType getPatternType( final String patternTypeShortName, final String patternTypeVersion )
    {
        final Map<String, List<IWDPatternType>> pts = this.getPatternTypes();
        // Null map or arguments give null rather than an exception.
        if (( pts == null) || ( patternTypeShortName == null) || ( patternTypeVersion == null))
            return null;

        final List<IWDPatternType> pTypes = pts.get( patternTypeShortName );
        if (( pTypes == null) || pTypes.isEmpty())
            return null;

        IWDPatternType pType;

        for (final Iterator<IWDPatternType> i = pTypes.iterator(); i.hasNext();)
        {
            pType = i.next();

            // Entries are checked again by short name as well as version, since the map key alone
            // is not trusted to match; entries with a null short name or version throw here.
            if (pType.getShortName().equals( patternTypeShortName ) && pType.getVersion().equals( patternTypeVersion ))
                return pType;
        }

        return null;
    }
}
