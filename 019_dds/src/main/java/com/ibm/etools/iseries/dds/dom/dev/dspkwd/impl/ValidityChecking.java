/*
 * Maps nine CHECK parameter codes to fixed indexes 0 through 8 in one static table, then builds
 * the CHECKParmManager base with a size equal to that table's entry count. getParmMap hands the
 * same table back to the base class.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import java.util.HashMap;
import java.util.Map;

public class ValidityChecking extends CHECKParmManager {

    private static final long serialVersionUID = 1892681346383127436L;
    
    /**
     * Filled once when the class loads and shared by every instance; values are distinct and
     * consecutive, starting at 0.
     */
    static Map _parameterMapping = null;
    
    static {
        _parameterMapping = new HashMap(9);
        
        _parameterMapping.put("AB", new Integer(0)); //$NON-NLS-1$
        
        _parameterMapping.put("ME", new Integer(1)); //$NON-NLS-1$
        
        _parameterMapping.put("MF", new Integer(2)); //$NON-NLS-1$
        
        _parameterMapping.put("M10", new Integer(3)); //$NON-NLS-1$
        
        _parameterMapping.put("M10F", new Integer(4)); //$NON-NLS-1$
        
        _parameterMapping.put("M11", new Integer(5)); //$NON-NLS-1$
        
        _parameterMapping.put("M11F", new Integer(6)); //$NON-NLS-1$
        
        _parameterMapping.put("VN", new Integer(7)); //$NON-NLS-1$
        
        _parameterMapping.put("VNE", new Integer(8)); //$NON-NLS-1$
    }
    
    public ValidityChecking() {
        // Passes 9 here, so the size stays in step with the entries above.
        super(_parameterMapping.size());
    }

    @Override
    Map getParmMap() {
        return _parameterMapping;
    }
}
