/*
 * Maps compiler message IDs to the marker resolutions offered for them and serves those
 * resolutions to the workbench through IMarkerResolutionGenerator2. The constructor fills a static
 * map keyed by message ID with lists drawn from four shared resolution instances. A lookup by
 * marker checks the marker type and its msgid attribute, then copies the matching list into a new
 * array in registration order. getMarkerQuickID maps a resolution back to its integer ID by its
 * class.
 */
package com.ibm.etools.iseries.rse.ui.quickfix;

import java.util.HashMap;
import java.util.LinkedList;

import org.eclipse.core.resources.IMarker;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator2;

/**
 * This is the main interface to handling the ISeries quick fixes.
 */
public class QuickFixManager implements IMarkerResolutionGenerator2
{
    public static final String MISSING_COPY = "/COPY"; //$NON-NLS-1$
    public static final String UNUSEDVAR = "RNF7031"; //$NON-NLS-1$

    // Quick fixes registered per message ID
    private static final HashMap<String, LinkedList<IMarkerResolution>> qfMap = new HashMap<String, LinkedList<IMarkerResolution>>();
    /**
     * One instance of each is shared by both lists, so the same resolution object appears under
     * more than one message ID.
     */
    private static final IMarkerResolution qfCommentOut = new CommentOutQuickFix();
    private static final IMarkerResolution qfDeleteLine = new DeleteQuickFix();
    private static final IMarkerResolution qfCreateMark = new CreateVariableQuickFix();
    private static final IMarkerResolution qfIgnore = new IgnoreUnusedQuickFix();

    private static QuickFixManager instance = null;

    /**
     * Creates the shared manager lazily; calling the constructor directly still builds a separate
     * instance, which reloads the same static map.
     */
    public static QuickFixManager getDefault()
    {
        if (instance == null)
        {
            instance = new QuickFixManager();
        }
        return instance;
    }

    /**
     * Constructor
     */
    public QuickFixManager()
    {
        loadMap();
    }

    /**
     * Registers the quick fixes available for each message ID.
     */
    private void loadMap()
    {
        LinkedList<IMarkerResolution> qfList = null;

        // RNF7031 == unreferenced variable QUICK FIX
        qfList = new LinkedList<IMarkerResolution>();
        qfList.add(qfCommentOut);
        qfList.add(qfDeleteLine);
        qfList.add(qfIgnore);
        // The order of the adds is the order callers receive: for RNF7031 the array holds comment
        // out, delete, then ignore.
        qfMap.put("RNF7031", qfList); //$NON-NLS-1$

        // RNF7030 == variable not defined
        qfList = new LinkedList<IMarkerResolution>();
        qfList.add(qfCommentOut);
        qfList.add(qfDeleteLine);
        qfList.add(qfCreateMark);
        qfMap.put("RNF7030", qfList); //$NON-NLS-1$
    }

    public IMarkerResolution[] getResolutions(IMarker marker)
    {
        return getResolutionByMarker(marker);
    }

    public boolean hasResolutions(IMarker marker)
    {
        if (getResolutionByMarker(marker).length > 0)
            return true;
        else
            return false;
    }

    public IMarkerResolution[] getResolutions(String msgID)
    {
        return getResolutionsByMsgID(msgID);
    }

    /**
     * Get a quick fix for unused code error.
     */
    public IMarkerResolution[] getUnusedVariableResolutions()
    {
        return getResolutions(UNUSEDVAR);
    }

    /**
     * Get a quick fix for addable source.
     */
    public IMarkerResolution[] getAddlibleResolutions()
    {
        // loadMap registers nothing under /COPY, so this returns an empty array.
        return getResolutions(MISSING_COPY);
    }

    /**
     * Retrieve the list of quick fixes that can be applied
     */
    private IMarkerResolution[] getResolutionsByMsgID(String id)
    {
        // Starts as an empty array, so an unregistered ID gives length 0 rather than null, which
        // hasResolutions relies on.
        IMarkerResolution[] proposals = new IMarkerResolution[0];
        Object o = qfMap.get(id);
        if (o instanceof LinkedList<?>)
        {
            LinkedList<?> ll = (LinkedList<?>) o;
            int size = ll.size();
            // A new array is built on each call, so callers can change the result without touching
            // the shared list.
            proposals = new IMarkerResolution[size];
            for (int i = 0; i < size; i++)
                proposals[i] = (IMarkerResolution) ll.get(i);

            return proposals;
        }
        return proposals;
    }

    /**
     * get the qfs by using the marker
     */
    private IMarkerResolution[] getResolutionByMarker(IMarker marker)
    {
        IMarkerResolution[] proposals = new IMarkerResolution[0];

        try
        {
            // A null marker or a marker of any other type gets the empty array, and any exception
            // thrown while reading the marker is caught below with the same result.
            if ((marker == null) || (!marker.getType().equals("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker"))) //$NON-NLS-1$
                return proposals;

            // For example, a marker with msgid "RNF7030" gets comment out, delete and create, and
            // a marker with "RNF9999" gets an empty array.
            String id = (String) marker.getAttribute("msgid", ""); //$NON-NLS-1$ //$NON-NLS-2$
            if ((id == null) || !qfMap.containsKey(id))
                return proposals;
            else
                return getResolutions(id);
        }
        catch (Exception e)
        {
            return proposals;
        }
    }

    public static int getMarkerQuickID(IMarkerResolution imark)
    {
        // Checks by class with instanceof, so any resolution that is none of the four types, null
        // included, gets UNKNOWN_ID.
        if (imark instanceof DeleteQuickFix)
            return DeleteQuickFix.getQuickFixID();

        if (imark instanceof CommentOutQuickFix)
            return CommentOutQuickFix.getQuickFixID();

        if (imark instanceof CreateVariableQuickFix)
            return CreateVariableQuickFix.getQuickFixID();

        if (imark instanceof IgnoreUnusedQuickFix)
            return IgnoreUnusedQuickFix.getQuickFixID();

        return QuickFix.UNKNOWN_ID;
    }

}
