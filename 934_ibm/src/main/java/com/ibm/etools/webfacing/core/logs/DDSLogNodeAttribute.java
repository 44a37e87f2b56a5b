/*
 * Holds one name/value pair that DDSLogNodeElement writes as an XML attribute.
 */
package com.ibm.etools.webfacing.core.logs;

class DDSLogNodeAttribute
{

    String name = null;
    String value = null;

    public DDSLogNodeAttribute()
    {
        super();
    }
}
