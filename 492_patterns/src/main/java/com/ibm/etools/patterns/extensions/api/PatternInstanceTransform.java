package com.ibm.etools.patterns.extensions.api;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;

/**
 * A <code>PatternInstanceTransform</code> lets clients work with the full <code>Pattern</code> and the generated
 * <code>PatternInstance</code> to alter files, add files, etc.
 */
public interface PatternInstanceTransform {

    /**
     * Implicitly public static final interface constant; it plays no part in instance generation.
     */
    String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2010 - All Rights Reserved.";

    /**
     * The <code>onGenerate</code> method is invoked for a <code>PatternInstance</code> and a target
     * of the <code>Pattern</code> that generated it.
     * 
     * @param	patternInstance
     *          The generated <code>PatternInstance</code>
     * @param	pattern
     *          The <code>Pattern</code> used to generate the <code>PatternInstance</code>
     * @param  	targetLabelOrName
     *          The label or name of the target
     */
    public void onGenerate(PatternInstance patternInstance, Pattern pattern, String targetLabelOrName);

}
