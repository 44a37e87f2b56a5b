/*
 * Builds and drives the display-size page of the viewer: a tree entry plus a scrolled panel whose
 * two radio buttons choose between the primary and secondary display size. create must run first
 * to make the widgets, load then labels them from the file's DSPSIZ keyword and selects the
 * secondary radio when a matching setting already exists, and addListeners wires the radios to the
 * model. The shared field ws_displaysize holds the secondary-size annotation, set only while the
 * secondary choice is in force, and the persist flag keeps the listeners from adding or removing
 * annotations while load runs.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.WSSecondaryDisplaySize;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DSPSIZ;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.TreeItem;

public class WSDisplaySizeCategory extends WSCategory
{
    // Copyright
    public static final String COPYRIGHT =
        "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

    /**
     * Secondary-size annotation for this record; null means the primary size is chosen.
     */
    WSSecondaryDisplaySize ws_displaysize = null;

    private Group displaySizeGroup;

    Button primaryRadio;

    Button secondaryRadio;

    private DspfRecord record;

    public WSDisplaySizeCategory(WSViewer wsViewer)
    {
        this.wsViewer = wsViewer;
    }

    public void create()
    {
        wsTreeItem = new TreeItem(wsViewer.getTreeItem(), 0);
        wsTreeItem.setText(WSViewer
                .getResourceString("wstreeitem.displaysize")); //$NON-NLS-1$
        wsTreeItem.setImage(WSViewer.images[0]);

        sc = new ScrolledComposite(wsViewer.getComposite(), SWT.H_SCROLL
                | SWT.V_SCROLL);
        // Below 450 by 270 pixels the panel scrolls instead of shrinking further.
        sc.setMinSize(450, 270);
        wsComposite = new Composite(sc, 0);
        wsComposite.setLayout(new GridLayout());
        wsComposite.setLayoutData(new GridData(GridData.FILL_BOTH));

        sc.setContent(wsComposite);
        sc.setExpandVertical(true);
        sc.setExpandHorizontal(true);

        displaySizeGroup = addGroup(0, 2, WSViewer
                .getResourceString("wstreeitem.displaysize")); //$NON-NLS-1$

        primaryRadio = new Button(displaySizeGroup, SWT.RADIO);
        // Primary is the default; load switches to secondary when a saved setting is found.
        primaryRadio.setSelection(true);

        secondaryRadio = new Button(displaySizeGroup, SWT.RADIO);
    }

    public void load()
    {
        persist = false;
        // The record is the statement being viewed, known only once one is set on the viewer.
        record = (DspfRecord) wsViewer.getStatement();
        String suffix1 = null;
        String suffix2 = null;
        // The sizes come from the file-level DSPSIZ keyword, not from the record.
        DSPSIZ dspsiz = (DSPSIZ) record.getFile().getKeywordContainer()
                .findKeyword(KeywordId.DSPSIZ_LITERAL);
        // When the primary dimensions have 27 rows or are named *DS4, the suffixes swap, so the
        // primary radio gets the secondary-size text and the secondary radio the primary-size
        // text; a 24-row primary with another name keeps each radio's own suffix.
        if (dspsiz.getPrimaryDisplayDimensions().getRow() == 27
                || dspsiz.getPrimaryDisplayDimensions().getName()
                        .equalsIgnoreCase("*DS4"))
        {
            suffix1 = WSViewer.getResourceString("static.secsize");
            suffix2 = WSViewer.getResourceString("static.prmsize");
        }
        else
        {
            suffix1 = WSViewer.getResourceString("static.prmsize");
            suffix2 = WSViewer.getResourceString("static.secsize");
        }

        primaryRadio
                .setText(WSViewer.getResourceString("radio.primary") + suffix1); //$NON-NLS-1$
        secondaryRadio.setText(WSViewer.getResourceString("radio.secondary") //$NON-NLS-1$
                + suffix2);
        // A non-null result means the secondary size is already chosen, so the radios and tree
        // icon are switched to match.
        ws_displaysize = (WSSecondaryDisplaySize) wsViewer.wsc
                .getValidWebSetting(10);
        if (null != ws_displaysize)
        {
            secondaryRadio.setSelection(true);
            primaryRadio.setSelection(false);
            wsTreeItem.setImage(WSViewer.images[1]);
        }
        // From here on, user clicks edit the annotation list.
        persist = true;
    }

    public void addListeners()
    {
        // SWT fires selection on both radios when the choice changes, so each listener acts only
        // for the radio now selected, while both still set an undo checkpoint.
        primaryRadio.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                if (primaryRadio.getSelection())
                {
                    wsTreeItem.setImage(WSViewer.images[0]);
                    if (persist)
                    {
                        // The annotation is removed from the model only when persisting; either
                        // way the field is cleared.
                        wsViewer.wsc.getAnnotations().remove(ws_displaysize);
                    }
                    ws_displaysize = null;
                }
                wsViewer.setUndoCheckpoint();
            }
        });

        secondaryRadio.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent event)
            {
                if (secondaryRadio.getSelection())
                {
                    wsTreeItem.setImage(WSViewer.images[1]);
                    // Creating only when none exists stops reselection from adding a duplicate;
                    // the new record-level annotation is connected to the source before it joins
                    // the list.
                    if (ws_displaysize == null && persist)
                    {
                        ws_displaysize = AnnotationPackage.eINSTANCE
                                .getAnnotationFactory()
                                .createWSSecondaryDisplaySize();
                        ws_displaysize.setDdsLevel("REC"); //$NON-NLS-1$
                        wsViewer.wsc.connectToSource(ws_displaysize);
                        wsViewer.wsc.getAnnotations().add(ws_displaysize);
                    }
                }
                wsViewer.setUndoCheckpoint();
            }
        });
    }
}
