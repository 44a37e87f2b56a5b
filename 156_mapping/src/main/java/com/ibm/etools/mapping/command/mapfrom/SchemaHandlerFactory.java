package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Factory to create ISchemaHandler instances aware of expected source/target combinations.
 */
class SchemaHandlerFactory
{
    // target message types 
    private static final int TARGET_MSG = 0;
    /**
     * Only TARGET_MSG and TARGET_RDB select a specific handler; TARGET_UNKNOWN and any other value
     * fall through to the no-op handler.
     */
    private static final int TARGET_RDB = 1;
    private static final int TARGET_UNKNOWN = 2;

    /**
     * Create the correct instance of ISchemaHandler based on sourceMres & insertion context and
     * return it.
     * @param domain 
     * @param sourceMres
     * @param insertionCtx
     * @return schema handler instance, if no specific kind of source/target combination is detected, then
     * an instance that does nothing is returned
     */
    static ISchemaHandler createSchemaHandler(EditDomain domain, EList sourceMres, MappableReferenceExpression insertionCtx)
    {
        ISchemaHandler handler = null;

        EList msgSources = getMessageSources(sourceMres); // get message sources

        // A handler with real work is built only when at least one source is on a message source
        // root; a list with no such sources always gets the no-op handler.
        if (!msgSources.isEmpty())
        {
            int targetType = getTargetType(insertionCtx);

            switch (targetType)
            {
            case TARGET_MSG:
                handler = new MsgToMsgSchemaHandler(domain, insertionCtx);
                break;
            case TARGET_RDB:
                handler = new MsgToRdbSchemaHandler(domain);
                break;
            default:
                handler = new NoOpSchemaHandler();
            }
        }
        else
        {
            handler = new NoOpSchemaHandler();
        }

        return handler;
    }

    /**
     * Get the type of target for the given insertion context mres
     * @param insertionCtx
     * @return target type, one of values for the enum TARGET_*
     */
    private static int getTargetType(MappableReferenceExpression insertionCtx)
    {
        // A null insertion context yields TARGET_UNKNOWN and so the no-op handler.
        if (insertionCtx != null)
        {
            MapRoot root = insertionCtx.getMapRoot(); // root should be target
            if (root instanceof MsgTargetMapRoot)
            {
                return TARGET_MSG;
            }
            if (root instanceof IRdbMapRoot)
            {
                return TARGET_RDB;
            }
        }

        return TARGET_UNKNOWN;
    }

    /**
     * Returns true if mres is on a message source map root
     * @param mres
     * @return
     */
    private static boolean isMessageSource(MappableReferenceExpression mres)
    {
        return (mres != null) && (mres.getMapRoot() instanceof MsgSourceMapRoot);
    }

    /**
     * Returns list of message sources from sourceMres
     * @param sourceMres
     * @return
     */
    private static EList getMessageSources(EList sourceMres)
    {
        // Elements that are not MappableReferenceExpression, or are null, are skipped rather than
        // rejected.
        EList messageSources = new BasicEList(sourceMres.size());
        Iterator i = sourceMres.iterator();
        while (i.hasNext())
        {
            Object obj = i.next();
            if (obj instanceof MappableReferenceExpression)
            {
                if (isMessageSource((MappableReferenceExpression) obj))
                {
                    messageSources.add(obj);
                }
            }
        }

        return messageSources;
    }
}
