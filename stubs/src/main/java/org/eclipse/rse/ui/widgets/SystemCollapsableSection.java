/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * A section with a clickable header line that shows or hides its page composite; a click on the
 * header (mouseUp) toggles it and tells the collapse listeners.
 */
public class SystemCollapsableSection extends Composite implements MouseListener
{
    private final Label header;
    private final Composite page;
    private final List<ISystemCollapsableSectionListener> listeners = new ArrayList<ISystemCollapsableSectionListener>();
    private boolean collapsed;
    private String collapsedText = "";
    private String expandedText = "";
    private String collapsedTip;
    private String expandedTip;

    public SystemCollapsableSection(Composite parent)
    {
        super(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        setLayout(layout);
        header = new Label(this, SWT.NONE);
        header.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        header.addMouseListener(this);
        page = new Composite(this, SWT.NONE);
        page.setLayoutData(new GridData(GridData.FILL_BOTH));
        update(false);
    }

    public Composite getPageComposite()
    {
        return page;
    }

    public boolean getCollapsed()
    {
        return collapsed;
    }

    public void setCollapsed(boolean collapse)
    {
        collapsed = collapse;
        update(false);
    }

    public void setCollapsedText(String text)
    {
        collapsedText = text;
        update(false);
    }

    public void setExpandedText(String text)
    {
        expandedText = text;
        update(false);
    }

    /** The header's tooltip while collapsed, and while expanded. */
    public void setToolTips(String collapsedToolTip, String expandedToolTip)
    {
        collapsedTip = collapsedToolTip;
        expandedTip = expandedToolTip;
        update(false);
    }

    public void addCollapseListener(ISystemCollapsableSectionListener listener)
    {
        listeners.add(listener);
    }

    private void update(boolean relayout)
    {
        header.setText((collapsed ? "+ " : "- ") + (collapsed ? collapsedText : expandedText));
        header.setToolTipText(collapsed ? collapsedTip : expandedTip);
        page.setVisible(!collapsed);
        if (page.getLayoutData() instanceof GridData) ((GridData) page.getLayoutData()).exclude = collapsed;
        if (relayout) getParent().layout(true, true);
    }

    public void mouseUp(MouseEvent e)
    {
        collapsed = !collapsed;
        update(true);
        for (ISystemCollapsableSectionListener listener : new ArrayList<ISystemCollapsableSectionListener>(listeners))
            listener.sectionCollapsed(collapsed);
    }

    public void mouseDown(MouseEvent e)
    {
    }

    public void mouseDoubleClick(MouseEvent e)
    {
    }
}
