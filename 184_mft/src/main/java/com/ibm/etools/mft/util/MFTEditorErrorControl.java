/*
 * Builds a scrollable error panel showing a header, a banner, a separator, a details line, another
 * separator and a read-only body text, stacked in one grid column. The constructor stores the
 * strings, ties the separator colour's lifetime to the widget, then calls createContent to build
 * the children. A resize listener keeps the scroll page steps matched to the visible area.
 */
package com.ibm.etools.mft.util;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Text;

/**
 * A composite that displays error information.
 */
public class MFTEditorErrorControl extends ScrolledComposite {
	
	public static final String copyright =
		"Licensed Material - Property of Example Vendor - All Rights Reserved.";

	/**
	 * A display system colour, so it is shared across instances and never disposed here.
	 */
	private static final Color COLOR_BACKGROUND = Display.getDefault().getSystemColor(SWT.COLOR_LIST_BACKGROUND);
	private static final int SCROLL_INCREMENT = 10;

	private String header;
	private String banner;
	private String details;
	private String body;
	/**
	 * Created per instance in the constructor and disposed with this widget.
	 */
	private Color separatorColor;

	public MFTEditorErrorControl(Composite parent, String header, String banner, String details, String body) {
		super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
		this.separatorColor = new Color(Display.getDefault(), 152, 170, 203);
		this.header = header;
		this.banner = banner;
		// Null details and body become empty strings, because SWT's setText rejects null.
		this.details = details != null ? details : "";
		this.body = body != null ? body : "";
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent event) {
				separatorColor.dispose();
			}
		});
		// Runs last so that separatorColor and all strings are set before the labels and
		// separators read them.
		createContent();
	}

	/**
	 * Creates the content for this editor.
	 */
	private void createContent() {
		setLayout( new GridLayout() );
		setBackground(COLOR_BACKGROUND);
		
		setAlwaysShowScrollBars(false);
		// With both expand flags set, the content stretches to fill the viewport whenever the
		// viewport is larger than the minimum size.
		setExpandHorizontal(true);
		setExpandVertical(true);
		addControlListener(new ControlListener() {
			public void controlMoved(ControlEvent event) {}
			public void controlResized(ControlEvent event) {
				Rectangle clientArea = getClientArea();
				ScrollBar vbar = getVerticalBar();
				vbar.setIncrement(SCROLL_INCREMENT);
				// Page step is the visible size minus one line step: a 300-pixel-high client area
				// gives 290, so one line stays in view after paging.
				vbar.setPageIncrement(clientArea.height - vbar.getIncrement());
				ScrollBar hbar = getHorizontalBar();
				hbar.setIncrement(SCROLL_INCREMENT);
				hbar.setPageIncrement(clientArea.width - hbar.getIncrement());
			}
		});
		
		Composite content = new Composite( this, SWT.NONE );
		content.setLayout( new GridLayout() );
		content.setBackground(COLOR_BACKGROUND);
		
		Label headerLabel = new Label( content, SWT.NONE );
		headerLabel.setBackground(COLOR_BACKGROUND);
		headerLabel.setFont(JFaceResources.getHeaderFont());
		headerLabel.setText(header);
		
		// Two empty labels act as vertical spacing in the single-column grid.
		new Label( content, SWT.NONE );
		new Label( content, SWT.NONE );
		
		Label bannerLabel = new Label( content, SWT.NONE );
		bannerLabel.setBackground(COLOR_BACKGROUND);
		bannerLabel.setFont(JFaceResources.getBannerFont());
		bannerLabel.setText(banner);
		
		createSeparator(content);
		
		Label detailsLabel = new Label( content, SWT.NONE );
		detailsLabel.setBackground(COLOR_BACKGROUND);
		detailsLabel.setText(details);

		new Label( content, SWT.NONE );
		
		createSeparator(content);
		
		Text bodyText = new Text( content, SWT.MULTI | SWT.READ_ONLY );
		bodyText.setBackground(COLOR_BACKGROUND);
		// FILL_BOTH lets the body text take up any space left below the other rows.
		GridData data = new GridData( GridData.FILL_BOTH );
		bodyText.setLayoutData(data);
		bodyText.setText(body);
		
		setContent(content);
		
		// set the sizes
		setMinSize(content.computeSize(SWT.DEFAULT, SWT.DEFAULT));
	}

	private Composite createSeparator(Composite parent) {
		Composite separator = new Composite( parent, SWT.NONE );
		separator.setBackground(separatorColor);
		GridData data = new GridData( GridData.FILL_HORIZONTAL );
		// Makes the separator a two-pixel line spanning the full width.
		data.heightHint = 2;
		separator.setLayoutData(data);
		return separator;
	}
}
