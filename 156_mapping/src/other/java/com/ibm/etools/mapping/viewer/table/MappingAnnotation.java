/*
 * Annotation for one statement covering the offset range minID..maxID, drawn at a vertical
 * position in a ruler column. addMarker files workspace markers into four slots by kind: info,
 * warning, error and breakpoint. render draws the icons of the filled slots centred in the column.
 * Only when no warning or error marker is present does render compute schema-integrity flags from
 * the statement and draw their icons instead. getMarkerMessage reads those flags as the last
 * render left them, so it expects render to have run first. It prefers the error message, then the
 * warning message, then integrity messages, then the info message.
 */
package com.ibm.etools.mapping.viewer.table;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.BlockOpenIntegrity;
import com.ibm.etools.mapping.emf.ISchemaIntegrity;
import com.ibm.etools.mapping.emf.MapStructureIntegrity;
import com.ibm.etools.mapping.emf.MaplangPlugin;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IIntegrity;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.plugin.ImageCache;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.plugin.Trace;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.text.MessageFormat;
import java.util.Arrays;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

public class MappingAnnotation {

    // Indexes into marker array
    private static final int INFO = 0;
    private static final int WARNING = 1;
    private static final int ERROR = 2;
    private static final int BREAKPOINT = 3;

    // Number of categories of markers
    private static final int NUM_KINDS = 4;

    public final Statement statement;
    /**
     * Inclusive range of start offsets that the annotation covers. The constructor requires 0 <=
     * minID <= maxID.
     */
    public final int minID, maxID;
    /**
     * ypos is the vertical pixel centre at which render draws every icon.
     */
    public final int ypos, size;

    // Local Integrity checks
    private boolean missingContent = false;
    private boolean unresolved = false;
    private boolean misplaced = false;

    // Overlapped markers
    private IMarker[] fMarkers;

    /**
     * Rejects a null statement, a negative start, or a start after the end. ypos and size are not
     * checked. The marker array is created later, by addMarker.
     */
    public MappingAnnotation(Statement statement, int min, int max, int ypos, int size) {
        if (statement == null)
            throw new IllegalArgumentException();
        if (min > max)
            throw new IllegalArgumentException();
        if (min < 0)
            throw new IllegalArgumentException();

        this.statement = statement;
        this.minID = min;
        this.maxID = max;
        this.ypos  = ypos;
        this.size  = size;

        fMarkers = null;
    }

    /**
     * Two annotations match when they refer to the identical statement object and have the same
     * range, whatever their position or markers. The parameter type is MappingAnnotation, so calls
     * through an Object reference do not reach this method.
     */
    public boolean equals(MappingAnnotation m) {
        if (m == null)
            return false;

        if (m.statement != statement)
            return false;

        if (m.minID != minID)
            return false;

        if (m.maxID != maxID)
            return false;

        // Don't compare other attributes
        return true;
    }

    /**
     * Recomputes the three integrity flags from scratch. missingContent is set only when the
     * statement's integrity is a BlockOpenIntegrity. unresolved and misplaced are set only when
     * that integrity is also a MapStructureIntegrity. Otherwise all three flags stay false.
     */
    private void computeIntegrityFlags() {

        // Clear annotation flags
        missingContent = false;
        unresolved     = false;
        misplaced      = false;

        if (statement instanceof IIntegrity) {
            ISchemaIntegrity integration = ((IIntegrity)statement).getIntegrity();
            if (integration instanceof BlockOpenIntegrity) {

                // Evaluate implicit attributes
                ISchemaIntegrity integrity = (BlockOpenIntegrity)integration;

                // Compute the schema integrity of the map statement
                missingContent = ((BlockOpenIntegrity)integrity).hasMissingContent();
                if (integrity instanceof MapStructureIntegrity) {
                    MapStructureIntegrity msi = (MapStructureIntegrity)integrity;
                    unresolved     = msi.isMappableUnresolved();
                    misplaced      = msi.isStatementMisplaced();
                }
            }
        }
    }

    /**
     * Empties every slot but keeps the array. A later render then draws no marker icons, and
     * toString still prints the space after the empty marker part.
     */
    public void resetMarkers() {
        if (fMarkers != null)
            Arrays.fill(fMarkers, null);
    }

    /**
     * Returns false for a marker that no longer exists, and also when the subtype query throws, in
     * which case the exception is traced.
     */
    private final static boolean isMarkerSubtype(IMarker marker, String superType) {
        try {
            return marker.exists() && marker.isSubtypeOf(superType);
        }
        catch (CoreException ce) {
            Trace.trace(ce);
        }
        return false;
    }

    /**
     * Each kind has one slot, so a later marker of the same kind replaces an earlier one. Markers
     * that are neither problems nor breakpoints are ignored.
     */
    public void addMarker(IMarker marker) {
        if (fMarkers == null) {
            fMarkers = new IMarker[NUM_KINDS];
        }

        if (isMarkerSubtype(marker, IMarker.PROBLEM)) {

            // A problem marker without a severity attribute reads as -1, falls to the default
            // branch and is not stored.
            int severity = marker.getAttribute(IMarker.SEVERITY, -1);

            switch (severity) {
                case IMarker.SEVERITY_ERROR:
                    fMarkers[ERROR] = marker ;
                    break;
                case IMarker.SEVERITY_INFO:
                    fMarkers[INFO] = marker ;
                    break;
                case IMarker.SEVERITY_WARNING:
                    fMarkers[WARNING] = marker ;
                    break;
                default:
                // Unhandled value - ignore
            }

        }
        else if (isMarkerSubtype(marker, IBreakpoint.BREAKPOINT_MARKER)) {
            fMarkers[BREAKPOINT] = marker;
        }
    }

    public void render(GC gc, Point size) {
        // Horizontal centre of the column. For example, a width of 21 gives (21-1)/2 = 10.
        int halfWidth = (size.x - 1) / 2;
        boolean hasErrs = false;
        if (fMarkers != null) {
            Image image = null;
            IMarker marker = null;
            // All icons are centred on the same point, so they overlap. Slots are drawn in index
            // order, info, warning, error, breakpoint, which leaves a breakpoint icon on top.
            for (int i = 0; i < NUM_KINDS; i++) {
                marker = fMarkers[i] ;
                if (marker != null) {
                    image = null;
                    switch (i) {
                        case INFO:
                            image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_INFO_TSK);
                            break;
                        case WARNING:
                            image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
                            hasErrs = true;
                            break;
                        case ERROR:
                            image = PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
                            hasErrs = true;
                            break;
                        case BREAKPOINT:
                            // The breakpoint's enabled attribute, defaulting to false, chooses
                            // between the enabled and the disabled breakpoint image.
                            if (fMarkers[i].getAttribute("org.eclipse.debug.core.enabled", false))  //$NON-NLS-1$
                                image = DebugUITools.getImage("IMG_OBJS_BREAKPOINT"); //$NON-NLS-1$
                            else
                                image = DebugUITools.getImage("IMG_OBJS_BREAKPOINT_DISABLED"); //$NON-NLS-1$
                            break;
                    }
                    // A kind whose image cannot be found draws nothing, and a trace entry is
                    // written instead.
                    if (image!= null)
                        blitImage(image, gc, halfWidth, ypos);
                    else
                        Trace.trace(new NullPointerException().fillInStackTrace());
                }
            }
        }
        // Info and breakpoint markers do not suppress the integrity icons; only a warning or error
        // marker does.
        if(!hasErrs) {
            computeIntegrityFlags();
            if(missingContent)
                blitImage("obj16/error_small_table.gif", gc, halfWidth, ypos);
            if(unresolved)
                blitImage("obj16/error_x.gif", gc, halfWidth, ypos);
            if(misplaced)
                blitImage("obj16/error_table.gif", gc, halfWidth, ypos);
        }
    }

    /**
     * Resolves the named image through the mapping plugin's descriptor and the editor's shared
     * image cache, then draws it like any other image.
     */
    private final static void blitImage(String imageName, GC gc, int worldStart, int ypos) {
        ImageDescriptor imgDesc = MappingPlugin.getInstance().getImageDescriptor(imageName);
        blitImage(ImageCache.getInstance(MapEditor.class).getImage(imgDesc), gc, worldStart, ypos);
    }

    /**
     * Centres the image on the point. For example, a 16x16 image at x 10, y 40 is drawn with its
     * top-left corner at (2, 32).
     */
    private final static void blitImage(Image image, GC gc, int worldStart, int ypos) {
        Rectangle bounds = image.getBounds();
        gc.drawImage(image, worldStart - (bounds.width / 2), ypos - (bounds.height / 2));
    }

    /**
     * A warning or error marker with an empty message falls through to the integrity messages.
     * Several integrity messages are joined by newlines through cat.
     */
    public String getMarkerMessage() {

        String msg = "";

        // Check if there is an error for the annotation
        if (msg.length() == 0 &&
            fMarkers != null &&
            fMarkers[ERROR] != null)
            msg = fMarkers[ERROR].getAttribute(IMarker.MESSAGE, "");

        // Check if there is a warning for the annotation
        if (msg.length() == 0 &&
            fMarkers != null &&
            fMarkers[WARNING] != null)
            msg = fMarkers[WARNING].getAttribute(IMarker.MESSAGE, "");

        // If there is no error for the annotation then check local integrity flags
        if(msg.length() == 0) {

            // Unresolved error message
            if (unresolved) {
                // The unresolved pattern receives this statement's label as argument 0 and the
                // enclosing named structure's label as argument 1.
                String nlmsg = getNLString("StatementError.unresolved");    //$NON-NLS-1$
                String thisStatement = getStatementLabel(statement);
                String parentStatement = getStatementLabel(getParentStatement(statement));
                String localmsg = MessageFormat.format(nlmsg, new Object[] {thisStatement, parentStatement});
                msg = cat(msg, localmsg);
            }

            // Misplaced error message
            if (misplaced) {
                String nlmsg = getNLString("StatementError.misplaced");    //$NON-NLS-1$
                String thisStatement = getStatementLabel(statement);
                String localmsg = MessageFormat.format(nlmsg, new Object[] {thisStatement});
                msg = cat(msg, localmsg);
            }

            // Missing or malformed content error message
            if (missingContent) {
                // TODO: there may be more than one message
                BlockOpenIntegrity.MissingContentRecord rec = (BlockOpenIntegrity.MissingContentRecord)
                                                              ((BlockOpenIntegrity)((IIntegrity)statement).getIntegrity())
                                                              .getMissingContentRecords().iterator().next();

                String nlmsg         = getNLString("StatementError.missing");            //$NON-NLS-1$
                String thisStatement = getStatementLabel(statement);

                String contentName   = mkname(rec.getMissedContentName());

                // When the record has no neighbouring statement, the "after" name falls back to
                // this statement's label and the "before" name falls back to the bundle's end
                // text.
                String afterName     = mkname(rec.getMissingAfterStatement(), thisStatement);
                String beforeName    = mkname(rec.getMissingBeforeStatement(), getNLString("StatementError.missing.end"));//$NON-NLS-1$
                String localmsg = MessageFormat.format(nlmsg, new Object[]{thisStatement, contentName, afterName, beforeName});
                msg = cat(msg, localmsg);
            }
        }

        // No error or warning message, but there is an informational message
        if (msg.length() == 0 && fMarkers != null && fMarkers[INFO] != null)
            msg = fMarkers[INFO].getAttribute(IMarker.MESSAGE, "");

        return msg;
    }

    /**
     * Walks up the enclosing blocks to the nearest NamedMapStructureStatement. If there is none,
     * it returns the immediate enclosing block, which may itself be null.
     */
    private final static BlockOpenStatement getParentStatement(Statement statement) {
        BlockOpenStatement bos = statement.getBlockOpen();
        while (bos != null && !(bos instanceof NamedMapStructureStatement))
            bos = bos.getBlockOpen();

        if (bos == null)
            bos = statement.getBlockOpen();

        return bos;
    }

    /**
     * Named structures and target maps give their quoted name. Qualify, condition, for-each,
     * default and wildcard statements give a localized kind label. Any other statement gives "??".
     */
    private final static String getStatementLabel(Statement statement) {

        if (statement instanceof NamedMapStructureStatement)
            return "\"" + ((NamedMapStructureStatement)statement).getMappableName() + "\"";
        if (statement instanceof AbstractTargetMapStatement)
            return "\"" + ((AbstractTargetMapStatement)statement).getTargetMapName() + "\"";
        if (statement instanceof QualifyStatement)
            return getNLStringML("StmtLabel.QualifyStatement");
        if (statement instanceof ConditionStatement)
            return getNLStringML("StmtLabel.ConditionStatement");
        if (statement instanceof ForEachStatement)
            return getNLStringML("StmtLabel.ForEachStatement");
        if (statement instanceof DefaultStatement)
            return getNLStringML("StmtLabel.DefaultStatement");
        if ((statement instanceof WildcardAttributeMsgStatement) ||
            (statement instanceof WildcardMsgStatement))
            return getNLStringML("StmtLabel.WildcardStatement");

        return "??";
    }

    private final static String getNLString(String key) {
        return MappingPlugin.getInstance().getResourceBundle().getString(key);
    }

    /**
     * Statement-kind labels come from the maplang plugin's bundle, while the error patterns come
     * from the mapping plugin's bundle through getNLString.
     */
    private final static String getNLStringML(String key) {
        return MaplangPlugin.getInstance().getResourceBundle().getString(key);
    }

    /**
     * A null or empty message returns the text unchanged. Otherwise the two are joined with a
     * newline, so "A" and "B" give "A\nB".
     */
    private final static String cat(String message, String text) {
        if (message == null || message.length() == 0)
            return text;

        StringBuffer sb = new StringBuffer(256);

        sb.append(message);
        sb.append("\n");
        sb.append(text);

        message = sb.toString();
        return message;
    }

    /**
     * A null name becomes an empty string. Any other name is wrapped in double quotes, so abc
     * becomes "abc".
     */
    private final static String mkname(String s) {
        if (s == null) {
            return "";
        }
        // Wrap string s in quotes
        StringBuffer sb = new StringBuffer();
        sb.append('\"').append(s).append('\"');
        return sb.toString();
   }

    /**
     * Uses the fallback text for a null statement, and the statement label otherwise.
     */
    private final static String mkname(Statement stmt, String ifNull) {
        if (stmt == null) {
            return ifNull;
        }
        return getStatementLabel(stmt);
    }

    /**
     * For example, range 12 to 30 with error and breakpoint markers at ypos 40 prints (12-30 EB
     * y40). A single offset 12 with no marker array prints (12 y40).
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append('(');

        sb.append(minID);
        if (maxID != minID) {
            sb.append('-');
            sb.append(maxID);
        }

        sb.append(' ');

        if (fMarkers != null) {
            if(fMarkers[ERROR] != null)
                sb.append('E');
            if(fMarkers[WARNING] != null)
                sb.append('W');
            if(fMarkers[INFO] != null)
                sb.append('I');
            if(fMarkers[BREAKPOINT] != null)
                sb.append('B');

            sb.append(' ');
        }

        sb.append('y');
        sb.append(ypos);

        sb.append(')');

        return sb.toString() ;
    }
}
