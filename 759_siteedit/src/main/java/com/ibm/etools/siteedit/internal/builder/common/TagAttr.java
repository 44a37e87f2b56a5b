/*
 * Read-only view of a tag's attributes by name.
 */
package com.ibm.etools.siteedit.internal.builder.common;

import java.util.Collection;

public interface TagAttr {

    public String get(String name);

    public Collection getNames();

    public boolean isEmpty();

    public boolean contains(String name);
}
