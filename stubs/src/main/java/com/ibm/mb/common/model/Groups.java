/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

import java.util.ArrayList;
import java.util.List;

/** A list of parameter groups. */
public class Groups
{
    protected List<Group> group;

    public List<Group> getGroup()
    {
        if (group == null) {
            group = new ArrayList<Group>();
        }
        return group;
    }
}
