/*
 * Builds a bordered, info-coloured notice with an information icon, a bold read-only header and
 * four wrapping links that let the user answer the notice. The first link clears the opener
 * preference and stores false under "openShowMessage", the second only stores that flag, and the
 * third only hides the panel. Those three hide the panel through setVisible. The fourth runs
 * CustomizeAction and leaves the panel shown. The owner calls resize when its size changes, so the
 * wrapping text is given width hints taken from an ancestor's bounds.
 */
package com.ibm.etools.jsf.debug.internal.views;

import com.ibm.etools.jsf.debug.JSFDebugPlugin;
import com.ibm.etools.jsf.debug.internal.actions.CustomizeAction;
import com.ibm.etools.jsf.debug.internal.nls.Messages;
import com.ibm.etools.jsf.debug.internal.util.PrefUtil;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Text;

public class AutoOpenArea extends Composite {
	
	JSFDebugView view;
    
	private Composite areaComposite;
	private Text headerLabel;
    /**
     * Exactly four slots, each filled in the constructor with a Link whose layout data is a
     * GridData; resize casts every entry, so a null slot or other layout data would throw there.
     */
    private Control[] controls = new Control[4];
    /**
     * Target of setFocus; the constructor points it at the header text.
     */
    private Control firstFocusableControl;

    public AutoOpenArea(Composite parent, JSFDebugView view) {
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
        icon.setImage(Display.getCurrent().getSystemImage(SWT.ICON_INFORMATION));
        headerLabel = new Text(header, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
        headerLabel.setLayoutData(new GridData());
        headerLabel.setText(Messages.AutoOpenArea_0);
		headerLabel.setFont(JFaceResources.getFontRegistry().getBold(JFaceResources.DEFAULT_FONT));
    
        controls[0] = new Link(areaComposite, SWT.WRAP);
        controls[0].setLayoutData(new GridData());
        ((Link)controls[0]).setText(Messages.AutoOpenArea_1);
		((Link)controls[0]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                // Turns the opener preference off before the panel hides itself.
                PrefUtil.setOpenerPreference(null, false);
                JSFDebugPlugin.getDefault().getPreferenceStore().setValue("openShowMessage", false); //$NON-NLS-1$
                // Calls this class's override, so the panel also stops taking layout space.
                setVisible(false);
			}
		});

        controls[1] = new Link(areaComposite, SWT.WRAP);
        controls[1].setLayoutData(new GridData());
        ((Link)controls[1]).setText(Messages.AutoOpenArea_2);
		((Link)controls[1]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                JSFDebugPlugin.getDefault().getPreferenceStore().setValue("openShowMessage", false); //$NON-NLS-1$
                setVisible(false);
			}
		});

        controls[2] = new Link(areaComposite, SWT.WRAP);
        controls[2].setLayoutData(new GridData());
        ((Link)controls[2]).setText(Messages.AutoOpenArea_3);
		((Link)controls[2]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                // Hides for this display only; no preference is written.
                setVisible(false);
			}
		});

        controls[3] = new Link(areaComposite, SWT.WRAP);
        controls[3].setLayoutData(new GridData());
        ((Link)controls[3]).setText(Messages.AutoOpenArea_4);
		((Link)controls[3]).addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
                // The panel stays visible, so the user can return to it after customizing.
                new CustomizeAction().run();
			}
		});

        firstFocusableControl = headerLabel;
	}

	/**
	 * Setting exclude before super.setVisible makes GridLayout skip the hidden panel entirely
	 * instead of leaving an empty gap. The parent then relays out with layout(false), which keeps
	 * its children's cached sizes.
	 */
	public void setVisible(boolean newstatus) {
		((GridData) this.getLayoutData()).exclude = !newstatus;
		super.setVisible(newstatus);
		this.getParent().layout(false);
	}

    public void resize() {
        // Widths come from the composite three parents up, so wrapping follows the visible view
        // width rather than this panel's own size. For a width of 600, the header gets a hint of
        // 500 and each link gets 550; the extra 50 on the header leaves room for the icon column.
        Rectangle bounds = getParent().getParent().getParent().getBounds();
        ((GridData)headerLabel.getLayoutData()).widthHint = bounds.width - 100;
        for (Control control : controls) {
            ((GridData)control.getLayoutData()).widthHint = bounds.width - 50;
        }
        // Needed so the new width hints take effect and the wrapped text is measured again.
        getParent().layout();
    }

    /**
     * Sends focus to the header text when it is set, and otherwise falls back to Composite's
     * default focus handling.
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
