/*
 * Declares the parsing contract for DDS source, where whole-source overloads build a DdsModel from
 * a SourceFile, a file name or a library, file and member read through an IISeriesConnection, and
 * smaller overloads parse keyword text or one parameter.
 */
package com.ibm.etools.iseries.dds.parser;

import com.ibm.etools.iseries.comm.interfaces.IISeriesConnection;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;

import java.util.Iterator;

public interface IDdsParser
{
    public DdsModel parse(SourceFile src);
    public DdsModel parse(SourceFile src, boolean keepSource, boolean selfHeal, boolean createListeners);
    public DdsModel parse(String fileName);
    /**
     * Only this overload passes the DDS type, as an int, beside the three flags.
     */
    public DdsModel parse(String fileName, int ddsType, boolean keepSource, boolean selfHeal, boolean createListeners);
    public DdsModel parse(IISeriesConnection conn, String lib, String file, String mbr);
    public DdsModel parse(IISeriesConnection conn, String lib, String file, String mbr, boolean keepSource, boolean selfHeal, boolean createListeners);
    
    /**
     * The Iterator is raw, so callers cast each element themselves.
     */
    public Iterator parseKeywords(SourceLocation sourceLocation, DdsModel model);
    public Iterator parseKeywords(SourceLocation sourceLocation, DdsType ddsType);
    public Iterator parseKeywords(String keywordText, DdsType ddsType);
    public Iterator parseKeywords(String keywordText, DdsModel model);
    public Iterator parseKeywords(String keywordText);

    /**
     * Yields one composite for a single parameter's text.
     */
    public KeywordParmComposite parseSingleParm(String parmText, DdsModel model);
    public KeywordParmComposite parseSingleParm(String parmText);
    
}
