/*
 * Shows a scrollable vertical list of collection messages, each as a row with a type icon and
 * wrapped read-only text holding the brief text plus, if present, the detail on a second line.
 * Each message is recorded in a list and rendered into an inner area composite that serves as the
 * scrolled content; clear replaces both. Every add re-lays the area, and single adds also
 * recompute the scroll minimum size and scroll the new row into view. Bulk adds skip that step and
 * rely on the area's resize listener. Convenience methods wrap plain strings as INFO, WARN or
 * ERROR messages.
 */
package com.ibm.etools.multicore.tuning.views.explorer.guide;

import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Scrollable list of collection messages.
 *
 */
public class ResultsComposite extends ScrolledComposite {
	
	/**
	 * Scrolled content holding one row per message; clear disposes it together with all its rows.
	 */
	private Composite area;
	/**
	 * Kept in insertion order; clear assigns a new list, so a view returned by getMessages before
	 * clear still shows the old messages.
	 */
	private List<CollectionMessage> messages;

	public ResultsComposite(Composite parent) {
		super(parent, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		// The constructor relies on clear to build the first area and the empty list.
		clear();
	}
	
	public void clear() {
		this.messages = new LinkedList<CollectionMessage>();
		createArea();
	}
	
	public List<CollectionMessage> getMessages() {
		return Collections.unmodifiableList(this.messages);
	}
	
	private void createArea() {
		// The previous area and every message row inside it are disposed before a new area is
		// built.
		if (area != null) {
			area.dispose();
		}
		
		area = new Composite(this, SWT.NONE);
		area.setLayout(new GridLayout(1, false));
		
		// With both expand flags set and the minimum size from resizeArea, the content stretches
		// to fill the viewport, and scrollbars appear only when the viewport is smaller than that
		// minimum.
		setContent(area);
		setExpandHorizontal(true);
		setExpandVertical(true);
		
		area.setBackground(getParent().getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		
		// When the area's width changes, the wrapped text height changes too, so the scroll range
		// is recomputed.
		area.addListener(SWT.Resize, new Listener() {
			public void handleEvent(Event event) {
				resizeArea();
			}
		});
	}
	
	/**
	 * scrollDown is false for each message, so loading many messages does not scroll once per
	 * message.
	 */
	public void addMessages(Collection<CollectionMessage> messages) {
		for (CollectionMessage m : messages) {
			addMessage(m, false);
		}
	}
	
	public void addMessage(CollectionMessage message) {
		addMessage(message, /* scrollDown */ true);
	}
	
	public void addMessage(CollectionMessage message, boolean scrollDown) {
		messages.add(message);

		// One row per message: a two-column grid with the icon top-centred in the first column and
		// the text filling the second.
		Composite m_area = new Composite(area, SWT.NONE);
		m_area.setLayout(GridLayoutFactory.swtDefaults().numColumns(2).spacing(1, 1).margins(0, 0).create());
		m_area.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		m_area.setBackground(area.getBackground());
		
		Label imageLabel = new Label(m_area, SWT.NONE);
		imageLabel.setBackground(area.getBackground());
		imageLabel.setImage(getImage(message));
		GridData data = new GridData(SWT.CENTER, SWT.TOP, false, false);
		imageLabel.setLayoutData(data);
		
		Text messageText = new Text(m_area, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		messageText.setBackground(getBackground());
		messageText.setText(computeMessageText(message));
		messageText.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		messageText.setBackground(area.getBackground());
		
		// The area is laid out first so the new row has a size before resizeArea measures it and
		// showControl scrolls to it.
		area.layout();
		if (scrollDown) {
			resizeArea();
			showControl(imageLabel);
		}
	}
	
	private void resizeArea() {
		// syncExec runs the measurement on the UI thread; when the caller is already on that
		// thread, it runs at once.
		area.getShell().getDisplay().syncExec(new Runnable() {
			public void run() {
				// Recompute the preferred size based on the current width,
				// then set the minimum size of the scrolled composite.
				Point spaceSize = area.getSize();
				// Fixing the width to the current width makes wrapped Text rows report their
				// height at that width.
				Point prefSize = area.computeSize(spaceSize.x, SWT.DEFAULT);
				
				// Example: an area 400 wide whose preferred size is 400x600 gets a minimum size of
				// 375x625.
				int scrollbarsSize = 25;
				setMinSize(prefSize.x - scrollbarsSize, prefSize.y + scrollbarsSize);
			}
		});
	}
	
	private String computeMessageText(CollectionMessage cm) {
		String message = cm.getBriefText();
		String detail = cm.getDetailText();
		// A null detail yields only the brief text; otherwise the detail follows on its own line.
		if (detail == null) {
			return message;
		} else {
			// show the detail text on a new line.
			return message + "\n" + detail;
		}
	}
	
	/**
	 * INFO uses the plug-in's own icon, WARN uses the workbench warning image, and ERROR or any
	 * other type uses the workbench error image.
	 */
	private Image getImage(CollectionMessage message) {
		switch (message.getMessageType()) {
		case INFO:
			return Activator.getImage("icons/obj16/quick_info.gif");
		case WARN:
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_WARN_TSK);
		case ERROR:
		default:
			return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
		}
	}
	
	public void addInfo(String message, String detail) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.INFO, message, detail));
	}
	
	public void addInfo(String message) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.INFO, message, null));
	}
	
	public void addWarning(String message, String detail) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.WARN, message, detail));
	}
	
	public void addWarning(String message) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.WARN, message, null));
	}
	
	public void addError(String message, String detail) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.ERROR, message, detail));
	}
	
	public void addError(String message) {
		addMessage(CollectionMessage.fromSavedMessageText(CollectionMessage.MessageType.ERROR, message, null));
	}

}
