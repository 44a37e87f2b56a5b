/*
 * Extends ArrayList of options with set-style helpers that build new lists, leave both inputs
 * unchanged and compare elements by equals and hashCode.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;

import java.util.ArrayList;
import java.util.HashSet;

public class CompilerOptionList extends ArrayList<ICompilerOption>
{

    public static final String copyright = "(c) Copyright IBM Corp 2011.";

    /**
     * Keeps this list's order and duplicates, dropping each element equal to one in filterList.
     */
    public CompilerOptionList subtract(CompilerOptionList filterList)
    {
        CompilerOptionList result = new CompilerOptionList();
        HashSet<ICompilerOption> s2 = new HashSet<ICompilerOption>();
        for (ICompilerOption cm : filterList)
        {
            s2.add(cm);
        }
        
        for (ICompilerOption cm : this)
        {
            if (!s2.contains(cm))
            {
                result.add(cm);
            }
        }
        
        return result;
    }
    /**
     * This list is copied unchanged, then each new element of additionalList is appended once;
     * [a,b,a] merged with [b,c,c] gives [a,b,a,c].
     */
    public CompilerOptionList merge(CompilerOptionList additionalList)
    {
        CompilerOptionList result = new CompilerOptionList();
        HashSet<ICompilerOption> s1 = new HashSet<ICompilerOption>();
        for (ICompilerOption cm : this)
        {
            s1.add(cm);
            result.add(cm);
        }
        
        for (ICompilerOption cm : additionalList)
        {
            if (!s1.contains(cm))
            {
                s1.add(cm);
                result.add(cm);
            }
        }
        
        return result;
    }
}
