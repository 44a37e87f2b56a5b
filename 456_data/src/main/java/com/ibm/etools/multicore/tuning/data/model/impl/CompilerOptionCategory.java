/*
 * Holds a category's id and name, both fixed by the constructor and read back through getID and
 * getName; neither is checked for null.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionCategory;

public class CompilerOptionCategory implements ICompilerOptionCategory
{
    public static final String     copyright = "(c) Copyright IBM Corp 2011.";

    private String _id;

    private String                 _name;

    public CompilerOptionCategory(String id, String name)
    {
        _id = id;
        _name = name;
    }

    @Override
    public String getID()
    {
        return _id;
    }

    @Override
    public String getName()
    {
        return _name;
    }
}
