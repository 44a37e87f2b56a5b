package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.PackagePattern;
import com.ibm.etools.patterns.api.Pattern;

/**
 * A <code>PackagePatternTransform</code> is invoked for a target of the given <code>Pattern</code>,
 * so extensions can package pattern assets specific to a target environment.
 */
public interface PackagePatternTransform {

    /**
     * Implicitly public static final like every interface field; it adds nothing to the packaging
     * contract and implementers inherit it unchanged.
     */
    String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

    /**
     * Create assets suitable for a specific target environment.
     * 
     * @param	patternPackage
     *          The package pattern being packaged.
     * @param	pattern
     *          The Pattern being packaged.
     * @param  	targetLabelOrName
     *          The label or name of the target.
     */
    public void onPackage(PackagePattern patternPackage, Pattern pattern, String targetLabelOrName);

}
