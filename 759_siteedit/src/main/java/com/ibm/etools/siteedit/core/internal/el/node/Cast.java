/*
 * One-method hook for converting an object; implementations define the conversion.
 */
package com.ibm.etools.siteedit.core.internal.el.node;

public interface Cast
{
    Object cast(Object o);
}
