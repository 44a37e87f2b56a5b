/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** A text with its translation key. */
public class TranslatableText
{
    protected String nlKey;

    /** @return the key the text is translated under */
    public String getNlKey()
    {
        return nlKey;
    }
}
