/*
 * Builds a bordered warning notice with a bold header, three explanatory labels and two wrapping
 * links. The first link runs SetupAction and the second runs CustomizeAction, and each link
 * reports its own accessible name. setVisible hides the panel and also removes it from the
 * parent's layout. The owner calls resize to rewrap the text against an ancestor's width. setFocus
 * moves keyboard focus to the setup link.
 */
package com.ibm.etools.jsf.debug.internal.views;

import com.ibm.etools.jsf.debug.internal.actions.CustomizeAction;
import com.ibm.etools.jsf.debug.internal.actions.SetupAction;
import com.ibm.etools.jsf.debug.internal.nls.Messages;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;

public class InfoArea extends Composite {
	
	JSFDebugView view;
    
	private Composite areaComposite;
    private Label headerLabel;
    /**
     * Five slots, mixing Labels and Links; resize casts each entry's layout data to GridData, so
     * every slot must be filled with GridData before resize runs.
     */
    private Control[] controls = new Control[5];
    /**
     * Set to the setup link rather than the header, since a plain Label does not take keyboard
     * focus.
     */
    private Control firstFocusableControl;

    public InfoArea(Composite parent, JSFDebugView view) {
        super(parent, SWT.NONE);
        
        this.view = view;
        
		GridLayout layout = new GridLayout(1, false);
        layout.marginHeight = 10;
        layout.marginWidth = 10;
		this.setLayout(layout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		this.setLayoutData(gd);

		areaComposite = new Composite(this, SWT.BORDER);
		GridLayout areaLayout = new GridLayout(1, false);
        layout.verticalSpacing = 10;
		areaComposite.setLayout(areaLayout);
		areaComposite.setLayoutData(gd);
		areaComposite.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
        areaComposite.setBackgroundMode(SWT.INHERIT_FORCE);

        Composite header = new Composite(areaComposite, SWT.NONE);
        GridLayout headerLayout = new GridLayout(2, false);
        header.setLayout(headerLayout);
        
        Label icon = new Label(header, SWT.NONE);
        icon.setImage(Display.getCurrent().getSystemImage(SWT.ICON_WARNING));
        // SWT.WRAP lets the header break across lines once resize gives it a width hint.
        headerLabel = new Label(header, SWT.WRAP);
        headerLabel.setLayoutData(new GridData());
        headerLabel.setText(Messages.InfoArea_0);
		headerLabel.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
    
        controls[0] = new Label(areaComposite, SWT.WRAP);
        controls[0].setLayoutData(new GridData());
        ((Label)controls[0]).setText(Messages.InfoArea_1);

        controls[1] = new Label(areaComposite, SWT.WRAP);
        controls[1].setLayoutData(new GridData());
        ((Label)controls[1]).setText(Messages.InfoArea_2);

        controls[2] = new Link(areaComposite, SWT.WRAP);
        controls[2].setLayoutData(new GridData());
        ((Link)controls[2]).setText(Messages.InfoArea_3);
		((Link)controls[2]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                new SetupAction().run();
			}
		});
		// Gives assistive technology a fixed name for the link instead of its visible text.
		controls[2].getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {	            	
				e.result = Messages.InfoArea_6;
			}
		});

        controls[3] = new Label(areaComposite, SWT.WRAP);
        controls[3].setLayoutData(new GridData());
        ((Label)controls[3]).setText(Messages.InfoArea_4);

        controls[4] = new Link(areaComposite, SWT.WRAP);
        controls[4].setLayoutData(new GridData());
        ((Link)controls[4]).setText(Messages.InfoArea_5);
		((Link)controls[4]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                new CustomizeAction().run();
			}
		});
		// Same accessible naming, for the customize link.
		controls[4].getAccessible().addAccessibleListener(new AccessibleAdapter() {
			public void getName(AccessibleEvent e) {	            	
				e.result = Messages.InfoArea_7;
			}
		});

        firstFocusableControl = controls[2];
	}

	/**
	 * Marks the GridData as excluded while the panel is hidden, so the parent lays out as if the
	 * panel were absent. layout(false) then reflows the parent without flushing its children's
	 * cached sizes.
	 */
	public void setVisible(boolean newstatus) {
		((GridData) this.getLayoutData()).exclude = !newstatus;
		super.setVisible(newstatus);
		this.getParent().layout(false);
	}

    public void resize() {
        // Measures the composite three parents up, so the text wraps to the view's visible width.
        Rectangle bounds = getParent().getParent().getParent().getBounds();
        // Returns early before the view has a real size; a zero width would otherwise give
        // negative hints, such as -100 for the header.
        if (bounds.isEmpty()) {
            return;
        }
        ((GridData)headerLabel.getLayoutData()).widthHint = bounds.width - 100;
        for (Control control : controls) {
            ((GridData)control.getLayoutData()).widthHint = bounds.width - 50;
        }
        getParent().layout();
    }

    /**
     * Delegates to the setup link when it is set, and otherwise uses Composite's own focus
     * handling.
     */
    public boolean setFocus() {
        if (firstFocusableControl != null) {
            return firstFocusableControl.setFocus();
        }
        else {
            return super.setFocus();
        }
    }
}
