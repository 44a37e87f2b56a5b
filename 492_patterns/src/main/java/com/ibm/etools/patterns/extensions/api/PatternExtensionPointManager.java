package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.Pattern;

/**
 * <code>PatternExtensionPointManager</code> gives access to the extensions contributed by other plug-ins
 * for transforming pattern outputs (file and node contents) and pattern packages into
 * target specific assets.
 */

public interface PatternExtensionPointManager {

    /**
     * Interface constant, implicitly public static final; the lookups below do not use it.
     */
    String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

    /**
     * Find the extensions for <code>PackagePatternTransform</code> elements of the given <code>Pattern</code>
     *
     * @param	pattern
     * 
     * @return	The <code>PackagePatternTransform</code> elements
     */
    
    public PackagePatternTransform[] getPackagePatternExtensions(Pattern pattern);
    
    /**
     * Find the extensions for <code>PatternInstanceTransform</code> elements of the given <code>Pattern</code>
     *
     * @param	pattern
     * 
     * @return	The <code>PatternInstanceTransform</code> elements
     */
    
    public PatternInstanceTransform[] getPatternInstanceExtensions(Pattern pattern);

    /**
     * Find the extension for <code>PatternInstanceNodeTransform</code>
     * for the given node-type string.
     *
     * @param	nodeType
     * 
     * @return	The <code>PatternInstanceNodeTransform</code>
     */
    
    public PatternInstanceNodeTransform getPatternInstanceNodeExtension(String nodeType);
    
    /**
     * Find all the extensions for <code>PatternInstanceNodeTransform</code>.
     * 
     * @return	The <code>PatternInstanceNodeTransform</code> elements
     */
    
    public PatternInstanceNodeTransform[] getPatternInstanceNodeExtensions();
    
    
    /**
     * Find the extension for <code>PatternInstanceFileTransform</code>
     * for the given file extension.
     *
     * @param	extension
     * 
     * @return	The <code>PatternInstanceFileTransform</code>
     */
    
    public PatternInstanceFileTransform getPatternInstanceFileExtension(String extension);
    
    /**
     * Find all the extensions for <code>PatternInstanceFileTransform</code>.
     * 
     * @return	The <code>PatternInstanceFileTransform</code> elements
     */
    
    public PatternInstanceFileTransform[] getPatternInstanceFileExtensions();
    
    /**
     * Find the extension for <code>PackagePatternFileTransform</code> for the given package extension.
     *
     * @param	extension
     * 			packaged output extension 
     * 
     * @return	The <code>PackagePatternFileTransform</code>
     */
    
    public PackagePatternFileTransform getPackagePatternFileExtension(String extension);
    
    /**
     * Find all the extensions for <code>PackagePatternFileTransform</code>.
     *
     * @return	The <code>PackagePatternFileTransform</code> elements
     */
    public PackagePatternFileTransform[] getPackagePatternFileExtensions();
    
    /**
     * Find the extension for <code>PatternInstanceTargetPropertyTransform</code> for the given property name.
     *
     * @param	property
     * 			property name
     * 
     * @return	The <code>PatternInstanceTargetPropertyTransform</code>
     */
    
    public PatternInstanceTargetPropertyTransform getPatternInstanceTargetPropertyExtension(String property);
    
    /**
     * Find all the extensions for <code>PatternInstanceTargetPropertyTransform</code>.
     *
     * @return	The <code>PatternInstanceTargetPropertyTransform</code> elements
     */
    public PatternInstanceTargetPropertyTransform[] getPatternInstanceTargetPropertyExtensions();
    
}
