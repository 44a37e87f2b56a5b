/*
 * Accepts a Switch visitor; node classes here dispatch to their Analysis case.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public interface Switchable
{
    void apply(Switch sw);
}
